/*
 * Pairs a server's serial number with its last known IP; ProfileInfrastructure.getServerIpById
 * searches these by serial number.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileServer {

    private String mLastKnownIp;
    private String mSerialNumber;

    /**
     * Leaves both fields null. A server left without a serial number makes getServerIpById throw
     * when the search reaches this entry.
     */
    public ProfileServer() {
    }

    public ProfileServer(String mLastKnownIp, String mSerialNumber) {
        this.mLastKnownIp = mLastKnownIp;
        this.mSerialNumber = mSerialNumber;
    }

    @Override
    public String toString() {
        return "ProfileServer{" +
                "last_known_ip='" + mLastKnownIp + '\'' +
                ", serial_number='" + mSerialNumber + '\'' +
                '}';
    }

    public String getmLastKnownIp() {
        return mLastKnownIp;
    }

    public void setmLastKnownIp(String mLastKnownIp) {
        this.mLastKnownIp = mLastKnownIp;
    }

    public String getmSerialNumber() {
        return mSerialNumber;
    }

    public void setmSerialNumber(String mSerialNumber) {
        this.mSerialNumber = mSerialNumber;
    }
}
