/*
 * Wraps the list of audio channels, storing the reference as given; the list is null until
 * setAudioChannels is called.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.List;

public class AudioChannelInfo {

    private List<AudioChannel> mAudioChannels;

    public AudioChannelInfo() {

    }

    public List<AudioChannel> getAudioChannels() {
        return mAudioChannels;
    }

    public void setAudioChannels(List<AudioChannel> audioChannels) {
        mAudioChannels = audioChannels;
    }
}
