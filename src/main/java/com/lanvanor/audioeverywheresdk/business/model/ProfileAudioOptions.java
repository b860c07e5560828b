/*
 * Groups the options of one audio profile entry: an identifier, a name, a hidden flag, passphrase
 * settings, an array of ProfileSources and one nested ProfileAudioMobileApp. The no-argument
 * constructor gives every field except mSources a non-null default, which is what lets toString
 * dereference the Boolean and nested object fields. Getters and setters pass references through
 * unchanged.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.Arrays;

public class ProfileAudioOptions {

    private String mLeid;
    private Boolean mHidden;
    private String mName;
    private Boolean mPassphraseRequired;
    private String mPassphrase;
    private ProfileSources[] mSources;
    private ProfileAudioMobileApp mAudioMobileApp;

    /**
     * Strings start empty and both flags start false. mSources stays null, which Arrays.toString
     * prints as null rather than throwing.
     */
    public ProfileAudioOptions() {
        this.mLeid = "";
        this.mHidden = false;
        this.mName = "";
        this.mPassphraseRequired = false;
        this.mPassphrase = "";
        this.mAudioMobileApp = new ProfileAudioMobileApp();
    }

    /**
     * Stores the arguments as given with no null checks, so passing null for mHidden,
     * mPassphraseRequired or mAudioMobileApp makes a later toString call throw
     * NullPointerException.
     */
    public ProfileAudioOptions(String mLeid, Boolean mHidden, String mName, Boolean mPassphraseRequired, String mPassphrase, ProfileSources[] mSources, ProfileAudioMobileApp mAudioMobileApp) {
        this.mLeid = mLeid;
        this.mHidden = mHidden;
        this.mName = mName;
        this.mPassphraseRequired = mPassphraseRequired;
        this.mPassphrase = mPassphrase;
        this.mSources = mSources;
        this.mAudioMobileApp = mAudioMobileApp;
    }

    @Override
    public String toString() {
        // Calls toString directly on mHidden, mPassphraseRequired and mAudioMobileApp, so each
        // must be non-null here.
        return "{" +
                ", mLeid='" + this.mLeid + '\'' +
                ", mHidden=" + this.mHidden.toString() +
                ", mName=" + this.mName +
                ", mPassphraseRequired=" + this.mPassphraseRequired.toString() +
                ", mPassphrase=" + this.mPassphrase +
                ", mSources=" + Arrays.toString(this.mSources) +
                ", mAudioMobileApp=" + this.mAudioMobileApp.toString() +
                '}';
    }

    public String getmLeid() {
        return mLeid;
    }

    public void setmLeid(String mLeid) {
        this.mLeid = mLeid;
    }

    public Boolean getmHidden() {
        return mHidden;
    }

    public void setmHidden(Boolean mHidden) {
        this.mHidden = mHidden;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public Boolean getmPassphraseRequired() {
        return mPassphraseRequired;
    }

    public void setmPassphraseRequired(Boolean mPassphraseRequired) {
        this.mPassphraseRequired = mPassphraseRequired;
    }

    public String getmPassphrase() {
        return mPassphrase;
    }

    public void setmPassphrase(String mPassphrase) {
        this.mPassphrase = mPassphrase;
    }

    public ProfileSources[] getmSources() {
        return mSources;
    }

    /**
     * Keeps the caller's array reference, since assignment takes no copy, so later changes to that
     * array show up in this object.
     */
    public void setmSources(ProfileSources[] mSources) {
        this.mSources = mSources;
    }

    public ProfileAudioMobileApp getmAudioMobileApp() {
        return mAudioMobileApp;
    }

    /**
     * Accepts null, but a null value here makes toString throw.
     */
    public void setmAudioMobileApp(ProfileAudioMobileApp mAudioMobileApp) {
        this.mAudioMobileApp = mAudioMobileApp;
    }
}
