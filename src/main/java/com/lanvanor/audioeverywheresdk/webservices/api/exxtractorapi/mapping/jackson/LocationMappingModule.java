/*
 * Jackson module that attaches mix-ins to Location and to the Advertisement, Skin and VenueDetail
 * types it holds, so a location object and its nested "welcomeAd", "skin" and "detail" values are
 * all mapped.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Advertisement;
import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.business.model.Skin;
import com.lanvanor.audioeverywheresdk.business.model.VenueDetail;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class LocationMappingModule extends SimpleModule {

    @Override
    public void setupModule(Module.SetupContext context) {
        // The base SimpleModule setup runs first, keeping anything else added to this module
        // registered.
        super.setupModule(context);

        context.setMixInAnnotations(Advertisement.class, AdvertisementMixinAnnotations.class);
        context.setMixInAnnotations(Skin.class, SkinMixinAnnotation.class);
        context.setMixInAnnotations(VenueDetail.class, VenueDetailMixinAnnotations.class);
        context.setMixInAnnotations(Location.class, LocationMixinAnnotations.class);
    }

}
