/*
 * Mix-in for ProfileDocuments mapping a document's id, title, category, url and expiration_date;
 * it governs each element of the documents list declared in ProfileAssetsMixinAnnotations.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileDocuments;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileDocumentsMixinAnnotations extends ProfileDocuments {

    @JsonProperty("category")
    private String mCategory;

    @JsonProperty("expiration_date")
    private Long mExpirationDate;

    @JsonProperty("title")
    private String mTitle;

    @JsonProperty("url")
    private String mUrl;

    @JsonProperty("id")
    private String mId;

    /**
     * expiration_date is a boxed Long here, so a matching target constructor must take Long; when
     * the key is missing Jackson passes null, and NON_NULL then leaves it out when the object is
     * written.
     */
    public ProfileDocumentsMixinAnnotations(@JsonProperty("category") String mCategory,
                                            @JsonProperty("expiration_date") Long mExpirationDate,
                                            @JsonProperty("title") String mTitle,
                                            @JsonProperty("url") String mUrl,
                                            @JsonProperty("id") String mId) {
        this.mCategory = mCategory;
        this.mExpirationDate = mExpirationDate;
        this.mTitle = mTitle;
        this.mUrl = mUrl;
        this.mId = mId;
    }
}
