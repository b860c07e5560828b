/*
 * Holds two string values, a receiver value and a mobile-app value, with an empty default
 * constructor, a full constructor, accessors named after the fields and a toString for logging.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

/**
 * mReceiver : id
 * mMobileApp : id
 */
public class VenueConfDefaultProfile {

    private String mReceiver;
    private String mMobileApp;

    /**
     * Default constructor
     */
    public VenueConfDefaultProfile() {
        // Both fields start as empty strings rather than null, so the getters return non-null
        // values until a setter or the full constructor stores null.
        mReceiver = "";
        mMobileApp = "";
    }

    /**
     * Stores the arguments as given, without checks, so a null argument is kept and printed as
     * null by toString.
     */
    public VenueConfDefaultProfile(String receiver, String mobilApp) {
        this.mReceiver = receiver;
        this.mMobileApp = mobilApp;
    }

    /**
     * Override default toString method
     */
    @Override
    public String toString() {
        return "VenueConfDefaultProfile{" +
                "mReceiver='" + mReceiver + '\'' +
                ", mMobileApp='" + mMobileApp + '\'' +
                '}';
    }

    public String getmReceiver() {
        return mReceiver;
    }

    public void setmReceiver(String receiver) {
        this.mReceiver = receiver;
    }

    public String getmMobileApp() {
        return mMobileApp;
    }

    public void setmMobileApp(String mobilApp) {
        this.mMobileApp = mobilApp;
    }
}
