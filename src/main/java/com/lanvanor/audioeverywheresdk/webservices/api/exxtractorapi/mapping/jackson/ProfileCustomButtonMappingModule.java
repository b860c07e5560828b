/*
 * Standalone Jackson module binding ProfileCustomButton to its mix-in, the same pair
 * ProfileAPIMappingModule registers, so a mapper can map custom buttons without the full profile
 * module.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileCustomButton;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class ProfileCustomButtonMappingModule extends SimpleModule{
    @Override
    public void setupModule(Module.SetupContext setupContext){
        super.setupModule(setupContext);
        setupContext.setMixInAnnotations(ProfileCustomButton.class, ProfileCustomButtonMixinAnnotations.class);
    }
}
