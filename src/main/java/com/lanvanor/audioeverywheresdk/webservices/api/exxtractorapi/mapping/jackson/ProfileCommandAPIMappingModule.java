/*
 * Standalone Jackson module binding only ProfileCommand to its mix-in; ProfileAPIMappingModule
 * binds the same pair, so registering both gives ProfileCommand the same mapping as either alone.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileCommand;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class ProfileCommandAPIMappingModule extends SimpleModule {

    @Override
    public void setupModule(Module.SetupContext context) {
        super.setupModule(context);
        context.setMixInAnnotations(ProfileCommand.class, ProfileCommandMixinAnnotations.class);

    }
}
