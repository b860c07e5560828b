/*
 * Holds a profile's display theme: two colour strings, a title and a flag for showing channel
 * info, all changed through plain getters and setters. The colour strings are stored exactly as
 * given, without parsing or checks.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileTheme {

    private String mPrimaryColor;
    private String mSecondaryColor;
    private boolean mChannelInfoEnabled;
    private String mAppThemeTitle;

    /**
     * The no-argument form sets every string to empty rather than null and turns the flag off, so
     * callers can read any field without a null check until a setter or the other constructor
     * supplies values.
     */
    public ProfileTheme() {
        mPrimaryColor = "";
        mSecondaryColor = "";
        mChannelInfoEnabled = false;
        mAppThemeTitle = "";
    }

    public ProfileTheme(String pPrimaryColor, String pSecondaryColor, boolean pChannelInfoEnabled, String pAppThemeTitle) {
        this.mPrimaryColor = pPrimaryColor;
        this.mSecondaryColor = pSecondaryColor;
        this.mChannelInfoEnabled = pChannelInfoEnabled;
        this.mAppThemeTitle = pAppThemeTitle;
    }

    /**
     * Every value, the boolean included, is wrapped in single quotes; for example, a default
     * instance prints mChannelInfoEnabled='false'.
     */
    @Override
    public String toString() {
        return "ProfileTheme{" +
                "mPrimaryColor='" + mPrimaryColor + '\'' +
                ", mSecondaryColor='" + mSecondaryColor + '\'' +
                ", mChannelInfoEnabled='" + mChannelInfoEnabled + '\'' +
                ", mAppThemeTitle='" + mAppThemeTitle + '\'' +
                '}';
    }

    public String getmAppThemeTitle() {
        return mAppThemeTitle;
    }

    public void setmAppThemeTitle(String mAppThemeTitle) {
        this.mAppThemeTitle = mAppThemeTitle;
    }

    public String getmPrimaryColor() {
        return mPrimaryColor;
    }

    public void setmPrimaryColor(String mPrimaryColor) {
        this.mPrimaryColor = mPrimaryColor;
    }

    public String getmSecondaryColor() {
        return mSecondaryColor;
    }

    public void setmSecondaryColor(String mSecondaryColor) {
        this.mSecondaryColor = mSecondaryColor;
    }

    public boolean getmChannelInfoEnabled() {
        return mChannelInfoEnabled;
    }

    public void setmChannelInfoEnabled(boolean mChannelInfoEnabled) {
        this.mChannelInfoEnabled = mChannelInfoEnabled;
    }
}
