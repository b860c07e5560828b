/*
 * Mix-in for HardDrive that names the keys "total", "used" and "free"; "free" is an int, while the
 * other two are Strings.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.HardDrive;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class HardDriveMixInAnnotations extends HardDrive {

    @JsonProperty("total")
    public String mTotal;
    @JsonProperty("used")
    public String mUsed;
    @JsonProperty("free")
    public int mFree;

    /**
     * The parameter annotations select HardDrive's (String, String, int) constructor as creator;
     * this body ignores its arguments.
     */
    HardDriveMixInAnnotations(@JsonProperty("total") String total,
            @JsonProperty("used") String used,
            @JsonProperty("free") int free) {
        super();
    }

}
