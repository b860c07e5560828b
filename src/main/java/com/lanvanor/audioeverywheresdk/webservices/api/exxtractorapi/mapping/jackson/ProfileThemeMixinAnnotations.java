/*
 * Jackson mix-in that maps the theme keys primary_color, secondary_color, channel_info_enabled and
 * theme_title, all held as strings, through a four-argument creator.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileThemeMixinAnnotations extends Profile {

    /**
     * Colors are kept as the raw JSON strings; nothing here parses them into color values.
     */
    @JsonProperty("primary_color")
    private String mPrimaryColor;

    @JsonProperty("secondary_color")
    private String mSecondaryColor;

    /**
     * Held as a String, so a JSON true or false arrives as its text form rather than as a boolean.
     */
    @JsonProperty("channel_info_enabled")
    private String mChannelInfoEnabled;

    @JsonProperty("theme_title")
    private String mAppThemeTitle;

    public ProfileThemeMixinAnnotations(@JsonProperty("primary_color") String primaryColor,
                                        @JsonProperty("secondary_color") String secondaryColor,
                                        @JsonProperty("channel_info_enabled") String channelInfoEnabled,
                                        @JsonProperty("theme_title") String appThemeTitle) {

        mPrimaryColor = primaryColor;
        mSecondaryColor = secondaryColor;
        mChannelInfoEnabled = channelInfoEnabled;
        mAppThemeTitle = appThemeTitle;

    }

}
