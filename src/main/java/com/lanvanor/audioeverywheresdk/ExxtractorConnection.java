/*
 * Manages the SDK's connection to an audio server, which the code calls an exxtractor. It finds a
 * server by mDNS discovery or by a target hostname, records its address and version, and hands
 * channel polling and playback to a ChannelManager. The current address, manager state and API
 * version are shared by every web service built through mServiceFactory, so setContext must run
 * first and a connect or scan must set an address before most requests make sense. Operator mode
 * logs in to each venue server and caches venue, unit and listener configurations keyed by server
 * IP. Privacy edits mark listeners dirty, and mSaveOperatorChanges bumps their versions and writes
 * them back to each server in a chained sequence. A one-second loop started by the constructor
 * probes the servers named in the loaded profile.
 */
package com.lanvanor.audioeverywheresdk;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.lanvanor.audioeverywheresdk.business.model.DocumentCategory;
import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileInformation;
import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileServer;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConf;
import com.lanvanor.audioeverywheresdk.business.model.ServerInfo;
import com.lanvanor.audioeverywheresdk.business.model.Stat;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation;
import com.lanvanor.audioeverywheresdk.business.model.Token;
import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConf;
import com.lanvanor.audioeverywheresdk.business.model.User;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConf;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfMobileApp;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfReceiver;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfServers;
import com.lanvanor.audioeverywheresdk.business.services.BeaconsService;
import com.lanvanor.audioeverywheresdk.dependenceinjection.components.DaggerServicesComponent;
import com.lanvanor.audioeverywheresdk.dependenceinjection.components.ServicesComponent;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.FactoryModule;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.ServicesModule;
import com.lanvanor.audioeverywheresdk.helper.constants.Constants;
import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.JmdnsService;
import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.DocumentCategoryWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorLocationService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.app.PrivateChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ProfileWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ReceiverConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.StatWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.UnitConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.VenueConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;
import com.google.common.base.Strings;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.jmdns.ServiceInfo;

import retrofit.client.Response;

/**
 * This class represents the service entry point for this library
 */
public class ExxtractorConnection extends ExxConnection {

    private final String LOG_TAG = "ExxtractorConnection";

    /**
     * Most recently constructed instance. Every constructor overwrites it, and the beacon
     * ServiceConnection hands this value to BeaconsService once the binding completes.
     */
    private static ExxtractorConnection sCurrentInstance;

    /**
     * Trailing mDNS domain that saveLastConnectedServer strips before storing, so "hall.local." is
     * saved as "hall".
     */
    private static final String LOCAL_DOMAIN_SUFFIX = ".local.";

    /**
     * One SharedPreferences file holds both the persistent install ID and the last connected
     * server name.
     */
    public static final String PREFERENCES_FILE_NAME = "ApplicationIdentifiers";

    /**
     * Key under which generateDeviceId stores the install ID; once written, later calls read it
     * back instead of generating a new one.
     */
    public static final String ID_FIELD_NAME = "INSTALL_ID";

    public static final String LAST_CONNECTED_SERVER_ID = "AudioEverywhereSDK.lastConnectedServer";

    /**
     * Minimum server versions checked through mVersionHelper. Private channel support feeds the
     * polling start and isPrivateChannelsEnabled, duplex feeds isDuplexEnabled, and SHA2 makes
     * handleSuccessfulLocation switch the hash algorithm.
     */
    private static final String PRIVATE_CHANNELS_SUPPORTED_VERSION = "3.3";

    private static final String DUPLEX_SUPPORTED_VERSION = "4.1";

    private static final String SHA2_SUPPORTED_VERSION = "4.2";

    /**
     * Version from which startSyncingChannelWithExxtractor asks for profile updates.
     * updateExtractorProfile also sets it as the server version until getServerInfo reports the
     * real one.
     */
    private static final String MIN_PROFILE_VERSION="5.0";

    /**
     * Default hash algorithm name set by the constructor. It stays in place while the server
     * version is below SHA2_SUPPORTED_VERSION.
     */
    private static final String SHA1_HASH_ALGORITHM = "HmacSHA1";

    private static final String SHA2_HASH_ALGORITHM = "SHA256";

    /**
     * HTTP status that loginUser and loginOperator report as HTTP_CONFLICT instead of
     * HTTP_UNAUTHORIZED.
     */
    private final int mConflictCodeError = 409;

    /**
     * HTTP status that loginOperator also maps to HTTP_CONFLICT, with its message replaced to say
     * operator accounts are not set up.
     */
    private final int mUnavailableDataCode = 421;

    /**
     * Fixed authorization value passed unchanged as the secret for every listener profile and
     * receiver configuration request.
     */
    private static final String LISTENER_PROFILE_SECRETKEY = "Basic Og==";

    /**
     * Listener profile ID that updateExtractorProfile requests; the profile returned becomes
     * mProfile.
     */
    private static final String DEFAULT_LISTENER_PROFILE_ID = "default";

    /**
     * Server version from which getServerInfo sets mOperatorModeEnvironment to true.
     */
    private static final String MIN_OPERATOR_MODE_VERSION = "5.0.44";

    private static final Pattern IP_PATTERN =
            Pattern.compile("^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");

    /**
     * Network and headset receiver built in the constructor, registered in setContext and
     * unregistered in destroyManager.
     */
    private BroadcastReceiver mSystemBroadecastReceiver;

    /**
     * Main-looper handler created in setContext. Listener notifications are posted through it, so
     * it must exist before any callback that uses it runs.
     */
    private Handler mUiHandler;

    private final Date mStartDate;

    private int mDeviceType;

    /**
     * Hash algorithm name exposed by getHashAlgorithm. It starts as HmacSHA1 and
     * handleSuccessfulLocation changes it when the server version changes.
     */
    private String hashAlgorithmType;

    /**
     * Protocol choice read by getUrlEndpoint and pushed to the ChannelManager in
     * setExxtractorVersion. updateExtractrLocation sets it to false only when the plain HTTP
     * fallback succeeds.
     */
    private boolean mUsingHttps;

    /**
     * Session user stored by loginUser only when the response carries both a non-empty token and a
     * level. Logout clears it.
     */
    private User mCurrentUser;

    /**
     * Version and leid of the loaded listener profile, copied in updateExtractorProfile.
     * askForProfileUpdate compares them with the server's profile menu to decide whether to
     * reload.
     */
    private int mCurrentProfileVersion = 0;

    private String mCurrentProfileLeid = "";
    
    /**
     * True when the server reports at least MIN_OPERATOR_MODE_VERSION. It is reset to false when a
     * profile or server info request fails.
     */
    private boolean mOperatorModeEnvironment = false;

    /**
     * Set by a successful operator login and cleared by a successful session logout.
     */
    private boolean mOperatorModeEnabled = false;

    /**
     * Operator token for the current server. logoutCurrentSession prefers it over the user token,
     * and LoadConfigsFilesFromServer reads its access token.
     */
    private Token mCurrentOperatorToken;
    
    /**
     * Unit configurations keyed by server IP, filled after operator login and edited in place by
     * updatePrivacyChannel.
     */
    private HashMap<String,UnitConf> mUnitConfs = new HashMap<>();
    
    /**
     * Venue configurations keyed by server IP. bumpListenerVersion raises profile versions inside
     * them before they are saved.
     */
    private HashMap<String,VenueConf> mVenueConfs = new HashMap<>();
    
    /**
     * Operator tokens keyed by server IP. mSaveOperatorChanges runs one save chain per entry.
     */
    private HashMap<String, Token> mServerTokens = new HashMap<>();
    
    /**
     * Loaded listener profile. While it is non-null, getChannelList keeps only channels from
     * connected servers and the status loop probes the profile's servers.
     */
    private Profile mProfile;

    /**
     * Receiver and mobile app profiles fetched by leid after operator login. They are changed in
     * place by privacy edits and written back by the save chain.
     */
    private List<ReceiverConf>  mReceiversProfiles = new ArrayList<>();
    
    private List<Profile> mMobileAppProfiles = new ArrayList<>();
    
    /**
     * Leids of listener profiles changed since the last save. Entries are appended without a
     * duplicate check, and only membership is tested later.
     */
    private List<String> mDirtyListeners = new ArrayList<>();
    
    /**
     * IPs of servers currently counted as reachable. It is handed to the ChannelManager after each
     * change so channel filtering follows it.
     */
    private ArrayList<String> mConnectedServers = new ArrayList<>();
    
    /**
     * Authenticator kept from loginOperator so loginOperatorFromAllServers can build the same
     * authorization header for the other venue servers.
     */
    private VenueServerAuthenticator operatorAuthenticatorHeader = null;
    
    /**
     * Counts servers whose mobile profiles were all saved during the current mSaveOperatorChanges
     * run; it is reset to zero at the start of each run.
     */
    private int mServerCounter = 0;

    /**
     * Built without a Looper argument, so it binds to the constructing thread's Looper, and that
     * thread must have one. It drives the one-second checkAvailableServers loop.
     */
    private Handler serverStatusHandler = new Handler();

    /**
     * IPv4 address taken from the last mDNS resolution. While it is set, connectToServer keeps the
     * current address rather than clearing it.
     */
    private String mIpFromDNS = null;

    private List<AudioChannel> filteredChannels;

    private boolean mBluetoothConnected = false;

    @Inject
    ExxtractorWebServiceFactory mServiceFactory;

    @Inject
    ExxtractorVersionHelper mVersionHelper;

    /**
     * Created by the first scan, or by a stat failure in connectToService, and reused after that
     * with a new handler target, timeout and response handler.
     */
    private JmdnsService mDiscoveryService;

    /**
     * API version derived from the server version by setExxtractorVersion and passed to every web
     * service the factory builds.
     */
    private FeaturesHelper.ExxtractorApiVersion mCurrentApiVersion;

    private static ServicesComponent sComponent;

    /**
     * Builds the dependency graph lazily on first use. The method is synchronized so concurrent
     * first calls still share one component.
     */
    public static synchronized ServicesComponent getComponent() {
        if (sComponent == null) {
            sComponent = DaggerServicesComponent.builder()
                    .servicesModule(new ServicesModule())
                    .factoryModule(new FactoryModule())
                    .build();
        }
        return sComponent;
    }

    /**
     * Constructor that initializes internal structures
     * <b>Note</b>: When using this object, It'll assume that
     * the user intend to connect to the wifi/lan
     */
    public ExxtractorConnection() {
        // Uses Wi-Fi/LAN discovery, with Ethernet scanning turned off.
        this(false);
    }

    /**
     * Constructor that initializes internal structures
     *
     * @param withEthernetScan a boolean true/false parameter
     *                         that specify if the connection to the exxtractor should be done through
     *                         the Eth Port or over WIFI.
     */
    public ExxtractorConnection(boolean withEthernetScan) {

        mStartDate = new Date();

        hashAlgorithmType = SHA1_HASH_ALGORITHM;

        mUsingHttps = true;

        mExxtractorsSeen = 0;

        mSeenChannels = 0;

        mRequestedChannels = 0;

        mTotalPlaybackTime = 0;

        // A new manager starts idle with no server address; a scan or connect call moves it on.
        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;

        // The ChannelManager gets the same Ethernet flag as the discovery code, so both use the
        // same transport.
        mCurrentChannelManager = new ChannelManager(withEthernetScan);

        setupPlaybackRelatedBroadcastReceiver();

        // Injection fills mServiceFactory and mVersionHelper before the status loop below first
        // runs.
        getComponent().inject(this);

        mNetworkHandlerAlreadyCalled = false;

        mEthernetConnectionDetected = false;

        mWifiConnectionDetected = false;

        mScanOverEthernet = withEthernetScan;

        // Published before the loop and ServiceConnection are built, because the binding callback
        // reads it later.
        sCurrentInstance = this;

        // Runs checkAvailableServers immediately and then reposts itself every 1000 ms on
        // serverStatusHandler. Each run does nothing until a profile is loaded.
        Runnable r = new Runnable() {
            public void run() {
                checkAvailableServers();
                serverStatusHandler.postDelayed(this, 1000);
            }
        };
        r.run();

        // When BeaconsService binds, its binder is cast to LocalBinder to reach the service, which
        // then gets this connection. On disconnection the reference is dropped.
        mConnection = new ServiceConnection() {

            public void onServiceConnected(ComponentName className, IBinder service) {
                mCurrentService = ((BeaconsService.LocalBinder) service).getService();
                mCurrentService.setExxtractorConnection(sCurrentInstance);
            }

            public void onServiceDisconnected(ComponentName className) {
                mCurrentService = null;
            }
        };

    }

    /**
     * Same as the boolean constructor followed by setContext, so the instance is ready to scan
     * right away.
     */
    public ExxtractorConnection(Context toUse, boolean withEthernetScan) {
        this(withEthernetScan);
        setContext(toUse);
    }
    
    /**
     * Returns whether the permissions beacon scanning needs are granted. Up to API 30 (R) only
     * fine location is required; above it, both BLUETOOTH_SCAN and fine location are required.
     */
    private boolean scanPermissionsAvailable(Context context) {
        // For APIs using Bluetooth scan and location permission
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // For APIs using specific Bluetooth scan permission
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
                    != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Get an instance of the ExxtractorConnection
     *
     * @return the current instance, created if none exists
     */
    public static ExxtractorConnection getInstance() {

        // Creates a default instance, with Ethernet scanning off, only when no constructor has run
        // yet. Otherwise the latest constructed instance is returned.
        if (sCurrentInstance == null) {
            sCurrentInstance = new ExxtractorConnection();
        }

        return sCurrentInstance;
    }

    /**
     * This method should be called to scan for all the available exxtractors on
     * the specified Network (WIFI / Eth).
     *
     * @param scanTimeout     the scanning timeout.
     * @param responseHandler a trigger for when the discovery either finish successfully or
     *                        time out.
     */
    @Override
    public void scanNetworkForExxtractors(int scanTimeout,
                                          AudioEverywhereResponseHandler responseHandler) {

        // Throws IllegalStateException when setContext has not been called.
        checkIfContextIsAssigned();

        // Checks only the selected transport, Ethernet or Wi-Fi, chosen at construction.
        if (NetworkHelper.isConnected(mContext, mScanOverEthernet)) {

            // Clearing the address lets connectToService accept whichever server discovery
            // resolves next.
            mCurrentExxtractorAddress = null;

            mCurrentChannelManager.resetCurrentAudioChannel();

            // The first scan builds the discovery service with a handler that has no target
            // hostname, so any resolved server is accepted.
            if (mDiscoveryService == null) {

                mDiscoveryService = new JmdnsService(mContext, scanTimeout, mScanOverEthernet,
                        responseHandler);

                JmdnsService.JmdnsServiceHandler jmdnsServiceHandler = new JmdnsServiceHandler();

                mDiscoveryService.setHandler(jmdnsServiceHandler);

                mDiscoveryService.startDiscoveryService();

                mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyOnDiscovery;

            } else {
                // On reuse the target hostname is cleared so a previous connectToService retarget
                // no longer filters results. The new handler and timeout replace the old ones.
                mDiscoveryService.getHandler().setTargetCanonicalName(null);
                mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyOnDiscovery;
                mDiscoveryService.setResponseHandler(responseHandler);
                mDiscoveryService.setScanningTimeOut(scanTimeout);
                mDiscoveryService.startDiscoveryService();
            }
        } else {
            // With no network the call fails synchronously with UNREACHABLE_LAN after resetting
            // the manager to idle.
            Log.i(LOG_TAG, "The network is unreachable at this moment");
            resetManagerState();
            mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
            AudioEverywhereException exception
                    = new AudioEverywhereException(AudioEverywhereException
                    .ExceptionReason
                    .UNREACHABLE_LAN);
            responseHandler.onFailure(exception);
        }
    }

    /**
     * Pauses the channel polling or the discovery process, depending on the current state.
     */
    @Override
    public void pauseScan() {

        // Pauses whichever activity matches the state: channel polling when connected and polling,
        // otherwise discovery if a discovery service exists.
        if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling) {
            mCurrentChannelManager.pauseScan();
        } else if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyOnDiscovery
                && mDiscoveryService != null) {
            mDiscoveryService.interruptScanning(false);
        }

        setNewState();
    }

    /**
     * Attempt to start a streaming against the target exxtractor
     *
     * @param channel         the channel to be played on the mobile phone.
     * @param stringForNotification use this notification name in the permanent app notification
     *                        (if done).
     * @param inStereo        if the user wants to play the channel in stereo or mono
     *                        ( If available ).
     * @param handler         this trigger listen for when a streaming was started or failed
     *                        to be started.
     * @param useLoudspeaker  If the user wants to use the phone loudspeaker to play the audio.
     */
    @Override
    public void startStreamOfChannel(final AudioChannel channel,final String stringForNotification,
                                     boolean inStereo,
                                     final AudioEverywhereResponseHandler handler,
                                     boolean useLoudspeaker) {

        // The wrapper forwards only the no-argument onSuccess and onFailure to the caller. A null
        // caller handler is tolerated, and onSuccess(Object) results are dropped.
        Log.i(LOG_TAG, "Starting stream of channel on real: " + channel.getTitle());
        
        // Without a connected client the call returns without notifying the handler.
        if (!checkIfClientIsConnected()) {
            return;
        }
        
        AudioEverywhereResponseHandler responseHandler = new AudioEverywhereResponseHandler() {

            @Override
            public void onSuccess() {
                if (handler != null) {
                    handler.onSuccess();
                }
            }

            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailure(final AudioEverywhereException exception) {
                if (handler != null) {
                    handler.onFailure(exception);
                }
            }
        };
        mCurrentChannelManager.startStreamOfChannel(channel, stringForNotification, inStereo,
                responseHandler,useLoudspeaker);
    }

    /**
     * @param handler a trigger for when a streaming was stopped or failed.
     */
    @Override
    public void stopStream(AudioEverywhereResponseHandler handler) {

        if (!checkIfClientIsConnected()) {
            return;
        }
        mCurrentChannelManager.stopStream(handler);
    }

    /**
     * Starts polling the channels of the connected exxtractor.
     *
     * @param deviceType the device type
     */
    @Override
    public void startSyncingChannelWithExxtractor(final int deviceType) {

        // Returns early when no client is connected or the version is still the "Unknown"
        // placeholder set by connectToServer.
        if (!checkIfClientIsConnected() || mCurrentExxtractorVersion.equals("Unknown")) {
            return;
        }

        mDeviceType = deviceType;

        // On each successful poll listeners hear that the list changed, and servers at or above
        // MIN_PROFILE_VERSION are also checked for a newer listener profile.
        AudioEverywhereResponseHandler handler = new AudioEverywhereResponseHandler() {
            @Override
            public void onSuccess() {
                sendListUpdatedMessage();
                if (mVersionHelper.isVersionGreaterOrEqualThan(mCurrentExxtractorVersion, MIN_PROFILE_VERSION)) {
                    askForProfileUpdate();
                }
            }

            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailure(final AudioEverywhereException exception) {
                // Failures are posted to the main thread. REMOTE_CONNECTION_ATTEMPT failures send
                // no idle notification; any other reason reports the service as unavailable.
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (exception.getReason()
                                != AudioEverywhereException.ExceptionReason.REMOTE_CONNECTION_ATTEMPT) {
                            sendServiceStatusChange(StateChangeInformation.ManagerState.CurrentlyIdle,
                                    StateChangeInformation.ChangeReason.ServiceNotAvailable);
                        }
                    }
                });
            }
        };

        // Previous scan results are cleared before polling restarts, so channels from an earlier
        // server do not linger.
        mCurrentChannelManager.resetScan();

        // Polling starts, and the state moves to CurrentlyConnectedAndPolling, only when a
        // non-empty version is known.
        if (mCurrentExxtractorVersion != null && !mCurrentExxtractorVersion.equals("")) {
            
            Boolean supportsPrivateChannels = isCurrentExxtractorVersionGreaterOrEqualThan
                    (PRIVATE_CHANNELS_SUPPORTED_VERSION);

            mCurrentChannelManager.startChannelScanningFromExxtractorAddress(mCurrentExxtractorAddress,
                    handler, mCurrentApiVersion, deviceType,supportsPrivateChannels);

            mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling;

        }

    }

    /**
     * Refreshes the current channel collection if a client is connected.
     */
    @Override
    public void refreshCurrentChanelCollection() {
        if (!checkIfClientIsConnected()) {
            return;
        }
        // Guarded because the channel manager reference is read here even though it is set in the
        // constructor.
        if (mCurrentChannelManager != null) {
            mCurrentChannelManager.refreshCurrentChannelCollection();
        }
    }

    /**
     * This method destroys the manager. once the manager is destroyed,
     * if the scanning wants to be used again, it should call the methods scanNetworkForExxtractors
     * or connectToServer
     */
    @Override
    public void destroyManager() {

        // Stops the channel manager services and unregisters the system receiver. Unregistering a
        // receiver that was never registered throws IllegalArgumentException, which is caught and
        // logged.
        mCurrentChannelManager.cleanUpServices();
        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;

        if (mContext != null) {
            try {
                mContext.unregisterReceiver(mSystemBroadecastReceiver);
            } catch (IllegalArgumentException exception) {
                Log.w(LOG_TAG, "The broadcast was not registered when the manager is destroyed");
            }
        }

    }

    @Override
    public void restartPlayback(boolean shouldPlayInStereo, String channelPassword, boolean useLoudspeaker) {
        mCurrentChannelManager.restartPlayback(shouldPlayInStereo, channelPassword, useLoudspeaker);
    }

    public String getUrlEndpoint() {

        String protocol = "https://";
        String port = "";

        if (!mUsingHttps) {
            protocol = "http://";
            port = ":8000";
        }

        return protocol + mCurrentExxtractorAddress + port;
    }

    /**
     * Requests the PDF document categories of the connected exxtractor.
     *
     * @param handler receives the list of document categories on success.
     */
    @Override
    public void requestPdfDocuments(AudioEverywhereResponseHandler handler) {

        // Uses getUrlEndpoint, so the request follows the HTTPS/HTTP choice made during location
        // lookup. Failures are logged and wrapped before reaching the handler.
        DocumentCategoryWebService documentCategoryWebService =
                (DocumentCategoryWebService) mServiceFactory.buildWebService(
                        getUrlEndpoint(),
                        ExxtractorWebServiceFactory.ExxtractorWebServiceType.DOCUMENT_CATEGORY,
                        mCurrentApiVersion);

        documentCategoryWebService.getDocumentCategories(new WebServiceResponseHandler<List<DocumentCategory>>() {
            @Override
            public void handleSuccessfulResponse(List<DocumentCategory> collection) {

                handler.onSuccess(collection);
            }

            @Override
            public void handleFailureResponse(ServiceException error) {
                Log.e(LOG_TAG, "Pdf documents could not be retrieved", error);
                handler.onFailure(new AudioEverywhereException(error));
            }
        });
    }

    @Override
    public void requestOffers(int deviceType, AudioEverywhereResponseHandler handler) {
        // Fetches the venue's custom buttons for the given device type from the current server and
        // passes the list to the handler unchanged.
        ChannelInfoWebService channelWebService = (ChannelInfoWebService) mServiceFactory.buildWebService(
                getUrlEndpoint(),
                ExxtractorWebServiceFactory.ExxtractorWebServiceType.CHANNEL_INFO,
                mCurrentApiVersion);

        channelWebService.getOffers(deviceType, new WebServiceResponseHandler<List<CustomButton>>() {
            @Override
            public void handleSuccessfulResponse(List<CustomButton> collection) {
                handler.onSuccess(collection);
            }

            @Override
            public void handleFailureResponse(ServiceException error) {
                Log.e(LOG_TAG, "Venue offers could not be retrieved", error);
                handler.onFailure(new AudioEverywhereException(error));
            }
        });
    }

    /**
     * Checks if provided IP address contains is a valid IPv4 address
     *
     * @param ip the IP address to validate
     * @return true if the provided IP address has a valid format
     */
    @Override
    public boolean validateIpAddress(String ip) {
        // Full-string match against IP_PATTERN, so surrounding spaces or a trailing dot make it
        // false.
        return IP_PATTERN.matcher(ip).matches();
    }

    @Override
    public void updateExtractorProfile(AudioEverywhereResponseHandler handler) {

        if (!checkIfClientIsConnected()) {
            return;
        }

        // Always uses https with no port, unlike getUrlEndpoint.
        ProfileWebService service = (ProfileWebService) mServiceFactory.buildWebService(
                "https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceFactory.ExxtractorWebServiceType.PROFILE,
                mCurrentApiVersion);

        service.getListenerProfile(
                DEFAULT_LISTENER_PROFILE_ID,
                LISTENER_PROFILE_SECRETKEY,
                new WebServiceResponseHandler<Profile>() {
                    @Override
                    public void handleSuccessfulResponse(final Profile profile) {

                        // setProfile also hands the profile to the ChannelManager, so channel
                        // filtering follows it immediately.
                        setProfile(profile);

                        // Beacon scanning starts at once if permissions are granted. Otherwise a
                        // single-thread executor checks every 5 seconds, starting immediately, and
                        // shuts itself down after the first check that finds them granted.
                        if (scanPermissionsAvailable(mContext)) {
                                initBeaconService();
                            } else {
                                final ScheduledExecutorService beaconScanExecutor = Executors.newScheduledThreadPool(1);
                                beaconScanExecutor.scheduleWithFixedDelay(
                                        () -> {
                                            if (scanPermissionsAvailable(mContext)) {
                                                initBeaconService();
                                                beaconScanExecutor.shutdown();
                                            }
                                        },
                                        0,
                                        5,
                                        TimeUnit.SECONDS
                                );
                            }

                        // Remembered so askForProfileUpdate can detect when the server publishes a
                        // different version of this profile.
                        mCurrentProfileVersion = mProfile.getmMeta().getmProfileVersion();

                        mCurrentProfileLeid = mProfile.getmMeta().getmProfileLeid();
                        // The placeholder version lets version-gated features work at once.
                        // getServerInfo then replaces it asynchronously with the server's real
                        // version.
                        setExxtractorVersion(MIN_PROFILE_VERSION);
                        getServerInfo();
                        // Save the available server IP list
                        for(ProfileServer server : profile.getmInfrastructure().getmServers()) {
                            if (!mConnectedServers.contains(server.getmLastKnownIp())) {
                                mConnectedServers.add(server.getmLastKnownIp());
                            }
                        }
                        mCurrentChannelManager.setAvailableIpServers(mConnectedServers);
                        handler.onSuccess(profile);
                    }

                    @Override
                    public void handleFailureResponse(ServiceException error) {
                        AudioEverywhereException ex;
                        // A message containing "Unable to resolve host" is reported as
                        // REMOTE_CONNECTION_ATTEMPT; anything else becomes UNKNOW_CAUSE. Operator
                        // mode is marked unavailable either way.
                        if (error.getMessage().contains("Unable to resolve host")) {
                            ex = new AudioEverywhereException(AudioEverywhereException.ExceptionReason.REMOTE_CONNECTION_ATTEMPT);
                        } else {
                            ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.UNKNOW_CAUSE);
                        }

                        handler.onFailure(ex);
                        mOperatorModeEnvironment = false;
                    }
                }
        );
    }

    public void getServerInfo() {

        // Asks the current server for its info. On success the real server version replaces the
        // placeholder and decides whether operator mode is available; on failure operator mode is
        // marked unavailable.
        ServerActionsWebService service = (ServerActionsWebService) mServiceFactory.buildWebService(
                "https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceFactory.ExxtractorWebServiceType.SERVICE_ACTIONS,
                mCurrentApiVersion);

        service.getServerInfo(new WebServiceResponseHandler<ServerInfo>() {
            @Override
            public void handleSuccessfulResponse(ServerInfo serverinfo) {
                Log.d(LOG_TAG, "ServerInfo: " + serverinfo);
                setExxtractorVersion(serverinfo.getmServerVersion());
                mOperatorModeEnvironment= mVersionHelper.isVersionGreaterOrEqualThan(serverinfo.getmServerVersion(),
                        MIN_OPERATOR_MODE_VERSION);
            }

            @Override
            public void handleFailureResponse(ServiceException error) {

                Log.d(LOG_TAG, "ERROR: Server version couldn't updated");
                mOperatorModeEnvironment = false;
                if (error.getMessage().contains("Unable to resolve host")) {
                    AudioEverywhereException ex = new AudioEverywhereException(AudioEverywhereException.ExceptionReason.REMOTE_CONNECTION_ATTEMPT);
                } else {
                    AudioEverywhereException ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.UNKNOW_CAUSE);
                }
            }
        });

    }
    
    @Override
    public boolean mOperatorModeEnvironment() {
        return mOperatorModeEnvironment;
    }
    
    @Override
    public boolean mOperatorModeEnabled() {
        return mOperatorModeEnabled;
    }
    
    @Override
    public boolean mDirtyListeners() {
        // True while privacy edits are waiting for mSaveOperatorChanges.
        return !mDirtyListeners.isEmpty();
    }

    /**
     * @return the current list of channel detected during the scanning process.
     */
    @Override
    public List<AudioChannel> getChannelList() {
        // Returns a new list in the manager's order, so callers can modify it without touching the
        // manager's collection.
        List<AudioChannel> currentList = mCurrentChannelManager.getCurrentChannelList();
        final List<AudioChannel> cleanedChannelList = new ArrayList<>();
        mCurrentChannelManager.getCurrentChannelList();
        for (int i = 0; i < currentList.size(); i++) {
            // Without a profile every channel is kept; with a profile only channels from
            // connected servers are kept.
            if(mProfile == null || mConnectedServers.contains(currentList.get(i).getIpAddress())) {
                cleanedChannelList.add(currentList.get(i));
            }

        }
        return cleanedChannelList;
    }

    @Override
    public List<AudioChannel> getFilteredChannels() {
        return filteredChannels;
    }

    @Override
    public void setFilteredChannels(List<AudioChannel> pFilteredChannels) {
        filteredChannels = pFilteredChannels;
    }

    /**
     * Runs once per second from the constructor's loop and does nothing without a profile. Each
     * server in the profile is probed at its last known IP over https.
     */
    public void checkAvailableServers() {
        if(mProfile != null) {
            for(ProfileServer srv : mProfile.getmInfrastructure().getmServers()) {
                ServerActionsWebService service = (ServerActionsWebService) mServiceFactory.buildWebService(
                        "https://" + srv.getmLastKnownIp(),
                        ExxtractorWebServiceFactory.ExxtractorWebServiceType.SERVER_STATUS,
                        mCurrentApiVersion);

                service.getServerInfo(new WebServiceResponseHandler<ServerInfo>() {
                    @Override
                    public void handleSuccessfulResponse(ServerInfo serverinfo) {

                        // The profile is checked again because the response is asynchronous and a
                        // disconnect can clear it in the meantime.
                        if(mProfile != null && mProfile.getmInfrastructure()!=null) {
                            // The responding server is identified by its serial number, which the
                            // profile maps back to an IP. Only a newly seen IP updates the
                            // ChannelManager and triggers a channel refresh.
                            String ip = mProfile.getmInfrastructure().getServerIpById(serverinfo.getmSerialNumber());
                            if(!mConnectedServers.contains(ip)) {
                                mConnectedServers.add(ip);
                                mCurrentChannelManager.setAvailableIpServers(mConnectedServers);
                                refreshCurrentChanelCollection();
                            }
                        }
                    }

                    @Override
                    public void handleFailureResponse(ServiceException error) {
                        Log.d(LOG_TAG, "ERROR: Server version couldn't updated");
                        if (mConnectedServers.contains(error.getMessage())) {
                            mConnectedServers.remove(error.getMessage());
                            // When no reachable server is left, a delayed-disconnect local
                            // broadcast is sent instead of a refresh.
                            if (mConnectedServers.isEmpty()) {
                                Intent intent = new Intent("com.lanvanor.audioeverywhere.delaydisconnectaction");
                                mMessagingHelper.sendMessageLocally(intent);
                            } else {
                                mCurrentChannelManager.setAvailableIpServers(mConnectedServers);
                                refreshCurrentChanelCollection();
                            }

                        }
                    }
                });
            }
        }
    }

    /**
     * @return the number of packets currently on the queue
     */
    @Override
    public int getPacketsOnQueue() {
        // Returns 0 when no playback service exists; getJitter and getPAStatus below follow the
        // same rule.
        return mCurrentChannelManager.mCurrentService != null ?
                mCurrentChannelManager.mCurrentService.getPackagesOnQueue() : 0;
    }

    /**
     * @return the current audio channel packet queue jitter
     */
    @Override
    public long getJitter() {
        return mCurrentChannelManager.mCurrentService != null ?
                mCurrentChannelManager.mCurrentService.getJitter() : 0;
    }

    /**
     * @return the current PA status of the playback service, or 0 if there is none
     */
    @Override
    public long getPAStatus() {
        return mCurrentChannelManager.mCurrentService != null ?
                mCurrentChannelManager.mCurrentService.getPA() : 0;
    }

    /**
     * Resets the current audio channel
     */
    @Override
    public void resetCurrentAudioChannel() {
        mCurrentChannelManager.resetCurrentAudioChannel();
    }

    /**
     * Loads the server's listener profile menu and reloads the current profile when the server
     * lists it with a different version.
     */
    public void askForProfileUpdate() {
        getListenerProfileMenu(
                new AudioEverywhereResponseHandler<List<ListenerProfileInformation>>() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onSuccess(final List<ListenerProfileInformation> listenerProfiles) {
                        // Only the first menu entry with the current leid and a different version
                        // triggers a reload. A successful reload refreshes the channel collection,
                        // and failures are only logged.
                        for (int i = 0; i < listenerProfiles.size(); i++) {
                            if (listenerProfiles.get(i).getmLeid()
                                    .equals(mCurrentProfileLeid) && mCurrentProfileVersion !=
                                    listenerProfiles.get(i).getmVersion()) {
                                // need to update the current profile
                                updateExtractorProfile(new AudioEverywhereResponseHandler<Profile>() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onSuccess(Profile profile) {
                                        if (profile != null) {
                                            refreshCurrentChanelCollection();
                                        } else {
                                            Log.i(LOG_TAG, "No profile");
                                        }
                                    }

                                    @Override
                                    public void onFailure(AudioEverywhereException exception) {
                                        Log.i(LOG_TAG, "updateExtractorProfile fail");
                                    }
                                });
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(AudioEverywhereException exception) {
                        Log.i(LOG_TAG, "getting Listener profiles menu fail");
                    }
                });
    }

    private void initBeaconService() {
        // Binding requires demo and admin modes both off, a loaded profile with at least one
        // automation, and the ServiceConnection. isDemoModeEnabled here always returns false.
        if (!isDemoModeEnabled() && !getIsAdminModeEnabled() && getProfile() != null &&
                    getProfile().getmAutomations() != null &&
                    getProfile().getmAutomations().length > 0 &&
                mConnection != null) {
            // Starts scanning for beacons
            Intent beaconsIntent = new Intent(mContext.getApplicationContext(), BeaconsService.class);
            // Binds through the application context with BIND_AUTO_CREATE. mConnection then
            // receives the service and hands it this connection.
            mContext.getApplicationContext().bindService(beaconsIntent, mConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void getListenerProfileMenu(AudioEverywhereResponseHandler handler) {

        if (!checkIfClientIsConnected()) {
            return;
        }

        // Like the other profile calls this uses https directly. Unresolved-host failures become
        // REMOTE_CONNECTION_ATTEMPT and all other failures UNKNOW_CAUSE.
        ProfileWebService service = (ProfileWebService) mServiceFactory.buildWebService(
                "https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceFactory.ExxtractorWebServiceType.PROFILE,
                mCurrentApiVersion);


        service.getListenerProfilesMenu(new WebServiceResponseHandler<List<ListenerProfileInformation>>() {
            @Override
            public void handleSuccessfulResponse(final List<ListenerProfileInformation> profiles) {
                Log.d(LOG_TAG, "ListenerProfileInformation List: " + profiles);
                handler.onSuccess(profiles);
            }

            @Override
            public void handleFailureResponse(ServiceException error) {
                AudioEverywhereException ex;
                if (error.getMessage().contains("Unable to resolve host")) {
                    ex = new AudioEverywhereException(AudioEverywhereException.ExceptionReason.REMOTE_CONNECTION_ATTEMPT);
                } else {
                    ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.UNKNOW_CAUSE);
                }
                handler.onFailure(ex);
            }
        });
    }

    /**
     * Method used to update the location of this SDK class. This location object contains all
     * the information available about the nearest venue.
     *
     * @param deviceType the device from which the request is being generated (smartphone/tablet)
     * @param handler    a trigger for when the location request is either finished or failed.
     */
    @Override
    public void updateExtractrLocation(final int deviceType, final AudioEverywhereResponseHandler handler) {

        if (!checkIfClientIsConnected()) {
            return;
        }

        // Tries https first. Whichever protocol succeeds is recorded through setUsingHttps before
        // the location is handled, so later getUrlEndpoint calls reuse it.
        ExxtractorLocationService service = (ExxtractorLocationService) mServiceFactory.buildWebService(
                "https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceFactory.ExxtractorWebServiceType.EXXTRACTOR_LOCATION,
                mCurrentApiVersion);

        service.getExxtractorLocation(deviceType, new WebServiceResponseHandler<Location>() {
            @Override
            public void handleSuccessfulResponse(Location location) {
                setUsingHttps(true);
                handleSuccessfulLocation(location, handler);
            }

            @Override
            public void handleFailureResponse(ServiceException error) {

                // The fallback uses plain HTTP on the restful service port from Constants.
                ExxtractorLocationService service = (ExxtractorLocationService) mServiceFactory.buildWebService(
                        "http://" + mCurrentExxtractorAddress + ":" + Constants.EXXTRACTOR_RESTFUL_SERVICE_PORT,
                        ExxtractorWebServiceFactory.ExxtractorWebServiceType.EXXTRACTOR_LOCATION,
                        mCurrentApiVersion);

                service.getExxtractorLocation(deviceType, new WebServiceResponseHandler<Location>() {
                    @Override
                    public void handleSuccessfulResponse(Location location) {
                        setUsingHttps(false);
                        handleSuccessfulLocation(location, handler);
                    }

                    @Override
                    public void handleFailureResponse(ServiceException error) {

                        // When both attempts fail, the connection is reset only if neither a
                        // location nor a profile was ever obtained, so an already working session
                        // survives a failed refresh.
                        if (isConnected() && mLocation == null && mProfile == null) {
                            resetManagerState();
                        }

                        AudioEverywhereException ex;
                        if (error.getMessage().contains("Unable to resolve host")) {
                            ex = new AudioEverywhereException(AudioEverywhereException.ExceptionReason.REMOTE_CONNECTION_ATTEMPT);
                        } else {
                            ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.UNKNOW_CAUSE);
                        }
                        handler.onFailure(ex);
                    }
                });
            }
        });
    }

    /**
     * Stores the location and validates partner details when they are present. Every path ends in
     * exactly one handler call.
     */
    public void handleSuccessfulLocation(Location location, AudioEverywhereResponseHandler handler) {

        mLocation = location;

        if (isPartnerInformationAvailable()) {

            String vendorId = mLocation.getVenueDetail().getVendorUniqueIdentifier();
            String url = mLocation.getVenueDetail().getAppStoreUrl();
            String exxtractorVersion = mLocation.getVenueDetail().getExxtractorVersion();

            // Partner details without a vendor identifier or store URL fail with INVALID_LOCATION,
            // and the version is not updated.
            if (Strings.isNullOrEmpty(vendorId) || Strings.isNullOrEmpty(url)) {
                AudioEverywhereException exception
                        = new AudioEverywhereException(AudioEverywhereException.ExceptionReason.INVALID_LOCATION);
                handler.onFailure(exception);
            } else {

                // A changed server version also picks the hash algorithm: at or above
                // SHA2_SUPPORTED_VERSION it is SHA256 and the ChannelManager turns SHA1 off; below
                // it, HmacSHA1 stays with SHA1 on.
                if ((exxtractorVersion != null) && !exxtractorVersion.equals(mCurrentExxtractorVersion)) {
                    // Update version if any
                    setExxtractorVersion(exxtractorVersion);
                    Log.d(LOG_TAG, "Updated the client exxtractor version: " + exxtractorVersion);
                    if (mVersionHelper.isVersionGreaterOrEqualThan(mCurrentExxtractorVersion,
                            SHA2_SUPPORTED_VERSION)) {
                        setHashAlgorithm(SHA2_HASH_ALGORITHM);
                        mCurrentChannelManager.setmSha1Encryption(false);
                    } else {
                        setHashAlgorithm(SHA1_HASH_ALGORITHM);
                        mCurrentChannelManager.setmSha1Encryption(true);
                    }
                }
                handler.onSuccess(location);
            }

        } else {
            // Without partner information the location is accepted with no further checks.
            handler.onSuccess(location);
        }
    }

    /**
     * Disconnects from the current server when the app mode changes.
     */
    @Override
    public void changingAppMode() {
        disconnect();
    }

    /**
     * Attempt to either connect or scan for all the available exxtractors on
     * the specified Network (WIFI / Eth).
     *
     * @param targetVenueServer the venue server canonical hostname (infrastructure) that you
     *                          want to connect to.
     * @param scanTimeout       the scanning timeout
     * @param responseHandler   a trigger for when the discovery either finish successfully or
     *                          time out.
     */
    @Override
    public void connectToServer(String targetVenueServer, int scanTimeout,
                                AudioEverywhereResponseHandler responseHandler) {

        // Requires a context, and fails with UNREACHABLE_LAN when the selected transport is down.
        checkIfContextIsAssigned();

        if (NetworkHelper.isConnected(mContext, mScanOverEthernet)) {

            NetworkHelper.getIpforScanning(mContext, mScanOverEthernet);
            // Without an mDNS-resolved IP the old address is cleared so connectToService accepts
            // the new target. With one, the current address is kept and connectToService returns
            // false.
            if(mIpFromDNS == null) {
                mCurrentExxtractorAddress = null;
                mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyOnDiscovery;
            }

            mCurrentChannelManager.resetCurrentAudioChannel();

            // The version placeholder "Unknown" means no stat is sent. On rejection the handler is
            // not called; only a log line is written.
            if (!connectToService(targetVenueServer, "Unknown", responseHandler, scanTimeout)) {
                Log.i(LOG_TAG, "Unable to connect to the target server");
            }

        } else {
            Log.i(LOG_TAG, "The network is unreachable at this moment");
            resetManagerState();
            mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
            AudioEverywhereException exception
                    = new AudioEverywhereException(AudioEverywhereException
                    .ExceptionReason
                    .UNREACHABLE_LAN);
            responseHandler.onFailure(exception);
        }
    }

    /**
     * Disconnects the playback from the target Exxtractor.
     */
    @Override
    public void disconnect() {
        // Besides the reason-based teardown, this always clears profile, location and resolved IP,
        // even when no connection was active.
        disconnect(StateChangeInformation.ChangeReason.ServiceNotAvailable);
        mProfile = null;
        mLocation = null;
        mIpFromDNS = null;
    }

    @Override
    public void disconnect(StateChangeInformation.ChangeReason reason) {
        if(isConnected()) {
            // The local broadcast goes out before teardown starts; pauseScan then runs while the
            // state still reflects polling or discovery.
            Intent intent = new Intent("com.lanvanor.audioeverywhere.delayskipdisconnectmessage");
            mMessagingHelper.sendMessageLocally(intent);
            pauseScan();
            mProfile = null;
            mLocation = null;
            mIpFromDNS = null;
            mCurrentChannelManager.setProfile(null);
            // The polling service is stopped directly so no further channel requests follow the
            // disconnect.
            if (mCurrentChannelManager.mPollingService != null) {
                mCurrentChannelManager.mPollingService.stop();
            }
            // When a channel is playing the stream is stopped first; clients are disabled both in
            // its callbacks and right after the call.
            if (mCurrentChannelManager.getCurrentAudioChannel() != null) {

                mCurrentChannelManager.stopStream(new AudioEverywhereResponseHandler() {
                    @Override
                    public void onSuccess() {
                        disableExxtractorClients(reason);
                    }

                    @Override
                    public void onSuccess(Object object) {

                    }

                    @Override
                    public void onFailure(final AudioEverywhereException exception) {
                        disableExxtractorClients(reason);
                    }
                });

                disableExxtractorClients(reason);
            } else {
                disableExxtractorClients(reason);
            }
        } else {
            // When not connected, only demo mode is stopped.
            mCurrentChannelManager.stopDemoMode();
        }

    }

    @Override
    public boolean getIsBluetoothConnected() {
        return mBluetoothConnected;
    }

    @Override
    public void setIsBluetoothConnected(boolean mBluetoothConnected) {
        this.mBluetoothConnected = mBluetoothConnected;
    }


    @Override
    public boolean isDemoModeEnabled() {return Boolean.FALSE; }

    @Override
    public Profile getProfile (){ return mProfile; }

    @Override
    public List<String> getConnectedServers() { return mConnectedServers; }

    @Override
    public void setProfile(Profile profile) {
        mProfile=profile;
        // The profile is mirrored into the ChannelManager so its channel filtering matches this
        // object.
        mCurrentChannelManager.setProfile(profile);
    }

    @Override
    public boolean isScanningServiceCleaning() {
        // Reports false when no discovery service has been created.
        return mDiscoveryService != null ? mDiscoveryService.isServiceIsCleaning() : Boolean.FALSE;
    }

    /**
     * This method returns true if the connected exxtractor version supports private channels.
     */
    @Override
    public boolean isPrivateChannelsEnabled(AudioEverywhereResponseHandler handler) {

        // The handler parameter is not used; the answer comes only from the version comparison.
        return isCurrentExxtractorVersionGreaterOrEqualThan(PRIVATE_CHANNELS_SUPPORTED_VERSION);

    }

    @Override
    public boolean isDuplexEnabled() {

        return isCurrentExxtractorVersionGreaterOrEqualThan(DUPLEX_SUPPORTED_VERSION);

    }

    @Override
    public String getHashAlgorithm(){
        return hashAlgorithmType;
    }

    @Override
    public void setHashAlgorithm(String hashAlgorithmType) {
        this.hashAlgorithmType = hashAlgorithmType;
    }

    @Override
    public boolean getUsingHttps() {
        return mUsingHttps;
    }

    @Override
    public void setUsingHttps(boolean mUsingHttps) {
        this.mUsingHttps = mUsingHttps;
    }

    @Override
    public boolean getIsAdminModeEnabled() {
        return mCurrentChannelManager.getIsAdminModeEnabled();
    }

    @Override
    public void setIsAdminModeEnabled(boolean isAdminModeEnabled) {
        mCurrentChannelManager.setIsAdminModeEnabled(isAdminModeEnabled);
    }

    /**
     * This method login the user
     *
     * @param password the password
     * @param handler  a trigger for when the login try is either finished or failed
     */
    @Override
    public void adminLogin(String password, AudioEverywhereResponseHandler handler) {
        // Admin login is a basic-auth user login with the fixed username "admin".
        String username = "admin";
        loginUser(new VenueServerBasicAuthenticator(username, password), handler);
    }

    /**
     * This method login the user using a custom authenticator
     *
     * @param authenticator the custom authenticator (i.e., basic auth / mail auth / gplus auth)
     * @param handler       a trigger for when the login try is either finished or failed
     */
    @Override
    public void loginUser(@NonNull VenueServerAuthenticator authenticator, AudioEverywhereResponseHandler handler) {

        // The server returns a user; it becomes the session only when it has a non-empty token and
        // a level, and otherwise the handler gets a bare AudioEverywhereException.
        AuthenticationWebService authenticationWebService =
                (AuthenticationWebService) mServiceFactory.buildWebService(
                        "https://" + mCurrentExxtractorAddress,
                        ExxtractorWebServiceFactory.ExxtractorWebServiceType.AUTHENTICATION,
                        mCurrentApiVersion);

        authenticationWebService
                .loginUserWithAuthenticationHeader(
                        authenticator.buildAuthorizationHeader(), new WebServiceResponseHandler<User>() {
                            @Override
                            public void handleSuccessfulResponse(final User result) {

                                final boolean hasToken = (result.getToken() != null) && !result.getToken().isEmpty();
                                final boolean hasLevel = (result.getLevel() != null);

                                Log.d(LOG_TAG, String.format("User session token received? %b", hasToken));
                                Log.d(LOG_TAG, String.format("User session level received? %b", hasLevel));

                                if (hasToken && hasLevel) {
                                    mCurrentUser = result;

                                    Log.d(LOG_TAG, "Current user session data has been successfully updated");

                                    if (handler != null) {
                                        handler.onSuccess();
                                    }
                                } else {
                                    Log.println(Log.ASSERT, LOG_TAG, "Invalid user session data from successful response");

                                    if (handler != null) {
                                        handler.onFailure(new AudioEverywhereException());
                                    }
                                }
                            }

                            @Override
                            public void handleFailureResponse(ServiceException error) {
                                Log.d(LOG_TAG, "Unable to create user session");

                                if (handler != null) {
                                    AudioEverywhereException ex;

                                    // Status 409 maps to HTTP_CONFLICT; any other failure is
                                    // reported as HTTP_UNAUTHORIZED.
                                    if (error.getCode() == mConflictCodeError) {
                                        ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.HTTP_CONFLICT);
                                    } else {
                                        ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.HTTP_UNAUTHORIZED);
                                    }

                                    handler.onFailure(ex);
                                }
                            }
                        });
    }

    /**
     * This method logout the current user
     *
     * @param handler a trigger for when the logout process is either finished or failed
     */
    @Override
    public void logoutCurrentSession(AudioEverywhereResponseHandler handler) {

        AuthenticationWebService service = (AuthenticationWebService) mServiceFactory.buildWebService(
                "https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceFactory.ExxtractorWebServiceType.AUTHENTICATION,
                mCurrentApiVersion);
        
        // With neither a user nor an operator session, success is reported with a message and no
        // request is sent.
        if (mCurrentUser == null && mCurrentOperatorToken == null) {
            handler.onSuccess("There is no session to close.");
        } else {
            // An operator session takes priority over a user session when both exist.
            String token = mCurrentOperatorToken != null ? mCurrentOperatorToken.getmAccessToken() : mCurrentUser.getToken();
            service.logOutSession(
                    token, new WebServiceResponseHandler<Response>() {
                        @Override
                        public void handleSuccessfulResponse(Response response) {
                            // A successful logout clears all operator state, including cached
                            // configurations, tokens and profiles, so a later operator login
                            // starts fresh.
                            mOperatorModeEnabled = false;
                            mCurrentUser = null;
                            mCurrentOperatorToken = null;
                            operatorAuthenticatorHeader = null;
                            mUnitConfs.clear();
                            mVenueConfs.clear();
                            mServerTokens.clear();
                            mMobileAppProfiles.clear();
                            mReceiversProfiles.clear();
                            if (handler != null) {
                                handler.onSuccess("Session closed.");
                            }
                        }

                        @Override
                        public void handleFailureResponse(ServiceException error) {
                            // A failed logout still drops both local sessions but keeps the cached
                            // operator configurations.
                            mCurrentUser = null;
                            mCurrentOperatorToken = null;
                            if (handler != null) {
                                AudioEverywhereException ex = new AudioEverywhereException(error);
                                handler.onFailure(ex);
                            }
                        }
                    });
        }
    }


    @Override
    public void logoutCurrentUser(AudioEverywhereResponseHandler handler) {

        AuthenticationWebService service = (AuthenticationWebService) mServiceFactory.buildWebService(
                "https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceFactory.ExxtractorWebServiceType.AUTHENTICATION,
                mCurrentApiVersion);

        // mCurrentUser must be set, because its token is read before the request is built.
        service.logOutUser(
                mCurrentUser.getToken(), new WebServiceResponseHandler<Response>() {
                    @Override
                    public void handleSuccessfulResponse(Response response) {
                        mCurrentUser = null;
                        if (handler != null) {
                            handler.onSuccess();
                        }
                    }

                    @Override
                    public void handleFailureResponse(ServiceException error) {
                        mCurrentUser = null;
                        if (handler != null) {
                            AudioEverywhereException ex = new AudioEverywhereException(error);
                            handler.onFailure(ex);
                        }
                    }
                });
    }

    /**
     * This method updates the list of channels that the User wants to make it private/public
     *
     * @param channels a list of channels to change their privacy state
     * @param handler  a trigger for when the privacy state change of the channels is finished or failed
     */
    @Override
    public void setChannelsPrivacy(final List<AudioChannel> channels, final AudioEverywhereResponseHandler handler) {

        PrivateChannelInfoWebService privateChannelInfoWebService = (PrivateChannelInfoWebService) mServiceFactory.buildWebService(
                "https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceFactory.ExxtractorWebServiceType.PRIVATE_CHANNELS,
                mCurrentApiVersion
        );

        List<AudioChannel> channelsToUpdate = new ArrayList<>();

        for (AudioChannel channel : channels) {
            if (channel.getIpAddress().equals(mCurrentExxtractorAddress)) {
                channelsToUpdate.add(channel);
            }
        }

        privateChannelInfoWebService.setChannelsPrivacy(channelsToUpdate, new WebServiceResponseHandler() {
            @Override
            public void handleSuccessfulResponse(Object response) {
                if (handler != null) {
                    handler.onSuccess();
                }
            }

            @Override
            public void handleFailureResponse(ServiceException error) {
                if (handler != null) {
                    AudioEverywhereException ex = new AudioEverywhereException(error);
                    handler.onFailure(ex);
                }
            }
        });
    }
    
    /**
     * @return a list of detecting venue offers
     */
    @Override
    public List<CustomButton> getCustomButtons() {
        return mCurrentChannelManager.getCustomButtons();
    }

    /**
     * This method MUST be called as this gives the object access to mm instance variables
     * that requires a context.
     *
     * @param context the application context
     */
    public void setContext(Context context) {

        // Keeps the application context so the object does not hold on to an activity.
        mContext = context.getApplicationContext();
        // The fingerprint sent with device information keeps its first four slash-separated parts,
        // each followed by a slash; "a/b/c/d/e:f" becomes "a/b/c/d/".
        String[] parseFingerprint = Build.FINGERPRINT.split("/");
        String fingerprint = "";
        for (int i = 0; i < 4; i++) {
            fingerprint = fingerprint + parseFingerprint[i] + "/";
        }

        mCurrentChannelManager.setDeviceInformation(
                new DeviceInformation(
                        Build.MANUFACTURER,
                        fingerprint,
                        generateDeviceId()));

        // The ChannelManager and messaging helper get the same context so their broadcasts and
        // services use it.
        mCurrentChannelManager.setContext(context);

        mMessagingHelper.setContext(context);

        mUiHandler = new Handler(mContext.getMainLooper());

        // The receiver listens for headset plugs, media buttons and connectivity changes, and is
        // registered with RECEIVER_EXPORTED so system broadcasts can reach it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mSystemBroadecastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    /**
     * This method intializes an internal telephony manager that detects when calls are coming and
     * make the connection wait to then play the call
     * when the call is done via delayed intent
     *
     * @param context the application context
     */
    @Override
    public void initializeTelephonyManager(Context context) {
        mCurrentChannelManager.initializeTelephonyManager(context);
    }

    /**
     * Checks whether the current exxtractor version is greater than or equal to the given one.
     */
    @Override
    public boolean isCurrentExxtractorVersionGreaterOrEqualThan(String otherVersion) {
        // Compares against the version set by setExxtractorVersion, which may be the
        // MIN_PROFILE_VERSION placeholder until getServerInfo answers.
        return mVersionHelper.isVersionGreaterOrEqualThan(mCurrentExxtractorVersion, otherVersion);
    }

    /**
     * Detects a transport that was connected at the previous check and is now down. For example,
     * Wi-Fi flagged connected followed by a report of it disconnected counts as a disconnection.
     */
    public void handleNetworkConnectivityChange() {

        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ethernet = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        boolean disconnectionDetected = false;

        if (mEthernetConnectionDetected && ethernet != null && !ethernet.isConnected()) {
            disconnectionDetected = true;
            Log.i(LOG_TAG, "Ethernet disconnected!");
        }

        if (mWifiConnectionDetected && wifi != null && !wifi.isConnected()) {
            disconnectionDetected = true;
            Log.i(LOG_TAG, "WIFI disconnected!");
        }

        // Flags are updated only after the comparison, so the next broadcast is compared against
        // this one.
        mEthernetConnectionDetected = (ethernet != null) && ethernet.isConnected();
        mWifiConnectionDetected = (wifi != null) && wifi.isConnected();

        // On disconnection prepared servers are dropped, discovery is interrupted, listeners hear
        // UnreachableLan and the manager returns to idle.
        if (disconnectionDetected) {
            mCurrentChannelManager.cleanPreparedExxtractors();
            if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyOnDiscovery){
                mDiscoveryService.interruptScanning(false);
            }
            sendServiceStatusChange(StateChangeInformation.ManagerState.CurrentlyIdle,
                    StateChangeInformation.ChangeReason.UnreachableLan);
            resetManagerState();
        }
    }

    private void checkIfContextIsAssigned() {
        if (mContext == null) {
            throw new IllegalStateException("A context must be assigned for this class to work");
        }
    }

    private void disableExxtractorClients() {
        disableExxtractorClients(StateChangeInformation.ChangeReason.ServiceNotAvailable);
    }

    /**
     * Destroys the manager, stops demo mode and posts the idle notification on the main thread;
     * mUiHandler must already exist from setContext.
     */
    private void disableExxtractorClients(final StateChangeInformation.ChangeReason reason) {

        destroyManager();

        mCurrentChannelManager.stopDemoMode();

        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                    sendServiceStatusChange(StateChangeInformation.ManagerState.CurrentlyIdle,
                            reason);
            }
        });
    }

    /**
     * Also pushes the current HTTPS flag to the ChannelManager, so the protocol should be decided
     * before the version is set. The API version and feature helper are rebuilt from the new
     * version.
     */
    private void setExxtractorVersion(String version) {
        mCurrentExxtractorVersion = version;
        mCurrentChannelManager.setUsingHttps(mUsingHttps);
        mCurrentApiVersion = mVersionHelper.getApiVersionFromBoxVersion(version);
        mCurrentFeatureHelper = new FeaturesHelper(mCurrentApiVersion);
    }

    /**
     * Accepting a server sets its address and version and moves the state to CurrentlyConnected.
     */
    private void setClientExxtractor(String address, String version) {
        mCurrentExxtractorAddress = address;
        setExxtractorVersion(version);
        Log.d(LOG_TAG, "Updated the client exxtractor with: |" + address + "| -> |" + version + "|");
        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyConnected;
    }

    /**
     * During discovery the scan is interrupted. During polling the scan is interrupted and
     * playback stopped with no handler. In every state the address and version are cleared and the
     * state becomes idle.
     */
    private void resetManagerState() {

        if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyOnDiscovery) {
            mDiscoveryService.interruptScanning(false);
        }

        if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling) {
            if (mDiscoveryService != null) mDiscoveryService.interruptScanning(false);
            mCurrentChannelManager.stopStream(null);
        }

        mCurrentExxtractorAddress = null;
        mCurrentExxtractorVersion = null;
        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
    }

    /**
     * Acts only while the network is still up; after a network loss the connectivity handler has
     * already reset state.
     */
    private void handleDiscoveryServiceTimeout() {
        if (NetworkHelper.isConnected(mContext, mScanOverEthernet)) {
            mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
            mDiscoveryService.interruptScanning(true);
        }
    }

    /**
     * This method initializes the flags that contains the information about
     * the currently used network and available network.
     */
    private void populateConnectionFlags() {

        // Reads the current Ethernet and Wi-Fi state, then refreshes the IP address from Ethernet
        // when it is connected and from Wi-Fi otherwise.
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ethernet = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Initializing the flags

        mEthernetConnectionDetected = (ethernet != null) && ethernet.isConnected();
        mWifiConnectionDetected = (wifi != null) && wifi.isConnected();

        if (ethernet != null && mEthernetConnectionDetected) {
            NetworkHelper.refreshIpAddress(mContext, ethernet);
        } else {
            NetworkHelper.refreshIpAddress(mContext, wifi);
        }

        Log.i(LOG_TAG,
                "initializing connection flags. Ethernet = " + mEthernetConnectionDetected +
                        " wifi " + mWifiConnectionDetected);

    }

    private void setupPlaybackRelatedBroadcastReceiver() {

        // receiving network and headset changes
        mSystemBroadecastReceiver = new BroadcastReceiver() {
            // Handles connectivity and headset broadcasts; other registered actions such as media
            // buttons fall through the switch untouched.
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();

                switch (action) {
                    case ConnectivityManager.CONNECTIVITY_ACTION: {
                        // The first connectivity broadcast only seeds the flags, so later
                        // broadcasts can be compared against a known prior state.
                        if (mNetworkHandlerAlreadyCalled) {
                            handleNetworkConnectivityChange();
                        } else {
                            populateConnectionFlags();
                            mNetworkHandlerAlreadyCalled = Boolean.TRUE;
                        }
                    }
                    break;
                    case Intent.ACTION_HEADSET_PLUG: {
                        Log.i(LOG_TAG, "Headset action detected");
                        if (intent.hasExtra("state")) {
                            // The state extra 0 means unplugged and 1 means plugged. Unplugging
                            // while connected stops the stream; success refreshes the channel list
                            // and failure reports the service unavailable.
                            if (headsetConnected && intent.getIntExtra("state", 0) == 0) {
                                // Headset unplugged: stop streaming if connected
                                headsetConnected = Boolean.FALSE;
                                if ((mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyConnected
                                        || mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling)) {
                                    stopStream(new AudioEverywhereResponseHandler() {
                                        @Override
                                        public void onSuccess() {
                                            sendListUpdatedMessage();
                                        }

                                        @Override
                                        public void onSuccess(Object object) {

                                        }

                                        @Override
                                        public void onFailure(AudioEverywhereException exception) {
                                            sendServiceStatusChange(StateChangeInformation.ManagerState.CurrentlyIdle,
                                                    StateChangeInformation.ChangeReason.ServiceNotAvailable);
                                        }
                                    });

                                }
                            } else if (!headsetConnected && intent.getIntExtra("state", 0) == 1) {
                                // Is just connected, set boolean up.
                                headsetConnected = Boolean.TRUE;
                            }
                        }
                    }
                    break;
                }
            }
        };
    }

    /**
     * Posted to the main thread so the local broadcast goes out from the UI looper.
     */
    private void sendListUpdatedMessage() {
        // notifies that the channel list was updated
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent listUpdated = new Intent("com.lanvanor.audioeverywhere.channelListUpdated");
                mMessagingHelper.sendMessageLocally(listUpdated);
            }
        });
    }

    /**
     * Returns the stored install ID or creates one from the current time in milliseconds followed
     * by a random suffix; for example 12345 and "ab" give "12345ab". It is saved with apply, so
     * the write is asynchronous.
     */
    @NonNull
    private String generateDeviceId() {
        SharedPreferences preferences
                = mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        String id = preferences.getString(ID_FIELD_NAME, "");
        if (id.isEmpty()) {
            String magic = generateRandomMagicForInstallation();
            id = String.valueOf(System.currentTimeMillis()) + magic;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(ID_FIELD_NAME, id);
            editor.apply();
        }
        return id;
    }

    /**
     * Saves the last Exxtractor this device was connected to
     * @param targetVenueServer the target Exxtractor server canonical name
     */
    @Override
    public void saveLastConnectedServer(String targetVenueServer) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A null name is stored as null, and only the exact suffix ".local." is removed.
        if (targetVenueServer != null && targetVenueServer.endsWith(LOCAL_DOMAIN_SUFFIX)) {
            targetVenueServer = targetVenueServer
                    .substring(0, (targetVenueServer.length() - LOCAL_DOMAIN_SUFFIX.length()));
        }
        editor.putString(LAST_CONNECTED_SERVER_ID, targetVenueServer);
        editor.apply();
    }

    @Override
    public String loadLastConnectedServer() {
        SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        // Returns null when no server has been saved.
        return preferences.getString(LAST_CONNECTED_SERVER_ID, null);
    }

    public boolean connectToService(final String address, String version,
                                    final AudioEverywhereResponseHandler responseHandler, int scanTimeout) {
        // Lowercase the hostname so later comparisons ignore letter case
        String serverHostname = address.toLowerCase();

        // The counter rises even when the call is rejected because an address is already set.
        mExxtractorsSeen++;

        // Only one server is accepted at a time; any later call returns false until the address is
        // cleared.
        if (mCurrentExxtractorAddress == null) {
            setClientExxtractor(address, version);

            saveLastConnectedServer(serverHostname);

            // Stats are sent only when a real version is known; the "Unknown" placeholder skips
            // them.
            if (!version.equals("Unknown")) {

                // sending stats
                String id = generateDeviceId();
                StatWebService service = (StatWebService) mServiceFactory.buildWebService(
                        getUrlEndpoint(),
                        ExxtractorWebServiceFactory.ExxtractorWebServiceType.STAT,
                        mCurrentApiVersion);

                Stat toSend = new Stat(id);
                service.sendStatInformation(toSend, new WebServiceResponseHandler() {
                    @Override
                    public void handleSuccessfulResponse(Object response) {
                        Log.i(LOG_TAG, "Stat were sent successfully");
                    }

                    @Override
                    public void handleFailureResponse(ServiceException error) {
                        Log.i(LOG_TAG, "Error sending stat", error);

                        // An unresolved host means the address cannot be used, so it is cleared
                        // and mDNS discovery restarts with the saved hostname as the target.
                        if (error != null && error.getMessage().contains("Unable to resolve host")) {
                            new AudioEverywhereException(AudioEverywhereException.ExceptionReason.REMOTE_CONNECTION_ATTEMPT);

                            mCurrentExxtractorAddress = null;

                            if (mDiscoveryService == null) {

                                mDiscoveryService = new JmdnsService(mContext, scanTimeout,
                                        mScanOverEthernet, responseHandler);

                                JmdnsServiceHandler jmdnsServiceHandler = new JmdnsServiceHandler(serverHostname);

                                mDiscoveryService.setHandler(jmdnsServiceHandler);

                            } else {
                                mDiscoveryService.setResponseHandler(responseHandler);
                                mDiscoveryService.getHandler().setTargetCanonicalName(serverHostname);
                            }

                            mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyOnDiscovery;

                            mDiscoveryService.startDiscoveryService();
                        }
                    }
                });
            }
            // Success is reported synchronously, before the stat request completes; a later
            // retarget does not call this handler again.
            responseHandler.onSuccess();

            return true;
        } else {
            return false;
        }
    }

    /**
     * Filters mDNS results down to the wanted server and connects to the first match. It reads and
     * writes the enclosing connection's state.
     */
    public class JmdnsServiceHandler implements JmdnsService.JmdnsServiceHandler  {

        private final String UNSPECIFIED_VERSION = "unspecified";

        public static final String SERVICE_NAME_FMT = "ExXothermics Audio Server As Client @ %s";

        private static final String LOCAL_DOMAIN_SUFFIX = ".local.";

        private String targetVersion;

        private String targetCanonicalName;

        private String targetServiceName;

        /**
         * Starts with an unspecified version and the given target; a null target accepts any
         * server.
         */
        public JmdnsServiceHandler(String canonicalName) {

            targetVersion = UNSPECIFIED_VERSION;

            setTargetCanonicalName(canonicalName);
        }

        /**
         * Sets the name of the service that we are trying to connect to
         * @param canonicalName The hostname of the Exxtractor server
         */
        @Override
        public void setTargetCanonicalName(String canonicalName) {
            // A null or empty name clears both the hostname and the derived service name, so every
            // resolved server passes the filter.
            if (canonicalName != null && !canonicalName.equals("")) {
                targetCanonicalName = canonicalName;
                targetServiceName = String.format(SERVICE_NAME_FMT, canonicalName);
            }
            else {
                targetCanonicalName = null;
                targetServiceName = null;
            }
        }

        public JmdnsServiceHandler() {
            this(null);
        }

        /**
         * this method is a function implemented by all the
         * classes that uses the JmdnsService provided,
         * this allow them to recycle the same discovery process
         * but still making specific things
         */
        @Override
        public void handleRemovedService(String serviceName, ServiceInfo serviceInfo) {
            // Do nothing
        }

        /**
         * this method is a function implemented by all the
         * classes that uses the JmdnsService provided,
         * this allow them to recycle the same discovery process
         * but still making specific things
         */
        @Override
        public boolean handleResolvedService(String serviceName, ServiceInfo serviceInfo,
                AudioEverywhereResponseHandler responseHandler) {

            // Uses the first IPv4 address only; services without IPv4 addresses are ignored.
            if (serviceInfo != null) {
                if (serviceInfo.getInet4Addresses() != null && serviceInfo.getInet4Addresses().length > 0) {
                    final String address = serviceInfo.getInet4Addresses()[0].getHostAddress();
                    // Lowercase to avoid using the letter case (Android is caps sensitive).
                    final String serverHostname = serviceInfo.getServer().toLowerCase();


                    // Check that what we are connecting to is what we want to connect to; if we
                    // provided a targeted hostname.
                    if (targetCanonicalName != null &&
                            // Exact hostname.
                            !serverHostname.equalsIgnoreCase(targetCanonicalName) &&
                            // Hostname with a trailing dot.
                            !serverHostname.equalsIgnoreCase(targetCanonicalName.concat(".")) &&
                            // Hostname with the local domain suffix.
                            !serverHostname.equalsIgnoreCase(targetCanonicalName.concat(LOCAL_DOMAIN_SUFFIX)) &&
                            // Probably an IP address.
                            !targetCanonicalName.equals(address)) {
                        return Boolean.FALSE;
                    }

                    // The resolved IP is recorded before connecting so later connectToServer calls
                    // keep this address.
                    mIpFromDNS = address;
                    // Connects with the "Unknown" placeholder version and a 30-second timeout for
                    // any later rediscovery.
                    return connectToService(address, "Unknown", responseHandler, 30);

                }
            }
            return Boolean.FALSE;
        }

        /**
         * this method is a function implemented by all the
         * classes that uses the JmdnsService provided,
         * this allow them to recycle the same discovery process
         * but still making specific things
         */
        @Override
        public void handleJmdnsTimeout() {
            // Handles the discovery timeout only when no client connected in the meantime.
            if(!checkIfClientIsConnected()) {
                handleDiscoveryServiceTimeout();
            }
        }
    }

    
    @Override
    public void operatorModeLogin(String username, String password, AudioEverywhereResponseHandler handler) {
       // The password is Base64-encoded with NO_WRAP, using the platform default charset, before
       // basic authentication; "pw" is sent as "cHc=".
       loginOperator(new VenueServerBasicAuthenticator(username, Base64.encodeToString(password.getBytes(), Base64.NO_WRAP)), handler); 
    }

    
    @Override
    public void loginOperator(@NonNull VenueServerAuthenticator authenticator, AudioEverywhereResponseHandler handler) {
       
        AuthenticationWebService authenticationWebService =
                (AuthenticationWebService) mServiceFactory.buildWebService(
                        "https://" + mCurrentExxtractorAddress,ExxtractorWebServiceFactory.ExxtractorWebServiceType.AUTHENTICATION,
                        mCurrentApiVersion);
        
        // Stored before the request so later logins to the other venue servers can reuse the same
        // header.
        operatorAuthenticatorHeader = authenticator;
        
        authenticationWebService
                .loginOperatorWithAuthenticationHeader(
                        authenticator.buildAuthorizationHeader(), new WebServiceResponseHandler<Token>() {
                            @Override
                            public void handleSuccessfulResponse(final Token result) {
                                
                                final boolean hasToken = (result.getmAccessToken() != null) && !result.getmAccessToken().isEmpty();
                                
                                Log.d(LOG_TAG, String.format("Operator session token received? %b", hasToken));
                                
                                // A non-empty access token enables operator mode, stores the token
                                // under the current address and starts loading configurations
                                // before the handler hears of success.
                                if (hasToken) {
                                    mCurrentOperatorToken = result;
                                    mOperatorModeEnabled = true;
                                    mServerTokens.put(mCurrentExxtractorAddress, result);
                                    LoadConfigsFilesFromServer();
                                    Log.d(LOG_TAG, "Current operator session data has been successfully updated");

                                    if (handler != null) {
                                        handler.onSuccess();
                                    }
                                } else {
                                    Log.println(Log.ASSERT, LOG_TAG, "Invalid operator session data from successful response");

                                    if (handler != null) {
                                        handler.onFailure(new AudioEverywhereException());
                                    }
                                }
                            }

                            @Override
                            public void handleFailureResponse(ServiceException error) {
                                Log.d(LOG_TAG, "Unable to create operator session");

                                if (handler != null) {
                                    AudioEverywhereException ex;

                                    // Status 409 and 421 both become HTTP_CONFLICT with a
                                    // replaced, user-facing message; any other failure is
                                    // HTTP_UNAUTHORIZED.
                                    if (error.getCode() == mConflictCodeError || error.getCode() == mUnavailableDataCode) {
                                        if(error.getCode() == mConflictCodeError) {
                                            error.setMessage("This venue is already in an active editing session. Please close the other session or try again in a few minutes.");
                                        } else {
                                            error.setMessage("Operator accounts have not been setup");
                                        }
                                        ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.HTTP_CONFLICT);
                                    } else {
                                        ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.HTTP_UNAUTHORIZED);
                                    }

                                    handler.onFailure(ex);
                                }
                            }
                        });
    }

    /**
     * Needs mCurrentOperatorToken set; loginOperator calls it only after storing the token.
     */
    public void LoadConfigsFilesFromServer( ) {
        VenueConfWebService venueConfWebService =
                (VenueConfWebService) mServiceFactory.buildWebService(
                        "https://" + mCurrentExxtractorAddress,ExxtractorWebServiceFactory.ExxtractorWebServiceType.VENUE_CONF,
                        mCurrentApiVersion);
        
        venueConfWebService.getVenueConf(mCurrentOperatorToken.getmAccessToken(), new WebServiceResponseHandler<VenueConf>() {
            @Override
            public void handleSuccessfulResponse(VenueConf venue) {
                
                // The venue configuration is cached under the current address, then each listed
                // mobile app and receiver profile is fetched by leid.
                mVenueConfs.put(mCurrentExxtractorAddress, venue);

                for(VenueConfMobileApp mobileProfile: venue.getmInfrastructure().getmProfiles().getmMobileApp()) {
                    requestListenerMobile(mobileProfile.getmLeid());
                }
                
                for(VenueConfReceiver receiveProfile: venue.getmInfrastructure().getmProfiles().getmReceiver()) {
                    requestListenerReceiver(receiveProfile.getmLeid());
                }

                // The current server's unit configuration uses the operator token; the other
                // servers get their own logins below.
                requestUnitsConfigsFile(mCurrentExxtractorAddress, mCurrentOperatorToken);
                
                // Every other server in the venue is logged into with the saved authenticator, and
                // it then supplies its own unit and venue configurations.
                for(VenueConfServers server: venue.getmInfrastructure().getmServers()) {
                    if(!mCurrentExxtractorAddress.equals(server.getmLastKnownIp())) {
                        loginOperatorFromAllServers(server.getmLastKnownIp());
                    }
                }
            }

            @Override
            public void handleFailureResponse(ServiceException error) {
                // When the venue configuration cannot be read, the cached profile lists are
                // emptied so a save has nothing stale to write.
                mMobileAppProfiles.clear();
                mReceiversProfiles.clear();
            }
        }); 
    }

    /**
     * Reuses operatorAuthenticatorHeader, so loginOperator must have run first. A valid token is
     * stored under this IP and that server's unit and venue configurations are requested.
     */
    public void loginOperatorFromAllServers(final String ipAddress) {

        AuthenticationWebService authenticationWebService =
                (AuthenticationWebService) mServiceFactory.buildWebService(
                        "https://" + ipAddress,ExxtractorWebServiceFactory.ExxtractorWebServiceType.AUTHENTICATION,
                        mCurrentApiVersion);
        
        authenticationWebService
                .loginOperatorWithAuthenticationHeader(
                        operatorAuthenticatorHeader.buildAuthorizationHeader(), new WebServiceResponseHandler<Token>() {
                            @Override
                            public void handleSuccessfulResponse(final Token result) {

                                final boolean hasToken = (result.getmAccessToken() != null) && !result.getmAccessToken().isEmpty();

                                Log.d(LOG_TAG, String.format("Operator session token received? %b", hasToken));

                                if (hasToken) {
                                    mServerTokens.put(ipAddress, result);
                                    requestUnitsConfigsFile(ipAddress, result);
                                    requestVenuesConfigsFile(ipAddress, result);
                                } else {
                                    Log.println(Log.ASSERT, LOG_TAG, "Invalid operator session data from successful response");
                                }
                            }

                            @Override
                            public void handleFailureResponse(ServiceException error) {
                                Log.d(LOG_TAG, "Unable to create operator session");
                            }
                        }); 
    }
    
    public void requestVenuesConfigsFile(final String ipAddress, Token token) {
        VenueConfWebService venueConfWebService =
                (VenueConfWebService) mServiceFactory.buildWebService(
                        "https://" + ipAddress,ExxtractorWebServiceFactory.ExxtractorWebServiceType.VENUE_CONF,
                        mCurrentApiVersion);
        
        venueConfWebService.getVenueConf(token.getmAccessToken(), new WebServiceResponseHandler<VenueConf>() {
            @Override
            public void handleSuccessfulResponse(VenueConf result) {
                // A null result is not stored, so a missing entry stays absent from the map.
                if(result != null && result instanceof VenueConf) {
                    mVenueConfs.put(ipAddress, result);
                }
            }

            @Override
            public void handleFailureResponse(ServiceException error) {
                Log.i(LOG_TAG, "Error on get venue config from server: " + " " + ipAddress);
            }
        }); 
    }

    public void requestUnitsConfigsFile(final String ipAddress, Token token) {
        UnitConfWebService unitConfWebService =
                (UnitConfWebService) mServiceFactory.buildWebService(
                        "https://" + ipAddress,ExxtractorWebServiceFactory.ExxtractorWebServiceType.UNIT_CONF,
                        mCurrentApiVersion);
        
        unitConfWebService.getUnitConf(token.getmAccessToken(), new WebServiceResponseHandler<UnitConf>() {
            @Override
            public void handleSuccessfulResponse(UnitConf result) {
                // As with venue configurations, only non-null results are cached under the server
                // IP.
                if(result != null && result instanceof UnitConf) {
                    mUnitConfs.put(ipAddress, result);
                }
            }

            @Override
            public void handleFailureResponse(ServiceException error) {
                Log.i(LOG_TAG, "Error on get unit config from server: " + " " + ipAddress);
            }
        });
    }
    
    public void requestListenerMobile(final String leid) {
        // Always queries the current server; each successful response is appended, and repeated
        // loads add further copies.
        ProfileWebService service = (ProfileWebService) mServiceFactory.buildWebService(
                "https://" + mCurrentExxtractorAddress,
                ExxtractorWebServiceFactory.ExxtractorWebServiceType.PROFILE,
                mCurrentApiVersion);

        service.getListenerProfile(
                leid,
                LISTENER_PROFILE_SECRETKEY,
                new WebServiceResponseHandler<Profile>() {
                    @Override
                    public void handleSuccessfulResponse(final Profile profile) {
                        mMobileAppProfiles.add(profile);

                    }

                    @Override
                    public void handleFailureResponse(ServiceException error) {
                        Log.i(LOG_TAG,"Error on loading mobile app profile: " + " " + leid);
                    }
                }
        );
    }

    public void requestListenerReceiver(final String leid) {
        // Fetches a receiver profile by leid from the current server with the fixed secret;
        // successes are appended to mReceiversProfiles.
        ReceiverConfWebService receiverConfWebService =
                (ReceiverConfWebService) mServiceFactory.buildWebService(
                        "https://" + mCurrentExxtractorAddress,ExxtractorWebServiceFactory.ExxtractorWebServiceType.RECEIVER_CONF,
                        mCurrentApiVersion);

        receiverConfWebService.getReceiverConf(leid, LISTENER_PROFILE_SECRETKEY, new WebServiceResponseHandler<ReceiverConf>() {
            @Override
            public void handleSuccessfulResponse(ReceiverConf receiver) {
                mReceiversProfiles.add(receiver);
            }

            @Override
            public void handleFailureResponse(ServiceException error) {
                Log.i(LOG_TAG,"Error on loading receiver profile: " + " " + leid);
            }
        });
    }

    @Override
    public void updatePrivacyChannel(AudioChannel audioChannel, boolean setToPrivate) {

        // Unit configuration changes apply to the server that carries this channel, looked up by
        // the channel's IP.
        String ipServerChannel = audioChannel.getIpAddress();
        String listenerLeid;
        List<String> channelLeid = new ArrayList<>();
        
        // In each mobile profile only the first audio option whose leid matches the channel is
        // changed, and that profile's leid is marked dirty.
        for(Profile profile : mMobileAppProfiles){
            for(int i=0; i<profile.getmAudioOptions().length;i++) {
                if(profile.getmAudioOptions()[i].getmLeid().equals(audioChannel.getmLeIdAudioOpt())) {
                    final String pass = setToPrivate ? null : audioChannel.getPassphrase();
                    profile.getmAudioOptions()[i].setmPassphrase(pass);
                    
                    listenerLeid = profile.getmMeta().getmProfileLeid();
                    mDirtyListeners.add(listenerLeid);
                    for(int j=0;j<profile.getmAudioOptions()[i].getmSources().length;j++){
                        // Resource IDs are used as 1-based slots: resource ID 1 updates array slot
                        // 0 and ID 3 updates slot 2. Slots are changed only when the server's unit
                        // configuration has resources.
                        int index = profile.getmAudioOptions()[i].getmSources()[j].getmResource().getmResourceId();
                        if(mUnitConfs.get(ipServerChannel) != null && mUnitConfs.get(ipServerChannel).getmServerResources() != null && 
                                mUnitConfs.get(ipServerChannel).getmServerResources().length > 0)
                            mUnitConfs.get(ipServerChannel).getmServerResources()[index-1].setmPassphrase(audioChannel.getPassphrase());
                    }
                    break;
                }
            }
        }
        // Receiver profiles get the same first-match passphrase change and dirty mark, without
        // unit configuration changes.
        for(ReceiverConf receiver : mReceiversProfiles){
            for(int i=0;i<receiver.getmAudioOptions().length;i++){
                if(receiver.getmAudioOptions()[i].getmLeid().equals(audioChannel.getmLeIdAudioOpt())){
                    final String pass = setToPrivate ? null : audioChannel.getPassphrase();
                    receiver.getmAudioOptions()[i].setmPassphrase(pass);
                    mDirtyListeners.add(receiver.getmMeta().getmProfileLeid());
                    break;
                }
            }
        }
    }
    
    
    @Override
    public void updatePrivacyAllChannels(List<AudioChannel> channelsList, boolean setToPrivate) {
        // Applies the change channel by channel; dirty leids may be added more than once.
        for (AudioChannel audioChannel : channelsList) {
            updatePrivacyChannel(audioChannel, setToPrivate);
        }
    }

    public void updateListenerMobileApp(Token token, String ipServer, final Profile profile, final AudioEverywhereResponseHandler handlerProfile){
        ProfileWebService profilefWebService =
                (ProfileWebService) mServiceFactory.buildWebService(
                        "https://" + ipServer,ExxtractorWebServiceFactory.ExxtractorWebServiceType.PROFILE,
                        mCurrentApiVersion);

        // Uploads the profile with the operator token. 401 maps to HTTP_UNAUTHORIZED, 409 to
        // HTTP_CONFLICT and anything else to UNKNOW_CAUSE.
        profilefWebService.updateProfile(token.getmAccessToken(), profile, new WebServiceResponseHandler<Response>() {
            @Override
            public void handleSuccessfulResponse(Response result) {
                Log.i(LOG_TAG,"Mobile app profile updated correctly, Leid: " + profile.getmMeta().getmProfileLeid());
                handlerProfile.onSuccess();
            }

            @Override
            public void handleFailureResponse(ServiceException error) {
                Log.i(LOG_TAG,"Error on update the mobile app profile: " + profile.getmMeta().getmProfileLeid());
                AudioEverywhereException ex;
                switch (error.getCode()) {
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.HTTP_UNAUTHORIZED);
                        break;
                    case HttpURLConnection.HTTP_CONFLICT:
                        ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.HTTP_CONFLICT);
                        break;
                    default:
                        ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.UNKNOW_CAUSE);
                }
                handlerProfile.onFailure(ex);
            }
        });
    }

    public void updateListenerReceiver(Token token, String ipServer,final ReceiverConf receiver, final AudioEverywhereResponseHandler handlerReceiver){
        ReceiverConfWebService receiverConfWebService =
                (ReceiverConfWebService) mServiceFactory.buildWebService(
                        "https://" + ipServer,ExxtractorWebServiceFactory.ExxtractorWebServiceType.RECEIVER_CONF,
                        mCurrentApiVersion);

        // Same upload and error mapping as the mobile profile update, applied to a receiver
        // configuration.
        receiverConfWebService.updateReceiver(token.getmAccessToken(), receiver, new WebServiceResponseHandler<Response>() {
            @Override
            public void handleSuccessfulResponse(Response result) {
                Log.i(LOG_TAG,"Receiver profile updated correctly, Leid: " + receiver.getmMeta().getmVenueLeid());
                handlerReceiver.onSuccess();
            }

            @Override
            public void handleFailureResponse(ServiceException error) {
                Log.i(LOG_TAG,"Error on update the receiver profile: " + receiver.getmMeta().getmVenueLeid());
                AudioEverywhereException ex;
                switch (error.getCode()) {
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.HTTP_UNAUTHORIZED);
                        break;
                    case HttpURLConnection.HTTP_CONFLICT:
                        ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.HTTP_CONFLICT);
                        break;
                    default:
                        ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.UNKNOW_CAUSE);
                }
                handlerReceiver.onFailure(ex);
            }
        });
    }

    public void updateUnitConf(Token token, String ipServer, final UnitConf unit, final AudioEverywhereResponseHandler handlerUnit) {
        UnitConfWebService unitConfWebService =
                (UnitConfWebService) mServiceFactory.buildWebService(
                        "https://" + ipServer,ExxtractorWebServiceFactory.ExxtractorWebServiceType.UNIT_CONF,
                        mCurrentApiVersion);

        // Same upload and error mapping, for the unit configuration of the given server.
        unitConfWebService.updateUnitConf(token.getmAccessToken(), unit, new WebServiceResponseHandler<Response>() {
            @Override
            public void handleSuccessfulResponse(Response result) {
                Log.i(LOG_TAG,"Unit config updated correctly in server: " + ipServer); 
                handlerUnit.onSuccess();
            }

            @Override
            public void handleFailureResponse(ServiceException error) {
                Log.i(LOG_TAG,"Error on update the unit config file on server: " + ipServer);
                AudioEverywhereException ex;
                switch (error.getCode()) {
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.HTTP_UNAUTHORIZED);
                        break;
                    case HttpURLConnection.HTTP_CONFLICT:
                        ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.HTTP_CONFLICT);
                        break;
                    default:
                        ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.UNKNOW_CAUSE);
                }
                handlerUnit.onFailure(ex);
            }
        });
    }

    public void updateVenueConf(Token token, String ipServer, final VenueConf venue, final AudioEverywhereResponseHandler handlerVenue) {
        VenueConfWebService venueConfWebService =
                (VenueConfWebService) mServiceFactory.buildWebService(
                        "https://" + ipServer,ExxtractorWebServiceFactory.ExxtractorWebServiceType.VENUE_CONF,
                        mCurrentApiVersion);

        // Same upload and error mapping, for the venue configuration of the given server.
        venueConfWebService.updateVenueConf(token.getmAccessToken(), venue, new WebServiceResponseHandler<Response>() {
            @Override
            public void handleSuccessfulResponse(Response result) {
                Log.i(LOG_TAG,"Venue config updated correctly in server: " + ipServer); 
                handlerVenue.onSuccess();
            }

            @Override
            public void handleFailureResponse(ServiceException error) {
                Log.i(LOG_TAG,"Error on update the venue config file on server: " + ipServer);
                AudioEverywhereException ex;
                switch (error.getCode()) {
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.HTTP_UNAUTHORIZED);
                        break;
                    case HttpURLConnection.HTTP_CONFLICT:
                        ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.HTTP_CONFLICT);
                        break;
                    default:
                        ex = new AudioEverywhereException(error, AudioEverywhereException.ExceptionReason.UNKNOW_CAUSE);
                }
                handlerVenue.onFailure(ex);
            }
        });
    }

    @Override
    public void mSaveOperatorChanges(final AudioEverywhereResponseHandler handler){
        // Versions are bumped once, before any upload, so every server receives the same
        // incremented versions.
        mServerCounter = 0;
        bumpListenerVersion();
        for(Map.Entry < String, Token > entry: mServerTokens.entrySet()){
            // One count per server: the servers are saved at the same time.
            final int[] configCounter = {0};
            for(int i=0;i<mMobileAppProfiles.size();i++)
            {
                final AudioEverywhereResponseHandler handlerProfile = new AudioEverywhereResponseHandler() {
                    @Override
                    public void onSuccess() {
                        configCounter[0]++;
                        // Each server moves on to receiver files only when all its mobile profiles
                        // succeed; with no mobile profiles nothing is sent and that server's chain
                        // does not start.
                        if(configCounter[0] == mMobileAppProfiles.size()){
                            mServerCounter++;
                            mSaveReceiverFiles(entry,handler);
                        }
                    }

                    @Override
                    public void onSuccess(Object object) {

                    }

                    @Override
                    public void onFailure(final AudioEverywhereException exception) {
                        configCounter[0]++;
                        // Only HTTP_UNAUTHORIZED failures reach the caller; other failure reasons
                        // are not passed on.
                        if(exception.getReason().name().equals(AudioEverywhereException.ExceptionReason.HTTP_UNAUTHORIZED.name()))
                            handler.onFailure(exception);
                    }
                };
                updateListenerMobileApp(entry.getValue(),entry.getKey(), mMobileAppProfiles.get(i), handlerProfile);
            }
        }
        // Cleared as soon as the requests are issued, since the version bumps have already been
        // applied.
        mDirtyListeners.clear();
    }

    /**
     * Second step of a server's save chain. When every receiver upload succeeds it moves on to the
     * unit file; with no receivers, no request is made and later steps are not reached.
     */
    public void mSaveReceiverFiles(final Map.Entry < String, Token > entry, final AudioEverywhereResponseHandler handler){
        final int[] configCounter = {0};
        for(int i=0;i<mReceiversProfiles.size();i++){
            final AudioEverywhereResponseHandler handlerReceiver = new AudioEverywhereResponseHandler() {
                @Override
                public void onSuccess() {
                    configCounter[0]++;
                    if(configCounter[0] == mReceiversProfiles.size()){
                        mSaveUnitFiles(entry,handler);
                    }
                }

                @Override
                public void onSuccess(Object object) {

                }

                @Override
                public void onFailure(final AudioEverywhereException exception) {
                    configCounter[0]++;
                    if(exception.getReason().name().equals(AudioEverywhereException.ExceptionReason.HTTP_UNAUTHORIZED.name()))
                        handler.onFailure(exception);
                }
            };
            updateListenerReceiver(entry.getValue(),entry.getKey(), mReceiversProfiles.get(i),handlerReceiver);
        }
    }


    /**
     * Third step of a server's save chain: uploads that server's cached unit configuration and
     * continues to the venue file on success.
     */
    public void mSaveUnitFiles(final Map.Entry < String, Token > entry, final AudioEverywhereResponseHandler handler){
        final AudioEverywhereResponseHandler handlerReceiver = new AudioEverywhereResponseHandler() {
            @Override
            public void onSuccess() {
                mSaveVenueFiles(entry, handler);
            }

            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailure(final AudioEverywhereException exception) {
                if(exception.getReason().name().equals(AudioEverywhereException.ExceptionReason.HTTP_UNAUTHORIZED.name()))
                    handler.onFailure(exception);
            }
        };
        updateUnitConf(entry.getValue(),entry.getKey(), mUnitConfs.get(entry.getKey()),handlerReceiver);
    }
    
    
    /**
     * Last step of the chain: success calls handler.onSuccess("success"), so the caller hears once
     * for each server whose chain completes.
     */
    public void mSaveVenueFiles(final Map.Entry < String, Token > entry, final AudioEverywhereResponseHandler handler){
        final AudioEverywhereResponseHandler handlerVenue = new AudioEverywhereResponseHandler() {
            @Override
            public void onSuccess() {
                handler.onSuccess("success");
            }

            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailure(final AudioEverywhereException exception) {
                if(exception.getReason().name().equals(AudioEverywhereException.ExceptionReason.HTTP_UNAUTHORIZED.name()))
                    handler.onFailure(exception);
            }
        };
        updateVenueConf(entry.getValue(),entry.getKey(), mVenueConfs.get(entry.getKey()),handlerVenue);
    }

    /**
     * Raises by one the version of every dirty receiver and mobile profile and of matching venue
     * entries; a profile at version 7 is saved as 8. Duplicate dirty entries still bump only once.
     */
    public void bumpListenerVersion(){
        for(ReceiverConf receiver : mReceiversProfiles) {
            if(mDirtyListeners.contains(receiver.getmMeta().getmProfileLeid())) {
                int bumpVersion = receiver.getmMeta().getmProfileVersion()+1;
                receiver.getmMeta().setmProfileVersion(bumpVersion);
            }
        }
        for(Profile profile : mMobileAppProfiles) {
            if(mDirtyListeners.contains(profile.getmMeta().getmProfileLeid())) {
                int bumpVersion = profile.getmMeta().getmProfileVersion()+1;
                profile.getmMeta().setmProfileVersion(bumpVersion);
            }
        }
        for(VenueConf venue : mVenueConfs.values()) {
            for(VenueConfReceiver rec : venue.getmInfrastructure().getmProfiles().getmReceiver()){
                if(mDirtyListeners.contains(rec.getmLeid())) {
                    int bumpVersion = rec.getmVersion()+1;
                    rec.setmVersion(bumpVersion);
                }
            }
            for(VenueConfMobileApp mob : venue.getmInfrastructure().getmProfiles().getmMobileApp()){
                if(mDirtyListeners.contains(mob.getmLeid())) {
                    int bumpVersion =  mob.getmVersion()+1;
                    mob.setmVersion(bumpVersion);
                }
            }
        }
    }

    @Override
    public BeaconsService getBeaconService() {
        // Null until the beacon service binds, and again after it disconnects.
        return mCurrentService;
    }
}
