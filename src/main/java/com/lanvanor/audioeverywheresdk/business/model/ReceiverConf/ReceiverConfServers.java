/*
 * Records one server's serial number together with its last known IP.
 * ReceiverConfInfrastructure.getServerIpById matches on the serial number and returns the IP.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

public class ReceiverConfServers {
    private String mSerialNumber;
    private String mLastKnownIp;

    /**
     * Both fields start empty rather than null. The serial number must be non-null for the
     * lookup's equals call, and an empty one is.
     */
    public ReceiverConfServers() {
        mSerialNumber = "";
        mLastKnownIp = "";
    }

    public ReceiverConfServers(String mSerialNumber, String mLastKnownIp) {
        this.mSerialNumber = mSerialNumber;
        this.mLastKnownIp = mLastKnownIp;
    }

    @Override
    public String toString() {
        return "ReceiverConfServers{" +
                "mSerialNumber=" + mSerialNumber +
                "mLastKnownIp=" + mLastKnownIp +
                '}';
    }

    //<editor-fold desc="Getter && Setter">
    public String getmSerialNumber() {
        return mSerialNumber;
    }

    public void setmSerialNumber(String mSerialNumber) {
        this.mSerialNumber = mSerialNumber;
    }

    public String getmLastKnownIp() {
        return mLastKnownIp;
    }

    public void setmLastKnownIp(String mLastKnownIp) {
        this.mLastKnownIp = mLastKnownIp;
    }
    //</editor-fold>
}
