/*
 * Jackson module that attaches a mix-in to VenueConf and to each of its nine nested venue types
 * once the module is registered with an ObjectMapper. Mappings for other types are not touched.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConf;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfAssets;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfBeacons;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfDefaultProfile;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfMobileApp;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfPaConfig;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfProfiles;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfReceiver;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfServers;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * VenueConfAPIMappingModule
 *
 * Module including all mappings for {@link com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConf} objects to/from JSON
 */
public class VenueConfAPIMappingModule extends SimpleModule {
    /**
     * Jackson calls this once, while the module is being registered.
     */
    @Override
    public void setupModule(Module.SetupContext context) {
        // Keeps SimpleModule's own registration step; without it, anything added to this module
        // through its add methods would be ignored.
        super.setupModule(context);

        // Every nested venue type needs its own entry; a mix-in on VenueConf does not reach them.
        context.setMixInAnnotations(VenueConf.class, VenueConfMixinAnnotations.class);

        // Each nested type is listed on its own; a new nested model type needs a line like these
        // before its keys are mapped.
        context.setMixInAnnotations(VenueConfInfrastructure.class, VenueConfInfrastructureMixinAnnotations.class);

        context.setMixInAnnotations(VenueConfDefaultProfile.class, VenueConfDefaultProfileMixinAnnotations.class);

        context.setMixInAnnotations(VenueConfPaConfig.class, VenueConfPaConfigMixinAnnotations.class);

        // Maps the profile list entries.
        context.setMixInAnnotations(VenueConfProfiles.class, VenueConfProfilesMixinAnnotations.class);

        context.setMixInAnnotations(VenueConfMobileApp.class, VenueConfMobileAppMixinAnnotations.class);

        context.setMixInAnnotations(VenueConfReceiver.class, VenueConfReceiverMixinAnnotations.class);

        // Maps the server entries.
        context.setMixInAnnotations(VenueConfServers.class, VenueConfServersMixinAnnotations.class);

        // VenueConfAssets has six string arrays, mapped by VenueConfAssetsMixinAnnotations.
        context.setMixInAnnotations(VenueConfAssets.class, VenueConfAssetsMixinAnnotations.class);

        // Each entry in the beacon list goes through VenueConfBeaconsMixinAnnotations.
        context.setMixInAnnotations(VenueConfBeacons.class, VenueConfBeaconsMixinAnnotations.class);
    }
}
