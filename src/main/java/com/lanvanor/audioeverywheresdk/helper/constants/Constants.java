/*
 * Holds the SDK's shared constants: string names, integer codes, mDNS service types, a port, and
 * fixed text pieces for building paths and URIs. The discovery and date helpers read some of them
 * directly.
 */
package com.lanvanor.audioeverywheresdk.helper.constants;

/**
 * Aggregation of constants value, to be consider for external
 * use.
 */
public class Constants {

    public static final int UDP_PORT = 16384;

    public static final String LISTENING_TEXT = "listeningText";

    public static final String PLAYBACK_EXTRA = "Messenger";

    /**
     * Must stay different from STOP_STREAMING (2), so a receiver can tell the two commands apart.
     */
    public static final int START_STREAMING = 1;

    public static final int STOP_STREAMING = 2;

    /**
     * JmdnsService.initialize adds the same listener for this type and for the legacy type, so
     * discovery watches both.
     */
    public static final String AVAHI_SERVICE_TYPE = "_lw-server._tcp.local.";

    public static final String AVAHI_SERVICE_TYPE_LEGACY = "_AsClient_LanvaNor._tcp.local.";

    public static final String NOTIFICATION_FACTORY = "notificationFactory";

    /**
     * DateHelper divides calendar milliseconds by this to return seconds; for example, 604,800,000
     * ms (seven days) becomes 604,800.
     */
    public static final int ONE_SECOND_ON_MILIS = 1000;

    public static final String CHANNEL_TITLE = "channelTitle";

    public static final String IMAGE_URL = "ImageUrl";

    public static final String CHANNEL_BACKGROUND_COLOR = "ColorString";

    public static final String CHANNEL_MONO_OR_STEREO = "channelAudioType";

    public static final String USE_LOUDSPEAKER = "useLoudspeaker";

    public static final String DEMO_MODE_ENABLED = "demoMoeEnabled";

    public static final String SHA1_ENCRYPTION = "sha1Encryption";

    public static final String DEMO_MODE_FILE = "demoFile";

    public static final String TOKEN_SOLICITATION = "TokenSolicitation";

    public static final String CHANNEL_KEY = "channelKey";

    public static final String ASSETS_PLACEHOLDER = "<Server>";

    public static final String ASSETS_PROTOCOL = "http://";

    public static final int  EXXTRACTOR_RESTFUL_SERVICE_PORT = 8000;

    public static final String UNKNOWN_VERSION = "Unknown";

    public static final String ANDROID_RESOURCE_URI_SCHEMA = "android.resource://";

    public static final String EMPTY_STRING = "";

    public static final String URI_PATH_SEPARATOR = "/";

    public static final String DEMO_INFORAMTION_FILE_APPENDIX = "/file_";

    public static final String PDF_FILE_EXTENSION = ".pdf";

    public static final String RESOURCE_ID_FROM_BARCODE = "ResourceId";

    public static final String APP_PREFERENCES = "AppPreferences";

    public static final String MIN_SENSITIVITY = "rssiSensitivity";
}
