/*
 * Mix-in for LogFile, bound by LogFileAPIMappingModule; only its annotations matter to Jackson,
 * not its fields' values or its constructor body.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.LogFile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class LogFileMixInAnnotations extends LogFile {

    @JsonProperty("url")
    public String mURL;

    /**
     * Jackson applies this parameter annotation only to a LogFile constructor with the same
     * parameter types, here a single String.
     */
    LogFileMixInAnnotations(@JsonProperty("url") String url) {
        super();
    }

}
