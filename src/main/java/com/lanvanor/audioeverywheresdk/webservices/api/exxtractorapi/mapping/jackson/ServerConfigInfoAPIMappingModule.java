/*
 * Jackson module that, while an ObjectMapper registers it, attaches mix-ins to ServerConfigInfo,
 * HardDrive and ServerInfo, so all three use the key names those mix-ins declare.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.HardDrive;
import com.lanvanor.audioeverywheresdk.business.model.ServerConfigInfo;
import com.lanvanor.audioeverywheresdk.business.model.ServerInfo;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * Jackson-mapping for ServerConfigInfo and related objects.
 */
public class ServerConfigInfoAPIMappingModule extends SimpleModule {

    @Override
    public void setupModule (Module.SetupContext context) {

        super.setupModule(context);

        context.setMixInAnnotations(ServerConfigInfo.class, ServerConfigInfoMixInAnnotations.class);
        // HardDrive needs its own mix-in because the config mix-in reads its hardDrive key as a
        // nested HardDrive object.
        context.setMixInAnnotations(HardDrive.class, HardDriveMixInAnnotations.class);
        context.setMixInAnnotations(ServerInfo.class, ServerInfoMixinAnnotations.class);

    }

}
