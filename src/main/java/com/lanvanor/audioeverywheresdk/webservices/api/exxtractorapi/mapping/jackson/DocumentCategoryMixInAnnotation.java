/*
 * Mix-in for DocumentCategory that maps "category" and "documents" and omits nulls on write. It
 * does not extend its target, because Jackson only copies annotations from the fields and the
 * constructor that match by name and signature.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.DocumentData;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DocumentCategoryMixInAnnotation {

    @JsonProperty("category")
    private String mCategoryName;
    @JsonProperty("documents")
    private List<DocumentData> mDocuments;

    public DocumentCategoryMixInAnnotation(@JsonProperty("category") String categoryName,
            @JsonProperty("documents") List<DocumentData> documents) {
        super();
        mCategoryName = categoryName;
        mDocuments = documents;
    }

}
