/*
 * Maps one mobile-app profile entry between JSON and the VenueConfMobileApp model, binding five
 * snake_case keys both to fields and to a property-based creator constructor.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfMobileApp;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Unlike the venue-level class, inclusion follows the mapper's default rule, so null fields may
 * still be written depending on that configuration.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.DEFAULT_INCLUSION)
public class VenueConfMobileAppMixinAnnotations extends VenueConfMobileApp
{
    @JsonProperty("leid")
    private String mLeid;

    @JsonProperty("version")
    private int mVersion;

    @JsonProperty("name")
    private String mName;

    @JsonProperty("passphrase_required")
    private boolean mPassphraseRequired;

    @JsonProperty("passphrase")
    private String mPassphrase;

    /**
     * version and passphrase_required are primitives, so when those keys are missing Jackson
     * passes 0 and false instead of null.
     */
    public VenueConfMobileAppMixinAnnotations(@JsonProperty("leid") String leid,
                                              @JsonProperty("version") int version,
                                              @JsonProperty("name") String name,
                                              @JsonProperty("passphrase_required") boolean isPassphraseRequired,
                                              @JsonProperty("passphrase") String passphrase)
    {
        super();

        this.mLeid = leid;
        this.mVersion = version;
        this.mName = name;
        this.mPassphraseRequired = isPassphraseRequired;
        this.mPassphrase = passphrase;
    }
}
