/*
 * Pairs two arrays from the venue configuration, one of receiver entries and one of mobile-app
 * entries, and offers accessors and a toString over them. The no-argument constructor leaves both
 * arrays null. The full constructor and the setters store the array references they are given
 * without copying, so the caller and this object share the same elements.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

import java.util.Arrays;

/**
 * mReceiver : [{"leid":"","version":1,"name":"","passphrase_required":true,"passphrase":""}]
 * mMobileApp : [{"leid":"","version":1,"name":"","passphrase_required":true,"passphrase":""}]
 */
public class VenueConfProfiles {

    private VenueConfReceiver[] mReceiver;
    private VenueConfMobileApp[] mMobileApp;

    /**
     * Default constructor
     */
    public VenueConfProfiles() {}

    public VenueConfProfiles(VenueConfReceiver[] receiver, VenueConfMobileApp[] mobileApp) {
        this.mReceiver = receiver;
        this.mMobileApp = mobileApp;
    }

    /**
     * Override toString method
     */
    @Override
    public String toString() {
        // Arrays.toString prints each element through its own toString, and prints null when an
        // array is null.
        return "VenueConfProfiles{" +
                ", mReceiver=" + Arrays.toString(mReceiver) +
                ", mMobileApp=" + Arrays.toString(mMobileApp) +
                '}';
    }

    public VenueConfReceiver[] getmReceiver() {
        return mReceiver;
    }

    public void setmReceiver(VenueConfReceiver[] receiver) {
        this.mReceiver = receiver;
    }

    public VenueConfMobileApp[] getmMobileApp() {
        return mMobileApp;
    }

    public void setmMobileApp(VenueConfMobileApp[] mobileApp) {
        this.mMobileApp = mobileApp;
    }

}
