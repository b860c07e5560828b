/*
 * Jackson mix-in for one server resource: a nested resource, its type and passphrase settings.
 * Jackson copies the annotations onto UnitConfServerResources and does not run this code.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.UnitConf;

import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfResource;
import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfServerResources;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * The passphrase and type are omitted when null, while passphrase_required is always written
 * because it is primitive.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UnitConfServerResourcesMixinAnnotations extends UnitConfServerResources {

    /**
     * A nested object, mapped through the UnitConfResource mix-in.
     */
    @JsonProperty("resource") private UnitConfResource mResource;
    /**
     * The resource type is kept as free text; nothing here checks its value.
     */
    @JsonProperty("resource_type") private String mResourceType;
    @JsonProperty("passphrase_required") private boolean mPassphraseRequired;
    @JsonProperty("passphrase") private String mPassphrase;

    /**
     * Jackson binds these keys through the model constructor with the same parameter types in this
     * order.
     */
    public UnitConfServerResourcesMixinAnnotations(@JsonProperty("resource") UnitConfResource resource,
                                                   @JsonProperty("resource_type") String resourceType,
                                                   @JsonProperty("passphrase_required") boolean passphraseRequired,
                                                   @JsonProperty("passphrase") String passphrase) {
        mResource = resource;
        mResourceType = resourceType;
        mPassphraseRequired = passphraseRequired;
        mPassphrase = passphrase;
    }
}
