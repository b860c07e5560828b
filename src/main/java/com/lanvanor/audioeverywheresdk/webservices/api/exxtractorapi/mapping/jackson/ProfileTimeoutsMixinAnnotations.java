/*
 * Jackson mix-in for three integer timeouts, display, sleep and shutdown, read through a creator
 * that takes each one by name.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileTimeoutsMixinAnnotations extends Profile {

    /**
     * All three are primitive ints, so NON_NULL never drops them: a zero is written as 0, and by
     * default a missing key reaches the creator as 0.
     */
    @JsonProperty("display")
    private int mDisplay;

    @JsonProperty("sleep")
    private int mSleep;

    @JsonProperty("shutdown")
    private int mShutdown;

    public ProfileTimeoutsMixinAnnotations(@JsonProperty("display") int display,
                                           @JsonProperty("sleep") int sleep,
                                           @JsonProperty("shutdown") int shutdown) {

        mDisplay = display;
        mShutdown = shutdown;
        mSleep = sleep;

    }

}
