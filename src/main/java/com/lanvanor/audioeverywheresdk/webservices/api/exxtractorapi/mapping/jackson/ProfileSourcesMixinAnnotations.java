/*
 * Jackson mix-in for a source entry: tag and type are plain strings, while resource is read as a
 * nested ProfileResource object, so that type's own mapping applies inside it.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileResource;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSources;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileSourcesMixinAnnotations extends ProfileSources {

    @JsonProperty("tag")
    private String mTag;

    @JsonProperty("type")
    private String mType;

    /**
     * A null or missing resource leaves this null, and NON_NULL then drops it on write.
     */
    @JsonProperty("resource")
    private ProfileResource mResource;

    public ProfileSourcesMixinAnnotations(@JsonProperty("tag") String tag,
                                          @JsonProperty("type") String type,
                                          @JsonProperty("resource") ProfileResource resource) {

        mTag = tag;
        mType = type;
        mResource = resource;

    }

}
