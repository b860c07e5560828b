/*
 * Holds UI customization values: two colors and an info-button flag. Colors are stored raw and
 * passed through ColorHelper.formatColorString each time they are read, and getDemoSkin builds a
 * preset instance.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import com.lanvanor.audioeverywheresdk.helper.logic.ColorHelper;

/**
 * Skin (color) object use to allow customization of the SDK
 */

public class Skin {

    /**
     * Main color (fill color)
     */
    private String mPrimaryColor;

    /**
     * Secondary color (button outline)
     */
    private String secondaryColor;

    /**
     * Boolean when the info button is enabled
     */
    private Boolean isInfoButtonEnabled;

    /**
     * Leaves both colors and the flag null until they are set.
     */
    public Skin(){

    }

    @Override
    public String toString() {
        return "Skin{" +
                "mPrimaryColor='" + mPrimaryColor + '\'' +
                ", secondaryColor='" + secondaryColor + '\'' +
                ", isInfoButtonEnabled=" + isInfoButtonEnabled +
                '}';
    }

    //<editor-fold desc="Getters">
    public String getPrimaryColor() {
        // Formats on every read rather than on set, so toString shows the raw stored value while
        // the getters return the formatted one.
        return ColorHelper.formatColorString(mPrimaryColor);
    }

    public String getSecondaryColor() {
        return ColorHelper.formatColorString(secondaryColor);
    }

    public Boolean getIsInfoButtonEnabled() {
        return isInfoButtonEnabled;
    }
    //</editor-fold>

    //<editor-fold desc="Setters">
    public void setPrimaryColor(String primaryColor) {
        this.mPrimaryColor = primaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    /**
     * Takes a boxed Boolean, so a Skin that never had this set returns null, and unboxing that
     * value would throw.
     */
    public void setIsInfoButtonEnabled(Boolean infoButtonEnabled) {
        isInfoButtonEnabled = infoButtonEnabled;
    }
    //</editor-fold>

    public static Skin getDemoSkin(){
        Skin demoSkin = new Skin();
        demoSkin.setPrimaryColor("");
        demoSkin.setSecondaryColor("");
        // Enables the info button; both colors are given as empty strings.
        demoSkin.setIsInfoButtonEnabled(true);
        return demoSkin;
    }

}
