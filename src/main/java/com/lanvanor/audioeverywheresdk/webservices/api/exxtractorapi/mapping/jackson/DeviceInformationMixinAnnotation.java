/*
 * Jackson mix-in for DeviceInformation: the creator constructor and the three getters share the
 * keys "manufacturer", "buildFingerprint" and "deviceId", so device info that is written out reads
 * back, with nulls omitted.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class DeviceInformationMixinAnnotation extends DeviceInformation {

    public DeviceInformationMixinAnnotation(@JsonProperty("manufacturer") String manufacturer,
            @JsonProperty("buildFingerprint") String buildFingerprint,
            @JsonProperty("deviceId") String deviceId) {
        super(manufacturer, buildFingerprint, deviceId);
    }

    /**
     * Without this annotation, Jackson would derive the key "mManufacturer" from the getter name;
     * the same applies to the two getters below.
     */
    @Override
    @JsonProperty("manufacturer")
    public abstract String getmManufacturer();

    @Override
    @JsonProperty("buildFingerprint")
    public abstract String getmBuildFingerprint();

    @Override
    @JsonProperty("deviceId")
    public abstract String getmDeviceId();
}
