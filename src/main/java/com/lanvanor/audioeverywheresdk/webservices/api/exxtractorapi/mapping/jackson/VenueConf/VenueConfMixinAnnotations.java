/*
 * Jackson-annotated subclass of VenueConf that maps a venue configuration document to and from
 * JSON. Each nested section and string field is bound to a snake_case key, and a property-based
 * constructor lets Jackson build the object in one step from those keys. The infrastructure,
 * default profile and PA config sections are read with whatever mappings their own types carry.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConf;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfDefaultProfile;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfPaConfig;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * NON_NULL drops every null property when writing, so a venue with no passphrase produces JSON
 * with no venue_passphrase key instead of a null value.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueConfMixinAnnotations extends VenueConf
{
    @JsonProperty("infrastructure")
    private VenueConfInfrastructure mInfrastructure;

    @JsonProperty("default_profile")
    private VenueConfDefaultProfile mDefaultProfile;

    @JsonProperty("pa_config")
    private VenueConfPaConfig mPaConfig;

    @JsonProperty("le_control_version")
    private String mLeControlVersion;

    @JsonProperty("venue_leid")
    private String mVenueLeid;

    @JsonProperty("venue_name")
    private String mVenueName;

    @JsonProperty("venue_passphrase")
    private String mVenuePassphrase;

    /**
     * Jackson uses this constructor as the creator and matches incoming keys by these parameter
     * names, so each one must equal the matching field annotation above; a key absent from the
     * JSON arrives as null.
     */
    public VenueConfMixinAnnotations(@JsonProperty("infrastructure") VenueConfInfrastructure infrastructure,
                                     @JsonProperty("default_profile") VenueConfDefaultProfile defaultProfile,
                                     @JsonProperty("pa_config") VenueConfPaConfig paConfig,
                                     @JsonProperty("le_control_version") String leControlVersion,
                                     @JsonProperty("venue_leid") String venueLeid,
                                     @JsonProperty("venue_name") String venueName,
                                     @JsonProperty("venue_passphrase") String venuePassphrase)
    {
        super();

        this.mInfrastructure = infrastructure;
        this.mDefaultProfile = defaultProfile;
        this.mPaConfig = paConfig;
        this.mLeControlVersion = leControlVersion;
        this.mVenueLeid = venueLeid;
        this.mVenueName = venueName;
        this.mVenuePassphrase = venuePassphrase;
    }
}
