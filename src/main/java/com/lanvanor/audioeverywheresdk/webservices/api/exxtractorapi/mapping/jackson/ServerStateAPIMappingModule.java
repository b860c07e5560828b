/*
 * Registers the ServerState mix-in, so a mapper with this module installed reads and writes
 * ServerState's state value under the JSON key state.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ServerState;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * ServerStateAPIMappingModule
 *
 * Module including all mappings for {@link ServerState} objects to/from JSON
 */
public class ServerStateAPIMappingModule extends SimpleModule {
    @Override
    public void setupModule(Module.SetupContext context) {
        // Keeps SimpleModule's own registrations before adding the mix-in.
        super.setupModule(context);

        context.setMixInAnnotations(ServerState.class, ServerStateMixInAnnotations.class);
    }
}
