/*
 * Jackson mix-in for AudioStreamInformation that names its four properties and omits nulls on
 * write.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.AudioStreamInformation;
import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
abstract class AudioStreamMixInAnnotations extends AudioStreamInformation {

    /**
     * The class is abstract and serves only as an annotation source, so the empty body does
     * nothing; the annotations select AudioStreamInformation's (String, int, int,
     * DeviceInformation) constructor as creator, with keys that match the getters below.
     */
    protected AudioStreamMixInAnnotations( @JsonProperty("myAppIpAddress") String appIpAddress,
            @JsonProperty("channelNum") int channelNumber,
            @JsonProperty("myAppUdpPort") int udpPort,
            @JsonProperty("deviceInformation") DeviceInformation deviceInformation ) { /* empty */ }

    @Override
    @JsonProperty("myAppIpAddress")
    abstract public String getIpAddress();

    @Override
    @JsonProperty("channelNum")
    abstract public String getChannelNumber();

    @Override
    @JsonProperty("myAppUdpPort")
    abstract public int getUdpPort();

    @Override
    @JsonProperty("deviceInformation")
    abstract public DeviceInformation getCurrentDeviceInformation();

}
