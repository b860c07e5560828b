/*
 * Jackson mix-in for ReceiverConfSettings: it maps snake_case keys onto the model's fields and
 * constructor parameters. Jackson copies these annotations onto the model and does not run this
 * class's code. Because of that, the field names and the constructor's parameter types must match
 * the model's exactly.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfSettings;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * NON_NULL drops only null references, here the three strings; it does not drop the primitives.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfSettingsMixinAnnotations extends ReceiverConfSettings {

    /**
     * Jackson matches a mix-in field to the model field with the same name, so renaming one side
     * alone stops the key from mapping.
     */
    @JsonProperty("audio_language") private String mAudioLanguage;
    /**
     * The ints and flags are primitives: a missing key reads as 0 or false and is always written.
     */
    @JsonProperty("auto_off_timeout") private int mAutoOffTimeout;
    @JsonProperty("auto_power") private boolean mAutoPower;
    /**
     * Brightness is kept as text, not as a number.
     */
    @JsonProperty("brightness") private String mBrightness;
    @JsonProperty("jack_sense") private boolean mJackSense;
    @JsonProperty("text_language") private String mTextLanguage;
    @JsonProperty("volume") private int mVolume;

    public ReceiverConfSettingsMixinAnnotations(@JsonProperty("audio_language") String audioLanguage,
                                                @JsonProperty("auto_off_timeout") int autoOffTimeout,
                                                @JsonProperty("auto_power") boolean autoPower,
                                                @JsonProperty("brightness") String brightness,
                                                @JsonProperty("jack_sense") boolean jackSense,
                                                @JsonProperty("text_language") String textLanguage,
                                                @JsonProperty("volume") int volume){
        mAudioLanguage = audioLanguage;
        mAutoOffTimeout = autoOffTimeout;
        mAutoPower = autoPower;
        mBrightness = brightness;
        mJackSense = jackSense;
        mTextLanguage = textLanguage;
        mVolume = volume;
    }
}
