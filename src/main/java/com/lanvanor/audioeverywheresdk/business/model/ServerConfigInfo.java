/*
 * Groups values reported for a server (PA mode, serial number, debug level, version and a
 * HardDrive record) in a mutable holder. No constructor sets defaults, so the strings and the
 * HardDrive reference stay null and the debug level stays 0 until the setters run.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ServerConfigInfo {

    private String mPaMode;
    private String mSerialNumber;
    private int mDebugLevel;
    private String mVersion;
    private HardDrive mHardDriveInfo;

    public String getPaMode() {
        return mPaMode;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public int getDebugLevel() {
        return mDebugLevel;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    public void setPaMode(String paMode) {
        this.mPaMode = paMode;
    }

    public void setSerialNumber(String serialNumber) {
        this.mSerialNumber = serialNumber;
    }

    public void setDebugLevel(int debugLevel) {
        this.mDebugLevel = debugLevel;
    }

    public HardDrive getHardDriveInfo() {
        return mHardDriveInfo;
    }

    public void setHardDriveInfo(HardDrive hardDrive) {
        this.mHardDriveInfo = hardDrive;
    }
}
