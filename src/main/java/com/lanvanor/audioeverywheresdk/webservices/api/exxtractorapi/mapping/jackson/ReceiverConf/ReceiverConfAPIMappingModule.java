/*
 * Registers Jackson mix-ins so the ReceiverConf model and each of its nested types are read and
 * written with the JSON keys and null-handling rules declared on the matching *MixinAnnotations
 * class. Jackson calls setupModule once, when the module is registered on an ObjectMapper. Each
 * setMixInAnnotations call pairs a model class with the class whose annotations it borrows, so the
 * model classes need not be annotated themselves. The mappings take effect only on a mapper that
 * has this module registered before it reads or writes.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConf;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfAudioOptions;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfAutomations;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfCommands;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfMeta;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfResource;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfServers;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfSettings;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfSources;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * ReceiverConfAPIMappingModule
 *
 * Module including all mappings for {@link com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConf} objects to/from JSON
 */
public class ReceiverConfAPIMappingModule extends SimpleModule {
    @Override
    public void setupModule(Module.SetupContext context) {
        // Runs SimpleModule's own setup first, so anything added through its registration methods
        // is still installed alongside the mix-ins below.
        super.setupModule(context);

        // This is the top-level mix-in. Nested values such as audio options, automations and meta
        // get their JSON names only if their own mix-ins below are also registered.
        context.setMixInAnnotations(ReceiverConf.class, ReceiverConfMixinAnnotations.class);

        context.setMixInAnnotations(ReceiverConfAudioOptions.class, ReceiverConfAudioOptionsMixinAnnotations.class);

        context.setMixInAnnotations(ReceiverConfAutomations.class, ReceiverConfAutomationsMixinAnnotations.class);

        context.setMixInAnnotations(ReceiverConfCommands.class, ReceiverConfCommandsMixinAnnotations.class);

        context.setMixInAnnotations(ReceiverConfInfrastructure.class, ReceiverConfInfrastructureMixinAnnotations.class);

        context.setMixInAnnotations(ReceiverConfMeta.class, ReceiverConfMetaMixinAnnotations.class);

        context.setMixInAnnotations(ReceiverConfResource.class, ReceiverConfResourceMixinAnnotations.class);

        context.setMixInAnnotations(ReceiverConfSources.class, ReceiverConfSourcesMixinAnnotations.class);

        context.setMixInAnnotations(ReceiverConfServers.class, ReceiverConfServersMixinAnnotations.class);

        context.setMixInAnnotations(ReceiverConfSettings.class, ReceiverConfSettingsMixinAnnotations.class);
    }
}
