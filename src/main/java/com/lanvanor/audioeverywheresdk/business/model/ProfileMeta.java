/*
 * Carries a profile's descriptive metadata as plain mutable fields with no validation: a venue
 * name, a profile name, an integer version and an identifier string.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileMeta {

    private String mVenueName;
    private String mProfileName;
    private int mProfileVersion;
    private String mProfileLeid;

    /**
     * Leaves the three Strings null and mProfileVersion at 0, the int default.
     */
    public ProfileMeta() {
    }

    public ProfileMeta(String mVenueName, String mProfileName, int mProfileVersion, String mProfileLeid) {
        this.mVenueName = mVenueName;
        this.mProfileName = mProfileName;
        this.mProfileVersion = mProfileVersion;
        this.mProfileLeid = mProfileLeid;
    }

    /**
     * Prints mProfileVersion wrapped in single quotes like the strings, so version 3 appears as
     * mProfileVersion='3'.
     */
    @Override
    public String toString() {
        return "ProfileMeta{" +
                "mVenueName='" + mVenueName + '\'' +
                ", mProfileName='" + mProfileName + '\'' +
                ", mProfileVersion='" + mProfileVersion + '\'' +
                ", mProfileLeid='" + mProfileLeid + '\'' +
                '}';
    }

    public String getmVenueName() {
        return mVenueName;
    }

    public void setmVenueName(String mVenueName) {
        this.mVenueName = mVenueName;
    }

    public String getmProfileName() {
        return mProfileName;
    }

    public void setmProfileName(String mProfileName) {
        this.mProfileName = mProfileName;
    }

    /**
     * Returned as a primitive int, so it is never null. A no-argument instance reports 0 until a
     * setter runs.
     */
    public int getmProfileVersion() {
        return mProfileVersion;
    }

    public void setmProfileVersion(int mProfileVersion) {
        this.mProfileVersion = mProfileVersion;
    }

    public String getmProfileLeid() {
        return mProfileLeid;
    }

    public void setmProfileLeid(String mProfileLeid) {
        this.mProfileLeid = mProfileLeid;
    }
}
