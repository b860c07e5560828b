/*
 * Immutable record of a device's manufacturer, build fingerprint and id, fixed at construction.
 * There are no setters, so a changed value needs a new instance.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class DeviceInformation {

    private final String mManufacturer;
    private final String mBuildFingerprint;
    private final String mDeviceId;

    /**
     * Arguments are stored as given, null included.
     */
    public DeviceInformation(String manufacturer, String buildFingerprint, String deviceId) {
        mManufacturer = manufacturer;
        mBuildFingerprint = buildFingerprint;
        mDeviceId = deviceId;
    }

    public String getmManufacturer() {
        return mManufacturer;
    }

    public String getmBuildFingerprint() {
        return mBuildFingerprint;
    }

    public String getmDeviceId() {
        return mDeviceId;
    }
}
