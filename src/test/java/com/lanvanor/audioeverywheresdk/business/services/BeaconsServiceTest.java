package com.lanvanor.audioeverywheresdk.business.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lanvanor.audioeverywheresdk.ExxtractorConnection;
import com.lanvanor.audioeverywheresdk.Host;
import com.lanvanor.audioeverywheresdk.R;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import standin.StandInServer;
import standin.StandInTrust;

/**
 * Beacon automations (job L13) as a listener app runs them. The host plays Android: it binds the
 * SDK's services as Android does (Host.bindServices), has a BLE radio and plays it, handing each
 * ranging cycle's beacons to the range notifiers registered with the BeaconManager, as the library
 * does.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconsServiceTest {

    private static final String MAIN_STAGE = "65538"; // major 1, minor 2 -> ao-main-stage
    private static final String COMMENTARY = "65539"; // major 1, minor 3, added by venueWithTwoAutomations()
    private static final long RANGING_CYCLE_MS = 1100; // the scan period BeaconsService sets, with no pause

    private Application app;
    private ExxtractorConnection connection;
    private final List<Intent> messages = new ArrayList<>();

    @After
    public void stopVenue() {
        StandInServer.stop();
        if (app != null) {
            // The library's BeaconManager is a JVM-wide singleton here, not one per app process.
            BeaconManager manager = BeaconManager.getInstanceForApplication(app);
            manager.removeAllRangeNotifiers();
            new ArrayList<>(manager.getRangedRegions()).forEach(manager::stopRangingBeacons);
        }
    }

    @Test
    public void profileWithAutomationBindsServiceThatRangesAndPicksTheTriggersChannel() throws Exception {
        app = Host.device();
        List<UUID> workersBefore = beaconsWorkers().stream().map(WorkInfo::getId).collect(Collectors.toList());
        BeaconsService service = listen(new StandInServer.Options().mdns(false));

        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.drawable.beacon_signal, foreground.getSmallIcon().getResId());
        assertTrue(BeaconManager.getInstanceForApplication(app).getRangedRegions().contains(BeaconsService.mRegion));
        assertTrue(beaconsWorkers().stream().anyMatch(w -> !workersBefore.contains(w.getId())
                && !w.getState().isFinished()));

        // A strong beacon of the trigger: nothing switches during the initial 10 s survey.
        for (int cycle = 0; cycle < 10; cycle++) {
            range(beacon(1, 2, -73));
        }
        assertTrue(messages.isEmpty());
        range(beacon(1, 2, -73));
        assertEquals(1, messages.size());
        assertEquals("ao-main-stage", messages.get(0).getStringExtra("channelToStream"));
        assertEquals(MAIN_STAGE, service.getDebugChannelsById("ao-main-stage").getmTriggerId());

        // The beacon is gone: the automation's exit timer (args[1] = 30 s) ends the channel.
        idle(28_000);
        assertEquals(1, messages.size());
        idle(2_000);
        assertEquals(2, messages.size());
        assertEquals("", messages.get(1).getStringExtra("channelToStream"));
        assertEquals(MAIN_STAGE, messages.get(1).getStringExtra("trigger_id"));

        connection.disconnect();
        assertTrue(Host.waitFor(() -> shadowOf((NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE)).getNotification(BeaconsService.SERVICE_ID) == null, 5000));
        assertTrue(Host.waitFor(() -> beaconsWorkers().stream().allMatch(w -> w.getState().isFinished()), 5000));
        // The gone service no longer ranges or leaves its notification, and its scan restarts
        // (every 10 s while all strengths were 0) kept a single iBeacon parser.
        BeaconManager manager = BeaconManager.getInstanceForApplication(app);
        assertFalse(manager.getRangedRegions().contains(BeaconsService.mRegion));
        assertTrue(manager.getRangingNotifiers().isEmpty());
        assertTrue(shadowOf(service).getNotificationShouldRemoved());
        assertEquals(1, manager.getBeaconParsers().stream()
                .filter(parser -> "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24".equals(parser.getLayout())).count());
    }

    @Test
    public void beaconsWorkerEndsWhenItsWorkIsStoppedWhileScanning() throws Exception {
        long otherWorkers = beaconsWorkerThreads();
        listen(new StandInServer.Options().mdns(false));
        assertTrue(Host.waitFor(() -> beaconsWorkerThreads() > otherWorkers, 5000));

        // The system stops the work (a constraint, a timeout) while the service still scans.
        WorkManager.getInstance(app).cancelAllWorkByTag("BeaconsWorker");
        assertTrue("worker still running", Host.waitFor(() -> beaconsWorkerThreads() == otherWorkers, 5000));
    }

    @Test
    public void rssiGivesStrengthInRangeOutOfRangeAndNoneInTheDeadZone() throws Exception {
        BeaconsService service = listen(new StandInServer.Options().mdns(false));

        deliver(beacon(1, 2, -60)); // in range, clamped to -73: 100
        assertEquals(100f, service.BeaconsStrengths.get(MAIN_STAGE), 0.01f);
        deliver(beacon(1, 2, -90)); // between -90.2 and -82: no reading
        assertEquals(100f, service.BeaconsStrengths.get(MAIN_STAGE), 0.01f);
        deliver(beacon(1, 2, -100)); // out of range: -100, blended 60/40
        assertEquals(20f, service.BeaconsStrengths.get(MAIN_STAGE), 0.01f);
        deliver(beacon(1, 2, -82)); // the sensitivity itself is in range: 25
        assertEquals(22f, service.BeaconsStrengths.get(MAIN_STAGE), 0.01f);
        deliver(beacon(1, 9, -73)); // no automation for this trigger
        assertFalse(service.BeaconsStrengths.containsKey("65545"));

        // A weak beacon never rises above the threshold, even after the survey.
        for (int cycle = 0; cycle < 15; cycle++) {
            range(beacon(1, 2, -82), beacon(1, 9, -73));
        }
        assertTrue(messages.isEmpty());
    }

    @Test
    public void aDeadZoneReadingSkipsOnlyItsOwnBeacon() throws Exception {
        BeaconsService service = listen(new StandInServer.Options().mdns(false).dir(venueWithTwoAutomations()));

        deliver(beacon(1, 3, -90), beacon(1, 2, -73)); // commentary between -90.2 and -82, main stage in range
        assertFalse(service.BeaconsStrengths.containsKey(COMMENTARY));
        assertEquals(100f, service.BeaconsStrengths.get(MAIN_STAGE), 0.01f);
    }

    @Test
    public void anotherTriggerTakesOverOnlyWhenStrongerThanTheSwitchHysteresis() throws Exception {
        BeaconsService service = listen(new StandInServer.Options().mdns(false).dir(venueWithTwoAutomations()));
        for (int cycle = 0; cycle < 11; cycle++) {
            range(beacon(1, 2, -73));
        }
        assertEquals(1, messages.size());

        // Commentary is now the stronger trigger, but not by the 40 % the selected one sets.
        for (int cycle = 0; cycle < 10; cycle++) {
            range(beacon(1, 2, -76), beacon(1, 3, -75));
        }
        assertTrue(service.BeaconsStrengths.get(COMMENTARY) > service.BeaconsStrengths.get(MAIN_STAGE) + 5);
        assertEquals(1, messages.size());

        // Main stage goes out of range: commentary takes over.
        range(beacon(1, 2, -100), beacon(1, 3, -75));
        assertEquals(2, messages.size());
        assertEquals("ao-commentary", messages.get(1).getStringExtra("channelToStream"));
    }

    @Test
    public void overriddenTriggerStaysBlockedUntilItHasBeenGone() throws Exception {
        BeaconsService service = listen(new StandInServer.Options().mdns(false));
        for (int cycle = 0; cycle < 11; cycle++) {
            range(beacon(1, 2, -73));
        }
        assertEquals(1, messages.size());

        service.overrideBeacons(); // the listener chose another channel by hand
        for (int cycle = 0; cycle < 5; cycle++) {
            range(beacon(1, 2, -73));
        }
        idle(35_000); // the beacon is gone long enough to drain; no exit timer runs any more
        assertEquals(1, messages.size());

        range(beacon(1, 2, -73));
        range(beacon(1, 2, -73));
        assertEquals(2, messages.size());
        assertEquals("ao-main-stage", messages.get(1).getStringExtra("channelToStream"));
    }

    /**
     * The listener app: connects to the venue, loads its profile (which binds BeaconsService),
     * syncs the channels and listens for "beacons-message".
     */
    private BeaconsService listen(StandInServer.Options venue) throws Exception {
        StandInServer.start(venue);
        StandInTrust.install();
        Host.bindServices();
        app = Host.device();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messages.add(intent);
            }
        }, new IntentFilter("beacons-message"), Context.RECEIVER_NOT_EXPORTED);

        connection = new ExxtractorConnection(app, false);
        connection.connectToServer(StandInServer.PRIMARY, 5, new Host.Recorder<>());
        connection.updateExtractorProfile(new Host.Recorder<>());
        assertTrue(Host.waitFor(() -> connection.getBeaconService() != null, 10_000));
        connection.startSyncingChannelWithExxtractor(1);
        assertTrue(Host.waitFor(() -> connection.getChannelList().size() == 2, 10_000));
        return connection.getBeaconService();
    }

    /** One ranging cycle of the BLE radio that sees these beacons. */
    private void range(Beacon... beacons) {
        deliver(beacons);
        idle(RANGING_CYCLE_MS);
    }

    /** Hands the beacons to every registered range notifier for the region being ranged. */
    private void deliver(Beacon... beacons) {
        BeaconManager manager = BeaconManager.getInstanceForApplication(app);
        for (Region region : manager.getRangedRegions()) {
            List<Beacon> seen = new ArrayList<>();
            for (Beacon b : beacons) {
                if (region.matchesBeacon(b)) {
                    seen.add(b);
                }
            }
            for (RangeNotifier notifier : new ArrayList<>(manager.getRangingNotifiers())) {
                notifier.didRangeBeaconsInRegion(seen, region);
            }
        }
    }

    private static Beacon beacon(int major, int minor, int rssi) {
        return new Beacon.Builder()
                .setId1("2aa3ffc3-23a3-4a90-90f5-81a85b467596")
                .setId2(Integer.toString(major))
                .setId3(Integer.toString(minor))
                .setTxPower(-59)
                .setRssi(rssi)
                .build();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Threads now in a BeaconsWorker's doWork, this test's and any left by earlier tests. */
    private static long beaconsWorkerThreads() {
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack).anyMatch(frame ->
                frame.getClassName().equals(BeaconsWorker.class.getName()) && frame.getMethodName().equals("doWork"))).count();
    }

    private List<WorkInfo> beaconsWorkers() {
        try {
            return WorkManager.getInstance(app).getWorkInfosByTag("BeaconsWorker").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The stand-in's venue with a second automation: trigger 65539 plays ao-commentary. */
    private static Path venueWithTwoAutomations() throws Exception {
        ObjectMapper json = new ObjectMapper();
        ObjectNode venue = (ObjectNode) json.readTree(Path.of("stubs/venue.json").toFile());
        ObjectNode automation = ((ArrayNode) venue.path("mobile_app_profiles").get(0).path("automations")).addObject();
        automation.put("trigger_id", COMMENTARY);
        automation.putArray("commands").addObject().put("name", "play").putArray("args").add("ao-commentary").add("30");
        Path dir = Files.createTempDirectory("venue");
        dir.toFile().deleteOnExit(); // deleted after the files below, which are registered later
        json.writeValue(dir.resolve("venue.json").toFile(), venue);
        dir.resolve("venue.json").toFile().deleteOnExit();
        Files.createSymbolicLink(dir.resolve("keys"), Path.of("stubs/keys").toAbsolutePath()).toFile().deleteOnExit();
        return dir;
    }
}
