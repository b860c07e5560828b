/*
 * Mix-in that ties ListenerProfileMenu's list, written from getListenerProfileMenu and read into
 * setListenerProfileMenuList, to the capitalised key "ListenerProfileInfo"; the shared annotation
 * joins the two differently named accessors into one property.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileInformation;
import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileMenu;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public abstract class ListenerProfileMenuMixinAnnotations extends ListenerProfileMenu {

    @Override
    @JsonProperty("ListenerProfileInfo")
    public abstract List<ListenerProfileInformation> getListenerProfileMenu();

    @Override
    @JsonProperty("ListenerProfileInfo")
    public abstract void setListenerProfileMenuList(
            List<ListenerProfileInformation> listenerProfileInformationList);
}
