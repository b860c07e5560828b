/*
 * Describes one audio option of a receiver configuration: an identifier, a display name, a hidden
 * flag, a passphrase and the sources it draws from. It is a passive holder with no logic beyond
 * defaults and string output.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

import java.util.Arrays;

public class ReceiverConfAudioOptions {
    private String mLeid;
    /**
     * Kept as a boxed Boolean, so the full constructor or the setter can store null, and unboxing
     * that value would throw NullPointerException.
     */
    private Boolean mHidden;
    private String mName;
    private String mPassphrase;
    private ReceiverConfSources[] mSources;

    /**
     * The strings start empty and the flag starts false, but mSources stays null until it is set.
     */
    public ReceiverConfAudioOptions() {
        mLeid = "";
        mHidden = false;
        mName = "";
        mPassphrase = "";
    }

    public ReceiverConfAudioOptions(String mLeid, Boolean mHidden, String mName, String mPassphrase, ReceiverConfSources[] mSources) {
        this.mLeid = mLeid;
        this.mHidden = mHidden;
        this.mName = mName;
        this.mPassphrase = mPassphrase;
        this.mSources = mSources;
    }

    /**
     * A null mHidden or mSources prints as "null".
     */
    @Override
    public String toString() {
        return  "ReceiverConfAudioOptions{" +
                ", mLeid='" + mLeid + '\'' +
                ", mHidden=" + mHidden +
                ", mName=" + mName +
                ", mPassphrase=" + mPassphrase +
                ", mSources=" + Arrays.toString(mSources) +
                '}';
    }

    //<editor-fold desc="Getter && Setter">
    public String getmLeid() {
        return mLeid;
    }

    public void setmLeid(String mLeid) {
        this.mLeid = mLeid;
    }

    public Boolean getmHidden() {
        return mHidden;
    }

    public void setmHidden(Boolean mHidden) {
        this.mHidden = mHidden;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmPassphrase() {
        return mPassphrase;
    }

    public void setmPassphrase(String mPassphrase) {
        this.mPassphrase = mPassphrase;
    }

    /**
     * Returns the stored array itself, which is null after the no-argument constructor until a
     * sources array is supplied.
     */
    public ReceiverConfSources[] getmSources() {
        return mSources;
    }

    public void setmSources(ReceiverConfSources[] mSources) {
        this.mSources = mSources;
    }
    //</editor-fold>
}
