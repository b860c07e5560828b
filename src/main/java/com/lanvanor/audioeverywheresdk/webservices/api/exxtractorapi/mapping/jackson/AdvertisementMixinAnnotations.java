/*
 * Jackson mix-in for Advertisement: the field annotations map the four properties to the keys
 * "type", "url", "skip" and "skipEnabled", and null properties are left out when writing.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Advertisement;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AdvertisementMixinAnnotations extends Advertisement {


    @JsonProperty("type")
    private String mType;
    @JsonProperty("url")
    private String mUrl;
    @JsonProperty("skip")
    private Integer mSkipTime;
    @JsonProperty("skipEnabled")
    private Boolean mSkipEnabled;


    /**
     * The annotated signature makes Jackson use Advertisement's matching four-argument constructor
     * as the creator; these assignments run only if this class is itself instantiated.
     */
    public AdvertisementMixinAnnotations(@JsonProperty("type") String type,
            @JsonProperty("url") String url, @JsonProperty("skip") Integer skipTime,
            @JsonProperty("skipEnabled") Boolean skipEnabled) {
        super();
        mType = type;
        mUrl = url;
        mSkipTime = skipTime;
        mSkipEnabled = skipEnabled;
    }
}
