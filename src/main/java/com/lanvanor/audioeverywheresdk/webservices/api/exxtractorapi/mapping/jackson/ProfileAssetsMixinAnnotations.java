/*
 * Mix-in that ProfileAPIMappingModule binds to ProfileAssets, mapping the theme, welcome ad,
 * documents and two button lists to snake_case JSON keys. The private fields exist only to carry
 * @JsonProperty names: Jackson matches them to the target's fields by name, and the constructor's
 * parameter annotations to a target constructor with the same parameter types.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileDocuments;
import com.lanvanor.audioeverywheresdk.business.model.ProfileTheme;
import com.lanvanor.audioeverywheresdk.business.model.ProfileWelcomeAd;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileAssetsMixinAnnotations extends Profile {

    @JsonProperty("theme")
    private ProfileTheme mTheme;

    @JsonProperty("welcome_ad")
    private ProfileWelcomeAd mWelcomeAd;

    @JsonProperty("documents")
    private List<ProfileDocuments> mDocuments;



    /**
     * Both banners and offers hold CustomButton elements, so whatever mapping CustomButton has
     * applies to both lists; ProfileCustomButton and its mix-in do not govern them.
     */
    @JsonProperty("banners")
    private List<CustomButton> mBanners;

    @JsonProperty("offers")
    private List<CustomButton> mOffers;

    public ProfileAssetsMixinAnnotations(@JsonProperty("theme") ProfileTheme mTheme,
                                         @JsonProperty("welcome_ad") ProfileWelcomeAd mWelcomeAd,
                                         @JsonProperty("documents") List<ProfileDocuments> mDocuments,
                                         @JsonProperty("banners") List<CustomButton> mBanners,
                                         @JsonProperty("offers") List<CustomButton> mOffers) {
        this.mTheme = mTheme;
        this.mWelcomeAd = mWelcomeAd;
        this.mDocuments = mDocuments;
        this.mBanners = mBanners;
        this.mOffers = mOffers;
    }
}
