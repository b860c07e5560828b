/*
 * Top-level venue configuration bean with three nested objects (mInfrastructure, mDefaultProfile,
 * mPaConfig) and four strings: mLeControlVersion, mVenueLeid, mVenueName and mVenuePassphrase.
 * Reads and writes go through get/set pairs. toString concatenates the nested objects, which Java
 * renders through their own toString or as null when unset.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

public class VenueConf {
    private VenueConfInfrastructure mInfrastructure;
    private VenueConfDefaultProfile mDefaultProfile;
    private VenueConfPaConfig mPaConfig;
    private String mLeControlVersion;
    private String mVenueLeid;
    private String mVenueName;
    private String mVenuePassphrase;

    /**
     * Only the four strings get "" defaults. mInfrastructure, mDefaultProfile and mPaConfig stay
     * null, so callers of their getters must check for null before reaching into them.
     */
    public VenueConf() {
        mLeControlVersion = "";
        mVenueLeid = "";
        mVenueName = "";
        mVenuePassphrase = "";
    }

    /**
     * Takes the fields in declaration order and stores each reference as given, so a nested object
     * passed here is shared with the caller rather than copied.
     */
    public VenueConf(VenueConfInfrastructure mInfrastructure,
                     VenueConfDefaultProfile mDefaultProfile,
                     VenueConfPaConfig mPaConfig,
                     String mLeControlVersion,
                     String mVenueLeid,
                     String mVenueName,
                     String mVenuePassphrase) {
        this.mInfrastructure = mInfrastructure;
        this.mDefaultProfile = mDefaultProfile;
        this.mPaConfig = mPaConfig;
        this.mLeControlVersion = mLeControlVersion;
        this.mVenueLeid = mVenueLeid;
        this.mVenueName = mVenueName;
        this.mVenuePassphrase = mVenuePassphrase;
    }

    /**
     * Nests the three objects' text inside the braces; after the no-argument constructor the
     * output begins VenueConf{mInfrastructure=null, mDefaultProfile=null, mPaConfig=null,
     * mLeControlVersion=''.
     */
    @Override
    public String toString() {
        return "VenueConf{" +
                "mInfrastructure=" + mInfrastructure +
                ", mDefaultProfile=" + mDefaultProfile +
                ", mPaConfig=" + mPaConfig +
                ", mLeControlVersion='" + mLeControlVersion + '\'' +
                ", mVenueLeid='" + mVenueLeid + '\'' +
                ", mVenueName='" + mVenueName + '\'' +
                ", mVenuePassphrase='" + mVenuePassphrase + '\'' +
                '}';
    }

    public VenueConfInfrastructure getmInfrastructure() {
        return mInfrastructure;
    }

    public void setmInfrastructure(VenueConfInfrastructure mInfrastructure) {
        this.mInfrastructure = mInfrastructure;
    }

    public VenueConfDefaultProfile getmDefaultProfile() {
        return mDefaultProfile;
    }

    public void setmDefaultProfile(VenueConfDefaultProfile mDefaultProfile) {
        this.mDefaultProfile = mDefaultProfile;
    }

    public VenueConfPaConfig getmPaConfig() {
        return mPaConfig;
    }

    public void setmPaConfig(VenueConfPaConfig mPaConfig) {
        this.mPaConfig = mPaConfig;
    }

    public String getmLeControlVersion() {
        return mLeControlVersion;
    }

    public void setmLeControlVersion(String mLeControlVersion) {
        this.mLeControlVersion = mLeControlVersion;
    }

    public String getmVenueLeid() {
        return mVenueLeid;
    }

    public void setmVenueLeid(String mVenueLeid) {
        this.mVenueLeid = mVenueLeid;
    }

    public String getmVenueName() {
        return mVenueName;
    }

    public void setmVenueName(String mVenueName) {
        this.mVenueName = mVenueName;
    }

    public String getmVenuePassphrase() {
        return mVenuePassphrase;
    }

    public void setmVenuePassphrase(String mVenuePassphrase) {
        this.mVenuePassphrase = mVenuePassphrase;
    }
}
