/*
 * Jackson mix-in that maps ssid and pass through a two-argument creator.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileWifiMixinAnnotations extends Profile {

    @JsonProperty("ssid")
    private String mSsId;

    /**
     * Serialized whenever it is non-null, so writing a profile with this mapping puts the password
     * string into the JSON as plain text.
     */
    @JsonProperty("pass")
    private String mPass;

    public ProfileWifiMixinAnnotations(@JsonProperty("ssid") String ssId,
                                       @JsonProperty("pass") String pass) {

        mPass = pass;
        mSsId = ssId;

    }

}
