/*
 * Maps one receiver profile entry between JSON and VenueConfReceiver, using the same five keys as
 * the mobile-app entry: leid, version, name, passphrase_required and passphrase.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfReceiver;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Default inclusion defers to the mapper's configuration instead of always omitting nulls.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.DEFAULT_INCLUSION)
public class VenueConfReceiverMixinAnnotations extends VenueConfReceiver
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
     * Missing version or passphrase_required keys reach these primitive parameters as 0 and false,
     * so a receiver with no version looks the same as one with version 0.
     */
    public VenueConfReceiverMixinAnnotations(@JsonProperty("leid") String leid,
                                              @JsonProperty("version") int version,
                                              @JsonProperty("name") String name,
                                              @JsonProperty("passphrase_required") boolean passphraseRequired,
                                              @JsonProperty("passphrase") String passphrase)
    {
        super();

        this.mLeid = leid;
        this.mVersion = version;
        this.mName = name;
        this.mPassphraseRequired = passphraseRequired;
        this.mPassphrase = passphrase;
    }
}
