/*
 * Jackson module that, once registered on an ObjectMapper, attaches the annotations of
 * LogFileMixInAnnotations to LogFile so the mix-in decides how LogFile maps to JSON.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.LogFile;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class LogFileAPIMappingModule extends SimpleModule {
    @Override
    public void setupModule(Module.SetupContext context) {
        super.setupModule(context);
        context.setMixInAnnotations(LogFile.class, LogFileMixInAnnotations.class);
    }
}
