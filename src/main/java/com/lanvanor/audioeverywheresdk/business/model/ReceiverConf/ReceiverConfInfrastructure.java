/*
 * Holds the infrastructure part of a receiver configuration: GPS and timer string lists plus the
 * known servers. It resolves a server's last known IP from its serial number.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

import java.util.Arrays;

public class ReceiverConfInfrastructure {
    private String[] mGPS;
    private String[] mTimers;
    private ReceiverConfServers[] mServers;

    /**
     * The GPS and timer lists start as empty arrays, but mServers stays null, so getServerIpById
     * returns "" until servers are set.
     */
    public ReceiverConfInfrastructure() {
        mGPS = new String[0];
        mTimers = new String[0];
    }

    public ReceiverConfInfrastructure(String[] mGPS, String[] mTimers, ReceiverConfServers[] mServers) {
        this.mGPS = mGPS;
        this.mTimers = mTimers;
        this.mServers = mServers;
    }

    @Override
    public String toString() {
        return "ReceiverConfInfrastructure{" +
                "gps='" + Arrays.toString(mGPS) + '\'' +
                ", timers='" + Arrays.toString(mTimers) + '\'' +
                ", servers=" + Arrays.toString(mServers) + '\'' +
                '}';
    }

    //<editor-fold desc="Getter && Setter">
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

    public ReceiverConfServers[] getmServers() {
        return mServers;
    }

    public void setmServers(ReceiverConfServers[] mServers) {
        this.mServers = mServers;
    }
    //</editor-fold>

    public String getServerIpById(String mServer_Id) {
        // Scans in array order and returns the first entry whose serial number equals the id, so
        // duplicate serials resolve to the earliest entry. Each entry and its serial number must
        // be non-null, because equals is called on them. Example: with servers
        // [("S1","ipA"),("S1","ipB")], id "S1" yields "ipA", while id "S2" falls through to "".
        for(int i = 0 ; mServers != null && i < mServers.length ; i++) {
            if(mServers[i].getmSerialNumber().equals(mServer_Id)) {
                return mServers[i].getmLastKnownIp();
            }
        }
        return "";
    }
}
