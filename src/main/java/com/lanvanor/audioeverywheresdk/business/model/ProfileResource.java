/*
 * Identifies a resource by a serial number string and an integer resource id; each ProfileSources
 * holds one.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileResource {

    private String mSerialNumber;
    private int mResourceId;

    /**
     * Defaults to an empty serial number and id 0, which is what a ProfileSources built without
     * arguments carries.
     */
    public ProfileResource() {
        this.mSerialNumber = "";
        this.mResourceId = 0;
    }

    public ProfileResource(String mSerialNumber, int mResourceId) {
        this.mSerialNumber = mSerialNumber;
        this.mResourceId = mResourceId;
    }

    /**
     * resource_id is quoted like a string, so id 7 prints as resource_id='7'.
     */
    @Override
    public String toString() {
        return "ProfileResource{" +
                "serial_number='" + mSerialNumber + '\'' +
                ", resource_id='" + mResourceId + '\'' +
                '}';
    }

    public String getmSerialNumber() {
        return mSerialNumber;
    }

    public void setmSerialNumber(String mSerialNumber) {
        this.mSerialNumber = mSerialNumber;
    }

    public int getmResourceId() {
        return mResourceId;
    }

    public void setmResourceId(int mResourceId) {
        this.mResourceId = mResourceId;
    }
}
