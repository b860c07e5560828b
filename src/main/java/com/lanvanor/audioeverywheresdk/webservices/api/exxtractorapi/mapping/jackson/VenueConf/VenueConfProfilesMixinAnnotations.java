/*
 * Maps the profiles section, which holds two arrays: receiver entries and mobile-app entries, with
 * each element read as its own model type. Instances come from the annotated constructor, and null
 * arrays are left out when serializing.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfMobileApp;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfProfiles;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfReceiver;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueConfProfilesMixinAnnotations extends VenueConfProfiles
{
    @JsonProperty("receiver")
    private VenueConfReceiver[] mReceiver;

    @JsonProperty("mobile_app")
    private VenueConfMobileApp[] mMobileApp;

    /**
     * The arrays are stored as given; an absent key yields a null field, not an empty array.
     */
    public VenueConfProfilesMixinAnnotations(@JsonProperty("receiver") VenueConfReceiver[] receiver,
                                             @JsonProperty("mobile_app") VenueConfMobileApp[] mobileApp)
    {
        super();

        this.mReceiver = receiver;
        this.mMobileApp = mobileApp;
    }
}
