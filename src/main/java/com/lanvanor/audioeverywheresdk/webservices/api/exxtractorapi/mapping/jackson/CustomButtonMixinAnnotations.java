/*
 * Jackson mix-in that names CustomButton's JSON keys through its setters. Most keys match the
 * property names; the exceptions are "type" for contentType, "schedule" for contentSchedule, and
 * the legacy keys, which feed protected setters so older button objects can also be read.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.Schedule;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class CustomButtonMixinAnnotations extends CustomButton {

    /**
     * The key "type" fills contentType, so renaming this key breaks input that uses the short
     * name.
     */
    @Override
    @JsonProperty("type")
    public abstract CustomButton setContentType(String contentType);

    @Override
    @JsonProperty("id")
    public abstract CustomButton setId(String id);

    @Override
    @JsonProperty("title")
    public abstract CustomButton setTitle(String title);

    @Override
    @JsonProperty("featuredImageUrl")
    public abstract CustomButton setFeaturedImageUrl(String imageUrl);

    @Override
    @JsonProperty("backgroundColor")
    public abstract CustomButton setBackgroundColor(String backgroundColor);

    @Override
    @JsonProperty("description")
    public abstract CustomButton setDescription(String description);

    @Override
    @JsonProperty("moreInfoUrl")
    public abstract CustomButton setMoreInfoUrl(String moreInfoUrl);

    /**
     * The "schedule" value is bound as a Schedule, which ChannelInfoAPIMappingModule also gives a
     * mix-in.
     */
    @Override
    @JsonProperty("schedule")
    public abstract CustomButton setContentSchedule(Schedule contentSchedule);

    @Override
    @JsonProperty("dialogImageUrl")
    public abstract CustomButton setDialogImageUrl(String dialogImage);

    @Override
    @JsonProperty("thumbnailImageUrl")
    public abstract CustomButton setThumbnailImageUrl(String thumbnailImageUrl);

    /**
     * The legacy keys "channelLabel", "channelColor", "channelContent" and "imageURL" go to
     * protected setters with no annotated getters, so they are input-only.
     */
    @Override
    @JsonProperty("channelLabel")
    protected abstract void setLegacyChannelLabel(String legacyChannelLabel);

    @Override
    @JsonProperty("channelColor")
    protected abstract void setLegacyChannelColor(String legacyChannelColor);

    /**
     * Unlike the abstract overrides above, this one and the next have bodies that only call super;
     * as a mix-in, only the annotation is copied onto CustomButton's method with the same
     * signature.
     */
    @Override
    @JsonProperty("channelContent")
    protected void setLegacyChannelContent(String legacyChannelContent) {
        super.setLegacyChannelContent(legacyChannelContent);
    }

    @Override
    @JsonProperty("imageURL")
    protected void setLegacyImageUrl(String legacyImageUrl) {
        super.setLegacyImageUrl(legacyImageUrl);
    }

}
