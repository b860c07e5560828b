/*
 * Jackson mix-in that binds serial_number and resource_id on the resource model and declares the
 * two-argument creator used to build it from JSON.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileResource;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileResourceMixinAnnotations extends ProfileResource {

    @JsonProperty("serial_number")
    private String mSerialNumber;

    /**
     * Primitive, so it is always serialized, even when zero.
     */
    @JsonProperty("resource_id")
    private int mResourceId;

    public ProfileResourceMixinAnnotations (@JsonProperty("serial_number") String serialNumber,
                                 @JsonProperty("resource_id") int resourceId) {

        mSerialNumber = serialNumber;
        mResourceId = resourceId;

    }

}
