/*
 * Registers a listener through MessagingHelper, feeds RemoteControlReceiver key presses and
 * releases, then drains the main looper and compares the broadcast actions. Six keys are sent,
 * each down then up, plus a play release attached to a headset-plug intent. Exactly five actions
 * must arrive, in key order.
 */
package com.lanvanor.audioeverywheresdk.business.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric supplies the Application, the main Looper and broadcast delivery used below.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlReceiverTest {

    /** Each media key's release becomes the action a remote-control receiver is registered for; nothing else does. */
    @Test
    public void releasedMediaKeysMapToTheSdkActions() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        BroadcastReceiver listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        };
        MessagingHelper messaging = new MessagingHelper();
        messaging.setContext(app);
        // The listener only hears the remote-control actions that this registration sets up; it is
        // removed again at the end.
        messaging.registeRemotecontrolReceiver(listener);

        RemoteControlReceiver receiver = new RemoteControlReceiver();
        // VOLUME_UP is not a media key, so it must produce nothing.
        for (int key : new int[] {KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_VOLUME_UP}) {
            // Each key is sent both pressed and released; only the release may broadcast, so each
            // media key adds one entry.
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                receiver.onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, key)));
            }
        }
        // A play release attached to a headset-plug intent must be ignored because the intent is
        // not a media-button intent.
        receiver.onReceive(app, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY)));
        // Broadcasts reach the listener through the main looper, so without idling it the list
        // stays empty.
        shadowOf(Looper.getMainLooper()).idle();

        // List equality checks both the order and that no extra action was broadcast.
        assertEquals(List.of("audioecverywhere.mediabutton.play", "audioeverywhere.mediabutton.pause",
                "audioecverywhere.mediabutton.playpause", "audioeveryhere.mediabutton.next",
                "audioeverywhere.mediabutton.previous"), received);
        messaging.unregisterNotificationReceiver(listener);
    }
}
