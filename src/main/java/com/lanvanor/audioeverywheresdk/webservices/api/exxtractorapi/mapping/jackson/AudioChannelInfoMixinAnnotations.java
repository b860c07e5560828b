/*
 * Jackson mix-in that binds AudioChannelInfo's audio channel list to the JSON key "channelInfo"
 * for both reading and writing.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannelInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public abstract class AudioChannelInfoMixinAnnotations extends AudioChannelInfo {

    @Override
    @JsonProperty("channelInfo")
    public abstract List<AudioChannel> getAudioChannels();

    @Override
    @JsonProperty("channelInfo")
    public abstract void setAudioChannels(List<AudioChannel> audioChannelList);

}
