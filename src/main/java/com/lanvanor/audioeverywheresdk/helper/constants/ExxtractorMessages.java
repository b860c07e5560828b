package com.lanvanor.audioeverywheresdk.helper.constants;

/**
 * Messages were the app broadcasts to inform about an specific
 * action on the exxtractor
 */
public class ExxtractorMessages {
    /**
     * Receivers match these action strings character for character, so keep each value exactly as
     * written.
     */
    public static final String PLAY_BUTTON_WAS_PRESSED = "audioecverywhere.mediabutton.play";
    public static final String NEXT_TRACK_WAS_PRESSED = "audioeveryhere.mediabutton.next";
    public static final String PREVIOUS_TRACK_WAS_PRESSED = "audioeverywhere.mediabutton.previous";
    public static final String PAUSE_BUTTON_WAS_PRESSED = "audioeverywhere.mediabutton.pause";
    public static final String PLAY_PAUSE_BUTTON_WAS_PRESSED = "audioecverywhere.mediabutton.playpause";

}
