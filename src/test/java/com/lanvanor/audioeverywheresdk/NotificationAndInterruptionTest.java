/*
 * Plays channel 1 before each test, then checks how the playing channel reacts to the
 * notification, media buttons, session commands, phone calls, headset and Wi-Fi changes, stream
 * silence, announcements, channel removal and the playback worker. playChannelOne starts a version
 * 4.1 server and binds services, then connects and syncs through PlaybackTest.connectAndSync,
 * which is given broadcasts to fill. It then registers mediaButtonReceiver, starts the stream and
 * waits for the server to report sent packets. stopServer undoes this after each test. Checks poll
 * with Host.waitFor or advance the main looper, because answers come from SDK threads and posted
 * callbacks.
 */
package com.lanvanor.audioeverywheresdk;

import static com.lanvanor.audioeverywheresdk.PlaybackTest.SERVER;
import static com.lanvanor.audioeverywheresdk.PlaybackTest.channel;
import static com.lanvanor.audioeverywheresdk.PlaybackTest.start;
import static com.lanvanor.audioeverywheresdk.PlaybackTest.toneNowPlaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation;
import com.lanvanor.audioeverywheresdk.business.receivers.RemoteControlReceiver;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * Jobs L11 (notification, media controls) and L12 (interruptions) while a channel plays, as an app
 * runs them. Audio-focus loss is in PlaybackTest.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationAndInterruptionTest {
    /**
     * Tests compare received actions against these strings exactly, so each must match the SDK's
     * action string character for character.
     */
    private static final String PLAY = "audioecverywhere.mediabutton.play", PAUSE = "audioeverywhere.mediabutton.pause",
            NEXT = "audioeveryhere.mediabutton.next", PREVIOUS = "audioeverywhere.mediabutton.previous";

    private Application app;
    private final List<Intent> broadcasts = new ArrayList<>();
    /**
     * Actions mediaButtonReceiver receives, in order; tests assert the exact sequence and clear it
     * between phases.
     */
    private final List<String> mediaButtons = new ArrayList<>();
    private final BroadcastReceiver mediaButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mediaButtons.add(intent.getAction());
        }
    };
    private ExxtractorConnection connection;

    @Before
    public void playChannelOne() throws Exception {
        StandInServer.start(new StandInServer.Options().version("4.1").mdns(false));
        standin.StandInTrust.install();
        app = Host.device();
        Host.bindServices();
        // broadcasts is filled through the connection and read by broadcast() and the Wi-Fi check.
        connection = PlaybackTest.connectAndSync(app, broadcasts);
        connection.registerRemoteControlReceiver(mediaButtonReceiver);
        // Channel 1 is the one the notification shows as Main Stage.
        assertEquals("success", start(connection, channel(connection, 1), true));
        // The device's solicitation has reached the server, which now sends the tone.
        assertTrue("not streaming", Host.waitFor(() -> StandInServer.streams(SERVER).path(0).path("packets").asLong() > 0, 5000));
    }

    @After
    public void stopServer() {
        connection.unregisterBroadcastReceiver(mediaButtonReceiver);
        connection.destroyManager();
        StandInServer.stop();
    }

    @Test
    public void notificationShowsTheChannelItsTextAndPlayWhenStopped() {
        // The notification posted under SERVICE_ID is also the service's foreground notification.
        // While playing, its actions are previous, pause and next.
        Notification playing = notification();
        assertEquals(PlaybackService.SERVICE_ID, shadowOf(connection.mCurrentChannelManager.mCurrentService).getLastForegroundNotificationId());
        assertEquals("Listening", playing.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Main Stage", playing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(List.of(NotificationBuilder.ACTION_PREVIOUS, NotificationBuilder.ACTION_PAUSE, NotificationBuilder.ACTION_NEXT),
                titles(playing));

        // New text replaces the notification's text under the same ID.
        connection.updateNotificationAndRemoteControlText("Main Stage, act two");
        assertEquals("Main Stage, act two", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // After stop, the middle action turns from pause to play.
        stop();
        assertEquals(List.of(NotificationBuilder.ACTION_PREVIOUS, NotificationBuilder.ACTION_PLAY, NotificationBuilder.ACTION_NEXT),
                titles(notification()));
    }

    @Test
    public void notificationActionsReachTheRemoteControlReceiver() throws Exception {
        // Cleared so that getNextStartedService returns, in order, the service each action's send
        // starts.
        shadowOf(app).clearStartedServices();
        for (Notification.Action action : notification().actions) {
            action.actionIntent.send();
            // Android starts the action's service with its intent; the service relays it.
            Intent started = shadowOf(app).getNextStartedService();
            Robolectric.buildIntentService(NotificationBuilder.NotificationActionService.class, started)
                    .create().startCommand(0, 1);
        }
        // The three actions, in notification order, give previous, pause and next.
        assertTrue(Host.waitFor(() -> mediaButtons.size() == 3, 5000));
        assertEquals(List.of(PREVIOUS, PAUSE, NEXT), mediaButtons);
    }

    @Test
    public void mediaButtonsAndSessionControlsReachTheRemoteControlReceiver() {
        // Each key is sent as a down event then an up event but must give one action, so two keys
        // give exactly two actions.
        for (int key : new int[] {KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT}) {
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                        .setComponent(new ComponentName(app, RemoteControlReceiver.class))
                        .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, key)));
            }
        }
        assertTrue(Host.waitFor(() -> mediaButtons.size() == 2, 5000));
        assertEquals(List.of(PAUSE, NEXT), mediaButtons);

        mediaButtons.clear();
        // Session commands map one to one: pause, play, next, previous.
        for (String command : new String[] {"onPause", "onPlay", "onNext", "onPrevious"}) {
            transportControl(command);
        }
        assertTrue(Host.waitFor(() -> mediaButtons.size() == 4, 5000));
        assertEquals(List.of(PAUSE, PLAY, NEXT, PREVIOUS), mediaButtons);
    }

    @Test
    public void aCallStopsTheStreamAndItsEndResumesOnlyAChannelThatWasPlaying() {
        // Not among registerBroadcastReceiver's actions: the app registers for it itself.
        List<Intent> interrupted = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                interrupted.add(intent);
            }
        }, new IntentFilter(AudioEverywhereMessages.PLAYBACK_INTERRUPTED));
        // Call-state listening starts here; each setCallState on the shadow TelephonyManager
        // reaches it.
        connection.initializeTelephonyManager(app);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        // Ringing stops the stream, which empties the server's stream list.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertTrue("not interrupted", Host.waitFor(() -> !interrupted.isEmpty(), 5000));
        assertTrue(StandInServer.streams(SERVER).isEmpty());

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK); // answered
        // Going idle after a call that interrupted playback starts one stream again. The measured
        // tone is 440 within 3 %, that is ±13.2.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue("not resumed", Host.waitFor(() -> StandInServer.streams(SERVER).size() == 1, 5000));
        assertEquals(440, toneNowPlaying(2), 440 * 0.03);

        // A later call's end leaves a channel the listener stopped alone.
        stop();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // The condition never holds, so this only waits the full second, giving a wrongly started
        // resume time to show up.
        Host.waitFor(() -> false, 1000);
        assertTrue("resumed a stopped channel", StandInServer.streams(SERVER).isEmpty());
    }

    @Test
    public void headsetUnplugStopsTheStream() {
        // A plug event then an unplug event (state 1, then 0). After the unplug, channel 1 is
        // STOPPED and the server has no stream.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("name", "h2w"));
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0).putExtra("name", "h2w"));
        assertTrue(Host.waitFor(() -> StandInServer.streams(SERVER).isEmpty()
                && channel(connection, 1).getState() == AudioChannel.ChannelStatus.STOPPED, 5000));
    }

    @Test
    public void wifiLossGoesIdleAsUnreachableLan() {
        // The connectivity broadcast of the connected Wi-Fi, then the one of its loss.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idles so the connected broadcast is handled before Wi-Fi drops.
        shadowOf(Looper.getMainLooper()).idle();
        Host.setWifi(app, false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        // Skips other state changes and needs one SERVICE_STATE_CHANGED whose CHANGE_INFORMATION
        // gives CurrentlyIdle for UnreachableLan.
        assertTrue(Host.waitFor(() -> broadcasts.stream().anyMatch(intent -> {
            if (!AudioEverywhereMessages.SERVICE_STATE_CHANGED.equals(intent.getAction())) {
                return false;
            }
            StateChangeInformation info = (StateChangeInformation) intent.getSerializableExtra(AudioEverywhereMessages.CHANGE_INFORMATION);
            return info.getNewState() == StateChangeInformation.ManagerState.CurrentlyIdle
                    && info.getReason() == StateChangeInformation.ChangeReason.UnreachableLan;
        }), 5000));
        assertFalse(connection.isConnected());
    }

    @Test
    public void silenceWarnsAfterThreeSecondsAndDisconnectsAfterEight() throws Exception {
        StandInServer.stop();
        Thread.sleep(1200); // the native clock: at least a second since the last packet
        // Looper time counts from here: at 2 s there is no warning, the third second brings
        // DELAY_DISCONNECT_MESSAGE, at 7 s there is no disconnect yet, and the eighth second
        // brings DELAY_DISCONNECT_ACTION.
        idle(2);
        assertFalse(broadcast(AudioEverywhereMessages.DELAY_DISCONNECT_MESSAGE));
        idle(1);
        assertTrue(broadcast(AudioEverywhereMessages.DELAY_DISCONNECT_MESSAGE));
        idle(4);
        assertFalse(broadcast(AudioEverywhereMessages.DELAY_DISCONNECT_ACTION));
        idle(1);
        assertTrue(broadcast(AudioEverywhereMessages.DELAY_DISCONNECT_ACTION));
    }

    @Test
    public void paAnnouncementOpensAndCloses() {
        // The announcement's start broadcasts OPEN without CLOSE, and its end broadcasts CLOSE.
        // Channel 1 is still PLAYING afterwards.
        StandInServer.startPaAnnouncement();
        assertTrue("not opened", Host.waitFor(() -> broadcast(AudioEverywhereMessages.OPEN_PA_ANNOUNCEMENT), 5000));
        assertFalse(broadcast(AudioEverywhereMessages.CLOSE_PA_ANNOUNCEMENT));
        StandInServer.endPaAnnouncement();
        assertTrue("not closed", Host.waitFor(() -> broadcast(AudioEverywhereMessages.CLOSE_PA_ANNOUNCEMENT), 5000));
        assertEquals(AudioChannel.ChannelStatus.PLAYING, connection.getCurrentAudioChannel().getState());
    }

    @Test
    public void removingThePlayingChannelUpdatesTheChannelUi() {
        // Removing channel 1, the one playing, must broadcast UPDATE_CHANNEL_UI.
        StandInServer.removeChannel(SERVER, 1);
        assertTrue(Host.waitFor(() -> broadcast(AudioEverywhereMessages.UPDATE_CHANNEL_UI), 5000));
    }

    @Test
    public void playbackWorkerRunsWhilePlayingAndEndsWhenPlaybackStops() {
        // Work tagged WORKER_TAG must be RUNNING while playing and SUCCEEDED after stop.
        assertTrue("worker not running", Host.waitFor(() -> workerIs(WorkInfo.State.RUNNING), 5000));
        stop();
        assertTrue("worker not finished", Host.waitFor(() -> workerIs(WorkInfo.State.SUCCEEDED), 5000));
    }

    private void stop() {
        // Asserts the handler answered "success" within 5 s, so a test fails here if stopping
        // fails.
        Host.Recorder<Object> stopped = new Host.Recorder<>();
        connection.stopStream(stopped);
        assertTrue(Host.waitFor(() -> !stopped.results.isEmpty(), 5000));
        assertEquals("success", stopped.results.get(0));
    }

    /**
     * A controller's command (lock screen, watch, car) as the system's media session service hands
     * it to the session: a call on the callback binder the session gave it. Robolectric has no such
     * service between a MediaController and the session, so the host makes that call.
     */
    private void transportControl(String command) {
        // mediaSession is a private field of the service, and mCbStub is the framework session's
        // callback binder; both are read reflectively.
        MediaSessionCompat session = ReflectionHelpers.getField(connection.mCurrentChannelManager.mCurrentService, "mediaSession");
        Object callbackBinder = ReflectionHelpers.getField(session.getMediaSession(), "mCbStub");
        // Invokes the named command with a caller package name and two ints of 1000, the arguments
        // the binder's command methods take.
        ReflectionHelpers.callInstanceMethod(callbackBinder, command, ClassParameter.from(String.class, "com.android.systemui"),
                ClassParameter.from(int.class, 1000), ClassParameter.from(int.class, 1000));
    }

    /**
     * Reads the notification under SERVICE_ID from the shadow NotificationManager; each new post
     * under that ID replaces the earlier one.
     */
    private Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(PlaybackService.SERVICE_ID);
    }

    private static List<String> titles(Notification notification) {
        List<String> titles = new ArrayList<>();
        for (Notification.Action action : notification.actions) {
            titles.add(action.title.toString());
        }
        return titles;
    }

    /**
     * Idles the main looper first, so posted broadcasts are delivered before the captured intents
     * are searched.
     */
    private boolean broadcast(String action) {
        shadowOf(Looper.getMainLooper()).idle();
        return broadcasts.stream().anyMatch(intent -> action.equals(intent.getAction()));
    }

    /**
     * Moves the main looper clock forward by whole seconds, running every task that falls due.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * True only when at least one work item has the tag and every such item is in the given state.
     */
    private boolean workerIs(WorkInfo.State state) {
        try {
            // get() blocks on the future, and any exception from it becomes an AssertionError,
            // which fails the test.
            List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(PlaybackService.WORKER_TAG).get();
            return !infos.isEmpty() && infos.stream().allMatch(info -> info.getState() == state);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
