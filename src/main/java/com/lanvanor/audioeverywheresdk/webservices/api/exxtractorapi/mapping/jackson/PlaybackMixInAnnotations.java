/*
 * Mix-in for PlaybackRequest, bound by PlaybackAPIMappingModule; it is abstract and serves only to
 * carry Jackson annotations.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.AudioStreamInformation;
import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
abstract class PlaybackMixInAnnotations extends PlaybackRequest {

    @JsonProperty("audioStream")
    public String mAudioStream;

    /**
     * Jackson matches this to a PlaybackRequest constructor taking an AudioStreamInformation and a
     * DeviceInformation, filled from the audioStream and deviceInformation keys.
     */
    protected PlaybackMixInAnnotations(@JsonProperty("audioStream") AudioStreamInformation information,
            @JsonProperty("deviceInformation") DeviceInformation deviceInformation) {
        super();
    }
}
