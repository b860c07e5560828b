/*
 * Annotation holder for a venue detail payload. Each field carries the JSON key it is written
 * under, such as logoUrl and backgroundUrl, and the annotated constructor names the keys read when
 * building it. It extends no model type, and all its fields are Strings, so any of them may be
 * null. Writing then follows the NON_NULL rule on the class.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * API Mapping object for verbose venue detail objects
 * Used for mapping incomming Venue objects from Json to plain old java objects (POJO)
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueDetailMixinAnnotations {

    @JsonProperty("name") private String mName;
    @JsonProperty("logoUrl") private String mLogoUrl;
    @JsonProperty("id") private String mId;
    @JsonProperty("backgroundUrl") private String mBackgroundUrl;
    @JsonProperty("dialogImageUrl") private String mDialogUrl;
    @JsonProperty("exxtractorUniqueIdentifier") private String mExxtractorUniqueIdentifier;
    @JsonProperty("exxtractorVersion") private String mExxtractorVersion ;
    @JsonProperty("appStoreUrl") private String appStoreUrl;
    @JsonProperty("vendorUniqueIdentifier") private String vendorUniqueIdentifier;

    /**
     * Any key missing from the payload arrives as null. Because NON_NULL is set, a field left null
     * is omitted when the object is written; for example, mDialogUrl is omitted when
     * dialogImageUrl is absent.
     */
    public VenueDetailMixinAnnotations(@JsonProperty("name") String name,
                                       @JsonProperty("logo") String logoUrl,
                                       @JsonProperty("id") String id,
                                       @JsonProperty( "background" ) String backgroundUrl,
                                       @JsonProperty( "dialogImageUrl" ) String dialogUrl,
                                       @JsonProperty( "exxtractorUniqueIdentifier") String exxtractorUniqueIdentifierl,
                                       @JsonProperty( "appStoreUrl") String appStoreUrl,
                                       @JsonProperty( "vendorUniqueIdentifier") String vendorUniqueIdentifier)
    {
        mName = name;
        mLogoUrl = logoUrl;
        mId = id;
        mBackgroundUrl = backgroundUrl;
        mDialogUrl = dialogUrl;
    }
}
