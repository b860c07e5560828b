/*
 * Holds one server entry, a serial string and a last known IP string, both kept as plain text with
 * empty-string defaults, plus accessors and a toString.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

/**
 * mServers : [{"serial":"","last_known_ip":""}]
 */
public class VenueConfServers {

    private String mSerial;
    private String mLastKnownIp;

    /**
     * Default constructor
     */
    public VenueConfServers() {
        // Empty strings rather than null let callers print or compare the fields right after
        // construction.
        mSerial = "";
        mLastKnownIp = "";
    }

    /**
     * Complete constructor
     */
    public VenueConfServers(String serial, String lastKnownIp) {
        // The IP is stored as a string, and no format check is made on it or on the serial.
        this.mSerial = serial;
        this.mLastKnownIp = lastKnownIp;
    }

    /**
     * Override toString method
     *
     * @return To string object
     */
    @Override
    public String toString() {
        return "VenueConfServers{" +
                "mSerial=" + mSerial +
                "mLastKnownIp=" + mLastKnownIp +
                '}';
    }

    public String getmLastKnownIp() {
        return mLastKnownIp;
    }

    public void setmLastKnownIp(String lastKnownIp) {
        this.mLastKnownIp = lastKnownIp;
    }

    public String getmSerial() {
        return mSerial;
    }

    public void setmSerial(String serial) {
        this.mSerial = serial;
    }

}
