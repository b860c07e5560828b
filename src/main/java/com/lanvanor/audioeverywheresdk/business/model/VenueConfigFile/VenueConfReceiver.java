/*
 * Holds one receiver entry of the venue configuration: an identifier string, an integer version, a
 * name, a flag saying whether a passphrase is needed, and the passphrase. It has the same fields,
 * defaults and accessor names as VenueConfMobileApp, so code can handle both kinds of entry the
 * same way.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

/**
 * mReceiver : [{"leid":"","version":1,"name":"","passphrase_required":true,"passphrase":""}]
 */
public class VenueConfReceiver {

    /**
     * Kept exactly as it is set; the class does not parse or validate it.
     */
    private String mLeid;
    private int mVersion;
    private String mName;
    /**
     * The flag and mPassphrase are set independently, and nothing here compares one with the
     * other.
     */
    private boolean mPassphraseRequired;
    private String mPassphrase;

    public VenueConfReceiver() {
        /** Default constructor **/
        mLeid = "";
        // Version 0 is the value a new object reports until a setter or the full constructor sets
        // a real one.
        mVersion = 0;
        mName = "";
        mPassphraseRequired = false;
        mPassphrase = "";
    }

    /**
     * Complete constructor
     */
    public VenueConfReceiver(String leid, int version, String name, boolean passphraseRequired, String passphrase) {
        // No argument is checked or copied, so null strings passed in are kept as null.
        this.mLeid = leid;
        this.mVersion = version;
        this.mName = name;
        this.mPassphraseRequired = passphraseRequired;
        this.mPassphrase = passphrase;
    }

    /**
     * Override toString method
     *
     * @return To string object
     */
    @Override
    public String toString() {
        // Values are printed without quotes, so an entry built with the no-argument constructor
        // prints empty text after each equals sign, and the version prints as 0.
        return "VenueConfReceiver{" +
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
     * Returns the primitive flag, which is false for an object built with the no-argument
     * constructor.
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
