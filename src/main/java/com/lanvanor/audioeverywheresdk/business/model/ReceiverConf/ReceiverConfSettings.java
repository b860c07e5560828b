/*
 * Holds a receiver's device settings: audio and text language, an auto-off timeout, auto-power and
 * jack-sense flags, a brightness string and a volume. Values are stored exactly as passed, and no
 * range or format limits are enforced here.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

public class ReceiverConfSettings {
    private String mAudioLanguage;
    private int mAutoOffTimeout;
    private boolean mAutoPower;
    private String mBrightness;
    private boolean mJackSense;
    private String mTextLanguage;
    private int mVolume;

    /**
     * Strings start empty, numbers at 0 and flags false, so no getter returns null unless a setter
     * has stored null.
     */
    public ReceiverConfSettings() {
        mAudioLanguage = "";
        mAutoOffTimeout = 0;
        mAutoPower = false;
        mBrightness = "";
        mJackSense = false;
        mTextLanguage = "";
        mVolume = 0;
    }

    /**
     * Arguments are positional, and there are two booleans and three strings among them, so a
     * swapped argument compiles without error. The order is audio language, timeout, auto power,
     * brightness, jack sense, text language, volume.
     */
    public ReceiverConfSettings(String a_audioLanguage, int a_autoOffTimeout, boolean a_autoPower, String a_brightness, boolean a_jackSense, String a_textLanguage, int a_volume) {
        mAudioLanguage = a_audioLanguage;
        mAutoOffTimeout = a_autoOffTimeout;
        mAutoPower = a_autoPower;
        mBrightness = a_brightness;
        mJackSense = a_jackSense;
        mTextLanguage = a_textLanguage;
        mVolume = a_volume;
    }

    @Override
    public String toString() {
        return  "ReceiverConfSettings{" +
                "mAudioLanguage='" + mAudioLanguage + '\'' +
                ", mAutoOffTimeout=" + mAutoOffTimeout +
                ", mAutoPower=" + mAutoPower +
                ", mBrightness='" + mBrightness + '\'' +
                ", mJackSense=" + mJackSense +
                ", mTextLanguage='" + mTextLanguage + '\'' +
                ", mVolume=" + mVolume +
                '}';

    }

    //<editor-fold desc="Getter && Setter">
    public String getmAudioLanguage() {
        return mAudioLanguage;
    }

    public void setmAudioLanguage(String mAudioLanguage) {
        this.mAudioLanguage = mAudioLanguage;
    }

    public int getmAutoOffTimeout() {
        return mAutoOffTimeout;
    }

    public void setmAutoOffTimeout(int mAutoOffTimeout) {
        this.mAutoOffTimeout = mAutoOffTimeout;
    }

    /**
     * Boolean fields are read through is-prefixed accessors rather than get-prefixed ones.
     */
    public boolean ismAutoPower() {
        return mAutoPower;
    }

    public void setmAutoPower(boolean mAutoPower) {
        this.mAutoPower = mAutoPower;
    }

    public String getmBrightness() {
        return mBrightness;
    }

    public void setmBrightness(String mBrightness) {
        this.mBrightness = mBrightness;
    }

    public boolean ismJackSense() {
        return mJackSense;
    }

    public void setmJackSense(boolean mJackSense) {
        this.mJackSense = mJackSense;
    }

    public String getmTextLanguage() {
        return mTextLanguage;
    }

    public void setmTextLanguage(String mTextLanguage) {
        this.mTextLanguage = mTextLanguage;
    }

    public int getmVolume() {
        return mVolume;
    }

    public void setmVolume(int mVolume) {
        this.mVolume = mVolume;
    }
    //</editor-fold>
}
