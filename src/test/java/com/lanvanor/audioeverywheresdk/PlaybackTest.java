/*
 * Plays channels through ExxtractorConnection against a server started at version "4.1". It checks
 * the SDK's channel state, the streams StandInServer reports and the tone the device outputs
 * through Host. Each test begins from connectAndSync, which connects, fetches the venue location,
 * starts channel sync, waits for the first channel-list broadcast and sets a notification builder.
 * Every broadcast the connection sends is collected in broadcasts. Tones are compared by frequency
 * with a 3% tolerance, so a switch between channels shows as a change of pitch.
 */
package com.lanvanor.audioeverywheresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Jobs L6 (play) and L7 (stop, disconnect, destroyManager) through ExxtractorConnection, as an app runs them. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    static final String SERVER = StandInServer.PRIMARY;

    private Application app;
    /**
     * Filled by the receiver registered in connectAndSync; tests clear it before waiting for a
     * later broadcast, so an earlier one cannot satisfy the wait.
     */
    private final List<Intent> broadcasts = new ArrayList<>();
    private ExxtractorConnection connection;

    @Before
    public void connectAndSync() throws Exception {
        // Started inside the sandbox, so the stand-in's TLS comes from the host's first provider.
        StandInServer.start(new StandInServer.Options().version("4.1").mdns(false));
        standin.StandInTrust.install();
        app = Host.device();
        Host.bindServices();
        connection = connectAndSync(app, broadcasts);
    }

    @After
    public void stopServer() {
        // Runs after every test, including one that has already disconnected, and before the
        // server stops.
        connection.destroyManager();
        StandInServer.stop();
    }

    /**
     * An app's start: a connection with the app context and a receiver, connect, venue location,
     * channel sync, and a notification builder (PlaybackService plays only with one).
     */
    static ExxtractorConnection connectAndSync(Application app, List<Intent> broadcasts) {
        ExxtractorConnection connection = new ExxtractorConnection(app, false);
        connection.registerBroadcastReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        });
        Host.Recorder<Object> connected = new Host.Recorder<>();
        connection.connectToServer(SERVER, 5, connected);
        // The result is read at once with no wait, so connectToServer has recorded it by the time
        // it returns.
        assertEquals("success", connected.results.get(0));
        Host.Recorder<Object> located = new Host.Recorder<>();
        connection.updateExtractrLocation(1, located);
        // The location must arrive before channel sync starts.
        assertTrue("no location", Host.waitFor(() -> !located.results.isEmpty(), 10000));
        connection.startSyncingChannelWithExxtractor(1);
        // The app shows the list when the first poll (which also readies the servers) is done.
        assertTrue("no channel list", Host.waitFor(() -> broadcasts.stream().anyMatch(intent ->
                MessagingHelper.CHANNEL_LIST_UPDATED_ACTION.equals(intent.getAction())), 10000));
        // Set last, once the channel list is in and before any test starts playback.
        connection.setNotificationBuilder(new NotificationBuilder("Listening", android.R.drawable.ic_media_play, Activity.class));
        return connection;
    }

    static AudioChannel channel(ExxtractorConnection connection, int number) {
        for (AudioChannel channel : connection.getChannelList()) {
            // Channel numbers are strings, compared through String.valueOf, so 1 matches "1" but
            // not "01".
            if (channel.getChannelNumber().equals(String.valueOf(number))) {
                return channel;
            }
        }
        throw new AssertionError("no channel " + number);
    }

    /** Starts a channel as an app does; returns the handler's result. */
    static Object start(ExxtractorConnection connection, AudioChannel channel, boolean stereo) {
        Host.Recorder<Object> handler = new Host.Recorder<>();
        // Only the first result is returned; a failure comes back as the exception object rather
        // than being thrown, which the private-channel test relies on.
        connection.startStreamOfChannel(channel, channel.getTitle(), stereo, handler, false);
        assertTrue("no playback result", Host.waitFor(() -> !handler.results.isEmpty(), 10000));
        return handler.results.get(0);
    }

    /** The tone the device plays from now on, over about a second. */
    static double toneNowPlaying(int channels) {
        long from = Host.audioPlayed();
        // Counts from the value before the wait: stereo needs 48000 * 2 * 2 = 192000 more units of
        // Host.audioPlayed(), mono 96000.
        assertTrue("nothing played", Host.waitFor(() -> Host.audioPlayed() - from >= 48000 * 2 * channels, 5000));
        return Host.tonePlayedSince(from, channels);
    }

    private static List<Integer> streamedChannels() {
        List<Integer> channels = new ArrayList<>();
        // Lists the channel number of each stream the server reports; an empty list means nothing
        // is being streamed.
        StandInServer.streams(SERVER).forEach(stream -> channels.add(stream.path("channel").asInt()));
        return channels;
    }

    private boolean broadcast(String action) {
        return broadcasts.stream().anyMatch(intent -> action.equals(intent.getAction()));
    }

    @Test
    public void playsAChannelSwitchesAndRestarts() {
        assertEquals("success", start(connection, channel(connection, 1), true));
        assertEquals(AudioChannel.ChannelStatus.PLAYING, connection.getCurrentAudioChannel().getState());
        assertTrue(broadcast(MessagingHelper.PLAYBACK_STATE_CHANGED_ACTION));
        // Only channel 1 is streamed from the server.
        assertEquals(List.of(1), streamedChannels());
        // 440 within 3%, that is, plus or minus 13.2.
        assertEquals(440, toneNowPlaying(2), 440 * 0.03);
        assertTrue("no queue figures", Host.waitFor(() -> connection.getPacketsOnQueue() > 0, 2000));

        // Starting channel 3 while 1 plays replaces the stream, so the server lists only 3.
        assertEquals("success", start(connection, channel(connection, 3), true));
        assertEquals(List.of(3), streamedChannels());
        // 660 within 3%, that is, plus or minus 19.8.
        assertEquals(660, toneNowPlaying(2), 660 * 0.03);

        // With false as the first argument the restart plays one channel, so the tone is measured
        // over a single channel.
        connection.restartPlayback(false, null, false);
        assertEquals("restarted in mono", 660, toneNowPlaying(1), 660 * 0.03);
    }

    @Test
    public void privateChannelPlaysOnlyWithItsPassphrase() {
        AudioChannel commentary = channel(connection, 2);
        // Channel 2 is private in the default venue.
        assertTrue(commentary.getIsPrivate());

        commentary.setPassphrase("wrong");
        // A wrong passphrase yields an AudioEverywhereException result, marks the channel ISSUE
        // and starts no stream on the server.
        assertTrue(start(connection, commentary, true) instanceof AudioEverywhereException);
        assertEquals(AudioChannel.ChannelStatus.ISSUE, commentary.getState());
        assertEquals(List.of(), streamedChannels());

        // The app tries again from the next poll's list.
        broadcasts.clear();
        connection.refreshCurrentChanelCollection();
        assertTrue(Host.waitFor(() -> broadcasts.stream().anyMatch(intent ->
                MessagingHelper.CHANNEL_LIST_UPDATED_ACTION.equals(intent.getAction())), 10000));
        // The channel object is fetched again from the new list rather than reused.
        commentary = channel(connection, 2);
        commentary.setPassphrase("backstage");
        assertEquals("success", start(connection, commentary, true));
        // With the right passphrase the server marks the stream encrypted, and the tone is 550
        // plus or minus 16.5.
        assertTrue(StandInServer.streams(SERVER).get(0).path("encrypted").asBoolean());
        assertEquals(550, toneNowPlaying(2), 550 * 0.03);
    }

    @Test
    public void stopStreamThenDisconnect() {
        start(connection, channel(connection, 1), true);
        toneNowPlaying(2);

        Host.Recorder<Object> stopped = new Host.Recorder<>();
        connection.stopStream(stopped);
        assertTrue(Host.waitFor(() -> !stopped.results.isEmpty(), 5000));
        assertEquals("success", stopped.results.get(0));
        // The channel is looked up again to read its state after the stop.
        assertEquals(AudioChannel.ChannelStatus.STOPPED, channel(connection, 1).getState());
        assertEquals(List.of(), streamedChannels());

        start(connection, channel(connection, 1), true);
        toneNowPlaying(2);
        broadcasts.clear();
        // disconnect reports no result, so the wait needs both the stream gone and a service-state
        // broadcast whose new state is CurrentlyIdle.
        connection.disconnect();
        assertTrue(Host.waitFor(() -> streamedChannels().isEmpty() && broadcasts.stream().anyMatch(intent ->
                MessagingHelper.SERVICE_STATE_CHANGED_ACTION.equals(intent.getAction()) && ((StateChangeInformation) intent.getSerializableExtra(
                        "com.lanvanor.audioeverywhere.stateChangeInformation")).getNewState()
                        == StateChangeInformation.ManagerState.CurrentlyIdle), 5000));
        assertFalse(connection.isConnected());
        // disconnect ends with destroyManager: the service is unbound and the system receiver gone.
        assertFalse(shadowOf(app).getUnboundServiceConnections().isEmpty());
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_HEADSET_PLUG)));
        long from = Host.audioPlayed();
        // A condition that is never true makes this a half-second pause; audioPlayed must not
        // advance during it, so output has stopped too.
        Host.waitFor(() -> false, 500);
        assertEquals("still playing", from, Host.audioPlayed());
    }

    @Test
    public void audioFocusLossStopsTheStreamOnTheServer() {
        start(connection, channel(connection, 1), true);
        toneNowPlaying(2);

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Calls the listener of the SDK's last focus request directly, as the system would on a
        // permanent loss of focus.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);

        // The stream must end on the server, and only then is the channel expected to read
        // STOPPED.
        assertTrue("still streaming", Host.waitFor(() -> streamedChannels().isEmpty(), 5000));
        assertTrue(Host.waitFor(() -> channel(connection, 1).getState() == AudioChannel.ChannelStatus.STOPPED, 2000));
    }
}
