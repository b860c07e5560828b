/*
 * Mix-in for ProfileInfrastructure mapping gps and timers as strings and servers as an array whose
 * entries go through the ProfileServer binding in ProfileAPIMappingModule.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileServer;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ProfileInfrastructureMixinAnnotations extends Profile {


    @JsonProperty("gps")
    private String mGPS;

    @JsonProperty("timers")
    private String mTimers;

    @JsonProperty("servers")
    private ProfileServer[] mServers;

    /**
     * Matches a ProfileInfrastructure constructor taking two Strings and a ProfileServer array, in
     * that order.
     */
    public ProfileInfrastructureMixinAnnotations(@JsonProperty("gps") String mGPS,
                                                 @JsonProperty("timers") String mTimers,
                                                 @JsonProperty("servers") ProfileServer[] mServers) {
        this.mGPS = mGPS;
        this.mTimers = mTimers;
        this.mServers = mServers;
    }
}
