/*
 * Jackson mix-in that maps the receiver and mobile_app keys onto VenueConfDefaultProfile. Jackson
 * copies these annotations onto the model without running this class.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfDefaultProfile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * The leids of the default receiver and mobile app profiles; same key names as the profile lists.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueConfDefaultProfileMixinAnnotations extends VenueConfDefaultProfile
{
    /**
     * Left out of the output when it is null.
     */
    @JsonProperty("receiver")
    private String mReceiver;

    @JsonProperty("mobile_app")
    private String mMobileApp;

    /**
     * Both parameters are String, so swapping the two keys would silently swap the receiver and
     * mobile app profiles.
     */
    public VenueConfDefaultProfileMixinAnnotations(@JsonProperty("receiver") String receiver,
                                                   @JsonProperty("mobile_app") String mobileApp)
    {
        super();

        this.mReceiver = receiver;
        this.mMobileApp = mobileApp;
    }
}
