/*
 * Mix-in supplying the JSON mapping for one audio option entry: the keys leid, hidden, name and
 * passphrase, plus a nested sources array. Values are read through the annotated constructor and
 * written from the fields with the same names in ReceiverConfAudioOptions.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfAudioOptions;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfSources;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Unlike the other ReceiverConf mix-ins, null values here follow the mapper's default inclusion
 * setting instead of always being dropped. With Jackson's default settings, a null passphrase is
 * written as null.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.DEFAULT_INCLUSION)
public class ReceiverConfAudioOptionsMixinAnnotations extends ReceiverConfAudioOptions {

    @JsonProperty("leid") private String mLeid;
    @JsonProperty("hidden") private Boolean mHidden;
    @JsonProperty("name") private String mName;
    @JsonProperty("passphrase") private String mPassphrase;
    @JsonProperty("sources") private ReceiverConfSources[] mSources;

    public ReceiverConfAudioOptionsMixinAnnotations(@JsonProperty("leid") final String leid,
                                                    @JsonProperty("hidden") final Boolean hidden,
                                                    @JsonProperty("name" ) final String name,
                                                    @JsonProperty( "passphrase" ) final String passphrase,
                                                    @JsonProperty( "sources" ) final ReceiverConfSources[] sources){
        mLeid = leid;
        mHidden = hidden;
        mName = name;
        mPassphrase = passphrase;
        mSources = sources;
    }
}
