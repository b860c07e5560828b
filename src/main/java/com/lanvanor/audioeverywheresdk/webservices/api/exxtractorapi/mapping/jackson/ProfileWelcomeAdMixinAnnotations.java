/*
 * Jackson mix-in for the welcome screen payload: location branding (name, logo, and background and
 * dialog image URLs with tablet variants), the ad itself (type, small and large image URLs, video
 * URL and skip settings), and the exxtractor identifier and version strings. All fourteen keys go
 * through one creator constructor and are matched by name. The URL fields are plain strings and
 * are neither validated nor fetched here.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileWelcomeAd;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileWelcomeAdMixinAnnotations extends ProfileWelcomeAd {

    @JsonProperty("location_name")
    private String mLocationName;

    @JsonProperty("location_logo_url")
    private String mLocationLogoUrl;

    /**
     * Phone and tablet backgrounds are separate keys; nothing here falls back from one to the
     * other, so a missing tablet URL stays null.
     */
    @JsonProperty("location_back_url")
    private String mLocationBackUrl;

    @JsonProperty("location_tablet_back_url")
    private String mLocationTabletBackUrl;

    @JsonProperty("location_dialog_url")
    private String mLocationDialogUrl;

    @JsonProperty("location_tablet_dialog_url")
    private String mLocationTabletDialogUrl;

    /**
     * ad_type is a free string; which of the image or video URLs gets used for it is not decided
     * here.
     */
    @JsonProperty("ad_type")
    private String mAdType;

    @JsonProperty("ad_small_img_url")
    private String mAdSmallImageUrl;

    @JsonProperty("ad_large_img_url")
    private String mAdLargelImageUrl;

    @JsonProperty("ad_video_url")
    private String mAdVideoUrl;

    /**
     * Primitive int, so a missing ad_skip_time reaches the creator as 0 by default and is always
     * written; the boxed ad_skip_enabled below, by contrast, can be absent.
     */
    @JsonProperty("ad_skip_time")
    private int mAdSkipTime;

    @JsonProperty("ad_skip_enabled")
    private Boolean mAdSkipenabled;

    @JsonProperty("exxtractor_unique_identifier")
    private String mExxtractorUniqueIdentifier;

    @JsonProperty("exxtractor_version")
    private String mExxtractorVersion;

    /**
     * Parameter order mirrors the fields but does not matter to Jackson, which fills each argument
     * from the key named on it; the target must have a constructor with the same fourteen
     * parameter types.
     */
    public ProfileWelcomeAdMixinAnnotations(@JsonProperty("location_name") String locationName,
                                            @JsonProperty("location_logo_url") String locationLogoUrl,
                                            @JsonProperty("location_back_url") String locationBackUrl,
                                            @JsonProperty("location_tablet_back_url") String locationTabletBackUrl,
                                            @JsonProperty("location_dialog_url") String locationDialogUrl,
                                            @JsonProperty("location_tablet_dialog_url") String locationTabletDialogUrl,
                                            @JsonProperty("ad_type") String adType,
                                            @JsonProperty("ad_small_img_url") String adSmallImageUrl,
                                            @JsonProperty("ad_large_img_url") String adLargeImageUrl,
                                            @JsonProperty("ad_video_url") String adVideoUrl,
                                            @JsonProperty("ad_skip_time") int adSkipTime,
                                            @JsonProperty("ad_skip_enabled") Boolean adSkipEnabled,
                                            @JsonProperty("exxtractor_unique_identifier") String exxtractorUniqueIdentifier,
                                            @JsonProperty("exxtractor_version") String exxtractorVersion) {

        mLocationName = locationName;
        mLocationLogoUrl = locationLogoUrl;
        mLocationBackUrl = locationBackUrl;
        mLocationTabletBackUrl = locationTabletBackUrl;
        mLocationDialogUrl = locationDialogUrl;
        mLocationTabletDialogUrl = locationTabletDialogUrl;
        mAdType = adType;
        mAdSmallImageUrl = adSmallImageUrl;
        mAdLargelImageUrl = adLargeImageUrl;
        mAdVideoUrl = adVideoUrl;
        mAdSkipTime = adSkipTime;
        mAdSkipenabled = adSkipEnabled;
        mExxtractorUniqueIdentifier = exxtractorUniqueIdentifier;
        mExxtractorVersion = exxtractorVersion;

    }

}
