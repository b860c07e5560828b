/*
 * Jackson module that, once registered on an ObjectMapper, attaches mix-ins to AudioChannel,
 * CustomButton, Schedule, AudioChannelInfo and CustomButtonChannelInfo.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannelInfo;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.CustomButtonChannelInfo;
import com.lanvanor.audioeverywheresdk.business.model.Schedule;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class ChannelInfoAPIMappingModule extends SimpleModule {

    @Override
    public void setupModule(Module.SetupContext context) {
        // The SimpleModule setup runs first, so any serializers, deserializers or other items
        // added to this module stay registered alongside the mix-ins.
        super.setupModule(context);
        context.setMixInAnnotations(AudioChannel.class, AudioChannelMixInAnnotations.class);
        context.setMixInAnnotations(CustomButton.class, CustomButtonMixinAnnotations.class);
        context.setMixInAnnotations(Schedule.class, ScheduleMixinAnnotations.class);
        context.setMixInAnnotations(AudioChannelInfo.class, AudioChannelInfoMixinAnnotations.class);
        // Both wrapper types use the key "channelInfo" for their list, so the target type
        // requested from the mapper decides whether the elements become AudioChannel or
        // CustomButton.
        context.setMixInAnnotations(CustomButtonChannelInfo.class,
                CustomButtonChannelInfoMixinAnnotations.class);
    }

}
