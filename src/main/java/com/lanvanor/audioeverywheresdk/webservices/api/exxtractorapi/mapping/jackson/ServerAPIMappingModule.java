/*
 * Jackson module that attaches ServerMixInAnnotations to Server when an ObjectMapper registers it.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Server;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class ServerAPIMappingModule extends SimpleModule {

    @Override
    public void setupModule (Module.SetupContext context) {

        // Runs the base setup first, so anything added to this SimpleModule is also registered.
        super.setupModule(context);

        context.setMixInAnnotations(Server.class, ServerMixInAnnotations.class);

    }

}
