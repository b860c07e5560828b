/*
 * Bundles a profile's theme, welcome ad, and its lists of documents, banners and offers.
 * Profile.getmAssets rewrites the URLs inside these objects in place and stores new lists through
 * the setters, so after that call the lists held here are new instances holding the same elements.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.List;

/**
 * The no-argument constructor creates a theme and a welcome ad but leaves the three lists null.
 * Profile.getmAssets leaves a null list as it is.
 */
public class ProfileAssets {

    private ProfileTheme mTheme;
    private ProfileWelcomeAd mWelcomeAd;
    private List<ProfileDocuments> mDocuments;
    private List<ProfileCustomButton> mBanners;
    private List<ProfileCustomButton> mOffers;

    public ProfileAssets() {
        mTheme = new ProfileTheme();
        mWelcomeAd = new ProfileWelcomeAd();
    }

    /**
     * Arguments are kept by reference, nulls included. Unlike the no-argument constructor, a null
     * theme or welcome ad is not replaced with a new one.
     */
    public ProfileAssets(ProfileTheme themes, ProfileWelcomeAd welcome_add, List<ProfileDocuments> documents, List<ProfileCustomButton> banners, List<ProfileCustomButton> offers) {
        mTheme = themes;
        mWelcomeAd = welcome_add;
        mDocuments = documents;
        mBanners = banners;
        mOffers = offers;
    }

    /**
     * A null field prints as "null".
     */
    @Override
    public String toString() {
        return "ProfileAssets{" +
                "themes='" + mTheme + '\'' +
                ", welcome_add='" + mWelcomeAd + '\'' +
                ", documents='" + mDocuments + '\'' +
                ", banners='" + mBanners + '\'' +
                ", offers='" + mOffers + '\'' +
                '}';
    }

    public ProfileTheme getmTheme() {
        return mTheme;
    }

    public void setmTheme(ProfileTheme mTheme) {
        this.mTheme = mTheme;
    }

    /**
     * Profile.getmAssets rewrites this ad's location logo, small image, large image and video URLs
     * whenever the ad is non-null.
     */
    public ProfileWelcomeAd getmWelcomeAd() {
        return mWelcomeAd;
    }

    public void setmWelcomeAd(ProfileWelcomeAd mWelcomeAd) {
        this.mWelcomeAd = mWelcomeAd;
    }

    /**
     * Profile.getmAssets iterates this list and then replaces it through setmBanners. Elements
     * added to the returned list before that call are carried into the new list.
     */
    public List<ProfileCustomButton> getmBanners() {
        return mBanners;
    }

    public void setmBanners(List<ProfileCustomButton> mBanners) {
        this.mBanners = mBanners;
    }

    public List<ProfileDocuments> getmDocuments() {
        return mDocuments;
    }

    public void setmDocuments(List<ProfileDocuments> mDocuments) {
        this.mDocuments = mDocuments;
    }

    public List<ProfileCustomButton> getmOffers() {
        return mOffers;
    }

    public void setmOffers(List<ProfileCustomButton> mOffers) {
        this.mOffers = mOffers;
    }
}
