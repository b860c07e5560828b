/*
 * Drives ExxtractorConnection through the listener app's jobs against a StandInServer started for
 * each test, and checks three things: the answers that reach Host.Recorder handlers, the intents
 * appReceiver captures, and the connection's state getters. Most tests go through connect, which
 * starts the server, builds a fresh connection on the Robolectric device from Host.device and
 * asserts that connectToServer answered "success". Asynchronous answers are awaited with
 * Host.waitFor, and the main looper is advanced where the SDK relies on timers. tearDown
 * disconnects any connection a test left behind and stops the server, so each test begins with no
 * server and no polling connection.
 */
package com.lanvanor.audioeverywheresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.DocumentCategory;
import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileInformation;
import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import standin.StandInServer;
import standin.StandInTrust;

/**
 * The listener app's jobs L1-L5 and L8 through ExxtractorConnection, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenerConnectionTest {

    /**
     * Every connect and request targets this address, and the tests expect the connection to
     * report it back as the current and last connected server.
     */
    private static final String SERVER = StandInServer.PRIMARY;

    /**
     * A directory for each test, which the rule deletes after the test;
     * L3_emptyVendorIdGivesInvalidLocation builds its edited copy of the stubs in it.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private ExxtractorConnection connection;
    /**
     * Every intent appReceiver gets, in arrival order; actions() turns it into action strings for
     * the waitFor checks. It stays empty until a test passes appReceiver to
     * registerBroadcastReceiver.
     */
    private final List<Intent> broadcasts = new ArrayList<>();
    private final BroadcastReceiver appReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) { broadcasts.add(intent); }
    };

    @Before
    public void setUp() {
        app = Host.device();
        StandInTrust.install();
    }

    @After
    public void tearDown() {
        // Null when a test failed before creating a connection, or never created one, and then
        // only the server is stopped.
        if (connection != null) {
            // As an app leaves: polling stops and the profile goes, so the SDK's pending beacon
            // start (it waits for scan permissions) cannot bind BeaconsService in a later test.
            connection.disconnect();
        }
        // Also reached after tests that already stopped the server themselves (L4, L5, L8), so
        // stop runs twice for those.
        StandInServer.stop();
    }

    /**
     * Starts the server with mDNS off, so the address is given directly instead of discovered,
     * then stores the connection in the field so tearDown can disconnect it. The result list is
     * read at once, without await, so connectToServer must call its handler before returning; a
     * later "success" would fail here.
     */
    private ExxtractorConnection connect(StandInServer.Options options) throws Exception {
        StandInServer.start(options.mdns(false));
        connection = new ExxtractorConnection(app, false);
        Host.Recorder<Object> connected = new Host.Recorder<>();
        connection.connectToServer(SERVER, 5, connected);
        assertEquals(List.of("success"), connected.results);
        return connection;
    }

    /**
     * Waits up to 10 s for the first result and returns it through an unchecked cast to T. If the
     * handler got an AudioEverywhereException instead of a T, the cast fails only where the caller
     * uses the value. That is why failure tests use Recorder<Object> and cast the exception
     * themselves. Any results after the first are ignored.
     */
    private static <T> T await(Host.Recorder<T> recorder) {
        assertTrue("no answer from the SDK", Host.waitFor(() -> !recorder.results.isEmpty(), 10_000));
        return (T) recorder.results.get(0);
    }

    /**
     * Requests the PHONE location and waits for it. Several tests call it before syncing because
     * the location answer sets the server version, which decides HTTPS, the hash algorithm and the
     * channel list (see L3 and L5).
     */
    private Location locate() {
        Host.Recorder<Location> location = new Host.Recorder<>();
        connection.updateExtractrLocation(Location.PHONE, location);
        return await(location);
    }

    /**
     * Treats every element that is not an AudioChannel as a CustomButton, so any other element
     * type throws ClassCastException.
     */
    private static List<String> titles(List<? extends Object> items) {
        return items.stream().map(o -> o instanceof AudioChannel ? ((AudioChannel) o).getTitle()
                : ((CustomButton) o).getTitle()).collect(Collectors.toList());
    }

    private List<String> actions() {
        return broadcasts.stream().map(Intent::getAction).collect(Collectors.toList());
    }

    @Test
    public void L1_scanFindsTheServerOverMdnsAndConnects() throws Exception {
        connection = new ExxtractorConnection(app, false);
        // With Wi-Fi off, the scan fails as UNREACHABLE_LAN. The result is read without waiting,
        // so the failure must be reported synchronously.
        Host.setWifi(app, false);
        Host.Recorder<Object> down = new Host.Recorder<>();
        connection.scanNetworkForExxtractors(5, down);
        assertEquals(AudioEverywhereException.ExceptionReason.UNREACHABLE_LAN,
                ((AudioEverywhereException) down.results.get(0)).getReason());

        Host.setWifi(app, true);
        // Nothing answers within 1 s; the next scan on the same connection waits its own 10 s.
        Host.Recorder<Object> nothing = new Host.Recorder<>();
        connection.scanNetworkForExxtractors(1, nothing);
        assertEquals(AudioEverywhereException.ExceptionReason.DISCOVERY_TIME_OUT,
                ((AudioEverywhereException) await(nothing)).getReason());

        // The server is now advertised over mDNS: a 10 s scan finds it, and the connection ends up
        // connected to PRIMARY.
        StandInServer.start(new StandInServer.Options().mdns(true));
        Host.Recorder<Object> found = new Host.Recorder<>();
        connection.scanNetworkForExxtractors(10, found);
        assertEquals("success", await(found));
        assertEquals(SERVER, connection.getCurrentExxtractorAddress());
        assertEquals(StateChangeInformation.ManagerState.CurrentlyConnected, connection.mCurrentManagerState);

        // Scanning again at once, while the last scan's JmDNS instance is still closing (about
        // 2 s), finds the server every time.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            // Each round waits for its own answer before the next scan, so a new scan only
            // overlaps the closing of the previous one, never another running scan.
            Host.Recorder<Object> again = new Host.Recorder<>();
            connection.scanNetworkForExxtractors(10, again);
            assertEquals("success", await(again));
        }
    }

    @Test
    public void L2_connectsToANamedServerAndRemembersTheLastOne() throws Exception {
        connect(new StandInServer.Options());
        assertEquals(SERVER, connection.getCurrentExxtractorAddress());
        assertEquals(StateChangeInformation.ManagerState.CurrentlyConnected, connection.mCurrentManagerState);
        // connectToServer has already saved the address as the last connected server.
        assertEquals(SERVER, connection.loadLastConnectedServer());

        // The trailing ".local." is stripped before saving: "standin-venue.local." is stored as
        // "standin-venue", read here straight from the preferences file.
        connection.saveLastConnectedServer("standin-venue.local.");
        assertEquals("standin-venue", app.getSharedPreferences(ExxtractorConnection.PREFERENCES_FILE_NAME,
                Context.MODE_PRIVATE).getString(ExxtractorConnection.LAST_CONNECTED_SERVER_ID, null));
        // After clearing, load gives null, not an empty string.
        connection.clearLastConnectedServer();
        assertNull(connection.loadLastConnectedServer());
    }

    @Test
    public void L2_connectingAgainWhilePollingWithTheNetworkDownFailsAsUnreachableLan() throws Exception {
        connect(new StandInServer.Options());
        locate();
        // Polling is running from here on. A second connectToServer with Wi-Fi off must still fail
        // synchronously as UNREACHABLE_LAN.
        connection.startSyncingChannelWithExxtractor(Location.PHONE);
        Host.setWifi(app, false);
        Host.Recorder<Object> again = new Host.Recorder<>();
        connection.connectToServer(SERVER, 5, again);
        assertEquals(AudioEverywhereException.ExceptionReason.UNREACHABLE_LAN,
                ((AudioEverywhereException) again.results.get(0)).getReason());
    }

    @Test
    public void L3_locationOverHttpsSetsTheServerVersionAndSha2() throws Exception {
        connect(new StandInServer.Options());
        Location location = locate();
        assertEquals("vendor-0042", location.getVenueDetail().getVendorUniqueIdentifier());
        assertTrue(connection.getUsingHttps());
        // Version and hash come from the location answer: server version 5.1.2, reached over
        // HTTPS, gives SHA256.
        assertEquals("5.1.2", connection.getCurrentExxtractorVersion());
        assertEquals("SHA256", connection.getHashAlgorithm());
    }

    @Test
    public void L3_locationFallsBackToHttpWhenHttpsIsRefused() throws Exception {
        // With HTTPS refused and version 4.1, the location still loads over http on port 8000, and
        // that version selects HmacSHA1.
        connect(new StandInServer.Options().https(false).version("4.1"));
        assertEquals("Harbour Concert Hall", locate().getVenueDetail().getName());
        assertFalse(connection.getUsingHttps());
        assertEquals("http://" + SERVER + ":8000", connection.getUrlEndpoint());
        assertEquals("4.1", connection.getCurrentExxtractorVersion());
        assertEquals("HmacSHA1", connection.getHashAlgorithm());
    }

    @Test
    public void L3_emptyVendorIdGivesInvalidLocation() throws Exception {
        // Copies the default venue stub with only location.detail.vendorUniqueIdentifier emptied,
        // so every other part of the answer stays as in the passing tests.
        Path stubs = folder.newFolder("stubs").toPath();
        ObjectNode venue = (ObjectNode) new ObjectMapper().readTree(Path.of("stubs/venue.json").toFile());
        ((ObjectNode) venue.path("location").path("detail")).put("vendorUniqueIdentifier", "");
        Files.writeString(stubs.resolve("venue.json"), venue.toString());
        Files.createDirectories(stubs.resolve("keys"));
        // The two key files are copied too, under keys/ as in stubs, because Options.dir points
        // the server at this folder instead of stubs.
        for (String key : new String[] {"standin.p12", "key_private.der"}) {
            Files.copy(Path.of("stubs/keys", key), stubs.resolve("keys").resolve(key));
        }
        connect(new StandInServer.Options().dir(stubs));

        Host.Recorder<Object> location = new Host.Recorder<>();
        connection.updateExtractrLocation(Location.PHONE, location);
        assertEquals(AudioEverywhereException.ExceptionReason.INVALID_LOCATION,
                ((AudioEverywhereException) await(location)).getReason());
    }

    @Test
    public void L4_listenerProfileServersMenuAndUpdate() throws Exception {
        connect(new StandInServer.Options());
        Host.Recorder<Profile> loaded = new Host.Recorder<>();
        connection.updateExtractorProfile(loaded);
        // The profile answer carries leid lp-main. Loading it also sets the connected servers to
        // PRIMARY then SECONDARY, in that order.
        assertEquals("lp-main", await(loaded).getmMeta().getmProfileLeid());
        assertEquals(List.of(SERVER, StandInServer.SECONDARY), connection.getConnectedServers());
        // The version is awaited instead of read at once, because it may still be unset when the
        // profile handler has already answered.
        assertTrue(Host.waitFor(() -> "5.1.2".equals(connection.getCurrentExxtractorVersion()), 10_000));
        assertTrue(connection.mOperatorModeEnvironment());

        Host.Recorder<List<ListenerProfileInformation>> menu = new Host.Recorder<>();
        connection.getListenerProfileMenu(menu);
        ListenerProfileInformation entry = await(menu).get(0);
        assertEquals("lp-main", entry.getmLeid());
        assertEquals(3, entry.getmVersion());

        // Raises the server's profile version. askForProfileUpdate then reloads the profile
        // asynchronously, which shows version 4 where the menu showed 3, and both servers stay
        // listed.
        StandInServer.bumpProfileVersion(null);
        connection.askForProfileUpdate();
        assertTrue(Host.waitFor(() -> connection.getProfile().getmMeta().getmProfileVersion() == 4, 10_000));
        assertEquals(List.of(SERVER, StandInServer.SECONDARY), connection.getConnectedServers());

        // The servers stop answering: the next second's checkAvailableServers drops both and tells the app.
        connection.registerBroadcastReceiver(appReceiver);
        StandInServer.stop();
        // Moves the main looper clock 1 s forward, so the once-a-second server check runs while
        // both servers are stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Host.waitFor(() -> actions().contains(AudioEverywhereMessages.DELAY_DISCONNECT_ACTION), 10_000));
        assertEquals(List.of(), connection.getConnectedServers());
    }

    @Test
    public void L5_syncsChannelsAndFeaturedContentsWithBroadcasts() throws Exception {
        connect(new StandInServer.Options());
        locate(); // 5.1.2: private channels supported, so all channels come with their privacy
        connection.registerBroadcastReceiver(appReceiver);

        // The first sync broadcasts LIST_UPDATED. Channels and custom buttons keep the server's
        // order, three and two of them.
        connection.startSyncingChannelWithExxtractor(Location.PHONE);
        assertTrue(Host.waitFor(() -> actions().contains(AudioEverywhereMessages.LIST_UPDATED), 10_000));
        assertEquals(List.of("Main Stage", "Commentary", "Announcements"), titles(connection.getChannelList()));
        assertEquals(List.of("Meet the orchestra", "Season 2041"), titles(connection.getCustomButtons()));

        // Adds channel 4, "Foyer", on PRIMARY. An explicit refresh picks it up, giving four
        // channels.
        StandInServer.addChannel(SERVER, 4, "Foyer", null);
        connection.refreshCurrentChanelCollection();
        assertTrue(Host.waitFor(() -> connection.getChannelList().size() == 4, 10_000));

        // pauseScan leaves the manager state at CurrentlyConnected but stops refreshes, so channel
        // 5 is still not seen after 1 s.
        connection.pauseScan();
        assertEquals(StateChangeInformation.ManagerState.CurrentlyConnected, connection.mCurrentManagerState);
        StandInServer.addChannel(SERVER, 5, "Bar", null);
        connection.refreshCurrentChanelCollection();
        // waitFor returns false when the condition stays false for the whole timeout, so this
        // waits the full second.
        assertFalse(Host.waitFor(() -> connection.getChannelList().size() == 5, 1_000));
    }

    @Test
    public void L5_channelsFromTheListenerProfile() throws Exception {
        connect(new StandInServer.Options());
        locate();
        Host.Recorder<Profile> loaded = new Host.Recorder<>();
        // The listener profile is loaded before syncing, so the list follows the profile: two
        // channels, Commentary first. Each channel carries its server address, and its number as a
        // string ("2").
        connection.updateExtractorProfile(loaded);
        await(loaded);

        connection.startSyncingChannelWithExxtractor(Location.PHONE);
        assertTrue(Host.waitFor(() -> !connection.getChannelList().isEmpty(), 10_000));
        List<AudioChannel> channels = connection.getChannelList();
        assertEquals(List.of("Commentary", "Main Stage"), titles(channels));
        assertEquals(SERVER, channels.get(0).getIpAddress());
        assertEquals("2", channels.get(0).getChannelNumber());
    }

    @Test
    public void L5_pollingFailureBroadcastsIdleAndPlaybackStopped() throws Exception {
        connect(new StandInServer.Options().version("3.2"));
        locate(); // before 3.3: the public network channels only
        connection.registerBroadcastReceiver(appReceiver);
        connection.startSyncingChannelWithExxtractor(Location.PHONE);
        // Version 3.2 yields two channels, where 5.1.2 yields three.
        assertTrue(Host.waitFor(() -> connection.getChannelList().size() == 2, 10_000));

        // A refresh against the stopped server makes polling fail: the connection broadcasts
        // SERVICE_STATE_CHANGED and reports itself disconnected.
        StandInServer.stop();
        connection.refreshCurrentChanelCollection();
        assertTrue(Host.waitFor(() -> actions().contains(AudioEverywhereMessages.SERVICE_STATE_CHANGED), 10_000));
        assertFalse(connection.isConnected());
        // Sent by the channel manager: it reaches the app only because the messaging helper is shared.
        assertTrue(actions().contains(AudioEverywhereMessages.PLAYBACK_STATE_CHANGE));
        // Checks the first PLAYBACK_STATE_CHANGE intent. The default of true makes a missing
        // NEW_PLAYBACK_VALUE extra fail just as a true value would.
        assertFalse(broadcasts.get(actions().indexOf(AudioEverywhereMessages.PLAYBACK_STATE_CHANGE))
                .getBooleanExtra(AudioEverywhereMessages.NEW_PLAYBACK_VALUE, true));
    }

    @Test
    public void L8_documentsAndOffers() throws Exception {
        connect(new StandInServer.Options());
        Host.Recorder<List<DocumentCategory>> documents = new Host.Recorder<>();
        connection.requestPdfDocuments(documents);
        // Documents arrive grouped by category, Programme then Safety, with two documents under
        // Safety. Calling await twice returns the same first result.
        assertEquals(Arrays.asList("Programme", "Safety"), await(documents).stream()
                .map(DocumentCategory::getCategoryName).collect(Collectors.toList()));
        assertEquals(2, await(documents).get(1).getDocuments().size());

        Host.Recorder<List<CustomButton>> offers = new Host.Recorder<>();
        connection.requestOffers(Location.PHONE, offers);
        assertEquals(List.of("Interval drinks -10%"), titles(await(offers)));

        // Once the server is stopped, each request gives its handler an AudioEverywhereException
        // instead of a list.
        StandInServer.stop();
        Host.Recorder<Object> noDocuments = new Host.Recorder<>();
        connection.requestPdfDocuments(noDocuments);
        assertTrue(await(noDocuments) instanceof AudioEverywhereException);
        Host.Recorder<Object> noOffers = new Host.Recorder<>();
        connection.requestOffers(Location.PHONE, noOffers);
        assertTrue(await(noOffers) instanceof AudioEverywhereException);
    }

    /** The headset/network receiver that setContext registers is the one destroyManager unregisters. */
    @Test
    public void destroyManagerUnregistersTheSystemReceiverItRegistered() throws Exception {
        // The constructor alone is enough: the headset receiver is registered before any other
        // call is made.
        connection = new ExxtractorConnection(app, false);
        assertTrue(registeredForHeadset());
        connection.destroyManager();
        assertFalse(registeredForHeadset());
    }

    /**
     * True when any receiver registered on the application has a filter with ACTION_HEADSET_PLUG,
     * as listed by the Robolectric shadow.
     */
    private boolean registeredForHeadset() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.getIntentFilter().hasAction(Intent.ACTION_HEADSET_PLUG));
    }

    /**
     * Accepts four dot-separated numbers from 0 to 255. Rejects a part of 256, only three parts,
     * and a host name.
     */
    @Test
    public void validateIpAddressAcceptsOnlyDottedQuads() {
        connection = new ExxtractorConnection(app, false);
        assertTrue(connection.validateIpAddress("127.0.0.2"));
        assertTrue(connection.validateIpAddress("255.249.0.10"));
        assertFalse(connection.validateIpAddress("256.1.1.1"));
        assertFalse(connection.validateIpAddress("10.0.0"));
        assertFalse(connection.validateIpAddress("standin-venue.local"));
    }
}
