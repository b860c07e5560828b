/*
 * Registers the User and Token mix-ins together, so installing this module on a mapper gives both
 * types their JSON names in one step.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Token;
import com.lanvanor.audioeverywheresdk.business.model.User;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * UserAPIMappingModule
 *
 * Module including all mappings for {@link User} objects to/from JSON
 */
public class UserAPIMappingModule extends SimpleModule {
    @Override
    public void setupModule(Module.SetupContext context) {
        // Runs SimpleModule's setup first so its own registrations are kept.
        super.setupModule(context);

        context.setMixInAnnotations(User.class, UserMixInAnnotations.class);
        context.setMixInAnnotations(Token.class, TokenMixinAnnotations.class);
    }
}
