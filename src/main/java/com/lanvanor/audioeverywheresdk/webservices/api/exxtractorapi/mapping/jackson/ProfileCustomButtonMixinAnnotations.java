/*
 * Mix-in for ProfileCustomButton mapping a button's id, title, type, description, background
 * color, image URLs, more-info link and schedule. The constructor takes p-prefixed parameters and
 * assigns the m-prefixed fields; only the @JsonProperty names and the parameter types matter to
 * Jackson, not the parameter names.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileCustomButton;
import com.lanvanor.audioeverywheresdk.business.model.Schedule;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileCustomButtonMixinAnnotations extends ProfileCustomButton {
    @JsonProperty("background_color")
    private String mBackgroundColor;
    @JsonProperty("description")
    private String mDescription;
    @JsonProperty("dialog_image_url")
    private String mDialogImageUrl;
    @JsonProperty("id")
    private String mId;
    /**
     * JSON must carry exactly featured_imageUrl; the field and the constructor parameter use the
     * same key, so changing it means changing both.
     */
    @JsonProperty("featured_imageUrl")
    private String mFeaturedImageUrl;
    @JsonProperty("more_info_url")
    private String mMoreInfoUrl;
    /**
     * The schedule key maps to a Schedule object, not ProfileSchedule, so this property is read
     * with whatever mapping Schedule has rather than through ProfileScheduleMixinAnnotations.
     */
    @JsonProperty("schedule")
    private Schedule mContentSchedule;
    @JsonProperty("thumbnail_image_url")
    private String mThumbnailImageUrl;
    @JsonProperty("title")
    private String mTitle;
    @JsonProperty("type")
    private String mContentType;

    /**
     * Ten parameters in this exact order, nine Strings and one Schedule in seventh place, must
     * match a ProfileCustomButton constructor for these keys to be bound when the object is
     * created.
     */
    public ProfileCustomButtonMixinAnnotations(@JsonProperty("background_color") String pBackgroundColor,
                                               @JsonProperty("description") String pDescription,
                                               @JsonProperty("dialog_image_url") String pDialogImageUrl,
                                               @JsonProperty("id") String pId,
                                               @JsonProperty("featured_imageUrl") String pFeaturedImageUrl,
                                               @JsonProperty("more_info_url") String pMoreInfoUrl,
                                               @JsonProperty("schedule") Schedule pContentSchedule,
                                               @JsonProperty("thumbnail_image_url") String pThumbnailImageUrl,
                                               @JsonProperty("title") String pTitle,
                                               @JsonProperty("type") String pContentType
                                                 ){

        mBackgroundColor = pBackgroundColor;
        mDescription = pDescription;
        mDialogImageUrl = pDialogImageUrl;
        mId = pId;
        mFeaturedImageUrl = pFeaturedImageUrl;
        mMoreInfoUrl = pMoreInfoUrl;
        mContentSchedule = pContentSchedule;
        mThumbnailImageUrl = pThumbnailImageUrl;
        mTitle = pTitle;
        mContentType = pContentType;
        }
}
