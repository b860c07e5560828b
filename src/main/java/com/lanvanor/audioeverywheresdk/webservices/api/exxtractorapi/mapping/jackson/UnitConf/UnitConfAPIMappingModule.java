package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.UnitConf;

import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConf;
import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfNetwork;
import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfResource;
import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfServerResources;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * UnitConfAPIMappingModule
 *
 * Module including all mappings for {@link com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConf} objects to/from JSON
 */
public class UnitConfAPIMappingModule extends SimpleModule {
    @Override
    public void setupModule(Module.SetupContext context) {
        super.setupModule(context);

        // The nested types need their own entries; a mix-in on UnitConf does not reach them.
        context.setMixInAnnotations(UnitConf.class, UnitConfMixinAnnotations.class);

        context.setMixInAnnotations(UnitConfNetwork.class, UnitConfNetworkMixinAnnotations.class);

        context.setMixInAnnotations(UnitConfServerResources.class, UnitConfServerResourcesMixinAnnotations.class);

        context.setMixInAnnotations(UnitConfResource.class, UnitConfResourceMixinAnnotations.class);
    }
}
