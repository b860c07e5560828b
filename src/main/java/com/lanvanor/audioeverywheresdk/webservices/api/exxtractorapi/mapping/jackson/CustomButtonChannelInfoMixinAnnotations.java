/*
 * Jackson mix-in that reads and writes CustomButtonChannelInfo's button list under "channelInfo",
 * the same key AudioChannelInfo uses, so the key alone does not tell the two apart; nulls are
 * omitted on write.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.CustomButtonChannelInfo;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class CustomButtonChannelInfoMixinAnnotations extends CustomButtonChannelInfo {

    @Override
    @JsonProperty("channelInfo")
    public abstract List<CustomButton> getCustomButtonList();

    @Override
    @JsonProperty("channelInfo")
    public abstract void setCustomButtonList(List<CustomButton> customButtons);

}
