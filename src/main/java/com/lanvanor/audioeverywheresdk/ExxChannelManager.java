package com.lanvanor.audioeverywheresdk;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Messenger;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import androidx.work.WorkManager;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.AudioStreamInformation;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService;
import com.lanvanor.audioeverywheresdk.helper.constants.Constants;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.PollingService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit.client.Response;

/**
 * Class that holds all the necessary methods to manage the selection and streaming of an audio channel
 *
 */
@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public abstract class ExxChannelManager {

    private final String LOG_TAG = "ExxChannelManager";

    protected ServiceConnection mConnection;
    protected AudioChannel mCurrentAudioChannel;
    protected Context mContext;
    protected PlaybackService mCurrentService;
    protected String mCurrentNotificationString;
    protected Profile mProfile;
    protected boolean mInDemoMode;
    protected Map<String, Boolean> mNeighborsPreparedForStreaming;
    protected boolean mIsPlaying;
    protected String mCurrentExxtractorIp;
    protected boolean mIsBusy;
    protected boolean mUseEthernetforConnection;
    protected boolean playWhenCallingFinish;
    protected NotificationBuilder mCurrentNotificationBuilder;
    protected Handler mPlaybackServiceMessageHandler;
    protected Handler mUiCommuncationHandler;
    protected int mRequestedChannels;
    protected PollingService mPollingService;
    protected long mTotalPlaybackTime;
    protected long mStartDate;
    protected List<CustomButton> mCustomButtonList;
    protected Map<String, AudioChannel> mCurrentAudioChannelMap;
    protected DeviceInformation mDeviceInformation;
    protected String mCurrentStreamToken = "";
    protected String mPartnerId;
    protected boolean mUsingHttps;
    protected boolean isAdminModeEnabled;
    protected boolean mSha1Encryption;


    //---------------------------------------------Classes needed for dependency injection---------------------------------------------//
    protected List<String> mConnectedServers = new ArrayList<>();

    @Inject protected MessagingHelper mMessagingHelper;

    @Inject protected ExxtractorWebServiceFactory mServiceFactory;

    //---------------------------------------------Public Methods---------------------------------------------//


    /**
     * Method to set the profile associated with the streaming location
     * @param profile Profile info to attach to the streaming connections
     */
    public void setProfile(Profile profile) {
        mProfile = profile;
    }


    public void setAvailableIpServers(List<String> ipServers) {
        mConnectedServers = ipServers;
    }
    //---------------------------------------------Abstract Methods---------------------------------------------//


    /**
     * Returns the latest scanned list of AudioChannels
     * @return A list containing the Audiochannels available for streaming
     */
    public abstract List<AudioChannel> getCurrentChannelList();

    /**
     * Starts a polling process, requesting the list of available channels to a specified IP address
     * @param ipAddress Address of the top-parent extractor in the local network
     * @param audioEverywhereResponseHandler Callback object to receive the results/errors of the polling process
     * @param apiVersion current version of the API that the SDK is going to use
     * @param deviceType Type of the device requesting the channels
     * @param isPrivateChannelsEnabled Variable to indicate whether the private channels should be requested
     */
    public abstract void startChannelScanningFromExxtractorAddress(String ipAddress, AudioEverywhereResponseHandler audioEverywhereResponseHandler, FeaturesHelper.ExxtractorApiVersion apiVersion, int deviceType, boolean isPrivateChannelsEnabled);

    /**
     * Sets the partner id
     * @param partner_id Partner identifier
     */
    public void setPartnerId(String partner_id) {
        mPartnerId = partner_id;
    }
    /**
     * Return the current active audio channel
     * @return Current playing audio channel
     */
    public AudioChannel getCurrentAudioChannel() {
        return mCurrentAudioChannel;
    }

    /**
     * Index of the current AudioChannel in the list of AudioChannels
     * @return index
     */
    public int getCurrentChannelIndex() {
        // Returns -1 when the current channel is not in the latest list.
        return getCurrentChannelList().indexOf(mCurrentAudioChannel);
    }

    /**
     * Changes the actual text notification displayed while streaming
     * @param text New text to use in the notification
     */
    public void setControllerAndNotificationText(String text) {
        // The text is only applied, and remembered for restartPlayback, while the current channel
        // is PLAYING and a service is held.
        if (mCurrentAudioChannel != null && mCurrentAudioChannel.getState() == AudioChannel.ChannelStatus.PLAYING && mCurrentService != null) {
            mCurrentNotificationString = text;
            mCurrentService.updateNotificationAndLockScreen(text, mCurrentAudioChannel.getTitle(), (mCurrentAudioChannel.getImageUrl()));
        } else if (text == null && mCurrentService != null) {
            // A null text with a service held, outside the playing case, cancels all work tagged
            // "PlaybackWorker" instead.
            WorkManager.getInstance(mContext.getApplicationContext()).cancelAllWorkByTag("PlaybackWorker");
        }
    }

    public void setNotificationBuilder(NotificationBuilder notificationBuilder) {
        mCurrentNotificationBuilder = notificationBuilder;
    }

    /**
     * Sets the device information associated with the application
     * @param deviceInformation Object containing the device information
     */
    public void setDeviceInformation(DeviceInformation deviceInformation) {
        mDeviceInformation = deviceInformation;
    }

    /**
     * Changes the protocol that needs to be used by the SDK
     * @param mUsingHttps True to use https, false to use http
     */
    public void setUsingHttps(boolean mUsingHttps) {
        this.mUsingHttps = mUsingHttps;
    }

    /**
     *
     * @return True is https is being used, otherwise return false.
     */
    public boolean getUsingHttps() { return this.mUsingHttps; }

    /**
     * Stops the stream coming from the selected channel
     * @param audioEverywhereResponseHandler Callback used to notify the UI that this process of stopping this streaming was completed
     */
    public void stopStream(AudioEverywhereResponseHandler audioEverywhereResponseHandler) {
        // Nothing happens while the channel is LOADING or ISSUE or another request is in flight.
        // mIsBusy is raised before the call so that repeated taps are ignored until the chain
        // clears it. Passing a null channel makes stopStreamingWithChannel stop without starting
        // anything.
        if (mCurrentAudioChannel != null && mCurrentService != null && mCurrentAudioChannel.getState() != AudioChannel.ChannelStatus.LOADING && mCurrentAudioChannel.getState() != AudioChannel.ChannelStatus.ISSUE && !mIsBusy) {
            mIsBusy = Boolean.TRUE;
            stopStreamingWithChannel(null, null, mCurrentService.isInStereo(), audioEverywhereResponseHandler, mCurrentService.ismUseLoudspeaker());
        }
    }

    /**
     * Starts the streaming of an AudioChannel coming from one Exxtractor in the network
     * @param audioChannel Object containing status, uri to stream from, and title
     * @param localizedNotificationString Text to display in the notification while streaming
     * @param shouldPlayInStereo Flag to indicate whether the upcoming streaming will be done in stereo
     * @param audioEverywhereResponseHandler Callback used to notify the UI that this process is completed, either successfully or not
     * @param useLoudspeaker Flag that indicates if the service should try to use loudspeaker to stream the audio
     */
    public void startStreamOfChannel(AudioChannel audioChannel, String localizedNotificationString, boolean shouldPlayInStereo, AudioEverywhereResponseHandler audioEverywhereResponseHandler, boolean useLoudspeaker) {
        // The requested channel is stored in the map under its unique id before the current one is
        // stopped. mIsBusy blocks any overlapping start or stop until a response handler or the
        // stop-only path clears it.
        if (audioChannel != null && audioChannel.getState() != AudioChannel.ChannelStatus.LOADING && audioChannel.getState() != AudioChannel.ChannelStatus.ISSUE && !mIsBusy) { //see if a loading state is needed while we get a response from exxtractor
            mCurrentAudioChannelMap.put(audioChannel.generateUniqueId(), audioChannel);
            mIsBusy = Boolean.TRUE;
            stopStreamingWithChannel(audioChannel, localizedNotificationString, shouldPlayInStereo, audioEverywhereResponseHandler, useLoudspeaker);
        }
    }

    /**
     * Indicates the SDK to pause its scan process. This is useful for example to stop all the running requests in a UI stack transition
     */
    public void pauseScan() {
        if(mPollingService != null) {
            mPollingService.stop();
        }
    }

    // With mPollingService null, no later playback path restarts polling until a new polling
    // service is set.
    public void resetScan() {
        pauseScan();
        mPollingService = null;
    }

    /**
     * Indicates the SDK to clean information of the exxtractors and their channels
     */
    public void cleanPreparedExxtractors() {
        // The map may still be null before any scan has run.
        if (mNeighborsPreparedForStreaming != null)
            mNeighborsPreparedForStreaming.clear();
        mCurrentAudioChannel = null;
    }

    /**
     * Terminates the running Service
     */
    public void cleanUpServices() {

        // The service is marked as not running and its "PlaybackWorker" work is cancelled before
        // unbinding. Unbinding happens only when a service is held, and clearing mCurrentService
        // makes the next playback bind again.
        if (mCurrentService != null && mCurrentService.isRunning()) {
            mCurrentService.setRunning(Boolean.FALSE);
            WorkManager.getInstance(mContext.getApplicationContext()).cancelAllWorkByTag("PlaybackWorker");
        }

        if (mContext != null && mCurrentService != null){
            mContext.unbindService(mConnection);
            mCurrentService = null;
        }
    }

    /**
     * Indicates the SDK to stop the playback when the service is no longer running
     */
    public void stopPlaybackWithoutService() {
        if (mCurrentService != null) {
            if (!mCurrentService.isRunning() && mCurrentAudioChannel != null && mCurrentAudioChannel.getState() == AudioChannel.ChannelStatus.PLAYING) // player is dead without catching error
                stopStream(null);
        }
    }

    /**
     * Restart the value of the current AudioChannel to null data
     */
    public void resetCurrentAudioChannel() {
        mCurrentAudioChannel = null;
    }
    /**
     * Returns a list with the Custom Buttons that where enabled for the organization associated with this application
     * @return A list of the custom buttons enabled for this organization
     */
    public List<CustomButton> getCustomButtons() {
        // Never returns null; when no list is set, a new empty list is returned each time.
        return mCustomButtonList!=null ? mCustomButtonList:new ArrayList<>();
    }

    /**
     * Configures the context associated with the Activity running this application
     * @param context Context of the Activity
     */
    public void setContext(Context context) {
        if (mContext == null && context != null) {
            // Only the first non-null context is kept, and it is kept as its application context;
            // later calls are ignored. The main-looper handler is created once alongside it.
            mContext = context.getApplicationContext();
            mUiCommuncationHandler = new Handler(mContext.getMainLooper());
        }
    }

    /**
     * Initialize the TelephonyManager to catch incoming calls
     * @param context Application context
     */
    public void initializeTelephonyManager(Context context) {
        PhoneStateManager phoneStateManager = new PhoneStateManager();
        // This uses mContext rather than the argument, so setContext must have been called with a
        // non-null context first.
        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        manager.listen(phoneStateManager, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Cleans the playback status, including the LockScreen and Notification
     */
    public void cleanPlaybackStatus() {
        if (mCurrentService != null) {
            if (mCurrentAudioChannel != null)
                mCurrentService.updateNotificationForPause(mCurrentAudioChannel.getTitle());

            mCurrentService.setRunning(Boolean.FALSE);
        }

        // Not-playing is broadcast even when no service is held.
        sendPlaybackStatusChange(Boolean.FALSE);
    }

    /**
     * Restarts the playback of the current channel
     * @param shouldPlayInStereo Flag to indicate whether the upcoming streaming will be done in stereo
     * @param password Passcode used on private channels
     * @param useLoudspeaker Flag that indicates if the service should try to use loudspeaker to stream the audio
     */
    public void restartPlayback(Boolean shouldPlayInStereo, String password, boolean useLoudspeaker) {
        // Restarts only while the service is running. The service is marked stopped first, and
        // because it is still bound, startStreamingPlayback takes its setter branch with the
        // stored notification text.
        if (mCurrentService != null && mCurrentService.isRunning()) {
            if (mCurrentService != null)
                mCurrentService.setRunning(Boolean.FALSE);
            startStreamingPlayback(mCurrentNotificationString, shouldPlayInStereo, password, useLoudspeaker);
        }
    }

    /**
     * Stops demo mode, clearing the channels and the polling process
     */
    public void stopDemoMode() {
        // Polling is stopped and dropped, so no playback handler can start it again.
        mCurrentAudioChannelMap = null;
        mCurrentAudioChannel = null;
        if (mPollingService != null) {
            mPollingService.stop();
        }
        mPollingService = null;
    }

    /**
     * Forces the SDK to re-check for new AudioChannels
     */
    public void refreshCurrentChannelCollection() {
        if(mPollingService != null) {
            mPollingService.forcePolling();
        }
    }

    public boolean getIsAdminModeEnabled() {
        return isAdminModeEnabled;
    }

    public void setIsAdminModeEnabled(boolean adminModeEnabled) {
        isAdminModeEnabled = adminModeEnabled;
    }

    public boolean getmSha1Encryption() { return mSha1Encryption; }

    public void setmSha1Encryption(boolean sha1Encryption) {
        this.mSha1Encryption = sha1Encryption;
    }

    //---------------------------------------------Protected Methods---------------------------------------------//

    /**
     * Starts the streaming playback
     * @param localizedNotificationString Text to display in the notification while streaming
     * @param shouldPlayInStereo Flag to indicate whether the upcoming streaming will be done in stereo
     * @param password Passcode used on private channels
     * @param useLoudspeaker Flag that indicates if the service should try to use loudspeaker to stream the audio
     */
    protected void startStreamingPlayback(String localizedNotificationString, boolean shouldPlayInStereo, String password, boolean useLoudspeaker) {
        // The first playback binds the service and hands it every setting as an intent extra.
        // Later playbacks update the already bound service through setters instead. Either way
        // mCurrentAudioChannel must be non-null, and the extra keys must match what
        // PlaybackService reads, exactly as written.
        if (mCurrentService == null) {
            Intent intent = new Intent(mContext, PlaybackService.class);
            intent.putExtra("listeningText", localizedNotificationString);
            intent.putExtra("Messenger", new Messenger(mPlaybackServiceMessageHandler));
            intent.putExtra("notificationFactory", mCurrentNotificationBuilder);
            intent.putExtra("channelTitle", mCurrentAudioChannel.getTitle());

            // An explicit password takes precedence over the channel's stored passphrase.
            if (password != null) {
                intent.putExtra("channelKey", password);
            } else {
                intent.putExtra("channelKey", mCurrentAudioChannel.getPassphrase());
            }

            intent.putExtra("ImageUrl", mCurrentAudioChannel.getImageUrl());
            intent.putExtra("ColorString", mCurrentAudioChannel.getBackgroundColor());
            intent.putExtra("channelAudioType", shouldPlayInStereo);
            intent.putExtra("useLoudspeaker", useLoudspeaker);
            intent.putExtra("demoMoeEnabled", mInDemoMode);
            intent.putExtra("sha1Encryption", mSha1Encryption);
            // The channel's IP address is what is passed under "demoFile".
            intent.putExtra("demoFile", mCurrentAudioChannel.getIpAddress());
            intent.putExtra("TokenSolicitation", mCurrentStreamToken);

            //Bind this service in the application context
            mContext.getApplicationContext().bindService(intent,mConnection,  Context.BIND_AUTO_CREATE) ;
        } else {
            mCurrentService.setTokenSolicitation(mCurrentStreamToken);
            mCurrentService.setChanneltitle(mCurrentAudioChannel.getTitle());
            if (password != null) {
                mCurrentService.setChannelKey(password);
            } else {
                mCurrentService.setChannelKey(mCurrentAudioChannel.getPassphrase());
            }
            mCurrentService.setCurrentChannelImageURl(mCurrentAudioChannel.getImageUrl());
            mCurrentService.setmInStereo(shouldPlayInStereo);
            mCurrentService.setmServiceIsOnDemoMode(mInDemoMode);
            mCurrentService.setCurrentDemoFile(mCurrentAudioChannel.getIpAddress());
            mCurrentService.startPlayback(localizedNotificationString);
        }

        // Playing is broadcast as soon as playback is requested, even before a bind has completed.
        sendPlaybackStatusChange(Boolean.TRUE);
    }

    /**
     * Routine to handle http errors for webservice operations
     * @param serviceException object containing information to handle the error and notify the UI
     * @param audioChannel Object containing status, uri to stream from, and title
     * @param audioEverywhereResponseHandler Callback used to notify the UI that this process is completed, either successfully or not
     */
    protected void handleHttpErrorForPlaybackOperation(ServiceException serviceException, AudioChannel audioChannel, AudioEverywhereResponseHandler audioEverywhereResponseHandler) {
        // A 401 leaves the current channel as it was. Any other code marks it ISSUE, stores it
        // back in the map and clears it together with its notification text.
        if (mCurrentAudioChannel != null && serviceException.getCode() != HttpURLConnection.HTTP_UNAUTHORIZED) {
            mCurrentAudioChannel.setState(AudioChannel.ChannelStatus.ISSUE);
            mCurrentAudioChannelMap.put(mCurrentAudioChannel.generateUniqueId(), mCurrentAudioChannel);
            mCurrentAudioChannel = null;
            mCurrentNotificationString = null;
        }
        // The UI is told only when a target channel was given, and then the response handler must
        // be non-null. A stop-only call gets no failure callback from here.
        if (audioChannel != null) {
            AudioEverywhereException exception;
            AudioEverywhereException.ExceptionReason exceptionType;
            // Lack of a network takes priority over the exception type. Otherwise an
            // HttpServerException maps to UNKNOW_CAUSE and any other ServiceException maps to
            // HTTP_SERVICE_NOT_AVAILABLE.
            if (!NetworkHelper.isConnected(mContext, mUseEthernetforConnection)) {
                exceptionType = AudioEverywhereException.ExceptionReason.NETWORK_NOT_CONNECTED;
            } else if (serviceException instanceof HttpServerException) {
                exceptionType = AudioEverywhereException.ExceptionReason.UNKNOW_CAUSE;
            }
            else {
                exceptionType = AudioEverywhereException.ExceptionReason.HTTP_SERVICE_NOT_AVAILABLE;
            }

            exception = new AudioEverywhereException(exceptionType);
            audioEverywhereResponseHandler.onFailure(exception);
        }
    }

    /**
     * Check if the app has a configured IP to get the scan response from
     * @return True if an Exxtractor IP is configured, otherwise false
     */
    protected boolean isExxtractorIpPresent() {
        // An empty address counts as not configured.
        return mCurrentExxtractorIp != null && !mCurrentExxtractorIp.isEmpty();
    }

    /**
     * Starts the streaming of an AudioChannel coming from one Exxtractor in the network
     * @param audioChannel Object containing status, uri to stream from, and title
     * @param localizedNotificationString Text to display in the notification while streaming
     * @param shouldPlayInStereo Flag to indicate whether the upcoming streaming will be done in stereo
     * @param audioEverywhereResponseHandler Callback used to notify the UI that this process is completed, either successfully or not
     * @param useLoudspeaker Flag that indicates if the service should try to use loudspeaker to stream the audio
     */
    protected void startNewStream(AudioChannel audioChannel, String localizedNotificationString, boolean shouldPlayInStereo, AudioEverywhereResponseHandler audioEverywhereResponseHandler, boolean useLoudspeaker) {
        mIsPlaying = true;
        if (audioChannel != null) {
            requestChannelPlayback(audioChannel, localizedNotificationString, shouldPlayInStereo, audioEverywhereResponseHandler, useLoudspeaker);
        } else {
            // The stop-only path ends here and clears mIsBusy. If polling is running and the
            // service is updating channels, only that flag is reset; otherwise polling is started.
            // mIsPlaying has already been set to true above on this path as well.
            mIsBusy = false;
            if (mPollingService != null) {
                if (mPollingService.isRunning() && mCurrentService.isUpdatingChannels()) {
                    mCurrentService.setUpdatingChannels(false);
                } else {
                    mPollingService.start();
                }
            }
        }
    }

    public String getUrlEndpoint(String endpoint_host){
        String protocol = "https://";
        String endpoint_port = "";

        if (!mUsingHttps ) {
            protocol = "http://";
            endpoint_port = ":8000";
        }
        return protocol + endpoint_host + endpoint_port;
    }

    /**
     * Routine to stop streaming an channel to the connecting device from an Exxtractor
     * @param audioChannel Object containing status, uri to stream from, and title
     * @param localizedNotificationString Text to display in the notification while streaming
     * @param shouldPlayInStereo Flag to indicate whether the upcoming streaming will be done in stereo
     * @param audioEverywhereResponseHandler Callback used to notify the UI that this process is completed, either successfully or not
     * @param useLoudspeaker Flag that indicates if the service should try to use loudspeaker to stream the audio
     */
    public void stopStreamingWithChannel(AudioChannel audioChannel, String localizedNotificationString, boolean shouldPlayInStereo, AudioEverywhereResponseHandler audioEverywhereResponseHandler, boolean useLoudspeaker) {
        // A stop request is sent only if the current channel is PLAYING or has available
        // languages. Otherwise the flow goes straight to starting the new channel, or to finishing
        // the stop-only path.
        if (mCurrentAudioChannel != null && (mCurrentAudioChannel.getState() == AudioChannel.ChannelStatus.PLAYING || (mCurrentAudioChannel.getAvailableLanguages() != null && !mCurrentAudioChannel.getAvailableLanguages().isEmpty()))) {
            // Adds the milliseconds since mStartDate to the running total; for example, mStartDate
            // 1000 and a stop at 4000 add 3000.
            mTotalPlaybackTime = mTotalPlaybackTime + new Date().getTime() - mStartDate;
            // The stop goes to the current channel's address and API version, not to those of the
            // channel being switched to.
            PlaybackWebService playbackWebService = (PlaybackWebService)mServiceFactory.buildWebService(getUrlEndpoint(mCurrentAudioChannel.getIpAddress()), ExxtractorWebServiceFactory.ExxtractorWebServiceType.PLAYBACK, mCurrentAudioChannel.getCurrentApiVersion());

            WebServiceResponseHandler<Response> webServiceResponseHandler = new WebServiceResponseHandler<Response>() {
                @Override
                public void handleSuccessfulResponse(Response response) {
                    // On success while switching, the old channel goes back to READY and the new
                    // one becomes current before startNewStream. The caller's onSuccess then comes
                    // from requestChannelPlayback. On a stop-only call the channel becomes STOPPED
                    // and onSuccess is called here.
                    cleanPlaybackStatus();
                    Log.i(LOG_TAG, "Stream for channel has stopped");
                    if (audioChannel != null) {
                        mCurrentAudioChannel.setState(AudioChannel.ChannelStatus.READY);
                        mCurrentAudioChannelMap.put(mCurrentAudioChannel.generateUniqueId(), mCurrentAudioChannel);
                        mCurrentAudioChannel = audioChannel;
                        mCurrentNotificationString = localizedNotificationString;

                    } else if (mCurrentAudioChannel != null) {
                        mCurrentAudioChannel.setState(AudioChannel.ChannelStatus.STOPPED);
                        mCurrentAudioChannelMap.put(mCurrentAudioChannel.generateUniqueId(), mCurrentAudioChannel);

                        if (audioEverywhereResponseHandler != null) {
                            audioEverywhereResponseHandler.onSuccess();
                        }
                    }

                    startNewStream(audioChannel, localizedNotificationString, shouldPlayInStereo, audioEverywhereResponseHandler, useLoudspeaker);
                }

                @Override
                public void handleFailureResponse(ServiceException serviceException) {
                    // On failure the old channel is marked ISSUE and cleared, so the first block
                    // of handleHttpErrorForPlaybackOperation has nothing left to change. The
                    // failure is still reported when a target channel was given, and the start of
                    // that channel is still attempted.
                    Log.i(LOG_TAG, "Stream for channel has stopped");
                    if (mCurrentAudioChannel != null) {
                        mCurrentAudioChannel.setState(AudioChannel.ChannelStatus.ISSUE);
                        mCurrentAudioChannelMap.put(mCurrentAudioChannel.generateUniqueId(), mCurrentAudioChannel);
                        mCurrentAudioChannel = null;
                        mCurrentNotificationString = null;
                    }

                    handleHttpErrorForPlaybackOperation(serviceException, audioChannel, audioEverywhereResponseHandler);
                    cleanPlaybackStatus();
                    startNewStream(audioChannel, localizedNotificationString, shouldPlayInStereo, audioEverywhereResponseHandler, useLoudspeaker);
                }
            };

            // Demo mode sends nothing and runs the success path synchronously with a null
            // response.
            if(mInDemoMode) {
                webServiceResponseHandler.handleSuccessfulResponse(null);
            } else {
                AudioStreamInformation audioStreamInformation = new AudioStreamInformation();
                audioStreamInformation.setIpAddress(NetworkHelper.ipAddress);
                audioStreamInformation.setUdpPort(Constants.UDP_PORT);
                // The stop request always names channel "0" and the same UDP port that the start
                // request uses.
                audioStreamInformation.setChannelNumber("0");
                // The token from the last start is sent once and then cleared, so a later stop
                // never repeats it.
                audioStreamInformation.setToken(mCurrentStreamToken);
                mCurrentStreamToken = "";
                audioStreamInformation.setCurrentDeviceInformation(mDeviceInformation);
                PlaybackRequest request = new PlaybackRequest();
                request.setAudioStream(audioStreamInformation);

                // Over https the stop carries a request body; over http only the device id is
                // sent. In both cases mDeviceInformation must already be set.
                if (mUsingHttps) {
                    playbackWebService.stopChannelPlayback(mDeviceInformation.getmDeviceId(), request, webServiceResponseHandler);
                } else {
                    playbackWebService.stopChannelPlaybackv2(mDeviceInformation.getmDeviceId(), webServiceResponseHandler);
                }
            }

        } else {
            startNewStream(audioChannel, localizedNotificationString, shouldPlayInStereo, audioEverywhereResponseHandler, useLoudspeaker);
        }
    }

    //---------------------------------------------Private Methods------------------------------------------------//


    /**
     * Makes the request to change current channel
     * @param audioChannel Object containing status, uri to stream from, and title
     * @param localizedNotificationString Text to display in the notification while streaming
     * @param shouldPlayInStereo Flag to indicate whether the upcoming streaming will be done in stereo
     * @param audioEverywhereResponseHandler Callback used to notify the UI that this process is completed, either successfully or not
     * @param useLoudspeaker Flag that indicates if the service should try to use loudspeaker to stream the audio
     */
    private void requestChannelPlayback(final AudioChannel audioChannel, final String localizedNotificationString, final boolean shouldPlayInStereo, final AudioEverywhereResponseHandler audioEverywhereResponseHandler, final boolean useLoudspeaker) {

        if (audioChannel != null) {
            mRequestedChannels = 1;
            // The previously current channel goes back to READY in the map before the new one
            // takes its place.
            if (mCurrentAudioChannel != null) {
                mCurrentAudioChannel.setState(AudioChannel.ChannelStatus.READY);
                mCurrentAudioChannelMap.put(mCurrentAudioChannel.generateUniqueId(), mCurrentAudioChannel);
            }
            mCurrentAudioChannel = audioChannel;
            mCurrentNotificationString = localizedNotificationString;
            mRequestedChannels++;
            PlaybackWebService webService = (PlaybackWebService)mServiceFactory.buildWebService(getUrlEndpoint(audioChannel.getIpAddress()), ExxtractorWebServiceFactory.ExxtractorWebServiceType.PLAYBACK, audioChannel.getCurrentApiVersion());
            AudioStreamInformation audioStreamInformation = new AudioStreamInformation();
            audioStreamInformation.setChannelNumber(audioChannel.getChannelNumber());
            audioStreamInformation.setIpAddress(NetworkHelper.ipAddress);
            audioStreamInformation.setUdpPort(Constants.UDP_PORT);

            audioStreamInformation.setToken(Base64.encodeToString(audioStreamInformation.getIpAddress().getBytes(), Base64.NO_WRAP));

            // The passphrase is attached only when it is non-empty. The same test at the call
            // below selects the private-channel endpoint.
            if (audioChannel.getPassphrase() != null && !audioChannel.getPassphrase().isEmpty()) {
                audioStreamInformation.setPassphrase(audioChannel.getPassphrase());
            }

            audioStreamInformation.setCurrentDeviceInformation(mDeviceInformation);
            PlaybackRequest request = new PlaybackRequest();
            request.setAudioStream(audioStreamInformation);

            WebServiceResponseHandler<Response> playbackResponseHandler = new WebServiceResponseHandler<Response>() {
                @Override
                public void handleSuccessfulResponse(Response response) {
                    // Reads the whole body and keeps audioStream.token for the next stop request.
                    // Any failure is only logged and playback still starts with the previous
                    // token. This includes a missing field, bad JSON, or the null response passed
                    // in demo mode, which throws on getBody().
                    try {

                        BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody().in(), StandardCharsets.UTF_8));

                        StringBuilder out = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            out.append(line);
                        }
                        JSONObject json = new JSONObject(out.toString());
                        JSONObject audioStream = json.getJSONObject("audioStream");
                        mCurrentStreamToken = audioStream.getString("token");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.i(LOG_TAG, "Audio Streaming started for chnnel number " + audioChannel.getChannelNumber() + " from exxtractor IP " + audioChannel.getIpAddress());
                    // Order matters: the channel is marked PLAYING and stored, playback starts,
                    // the caller is notified, and only then are mIsBusy cleared and polling
                    // restarted. The response handler must be non-null here.
                    mCurrentAudioChannel.setState(AudioChannel.ChannelStatus.PLAYING);
                    mCurrentAudioChannelMap.put(mCurrentAudioChannel.generateUniqueId(), mCurrentAudioChannel);
                    // Passing the channel's own passphrase means startStreamingPlayback takes its
                    // explicit-password branch with the same value.
                    startStreamingPlayback(localizedNotificationString, shouldPlayInStereo, audioChannel.getPassphrase(), useLoudspeaker);
                    mIsPlaying = Boolean.TRUE;
                    audioEverywhereResponseHandler.onSuccess();
                    mIsBusy = Boolean.FALSE;
                    if (mPollingService != null) {
                        mPollingService.start();
                    }
                }

                @Override
                public void handleFailureResponse(ServiceException webException) {
                    Log.e(LOG_TAG, "Channel " + audioChannel.getChannelNumber() + "from exxtractor " + audioChannel.getIpAddress() + " can't be streamed", webException);
                    handleHttpErrorForPlaybackOperation(webException, audioChannel, audioEverywhereResponseHandler);
                    // A failed start also clears mIsBusy and restarts polling. The failure itself
                    // is reported by handleHttpErrorForPlaybackOperation, because audioChannel is
                    // non-null here.
                    mIsBusy = Boolean.FALSE;

                    if (mPollingService != null) {
                        mPollingService.start();
                    }
                }
            };

            if(!mInDemoMode) {
                if (audioChannel.getPassphrase() != null && !audioChannel.getPassphrase().isEmpty())
                    webService.startPrivateChannelPlayback(request, playbackResponseHandler);
                else
                    webService.startChannelPlayback(request, playbackResponseHandler);
            } else {
                // Demo mode skips the request and runs the success path synchronously with a null
                // response.
                playbackResponseHandler.handleSuccessfulResponse(null);
            }
        }
    }

    // Stores the new state and broadcasts it locally under the playbackStateChange action.
    private void sendPlaybackStatusChange(boolean status) {
        mIsPlaying = status;
        Intent data = new Intent("com.lanvanor.audioeverywhere.playbackStateChange");
        data.putExtra("com.lanvanor.audioeverywhere.newPlaybackValue", mIsPlaying);
        mMessagingHelper.sendMessageLocally(data);
    }

    //---------------------------------------------Inner Classes------------------------------------------------//

    /**
     * Class that gets notified when a call interrupts the music of the Service so that the streaming can stop to resume after the call finishes
     *
     */
    private class PhoneStateManager extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // When the call ends, playback resumes only if it was playing when the call began.
            // This dereferences mCurrentService, so a bound service is required.
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (playWhenCallingFinish && mCurrentAudioChannel != null) {
                    startStreamOfChannel(mCurrentAudioChannel, mCurrentNotificationString, mCurrentService.isInStereo(), new AudioEverywhereResponseHandler() {
                        @Override
                        public void onSuccess() {
                            // The channel list is refreshed whether the resume succeeds or fails.
                            Intent data = new Intent("com.lanvanor.audioeverywhere.channelListUpdated");
                            mMessagingHelper.sendMessageLocally(data);
                        }

                        @Override
                        public void onSuccess(Object argument) {

                        }

                        @Override
                        public void onFailure(AudioEverywhereException e) {
                            Intent data = new Intent("com.lanvanor.audioeverywhere.channelListUpdated");
                            mMessagingHelper.sendMessageLocally(data);
                        }
                    }, mCurrentService.ismUseLoudspeaker());
                }
                playWhenCallingFinish = false;
            }
            else if ((state == TelephonyManager.CALL_STATE_OFFHOOK || state == TelephonyManager.CALL_STATE_RINGING) && mCurrentAudioChannel != null) {
                // Whether the channel was playing is recorded before stopping, because stopStream
                // changes its state to STOPPED; answering (off-hook after ringing) keeps what ringing
                // recorded, and the call's end clears it. If stopStream declines, for example while
                // busy, neither callback runs.
                playWhenCallingFinish |= mCurrentAudioChannel.getState() == AudioChannel.ChannelStatus.PLAYING;
                stopStream(new AudioEverywhereResponseHandler(){

                    @Override
                    public void onSuccess() {
                        // Success and failure send the same local broadcast, so the UI is informed
                        // either way. Receivers must use this action string exactly as spelled.
                        Intent data = new Intent("com.lanvanor.adioeverywhere.playbackInterrputed");
                        mMessagingHelper.sendMessageLocally(data);
                    }

                    @Override
                    public void onSuccess(Object argument) {

                    }

                    @Override
                    public void onFailure(AudioEverywhereException e) {
                        Intent data = new Intent("com.lanvanor.adioeverywhere.playbackInterrputed");
                        mMessagingHelper.sendMessageLocally(data);
                    }
                });
            }
        }
    }
}
