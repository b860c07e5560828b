/*
 * Describes one listener profile entry: an id string, a display name, a passphrase-required flag
 * and a version number. ListenerProfileMenu holds a list of these. The no-argument constructor
 * gives empty strings, false and 0, so the strings stay non-null unless a setter or the
 * four-argument constructor passes null.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ListenerProfileInformation {

    private String mLeid;
    private String mName;
    private boolean mPassphraseRequired;
    private int mVersion;

    public ListenerProfileInformation() {
        mLeid = "";
        mName = "";
        mPassphraseRequired = false;
        mVersion = 0;
    }

    public ListenerProfileInformation(String mLeid, String mName, boolean mPassphraseRequired, int mVersion) {
        this.mLeid = mLeid;
        this.mName = mName;
        this.mPassphraseRequired = mPassphraseRequired;
        this.mVersion = mVersion;
    }

    public String getmLeid() {
        return mLeid;
    }

    public void setmLeid(String mLeid) {
        this.mLeid = mLeid;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public boolean getmPassphraseRequired() {
        return mPassphraseRequired;
    }

    public void setmPassphraseRequired(boolean mPassphraseRequired) {
        this.mPassphraseRequired = mPassphraseRequired;
    }

    public int getmVersion() {
        return mVersion;
    }

    public void setmVersion(int mVersion) {
        this.mVersion = mVersion;
    }

    /**
     * Output begins with "ListenerProfileMenu{" and wraps every value in single quotes, the
     * boolean and int included; for example, version 3 prints as mVersion='3'.
     */
    @Override
    public String toString() {
        return "ListenerProfileMenu{" +
                "mLeid='" + mLeid + '\'' +
                ", mName='" + mName + '\'' +
                ", mPassphraseRequired='" + mPassphraseRequired + '\'' +
                ", mVersion='" + mVersion + '\'' +
                '}';
    }
}
