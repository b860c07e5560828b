/*
 * Jackson mix-in, attached to ServerInfo by ServerConfigInfoAPIMappingModule, that maps model,
 * serial_number, sw_version and venue_leid to fields through a four-argument creator.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ServerInfo;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Package-private, so only classes in this package, such as the module, can refer to it.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
class ServerInfoMixinAnnotations extends ServerInfo {

    @JsonProperty("model")
    public String mModel;

    @JsonProperty("serial_number")
    public String mSerialNumber;

    @JsonProperty("sw_version")
    public String mServerVersion;

    @JsonProperty("venue_leid")
    public String mVenueLEId;

    /**
     * Arguments bind by the key on each parameter; Jackson uses the target constructor with four
     * String parameters as the creator.
     */
    ServerInfoMixinAnnotations(@JsonProperty("model") String model,
                               @JsonProperty("serial_number") String serialNumber,
                               @JsonProperty("sw_version") String softwareVersion,
                               @JsonProperty("venue_leid") String venueLEId) {

        mModel = model;
        mSerialNumber = serialNumber;
        mServerVersion = softwareVersion;
        mVenueLEId = venueLEId;

    }
}
