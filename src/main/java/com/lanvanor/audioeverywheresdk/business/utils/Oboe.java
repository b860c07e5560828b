/*
 * Native calls to initialize the Oboe engine, stop or destroy its playback queue, and flag headset
 * disconnection.
 */
package com.lanvanor.audioeverywheresdk.business.utils;

public class Oboe {

    public static native void stopPlaybackFromCurrentQueue();

    public static native void destroyQueue();

    public static native void setHeadsetDisconnected();

    public static native void initializeOboeEngine(boolean stereo);
}
