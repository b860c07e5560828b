/*
 * Mix-in for DocumentData that maps the keys "title", "url", "id" and "expirationDate" onto the
 * target's fields named as here, and onto its four-String constructor as creator.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DocumentDataMixInAnnotation {

    @JsonProperty("title")
    private String mDocumentName;
    @JsonProperty("url")
    private String mDocumentUrl;
    @JsonProperty("id")
    private String mDocumentId;
    /**
     * The expiration date stays a plain String; this mapping does no date parsing.
     */
    @JsonProperty("expirationDate")
    private String mDocumentExpirationDate;


    public DocumentDataMixInAnnotation(@JsonProperty("title") String documentName,
            @JsonProperty("url") String documentUrl,
            @JsonProperty("id") String documentId,
            @JsonProperty("expirationDate") String documentExpirationDate) {
        super();
        mDocumentName = documentName;
        mDocumentUrl = documentUrl;
        mDocumentId = documentId;
        mDocumentExpirationDate = documentExpirationDate;
    }
}
