/*
 * Identifies a resource by a serial number and a numeric resource id; each ReceiverConfSources
 * entry holds one of these.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

public class ReceiverConfResource {
    private String mSerialNumber;
    private int mResourceId;

    /**
     * Defaults to an empty serial number and id 0.
     */
    public ReceiverConfResource() {
        mSerialNumber = "";
        mResourceId = 0;
    }

    /**
     * Stores both values as given; the id is not range-checked.
     */
    public ReceiverConfResource(String mSerialNumber, int mResourceId) {
        this.mSerialNumber = mSerialNumber;
        this.mResourceId = mResourceId;
    }

    @Override
    public String toString() {
        return  "ReceiverConfResource{" +
                "serial_number='" + mSerialNumber + '\'' +
                ", resource_id='" + mResourceId + '\'' +
                '}';
    }

    //<editor-fold desc="Getter && Setter">

    public String getmSerialNumber() {
        return mSerialNumber;
    }

    public void setmSerialNumber(String mSerialNumber) {
        this.mSerialNumber = mSerialNumber;
    }

    public int getmResourceId() {
        return mResourceId;
    }

    public void setmResourceId(int mResourceId) {
        this.mResourceId = mResourceId;
    }
    //</editor-fold>
}
