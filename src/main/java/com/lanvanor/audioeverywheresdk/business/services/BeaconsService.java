/*
 * Tracks nearby iBeacons, turns each known beacon's signal into a smoothed 0–100 strength per
 * trigger id, and picks which trigger's audio channel to stream. The ranging callback set up in
 * startBeaconScanning feeds recordAdvert, which blends the strengths in BeaconsStrengths and
 * switches the selected trigger when one beats switchThreshold. Three self-rescheduling runnables
 * run beside it on Handlers: one drains strengths, one builds debug rows and one restarts ranging
 * when every strength is zero. They all share the strength map, the override set and the selected
 * trigger, and they stop once onDestroy clears scannning. Switching broadcasts "beacons-message"
 * intents and arms an exit timer that deselects the trigger when it runs out.
 */
package com.lanvanor.audioeverywheresdk.business.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.lanvanor.audioeverywheresdk.ExxtractorConnection;
import com.lanvanor.audioeverywheresdk.R;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.DebugInformation;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAutomations;
import com.lanvanor.audioeverywheresdk.business.model.ProfileCommand;
import com.lanvanor.audioeverywheresdk.helper.constants.Constants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

/**
 * Bound service; each onBind starts scanning and the workers, and clients use LocalBinder to reach
 * the public override, selection and debug methods.
 */
public class BeaconsService extends Service {

    /**
     * Must be set through setExxtractorConnection before adverts arrive; until then the ranging
     * callback clears the selection and resets the threshold instead of recording strengths.
     */
    ExxtractorConnection exxtractorConnection;

    // services looper values [TBC]
    private static final long backgroundDrainInterval = 500;
    /**
     * Milliseconds between watchdog passes that restart ranging when all strengths have dropped to
     * zero.
     */
    private static final long scannerWatchdogInterval = 10000;
    /**
     * Milliseconds between rebuilds of the debug rows, so the diagnostics list refreshes four
     * times a second.
     */
    private static final long updateUIInterval = 250;
    /**
     * Delay in milliseconds before an overridden trigger whose strength is still zero leaves
     * BeaconsOverrideSet.
     */
    private static final long cleanOverrideSetInterval = 5000;

    // background drain amount [TBC]
    private static final float backgroundDrainAmount = 2.5F;

    // switch hysteresis
    private static float switchHysteresis = 40f;

    // switch threshold
    private int switchThreshold = (int) switchHysteresis;

    // beacon services
    private Handler beaconsHandler = new Handler();

    // beacon manager
    private BeaconManager mBeaconManager;

    // beacon services
    private Handler diagnosticsModeHandler = new Handler();
    /**
     * Each Handler is built with no Looper argument, so it posts to the looper of the thread that
     * constructs the service, and every worker runnable runs on that thread.
     */
    private Handler rangingHandler = new Handler();
    private Handler initialHandler = new Handler();

    // beacon settings
    private static final String UUID_LISTEN_BEACON="2aa3ffc3-23a3-4a90-90f5-81a85b467596";
    /**
     * Parser layout for iBeacon adverts; startBeaconScanning registers it with the BeaconManager
     * only if an equal parser is not already there.
     */
    private static final String IBEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";
    /**
     * The UUID string is only the region's unique name here; with all three identifiers null the
     * region matches any beacon the registered parsers decode.
     */
    public static final Region mRegion = new Region(UUID_LISTEN_BEACON,null,null,null);
    private Notification notification;

    /**
     * Loaded in startBeaconScanning and read on every ranging callback for the saved
     * "rssiSensitivity" value.
     */
    SharedPreferences mPreferences = null;

    // beacon rssi
    private static float rssiMin = -100.0f;
    /**
     * RSSI in dBm where a reading starts to count as "in range"; the ranging callback replaces it
     * with the saved preference, as an int, before each batch.
     */
    private static float rssiSensitivity = -82.0f;
    /**
     * Strength given to a reading exactly at rssiSensitivity; stronger readings scale from here up
     * to 100 at rssiMax.
     */
    private static float inStrengthBase = 25f;
    private static float outStrengthBase = 10f;
    /**
     * Widens the out-of-range band by 10 percent past rssiSensitivity: -82 times 110 / 100 gives
     * -90.2 dBm, and readings between -90.2 and -82 are ignored.
     */
    private static float outSenseBufferPerc = 10f;
    /**
     * Percent of weight a new reading gets in recordAdvert; the current strength keeps the other
     * 60 percent.
     */
    private static float incomingBias = 40f;
    /**
     * Readings stronger than this are clamped to it, so it maps to strength 100 and bounds the
     * in-range scale.
     */
    private static final float rssiMax = -73.0f;

    // automation timeout timer
    private CountDownTimer automationTimer = null;
    private int automationTimerCounter = 0;

    // switch values
    private double switchBase = 0;
    /**
     * Null until the first ranged batch, "" while the 10 second start-up pick is pending or after
     * it has been used, otherwise the trigger with the highest strength at start-up.
     */
    private String strongestTriggerId;

    // persistent state
    private boolean scannning = true;
    /**
     * Stays false until the start-up runnable finishes, which blocks both switching branches in
     * recordAdvert during the first 10 seconds.
     */
    private boolean startTriggering;

    // channels
    private String mChannelLeID = "";
    /**
     * Cached by startStreamingFromBeacon each time it looks up the channel to stream.
     */
    List<AudioChannel> mCurrentChannelsList;
    /**
     * The filtered form of mCurrentChannelsList built by selectedChannelList, searched for the
     * channel that matches mChannelLeID.
     */
    List<AudioChannel> mCurrentChannelsListWithoutHidden;

    // constants
    public static final int SERVICE_ID = 1223;
    public final String LOG_TAG = "LocalBeaconsService";
    /**
     * Tag for the one-time WorkManager request queued on bind; onDestroy cancels work under the
     * literal "BeaconsWorker", which matches it.
     */
    public final String WORKER_TAG = "BeaconsWorker";

    // beacon override set
    public ArrayList<String> BeaconsOverrideSet = new ArrayList<>();

    // beacon strengths hashmap
    public HashMap<String, Float> BeaconsStrengths = new HashMap<>();

    // beacon trigger id selected
    public String BeaconsTriggerIdSelected = "";

    // beacon timer counter
    public int BeaconsAutomationTimerCounter = 0;

    // beacon timer (exit timeout)
    public CountDownTimer BeaconsAutomationTimer = null;

    // debug information
    private ArrayList<DebugInformation> debugChannelsInfo = new ArrayList<>();
    /**
     * When true, selectedChannelList returns the channel list unfiltered.
     */
    private boolean debugMode = false;

    /**
     * Minimum strength a trigger needs for overrideBeacons to add it to the override set.
     */
    private static final float overrideThreshold = 15.0f;

    /**
     * Construir o binder que será utilizado para fazer o bind do service
     */
    public class LocalBinder extends Binder {
        /**
         * Hands bound clients the running instance rather than a proxy, so they call its methods
         * directly in the same process.
         */
        public BeaconsService getService() {
            // Return this instance so clients can call public methods
            return BeaconsService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Scanning and every worker start again on each bind, so the service is only meant to be
        // bound once per lifetime.
        initializeBeaconScanning();
        return (new LocalBinder());
    }

    @Override
    public void onDestroy() {
        // Removes the ongoing "Scanning for beacons" notification posted under SERVICE_ID in
        // startBeaconScanning.
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(SERVICE_ID);
        stopSelf();
        stopForeground(STOP_FOREGROUND_REMOVE);
        // Each worker runnable checks this flag before it reposts itself, so clearing it ends the
        // loops; the saved "Scanning" preference records the stopped state.
        scannning = false;
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "AppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("Scanning",scannning);
        editor.apply();
        WorkManager.getInstance(this).cancelAllWorkByTag("BeaconsWorker");
        // Drops any runnables still queued, including the pending start-up pick and the override
        // cleanup tasks on their own Handlers, which are left alone.
        rangingHandler.removeCallbacksAndMessages(null);
        beaconsHandler.removeCallbacksAndMessages(null);
        diagnosticsModeHandler.removeCallbacksAndMessages(null);
        initialHandler.removeCallbacksAndMessages(null);
        // Null only when scanning never started; otherwise ranging stops and the notifier is
        // removed so no callback touches the cleared state.
        if (mBeaconManager != null) {
            mBeaconManager.stopRangingBeacons(mRegion);
            mBeaconManager.removeAllRangeNotifiers();
        }
        // Fresh collections are assigned rather than cleared, which resets overrides, strengths
        // and the start-up gate for any later scan.
        BeaconsOverrideSet = new ArrayList<>();
        startTriggering = false;
        BeaconsStrengths = new HashMap<>();
        super.onDestroy();
    }

    /**
     * Starts ranging, starts the three repeating workers, stores "Scanning" as true and queues one
     * BeaconsWorker run.
     */
    private void initializeBeaconScanning() {
        // Must run first: it assigns mBeaconManager, and the watchdog only reposts itself when
        // that field is non-null.
        startBeaconScanning();
        backgroundDrainWorker();
        diagnosticsModeWorker();
        beaconScannerWatchdogWorker();
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "AppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("Scanning",true);
        editor.apply();
        // One-time request, tagged so onDestroy can cancel it together with any other work under
        // that tag.
        WorkRequest workRequest = new OneTimeWorkRequest.Builder(BeaconsWorker.class)
                .addTag(WORKER_TAG)
                .build();
        WorkManager.getInstance(this).enqueue(workRequest);
    }

    /**
     * Every 500 ms lowers each strength by 2.5, floored at 0, so a trigger that stops sending
     * fades by 5 per second; a strength of 55 reaches 0 after 22 passes, about 11 seconds.
     */
    private void backgroundDrainWorker() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (!BeaconsStrengths.isEmpty()) {
                    for (String trigger : BeaconsStrengths.keySet()) {
                        // Replacing the value for a key that already exists does not change the
                        // map's structure, so the loop over keySet can keep going.
                        BeaconsStrengths.put(trigger,
                                Math.max(0f,
                                        BeaconsStrengths.get(trigger) - backgroundDrainAmount)
                        );
                        // An overridden trigger that has faded to 0 is scheduled to leave the
                        // override set; the delayed task checks again so a trigger heard during
                        // those 5 seconds stays blocked.
                        if (BeaconsOverrideSet.contains(trigger) &&
                            BeaconsStrengths.get(trigger) == 0f)
                        {
                            Handler overrideCleanupHandler = new Handler();
                            overrideCleanupHandler.postDelayed(new Runnable() {
                                public void run() {
                                    if(BeaconsOverrideSet.contains(trigger) &&
                                        BeaconsStrengths.get(trigger) == 0f)
                                    {
                                        BeaconsOverrideSet.remove(trigger);
                                    }
                                }
                            }, cleanOverrideSetInterval);
                        }
                    }
                    // With a trigger selected, the threshold is 140 percent of its current
                    // strength, never below 40: strength 50 gives 70, strength 20 gives max(28,
                    // 40) = 40.
                    if (!BeaconsTriggerIdSelected.equals("")) {
                        double switchFactor = (100 + switchHysteresis) / 100;
                        switchThreshold = (int)Math.max(
                                BeaconsStrengths.get(BeaconsTriggerIdSelected) * switchFactor,
                                switchHysteresis);
                    } else {
                        // With no selection the base resets to 40 and the threshold to int(40 *
                        // 1.4) = 56.
                        double switchFactor = (100 + switchHysteresis) / 100;
                        switchBase = Math.max(0f, switchHysteresis);
                        switchThreshold = (int)(switchBase * switchFactor);
                    }
                    Log.v("Beacons", "strengths = " + BeaconsStrengths.toString() + " (draining)");
                }
                // Reposts itself only while scanning, so this loop ends after onDestroy clears the
                // flag.
                if (scannning) {
                    beaconsHandler.postDelayed(this, backgroundDrainInterval);
                }
            }
        };
        // First pass runs right away on the calling thread; later passes run on beaconsHandler.
        r.run();
    }

    public void setExxtractorConnection(ExxtractorConnection pExxtractorConnection) {
        this.exxtractorConnection = pExxtractorConnection;
    }

    /**
     * Every 250 ms, for each profile automation whose trigger has a strength, builds a
     * DebugInformation row and hands the list to setDebugChannelsInfo, then asks the connection to
     * refresh its channel collection.
     */
    private void diagnosticsModeWorker() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mBeaconManager != null && exxtractorConnection != null) {
                    if (exxtractorConnection.getProfile() != null) {
                        ProfileAutomations[] automations =
                                exxtractorConnection.getProfile().getmAutomations();
                        // The list is replaced only when the profile has automations; otherwise
                        // the previous rows stay as they were.
                        if (automations.length > 0) {
                            ArrayList<DebugInformation> debugList = new ArrayList<>();
                            for (ProfileAutomations aut : automations) {
                                // Triggers never heard, or not recorded, produce no row, so the
                                // list holds only beacons seen since scanning began.
                                if (BeaconsStrengths.size() > 0 &&
                                        BeaconsStrengths.containsKey(aut.getTrigger_id())) {
                                    DebugInformation item = new DebugInformation();
                                    int strength = Math.round(
                                            BeaconsStrengths.get(aut.getTrigger_id()));
                                    item.setmTriggerId(aut.getTrigger_id());
                                    item.setmChannelId(aut.getCommands()[0].getArgs()[0]);
                                    // Shown as the rounded strength over the current threshold,
                                    // for example "55/77".
                                    item.setmStrength(strength + "/" + switchThreshold);
                                    item.setmOverrideEngaged(
                                            BeaconsOverrideSet.contains(aut.getTrigger_id()));
                                    AudioChannel currentChannel =
                                            exxtractorConnection.getCurrentAudioChannel();
                                    // Only the selected trigger whose channel is playing shows the
                                    // live countdown; every other row shows the configured timeout
                                    // from the command's second argument.
                                    if (currentChannel != null &&
                                            currentChannel.getmLeIdAudioOpt()
                                                    .equals(aut.getCommands()[0].getArgs()[0]) &&
                                            currentChannel.getState() == AudioChannel.
                                                    ChannelStatus.PLAYING &&
                                            BeaconsTriggerIdSelected.equals(aut.getTrigger_id())) {
                                        item.setmExitTimeout(BeaconsAutomationTimerCounter);
                                    } else {
                                        // The counter is set to the full timeout as well, since no
                                        // countdown is running for this row.
                                        item.setmExitTimeout(Integer.parseInt(aut.getCommands()[0].getArgs()[1]));
                                        item.setmCounter(item.getmExitTimeout());
                                    }
                                    debugList.add(item);
                                }
                            }
                            // The new list replaces the old one whole, so getDebugChannelsById
                            // never sees a half-built list.
                            setDebugChannelsInfo(debugList);
                            exxtractorConnection.refreshCurrentChanelCollection();
                        }
                    }
                }
                // Keeps polling while scanning even when there is no connection or profile yet.
                if (scannning) {
                    diagnosticsModeHandler.postDelayed(this, updateUIInterval);
                }
            }
        };
        runnable.run();
    }

    /**
     * Every 10 seconds refreshes the scan periods and, when no trigger has a non-zero strength,
     * tears down and rebuilds ranging.
     */
    private void beaconScannerWatchdogWorker() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (mBeaconManager != null) {

                    // Stays true for an empty map as well, so ranging also restarts when no known
                    // beacon has been heard yet.
                    boolean allStrengthsZero = true;
                    for (String trigger : BeaconsStrengths.keySet()) {
                        if (BeaconsStrengths.get(trigger).intValue() != 0) {
                            allStrengthsZero = false;
                            break;
                        }
                    }

                    // A RemoteException from the library is rethrown unchecked, which ends this
                    // pass and stops the loop from reposting.
                    try {
                        mBeaconManager.updateScanPeriods();
                    } catch (RemoteException e) {
                        throw new RuntimeException(e);
                    }
                    // Removing the notifier before startBeaconScanning matters because that method
                    // adds a new one; without it adverts would be handled twice.
                    if (allStrengthsZero) {
                        Log.w("Beacons", "All strengths are zero! (restarting beacon scanning)");
                        mBeaconManager.stopRangingBeacons(mRegion);
                        mBeaconManager.removeAllRangeNotifiers();
                        startBeaconScanning();
                    }

                    // Reposting sits inside the null check, so the watchdog stops for good if the
                    // manager is ever null.
                    if (scannning) {
                        rangingHandler.postDelayed(this, scannerWatchdogInterval);
                    }
                }
            }
        };
        r.run();
    }

    /**
     * Gets the shared BeaconManager, turns off scheduled scan jobs, goes foreground with a
     * notification on Android O and later, sets scan timing, registers the iBeacon parser,
     * attaches the ranging callback and starts ranging mRegion.
     */
    private void startBeaconScanning() {

        mBeaconManager = BeaconManager.getInstanceForApplication(getApplicationContext());

        // With scheduled scan jobs off, the library scans through its own service, in step with
        // this foreground service.
        if (mBeaconManager.getScheduledScanJobsEnabled()) {
            mBeaconManager.setEnableScheduledScanJobs(false);
        }

        // Notification channels and typed foreground starts exist only from Android O; on older
        // versions no notification is posted and the service is not made foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getApplicationContext() != null) {
            String CHANNEL_ID = "beacons";
            CharSequence name = "beacons";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationManager mNotificationManager = (NotificationManager) getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, name, importance));
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    getApplicationContext(), 0, new Intent(""), PendingIntent.FLAG_IMMUTABLE);
            notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                    .setContentTitle("Scanning for beacons")
                    .setSilent(true)
                    .setSmallIcon(R.drawable.beacon_signal)
                    .setContentIntent(pendingIntent)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .build();
            mNotificationManager.notify(SERVICE_ID, notification);
            // Posted once, then marked ongoing and posted again under the same id, so the second
            // post replaces the first.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            mNotificationManager.notify(SERVICE_ID, notification);
            // From Android Q a foreground type must be given, and the location type is passed
            // because Bluetooth scanning counts as location access.
            if (Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.Q) {
                startForeground(SERVICE_ID, notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
                startForeground(SERVICE_ID, notification);
            }
        }

        // No gap between background scans and a scan period of 1100 ms, so ranging callbacks
        // arrive about once per scan period even in the background.
        mBeaconManager.setBackgroundBetweenScanPeriod(0);
        mBeaconManager.setBackgroundScanPeriod(1100);

        // A fresh parser is made each call; the contains check keeps restarts from adding
        // duplicates.
        BeaconParser iBeaconParser = new BeaconParser("ibeacon").setBeaconLayout(IBEACON_LAYOUT);
        if (!mBeaconManager.getBeaconParsers().contains(iBeaconParser)) {
            mBeaconManager.getBeaconParsers().add(iBeaconParser);
        }

        if (getApplicationContext() != null) {
            // Needed by the ranging callback, which reads "rssiSensitivity" from these preferences
            // on every batch.
            mPreferences = getApplicationContext().getSharedPreferences(
                    "AppPreferences", Context.MODE_PRIVATE);
        }

        // listen to beacon adverts
        mBeaconManager.addRangeNotifier(new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                // Without a live connection no trigger can be resolved, so the selection is
                // dropped and the threshold falls back to the 40 hysteresis.
                if (exxtractorConnection == null || !exxtractorConnection.isConnected()) {
                    BeaconsTriggerIdSelected = "";
                    switchBase = 0;
                    switchThreshold = (int) switchHysteresis;
                } else if (beacons.size() > 0) {
                    // Only the first batch that holds beacons while connected schedules the
                    // start-up pick; setting the field to "" keeps later batches from scheduling
                    // it again.
                    if (strongestTriggerId == null) {
                        // after an initial delay, pick the strongest trigger and enable switching
                        strongestTriggerId = "";
                        // After 10 seconds picks the trigger with the highest strength above 0 and
                        // opens switching; if all are 0 the field stays "" and only the threshold
                        // rule switches.
                        Runnable initialRunnable = new Runnable() {
                            @Override
                            public void run() {
                                Float strength = 0f;
                                for (String trigger : BeaconsStrengths.keySet()) {
                                    if (BeaconsStrengths.get(trigger) > strength) {
                                        strongestTriggerId = trigger;
                                        strength = BeaconsStrengths.get(trigger);
                                    }
                                }
                                startTriggering = true;
                            }
                        };
                        initialHandler.postDelayed(initialRunnable,
                                10000);
                    }
                    // The saved value is an int, so the sensitivity follows whole dBm steps once a
                    // preference exists.
                    rssiSensitivity = mPreferences.getInt(
                            "rssiSensitivity",
                            (int) rssiSensitivity);
                    for (Beacon b : beacons) {
                        // The iBeacon major and minor form one trigger id, major in the upper
                        // bits: major 3, minor 7 gives 3 * 65536 + 7 = 196615.
                        long major = Long.parseLong(b.getId2().toString());
                        long minor = Long.parseLong(b.getId3().toString());
                        long triggerId = (major << 16) | minor;
                        // Beacons that no profile automation maps to a channel are skipped and
                        // never enter BeaconsStrengths.
                        if (getChannelLeIDFromTriggerId(Long.toString(triggerId)).equals("")) {
                            continue;
                        }
                        float rssi = b.getRssi();
                        // Clamping to the range -100 to -73 keeps both percentages below within 0
                        // to 1.
                        rssi = Math.min(rssi, rssiMax);
                        rssi = Math.max(rssi, rssiMin);
                        float strength = 0f;
                        // With the default sensitivity of -82 this is -90.2, the upper edge of the
                        // out-of-range band.
                        float out_sense_threshold = rssiSensitivity *
                                (100 + outSenseBufferPerc) / 100;
                        // In range, for example rssi -77.5: (|-82 + 77.5| / |-73 + 82|) = 4.5 / 9
                        // = 0.5, so strength = 25 + 75 * 0.5 = 62.5.
                        if (rssi >= rssiSensitivity) {
                            float in_sense_perc =
                                    Math.abs(rssiSensitivity - rssi) /
                                    Math.abs(rssiMax - rssiSensitivity);
                            strength =
                                    inStrengthBase + (100 - inStrengthBase) * in_sense_perc;
                        } else {
                            // Out of range gives a negative strength that pulls the blend down,
                            // for example rssi -95: |−95 + 90.2| / |−100 + 90.2| ≈ 0.49, so
                            // strength ≈ −(10 + 90 * 0.49) ≈ −54.1.
                            if (rssi <= out_sense_threshold) {
                                float out_sense_perc =
                                        Math.abs(rssi - out_sense_threshold) /
                                        Math.abs(rssiMin - out_sense_threshold);
                                strength =
                                        -(outStrengthBase + (100 - outStrengthBase) * out_sense_perc);
                            } else {
                                Log.i("Beacons",
                                        "strengths = " + BeaconsStrengths.toString() +
                                                " (no-mans-land " + strength + "@" + triggerId + ")"
                                );
                                // Readings between the out threshold and sensitivity neither raise
                                // nor lower the strength.
                                continue;
                            }
                        }
                        // Trigger ids are kept as decimal strings, the same form used as
                        // automation trigger ids.
                        recordAdvert(Long.toString(triggerId), strength);
                    }
                }
            }
        });

        mBeaconManager.startRangingBeacons(mRegion);
    }

    /**
     * Restarts the exit countdown for the selected trigger from its automation's second command
     * argument, in seconds; when it runs out the selection is cleared and a stop message is
     * broadcast.
     */
    private void setAutomationTimer() {
        // Any running timer is cancelled first, so each advert for the selected trigger pushes the
        // exit back to the full timeout.
        if (BeaconsAutomationTimer != null) {
            BeaconsAutomationTimer.cancel();
            BeaconsAutomationTimer = null;
        }
        ProfileAutomations selected_automation =
                getAutomationFromTriggerId(BeaconsTriggerIdSelected);
        if (selected_automation == null) {
            Log.i("Beacons", "setAutomationTimer - no selected automation.");
            return;
        }
        ProfileCommand command = selected_automation.getCommands()[0];
        // A non-numeric argument throws NumberFormatException here, after the old timer has been
        // cancelled.
        int timeout = Integer.parseInt(command.getArgs()[1]);
        // A timeout of 0 or less arms no timer, so the selection then lasts until another trigger
        // wins or overrideBeacons clears it.
        if (timeout > 0) {
            BeaconsAutomationTimerCounter = timeout;
            // For a timeout of 30 the counter starts at 30 and onTick lowers it once per interval,
            // which is what the debug rows show.
            BeaconsAutomationTimer = new CountDownTimer(timeout * Constants.ONE_SECOND_ON_MILIS, Constants.ONE_SECOND_ON_MILIS) {
                public void onTick(long millisUntilFinished) {
                    BeaconsAutomationTimerCounter--;
                }
                // An empty "channelToStream" together with the trigger id tells receivers to stop
                // that trigger's channel; the selection is cleared before the broadcast goes out.
                public void onFinish() {
                    Intent message = new Intent("beacons-message");
                    message.putExtra("channelToStream","");
                    message.putExtra("trigger_id",BeaconsTriggerIdSelected);
                    BeaconsAutomationTimer = null;
                    BeaconsAutomationTimerCounter = 0;
                    BeaconsTriggerIdSelected = "";
                    getApplicationContext().sendBroadcast(message);
                }
            }.start();
        }
    }

    /**
     * Returns the first automation whose trigger id matches, or null for an empty id, a missing
     * profile or no match.
     */
    public ProfileAutomations getAutomationFromTriggerId(String triggerId) {
        if (!triggerId.equals("") && exxtractorConnection.getProfile() != null) {
            ProfileAutomations[] automations = exxtractorConnection.getProfile().getmAutomations();
            if (automations != null) {
                for (int i = 0; i < automations.length; i++) {
                    if (triggerId.equals(automations[i].getTrigger_id())) {
                        return automations[i];
                    }
                }
            }
        }
        return null;
    }

    /**
     * Blends a new reading into the trigger's strength, then either leaves an overridden trigger
     * alone, renews the selected trigger's timer and threshold, or switches to a trigger whose
     * strength beats switchThreshold.
     */
    private void recordAdvert(String triggerId, float strength) {
        // update strengths
        if (BeaconsStrengths.containsKey(triggerId)) {
            // blend the incoming strength with the current one
            float curr = BeaconsStrengths.get(triggerId);
            // Example: current 50 and incoming 62.5 give 50 * 0.6 + 62.5 * 0.4 = 55; incoming
            // -54.1 gives 30 - 21.64 = 8.36.
            float in_bias = incomingBias / 100;
            float curr_bias = 1.0f - in_bias;
            BeaconsStrengths.put(triggerId,
                    Math.max(0f, curr * curr_bias + strength * in_bias));
        } else {
            // A first reading that is negative is stored as 0, so every stored strength stays at
            // or above 0.
            BeaconsStrengths.put(triggerId, Math.max(0f, strength));
        }

        // you entered a room that was "blocked"
        if(BeaconsOverrideSet.contains(triggerId)) {
            // Overridden triggers keep their strengths up to date but can neither renew nor take
            // the selection.
            Log.i("Beacons",
                    "strengths = " + BeaconsStrengths.toString() +
                            " (overridden " + strength + "@" + triggerId + ")"
            );
            return;
        }
        Log.i("Beacons",
                "strengths = " + BeaconsStrengths.toString() + " (incoming " + strength + "@" + triggerId + ")");

        if (triggerId.equals(BeaconsTriggerIdSelected)) {
            // renew timeout for current trigger
            setAutomationTimer();
            // rebase the threshold for current trigger
            double switchFactor = (100 + switchHysteresis) / 100;
            // The selected trigger's own strength sets the bar others must beat: strength 55 gives
            // int(55 * 1.4) = 77, and anything under 40 uses 40, giving 56.
            switchBase = Math.max(
                    BeaconsStrengths.get(BeaconsTriggerIdSelected),
                    switchHysteresis
            );
            switchThreshold = (int)(switchBase * switchFactor);
        } else if (strongestTriggerId != null && !strongestTriggerId.equals("") &&
                    BeaconsStrengths.get(strongestTriggerId) > switchThreshold
                    && startTriggering) {
            // switch to the strongest trigger at start
            Log.i("Beacons",
                    "switching to " + strongestTriggerId +
                            " (strength " + BeaconsStrengths.get(strongestTriggerId) +
                            " > threshold " + switchThreshold + ")"
            );
            // Any advert can fire this start-up switch, but the strength tested is the start-up
            // pick's, not the advertising trigger's.
            BeaconsTriggerIdSelected = strongestTriggerId;
            startStreamingFromBeacon(
                    Long.parseLong(BeaconsTriggerIdSelected));
            // Clearing the pick makes this a one-time switch; after it only the threshold branch
            // below can change the selection.
            strongestTriggerId = "";
        } else if (BeaconsStrengths.get(triggerId) > switchThreshold && startTriggering) {
            // switch to anything that is higher than the threshold
            Log.i("Beacons",
                    "switching to " + triggerId +
                            " (strength " + BeaconsStrengths.get(triggerId) +
                            " > threshold " + switchThreshold + ")"
            );
            // The selection changes even if startStreamingFromBeacon then finds no visible channel
            // to stream.
            BeaconsTriggerIdSelected = triggerId;
            startStreamingFromBeacon(
                    Long.parseLong(BeaconsTriggerIdSelected));
        }
    }

    /**
     * Asks receivers to stream the channel mapped to the trigger, unless demo mode is on or that
     * channel is already playing.
     */
    private void startStreamingFromBeacon(long triggerId) {
        // In demo mode nothing is broadcast and no exit timer is armed for the new selection.
        if (!exxtractorConnection.isDemoModeEnabled()) {
            mChannelLeID = getChannelLeIDFromTriggerId(Long.toString(triggerId));
            AudioChannel currentChannel = exxtractorConnection.getCurrentAudioChannel();
            // Returning here leaves the old exit timer running; it is renewed by the next advert
            // for this trigger.
            if (currentChannel != null &&
                    currentChannel.getmLeIdAudioOpt().equals(mChannelLeID) &&
                    currentChannel.getState() == AudioChannel.ChannelStatus.PLAYING
            ) {
                // if channel is playing we don't do anything
                return;
            }
            // mChannelLeID must be set before selectedChannelList runs, since with false it keeps
            // the hidden channel that matches it.
            if (!mChannelLeID.equals("")) {
                mCurrentChannelsList = exxtractorConnection.getChannelList();
                mCurrentChannelsListWithoutHidden = selectedChannelList(mCurrentChannelsList, false);
                for (AudioChannel currChannel : mCurrentChannelsListWithoutHidden) {
                    if (currChannel.getmLeIdAudioOpt().equals(mChannelLeID)) {
                        // The timer is armed before the broadcast so the exit countdown starts
                        // together with the request to stream.
                        setAutomationTimer();
                        Intent message = new Intent("beacons-message");
                        message.putExtra("channelToStream",currChannel.getmLeIdAudioOpt());
                        getApplicationContext().sendBroadcast(message);
                        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                                "AppPreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        // The empty "ResourceId" is written with commit, so the preference is
                        // saved to disk before this method returns.
                        editor.putString("ResourceId","");
                        editor.commit();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Maps a trigger id to the first argument of its automation's first command; the loop does not
     * stop early, so the last matching automation wins, and "" means no mapping.
     */
    public String getChannelLeIDFromTriggerId(String triggerId) {
        String leAudioOptId = "";
        if (!triggerId.equals("") &&
                exxtractorConnection.getProfile() != null &&
                exxtractorConnection.getProfile().getmAutomations() != null) {
            ProfileAutomations[] automations =
                    exxtractorConnection.getProfile().getmAutomations();
            if (automations != null) {
                // Both null checks repeat the earlier condition, so the loop always runs on a
                // non-null array here.
                for (int i = 0; i < automations.length; i++) {
                    ProfileAutomations oneAutomation = automations[i];
                    if (triggerId.equals(oneAutomation.getTrigger_id())) {
                        leAudioOptId = oneAutomation.getCommands()[0].getArgs()[0];
                    }
                }
            }
        }
        return leAudioOptId;
    }

    /**
     * Filters out hidden channels, keeping the current or selected channel
     * and channels whose trigger is overridden
     *
     * @param audioChannelsListWithHiddenChannels All the channel list
     * @param willUpdateFragment Whether the current audio channel is used as the selected one
     * @return The filtered channel list
     */
    private List<AudioChannel> selectedChannelList(
            List<AudioChannel> audioChannelsListWithHiddenChannels, boolean willUpdateFragment) {
        // For an empty input a new empty list is returned, not the input.
        List<AudioChannel> audioChannelsWithoutHidden = new ArrayList<>();
        if (audioChannelsListWithHiddenChannels.size() > 0) {
            // In demo mode, with no profile or in debug mode, the input list itself is returned
            // with no filtering and no copy.
            if (!exxtractorConnection.isDemoModeEnabled() &&
                    exxtractorConnection.getProfile() != null &&
                    !getDebugMode())
            {
                // With true the current channel is also stored in mChannelLeID, which other
                // methods of this service read later.
                if (willUpdateFragment && exxtractorConnection.getCurrentAudioChannel() != null) {
                    mChannelLeID =
                            exxtractorConnection.getCurrentAudioChannel().getmLeIdAudioOpt();
                }
                for (int i = 0; i < audioChannelsListWithHiddenChannels.size(); i++) {
                    AudioChannel currentChannel = audioChannelsListWithHiddenChannels.get(i);
                    // A hidden channel is kept when it is the current channel (true) or matches
                    // mChannelLeID (false), or when its trigger is overridden.
                    if (!currentChannel.getIsHidden() ||
                            (willUpdateFragment && exxtractorConnection.getCurrentAudioChannel() != null ?
                                    currentChannel.getmLeIdAudioOpt().equals(
                                    exxtractorConnection.getCurrentAudioChannel()
                                            .getmLeIdAudioOpt()) :
                                    currentChannel.getmLeIdAudioOpt().equals(mChannelLeID))
                    || BeaconsOverrideSet.contains(currentChannel.getmTriggerId())
                    ) {
                        // The contains check drops later copies that compare equal, so each
                        // channel appears once.
                        if (!audioChannelsWithoutHidden.contains(currentChannel)) {
                            audioChannelsWithoutHidden.add(currentChannel);
                        }
                    }
                }
            } else {
                // Returns the caller's own list object, so later changes to either list show in
                // the other.
                audioChannelsWithoutHidden = audioChannelsListWithHiddenChannels;
            }
        }
        return audioChannelsWithoutHidden;
    }

    /**
     * Blocks the selected trigger and every trigger at strength 15 or more from switching, stops
     * the exit timer and clears the selection without broadcasting.
     */
    public void overrideBeacons() {
        if (BeaconsAutomationTimer != null) {
            BeaconsAutomationTimer.cancel();
            BeaconsAutomationTimer = null;
            BeaconsAutomationTimerCounter = 0;
        }
        // The selection is added even if its strength is below 15.
        if (!BeaconsTriggerIdSelected.equals("")) {
            BeaconsOverrideSet.add(BeaconsTriggerIdSelected);
        }
        // Strong nearby triggers are blocked too, so the service does not at once switch to a
        // neighbour; each leaves the set only after fading to 0 and staying there for 5 seconds.
        for (String trigger : BeaconsStrengths.keySet()) {
            if (BeaconsStrengths.get(trigger) >= overrideThreshold) {
                BeaconsOverrideSet.add(trigger);
            }
        }
        // Clearing the selection makes the next drain pass reset the threshold to 56.
        BeaconsTriggerIdSelected = "";
    }

    /**
     * Keeps the list it is given, no copy, which the diagnostics worker builds fresh on every
     * pass.
     */
    public void setDebugChannelsInfo(ArrayList<DebugInformation> debugChannelsInfo) {
        this.debugChannelsInfo = debugChannelsInfo;
    }

    /**
     * Returns the first row whose channel id matches, or null when that channel's trigger has no
     * strength yet.
     */
    public DebugInformation getDebugChannelsById(String channelId) {
        for (DebugInformation debugChannel : debugChannelsInfo) {
            if (debugChannel.getmChannelId().equals(channelId)) {
                return debugChannel;
            }
        }
        return null;
    }

    /**
     * Sets the selection directly with no timer or threshold change; the next drain pass and
     * adverts for this trigger rebase the threshold on its strength.
     */
    public void setTriggerIdSelected(String trigger) {
        BeaconsTriggerIdSelected = trigger;
    }

    /**
     * Read by selectedChannelList, where true turns off hidden-channel filtering.
     */
    public boolean getDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
