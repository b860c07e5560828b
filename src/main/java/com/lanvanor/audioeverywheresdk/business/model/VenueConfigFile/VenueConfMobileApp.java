/*
 * Holds one mobile-application entry of the venue configuration: an identifier string, an integer
 * version, a name, a flag saying whether a passphrase is needed, and the passphrase itself. It is
 * a plain value holder with accessors and a toString, shaped like VenueConfReceiver. Nothing here
 * checks that the passphrase is filled when the flag is true.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

/**
 * Object representing a mobile application in the venue configuration file
 */
public class VenueConfMobileApp {

    // Leid of the mobile application
    private String mLeid;
    // Version of the mobile application
    private int mVersion;
    // Name of the mobile application
    private String mName;
    // Whether a passphrase is required
    private boolean mPassphraseRequired;
    // Passphrase value
    private String mPassphrase;

    public VenueConfMobileApp() {
        /** Default constructor **/
        mLeid = "";
        // The defaults are empty strings, version 0 and a false flag, so a new object has no null
        // fields.
        mVersion = 0;
        mName = "";
        mPassphraseRequired = false;
        mPassphrase = "";
    }

    /**
     * Arguments are stored unchanged, so a null identifier, name or passphrase stays null.
     */
    public VenueConfMobileApp(String leid, int version, String name, boolean passphraseRequired, String passphrase) {
        this.mLeid = leid;
        this.mVersion = version;
        this.mName = name;
        this.mPassphraseRequired = passphraseRequired;
        this.mPassphrase = passphrase;
    }

    @Override
    public String toString() {
        // Values are printed without quotes, so an empty string shows as nothing after its equals
        // sign, for example "mName=,".
        return "VenueConfMobileApp{" +
                "mLeid=" + mLeid +
                "mVersion=" + mVersion +
                ", mName=" + mName +
                ", mPassphraseRequired=" + mPassphraseRequired +
                ", mPassphrase=" + mPassphrase +
                '}';
    }

    public String getmLeid() {
        return mLeid;
    }

    public void setmLeid(String leid) {
        this.mLeid = leid;
    }

    public int getmVersion() {
        return mVersion;
    }

    public void setmVersion(int version) {
        this.mVersion = version;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String name) {
        this.mName = name;
    }

    /**
     * The boolean getter uses the get prefix rather than is, which keeps it in line with the other
     * accessor names.
     */
    public boolean getmPassphraseRequired() {
        return mPassphraseRequired;
    }

    public void setmPassphraseRequired(boolean mPassphraseRequired) {
        this.mPassphraseRequired = mPassphraseRequired;
    }

    public String getmPassphrase() {
        return mPassphrase;
    }

    public void setmPassphrase(String mPassphrase) {
        this.mPassphrase = mPassphrase;
    }

}
