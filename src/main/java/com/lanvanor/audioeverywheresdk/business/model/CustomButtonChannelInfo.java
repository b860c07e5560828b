/*
 * Wraps the list of custom buttons for a channel, storing the reference as given; the field is
 * package-private, so classes in this package can read it directly.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.List;

public class CustomButtonChannelInfo {

    List<CustomButton> mCustomButtonList;

    public List<CustomButton> getCustomButtonList() {
        return mCustomButtonList;
    }

    public void setCustomButtonList(List<CustomButton> customButtonList) {
        mCustomButtonList = customButtonList;
    }
}
