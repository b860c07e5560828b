/*
 * Standalone Jackson module binding only ProfileAutomations to its mix-in; it lets a mapper handle
 * automations without registering ProfileAPIMappingModule, which binds the same pair among many
 * others.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileAutomations;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class ProfileAutomationAPIMappingModule extends SimpleModule {

    @Override
    public void setupModule(Module.SetupContext context) {

        super.setupModule(context);
        context.setMixInAnnotations(ProfileAutomations.class, ProfileAutomationsMixinAnnotations.class);
    }
}
