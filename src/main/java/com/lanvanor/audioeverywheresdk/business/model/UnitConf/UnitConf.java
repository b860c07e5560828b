/*
 * Holds one unit's configuration as a mutable bean: three text fields, an array of
 * UnitConfServerResources and one UnitConfNetwork, each read and replaced through its get/set
 * pair. toString walks the whole tree. It renders the array with Arrays.toString, which calls each
 * element's own toString, and that in turn renders its nested UnitConfResource.
 */
package com.lanvanor.audioeverywheresdk.business.model.UnitConf;

import java.util.Arrays;

public class UnitConf {

    private String mServerName;
    private String mServerSerial;
    private String mPAAudioOption;
    private UnitConfServerResources[] mServerResources;
    private UnitConfNetwork mNetwork;

    /**
     * Only the three strings get "" defaults. mServerResources and mNetwork stay null until set,
     * so toString shows mServerResources=null and mNetwork=null, and callers of those two getters
     * must check for null.
     */
    public UnitConf() {
        mServerName = "";
        mServerSerial = "";
        mPAAudioOption = "";
    }

    public UnitConf(String mServerName, String mServerSerial, String mPAAudioOption, UnitConfServerResources[] mServerResources, UnitConfNetwork mNetwork) {
        this.mServerName = mServerName;
        this.mServerSerial = mServerSerial;
        this.mPAAudioOption = mPAAudioOption;
        this.mServerResources = mServerResources;
        this.mNetwork = mNetwork;
    }

    @Override
    public String toString() {
        return "UnitConf{" +
                "mServerName='" + mServerName + '\'' +
                ", mServerSerial='" + mServerSerial + '\'' +
                ", mPAAudioOption='" + mPAAudioOption + '\'' +
                ", mServerResources=" + Arrays.toString(mServerResources) +
                ", mNetwork=" + mNetwork +
                '}';
    }

    public String getmServerName() {
        return mServerName;
    }

    public void setmServerName(String mServerName) {
        this.mServerName = mServerName;
    }

    public String getmServerSerial() {
        return mServerSerial;
    }

    public void setmServerSerial(String mServerSerial) {
        this.mServerSerial = mServerSerial;
    }

    public String getmPAAudioOption() {
        return mPAAudioOption;
    }

    public void setmPAAudioOption(String mPAAudioOption) {
        this.mPAAudioOption = mPAAudioOption;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this object; the
     * setter likewise keeps the caller's array.
     */
    public UnitConfServerResources[] getmServerResources() {
        return mServerResources;
    }

    public void setmServerResources(UnitConfServerResources[] mServerResources) {
        this.mServerResources = mServerResources;
    }

    public UnitConfNetwork getmNetwork() {
        return mNetwork;
    }

    public void setmNetwork(UnitConfNetwork mNetwork) {
        this.mNetwork = mNetwork;
    }
}
