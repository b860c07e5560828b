/*
 * Drives operator mode of ExxtractorConnection against StandInServer's two servers, MAIN and
 * ANNEX. A listener connects and loads its profile, logs in as operator, syncs channels, edits
 * channel privacy and saves, and the test then reads the servers' JSON state back. The helpers
 * compose in the order an app follows: start, connectedListener, login,
 * startSyncingChannelWithExxtractor, then edits and save. Every SDK call reports through a
 * Host.Recorder whose results list fills asynchronously, so each step polls with Host.waitFor for
 * up to five seconds. Counts of loaded configurations are read by reflection from private fields.
 */
package com.lanvanor.audioeverywheresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lanvanor.audioeverywheresdk.AudioEverywhereException.ExceptionReason;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import standin.StandInServer;
import standin.StandInTrust;

/** Job L10: operator mode through ExxtractorConnection, against the stand-in's two servers. */
@RunWith(RobolectricTestRunner.class)
public class OperatorModeTest {
    /**
     * MAIN is the address the listener connects to; edits saved in operator mode must also reach
     * ANNEX.
     */
    private static final String MAIN = StandInServer.PRIMARY, ANNEX = StandInServer.SECONDARY;
    /**
     * Logging in with this password succeeds in these tests; any other password is expected to
     * fail as HTTP_UNAUTHORIZED.
     */
    private static final String PASSWORD = "operator-pass";

    /**
     * Each test starts its own server, sometimes with an edited venue, so the server is stopped
     * after every test, pass or fail.
     */
    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void operatorMakesAChannelPrivateOnEveryServerAndListenersPickItUp() throws Exception {
        start(new StandInServer.Options().mdns(false));
        // The default venue has one listener profile, so loaded() expects one.
        ExxtractorConnection app = operatorLoggedIn(1);
        assertTrue(app.mOperatorModeEnabled());
        AudioChannel commentary = channel(app, "Commentary");
        assertFalse(commentary.getIsPrivate());

        // The passphrase is set on the channel object before the privacy update, and after the
        // save MAIN's unit configuration holds it under key 2.
        commentary.setPassphrase("green-room");
        app.updatePrivacyChannel(commentary, true);
        // A privacy edit marks listener profiles dirty; the flag stays set until the save clears
        // it.
        assertTrue(app.mDirtyListeners());
        // save() waits for both servers to log the stored venue configuration, not only for the
        // first callback result.
        Host.Recorder<Object> save = save(app);

        assertFalse(app.mDirtyListeners());
        // The recorder may hold several results, and each of them must be "success".
        save.results.forEach(result -> assertEquals("success", result));
        assertEquals("green-room", StandInServer.passphrase(MAIN, 2));
        // lp-main is at version 4 on both servers after the save, so the edit reached ANNEX as
        // well as MAIN.
        assertEquals(4, StandInServer.profileVersion(MAIN, "lp-main"));
        assertEquals(4, StandInServer.profileVersion(ANNEX, "lp-main"));

        // The listener side sees the change only after asking for a profile update; the wait needs
        // both version 4 and Commentary private in the reloaded list.
        app.askForProfileUpdate();
        assertTrue(Host.waitFor(() -> app.getProfile().getmMeta().getmProfileVersion() == 4
                && channel(app, "Commentary").getIsPrivate(), 5000));

        Host.Recorder<Object> logout = new Host.Recorder<>();
        app.logoutCurrentSession(logout);
        assertTrue(Host.waitFor(() -> !logout.results.isEmpty(), 5000));
        assertEquals("Session closed.", logout.results.get(0));
        // Logout must close the operator session on MAIN and also switch operator mode off
        // locally.
        assertFalse(StandInServer.operatorSessionOpen(MAIN));
        assertFalse(app.mOperatorModeEnabled());
        // An edit attempted after logout must leave the dirty flag unset.
        app.updatePrivacyChannel(channel(app, "Main Stage"), true);
        assertFalse("nothing operator mode loaded is left to edit", app.mDirtyListeners());
    }

    @Test
    public void loginAndSaveFailuresMapToConflictNotSetUpAndUnauthorized() throws Exception {
        start(new StandInServer.Options().mdns(false));
        // Connected but not logged in, so the first login attempt below is the only one in
        // progress.
        ExxtractorConnection app = connectedListener();

        // A wrong password fails with HTTP_UNAUTHORIZED and leaves operator mode off.
        assertEquals(ExceptionReason.HTTP_UNAUTHORIZED, failure(login(app, "wrong-pass")).getReason());
        assertFalse(app.mOperatorModeEnabled());

        assertEquals("success", login(app, PASSWORD).results.get(0));
        // Waits for the first session's configurations to load before trying a second login.
        assertTrue(Host.waitFor(() -> loaded(app, 1), 5000));
        // A second login while a session is open is refused as HTTP_CONFLICT, and the server's
        // text arrives as the cause's message.
        AudioEverywhereException conflict = failure(login(app, PASSWORD));
        assertEquals(ExceptionReason.HTTP_CONFLICT, conflict.getReason());
        assertEquals("This venue is already in an active editing session. Please close the other session or try again in a few minutes.",
                conflict.getCause().getMessage());

        StandInServer.expireOperatorTokens();
        Host.Recorder<Object> save = new Host.Recorder<>();
        // Calls mSaveOperatorChanges directly rather than save(), because save() waits for both
        // servers to log a stored configuration, which a rejected save never does.
        app.mSaveOperatorChanges(save);
        assertTrue(Host.waitFor(() -> !save.results.isEmpty(), 5000));
        assertEquals(ExceptionReason.HTTP_UNAUTHORIZED, failure(save).getReason());

        // The same app object logs in again against a server restarted on a venue whose
        // infrastructure has no operators entry.
        StandInServer.stop();
        start(venue(v -> ((ObjectNode) v.at("/venue_config/infrastructure")).remove("operators")));
        // A venue without operators is also reported as HTTP_CONFLICT; only the cause's message
        // tells it apart from an open session.
        AudioEverywhereException notSetUp = failure(login(app, PASSWORD));
        assertEquals(ExceptionReason.HTTP_CONFLICT, notSetUp.getReason());
        assertEquals("Operator accounts have not been setup", notSetUp.getCause().getMessage());
    }

    @Test
    public void privacyEditsProfilesReceiversAndUnitConfigAndBumpsOnlyDirtyListeners() throws Exception {
        // A second listener profile, lp-annex, that offers none of the edited channels.
        start(venue(v -> {
            // deepCopy leaves the original profile untouched, so the array ends with both
            // profiles; the copy gets its own leid and version 7, and putArray replaces its
            // audio_options with a single Annex Stage option.
            ObjectNode annex = v.withArray("mobile_app_profiles").get(0).deepCopy();
            ((ObjectNode) annex.get("meta")).put("profile_leid", "lp-annex").put("profile_version", 7);
            annex.putArray("audio_options").addObject().put("leid", "ao-annex-stage").put("name", "Annex Stage")
                    .putArray("sources").addObject().put("tag", "ENG").put("type", "channel")
                    .putObject("resource").put("serial_number", "LW-0002").put("resource_id", 1);
            // The copy is also listed in the infrastructure profiles at version 7, so the loaded
            // configuration holds two listener profiles.
            v.withArray("mobile_app_profiles").add(annex);
            ((ObjectNode) v.at("/venue_config/infrastructure/profiles")).withArray("mobile_app").addObject()
                    .put("leid", "lp-annex").put("version", 7).put("name", "Annex").put("passphrase_required", false);
        }));
        // Two listener profiles are expected now: lp-main and lp-annex.
        ExxtractorConnection app = operatorLoggedIn(2);
        AudioChannel mainStage = channel(app, "Main Stage"), commentary = channel(app, "Commentary");

        mainStage.setPassphrase("front-row");
        // Main Stage goes public through the all-channels call with false, and Commentary goes
        // private through the single-channel call with true, so one save covers both paths.
        app.updatePrivacyAllChannels(List.of(mainStage), false);
        commentary.setPassphrase("green-room");
        app.updatePrivacyChannel(commentary, true);
        save(app);

        // Both servers must end in the same state after one save.
        for (String ip : new String[] {MAIN, ANNEX}) {
            JsonNode server = StandInServer.state().path("servers").path(ip);
            // A public channel's passphrase is handed out in the profiles; a private one's is not.
            JsonNode listener = profile(server.path("mobileProfiles"), "lp-main"), receiver = profile(server.path("receiverProfiles"), "rx-main");
            for (JsonNode options : new JsonNode[] {listener.path("audio_options"), receiver.path("audio_options")}) {
                // Option 0 is Main Stage, public, so its passphrase is written; option 1 is
                // Commentary, private, so it has none, and asText(null) returns null for the
                // absent field.
                assertEquals("front-row", options.path(0).path("passphrase").asText(null));
                assertNull(options.path(1).path("passphrase").asText(null));
            }
            // Only lp-main is bumped to 4; lp-annex holds neither edited channel and keeps 7, and
            // the receiver profile stays at 3 even though its passphrases changed.
            assertEquals(4, listener.at("/meta/profile_version").asInt());
            assertEquals(3, receiver.at("/meta/profile_version").asInt());
            assertEquals(7, profile(server.path("mobileProfiles"), "lp-annex").at("/meta/profile_version").asInt());
            // The infrastructure's profile list must carry the same versions as the profiles
            // themselves: listener entries 4 and 7 in that order, and receiver 3.
            JsonNode entries = server.at("/venueConfig/infrastructure/profiles");
            assertEquals(List.of(4, 7), List.of(entries.at("/mobile_app/0/version").asInt(), entries.at("/mobile_app/1/version").asInt()));
            assertEquals(3, entries.at("/receiver/0/version").asInt());
        }
        // The unit configuration holds both channels' passphrases: the server streams them encrypted.
        assertEquals("front-row", StandInServer.passphrase(MAIN, 1));
        assertEquals("green-room", StandInServer.passphrase(MAIN, 2));
    }

    @Test
    public void privacyOfAChannelOnAServerTheOperatorCouldNotReachIsStillEdited() throws Exception {
        // lp-main gains an Annex Stage option on unit LW-0002, and the second server's
        // last_known_ip is changed to 127.0.0.4.
        start(venue(v -> {
            ((ObjectNode) v.withArray("mobile_app_profiles").get(0)).withArray("audio_options").addObject().put("leid", "ao-annex-stage")
                    .put("name", "Annex Stage").putArray("sources").addObject().put("tag", "ENG").put("type", "channel")
                    .putObject("resource").put("serial_number", "LW-0002").put("resource_id", 1);
            // A stale address for the annex: the operator session and unit configuration come from 127.0.0.2 only.
            ((ObjectNode) v.at("/venue_config/infrastructure/servers/1")).put("last_known_ip", "127.0.0.4");
        }));
        // operatorLoggedIn is not used here because its loaded() check expects two unit and two
        // venue configurations, and this venue yields one of each.
        ExxtractorConnection app = connectedListener();
        assertEquals("success", login(app, PASSWORD).results.get(0));
        app.startSyncingChannelWithExxtractor(0);
        // Only one unit configuration loads, yet Annex Stage still appears in the channel list
        // through lp-main's options.
        assertTrue(Host.waitFor(() -> size(app, "mUnitConfs") == 1 && size(app, "mMobileAppProfiles") == 1
                && channel(app, "Annex Stage") != null, 5000));

        AudioChannel annex = channel(app, "Annex Stage");
        annex.setPassphrase("annex-pass");
        // Editing a channel whose unit configuration was never loaded still marks listeners dirty;
        // the test ends without saving.
        app.updatePrivacyChannel(annex, false);
        assertTrue(app.mDirtyListeners());
    }

    // ---- an app's steps -------------------------------------------------------------------------

    private static void start(StandInServer.Options options) throws IOException {
        // Every test starts through this pair, so StandInTrust.install always runs after the
        // server is up.
        StandInServer.start(options);
        StandInTrust.install();
    }

    /** A copy of stubs/ whose venue.json the edit has changed. */
    private static StandInServer.Options venue(Consumer<ObjectNode> edit) throws IOException {
        // Reads stubs/venue.json relative to the working directory and applies the edit in place;
        // the result goes to a new temp directory under target, which must already exist.
        ObjectMapper json = new ObjectMapper();
        ObjectNode venue = (ObjectNode) json.readTree(Path.of("stubs/venue.json").toFile());
        edit.accept(venue);
        Path dir = Files.createTempDirectory(Path.of("target"), "venue");
        json.writeValue(dir.resolve("venue.json").toFile(), venue);
        // keys is linked rather than copied, so the new directory has the same layout as stubs/;
        // createSymbolicLink throws where the file system has no symbolic links.
        Files.createSymbolicLink(dir.resolve("keys"), Path.of("stubs/keys").toAbsolutePath());
        return new StandInServer.Options().mdns(false).dir(dir);
    }

    /** A listener app connected to 127.0.0.2 with its profile and the server's version loaded. */
    private static ExxtractorConnection connectedListener() {
        ExxtractorConnection app = new ExxtractorConnection(Host.device(), false);
        Host.Recorder<Object> steps = new Host.Recorder<>();
        app.connectToServer(MAIN, 5, steps);
        app.updateExtractorProfile(steps);
        // Both callbacks, connect and profile update, must have reported, and
        // mOperatorModeEnvironment must be true, before the listener counts as ready.
        assertTrue(Host.waitFor(() -> steps.results.size() == 2 && app.mOperatorModeEnvironment(), 5000));
        return app;
    }

    /** Logged in as the operator, with the venue's configurations loaded and the channels listed. */
    private static ExxtractorConnection operatorLoggedIn(int listenerProfiles) {
        ExxtractorConnection app = connectedListener();
        assertEquals("success", login(app, PASSWORD).results.get(0));
        app.startSyncingChannelWithExxtractor(0);
        // loaded() checks the configuration counts, and Commentary appearing in the list shows the
        // channel sync has also delivered.
        assertTrue(Host.waitFor(() -> loaded(app, listenerProfiles) && channel(app, "Commentary") != null, 5000));
        return app;
    }

    private static Host.Recorder<Object> login(ExxtractorConnection app, String password) {
        Host.Recorder<Object> login = new Host.Recorder<>();
        // The user name is always "operator"; only the password varies between calls.
        app.operatorModeLogin("operator", password, login);
        // Returns once the first result arrives, success or exception; callers then inspect
        // results.get(0).
        assertTrue(Host.waitFor(() -> !login.results.isEmpty(), 5000));
        return login;
    }

    /** Saves, and waits until both servers have stored their venue configuration (the last step). */
    private static Host.Recorder<Object> save(ExxtractorConnection app) {
        Host.Recorder<Object> save = new Host.Recorder<>();
        app.mSaveOperatorChanges(save);
        // Waiting on both servers' logs as well as the recorder keeps the following assertions
        // from reading either server before its configuration is stored.
        assertTrue(Host.waitFor(() -> !save.results.isEmpty() && venueSaved(MAIN) && venueSaved(ANNEX), 5000));
        return save;
    }

    private static boolean venueSaved(String ip) {
        // path() gives a missing node when the server or its log is absent, which iterates as
        // empty, so the method returns false instead of throwing.
        for (JsonNode line : StandInServer.state().path("servers").path(ip).path("log")) {
            if (line.asText().equals("config: venue configuration saved")) {
                return true;
            }
        }
        return false;
    }

    /** What operator mode has loaded from both servers (the SDK offers no accessor; an app waits for its user). */
    private static boolean loaded(ExxtractorConnection app, int listenerProfiles) {
        // For example, operatorLoggedIn(2) needs 2 listener profiles, 1 receiver profile, and 2
        // each of unit and venue configurations.
        return size(app, "mMobileAppProfiles") == listenerProfiles && size(app, "mReceiversProfiles") == 1
                && size(app, "mUnitConfs") == 2 && size(app, "mVenueConfs") == 2;
    }

    private static int size(ExxtractorConnection app, String field) {
        try {
            Field f = ExxtractorConnection.class.getDeclaredField(field);
            f.setAccessible(true);
            Object value = f.get(app);
            // The field must hold a Map or a Collection, otherwise the cast throws
            // ClassCastException; a missing field is turned into an AssertionError.
            return value instanceof Map ? ((Map<?, ?>) value).size() : ((Collection<?>) value).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns null when no title matches, which the waits read as "not listed yet".
     */
    private static AudioChannel channel(ExxtractorConnection app, String title) {
        for (AudioChannel channel : app.getChannelList()) {
            if (title.equals(channel.getTitle())) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Matches on meta.profile_leid and, unlike channel(), fails the test when nothing matches.
     */
    private static JsonNode profile(JsonNode profiles, String leid) {
        for (JsonNode p : profiles) {
            if (p.at("/meta/profile_leid").asText().equals(leid)) {
                return p;
            }
        }
        throw new AssertionError("no profile " + leid);
    }

    private static AudioEverywhereException failure(Host.Recorder<Object> handler) {
        // Only the first result is examined; a first result that is not an exception fails the
        // assertion.
        assertTrue(handler.results.get(0) instanceof AudioEverywhereException);
        return (AudioEverywhereException) handler.results.get(0);
    }
}
