/*
 * Describes one custom button of a profile: a content type, an id, a title, a description, a
 * more-info URL, three image URLs, a background color and a nested ProfileSchedule. All fields are
 * plain mutable state set through the constructors and setters. Only getBackgroundColor alters a
 * value on the way out, normalising the stored color so a non-empty result always starts with '#'.
 * Its accessors drop the m prefix of the field names, for example getTitle reads mTitle.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileCustomButton {

    private String mContentType;
    private String mId;
    private String mTitle;
    private String mFeaturedImageUrl;
    private String mBackgroundColor;
    private String mDescription;
    private String mMoreInfoUrl;
    private ProfileSchedule mContentSchedule;
    private String mDialogImageUrl;
    private String mThumbnailImageUrl;

    /**
     * Every String starts empty and mContentSchedule gets a default ProfileSchedule, so a fresh
     * button has no null field.
     */
    public ProfileCustomButton() {
        this.mContentType = "";
        this.mId = "";
        this.mTitle = "";
        this.mFeaturedImageUrl = "";
        this.mBackgroundColor = "";
        this.mDescription = "";
        this.mMoreInfoUrl = "";
        this.mContentSchedule = new ProfileSchedule();
        this.mDialogImageUrl = "";
        this.mThumbnailImageUrl = "";
    }

    /**
     * Takes ten positional arguments, nine of them Strings. mContentSchedule is eighth, between
     * mMoreInfoUrl and mDialogImageUrl. Every value is stored as given.
     */
    public ProfileCustomButton(String mContentType, String mId, String mTitle, String mFeaturedImageUrl, String mBackgroundColor, String mDescription, String mMoreInfoUrl, ProfileSchedule mContentSchedule, String mDialogImageUrl, String mThumbnailImageUrl) {
        this.mContentType = mContentType;
        this.mId = mId;
        this.mTitle = mTitle;
        this.mFeaturedImageUrl = mFeaturedImageUrl;
        this.mBackgroundColor = mBackgroundColor;
        this.mDescription = mDescription;
        this.mMoreInfoUrl = mMoreInfoUrl;
        this.mContentSchedule = mContentSchedule;
        this.mDialogImageUrl = mDialogImageUrl;
        this.mThumbnailImageUrl = mThumbnailImageUrl;
    }

    /**
     * mContentSchedule is printed through ProfileSchedule.toString, or as null if it was set to
     * null.
     */
    @Override
    public String toString() {
        return "ProfileCustomButton{" +
                "mContentType='" + mContentType + '\'' +
                ", mId='" + mId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mFeaturedImageUrl='" + mFeaturedImageUrl + '\'' +
                ", mBackgroundColor='" + mBackgroundColor + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mMoreInfoUrl='" + mMoreInfoUrl + '\'' +
                ", mContentSchedule=" + mContentSchedule +
                ", mDialogImageUrl='" + mDialogImageUrl + '\'' +
                ", mThumbnailImageUrl='" + mThumbnailImageUrl + '\'' +
                '}';
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String mContentType) {
        this.mContentType = mContentType;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getFeaturedImageUrl() {
        return mFeaturedImageUrl;
    }

    public void setFeaturedImageUrl(String mFeaturedImageUrl) {
        this.mFeaturedImageUrl = mFeaturedImageUrl;
    }

    /**
     * The null and empty checks run first, so charAt(0) is only reached on a string of at least
     * one character. Both null and empty yield an empty string rather than a bare '#'.
     */
    public String getBackgroundColor() {
        if (this.mBackgroundColor != null && !this.mBackgroundColor.isEmpty()) {
            // Always return the color with a leading '#'
            if ( this.mBackgroundColor.charAt(0) == '#') {
                return this.mBackgroundColor;
            } else {
                // Example: a stored 1A2B3C is returned as #1A2B3C, while #1A2B3C is returned
                // unchanged, so the prefix is never doubled.
                return "#" + this.mBackgroundColor;
            }
        }
        return "";
    }

    /**
     * Stores the raw value, with or without '#'. The prefix is added only when the value is read
     * back through getBackgroundColor, and toString prints the raw value.
     */
    public void setBackgroundColor(String mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getMoreInfoUrl() {
        return mMoreInfoUrl;
    }

    public void setMoreInfoUrl(String mMoreInfoUrl) {
        this.mMoreInfoUrl = mMoreInfoUrl;
    }

    public ProfileSchedule getContentSchedule() {
        return mContentSchedule;
    }

    public void setContentSchedule(ProfileSchedule mContentSchedule) {
        this.mContentSchedule = mContentSchedule;
    }

    public String getDialogImageUrl() {
        return mDialogImageUrl;
    }

    public void setDialogImageUrl(String mDialogImageUrl) {
        this.mDialogImageUrl = mDialogImageUrl;
    }

    public String getThumbnailImageUrl() {
        return mThumbnailImageUrl;
    }

    public void setThumbnailImageUrl(String mThumbnailImageUrl) {
        this.mThumbnailImageUrl = mThumbnailImageUrl;
    }
}
