package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * API Mapping object for skin objects
 * Used for mapping incomming skin objects from Json to plain old java objects (POJO)
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SkinMixinAnnotation {
    @JsonProperty("primaryColor") private String mPrimaryColor;
    @JsonProperty("secondaryColor") private String secondaryColor;

    /**
     * Boxed Boolean, so an absent key stays null and, under NON_NULL, is left out on output
     * instead of being written as false.
     */
    @JsonProperty("isInfoButtonEnabled") private Boolean isInfoButtonEnabled;

    /**
     * The key isInfoButtonEnabled feeds the showInfoButton parameter; all three parameters need
     * explicit names for Jackson to bind them.
     */
    public SkinMixinAnnotation( @JsonProperty("primaryColor") String primaryColor,
                                @JsonProperty("secondaryColor") String secondaryColor,
                                @JsonProperty("isInfoButtonEnabled") Boolean showInfoButton
    ){
        mPrimaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        isInfoButtonEnabled = showInfoButton;

    }
}
