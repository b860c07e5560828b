/*
 * Jackson mix-in that gives AudioChannel its JSON key names; ChannelInfoAPIMappingModule attaches
 * it, and Jackson copies each annotation onto the AudioChannel method with the same signature.
 * Each getter and setter pair shares one key, so a channel that is written out reads back into the
 * same properties, and null properties are omitted on write. Besides the current keys, it binds
 * older key names to protected legacy setters, so AudioChannel can read both shapes of channel
 * object.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
abstract class AudioChannelMixInAnnotations extends AudioChannel {


    /**
     * The wire name is "number", not channelNumber; if the key changes on only the getter or only
     * the setter, JSON written by the mapper can no longer be read back.
     */
    @Override
    @JsonProperty("number")
    abstract public String getChannelNumber();

    @Override
    @JsonProperty("number")
    abstract public AudioChannel setChannelNumber(String channelNumber);

    @Override
    @JsonProperty("port")
    abstract public String getPort();

    @Override
    @JsonProperty("port")
    abstract public AudioChannel setPort(String udpPort);

    @Override
    @JsonProperty("title")
    abstract public String getTitle();

    @Override
    @JsonProperty("title")
    abstract public AudioChannel setTitle(String title);

    @Override
    @JsonProperty("description")
    abstract public String getDescription();

    @Override
    @JsonProperty("description")
    abstract public AudioChannel setDescription(String description);

    @Override
    @JsonProperty("backgroundColor")
    abstract public String getBackgroundColor();


    @Override
    @JsonProperty("backgroundColor")
    abstract public AudioChannel setBackgroundColor(String backgroundColor);

    @Override
    @JsonProperty("imageUrl")
    abstract public String getImageUrl();


    @Override
    @JsonProperty("imageUrl")
    abstract public AudioChannel setImageUrl(String imageUrl);

    @Override
    @JsonProperty("playingImageUrl")
    abstract public String getPlayingImageUrl();


    @Override
    @JsonProperty("playingImageUrl")
    abstract public AudioChannel setPlayingImageUrl(String playingImageUrl);

    @Override
    @JsonProperty("isPA")
    abstract public Boolean getIsPa();

    @Override
    @JsonProperty("isPA")
    abstract public AudioChannel setIsPa(Boolean isPa);

    @Override
    @JsonProperty("isAvailable")
    abstract public Boolean getIsAvailable();

    @Override
    @JsonProperty("isAvailable")
    abstract public AudioChannel setIsAvailable(Boolean isAvailable);

    @Override
    @JsonProperty("ipAddress")
    abstract public String getIpAddress();

    @Override
    @JsonProperty("ipAddress")
    abstract public AudioChannel setIpAddress(String ipAddress);

    @Override
    @JsonProperty("subtitle")
    abstract public String getSubtitle();

    @Override
    @JsonProperty("subtitle")
    abstract public AudioChannel setSubtitle(String subtitle);

    @Override
    @JsonProperty("tag")
    abstract public String getTag();

    @Override
    @JsonProperty("tag")
    abstract public AudioChannel setTag(String tag);

    /**
     * Only the setter is annotated, so "apiVersion" is named for input; this mix-in gives it no
     * output key.
     */
    @Override
    @JsonProperty("apiVersion")
    abstract public AudioChannel setApiVersion(Integer apiVersion);

    /**
     * The legacy keys from here down, such as "channelNum" rather than "number", feed protected
     * setters and have no getter in this mix-in, so they are input-only names.
     */
    @Override
    @JsonProperty("channelNum")
    protected abstract void setLegacyChannelNumber(String channelNumber);

    @Override
    @JsonProperty("channelLabel")
    protected abstract void setLegacyChannelTitle(String channelTitle);

    /**
     * "imageURL" differs from "imageUrl" only in case, and Jackson matches keys case-sensitively
     * by default, so these are two separate inputs.
     */
    @Override
    @JsonProperty("imageURL")
    protected abstract void setLegacyImageURL(String imageURL);

    @Override
    @JsonProperty("largeImageURL")
    protected abstract void setLegacyLargeImageURL(String largeImageUrl);

    @Override
    @JsonProperty("name")
    protected abstract void setLegacyName(String channelName);

    @Override
    @JsonProperty("isPAChannel")
    protected abstract void setLegacyIsPaChannel(Boolean legacyIsPaChannel);

    @Override
    @JsonProperty("gain")
    abstract public Integer getGain();

    @Override
    @JsonProperty("gain")
    abstract public AudioChannel setGain(Integer gain);

}
