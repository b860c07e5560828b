/*
 * Holds four plain values for one resource (input number, stereo flag, delay and gain) with no
 * validation; UnitConfServerResources wraps one of these.
 */
package com.lanvanor.audioeverywheresdk.business.model.UnitConf;

public class UnitConfResource {

    private int mInput;
    private boolean mStereo;
    private int mDelay;
    private int mGain;

    /**
     * Sets the values Java would give anyway, so a fresh instance prints as
     * UnitConfResource{mInput=0, mStereo=false, mDelay=0, mGain=0}.
     */
    public UnitConfResource() {
        mInput = 0;
        mStereo = false;
        mDelay = 0;
        mGain = 0;
    }

    /**
     * Any int is kept as is, including a negative delay or gain.
     */
    public UnitConfResource(int mInput, boolean mStereo, int mDelay, int mGain) {
        this.mInput = mInput;
        this.mStereo = mStereo;
        this.mDelay = mDelay;
        this.mGain = mGain;
    }

    @Override
    public String toString() {
        return "UnitConfResource{" +
                "mInput=" + mInput +
                ", mStereo=" + mStereo +
                ", mDelay=" + mDelay +
                ", mGain=" + mGain +
                '}';
    }

    public int getmInput() {
        return mInput;
    }

    public void setmInput(int mInput) {
        this.mInput = mInput;
    }

    public boolean ismStereo() {
        return mStereo;
    }

    public void setmStereo(boolean mStereo) {
        this.mStereo = mStereo;
    }

    public int getmDelay() {
        return mDelay;
    }

    public void setmDelay(int mDelay) {
        this.mDelay = mDelay;
    }

    public int getmGain() {
        return mGain;
    }

    public void setmGain(int mGain) {
        this.mGain = mGain;
    }
}
