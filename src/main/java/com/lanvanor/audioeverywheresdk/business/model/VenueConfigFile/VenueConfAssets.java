/*
 * Each of the six arrays is replaced whole through its setter and handed out whole through its
 * getter, with no per-entry add or remove. toString renders all six side by side.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

import java.util.Arrays;

/**
 Stores arrays of the different types of assets that are part of this venue
 or available at this venue.

 */
public class VenueConfAssets {

        private String[] mBanner;
        private String[] mDocument;
        private String[] mOffer;
        private String[] mTrack;
        private String[] mWelcomeAdd;
        private String[] mChannelImage;

        /**
         * Leaves all six arrays null, unlike the other config beans that default their strings to
         * "", so every getter returns null until a setter or the full constructor fills it.
         */
        public VenueConfAssets() {}

        /**
         * Parameters follow field order, and each array reference is kept as given, so the caller
         * and this object share the same arrays.
         */
        public VenueConfAssets(String[] mBanner, String[] mDocument, String[] mOffer, String[] mTrack, String[] mWelcomeAdd, String[] mChannelImage) {
                this.mBanner = mBanner;
                this.mDocument = mDocument;
                this.mOffer = mOffer;
                this.mTrack = mTrack;
                this.mWelcomeAdd = mWelcomeAdd;
                this.mChannelImage = mChannelImage;
        }

    /**
     * Arrays.toString prints a null array as null and an empty one as []. A default instance
     * therefore shows mBanner=null, mDocument=null and so on, while the array {"a","b"} shows
     * mBanner=[a, b].
     */
    @Override
    public String toString() {
        return "VenueConfAssets{" +
                "mBanner=" + Arrays.toString(mBanner) +
                ", mDocument=" + Arrays.toString(mDocument) +
                ", mOffer=" + Arrays.toString(mOffer) +
                ", mTrack=" + Arrays.toString(mTrack) +
                ", mWelcomeAdd=" + Arrays.toString(mWelcomeAdd) +
                ", mChannelImage=" + Arrays.toString(mChannelImage) +
                '}';
    }

    public String[] getmBanner() {
        return mBanner;
    }

    public void setmBanner(String[] mBanner) {
        this.mBanner = mBanner;
    }

    public String[] getmDocument() {
        return mDocument;
    }

    public void setmDocument(String[] mDocument) {
        this.mDocument = mDocument;
    }

    public String[] getmOffer() {
        return mOffer;
    }

    public void setmOffer(String[] mOffer) {
        this.mOffer = mOffer;
    }

    public String[] getmTrack() {
        return mTrack;
    }

    public void setmTrack(String[] mTrack) {
        this.mTrack = mTrack;
    }

    public String[] getmWelcomeAdd() {
        return mWelcomeAdd;
    }

    public void setmWelcomeAdd(String[] mWelcomeAdd) {
        this.mWelcomeAdd = mWelcomeAdd;
    }

    public String[] getmChannelImage() {
        return mChannelImage;
    }

    public void setmChannelImage(String[] mChannelImage) {
        this.mChannelImage = mChannelImage;
    }
}
