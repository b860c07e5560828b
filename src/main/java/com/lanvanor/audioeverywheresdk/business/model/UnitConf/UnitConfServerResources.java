/*
 * Pairs one UnitConfResource with a resource type string and passphrase settings; UnitConf holds
 * an array of these. toString nests the resource's own toString inside its output.
 */
package com.lanvanor.audioeverywheresdk.business.model.UnitConf;

public class UnitConfServerResources {

    /**
     * The no-argument constructor does not set this, so it stays null there and toString prints
     * mResource=null.
     */
    private UnitConfResource mResource;
    private String mResourceType;
    /**
     * Stored separately from mPassphrase. No method here checks one against the other, so a true
     * flag with an empty passphrase is accepted.
     */
    private boolean mPassphraseRequired;
    private String mPassphrase;

    public UnitConfServerResources() {
        mResourceType = "";
        mPassphraseRequired = false;
        mPassphrase = "";
    }

    /**
     * Arguments are stored as given, so a null mResourceType or mPassphrase prints as 'null' in
     * quotes.
     */
    public UnitConfServerResources(UnitConfResource mResource, String mResourceType, boolean mPassphraseRequired, String mPassphrase) {
        this.mResource = mResource;
        this.mResourceType = mResourceType;
        this.mPassphraseRequired = mPassphraseRequired;
        this.mPassphrase = mPassphrase;
    }

    @Override
    public String toString() {
        return "UnitConfServerResources{" +
                "mResource=" + mResource +
                ", mResourceType='" + mResourceType + '\'' +
                ", mPassphraseRequired=" + mPassphraseRequired +
                ", mPassphrase='" + mPassphrase + '\'' +
                '}';
    }

    public UnitConfResource getmResource() {
        return mResource;
    }

    public void setmResource(UnitConfResource mResource) {
        this.mResource = mResource;
    }

    public String getmResourceType() {
        return mResourceType;
    }

    public void setmResourceType(String mResourceType) {
        this.mResourceType = mResourceType;
    }

    public boolean ismPassphraseRequired() {
        return mPassphraseRequired;
    }

    public void setmPassphraseRequired(boolean mPassphraseRequired) {
        this.mPassphraseRequired = mPassphraseRequired;
    }

    public String getmPassphrase() {
        return mPassphrase;
    }

    public void setmPassphrase(String mPassphrase) {
        this.mPassphrase = mPassphrase;
    }
}
