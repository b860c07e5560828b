/*
 * Mix-in for the root ReceiverConf document, mapping its five top-level keys (settings,
 * audio_options, meta, infrastructure, automations) onto the model. Reading goes through the
 * annotated constructor, which Jackson matches to the ReceiverConf constructor with the same
 * parameter types. Each nested value is then built using the mix-in registered for its own type.
 * Writing uses the annotated fields, and NON_NULL drops any section that is null.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConf;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfAudioOptions;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfAutomations;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfMeta;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfSettings;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize( include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfMixinAnnotations extends ReceiverConf {

    @JsonProperty( "settings") private ReceiverConfSettings mSettings;
    @JsonProperty( "audio_options") private ReceiverConfAudioOptions[] mAudioOptions;
    @JsonProperty( "meta") private ReceiverConfMeta mMeta;
    @JsonProperty( "infrastructure") private ReceiverConfInfrastructure mInfrastructure;
    @JsonProperty( "automations") private ReceiverConfAutomations[] mAutomations;



    /**
     * Any key absent from the JSON is passed as null. For example, a document holding only meta
     * yields null settings and null arrays, and writing it back emits only the meta key.
     */
    public ReceiverConfMixinAnnotations(@JsonProperty( "settings") ReceiverConfSettings settings,
                                        @JsonProperty( "audio_options") ReceiverConfAudioOptions[] audioOptions,
                                        @JsonProperty( "meta") ReceiverConfMeta meta,
                                        @JsonProperty( "infrastructure") ReceiverConfInfrastructure infrastructure,
                                        @JsonProperty( "automations") ReceiverConfAutomations[] automations){

        mSettings = settings;
        mAudioOptions = audioOptions;
        mMeta = meta;
        mInfrastructure = infrastructure;
        mAutomations = automations;
    }
}
