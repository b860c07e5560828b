/*
 * Robolectric tests that drive ExxtractorConnection against StandInServer and check the server's
 * recorded state. The first test, on version 4.1, connects and syncs, rejects a wrong admin
 * password and then logs in. It turns on admin mode so a refresh reveals passphrases, makes
 * channel 1 private and checks both the server and the next poll, then logs out. The second test,
 * on 5.1.2, waits for operator mode, logs in and ends the session with logoutCurrentSession. Each
 * test starts the server itself, and stopServer stops it after each one.
 */
package com.lanvanor.audioeverywheresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import standin.StandInServer;

/** Job L9: the admin session and channel privacy through ExxtractorConnection. */
@RunWith(RobolectricTestRunner.class)
public class AdminSessionTest {
    private static final String SERVER = StandInServer.PRIMARY;

    /** Starts the stand-in inside the sandbox (its TLS then comes from the host's first provider). */
    private static void startServer(String version) throws Exception {
        StandInServer.start(new StandInServer.Options().version(version).mdns(false));
        standin.StandInTrust.install();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /**
     * Polls the main looper for up to 10 seconds and returns the first result only; a timeout
     * fails with "no result".
     */
    private static Object await(Host.Recorder<Object> handler) {
        assertTrue("no result", Host.waitFor(() -> !handler.results.isEmpty(), 10000));
        return handler.results.get(0);
    }

    /**
     * Returns either "success" or the AudioEverywhereException the handler got, so callers compare
     * or cast.
     */
    private static Object adminLogin(ExxtractorConnection connection, String password) {
        Host.Recorder<Object> handler = new Host.Recorder<>();
        connection.adminLogin(password, handler);
        return await(handler);
    }

    private static int sessions() {
        // Holds one entry per open session on this server in the StandInServer state: 1 after
        // login, 0 after logout.
        return StandInServer.state().path("servers").path(SERVER).path("userSessions").size();
    }

    @Test
    public void adminListsPrivateChannelsSetsPrivacyAndLogsOut() throws Exception {
        startServer("4.1");
        ExxtractorConnection connection = PlaybackTest.connectAndSync(Host.device(), new ArrayList<>());
        assertNull(PlaybackTest.channel(connection, 2).getPassphrase());

        // The rejected login must not open a session, since the count is 1 after the good login.
        assertEquals(AudioEverywhereException.ExceptionReason.HTTP_UNAUTHORIZED,
                ((AudioEverywhereException) adminLogin(connection, "wrong")).getReason());
        assertEquals("success", adminLogin(connection, "admin-pass"));
        assertEquals(1, sessions());

        // Admin mode shows on the next refresh, which is asynchronous, hence the wait.
        connection.setIsAdminModeEnabled(true);
        connection.refreshCurrentChanelCollection();
        assertTrue("admin mode shows no passphrases", Host.waitFor(() ->
                "backstage".equals(PlaybackTest.channel(connection, 2).getPassphrase()), 5000));

        AudioChannel main = PlaybackTest.channel(connection, 1);
        main.setIsPrivate(true);
        main.setPassphrase("vip");
        Host.Recorder<Object> privacy = new Host.Recorder<>();
        connection.setChannelsPrivacy(Collections.singletonList(main), privacy);
        assertEquals("success", await(privacy));
        assertEquals("vip", StandInServer.passphrase(SERVER, 1));
        connection.refreshCurrentChanelCollection();
        assertTrue("the next poll shows no change", Host.waitFor(() -> {
            AudioChannel polled = PlaybackTest.channel(connection, 1);
            // polled != main makes sure the value comes from a new poll and not from the locally
            // edited object.
            return polled != main && polled.getIsPrivate() && "vip".equals(polled.getPassphrase());
        }, 5000));

        Host.Recorder<Object> logout = new Host.Recorder<>();
        connection.logoutCurrentUser(logout);
        assertEquals("success", await(logout));
        assertEquals(0, sessions());
        connection.destroyManager();
    }

    @Test
    public void logoutCurrentSessionEndsAnAdminSessionOnAnOperatorModeServer() throws Exception {
        startServer("5.1.2");
        ExxtractorConnection connection = new ExxtractorConnection(Host.device(), false);
        connection.connectToServer(SERVER, 5, new Host.Recorder<>());
        connection.getServerInfo();
        assertTrue(Host.waitFor(connection::mOperatorModeEnvironment, 5000));
        assertEquals("success", adminLogin(connection, "admin-pass"));

        Host.Recorder<Object> logout = new Host.Recorder<>();
        connection.logoutCurrentSession(logout);
        assertEquals("Session closed.", await(logout));
        assertEquals(0, sessions());
        connection.destroyManager();
    }
}
