/*
 * Jackson mapping for the infrastructure part of a venue configuration. Each private field is
 * bound to a JSON key by @JsonProperty, and the constructor's parameters carry the same keys, so
 * Jackson can build an instance from JSON by passing each key's value in. In this class the fields
 * are set only by that constructor, and the superclass gets its no-argument constructor.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfAssets;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfBeacons;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfProfiles;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfServers;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.HashMap;

/**
 * Null members are omitted on output. operators is a plain string-to-string JSON object.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueConfInfrastructureMixinAnnotations extends VenueConfInfrastructure
{
    @JsonProperty("assets")
    private VenueConfAssets mAssets;

    @JsonProperty("beacons")
    private VenueConfBeacons[] mBeacons;

    @JsonProperty("profiles")
    private VenueConfProfiles mProfiles;

    @JsonProperty("servers")
    private VenueConfServers[] mServers;

    @JsonProperty("operators")
    private HashMap<String, String> mOperators;

    /**
     * Beacons and servers are JSON arrays, while assets and profiles are single objects. A key
     * missing from the input comes in as null and is then left out when the object is written
     * back.
     */
    public VenueConfInfrastructureMixinAnnotations(@JsonProperty("assets") VenueConfAssets assets,
                                                   @JsonProperty("beacons") VenueConfBeacons[] beacons,
                                                   @JsonProperty("profiles") VenueConfProfiles profiles,
                                                   @JsonProperty("servers") VenueConfServers[] servers,
                                                   @JsonProperty("operators") HashMap<String, String> operators)
    {
        super();

        this.mAssets = assets;
        this.mBeacons = beacons;
        this.mProfiles = profiles;
        this.mServers = servers;
        this.mOperators = operators;
    }
}
