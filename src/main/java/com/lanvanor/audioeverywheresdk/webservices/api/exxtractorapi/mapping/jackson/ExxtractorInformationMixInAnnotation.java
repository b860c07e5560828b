/*
 * Jackson mix-in that binds ExxtractorInformation's version setter to the key "version"; the empty
 * body is never used, because only the annotation is copied.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ExxtractorInformation;
import com.fasterxml.jackson.annotation.JsonProperty;

abstract class ExxtractorInformationMixInAnnotation extends ExxtractorInformation {

    @Override
    @JsonProperty("version")
    public void setVersion(String version) {
        /* empty */
    }

}
