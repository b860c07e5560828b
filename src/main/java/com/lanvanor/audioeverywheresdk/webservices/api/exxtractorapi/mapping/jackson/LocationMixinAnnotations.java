/*
 * Mix-in for Location that maps "welcomeAd", "skin" and "detail" onto fields named as here and
 * onto a three-argument creator; it does not extend Location, since Jackson only copies
 * annotations from it.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Advertisement;
import com.lanvanor.audioeverywheresdk.business.model.Skin;
import com.lanvanor.audioeverywheresdk.business.model.VenueDetail;
import com.fasterxml.jackson.annotation.JsonProperty;

public class LocationMixinAnnotations {

    @JsonProperty("welcomeAd")
    private Advertisement mCurrentAdvertisement;
    @JsonProperty("skin")
    private Skin mCurrentSkin;
    @JsonProperty("detail")
    private VenueDetail mVenueDetail;

    /**
     * Jackson uses Location's matching (Advertisement, Skin, VenueDetail) constructor; these
     * assignments run only if this class is itself instantiated.
     */
    public LocationMixinAnnotations(@JsonProperty("welcomeAd") Advertisement advertisement,
            @JsonProperty("skin") Skin skin,
            @JsonProperty("detail") VenueDetail venueDetail) {
        super();
        mCurrentAdvertisement = advertisement;
        mCurrentSkin = skin;
        mVenueDetail = venueDetail;
    }

}
