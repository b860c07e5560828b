package com.lanvanor.audioeverywheresdk;

/**
 * This class has multiple static messages that can happen in the Service and can be
 * subscribed using a LocalBroadcastReceiver.
 */
public class AudioEverywhereMessages {

    /**
     * It gets fired when the audio stream to the exxtractor is about to get disconnected.
     * The message contains an extra with the amount of seconds for the service to stop the
     * playback.
     */
    public static final String DELAY_DISCONNECT_MESSAGE = "com.lanvanor.audioeverywhere.delaydisconnectmessage";

    /**
     * It gets fired when the service is about to disconnect audio to an specific channel.
     */
    public static final String DELAY_DISCONNECT_ACTION = "com.lanvanor.audioeverywhere.delaydisconnectaction";

    /**
     * It gets fired when we've given the user the option to skip the disconnection from an specific
     * channel.
     */
    public static final String DELAY_SKIP_DISCONNECT_MESSAGE = "com.lanvanor.audioeverywhere.delayskipdisconnectmessage";

    /**
     * Only for internal use.
     */
    public static final String NEIGHBORS_INFORMATION_UPDATED = "com.lanvanor.audioeverywhere.neighborsUpdated";

    /**
     * Gets fired when the current channel list is updated.
     */
    public static final String LIST_UPDATED = "com.lanvanor.audioeverywhere.channelListUpdated";

    /**
     * Gets fired if the demo mode was enabled
     */
    public static final String DEMO_MODE_ENABLED = "com.lanvanor.audioeverywhere.demoModeEnabled";

    /**
     * Status fired when the service changed to On or Off
     */
    public static final String SERVICE_STATE_CHANGED = "com.lanvanor.audioeverywhere.serviceStateChanged";

    /**
     * Only use it there is an special need in your app. This action gets fired when there is any
     * change in the information of the channels.
     */
    public static final String CHANGE_INFORMATION = "com.lanvanor.audioeverywhere.stateChangeInformation";

    /**
     * Only for internal use.
     */
    public static final String PLAYBACK_STATE_CHANGE = "com.lanvanor.audioeverywhere.playbackStateChange";

    /**
     * Only for internal use.
     */
    public static final String NEW_PLAYBACK_VALUE = "com.lanvanor.audioeverywhere.newPlaybackValue";

    /**
     * Only for internal use.
     */
    public static final String PLAYBACK_INTERRUPTED = "com.lanvanor.adioeverywhere.playbackInterrputed";

    /**
     * Gets fired when the ScanService is initiated.
     */
    public static final String SCAN_SERVICE_CREATE = "com.lanvanor.audioeverywhere.scanServiceStarted";

    /**
     * Only for internal use.
     */
    public static final String SESSION_CLOSED = "com.lanvanor.audioeverywhere.sessionClosed";

    /**
     * Only for internal use.
     */
    public static final String UPDATE_CHANNEL_UI = "com.lanvanor.audioeverywhere.updateChannelUI";

    /**
     * Gets fired when the user opens an PA announcement
     */
    public static final String OPEN_PA_ANNOUNCEMENT = "com.lanvanor.audioeverywhere.openPAAnnouncement";

    /**
     * Gets fired when an PA announcement is closed
     */
    public static final String CLOSE_PA_ANNOUNCEMENT = "com.lanvanor.audioeverywhere.closePAAnnouncement";
}
