/*
 * Mix-in for ProfileAudioMobileApp, bound by ProfileAPIMappingModule and reached as the mobile_app
 * property of ProfileAudioOptionsMixinAnnotations. It gives ten channel fields snake_case keys
 * and, through the constructor, lets Jackson create the object by passing those values to a
 * matching constructor.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileAudioMobileApp;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileAudioMobileAppMixinAnnotations extends ProfileAudioMobileApp {

    @JsonProperty("channel_id")
    private String mChannelId;

    @JsonProperty("name")
    private String mName;

    @JsonProperty("is_enabled")
    private Boolean mIsEnabled;

    /**
     * Jackson pairs this with the target field by its exact name mImageUr, so the spelling must
     * match the field in ProfileAudioMobileApp; renaming one without the other drops the image_url
     * mapping for that field.
     */
    @JsonProperty("image_url")
    private String mImageUr;

    @JsonProperty("large_image_url")
    private String mLargeImageUrl;
    @JsonProperty("description")
    private String mDescription;
    @JsonProperty("channel_color")
    private String mChannelColor;
    @JsonProperty("is_available")
    private Boolean mIsAvailable;

    @JsonProperty("background_color")
    private String mBackgroundColor;
    @JsonProperty("playing_image_url")
    private String mPlayingImageUrl;


    /**
     * The ten parameters must match a ProfileAudioMobileApp constructor in type and order, for
     * example String, String, Boolean, then String; a target constructor taking primitive boolean
     * would not match, and these key names would not apply to it.
     */
    public ProfileAudioMobileAppMixinAnnotations(@JsonProperty("channel_id") String mChannelId,
                                                 @JsonProperty("name") String mName,
                                                 @JsonProperty("is_enabled") Boolean mIsEnabled,
                                                 @JsonProperty("image_url") String mImageUr,
                                                 @JsonProperty("large_image_url") String mLargeImageUrl,
                                                 @JsonProperty("description") String mDescription,
                                                 @JsonProperty("channel_color") String mChannelColor,
                                                 @JsonProperty("is_available") Boolean mIsAvailable,
                                                 @JsonProperty("background_color") String mBackgroundColor,
                                                 @JsonProperty("playing_image_url") String mPlayingImageUrl) {
        this.mChannelId = mChannelId;
        this.mName = mName;
        this.mIsEnabled = mIsEnabled;
        this.mImageUr = mImageUr;
        this.mLargeImageUrl = mLargeImageUrl;
        this.mDescription = mDescription;
        this.mChannelColor = mChannelColor;
        this.mIsAvailable = mIsAvailable;
        this.mBackgroundColor = mBackgroundColor;
        this.mPlayingImageUrl = mPlayingImageUrl;
    }
}
