/*
 * Declares native entry points for UDP socket setup and teardown, incoming audio processing,
 * decoder control and playback statistics, all backed by the opus and codecUtils native libraries.
 */
package com.lanvanor.audioeverywheresdk.business.utils;

public class CodecUtils {

    static {
        // Runs once when the class is first initialized; if either library fails to load, that
        // first use of the class throws.
        System.loadLibrary("opus");
        System.loadLibrary("codecUtils");
    }

    public static native int openUDPSocket(int port, int timeoutMs);
    public static native void sendSolicitation(int port, int socket, String addr, String token);
    public static native int closeUDPSocket(int socket);
    public static native void processIncomingAudio(String channelKey, int socket, int maxPacket);
    public static native void setRunning(boolean isRunning);
    public static native int validateUIUpdate();
    public static native int getDelayTime();
    public static native int getPackagesOnQueue();
    public static native long getJitter();
    public static native long getPA();
    public static native void setSha1Encryption(boolean enableSha1);
    public static native boolean resetDecoder();
}
