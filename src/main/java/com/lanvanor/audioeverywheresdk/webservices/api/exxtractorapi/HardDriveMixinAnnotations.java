/*
 * Jackson binding for a hard-drive record of three strings: total, free and used. Jackson builds
 * it through the annotated constructor, and NON_NULL inclusion drops null fields when serializing.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class HardDriveMixinAnnotations {

    public static final String LOG_TAG = "HardDriveMixinAnnotations";

    @JsonProperty("total")
    private String mTotal = "";
    @JsonProperty("free")
    private String mFree = "";
    @JsonProperty("used")
    private String mUsed = "";

    /**
     * These arguments replace the empty-string defaults, so a JSON key that is absent arrives as
     * null.
     */
    public HardDriveMixinAnnotations(
            @JsonProperty("total") String total,
            @JsonProperty("free") String free,
            @JsonProperty("used") String used) {
        mTotal = total;
        mFree = free;
        mUsed = used;
    }
}
