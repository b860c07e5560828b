/*
 * Holds two strings for the PA system, a master server and a master channel to broadcast. It
 * offers empty-string defaults, a full constructor, accessors and a toString.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

/**
 * Object representing the PA system in the venueconf.
 */

public class VenueConfPaConfig {
    // Venueconf master server
    private String mMasterServer;

    // Venueconf master channel to broadcast
    private String mMasterChannel;

    /**
     * Default constructor
     */
    public VenueConfPaConfig() {
        // Both fields start as empty strings, so they can be compared or printed without null
        // checks until a setter stores null.
        this.mMasterServer = "";
        this.mMasterChannel = "";
    }

    public VenueConfPaConfig(String masterServer, String masterChannel) {
        this.mMasterServer = masterServer;
        this.mMasterChannel = masterChannel;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an empty string shows as '' in the output and
        // stays distinct from a missing value.
        return "VenueConfPaConfig{" +
                "mMasterServer='" + mMasterServer + '\'' +
                ", mMasterChannel='" + mMasterChannel + '\'' +
                '}';
    }

    public String getmMasterServer() {
        return mMasterServer;
    }

    public void setmMasterServer(String mMasterServer) {
        this.mMasterServer = mMasterServer;
    }

    public String getmMasterChannel() {
        return mMasterChannel;
    }

    public void setmMasterChannel(String mMasterChannel) {
        this.mMasterChannel = mMasterChannel;
    }


}
