/*
 * Listens for system media-button broadcasts and turns each supported key release into an
 * app-local broadcast with its own action string. It reads the key event from the intent extra and
 * drops missing events and any event that is not a key release. It then picks an action for play,
 * pause, play/pause, next or previous, and logs any other key code. The new intent goes out
 * through LocalBroadcastManager, so only receivers registered with that manager in the same
 * process get it.
 */
package com.lanvanor.audioeverywheresdk.business.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class RemoteControlReceiver extends BroadcastReceiver {

    private final String LOG_TAG = "RemoteControlReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checking for a null intent and a null action before equals avoids a
        // NullPointerException; other actions fall through and are ignored.
        if (intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {

            final KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Only ACTION_UP is handled, so a single press, which sends a down event and then an
            // up event, gives one broadcast instead of two.
            if (event == null || event.getAction() != KeyEvent.ACTION_UP) {
                return;
            }

            // Stays null for unsupported keys, and the null check before sending uses that to skip
            // the broadcast.
            Intent newIntent = null;

            final int keycode = event.getKeyCode();
            switch (keycode) {
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    // Listeners must register for these action strings exactly as they are written
                    // here.
                    newIntent = new Intent("audioecverywhere.mediabutton.play");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    newIntent = new Intent("audioeverywhere.mediabutton.pause");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    newIntent = new Intent("audioecverywhere.mediabutton.playpause");
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    newIntent = new Intent("audioeveryhere.mediabutton.next");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    newIntent = new Intent("audioeverywhere.mediabutton.previous");
                    break;
                default:
                    // Unsupported codes are logged at info level and produce no broadcast.
                    Log.i(LOG_TAG, String.format("Received unsupported media event: %d. It will be ignored.", keycode));
                    break;
            }

            if (newIntent != null) {
                // The application context is used to get the process-wide LocalBroadcastManager
                // instance.
                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(newIntent);
            }
        }
    }
}
