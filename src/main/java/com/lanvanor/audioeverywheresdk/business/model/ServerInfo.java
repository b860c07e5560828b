/*
 * Describes a server's model, serial number, software version and venue identifier as a mutable
 * holder; the no-argument form starts every field as empty rather than null.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ServerInfo {

    private String mModel;
    private String mSerialNumber;
    private String mServerVersion;
    private String mVenueLEId;


    public ServerInfo() {
        mModel = "";
        mSerialNumber = "";
        mServerVersion = "";
        mVenueLEId = "";
    }

    /**
     * Values are stored without checks, so null can still reach any field through this constructor
     * or a setter.
     */
    public ServerInfo(String pModel, String pSerialNumber, String pServerVersion, String pVenueLEId) {
        this.mModel = pModel;
        this.mSerialNumber = pSerialNumber;
        this.mServerVersion = pServerVersion;
        this.mVenueLEId = pVenueLEId;
    }


    /**
     * Values are printed without quotes, so an empty field shows nothing after its equals sign;
     * for example, a default instance prints mModel=, at the start.
     */
    @Override
    public String toString() {
        return "ServerInfo{" +
                "mModel=" + mModel +
                ", mSerialNumber=" + mSerialNumber +
                ", mServerVersion=" + mServerVersion +
                ", mVenueLEId=" + mVenueLEId +
                '}';
    }

    public String getmModel() {
        return mModel;
    }

    public void setmModel(String mModel) {
        this.mModel = mModel;
    }

    public String getmSerialNumber() {
        return mSerialNumber;
    }

    public void setmSerialNumber(String mSerialNumber) {
        this.mSerialNumber = mSerialNumber;
    }

    public String getmServerVersion() {
        return mServerVersion;
    }

    public void setmServerVersion(String mServerVersion) {
        this.mServerVersion = mServerVersion;
    }

    public String getmVenueLEId() {
        return mVenueLEId;
    }

    public void setmVenueLEId(String mVenueLEId) {
        this.mVenueLEId = mVenueLEId;
    }

}
