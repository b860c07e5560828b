/*
 * Jackson module that, once an ObjectMapper registers it, runs the base SimpleModule setup and
 * then attaches the schedule mix-in to ProfileSchedule, so schedules are read and written with
 * that mix-in's key names.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileSchedule;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class ProfileScheduleAPIMappingModule extends SimpleModule {

    @Override
    public void setupModule(Module.SetupContext setupContext) {

        super.setupModule(setupContext);

        setupContext.setMixInAnnotations(ProfileSchedule.class, ProfileScheduleMixinAnnotations.class);

    }

}
