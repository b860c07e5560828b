/*
 * Jackson module that attaches mix-in annotations to three playback model types, PlaybackRequest,
 * AudioStreamInformation and DeviceInformation, once registered on an ObjectMapper.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.AudioStreamInformation;
import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class PlaybackAPIMappingModule extends SimpleModule {

    @Override
    public void setupModule(Module.SetupContext context) {
        // Running SimpleModule's own setup first keeps any serializers or deserializers added to
        // this module; each following line binds one target type to its mix-in.
        super.setupModule(context);
        context.setMixInAnnotations(PlaybackRequest.class, PlaybackMixInAnnotations.class);
        context.setMixInAnnotations(AudioStreamInformation.class, AudioStreamMixInAnnotations.class);
        context.setMixInAnnotations(DeviceInformation.class, DeviceInformationMixinAnnotation.class);
    }
}
