/*
 * Binds the master_server and master_channel JSON keys, writes only the non-null ones, and builds
 * instances through the annotated two-argument constructor.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfDefaultProfile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueConfPaConfigMixinAnnotations extends VenueConfDefaultProfile
{
    @JsonProperty("master_server")
    private String mMasterServer;

    @JsonProperty("master_channel")
    private String mMasterChannel;

    /**
     * If either key is missing from the input, the matching field stays null, and NON_NULL then
     * keeps it out of any JSON written back.
     */
    public VenueConfPaConfigMixinAnnotations(@JsonProperty("master_server") String masterServer,
                                             @JsonProperty("master_channel") String masterChannel)
    {
        super();

        this.mMasterServer = masterServer;
        this.mMasterChannel = masterChannel;
    }
}
