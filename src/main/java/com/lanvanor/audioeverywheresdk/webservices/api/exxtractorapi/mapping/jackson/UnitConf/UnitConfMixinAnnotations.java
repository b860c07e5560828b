/*
 * Jackson mix-in for the root of a unit's configuration: three strings, an array of server
 * resources and a network object. Jackson applies these annotations to UnitConf and does not run
 * this code. Elements of the nested types are mapped by their own mix-ins.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.UnitConf;

import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConf;
import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfNetwork;
import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfServerResources;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Root of one unit's configuration; network and each server_resources element are mapped by their
 * own mix-ins registered in UnitConfAPIMappingModule.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UnitConfMixinAnnotations extends UnitConf {

    /**
     * Null strings are left out of the output under NON_NULL.
     */
    @JsonProperty("server_name") private String mServerName;
    @JsonProperty("server_serial") private String mServerSerial;
    @JsonProperty("pa_audio_option") private String mPAAudioOption;
    /**
     * A missing key stays null and is omitted, while an empty JSON array becomes a zero-length
     * array and is written back as [].
     */
    @JsonProperty("server_resources") private UnitConfServerResources[] mServerResources;
    @JsonProperty("network") private UnitConfNetwork mNetwork;

    /**
     * Jackson calls the UnitConf constructor with these parameter types; the first three are all
     * String, so moving their keys would bind values to the wrong fields without any error.
     */
    public UnitConfMixinAnnotations(@JsonProperty("server_name") String serverName,
                                    @JsonProperty("server_serial") String serverSerial,
                                    @JsonProperty("pa_audio_option") String paAudioOption,
                                    @JsonProperty("server_resources") UnitConfServerResources[] serverResources,
                                    @JsonProperty("network") UnitConfNetwork network) {
        mServerName = serverName;
        mServerSerial = serverSerial;
        mPAAudioOption = paAudioOption;
        mServerResources = serverResources;
        mNetwork = network;
    }
}
