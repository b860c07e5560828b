/*
 * Groups the current advertisement, skin and venue detail for one location. Each is null until its
 * setter runs. The class also carries the integer constants PHONE = 2 and TABLET = 3.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class Location {
    private Advertisement mCurrentAdvertisement;
    private Skin mCurrentSkin;
    private VenueDetail mVenueDetail;

    public static final int PHONE = 2;
    public static final int TABLET = 3;

    public Location() {
    }

    /**
     * Prints each part through its own toString, or "null" for any part that is unset.
     */
    @Override
    public String toString() {
        return "Location{" +
                "mCurrentAdvertisement=" + mCurrentAdvertisement +
                ", mCurrentSkin=" + mCurrentSkin +
                ", mVenueDetail=" + mVenueDetail +
                '}';
    }

    public Advertisement getCurrentAd() {
        return mCurrentAdvertisement;
    }

    public Skin getCurrentSkin() {
        return mCurrentSkin;
    }
    public VenueDetail getVenueDetail() {
        return mVenueDetail;
    }

    public void setCurrentAd(Advertisement currentAdvertisement) {
        mCurrentAdvertisement = currentAdvertisement;
    }

    public void setCurrentSkin(Skin currentSkin) {
        mCurrentSkin = currentSkin;
    }

    public void setVenueDetail(VenueDetail mVenueDetail) {
        this.mVenueDetail = mVenueDetail;
    }
}
