package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ServerState;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * API Mapping object for {@link ServerState} objects
 * Used for mapping incomming ServerState objects from Json to plain old java objects (POJO)
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
class ServerStateMixInAnnotations extends ServerState {
    @JsonProperty("state") public StateOfServer mState;
    /**
     * The parameter type must match a ServerState constructor taking one StateOfServer, or the
     * state binding is not applied; a missing key passes null.
     */
    ServerStateMixInAnnotations(@JsonProperty("state") StateOfServer state) {}
}
