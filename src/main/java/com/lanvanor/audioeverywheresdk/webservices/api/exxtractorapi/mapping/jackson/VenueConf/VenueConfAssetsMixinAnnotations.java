/*
 * Jackson mix-in for a venue's asset lists: banners, documents, offers, tracks, welcome ads and
 * channel images. Jackson copies these annotations onto VenueConfAssets and does not run this
 * class.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfAssets;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Six string arrays; an absent key stays null and is then left out on output.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueConfAssetsMixinAnnotations extends VenueConfAssets
{
    /**
     * An empty JSON array is kept as a zero-length array and written back as [], unlike a missing
     * key.
     */
    @JsonProperty("banner")
    private String[] mBanner;

    @JsonProperty("document")
    private String[] mDocument;

    @JsonProperty("offer")
    private String[] mOffer;

    @JsonProperty("track")
    private String[] mTrack;

    // The model's field is spelt mWelcomeAdd; the key follows the profile's "welcome_ad".
    @JsonProperty("welcome_ad")
    private String[] mWelcomeAdd;

    @JsonProperty("channel_image")
    private String[] mChannelImage;

    /**
     * All six parameters are String[], so Jackson binds them by key name, and reordering keys here
     * would swap the lists silently.
     */
    public VenueConfAssetsMixinAnnotations(@JsonProperty("banner") String[] banner,
                                           @JsonProperty("document") String[] document,
                                           @JsonProperty("offer") String[] offer,
                                           @JsonProperty("track") String[] track,
                                           @JsonProperty("welcome_ad") String[] welcomeAd,
                                           @JsonProperty("channel_image") String[] channelImage)
    {
        // Jackson does not run this body; it only borrows the constructor's annotations for
        // VenueConfAssets.
        super();

        this.mBanner = banner;
        this.mDocument = document;
        this.mOffer = offer;
        this.mTrack = track;
        this.mWelcomeAdd = welcomeAd;
        this.mChannelImage = channelImage;
    }
}
