/*
 * Carries a profile's welcome advertisement settings: the location's branding images for phone and
 * tablet, the ad itself (a type, two image sizes, a video, a skip delay and a skip flag) and the
 * two mExxtractor strings. It is a mutable holder with one getter and one setter per field. No
 * method here loads a URL or checks that the ad type matches which URLs are filled.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileWelcomeAd {

    /**
     * The location name is followed by four URLs, paired as back and dialog images, each with a
     * phone variant and a tablet variant; all are raw strings that are never checked for form.
     */
    private String mLocationName;
    private String mLocationLogoUrl;
    private String mLocationBackUrl;
    private String mLocationTabletBackUrl;
    private String mLocationDialogUrl;
    private String mLocationTabletDialogUrl;
    /**
     * The ad kind is a free string; the only value this code assigns is "image", in the
     * no-argument constructor.
     */
    private String mAdType;
    private String mAdSmallImageUrl;
    private String mAdLargelImageUrl;
    private String mAdVideoUrl;
    /**
     * The skip delay is a plain count whose unit this code does not fix; it defaults to 3.
     */
    private int mAdSkipTime;
    /**
     * This is a boxed Boolean, so unlike the int above it can hold null when one is passed to the
     * full constructor or the setter; the default instance sets it to true.
     */
    private Boolean mAdSkipenabled;
    /**
     * The two mExxtractor strings default to empty and are only stored and printed here.
     */
    private String mExxtractorUniqueIdentifier;
    private String mExxtractorVersion;


    /**
     * Defaults give empty strings for every name and URL, so none is null, and describe an image
     * ad that can be skipped after a delay of 3.
     */
    public ProfileWelcomeAd() {
        mLocationName = "";
        mLocationLogoUrl = "";
        mLocationBackUrl = "";
        mLocationTabletBackUrl = "";
        mLocationDialogUrl = "";
        mLocationTabletDialogUrl = "";
        mAdType = "image";
        mAdSmallImageUrl = "";
        mAdLargelImageUrl = "";
        mAdVideoUrl = "";
        mAdSkipTime = 3;
        mAdSkipenabled = true;
        mExxtractorUniqueIdentifier = "";
        mExxtractorVersion = "";
    }

    /**
     * Arguments are copied to fields in declaration order with no checks. Because most of them are
     * Strings, swapping two positional arguments still compiles and silently stores values in the
     * wrong fields.
     */
    public ProfileWelcomeAd(String pLocationName, String pLocationLogoUrl, String pLocationBackUrl, String pLocationTabletBackUrl, String pLocationDialogUrl, String pLocationTabletDialogUrl,
                            String pAdType, String pAdSmallImageUrl, String pAdLargelImageUrl, String pAdVideoUrl, int pAdSkipTime, Boolean pAdSkipenabled,
                            String pExxtractorUniqueIdentifier, String pExxtractorVersion) {

        this.mLocationName = pLocationName;
        this.mLocationLogoUrl = pLocationLogoUrl;
        this.mLocationBackUrl = pLocationBackUrl;
        this.mLocationTabletBackUrl = pLocationTabletBackUrl;
        this.mLocationDialogUrl = pLocationDialogUrl;
        this.mLocationTabletDialogUrl = pLocationTabletDialogUrl;

        this.mAdType = pAdType;
        this.mAdSmallImageUrl = pAdSmallImageUrl;
        this.mAdLargelImageUrl = pAdLargelImageUrl;
        this.mAdVideoUrl = pAdVideoUrl;
        this.mAdSkipTime = pAdSkipTime;
        this.mAdSkipenabled = pAdSkipenabled;

        this.mExxtractorUniqueIdentifier = pExxtractorUniqueIdentifier;
        this.mExxtractorVersion = pExxtractorVersion;
    }

    /**
     * Keys use snake_case labels rather than the field names. The text begins with the label
     * ProfileTheme{ followed by a leading comma, and the last four values are unquoted; for
     * example, a default instance prints ad_skip_time=3, ad_skip_enabled=true.
     */
    @Override
    public String toString() {
        return "ProfileTheme{" +
                ", location_name='" + mLocationName + '\'' +
                ", location_logo_url='" + mLocationLogoUrl + '\'' +
                ", location_back_url='" + mLocationBackUrl + '\'' +
                ", location_tablet_back_url='" + mLocationTabletBackUrl + '\'' +
                ", location_dialog_url='" + mLocationDialogUrl + '\'' +
                ", location_tablet_dialog_url='" + mLocationTabletDialogUrl + '\'' +
                ", ad_type='" + mAdType + '\'' +
                ", ad_small_img_url='" + mAdSmallImageUrl + '\'' +
                ", ad_large_img_url='" + mAdLargelImageUrl + '\'' +
                ", ad_video_url='" + mAdVideoUrl + '\'' +
                ", ad_skip_time=" + mAdSkipTime +
                ", ad_skip_enabled=" + mAdSkipenabled +
                ", exxtractor_unique_identifier=" + mExxtractorUniqueIdentifier +
                ", exxtractor_version=" + mExxtractorVersion +
                '}';
    }

    public String getmLocationName() {
        return mLocationName;
    }

    public void setmLocationName(String mLocationName) {
        this.mLocationName = mLocationName;
    }

    public String getmLocationLogoUrl() {
        return mLocationLogoUrl;
    }

    public void setmLocationLogoUrl(String mLocationLogoUrl) {
        this.mLocationLogoUrl = mLocationLogoUrl;
    }

    public String getmLocationBackUrl() {
        return mLocationBackUrl;
    }

    public void setmLocationBackUrl(String mLocationBackUrl) {
        this.mLocationBackUrl = mLocationBackUrl;
    }

    public String getmLocationTabletBackUrl() {
        return mLocationTabletBackUrl;
    }

    public void setmLocationTabletBackUrl(String mLocationTabletBackUrl) {
        this.mLocationTabletBackUrl = mLocationTabletBackUrl;
    }

    public String getmLocationDialogUrl() {
        return mLocationDialogUrl;
    }

    public void setmLocationDialogUrl(String mLocationDialogUrl) {
        this.mLocationDialogUrl = mLocationDialogUrl;
    }

    public String getmLocationTabletDialogUrl() {
        return mLocationTabletDialogUrl;
    }

    public void setmLocationTabletDialogUrl(String mLocationTabletDialogUrl) {
        this.mLocationTabletDialogUrl = mLocationTabletDialogUrl;
    }

    public String getmAdType() {
        return mAdType;
    }

    public void setmAdType(String mAdType) {
        this.mAdType = mAdType;
    }

    public String getmAdSmallImageUrl() {
        return mAdSmallImageUrl;
    }

    public void setmAdSmallImageUrl(String mAdSmallImageUrl) {
        this.mAdSmallImageUrl = mAdSmallImageUrl;
    }

    public String getmAdLargelImageUrl() {
        return mAdLargelImageUrl;
    }

    public void setmAdLargelImageUrl(String mAdLargelImageUrl) {
        this.mAdLargelImageUrl = mAdLargelImageUrl;
    }

    public String getmAdVideoUrl() {
        return mAdVideoUrl;
    }

    public void setmAdVideoUrl(String mAdVideoUrl) {
        this.mAdVideoUrl = mAdVideoUrl;
    }

    public int getmAdSkipTime() {
        return mAdSkipTime;
    }

    public void setmAdSkipTime(int mAdSkipTime) {
        this.mAdSkipTime = mAdSkipTime;
    }

    /**
     * Returns null if null was supplied, and unboxing that result straight into a boolean throws
     * NullPointerException.
     */
    public Boolean getmAdSkipenabled() {
        return mAdSkipenabled;
    }

    public void setmAdSkipenabled(Boolean mAdSkipenabled) {
        this.mAdSkipenabled = mAdSkipenabled;
    }

    public String getmExxtractorVersion() {
        return mExxtractorVersion;
    }

    public void setmExxtractorVersion(String mExxtractorVersion) {
        this.mExxtractorVersion = mExxtractorVersion;
    }

    public String getmExxtractorUniqueIdentifier() {
        return mExxtractorUniqueIdentifier;
    }

    public void setmExxtractorUniqueIdentifier(String mExxtractorUniqueIdentifier) {
        this.mExxtractorUniqueIdentifier = mExxtractorUniqueIdentifier;
    }
}
