/*
 * Describes one source entry by a tag, a type string and a nested ProfileResource;
 * ProfileAudioOptions holds an array of them.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileSources {
    private String mTag;
    private String mType;
    private ProfileResource mResource;

    /**
     * Tag and type start empty and mResource gets a default ProfileResource, so a fresh entry
     * prints its resource in full rather than null.
     */
    public ProfileSources() {
        this.mTag = "";
        this.mType = "";
        this.mResource = new ProfileResource();
    }

    public ProfileSources(String mTag, String mType, ProfileResource mResource) {
        this.mTag = mTag;
        this.mType = mType;
        this.mResource = mResource;
    }

    @Override
    public String toString() {
        // A null mResource prints as "null".
        return "{" +
                ", mTag='" + mTag + '\'' +
                ", mType=" + mType +
                ", mResource=" + mResource +
                '}';
    }

    public String getmTag() {
        return mTag;
    }

    public void setmTag(String mTag) {
        this.mTag = mTag;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public ProfileResource getmResource() {
        return mResource;
    }

    /**
     * Stores the reference as given, and getmResource returns that same object, so changes made to
     * it through either side show here.
     */
    public void setmResource(ProfileResource mResource) {
        this.mResource = mResource;
    }
}
