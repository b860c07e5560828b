/*
 * Groups the parts of a venue configuration: an assets object, an array of beacon entries, a
 * profiles object, an array of server entries and a map of string pairs. An object is built either
 * empty and filled through the setters, or all at once through the full constructor. The getters
 * hand back the stored references themselves, so changing a returned array or map changes this
 * object.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

import java.util.Arrays;
import java.util.HashMap;

public class VenueConfInfrastructure {

    /**
     * The no-argument constructor sets none of the five fields, so all of them stay null until a
     * setter or the full constructor fills them, and callers of the getters must handle null.
     */
    private VenueConfAssets mAssets;
    private VenueConfBeacons[] mBeacons;
    private VenueConfProfiles mProfiles;
    private VenueConfServers[] mServers;
    /**
     * String key/value pairs; nothing in this class reads or checks the map's contents.
     */
    private HashMap<String, String> mOperators ;

    /**
     * Default constructor
     */
    public VenueConfInfrastructure() {

    }

    /**
     * Each reference is stored as passed, without copying the arrays or the map and without null
     * checks, so the caller and this object share them.
     */
    public VenueConfInfrastructure(VenueConfAssets assets, VenueConfBeacons[] beacons, VenueConfProfiles profiles, VenueConfServers[] servers, HashMap<String, String> operators) {
        this.mAssets = assets;
        this.mBeacons = beacons;
        this.mProfiles = profiles;
        this.mServers = servers;
        this.mOperators = operators;
    }

    /**
     * Override toString method
     *
     * @return To string result
     */
    @Override
    public String toString() {
        // A null field prints as "null"; the two arrays go through Arrays.toString, which prints
        // "null" for a null array too.
        return "VenueConfInfrastructure{" +
                "mAssets=" + mAssets +
                ", mBeacons=" + Arrays.toString(mBeacons) +
                ", mProfiles=" + mProfiles +
                ", mServers=" + Arrays.toString(mServers) +
                ", mOperators=" + mOperators +
                '}';
    }

    public VenueConfAssets getmAssets() {
        return mAssets;
    }

    public void setmAssets(VenueConfAssets assets) {
        this.mAssets = assets;
    }

    public VenueConfBeacons[] getmBeacons() {
        return mBeacons;
    }

    public void setmBeacons(VenueConfBeacons[] beacons) {
        this.mBeacons = beacons;
    }

    public VenueConfProfiles getmProfiles() {
        return mProfiles;
    }

    public void setmProfiles(VenueConfProfiles profiles) {
        this.mProfiles = profiles;
    }

    public VenueConfServers[] getmServers() {
        return mServers;
    }

    public void setmServers(VenueConfServers[] servers) {
        this.mServers = servers;
    }

    /**
     * Returns the same map object that is stored here, so entries put into it become part of this
     * configuration.
     */
    public HashMap<String, String> getmOperators() {
        return mOperators;
    }

    public void setmOperators(HashMap<String, String> operators) {
        this.mOperators = operators;
    }
}
