/*
 * Mix-in interface renaming Stat's getmUniqueId and setmUniqueId to the JSON key id for writing
 * and reading, matched by method name and signature.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * StatMixinAnnotations
 * General POJO to JSON mapping for Stats
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public interface StatMixinAnnotations {
    @JsonProperty("id")
    String getmUniqueId();
    @JsonProperty("id")
    void setmUniqueId(String id);
}
