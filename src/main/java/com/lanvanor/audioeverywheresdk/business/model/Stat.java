package com.lanvanor.audioeverywheresdk.business.model;

/**
 * Holds one unique id string, stored as given. It may be null, and nothing here checks it.
 */
public class Stat {

    /**
     * String value of the id
     */
    private String mUniqueId;

    public Stat(String a_uniqueId) {
        this.mUniqueId = a_uniqueId;
    }

    //<editor-fold desc="Getters and setters">
    public String getmUniqueId() {
        return mUniqueId;
    }

    public void setmUniqueId(String mUniqueId) {
        this.mUniqueId = mUniqueId;
    }
    //</editor-fold>
}
