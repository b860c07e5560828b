/*
 * Manages one connection to an exxtractor box. It finds a box with JmDNS, logs a user in, then
 * sends authenticated web-service requests while watching for inactivity. A scan creates or reuses
 * the discovery service and installs a JmdnsServiceHandler. The first resolved box whose version
 * passes the check becomes the current box through setClientExxtractor, and authentication then
 * stores the User whose token later requests carry. Each request method restarts a delayed logout
 * on the main thread, so the session closes after INACTIVITY_PERIOD_MILIS without requests and a
 * local broadcast tells registered receivers.
 */
package com.lanvanor.audioeverywheresdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanvanor.audioeverywheresdk.business.model.LogFile;
import com.lanvanor.audioeverywheresdk.business.model.ServerConfigInfo;
import com.lanvanor.audioeverywheresdk.business.model.ServerState;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation;
import com.lanvanor.audioeverywheresdk.business.model.User;
import com.lanvanor.audioeverywheresdk.helper.logic.EncryptionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.JmdnsService;
import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.app.NeighborsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerConfigWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.UserWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.jmdns.ServiceInfo;

import retrofit.client.Response;

/**
 * This is the most important class to be used by the app. It must create and manage all the objects
 * that are involved with the communication of an exxtractor
 */
public class ManagerExxtractorConnection {

    private static final String LOG_TAG = "ManagerConnection";

    /**
     * Required by scanning, the main-thread handler, encryption and broadcasts;
     * checkIfContextIsAssigned throws when it is null at scan time.
     */
    private Context mContext;
    /**
     * Created on the first scan and reused by every later scan, timeout, and resetManagerState.
     */
    private JmdnsService mDiscoveryService;
    /**
     * Null means no box is chosen yet; JmdnsServiceHandler only accepts a resolved box while this
     * is null, which is why each scan resets it first.
     */
    private String mCurrentExxtractorAddress;
    /**
     * The box's "version" property, or "Unknown" when absent; getUrlEndpoint uses it to choose
     * between http and https.
     */
    private String mCurrentExxtractorVersion;
    private ChannelManager mChannelManager;
    private User mCurrentUser;

    /**
     * resetManagerState reads this to decide whether a running scan must be interrupted before
     * going idle.
     */
    private StateChangeInformation.ManagerState mCurrentManagerState;
    /**
     * Minimum box version for discovery, handed to JmdnsServiceHandler as targetVersion.
     */
    public static final String EXXTRACTOR_API_MANAGER_APP = "2.34";

    public static int ONE_MINUTE_IN_MILIS = 60000;
    public static int INACTIVITY_PERIOD_MINUTES = 120;
    /**
     * 60000 * 120 = 7,200,000 ms, two hours; it is computed once when the class loads, so
     * assigning the two public fields later does not change it.
     */
    public static int INACTIVITY_PERIOD_MILIS = ONE_MINUTE_IN_MILIS * INACTIVITY_PERIOD_MINUTES;
    /**
     * Boxes the version helper places at or above this value are reached over https on the default
     * port.
     */
    private static final String HTTPS_SUPPORTED_VERSION = "4.2";

    /**
     * Both injected fields are set by ManagerExxtractorConnection_MembersInjector during the
     * inject call in the constructor.
     */
    @Inject ExxtractorVersionHelper mVersionHelper;
    @Inject ExxtractorWebServiceFactory mServiceFactory;

    /**
     * Bound to the main looper, so the inactivity logout runs on the main thread.
     */
    private Handler mUiHandler;
    /**
     * A single runnable instance is kept so removeCallbacks can cancel exactly the pending logout.
     */
    private Runnable mLogoutRequest;
    private FeaturesHelper mCurrentFeatureHelper;
    private FeaturesHelper.ExxtractorApiVersion mCurrentApiVersion;
    /**
     * Set true by startActivityCounter, and false by cleanCurrentSessionData and
     * sendIntentToCloseSession.
     */
    private boolean mSessionIsOpen;

    public ManagerExxtractorConnection(Context withContext) {
        mContext = withContext;
        // Injection must happen before any method uses mVersionHelper or mServiceFactory.
        ExxtractorConnection.getComponent().inject(this);
        mUiHandler = new Handler(mContext.getMainLooper());

        mLogoutRequest = new Runnable() {
            @Override
            public void run() {
                // Fires after the inactivity period. logOutCurrentUser reports onSuccess whether
                // its request succeeds or fails, so the close broadcast goes out either way.
                logOutCurrentUser(new AudioEverywhereResponseHandler() {
                    @Override
                    public void onSuccess() {
                        sendIntentToCloseSession();
                    }

                    @Override
                    public void onSuccess(Object onResult) {
                        //this request does not need to handle this
                    }

                    @Override
                    public void onFailure(AudioEverywhereException withError) {
                        //no matter what it happens, the log out means that the session is closed
                        sendIntentToCloseSession();
                    }
                });
            }
        };
    }

    /**
     * Returns a boolean stating if the session is open or not
     *
     * @return true if session open, false when session closed
     */
    public boolean isSessionOpen() {
        return mSessionIsOpen;
    }

    /**
     * Returns the current address of the connected exxtractor. Returns null if no exxtractor is
     * connected
     *
     * @return The address in String format
     */
    public String getCurrentExxtractorAddress() {
        return mCurrentExxtractorAddress;
    }

    /**
     * Returns the current version of the connected exxtractor in String format. Returns null if no
     * exxtractor is connected
     *
     * @return the version of the exxtractor in String format
     */
    public String getCurrentExxtractorVersion() {
        return mCurrentExxtractorVersion;
    }

    /**
     * Returns the current access token in use. ManagerExxtractorConnection object is built to
     * only have 1 user at a time. Returns an empty String in case no user is logged in
     *
     * @return An String holding the access token if any.
     */
    public String getCurrentUserToken() {
        if (mCurrentUser != null) {
            return mCurrentUser.getToken();
        }
        // With no user, requests are sent with an empty token rather than failing locally.
        return "";
    }

    /**
     * Returns the access level of the logged in user, or -1 if no user is logged in
     *
     * @return level of access of the current user
     */
    public int getCurrentUserLevel() {
        if (mCurrentUser != null) {
            return mCurrentUser.getLevel();
        }
        return -1;
    }

    public String getUrlEndpoint(String withVersion) {
        // Uses the current box address with the given version; rebootExxtractor and the other
        // address-taking methods call the two-argument form instead.
        return getUrlEndpoint(mCurrentExxtractorAddress, withVersion);
    }

    public String getUrlEndpoint(String forAddress, String withVersion) {
        String protocol = "http://";
        String port = ":8000";

        if (mVersionHelper.isVersionGreaterOrEqualThan(withVersion, HTTPS_SUPPORTED_VERSION)) {
            protocol = "https://";
            port = "";
        }

        return protocol + forAddress + port;
    }

    /**
     * Logs the current user out of the exxtractor and clears the session data, no matter whether
     * the request succeeded or not.
     *
     * @param responseHandler the user can provide code to define what to do when the log out was
     *                        done.
     */
    public void logOutCurrentUser(final AudioEverywhereResponseHandler responseHandler) {
        // The endpoint is built from the current address and version, and the token comes from
        // getCurrentUserToken.
        AuthenticationWebService service = (AuthenticationWebService) mServiceFactory.buildWebService(getUrlEndpoint(mCurrentExxtractorVersion), ExxtractorWebServiceFactory.ExxtractorWebServiceType.AUTHENTICATION, mCurrentApiVersion);

        service.logOutUser(getCurrentUserToken(), new WebServiceResponseHandler<Response>() {
            @Override
            public void handleSuccessfulResponse(Response onSuccess) {
                // Clearing the session and cancelling the pending logout together means no
                // inactivity logout fires after an explicit logout.
                cleanCurrentSessionData();
                stopActivityCounter();

                if (responseHandler != null) {
                    responseHandler.onSuccess();
                }
            }

            @Override
            public void handleFailureResponse(ServiceException onError) {
                //It does not matter if the request returns an error or not, if the user was trying to log
                //out it means to us that we might forget about him or her
                cleanCurrentSessionData();
                stopActivityCounter();

                if (responseHandler != null) {
                    responseHandler.onSuccess();
                }
            }
        });
    }

    /**
     * Version, feature helper and channel manager are kept; the next box chosen by
     * setClientExxtractor overwrites them.
     */
    private void cleanCurrentSessionData() {
        mCurrentUser = null;
        mCurrentExxtractorAddress = null;
        mCurrentApiVersion = null;
        mSessionIsOpen = false;
    }

    /**
     * Will use JMDNS to discover exxtractors of the same or a newer version than the manager app.
     * The first such exxtractor discovered will be used.
     *
     * @param forSeconds   You have to specify the time JMDNS will be trying to resolve services. You
     *                     have to specify time
     * @param withUser     username to log in to the box
     * @param withPassword password to log in to the box
     * @param userHandler  receives the result of the discovery and the log in
     */
    public void scanNetworkForExxtractorsWithUserAndPassword(
            int forSeconds, String withUser, String withPassword, AudioEverywhereResponseHandler userHandler) {
        // Throws IllegalStateException before any network work when no context is set.
        checkIfContextIsAssigned();

        // When offline, any running scan is stopped through resetManagerState and the caller gets
        // UNREACHABLE_LAN without discovery starting.
        if (NetworkHelper.isConnected(mContext, false) == false) {
            Log.i("ManagerConnection", "The network is unreachable at this moment");
            resetManagerState();
            mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
            AudioEverywhereException unreachable = new AudioEverywhereException(AudioEverywhereException.ExceptionReason.UNREACHABLE_LAN);
            userHandler.onFailure(unreachable);
            return;
        }

        // Clearing the address reopens the gate in JmdnsServiceHandler.handleResolvedService;
        // otherwise every resolved box would be rejected.
        mCurrentExxtractorAddress = null;
        // A new handler on each scan carries this scan's credentials.
        ManagerExxtractorConnection.JmdnsServiceHandler jmdnsServiceHandler =
                new ManagerExxtractorConnection.JmdnsServiceHandler(EXXTRACTOR_API_MANAGER_APP, withUser, withPassword);

        // The first scan creates the service with the timeout and callback; later scans reuse it
        // and only update the timeout.
        if (mDiscoveryService == null) {
            mDiscoveryService = new JmdnsService(mContext, forSeconds, false, userHandler);
            mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyOnDiscovery;
        } else {
            mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyOnDiscovery;
            mDiscoveryService.setScanningTimeOut(forSeconds);
        }

        // The handler and callback are replaced on every scan so the new credentials and caller
        // receive the result.
        mDiscoveryService.setHandler(jmdnsServiceHandler);
        mDiscoveryService.setResponseHandler(userHandler);
        mDiscoveryService.startDiscoveryService();
    }

    public void getNeighborsInformation(final AudioEverywhereResponseHandler<String[]> handler) {
        // Every request method restarts the two-hour timer first; this also sets mSessionIsOpen to
        // true.
        restartActivityCounter();
        NeighborsWebService service = (NeighborsWebService) mServiceFactory.buildWebService(getUrlEndpoint(mCurrentExxtractorVersion),
                ExxtractorWebServiceFactory.ExxtractorWebServiceType.NEIGHBORS, mCurrentApiVersion);
        String token = getCurrentUserToken();

        service.getNeighborExxtractors(token, new WebServiceResponseHandler<String[]>() {
            @Override
            public void handleSuccessfulResponse(String[] neighbors) {
                if (handler != null) {
                    handler.onSuccess(neighbors);
                }
            }

            @Override
            public void handleFailureResponse(ServiceException onError) {
                if (handler != null) {
                    // Service errors are wrapped so callers only see AudioEverywhereException;
                    // with a null handler the result is dropped.
                    AudioEverywhereException internalException = new AudioEverywhereException(onError);
                    handler.onFailure(internalException);
                }
            }
        });
    }

    /**
     * Returns the permissions of the current user in the exxtractor
     *
     * @return a List containing the permissions of the current user
     */
    public List<User.UserPermissions> getCurrentUserPermission() {
        if (mCurrentUser != null) {
            return mCurrentUser.getUserPermissions();
        }
        // Returns a new empty list on each call when no user is logged in.
        return new ArrayList<>();
    }

    /**
     * Creates a new user in the exxtractor
     *
     * @param user    the user to create
     * @param handler receives the created user or the error
     */
    public void createNewUser(User user, final AudioEverywhereResponseHandler<User> handler) {
        restartActivityCounter();
        UserWebService service = (UserWebService) mServiceFactory.buildWebService(getUrlEndpoint(mCurrentExxtractorVersion),
                ExxtractorWebServiceFactory.ExxtractorWebServiceType.USER, mCurrentApiVersion);
        String token = getCurrentUserToken();

        service.createNewUser(token, user, new WebServiceResponseHandler<User>() {
            @Override
            public void handleSuccessfulResponse(User userToWorkWith) {
                if (handler != null) {
                    handler.onSuccess(userToWorkWith);
                }
            }

            @Override
            public void handleFailureResponse(ServiceException onError) {
                if (handler != null) {
                    AudioEverywhereException internalException = new AudioEverywhereException(onError);
                    handler.onFailure(internalException);
                }
            }
        });
    }

    public void rebootExxtractor(String address, final AudioEverywhereResponseHandler handler) {
        restartActivityCounter();
        // The host comes from the address argument, but http or https is chosen from the current
        // box's version.
        ServerActionsWebService service = (ServerActionsWebService) mServiceFactory.buildWebService(
                            getUrlEndpoint(address, mCurrentExxtractorVersion), ExxtractorWebServiceFactory.ExxtractorWebServiceType.SERVICE_ACTIONS, mCurrentApiVersion);
        ServerState toReboot = new ServerState();
        // The reboot is requested by sending a ServerState whose state is REBOOT.
        toReboot.setState(ServerState.StateOfServer.REBOOT);

        service.rebootExxtractor(getCurrentUserToken(), toReboot, new WebServiceResponseHandler() {
            @Override
            public void handleSuccessfulResponse(Object target) {
                if (handler != null) {
                    handler.onSuccess();
                }
            }

            @Override
            public void handleFailureResponse(ServiceException onError) {
                if (handler != null) {
                    AudioEverywhereException internalException = new AudioEverywhereException(onError);
                    handler.onFailure(internalException);
                }
            }
        });
    }

    public void getLogFromExxtractor(String address, final AudioEverywhereResponseHandler<LogFile> handler) {
        restartActivityCounter();
        // The same address and version rule as rebootExxtractor applies.
        ServerActionsWebService service = (ServerActionsWebService) mServiceFactory.buildWebService(
                getUrlEndpoint(address, mCurrentExxtractorVersion), ExxtractorWebServiceFactory.ExxtractorWebServiceType.SERVICE_ACTIONS, mCurrentApiVersion);
        service.getLogsFromExxtractor(getCurrentUserToken(), new WebServiceResponseHandler<LogFile>() {
            @Override
            public void handleSuccessfulResponse(LogFile logFile) {
                if (handler != null) {
                    handler.onSuccess(logFile);
                }
            }

            @Override
            public void handleFailureResponse(ServiceException onError) {
                if (handler != null) {
                    AudioEverywhereException internalException = new AudioEverywhereException(onError);
                    handler.onFailure(internalException);
                }
            }
        });
    }

    public void updateServerConfiguration(String forExxtractor, ServerConfigInfo withConfiguration,
                                          final AudioEverywhereResponseHandler handler) {
        restartActivityCounter();
        // Sends the configuration to the given box with the current token; success carries no
        // value to the caller.
        ServerConfigWebService service = (ServerConfigWebService) mServiceFactory.buildWebService(getUrlEndpoint(forExxtractor, mCurrentExxtractorVersion),
                ExxtractorWebServiceFactory.ExxtractorWebServiceType.SERVER_CONFIG, mCurrentApiVersion);

        service.setServerConfiguration(getCurrentUserToken(), withConfiguration, new WebServiceResponseHandler() {
            @Override
            public void handleSuccessfulResponse(Object target) {
                if (handler != null) {
                    handler.onSuccess();
                }
            }

            @Override
            public void handleFailureResponse(ServiceException onError) {
                if (handler != null) {
                    AudioEverywhereException internalException = new AudioEverywhereException(onError);
                    handler.onFailure(internalException);
                }
            }
        });
    }

    public void getServerConfiguration(String forExxtractor, final AudioEverywhereResponseHandler<ServerConfigInfo> handler) {
        restartActivityCounter();
        // Reads the configuration of the given box; the result goes to handler.onSuccess
        // unchanged.
        ServerConfigWebService service = (ServerConfigWebService) mServiceFactory.buildWebService(getUrlEndpoint(forExxtractor, mCurrentExxtractorVersion),
                ExxtractorWebServiceFactory.ExxtractorWebServiceType.SERVER_CONFIG, mCurrentApiVersion);

        service.getServerConfiguration(getCurrentUserToken(), new WebServiceResponseHandler<ServerConfigInfo>() {
            @Override
            public void handleSuccessfulResponse(ServerConfigInfo result) {
                if (handler != null) {
                    handler.onSuccess(result);
                }
            }

            @Override
            public void handleFailureResponse(ServiceException error) {
                if (handler != null) {
                    AudioEverywhereException internalException = new AudioEverywhereException(error);
                    handler.onFailure(internalException);
                }
            }
        });
    }

    /**
     * Handles the JMDNS discovery events and logs in to the first suitable exxtractor
     */
    public class JmdnsServiceHandler implements JmdnsService.JmdnsServiceHandler {

        /**
         * Minimum version a box must report; a null value rejects every box.
         */
        private String targetVersion;
        private String username;
        private String password;

        public JmdnsServiceHandler(String forVersion, String withUsername, String withPassword) {
            targetVersion = forVersion;
            username = withUsername;
            password = withPassword;
        }

        @Override
        public void handleRemovedService(String name, ServiceInfo info) {
        }

        @Override
        public boolean handleResolvedService(String name, ServiceInfo info, AudioEverywhereResponseHandler responseHandler) {
            // Needs at least one IPv4 address; the first one is used as the box address.
            if (info != null && info.getInet4Addresses() != null && info.getInet4Addresses().length > 0) {

                String address = info.getInet4Addresses()[0].getHostAddress();
                // "Unknown" is passed to the version helper when the box publishes no version
                // property.
                String version = "Unknown";
                if (info.getPropertyString("version") != null) {
                    version = info.getPropertyString("version");
                }

                // Only the first qualifying box is taken; once the address is set, later
                // resolutions return false.
                if (mCurrentExxtractorAddress == null && targetVersion != null &&
                        mVersionHelper.isVersionGreaterOrEqualThan(version, targetVersion)) {

                    // The box is set before authenticating because the login endpoint and API
                    // version are read from the fields set here.
                    ManagerExxtractorConnection.this.setClientExxtractor(address, version);
                    authenticateUserAndPasswordWithCurrentExxtractor(username, password, responseHandler);

                    return true;
                }
            }
            // False covers a missing IPv4 address, a version below target, or a box already
            // chosen.
            return false;
        }

        @Override
        public void handleJmdnsTimeout() {
            //Set the Exxtractor Connection state to idle
            ManagerExxtractorConnection.this.handleDiscoveryServiceTimeout();
        }

        @Override
        public void setTargetCanonicalName(String name) {
        }
    }

    /**
     * The action string must match the filter in registerBroadcastReceiver, or receivers never see
     * the close.
     */
    private void sendIntentToCloseSession() {
        mSessionIsOpen = false;
        Intent toSend = new Intent("com.lanvanor.audioeverywhere.sessionClosed");
        // LocalBroadcastManager delivers only to receivers registered through it in this process,
        // here keyed on the application context.
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(toSend);
        Log.i(LOG_TAG, "Session closed due inactivity");
    }

    public void registerBroadcastReceiver(BroadcastReceiver toRegister) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanvanor.audioeverywhere.sessionClosed");
        // The session closed intent is sent through the LocalBroadcastManager
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).registerReceiver(toRegister, filter);
    }

    public void unregisterBroadcastReceiver(BroadcastReceiver toRegister) {
        // Must receive the same receiver object that was registered to remove it.
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).unregisterReceiver(toRegister);
    }

    private void restartActivityCounter() {
        // Stopping first keeps at most one logout pending; posting twice would queue two logouts.
        stopActivityCounter();
        startActivityCounter();
    }

    private void stopActivityCounter() {
        Log.i(LOG_TAG, "Stopping activity counter");
        mUiHandler.removeCallbacks(mLogoutRequest);
    }

    private void startActivityCounter() {
        Log.i(LOG_TAG, "starting activity counter");
        // The runnable runs INACTIVITY_PERIOD_MILIS after the last request, unless it is cancelled
        // first.
        mUiHandler.postDelayed(mLogoutRequest, INACTIVITY_PERIOD_MILIS);
        mSessionIsOpen = true;
    }

    private void resetManagerState() {

        // In both this state and CurrentlyConnectedAndPolling, mDiscoveryService is dereferenced,
        // so these states need an existing discovery service.
        if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyOnDiscovery) {
            mDiscoveryService.interruptScanning(false);
        }

        if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling) {
            mDiscoveryService.interruptScanning(false);
        }

        mCurrentExxtractorAddress = null;
        mCurrentExxtractorVersion = null;

        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
    }

    private void handleDiscoveryServiceTimeout() {
        // If the network is down when discovery times out, the state is left as it was.
        if (NetworkHelper.isConnected(mContext, false) == true) {
            mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
            mDiscoveryService.interruptScanning(true);
        }
    }

    private void setClientExxtractor(String address, String version) {
        mCurrentExxtractorAddress = address;
        mCurrentExxtractorVersion = version;
        // The API version selects the web-service flavour used by every request built through
        // mServiceFactory.
        mCurrentApiVersion = mVersionHelper.getApiVersionFromBoxVersion(mCurrentExxtractorVersion);

        Log.d(LOG_TAG, "Updated the client exxtractor with: |" + address + "| -> |" + version + "|");
        // Marked connected before authentication finishes; the login result arrives later through
        // the callback.
        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyConnected;
        mCurrentApiVersion = mVersionHelper.getApiVersionFromBoxVersion(version);
        // A new FeaturesHelper and ChannelManager are built for each chosen box.
        mCurrentFeatureHelper = new FeaturesHelper(mCurrentApiVersion);

        mChannelManager = new ChannelManager(false);
        mChannelManager.setContext(mContext);
    }

    private void checkIfContextIsAssigned() {
        if (mContext == null) {
            // Thrown instead of failing later inside JmDNS or network calls.
            throw new IllegalStateException("A context must be assigned for this class to work");
        }
    }

    /**
     * Does not persist anything at the moment
     *
     * @param targetVenueServer the active venue server, this means the last Exxtractor that was
     *                          logged in
     */
    public void saveLastConnectedServer(String targetVenueServer) {
    }

    /**
     * Does not load anything at the moment
     *
     * @return always null
     */
    public String loadLastConnectedServer() {
        // Always null, matching saveLastConnectedServer which stores nothing.
        return null;
    }

    private void authenticateUserAndPasswordWithCurrentExxtractor(String username, String password,
                                                                  final AudioEverywhereResponseHandler responseHandler) {
        EncryptionHelper encryptor = new EncryptionHelper(mContext.getApplicationContext());
        // The password is encrypted, then Base64-encoded without line breaks.
        byte[] encryptedPass = encryptor.encrypt(password);
        String encodedPassword = Base64.encodeToString(encryptedPass, Base64.NO_WRAP);
        // For user "admin", this is "admin:" followed by the encoded cipher text, and the whole
        // string is Base64-encoded again after "Basic ".
        String userAndPassword = username + ":" + encodedPassword;
        String authenticationHeader = "Basic " + Base64.encodeToString(userAndPassword.getBytes(),
                Base64.NO_WRAP);

        AuthenticationWebService service = (AuthenticationWebService) mServiceFactory.buildWebService(
                getUrlEndpoint(mCurrentExxtractorVersion), ExxtractorWebServiceFactory.ExxtractorWebServiceType.AUTHENTICATION, mCurrentApiVersion);

        service.loginUserWithAuthenticationHeader(authenticationHeader, new WebServiceResponseHandler<User>() {
            @Override
            public void handleSuccessfulResponse(User userWorkWith) {
                // A login only counts when the returned user has a non-empty token and a non-null
                // level.
                boolean isTokenPresent = userWorkWith.getToken() != null && !userWorkWith.getToken().isEmpty();
                boolean isLevelPresent = userWorkWith.getLevel() != null;

                if (isTokenPresent && isLevelPresent) {
                    // The user is stored even when responseHandler is null, but the timer starts
                    // and the session is marked open only when it is non-null.
                    mCurrentUser = userWorkWith;

                    if (responseHandler != null) {
                        startActivityCounter();
                        responseHandler.onSuccess();
                    }
                } else {
                    if (responseHandler != null) {
                        // An incomplete user is rejected with a bare exception, and any previous
                        // mCurrentUser is left in place.
                        responseHandler.onFailure(new AudioEverywhereException());
                    }
                }
            }

            @Override
            public void handleFailureResponse(ServiceException onError) {
                if (responseHandler != null) {
                    AudioEverywhereException internalException = new AudioEverywhereException(onError);
                    responseHandler.onFailure(internalException);
                }
            }
        });
    }
}
