package com.lanvanor.audioeverywheresdk.business.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Profile {

    private ProfileSettings mGeneralSettings;
    private ProfileMeta mMeta;
    private ProfileAudioOptions[] mAudioOptions;
    private ProfileAutomations[] mAutomations;
    private ProfileAssets mAssets;
    private ProfileInfrastructure mInfrastructure;

    /**
     * Meta and automations are left null. Audio options start as an empty array, so the rewrite
     * loop in getmAudioOptions runs zero times.
     */
    public Profile() {
        mGeneralSettings = new ProfileSettings();
        mAudioOptions = new ProfileAudioOptions[0];
        mAssets = new ProfileAssets();
        mInfrastructure = new ProfileInfrastructure();
    }

    /**
     * Stores each argument as given. A null infrastructure, or one with no servers, makes the two
     * rewriting getters throw on their first line.
     */
    public Profile(ProfileSettings generalSettings, ProfileMeta meta, ProfileAudioOptions[] audioOptions,
                   ProfileAssets assets, ProfileInfrastructure infrastructure, ProfileAutomations[] automations) {
        mGeneralSettings = generalSettings;
        mMeta = meta;
        mAudioOptions = audioOptions;
        mAssets = assets;
        mInfrastructure = infrastructure;
        mAutomations = automations;
    }

    /**
     * Reads the fields directly, not through the getters, so printing shows URLs as currently
     * stored and needs no server to be present.
     */
    @Override
    public String toString() {

        // Arrays.toString accepts null arrays, and a null assets or infrastructure prints as "null".
        return "Profile{" +
                "mGeneralSettings=" + mGeneralSettings +
                ", mMeta=" + mMeta +
                ", mAudioOptions=" + Arrays.toString(mAudioOptions) +
                ", mAutomations=" + Arrays.toString(mAutomations) +
                ", assets=" + mAssets + '\'' +
                ", infrastructure=" + mInfrastructure + '\'' +
                '}';
    }

    /**
     * Returned as stored, with no URL rewrite. It is null after the no-argument constructor.
     */
    public ProfileAutomations[] getmAutomations() {
        return mAutomations;
    }

    public void setmAutomations(ProfileAutomations[] mAutomations) {
        this.mAutomations = mAutomations;
    }

    public ProfileSettings getmGeneralSettings() {
        return mGeneralSettings;
    }

    public void setmGeneralSettings(ProfileSettings mGeneralSettings) {
        this.mGeneralSettings = mGeneralSettings;
    }


    public ProfileMeta getmMeta() {
        return mMeta;
    }

    public void setmMeta(ProfileMeta mMeta) {
        this.mMeta = mMeta;
    }

    /**
     * Needs servers[0] to exist, a non-null option array, and a non-null mobile app part on each
     * option, since that part is dereferenced without a check.
     */
    public ProfileAudioOptions[] getmAudioOptions() {
        //Replace the server placeholder in the urls with the last known server address
        final String newDomain = getmInfrastructure().getmServers()[0].getmLastKnownIp();
        for (ProfileAudioOptions audioOption : mAudioOptions) {
            if (audioOption.getmAudioMobileApp().getmImageUr() != null && !audioOption.getmAudioMobileApp().getmImageUr().equals("")) {
                audioOption.getmAudioMobileApp().setmImageUr(audioOption.getmAudioMobileApp().getmImageUr().replace("http://<Server>", "http://"+newDomain));
            }
            // The playing image URL and the large image URL get the same check and rewrite.
            if (audioOption.getmAudioMobileApp().getmPlayingImageUrl() != null && !audioOption.getmAudioMobileApp().getmPlayingImageUrl().equals("")) {
                audioOption.getmAudioMobileApp().setmPlayingImageUrl(audioOption.getmAudioMobileApp().getmPlayingImageUrl().replace("http://<Server>", "http://"+newDomain));
            }
            if (audioOption.getmAudioMobileApp().getmLargeImageUrl() != null && !audioOption.getmAudioMobileApp().getmLargeImageUrl().equals("")) {
                audioOption.getmAudioMobileApp().setmLargeImageUrl(audioOption.getmAudioMobileApp().getmLargeImageUrl().replace("http://<Server>", "http://"+newDomain));
            }
        }
        // Returns the same array whose elements were just changed, not a copy.
        return mAudioOptions;
    }

    public void setmAudioOptions(ProfileAudioOptions[] mAudioOptions) {
        this.mAudioOptions = mAudioOptions;
    }

    /**
     * The server lookup runs before the null check on the assets. Infrastructure therefore needs
     * at least one server even when the assets are null. A banner, document or offer list that is
     * null stays null.
     */
    public ProfileAssets getmAssets() {
        //Replace the server placeholder in the urls with the last known server address
        final String newDomain = getmInfrastructure().getmServers()[0].getmLastKnownIp();
        final String originalString = "http://<Server>";
        final String newString = "http://" + newDomain;
        if (mAssets != null) {
            //Banners
            if (mAssets.getmBanners() != null) {
                // A fresh list of the same, now edited, button objects replaces the stored list in
                // the same order. A caller still holding the old list sees the edited elements,
                // but not any later change to the list itself.
                List<ProfileCustomButton> newBannerList = new ArrayList<>();
                for (ProfileCustomButton bannerAsset : mAssets.getmBanners()) {
                    if (bannerAsset.getFeaturedImageUrl() != null && !bannerAsset.getFeaturedImageUrl().equals("")) {
                        bannerAsset.setFeaturedImageUrl(bannerAsset.getFeaturedImageUrl().replace(originalString, newString));
                    }
                    if (bannerAsset.getDialogImageUrl() != null && !bannerAsset.getDialogImageUrl().equals("")) {
                        bannerAsset.setDialogImageUrl(bannerAsset.getDialogImageUrl().replace(originalString, newString));
                    }
                    newBannerList.add(bannerAsset);
                }
                mAssets.setmBanners(newBannerList);
            }
            //Documents
            if (mAssets.getmDocuments() != null) {
                // Documents follow the same pattern, with the single url as the only rewritten
                // field.
                List<ProfileDocuments> newDocumentsList = new ArrayList<>();
                for (ProfileDocuments documentAsset : mAssets.getmDocuments()) {
                    if (documentAsset.getUrl() != null && !documentAsset.getUrl().equals("")) {
                        documentAsset.setUrl(documentAsset.getUrl().replace(originalString, newString));
                    }
                    newDocumentsList.add(documentAsset);
                }
                mAssets.setmDocuments(newDocumentsList);
            }
            //Offers
            if (mAssets.getmOffers() != null) {
                // Offers also rewrite a thumbnail URL on top of the two banner URLs.
                List<ProfileCustomButton> newOffersList = new ArrayList<>();
                for (ProfileCustomButton offerAsset : mAssets.getmOffers()) {
                    if (offerAsset.getFeaturedImageUrl() != null && !offerAsset.getFeaturedImageUrl().equals("")) {
                        offerAsset.setFeaturedImageUrl(offerAsset.getFeaturedImageUrl().replace(originalString, newString));
                    }
                    if (offerAsset.getDialogImageUrl() != null && !offerAsset.getDialogImageUrl().equals("")) {
                        offerAsset.setDialogImageUrl(offerAsset.getDialogImageUrl().replace(originalString, newString));
                    }
                    if (offerAsset.getThumbnailImageUrl() != null && !offerAsset.getThumbnailImageUrl().equals("")) {
                        offerAsset.setThumbnailImageUrl(offerAsset.getThumbnailImageUrl().replace(originalString, newString));
                    }
                    newOffersList.add(offerAsset);
                }
                mAssets.setmOffers(newOffersList);
            }
            //Welcome Ad
            if (mAssets.getmWelcomeAd() != null) {
                // Unlike the list entries, the welcome ad URLs are only null-checked. An empty
                // string goes through replace and stays empty.
                if (mAssets.getmWelcomeAd().getmLocationLogoUrl() != null) {
                    mAssets.getmWelcomeAd().setmLocationLogoUrl(mAssets.getmWelcomeAd().getmLocationLogoUrl().replace(originalString, newString));
                }
                if (mAssets.getmWelcomeAd().getmAdSmallImageUrl() != null) {
                    mAssets.getmWelcomeAd().setmAdSmallImageUrl(mAssets.getmWelcomeAd().getmAdSmallImageUrl().replace(originalString, newString));
                }
                if (mAssets.getmWelcomeAd().getmAdLargelImageUrl()  != null) {
                    mAssets.getmWelcomeAd().setmAdLargelImageUrl(mAssets.getmWelcomeAd().getmAdLargelImageUrl().replace(originalString, newString));
                }
                if (mAssets.getmWelcomeAd().getmAdVideoUrl() != null) {
                    mAssets.getmWelcomeAd().setmAdVideoUrl(mAssets.getmWelcomeAd().getmAdVideoUrl().replace(originalString, newString));
                }
            }
        }
        // Returns the stored assets object after the edits, or null when none is set.
        return mAssets;
    }

    public void setmAssets(ProfileAssets mAssets) {
        this.mAssets = mAssets;
    }

    /**
     * Plain getter. The two rewriting getters call it and index its first server.
     */
    public ProfileInfrastructure getmInfrastructure() {
        return mInfrastructure;
    }

    public void setmInfrastructure(ProfileInfrastructure mInfrastructure) {
        this.mInfrastructure = mInfrastructure;
    }
}
