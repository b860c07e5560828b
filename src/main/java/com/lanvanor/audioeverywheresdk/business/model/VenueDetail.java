/*
 * Holds the display and identity details of a venue: its name, several identifiers, logo,
 * background, dialog and app store URLs, and a version string. There is no constructor or logic,
 * so every field is null until its setter runs. Most setters keep the m prefix while the getters
 * drop it, so setmName pairs with getName and setmLogoUrl with getLogoUrl.
 */
package com.lanvanor.audioeverywheresdk.business.model;

/**
 * Detail object of the venue
 */
public class VenueDetail {

    protected static final String LANVANOR_PARTNER_ID = "1";
    protected static final String MYE_PARTNER_ID = "2";

    /**
     * Name of the venue
     */
    private String mName;

    /**
     * Exxtractor unique identifier
     */
    private String mExxtractorUniqueIdentifier;

    /**
     * Venue id
     */
    private String mId;


    /**
     * String of venue logo URL
     */
    private String mLogoUrl;

    /**
     * String of venue background URL
     */
    private String mBackgroundUrl;

    /**
     * String of venue dialog URL
     */
    private String mDialogUrl;

    /**
     * Vendor unique identifier
     */
    private String vendorUniqueIdentifier;

    /**
     * String of app store URL
     */
    private String appStoreUrl;

    /**
     * Exxtractor version
     */
    private String mExxtractorVersion;


    //<editor-fold desc="Getters">
    public String getName() {
        return mName;
    }

    public String getLogoUrl() {
        return mLogoUrl;
    }

    public String getId() {
        return mId;
    }

    public String getBackgroundUrl() {
        return mBackgroundUrl;
    }

    public String getDialogUrl() {
        return mDialogUrl;
    }

    public String getExxtractorUniqueIdentifier() {
        return mExxtractorUniqueIdentifier;
    }

    public String getExxtractorVersion() {
        return mExxtractorVersion;
    }

    public String getAppStoreUrl() {
        return appStoreUrl;
    }

    public String getVendorUniqueIdentifier() {
        return vendorUniqueIdentifier;
    }
    //</editor-fold>

    //<editor-fold desc="Setters">

    public void setDialogUrl(String mDialogUrl) {
        this.mDialogUrl = mDialogUrl;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmLogoUrl(String mLogoUrl) {
        this.mLogoUrl = mLogoUrl;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public void setmBackgroundUrl(String mBackgroundUrl) {
        this.mBackgroundUrl = mBackgroundUrl;
    }

    public void setmExxtractorUniqueIdentifier(String mExxtractorUniqueIdentifier) {
        this.mExxtractorUniqueIdentifier = mExxtractorUniqueIdentifier;
    }

    public void setmExxtractorVersion(String mExxtractorVersion) {
        this.mExxtractorVersion = mExxtractorVersion;
    }

    /**
     * This field has no m prefix, so its setter and getter share the plain name.
     */
    public void setAppStoreUrl(String appStoreUrl) {
        this.appStoreUrl = appStoreUrl;
    }

    public void setVendorUniqueIdentifier(String vendorUniqueIdentifier) {
        this.vendorUniqueIdentifier = vendorUniqueIdentifier;
    }
    //</editor-fold>

    @Override
    public String toString() {
        // Prints the name, the id, both unique identifiers and the version. The logo, background,
        // dialog and app store URLs are left out, and unset fields print as null inside the
        // quotes.
        return "VenueDetail{" +
                "mName='" + mName + '\'' +
                ", mExxtractorUniqueIdentifier='" + mExxtractorUniqueIdentifier + '\'' +
                ", mId='" + mId + '\'' +
                ", vendorUniqueIdentifier='" + vendorUniqueIdentifier + '\'' +
                ", mExxtractorVersion='" + mExxtractorVersion + '\'' +
                '}';
    }

}
