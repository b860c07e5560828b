/*
 * Mix-in for ProfileCommand mapping a command's name and its args as a JSON array of strings; with
 * NON_NULL, a null args or name is omitted on output rather than written as null.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileCommandMixinAnnotations extends Profile {

    @JsonProperty("args")
    private String[] mArgs;
    @JsonProperty("name")
    private String mName;

    public ProfileCommandMixinAnnotations(@JsonProperty("args") String[] mArgs,
                                          @JsonProperty("name") String mName) {
        this.mArgs = mArgs;
        this.mName = mName;
    }
}
