/*
 * Describes one custom content button (text, image, banner or offer) with display fields, an
 * optional schedule and image URLs, using setters that return this for chaining. The constructor
 * sets every string to "" so getters and isEquals start from non-null values. Getters replace null
 * with defaults, and getBackgroundColor adds a leading '#'. isEquals compares two buttons field by
 * field, including their schedules, and protected legacy setters map fields from an older format.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.io.Serializable;
import java.util.List;

public class CustomButton implements Serializable {

    /**
     * String content types; getContentType returns IMAGE_BUTTON only when the stored type is null.
     */
    public static final String TEXT_MESSAGE = "text";
    public static final String IMAGE_BUTTON = "image";
    public static final String BANNER_BUTTON = "banner";
    public static final String OFFER_BUTTON = "offer";

    /**
     * Integer type codes, kept separate from the string content types above.
     */
    public static final int OFFER_BUTTON_TYPE = 1;
    public static final int TEXT_BUTTON_TYPE = 2;

    private String mContentType;
    private String mId;
    private String mTitle;
    private String mFeaturedImageUrl;
    private String mBackgroundColor;
    private String mDescription;
    private String mMoreInfoUrl;
    /**
     * Left null by the constructor; isEquals dereferences this schedule on both buttons, so both
     * must have one set before comparing.
     */
    private Schedule mContentSchedule;
    // Special types attributes
    private String mDialogImageUrl;
    private String mThumbnailImageUrl;

    private static List<CustomButton> mDemoCustomButtonList;
    private static List<CustomButton> mDemoOfferList;

    /**
     * Empty strings instead of nulls let isEquals call equals on each field; a setter given null
     * undoes this for that field.
     */
    public CustomButton() {
        mContentType = "";
        mId = "";
        mTitle = "";
        mFeaturedImageUrl = "";
        mBackgroundColor = "";
        mDescription = "";
        mMoreInfoUrl = "";
        mDialogImageUrl = "";
        mThumbnailImageUrl = "";
    }

    @Override
    public String toString() {
        return "CustomButton{" +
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

    /**
     * Only null falls back to IMAGE_BUTTON; the constructor's "" is returned as "".
     */
    public String getContentType() {
        if (mContentType == null) {
            return CustomButton.IMAGE_BUTTON;
        }
        return mContentType;
    }

    public String getId() {
        if (mId != null)
            return mId;
        else
            return "";
    }

    public String getTitle() {
        if (mTitle != null)
            return mTitle;
        else
            return "";
    }

    /**
     * Featured image, more-info URL and dialog image are returned raw and can be null if set to
     * null, unlike the getters that replace null with "".
     */
    public String getFeaturedImage() {
        return mFeaturedImageUrl;
    }

    /**
     * A color missing its '#' gets one added, so "FF0000" becomes "#FF0000"; null or empty gives
     * "".
     */
    public String getBackgroundColor() {
        if (mBackgroundColor != null && !mBackgroundColor.isEmpty()) {
            if (mBackgroundColor.charAt(0) == '#') {
                return mBackgroundColor;
            } else {
                return "#" + mBackgroundColor;
            }
        } else {
            return "";
        }
    }

    public String getDescription() {
        if (mDescription != null)
            return mDescription;
        else
            return "";
    }

    public String getMoreInfoUrl() {
        return mMoreInfoUrl;
    }

    public Schedule getContentSchedule() {
        return mContentSchedule;
    }

    public String getDialogImageUrl() {
        return mDialogImageUrl;
    }

    public String getThumbnailImageUrl() {
        if (mThumbnailImageUrl == null) {
            return "";
        }
        return mThumbnailImageUrl;
    }

    public CustomButton setContentType(String contentType) {
        mContentType = contentType;
        return this;
    }

    public CustomButton setId(String id) {
        mId = id;
        return this;
    }

    public CustomButton setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CustomButton setFeaturedImageUrl(String featuredImageUrl) {
        mFeaturedImageUrl = featuredImageUrl;
        return this;
    }

    public CustomButton setBackgroundColor(String backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    public CustomButton setDescription(String description) {
        mDescription = description;
        return this;
    }

    public CustomButton setMoreInfoUrl(String moreInfoUrl) {
        mMoreInfoUrl = moreInfoUrl;
        return this;
    }

    public CustomButton setContentSchedule(Schedule contentSchedule) {
        mContentSchedule = contentSchedule;
        return this;
    }

    public CustomButton setDialogImageUrl(String dialogImageUrl) {
        mDialogImageUrl = dialogImageUrl;
        return this;
    }

    public CustomButton setThumbnailImageUrl(String thumbnailImageUrl) {
        mThumbnailImageUrl = thumbnailImageUrl;
        return this;
    }

    /**
     * Compares every string field with equals, then the schedule's day range, hour range,
     * expiration date and time zone. This is separate from Object.equals, so collections and
     * hashing do not use it. Each string field on this button and both schedules must be non-null,
     * or the call throws.
     */
    public boolean isEquals(CustomButton customButton) {
        return (this.mContentType.equals(customButton.mContentType) &&
                this.mId.equals(customButton.mId) &&
                this.mTitle.equals(customButton.mTitle) &&
                this.mFeaturedImageUrl.equals(customButton.mFeaturedImageUrl) &&
                this.mBackgroundColor.equals(customButton.mBackgroundColor) &&
                this.mDescription.equals(customButton.mDescription) &&
                this.mMoreInfoUrl.equals(customButton.mMoreInfoUrl) &&
                this.mDialogImageUrl.equals(customButton.mDialogImageUrl) &&
                this.mThumbnailImageUrl.equals(customButton.mThumbnailImageUrl) &&
                this.mContentSchedule.getDaysRange().equals(customButton.mContentSchedule.getDaysRange()) &&
                this.mContentSchedule.getHourRange().equals(customButton.mContentSchedule.getHourRange()) &&
                this.mContentSchedule.getExpirationDate() == customButton.mContentSchedule.getExpirationDate() &&
                this.mContentSchedule.getmTimeZoneIdentifier().equals(customButton.mContentSchedule.getmTimeZoneIdentifier()));
    }

    /**
     * Legacy setters map older field names: label to title, color to background color, content to
     * the more-info URL, and image to the featured image.
     */
    protected void setLegacyChannelLabel(String channelLabel) {
        mTitle = channelLabel;
    }

    protected void setLegacyChannelColor(String channelColor) {
        mBackgroundColor = channelColor;
    }

    protected void setLegacyChannelContent(String channelContent) {
        mMoreInfoUrl = channelContent;
    }

    protected void setLegacyImageUrl(String imageUrl) {
        mFeaturedImageUrl = imageUrl;
    }
}
