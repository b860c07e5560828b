/*
 * Jackson mix-in for ReceiverConfSources: it maps the tag and type strings and a nested resource
 * object onto the model. Jackson copies these annotations onto the model without running this
 * class.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfResource;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfSources;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * A source with no resource, tag or type leaves that key out of the output.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfSourcesMixinAnnotations extends ReceiverConfSources {

    @JsonProperty("tag") private String mTag;
    @JsonProperty("type") private String mType;
    /**
     * Nested object, mapped through the ReceiverConfResource mix-in (same keys as ProfileSources).
     */
    @JsonProperty("resource") private ReceiverConfResource mResource;

    /**
     * Matched to the model constructor with the parameter types (String, String,
     * ReceiverConfResource), so the two String keys must stay in this order.
     */
    public ReceiverConfSourcesMixinAnnotations(@JsonProperty("tag") String tag,
                                               @JsonProperty("type") String type,
                                               @JsonProperty("resource") ReceiverConfResource resource){
        mTag = tag;
        mType = type;
        mResource = resource;
    }
}
