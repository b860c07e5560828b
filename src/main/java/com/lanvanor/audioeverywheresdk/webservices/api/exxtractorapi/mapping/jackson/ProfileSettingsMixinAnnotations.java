/*
 * Jackson mix-in that maps text_language and audio_language as plain strings through a creator and
 * omits either one on write when it is null.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileSettingsMixinAnnotations extends Profile {

    @JsonProperty("text_language")
    private String mTextLanguage;

    @JsonProperty("audio_language")
    private String mAudioLanguage;

    /**
     * The language values are passed through as the raw strings found in the JSON.
     */
    public ProfileSettingsMixinAnnotations (@JsonProperty("text_language") String textLanguage,
                                 @JsonProperty("audio_language") String audioLanguage) {
        mTextLanguage = textLanguage;
        mAudioLanguage = audioLanguage;
    }

}
