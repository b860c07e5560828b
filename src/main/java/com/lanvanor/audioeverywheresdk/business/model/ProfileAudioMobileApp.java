/*
 * Holds the display and connection attributes of one mobile-app channel entry as plain mutable
 * fields: an id, a name, descriptive text, several image URLs, two colors, an IP address and two
 * Boolean flags. ProfileAudioOptions keeps one instance of it and creates an empty one in its own
 * no-argument constructor. No method checks or changes a value. Each getter returns exactly what
 * the constructor or the matching setter last stored, so any field may be null.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileAudioMobileApp {

    private String mChannelId;
    private String mName;
    private Boolean mIsEnabled;
    private String mImageUr;
    private String mLargeImageUrl;
    private String mDescription;
    private String mChannelColor;
    private Boolean mIsAvailable;
    private String mBackgroundColor;
    private String mPlayingImageUrl;
    private String mIpAddress;

    /**
     * Leaves every field null, including both Boolean flags, so a caller that unboxes
     * getmIsEnabled or getmIsAvailable must set them first.
     */
    public ProfileAudioMobileApp() {
    }

    /**
     * Takes eleven positional arguments: nine Strings, plus the two Booleans in third and eighth
     * place. Because most arguments are Strings, swapping two of them still compiles. mImageUr
     * comes fourth, just before mLargeImageUrl.
     */
    public ProfileAudioMobileApp(String mChannelId, String mName, Boolean mIsEnabled, String mImageUr, String mLargeImageUrl, String mDescription, String mChannelColor, Boolean mIsAvailable, String mBackgroundColor, String mPlayingImageUrl, String mIpAddress) {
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
        this.mIpAddress = mIpAddress;
    }

    /**
     * Prints the string fields in single quotes and the Booleans bare, with null shown as null.
     * The text starts with ProfileChannel and labels mIpAddress as ip_address, so anything
     * matching this output must use those labels.
     */
    @Override
    public String toString() {
        return "ProfileChannel{" +
                "mChannelId='" + mChannelId + '\'' +
                ", mName='" + mName + '\'' +
                ", mIsEnabled=" + mIsEnabled +
                ", mImageUr='" + mImageUr + '\'' +
                ", mLargeImageUrl='" + mLargeImageUrl + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mChannelColor='" + mChannelColor + '\'' +
                ", mIsAvailable=" + mIsAvailable +
                ", mBackgroundColor='" + mBackgroundColor + '\'' +
                ", mPlayingImageUrl='" + mPlayingImageUrl + '\'' +
                ", ip_address='" + mIpAddress + '\'' +
                '}';
    }

    public String getmChannelId() {
        return mChannelId;
    }

    public void setmChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    /**
     * Returns the boxed value, which is null unless it was set; unboxing it straight into a
     * boolean would throw NullPointerException, and the same holds for getmIsAvailable.
     */
    public Boolean getmIsEnabled() {
        return mIsEnabled;
    }

    public void setmIsEnabled(Boolean mIsEnabled) {
        this.mIsEnabled = mIsEnabled;
    }

    public String getmImageUr() {
        return mImageUr;
    }

    public void setmImageUr(String mImageUr) {
        this.mImageUr = mImageUr;
    }

    public String getmLargeImageUrl() {
        return mLargeImageUrl;
    }

    public void setmLargeImageUrl(String mLargeImageUrl) {
        this.mLargeImageUrl = mLargeImageUrl;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getmChannelColor() {
        return mChannelColor;
    }

    public void setmChannelColor(String mChannelColor) {
        this.mChannelColor = mChannelColor;
    }

    public Boolean getmIsAvailable() {
        return mIsAvailable;
    }

    public void setmIsAvailable(Boolean mIsAvailable) {
        this.mIsAvailable = mIsAvailable;
    }

    public String getmBackgroundColor() {
        return mBackgroundColor;
    }

    public void setmBackgroundColor(String mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
    }

    public String getmPlayingImageUrl() {
        return mPlayingImageUrl;
    }

    public void setmPlayingImageUrl(String mPlayingImageUrl) {
        this.mPlayingImageUrl = mPlayingImageUrl;
    }

    public String getmIpAddress() {
        return mIpAddress;
    }

    public void setmIpAddress(String mIpAddress) {
        this.mIpAddress = mIpAddress;
    }
}
