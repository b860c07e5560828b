/*
 * Stores a network name and password pair for a profile, both empty by default, with plain
 * accessors and no validation.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileWifi {

    private String mSsId;
    private String mPass;


    public ProfileWifi() {
        mSsId = "";
        mPass = "";
    }

    public ProfileWifi(String pSsId, String pPass) {
        this.mSsId = pSsId;
        this.mPass = pPass;
    }

    /**
     * Both values are printed as stored; for example, a default instance prints wifi{ssid='',
     * pass='}.
     */
    @Override
    public String toString() {
        return "wifi{" +
                "ssid='" + mSsId + '\'' +
                ", pass='" + mPass + '}';
    }

    public String getmSsId() {
        return mSsId;
    }

    public String getmPass() {
        return mPass;
    }

    public void setmSsId(String mSsId) {
        this.mSsId = mSsId;
    }

    public void setmPass(String mPass) {
        this.mPass = mPass;
    }
}
