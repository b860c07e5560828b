/*
 * Holds one listed document's category, expiry, title, URL and id; only the URL has a getter and a
 * setter.
 */
package com.lanvanor.audioeverywheresdk.business.model;

/**
 * Document listed in a listener profile's assets.
 */
public class ProfileDocuments {

    private String mCategory;
    /**
     * Boxed Long, so an expiry that was never given stays null instead of reading as 0.
     */
    private Long mExpirationDate;
    private String mTitle;
    private String mUrl;
    private String mId;

    public ProfileDocuments() {
    }

    public ProfileDocuments(String mCategory, Long mExpirationDate, String mTitle, String mUrl, String mId) {
        this.mCategory = mCategory;
        this.mExpirationDate = mExpirationDate;
        this.mTitle = mTitle;
        this.mUrl = mUrl;
        this.mId = mId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
