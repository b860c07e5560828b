/*
 * Holds total, free and used storage as strings. All three start empty rather than null, and the
 * setters store any text given without parsing it or relating the three values.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class HardDrive {
    private String mTotal;
    private String mFree;
    private String mUsed;

    public HardDrive() {
        mTotal = "";
        mFree = "";
        mUsed = "";
    }

    public String getTotal() {
        return mTotal;
    }

    public void setTotal(String total) {
        mTotal = total;
    }

    public String getFree() {
        return mFree;
    }

    public void setFree(String free) {
        mFree = free;
    }

    public String getUsed() {
        return mUsed;
    }

    public void setUsed(String used) {
        mUsed = used;
    }
}
