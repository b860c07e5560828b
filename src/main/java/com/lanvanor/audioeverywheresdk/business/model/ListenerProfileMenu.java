/*
 * Wraps a list of ListenerProfileInformation entries. The list is null until set and is handed
 * back as the same reference.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.List;

public class ListenerProfileMenu {
    private List<ListenerProfileInformation> mListenerProfileMenuList;

    public List<ListenerProfileInformation> getListenerProfileMenu() {
        return mListenerProfileMenuList;
    }

    public void setListenerProfileMenuList(List<ListenerProfileInformation> mListenerProfileMenuList) {
        this.mListenerProfileMenuList = mListenerProfileMenuList;
    }
}
