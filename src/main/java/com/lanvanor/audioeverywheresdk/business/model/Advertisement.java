/*
 * Holds one advertisement's type, URL and skip settings as a mutable bean, and its getters supply
 * defaults for values that were never set.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import com.google.common.base.Strings;

public class Advertisement {

    public final static int INVALID_VIDEO_RESOURCE = 0;
    public final static String IMAGE_AD = "image";
    public final static String VIDEO_AD = "video";
    /**
     * Serves both as the skip time when none was set and as the value of
     * getRecommendedAutoDismissTime.
     */
    private static int TIME_FOR_AUTO_DISMISS_IMAGES = 15;

    private String mType;
    private String mUrl;
    private Integer mSkipTime;
    private Boolean mSkipEnabled;

    public Advertisement() {

    }

    @Override
    public String toString() {
        return "Advertisement{" +
                "mType='" + mType + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mSkipTime=" + mSkipTime +
                ", mSkipEnabled=" + mSkipEnabled +
                '}';
    }

    public void setType(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setSkipTime(Integer skipTime) {
        mSkipTime = skipTime;
    }

    /**
     * Returns the default of 15 if no skip time was set; an explicit value, including 0, is
     * returned as given.
     */
    public Integer getSkipTime() {
        if (mSkipTime == null) {
            return TIME_FOR_AUTO_DISMISS_IMAGES;
        }
        return mSkipTime;
    }

    /**
     * Skipping counts as enabled unless it was set explicitly to false.
     */
    public Boolean getSkipEnabled() {
        if (mSkipEnabled == null) {
            return true;
        }
        return mSkipEnabled;
    }

    public static int getRecommendedAutoDismissTime() {
        return TIME_FOR_AUTO_DISMISS_IMAGES;
    }

    /**
     * Validity depends only on a non-null, non-empty URL; type and skip settings are not checked.
     */
    public boolean isValid() {
        return hasURL();
    }

    private boolean hasURL() {
        return !Strings.isNullOrEmpty(mUrl);
    }

    public void setSkipEnabled(Boolean skipEnabled) {
        mSkipEnabled = skipEnabled;
    }
}
