/*
 * Carries descriptive metadata for a receiver configuration: venue and profile names, their Leid
 * values, a numeric profile version and a control version string. It has no logic beyond
 * construction, accessors and string output.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

public class ReceiverConfMeta {
    private String mVenueName;
    private String mProfileName;
    /**
     * A primitive int, so it reads as 0 rather than null when it was never set.
     */
    private int mProfileVersion;
    private String mProfileLeid;
    private String mVenueLeid;
    private String mLeControlVersion;

    /**
     * Leaves every string null and mProfileVersion at 0.
     */
    public ReceiverConfMeta() {

    }

    /**
     * Five of the six parameters are Strings, so swapping two of them still compiles. The order is
     * venue name, profile name, version, profile Leid, venue Leid, control version.
     */
    public ReceiverConfMeta(String mVenueName, String mProfileName, int mProfileVersion, String mProfileLeid, String mVenueLeid, String mLeControlVersion) {
        this.mVenueName = mVenueName;
        this.mProfileName = mProfileName;
        this.mProfileVersion = mProfileVersion;
        this.mProfileLeid = mProfileLeid;
        this.mVenueLeid = mVenueLeid;
        this.mLeControlVersion = mLeControlVersion;
    }

    @Override
    public String toString() {
        // Unset strings print as null inside the quotes.
        return "ReceiverConfMeta{" +
                "mVenueName='" + mVenueName + '\'' +
                ", mProfileName='" + mProfileName + '\'' +
                ", mProfileVersion=" + mProfileVersion +
                ", mProfileLeid='" + mProfileLeid + '\'' +
                ", mVenueLeid='" + mVenueLeid + '\'' +
                ", mLeControlVersion='" + mLeControlVersion + '\'' +
                '}';
    }

    //<editor-fold desc="Getter && Setter">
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

    public String getmVenueLeid() {
        return mVenueLeid;
    }

    public void setmVenueLeid(String mVenueLeid) {
        this.mVenueLeid = mVenueLeid;
    }

    public String getmLeControlVersion() {
        return mLeControlVersion;
    }

    public void setmLeControlVersion(String mLeControlVersion) {
        this.mLeControlVersion = mLeControlVersion;
    }
    //</editor-fold>
}
