package com.lanvanor.audioeverywheresdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation;
import com.lanvanor.audioeverywheresdk.business.services.BeaconsService;
import com.lanvanor.audioeverywheresdk.helper.logic.EncryptionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import java.security.SecureRandom;
import java.util.List;

import javax.inject.Inject;

/**
 * Class that acts as the front-end to comunicate with a extractor.
 * It acts as a manager of all the process needed to perform actions like requesting partner file, and save operator changes
 */
public abstract class ExxConnection {

    /**
     * Integer that defines how long the magic phrase is
     */
    public static final int MAGIC_LENGTH = 10;

    /**
     * Current state of the manager
     */
    protected StateChangeInformation.ManagerState mCurrentManagerState;

    /**
     * Current location of the listener inside the theather
     */
    protected Location mLocation;

    /**
     * Profile for the current theatre
     */
    protected Profile mProfile;

    /**
     * Current manager of the channels
     */
    protected ExxChannelManager mCurrentChannelManager;

    /**
     * Current service bound by this connection
     */
    protected BeaconsService mCurrentService;

    /**
     * Conection of the activity with the service
     */
    protected ServiceConnection mConnection;

    /**
     * Object used to perform message work for the SDK
     */
    @Inject
    protected MessagingHelper mMessagingHelper;

    /**
     * Object used to validate which features are enabled in the extractor
     */
    protected FeaturesHelper mCurrentFeatureHelper;

    /**
     * Context of the application using this SDK
     */
    protected Context mContext;

    /**
     * Determines if the network handler has already been called
     */
    protected boolean mNetworkHandlerAlreadyCalled;

    /**
     * Determines if the scan was trigered by the ethernet
     */
    protected boolean mScanOverEthernet;

    /**
     * Determines if the ethernet connection was detected while making a scan
     */
    protected boolean mEthernetConnectionDetected;

    /**
     * Determines if the wifi connection was detected while making the scan
     */
    protected boolean mWifiConnectionDetected;

    /**
     * Determines if a demo mode transition is in progress
     */
    protected boolean demoModeTransition;

    /**
     * Determines if a headset is connected
     */
    protected boolean headsetConnected;

    /**
     * Currently extractor version for the connected extractor
     */
    protected String mCurrentExxtractorVersion;

    /**
     * IP address for the currently connected extractor as a string
     */
    protected String mCurrentExxtractorAddress;

    /**
     * Identifier of the theatre in String format
     */
    protected String mPartnerId;

    /**
     * List of connected servers
     */
    protected List<String> mConnectedServers;

    /**
     * Total number of extractors seen during the scan process
     */
    protected int mExxtractorsSeen;

    /**
     * Total number of channels seen during the scan process
     */
    protected int mSeenChannels;

    /**
     * Number of channels currently being requested from the extractor
     */
    protected int mRequestedChannels;

    /**
     * Time that the stream has being playing since the extractor stated the conection to the listener.
     */
    protected int mTotalPlaybackTime;

    /**
     * Returns the stored flag only. Nothing in this class sets it, so subclasses must keep it
     * current during a scan.
     */
    public boolean isScanOverEthernet(){
        return mScanOverEthernet;
    }

    /**
     * This registers any BroadcastReceiver to receive intents which escape the application. In order to
     * recieve the entent a filter must be set in the call
     * @param toRegister An instance of a BroadcastReceiver
     */
    public void registerBroadcastReceiver(BroadcastReceiver toRegister)
    {
        // Registration goes through the injected helper, so this must not be called before
        // injection has filled mMessagingHelper. Otherwise it throws NullPointerException.
        mMessagingHelper.registerNotificationReceiver(toRegister);
    }

    public void registerRemoteControlReceiver(BroadcastReceiver remoteControlBroadcastReceiver){
        // Remote control receivers go through a separate helper call from the notification
        // receivers above. Unregistering one of them with unregisterBroadcastReceiver goes only
        // through the notification path.
        mMessagingHelper.registeRemotecontrolReceiver(remoteControlBroadcastReceiver);
    }

    /**
     * Method to unregister broadcase receivers which have been previously set
     * @param toUnregister Instance of BroadcastReceiver to be unregister
     */
    public void unregisterBroadcastReceiver(BroadcastReceiver toUnregister)
    {
        mMessagingHelper.unregisterNotificationReceiver(toUnregister);
    }

    /**
     * Retrieves a instance to the active object which represents the current channel
     * @return The channel being currently displayed
     */
    public AudioChannel getCurrentAudioChannel(){
        // Requires mCurrentChannelManager to be set. Unlike setNotificationBuilder, there is no
        // null check here.
        return this.mCurrentChannelManager.getCurrentAudioChannel();
    }

    /**
     * This method sets the builder for all future notifications that may be display
     * in the upper status bar of the phone
     *
     * @param notificationBuilder
     */
    public void setNotificationBuilder(NotificationBuilder notificationBuilder){
        // A builder passed before a channel manager exists is dropped, not kept for later. Call
        // this again once the manager is in place.
        if (mCurrentChannelManager != null) {
            mCurrentChannelManager.setNotificationBuilder(notificationBuilder);
        }
    }

    /**
     * Retrieves the value for the bluetooth state for the current connection
     */
    public abstract boolean getIsBluetoothConnected();

    public abstract void setIsBluetoothConnected(boolean isBluetoothConnected);

    public boolean isDemoTransition() {
        return demoModeTransition;
    }

    public abstract boolean isScanningServiceCleaning();

    public abstract boolean isPrivateChannelsEnabled(AudioEverywhereResponseHandler handler);

    public abstract boolean isDuplexEnabled();

    /**
     * Validates if the offers functionality is enabled for the current context
     * @return True if available, False otherwise
     */
    public boolean areOffersAvailable(){
        // The feature helper is only read while connected, so it may be null in any other state.
        // Outside a connection the answer is always false. Boolean.FALSE is unboxed to a plain
        // false.
        return this.isConnected()? mCurrentFeatureHelper.areOffersEnabled() : Boolean.FALSE;
    }

    /**
     * Validates if the File functionality is enabled for the current context
     * @return True if available, False otherwise
     */
    public boolean areFilesEnabled(){
        // Same rule as areOffersAvailable: false whenever not connected, without touching the
        // feature helper.
        return this.isConnected()? mCurrentFeatureHelper.areFilesEnabled() : Boolean.FALSE;
    }

    public boolean isLocationEnabled(){
        return this.isConnected()? mCurrentFeatureHelper.isLocationEnabled() : Boolean.FALSE;
    }

    /**
     * Verifies if all features are enabled
     * @return  True if the features are enables, False otherwise
     */
    public boolean areAllFeaturesEnabled(){
        return this.isConnected()? mCurrentFeatureHelper.areAllFeaturesEnabled() : Boolean.FALSE;
    }

    /**
     * Validates if the partner information functionality is enabled for the current context
     * @return True if available, False otherwise
     */
    public boolean isPartnerInformationAvailable(){
        return this.isConnected()? mCurrentFeatureHelper.arePartnerInformationEnabled() : Boolean.FALSE;
    }

    public void stopPlaybackWithoutService(){
        // Requires the channel manager. There is no null check before the call.
        mCurrentChannelManager.stopPlaybackWithoutService();
    }

    /**
     * Returns the current location of the listener
     */
    public Location getLocation()
    {
        return mLocation;
    }

    /**
     * Publics method that allows the library to obtain the current profile
     */
    public Profile getProfile(){
        return this.mProfile;
    }

    /**
     * Returns the list of connected servers
     */
    public List<String> getConnectedServers()
    {
        // Returns the stored list itself, not a copy, so changes made by the caller are seen by
        // this connection. It may be null if a subclass never sets it.
        return mConnectedServers;
    }

    /**
     * Set the profile for a extractor
     * @param profile Profile to be inserted
     */
    public void setProfile(Profile profile){
        // Stores the given reference as is. Null is accepted and later returned by getProfile.
        this.mProfile = profile;
    }

    public abstract List<AudioChannel> getChannelList();

    public abstract List<AudioChannel> getFilteredChannels();

    public abstract void setFilteredChannels(List<AudioChannel> filteredChannels);

    /**
     * Method that performs the scanning of the sever in order to found available
     * extractors
     */
    public abstract void scanNetworkForExxtractors(int scanTimeout, AudioEverywhereResponseHandler responseHandler);

    /**
     * Stops the scan service
     */
    public abstract void pauseScan();

    public abstract boolean validateIpAddress(String ipAddr);

    public abstract String getHashAlgorithm();

    public abstract void setHashAlgorithm(String hashAlgorithm);

    public abstract boolean getUsingHttps();

    public abstract void setUsingHttps(boolean buseHttps);

    //Container Methods

    /**
     * Attempts to perform a authentication through the extractor
     * @param password password in plain text to be issued for the admin authentication
     * @param responseHandler instance of AudioEverywhereHandler
     */
    public abstract void adminLogin(String password, AudioEverywhereResponseHandler responseHandler);

    /**
     * Attempts to perform a authentication through the extractor
     * @param username username in plain text to be issued for the admin authentication
     * @param password password in plain text to be issued for tthe admin authentication
     * @param responseHandler instance of AudioEverywhereHandler
     */
    public abstract void operatorModeLogin(String username, String password, AudioEverywhereResponseHandler responseHandler);

    /**
     * Function that will attempt a login for a user
     */
    public abstract void loginUser(VenueServerAuthenticator authenticator, AudioEverywhereResponseHandler responseHandler);

    /**
     * Function that will attempt a login for a Operator Mode profile
     */
    public abstract void loginOperator(VenueServerAuthenticator authenticator, AudioEverywhereResponseHandler responseHandler);

    /**
     * Function that allows the end user to close the current user
     */
    public abstract void logoutCurrentSession(AudioEverywhereResponseHandler responseHandler);

    /**
     * Logs out the current user
     * @param responseHandler
     */
    public abstract void logoutCurrentUser(AudioEverywhereResponseHandler responseHandler);

    /**
     * Perform a setting of privacy settings for a given list of channels
     * @param channels
     * @param responseHandler
     */
    public abstract void setChannelsPrivacy(List<AudioChannel> channels, AudioEverywhereResponseHandler responseHandler);

    /**
     * Public method meant to allow the user to enable Admin mode for the current connected extractor
     * @param isAdminModeEnabled Boolean that represents the current status of the user
     */
    public abstract void setIsAdminModeEnabled(boolean isAdminModeEnabled);

    /**
     * Verifies if the user currently has enabled the admin mode for the current extractor
     * @return true if the the admin mode is enables
     */
    public abstract boolean getIsAdminModeEnabled();

    //Privacy Stuff

    /**
     * Public method that will allow the user to update the current channel to the value passed in
     * @param channelToChangePrivacy
     * @param newPrivacySetting
     */
    public abstract void updatePrivacyChannel(AudioChannel channelToChangePrivacy, boolean newPrivacySetting);

    /**
     * Public method which allows the user to push the value for all the channels
     * @param channelsToChangePrivacy list of channels where all their values are going to be changed to the privacy
     * @param newPrivacySetting New privacy setting for all the channels
     */
    public abstract void updatePrivacyAllChannels(List<AudioChannel> channelsToChangePrivacy, boolean newPrivacySetting);

    public abstract BeaconsService getBeaconService();

    //Shared methods

    /**
     * Method to allow the developer of the library to start stream for in exxtractor channel
     * @param channel
     * @param handler
     */
    public abstract void startStreamOfChannel(AudioChannel channel, String stringForNotification, boolean inStereo, AudioEverywhereResponseHandler handler, boolean useLoudspeaker);

    public abstract void stopStream(AudioEverywhereResponseHandler handler);

    public abstract void startSyncingChannelWithExxtractor(int deviceType);

    /**
     * This method is publicly used in the library to perform the polling of all the channels
     * of the currently connected extractor
     */
    public abstract void refreshCurrentChanelCollection();

    /**
     * Public method which allows the developer to remove the references for this
     * manager so it can be garbage collected
     */
    public abstract void destroyManager();

    public abstract void restartPlayback(boolean shouldPlayInStereo, String channelPassword, boolean useLoudspeaker);

    public abstract List<CustomButton> getCustomButtons();

    public abstract boolean isCurrentExxtractorVersionGreaterOrEqualThan(String version);

    public abstract void requestPdfDocuments(AudioEverywhereResponseHandler handler);

    public abstract void requestOffers(int deviceType, AudioEverywhereResponseHandler handler);

    public abstract void updateExtractrLocation(final int deviceType, AudioEverywhereResponseHandler responseHandler);

    public abstract void updateExtractorProfile(AudioEverywhereResponseHandler responseHandler);
    // Operator Mode
    public abstract boolean mOperatorModeEnabled();
    public abstract boolean mOperatorModeEnvironment();

    public abstract boolean mDirtyListeners();

    public abstract void mSaveOperatorChanges(final AudioEverywhereResponseHandler handler);
    public abstract void resetCurrentAudioChannel();

    public abstract void getListenerProfileMenu(AudioEverywhereResponseHandler responseHandler);

    public abstract void changingAppMode();

    public abstract void connectToServer(String serverAddress, int scanTimeout, AudioEverywhereResponseHandler responseHandler);

    public abstract void disconnect();

    public abstract void disconnect(StateChangeInformation.ChangeReason reason);

    public abstract void saveLastConnectedServer(String serverAddress);

    public abstract String loadLastConnectedServer();

    /**
     * Removes the last connected server that was saved
     */
    public void clearLastConnectedServer(){
        // Null is the value used to mean "nothing saved", so every saveLastConnectedServer
        // implementation must accept a null address.
        saveLastConnectedServer(null);
    }

    public abstract int getPacketsOnQueue();
    public abstract long getJitter();
    public abstract long getPAStatus();

    public int getCurrentChannelIndex(){
        // Requires the channel manager. A missing manager throws NullPointerException here.
        return mCurrentChannelManager.getCurrentChannelIndex();
    }

    /**
     * Returns the version of the currently connected extractor
     */
    public String getCurrentExxtractorVersion()
    {
        return mCurrentExxtractorVersion;
    }


    /**
     * Returns the number of extractors seen during the scan
     */
    public int getExxtractorsSeen()
    {
        return mExxtractorsSeen;
    }

    /**
     * Returns the number of channels seen during the scan
     */
    public int getSeenChannels(){
        return mSeenChannels;
    }

    /**
     * Retreives the total number of requested channels for a given exxtractor
     */
    public int getRequestedChannels(){
        return mRequestedChannels;
    }

    /**
     * Returns the playback time that has passed since playback on the extractor started
     */
    public int getTotalPlaybackTime(){
     return mTotalPlaybackTime;
   }

    public void setDemoTransition(boolean demoMode){
        // Only stores the flag. No state change or broadcast follows from it.
        this.demoModeTransition=demoMode;
    }

    public abstract boolean isDemoModeEnabled();

    /**
     * Returns the address of the currently connected extractor
     */
    public String getCurrentExxtractorAddress()
    {
        return mCurrentExxtractorAddress;
    }

    public void setPartnerId(String mPartnerId) {
        // The field is assigned before the manager is updated. With no channel manager, the id is
        // still stored here, but the next line throws NullPointerException.
        this.mPartnerId = mPartnerId;
        mCurrentChannelManager.setPartnerId(mPartnerId);
    }


    /**
     * Initializes the telephony manager with the given context
     */
    public abstract void initializeTelephonyManager(Context context);

    /**
     * This method updates all the strings in the notification and the remote control
     * @param messageToDisplay The string which is going to be displayed in the view
     */
    public void updateNotificationAndRemoteControlText(String messageToDisplay){
        // Requires the channel manager. The text goes to both the notification and the remote
        // control in one call.
        mCurrentChannelManager.setControllerAndNotificationText(messageToDisplay);
    }

    /**
     * Moves the manager out of its scanning or polling state after an interrupted scan
     */
    protected void setNewState(){
        // Only the two active states step back: discovery falls to idle, and polling falls to
        // plain connected. Any other state is sent again unchanged, still with InterruptedScan as
        // the reason. Listeners therefore get a broadcast even when the state did not move.
        StateChangeInformation.ManagerState newState;
        switch (mCurrentManagerState){
            case CurrentlyOnDiscovery:
                newState = StateChangeInformation.ManagerState.CurrentlyIdle;
                break;
            case CurrentlyConnectedAndPolling:
                newState = StateChangeInformation.ManagerState.CurrentlyConnected;
                break;
            default:
                newState = mCurrentManagerState;
                break;
        }
        sendServiceStatusChange(newState,
                StateChangeInformation.ChangeReason.InterruptedScan);
    }
    /**
     * Records a state change and tells the application about it. The steps are ordered: clean
     * playback, capture old and new state, update the field, unbind if idle, then broadcast.
     */
    protected void sendServiceStatusChange(StateChangeInformation.ManagerState newManagerState, StateChangeInformation.ChangeReason aChangeReason)
    {
        // These four reasons end playback, so its status is cleared first. This path needs
        // mCurrentChannelManager to be set. Every other reason leaves playback untouched.
        if(aChangeReason == StateChangeInformation.ChangeReason.ServiceNotAvailable ||
                aChangeReason == StateChangeInformation.ChangeReason.UnreachableLan ||
                aChangeReason == StateChangeInformation.ChangeReason.DisconnectedByUser ||
                aChangeReason == StateChangeInformation.ChangeReason.UnknowError){
            mCurrentChannelManager.cleanPlaybackStatus();
        }

        // The event must be built before the field is overwritten. Otherwise its old and new
        // states would both hold the new value.
        final StateChangeInformation info = new StateChangeInformation(
                this.mCurrentManagerState,
                newManagerState,
                aChangeReason);
        this.mCurrentManagerState = newManagerState;

        // Receivers in the application match on these exact action and extra key strings. Changing
        // either string silently stops every listener from getting state changes.
        Intent intentToSend = new Intent("com.lanvanor.audioeverywhere.serviceStateChanged");
        intentToSend.putExtra("com.lanvanor.audioeverywhere.stateChangeInformation", info);

        // The service is unbound only on a move to idle, and only when both a context and a
        // service are held. Other transitions keep the binding.
        if (mContext != null && info.getNewState() == StateChangeInformation.ManagerState.CurrentlyIdle && mCurrentService != null) {
            try {
                // Context.unbindService throws when the connection is not bound. Any such failure
                // is logged and ignored, so the broadcast below is still sent.
                mContext.unbindService(mConnection);
            }catch (Exception e){
                Log.i(EncryptionHelper.LOG_TAG,"Unable to unbind service");
            }
        }

        // Sending notification to the broadcast receiver in the application.
        mMessagingHelper.sendMessageLocally(intentToSend);
    }

    public boolean isConnected()
    {
        // Polling counts as connected. Every other state, including discovery, does not. The
        // feature checks above rely on this.
        return (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyConnected) ||
                (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling);
    }

    /**
     * Method to verify if the current client is connected to a extractor in the network
     * @return Verifies if the current object is connected to a extractor. True is the object is connected, false otherwise
     */
    protected boolean checkIfClientIsConnected(){
        return this.isConnected();
    }

    /**
     * Method that creates a random string to be used as the magic key for a extractor
     * @return Random string which represents a automatically generated magic key
     */
    protected String generateRandomMagicForInstallation(){

        // 97 and 122 are the character codes of lowercase 'a' and 'z', so every generated
        // character is a lowercase letter.
        int leftLimit = 97; // letter 'a'
        int rightLimit = 122; // letter 'z'
        // Capacity matches MAGIC_LENGTH, so the builder never grows. The result is always 10
        // characters.
        StringBuilder buffer = new StringBuilder(MAGIC_LENGTH);
        // A new SecureRandom is created on every call. Nothing is shared between calls.
        SecureRandom random = new SecureRandom();

        for (int i = 0; i < MAGIC_LENGTH; i++) {
            // nextFloat() is in [0, 1) and the cast truncates toward zero. Worked example: 0.5
            // gives 97 + (int)(0.5 * 26) = 97 + 13 = 110, the letter 'n'.
            int randomLimitedInt = leftLimit + (int)
                    (random.nextFloat() * (rightLimit - leftLimit + 1));
            buffer.append((char) randomLimitedInt);
        }

        return buffer.toString();
    }
}
