/*
 * Holds a profile's GPS and timer entries as string arrays plus an array of ProfileServer, and
 * looks up a server's last known IP by its serial number. toString prints only the two string
 * arrays.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.Arrays;

public class ProfileInfrastructure {

    private String[] mGPS;
    private String[] mTimers;
    private ProfileServer[] mServers;

    /**
     * mServers stays null here; getServerIpById tolerates that through its loop condition.
     */
    public ProfileInfrastructure() {
        this.mGPS = new String[0];
        this.mTimers = new String[0];
    }

    public ProfileInfrastructure(String[] mGPS, String[] mTimers, ProfileServer[] mServers) {
        this.mGPS = mGPS;
        this.mTimers = mTimers;
        this.mServers = mServers;
    }

    @Override
    public String toString() {
        return "ProfileInfrastructure{" +
                "gps='" + Arrays.toString(this.mGPS) + '\'' +
                ", timers='" + Arrays.toString(this.mTimers) + '\'' +
                '}';
    }

    public String[] getmGPS() {
        return mGPS;
    }

    public void setmGPS(String[] mGPS) {
        this.mGPS = mGPS;
    }

    public String[] getmTimers() {
        return mTimers;
    }

    public void setmTimers(String[] mTimers) {
        this.mTimers = mTimers;
    }

    public ProfileServer[] getmServers() {
        return mServers;
    }

    public void setmServers(ProfileServer[] mServers) {
        this.mServers = mServers;
    }

    /**
     * Scans the servers in order and returns the IP of the first whose serial number equals the
     * argument. It returns an empty string when none matches or the array is null. Each element
     * and its serial number must be non-null, or the comparison throws.
     */
    public String getServerIpById(String mServer_Id) {

        for(int i = 0; mServers != null && i < mServers.length; i++) {
            if(this.mServers[i].getmSerialNumber().equals(mServer_Id)) {
                return this.mServers[i].getmLastKnownIp();
            }
        }
        return "";
    }
}
