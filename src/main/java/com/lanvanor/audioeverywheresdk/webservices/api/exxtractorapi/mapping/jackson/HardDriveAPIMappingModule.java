/*
 * Jackson module that, after the base SimpleModule setup, attaches HardDriveMixInAnnotations to
 * HardDrive, so hard-drive JSON uses the keys "total", "used" and "free".
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.HardDrive;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class HardDriveAPIMappingModule extends SimpleModule {

    @Override
    public void setupModule(Module.SetupContext context) {
        super.setupModule(context);
        context.setMixInAnnotations(HardDrive.class, HardDriveMixInAnnotations.class);
    }
}
