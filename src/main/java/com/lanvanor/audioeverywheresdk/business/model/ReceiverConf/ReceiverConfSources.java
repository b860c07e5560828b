/*
 * Describes one source of an audio option: a tag, a type string and the resource it points to.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

public class ReceiverConfSources {
    private String mTag;
    private String mType;
    private ReceiverConfResource mResource;

    /**
     * Creates an empty resource rather than leaving it null, so getmResource on a default instance
     * is non-null. The three-argument constructor stores whatever it is given, including null.
     */
    public ReceiverConfSources() {
        mTag = "";
        mType = "";
        mResource = new ReceiverConfResource();
    }

    public ReceiverConfSources(String mTag, String mType, ReceiverConfResource mResource) {
        this.mTag = mTag;
        this.mType = mType;
        this.mResource = mResource;
    }

    /**
     * A null mResource prints as "null".
     */
    @Override
    public String toString() {
        return  "ReceiverConfSources{" +
                ", mTag='" + mTag + '\'' +
                ", mType=" + mType +
                ", mResource=" + mResource +
                '}';
    }

    //<editor-fold desc="Getter && Setter">
    public String getmTag() {
        return mTag;
    }

    public void setmTag(String mTag) {
        this.mTag = mTag;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public ReceiverConfResource getmResource() {
        return mResource;
    }

    /**
     * Replaces only the reference; the previous resource object is left as it was.
     */
    public void setmResource(ReceiverConfResource mResource) {
        this.mResource = mResource;
    }


    //</editor-fold>
}
