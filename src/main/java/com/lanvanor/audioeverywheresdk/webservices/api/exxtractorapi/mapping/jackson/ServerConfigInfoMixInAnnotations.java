/*
 * Jackson mix-in, attached by ServerConfigInfoAPIMappingModule, that maps paMode, hardDrive,
 * serialNumber, debugLevel and version onto like-named ServerConfigInfo fields.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.HardDrive;
import com.lanvanor.audioeverywheresdk.business.model.ServerConfigInfo;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Mix-In for Jackson-mapping onto ServerConfigInfo from EXXtractor API.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ServerConfigInfoMixInAnnotations extends ServerConfigInfo{

    @JsonProperty("paMode")
    public String mPaMode;

    /**
     * Not a creator parameter, so Jackson fills it from the hardDrive key through the field after
     * construction, using the HardDrive mix-in for the nested object.
     */
    @JsonProperty("hardDrive")
    private HardDrive mHardDriveInfo;

    @JsonProperty("serialNumber")
    public String mSerialNumber;

    /**
     * Primitive, so it is always written and defaults to 0 when absent.
     */
    @JsonProperty("debugLevel")
    public int mDebugLevel;

    @JsonProperty("version")
    public String mVersion;


    /**
     * Constructor through which Jackson maps the response from EXXtractor.
     */
    ServerConfigInfoMixInAnnotations(@JsonProperty("paMode") String paMode,
                                     @JsonProperty("serialNumber") String serialNumber,
                                     @JsonProperty("debugLevel") int debugLevel,
                                     @JsonProperty("version") String version) {

    }
}
