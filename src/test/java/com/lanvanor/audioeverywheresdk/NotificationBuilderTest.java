/*
 * Checks under Robolectric that NotificationBuilder turns a title, a media session and a playing
 * flag into a notification with three actions: previous, then pause or play, then next. Each
 * action must be a PendingIntent aimed at NotificationBuilder.NotificationActionService. The
 * buttons helper reads each action's saved Intent and flattens it to a "title action" string, so
 * one list comparison covers order, labels and intent actions. A null title must yield no
 * notification at all.
 */
package com.lanvanor.audioeverywheresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationBuilderTest {

    /** Playing offers pause, otherwise play, between previous and next; each button starts the action service. */
    @Test
    public void pauseWhilePlayingPlayOtherwiseAndNothingWithoutText() {
        Application app = RuntimeEnvironment.getApplication();
        // The session is only passed to buildNotification and is released at the end of the test.
        MediaSessionCompat session = new MediaSessionCompat(app, "test");
        NotificationBuilder builder = new NotificationBuilder("Listening", android.R.drawable.ic_media_play, Activity.class);

        Notification playing = builder.buildNotification("Main Stage", app, session, true);
        assertEquals(List.of("action_previous audioeverywhere.mediabutton.previous", "action_pause audioeverywhere.mediabutton.pause",
                "action_next audioeveryhere.mediabutton.next"), buttons(playing));
        assertTrue("can be swiped away", (playing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(List.of("action_previous audioeverywhere.mediabutton.previous", "action_play audioecverywhere.mediabutton.play",
                "action_next audioeveryhere.mediabutton.next"), buttons(builder.buildNotification("Main Stage", app, session, false)));

        // A null title makes buildNotification return null rather than a notification.
        assertNull(builder.buildNotification(null, app, session, true));
        session.release();
    }

    private static List<String> buttons(Notification notification) {
        List<String> buttons = new ArrayList<>();
        for (Notification.Action action : notification.actions) {
            // The Robolectric shadow exposes the Intent the PendingIntent was built from, which
            // the platform API does not return.
            Intent intent = shadowOf(action.actionIntent).getSavedIntent();
            assertEquals(NotificationBuilder.NotificationActionService.class.getName(), intent.getComponent().getClassName());
            // Joining title and intent action into one string lets a single assertEquals on the
            // list check both fields and their order; while playing, the middle entry reads
            // "action_pause audioeverywhere.mediabutton.pause".
            buttons.add(action.title + " " + intent.getAction());
        }
        return buttons;
    }
}
