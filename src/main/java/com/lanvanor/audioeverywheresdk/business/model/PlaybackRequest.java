/*
 * Carries the audio stream chosen for playback, stored by reference.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class PlaybackRequest {

    private AudioStreamInformation mAudioStream;

    public void setAudioStream(AudioStreamInformation audioStreamToPlay) {
        mAudioStream = audioStreamToPlay;
    }

}
