/*
 * Runs one whole listener session in a Robolectric test against a StandInServer started on the
 * same machine: it connects, loads venue 1, syncs the channel list, streams the first channel for
 * about three seconds, prints stream statistics and audio measures, then stops and disconnects.
 * Each asynchronous SDK call goes through call(), which hands a fresh Printer to the request and
 * blocks in Printer.await until a callback sets done. Broadcasts reach an anonymous receiver that
 * sets one-element boolean arrays (listed, idle), and the test polls those with Host.waitFor. The
 * steps depend on each other in order: the channel list is read only after waiting for its update
 * broadcast, and the stream is stopped before disconnecting. The finally block stops the server
 * even when a step throws.
 */
package example;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvanor.audioeverywheresdk.AudioEverywhereException;
import com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler;
import com.lanvanor.audioeverywheresdk.ExxtractorConnection;
import com.lanvanor.audioeverywheresdk.Host;
import com.lanvanor.audioeverywheresdk.NotificationBuilder;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.Consumer;

import standin.StandInServer;
import standin.StandInTrust;

/**
 * A listener app's part: connect to the venue server, sync its channels, play one for a few
 * seconds, stop and disconnect. Robolectric is the Android host; the stand-in is the venue server.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenerExample {

    /** Prints what the SDK hands back (the manager example uses it too). */
    static class Printer<T> implements AudioEverywhereResponseHandler<T> {
        /**
         * Label put in front of every printed line, so interleaved output can be told apart.
         */
        final String what;
        /**
         * Volatile so that a write from whichever thread runs the callback is seen by the polling
         * in await.
         */
        volatile boolean done;

        Printer(String what) {
            this.what = what;
        }

        @Override public void onSuccess() { print("ok"); }
        /**
         * Picks the text by runtime type: a Location prints as its venue name, an object array
         * goes through Arrays.toString (a String[] of two names prints as "[a, b]"), and anything
         * else is concatenated, so a null result prints "null".
         */
        @Override public void onSuccess(T result) { print(result instanceof Location
                ? ((Location) result).getVenueDetail().getName()
                : result instanceof Object[] ? Arrays.toString((Object[]) result) : result); }
        /**
         * Prints both the SDK's reason and the exception message, because either one alone may not
         * say enough about the failure.
         */
        @Override public void onFailure(AudioEverywhereException e) { print("failed: " + e.getReason() + " " + e.getMessage()); }

        /**
         * Every callback ends here, and done is set after printing, so a success or a failure both
         * release await.
         */
        void print(Object text) {
            System.out.println(what + ": " + text);
            done = true;
        }

        /** Waits (running the main looper, as the device does) for the answer. */
        void await() {
            // Gives up after 15000 ms; what happens on a timeout is decided by Host.waitFor.
            Host.waitFor(() -> done, 15000);
        }
    }

    /** Makes one request and waits for its answer. */
    static void call(String what, Consumer<Printer<Object>> request) {
        // A new Printer for each call, so a done flag left from an earlier request cannot end this
        // wait early.
        Printer<Object> printer = new Printer<>(what);
        request.accept(printer);
        printer.await();
    }

    @Test
    public void run() throws Exception {
        StandInServer.start(new StandInServer.Options().version("4.1").mdns(false));
        StandInTrust.install();
        try {
            Application app = Host.device();
            Host.bindServices();
            ExxtractorConnection connection = new ExxtractorConnection(app, false);
            // One-element arrays, because the anonymous receiver can only capture effectively
            // final locals; the array reference stays fixed while its element changes.
            boolean[] listed = new boolean[1], idle = new boolean[1];
            connection.registerBroadcastReceiver(new BroadcastReceiver() {
                @Override public void onReceive(Context context, Intent intent) {
                    // A switch on a String throws NullPointerException on a null action, so every
                    // intent sent here needs an action; actions not listed fall to default and are
                    // ignored.
                    switch (intent.getAction()) {
                        case MessagingHelper.CHANNEL_LIST_UPDATED_ACTION: listed[0] = true; break;
                        // The extra defaults to false when it is missing, so a broadcast without
                        // it prints "playing false".
                        case MessagingHelper.PLAYBACK_STATE_CHANGED_ACTION: System.out.println("broadcast: playing "
                                + intent.getBooleanExtra("com.lanvanor.audioeverywhere.newPlaybackValue", false)); break;
                        case MessagingHelper.SERVICE_STATE_CHANGED_ACTION:
                            // The extra is cast to StateChangeInformation before the new state is
                            // read, so the broadcast must carry that object under this key.
                            StateChangeInformation.ManagerState state = ((StateChangeInformation) intent.getSerializableExtra(
                                    "com.lanvanor.audioeverywhere.stateChangeInformation")).getNewState();
                            System.out.println("broadcast: state " + state);
                            // Assigned on every state broadcast, not only set, so a later non-idle
                            // state clears the flag again.
                            idle[0] = state == StateChangeInformation.ManagerState.CurrentlyIdle;
                            break;
                        default: break;
                    }
                }
            });

            // connectToServer has its own handler, so the call blocks until the connection
            // succeeds or fails.
            call("connect to " + StandInServer.PRIMARY, p -> connection.connectToServer(StandInServer.PRIMARY, 5, p));
            // Venue 1 is loaded before syncing, and its result prints as the venue name through
            // the Location branch of Printer.
            call("venue", p -> connection.updateExtractrLocation(1, p));
            // Takes no handler; completion is seen only through the channel-list broadcast awaited
            // on the next line.
            connection.startSyncingChannelWithExxtractor(1);
            // Waits up to 10 s for the receiver to set listed[0].
            Host.waitFor(() -> listed[0], 10000);
            // getChannelList is read only after the update broadcast, so by then it holds the
            // synced channels.
            for (AudioChannel channel : connection.getChannelList()) {
                System.out.println("channel " + channel.getChannelNumber() + " " + channel.getTitle()
                        + (channel.getIsPrivate() ? " (private)" : ""));
            }

            // The notification builder is set before the stream starts, so playback has it from
            // the first packet.
            connection.setNotificationBuilder(new NotificationBuilder("Listening", android.R.drawable.ic_media_play, Activity.class));
            // Takes the first synced channel, so the venue must offer at least one channel or
            // get(0) throws.
            AudioChannel main = connection.getChannelList().get(0);
            // Snapshot of the played-audio counter, so the figures printed below count only what
            // this stream plays.
            long from = Host.audioPlayed();
            call("play " + main.getTitle(), p -> connection.startStreamOfChannel(main, main.getTitle(), true, p, false));
            // The condition is never true, so this keeps the main looper running for the whole
            // 3000 ms while audio plays.
            Host.waitFor(() -> false, 3000); // listening
            // Read while the stream is still running, so the state, queue depth, jitter and PA
            // status reflect live playback.
            System.out.println("state " + connection.getCurrentAudioChannel().getState() + ", packets on queue "
                    + connection.getPacketsOnQueue() + ", jitter " + connection.getJitter() + " ms, PA " + connection.getPAStatus());
            // At 48 kHz, 16-bit stereo a frame is 4 bytes, so 192000 bytes a second; three seconds
            // of listening gives about 576000 bytes; an unset SDK_AUDIO_OUT prints null.
            System.out.printf("audio: %d bytes (48 kHz 16-bit stereo), a %.0f Hz tone, in %s%n",
                    Host.audioPlayed() - from, Host.tonePlayedSince(from, 2), System.getenv("SDK_AUDIO_OUT"));

            // The stream is stopped and confirmed through its handler before the connection is
            // dropped.
            call("stop", p -> connection.stopStream(p));
            connection.disconnect();
            // Disconnect reports through a broadcast rather than a handler, so the test waits up
            // to 5 s for the idle state.
            Host.waitFor(() -> idle[0], 5000);
        } finally {
            // Runs on success or failure, so the next test can start its own server.
            StandInServer.stop();
        }
    }
}
