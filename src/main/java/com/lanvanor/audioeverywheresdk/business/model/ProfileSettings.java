/*
 * Holds a text language and an audio language as two plain strings, with getters, setters and a
 * toString.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileSettings {

    private String mTextLanguage;
    private String mAudioLanguage;

    /**
     * Both values default to empty strings rather than null.
     */
    public ProfileSettings() {
        this.mTextLanguage = "";
        this.mAudioLanguage = "";
    }

    public ProfileSettings(String mTextLanguage, String mAudioLanguage) {
        this.mTextLanguage = mTextLanguage;
        this.mAudioLanguage = mAudioLanguage;
    }

    /**
     * Prints the values unquoted, giving text of the form settings{, text_language=...,
     * audio_language=...}.
     */
    @Override
    public String toString() {
        return "settings{" +
                ", text_language=" + mTextLanguage +
                ", audio_language=" + mAudioLanguage +
                '}';
    }

    public String getmTextLanguage() {
        return mTextLanguage;
    }

    public void setmTextLanguage(String mTextLanguage) {
        this.mTextLanguage = mTextLanguage;
    }

    public String getmAudioLanguage() {
        return mAudioLanguage;
    }

    public void setmAudioLanguage(String mAudioLanguage) {
        this.mAudioLanguage = mAudioLanguage;
    }
}
