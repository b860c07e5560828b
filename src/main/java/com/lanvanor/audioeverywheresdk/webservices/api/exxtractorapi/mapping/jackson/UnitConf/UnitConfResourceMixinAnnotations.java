/*
 * Jackson mix-in for one audio resource: input, stereo, delay and gain. Jackson applies these
 * annotations to UnitConfResource without running this class.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.UnitConf;

import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfResource;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * All four values are primitives, so NON_NULL never drops them; a missing key reads as 0 or false.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UnitConfResourceMixinAnnotations extends UnitConfResource {

    @JsonProperty("input") private int mInput;
    @JsonProperty("stereo") private boolean mStereo;
    @JsonProperty("delay") private int mDelay;
    @JsonProperty("gain") private int mGain;

    /**
     * Matched to the model constructor (int, boolean, int, int); input, delay and gain share a
     * type, so swapping their keys would swap the values unnoticed.
     */
    public UnitConfResourceMixinAnnotations(@JsonProperty("input") int input,
                                            @JsonProperty("stereo") boolean stereo,
                                            @JsonProperty("delay") int delay,
                                            @JsonProperty("gain") int gain) {
        mInput = input;
        mStereo = stereo;
        mDelay = delay;
        mGain = gain;
    }
}
