/*
 * Jackson mix-in that maps last_known_ip and serial_number through a two-argument creator; both
 * are strings, so NON_NULL leaves either out when it is unset.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileServersMixinAnnotations extends Profile {

    @JsonProperty("last_known_ip")
    private String mLastKnownIp;

    @JsonProperty("serial_number")
    private String mSerialNumber;

    /**
     * Jackson takes only the annotations from this constructor and calls the target's constructor
     * with the same parameter types, not this body.
     */
    public ProfileServersMixinAnnotations (@JsonProperty("last_known_ip") String lastKnownIp,
                                 @JsonProperty("serial_number") String serialNumber) {

        mLastKnownIp = lastKnownIp;
        mSerialNumber = serialNumber;

    }

}
