package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Stat;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * StatsMappingModule
 *
 * Module including all mappings for {@link Stat} objects to/from JSON
 */
public class StatsMappingModule extends SimpleModule {
    @Override
    public void setupModule(Module.SetupContext context) {
        super.setupModule(context);

        // Stat takes its method annotations from this interface; method names and signatures must
        // equal Stat's getter and setter exactly.
        context.setMixInAnnotations(Stat.class, StatMixinAnnotations.class);
    }
}
