/*
 * Keeps an exxtractor's channel list up to date by polling it, and relays start and stop requests
 * coming from the bound PlaybackService. The constructor injects the messaging helper and web
 * service factory, binds through a ServiceConnection that stores the service in mCurrentService,
 * and installs the Handler that reacts to START_STREAMING and STOP_STREAMING.
 * startChannelScanningFromExxtractorAddress must run first: it builds the channel web services and
 * starts the PollingService, whose every poll calls queryChannels and, without a profile,
 * queryExtraChannels. Each query replaces mCurrentAudioChannelMap and mCurrentAudioChannel, which
 * are shared with the base class, then sends a stop request to each server address not yet
 * prepared.
 */
package com.lanvanor.audioeverywheresdk;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.AudioStreamInformation;
import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAudioOptions;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSources;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService;
import com.lanvanor.audioeverywheresdk.helper.constants.Constants;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.PollingService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PrivateChannelInfoRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChannelManager extends ExxChannelManager {

    private final String LOG_TAG = "ChannelManager";
    /**
     * Passed to PollingService only when it is first created, so lowering it to 5000 for a profile
     * has no effect on a service that already exists.
     */
    private int POLLING_SERVICE_MAX_INTERVAL = 30000;

    /**
     * Grows by the size of the current map after every successful poll, so it sums entries across
     * polls rather than counting distinct channels; nothing here resets it.
     */
    private int mSeenChannels;

    AudioManager mAudioManager;

    /**
     * Stamped on every channel built from a profile.
     */
    private static final int API_VERSION_V3= 3;

    private ChannelInfoRetrofitWebService mChannelInfoWebService;
    private PrivateChannelInfoRetrofitWebService mPrivateChannelInfoWebService;

    /**
     * Package-private, so instances are created from inside this package. Injection has to happen
     * here because the Handler and polling code read mMessagingHelper and mServiceFactory.
     */
    ChannelManager(boolean scanOverEthernet){
        mInDemoMode = false;
        mUseEthernetforConnection = scanOverEthernet;
        ExxtractorConnection.getComponent().inject(this);
        mNeighborsPreparedForStreaming = new HashMap<>();
        // Milliseconds since the epoch at construction time.
        mStartDate = new Date().getTime();
        mConnection = new ServiceConnection() {

            public void onServiceConnected(ComponentName className, IBinder service) {
                // The cast holds only for a binder handed back by PlaybackService in this process;
                // the Handler below reads the stored reference.
                mCurrentService = ((PlaybackService.LocalBinder) service).getService();
            }

            public void onServiceDisconnected(ComponentName arg0) {
                // Cleared on disconnect, so the STOP_STREAMING branch skips stopping once the
                // service is gone.
                mCurrentService = null;
            }
        };
        setupMessageReceiver();
    }

    /**
     * Switching mode drops the channel map and current channel and stops and discards the polling
     * service, so the next startChannelScanningFromExxtractorAddress call creates a fresh one;
     * getCurrentChannelList returns an empty list until then.
     */
    public void setInDemoMode(boolean inDemoMode){
        mInDemoMode = inDemoMode;

        mCurrentAudioChannelMap = null;
        mCurrentAudioChannel = null;
        if(mPollingService != null) mPollingService.stop();
        mPollingService = null;
    }

    /**
     * Returns a new list on each call, so callers may change it freely; order follows the map,
     * which is title order for profile-built maps, and an empty list comes back before any poll
     * has filled the map.
     */
    public List<AudioChannel> getCurrentChannelList() {
        if(mCurrentAudioChannelMap != null)
            return new ArrayList<>(mCurrentAudioChannelMap.values());
        return new ArrayList<>();
    }

    public void setupMessageReceiver() {
        // A Handler built without a Looper uses the Looper of the thread running the constructor,
        // so messages are handled on that thread and the constructor needs a thread that has one.
        mPlaybackServiceMessageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The command travels in arg1, not in what.
                int argument = msg.arg1;
                switch (argument) {
                    case Constants.START_STREAMING:
                        // Starts the current channel with the stereo and loudspeaker settings held
                        // by the bound service; success and failure both broadcast LIST_UPDATED so
                        // listeners refresh either way.
                        startStreamOfChannel(mCurrentAudioChannel, mCurrentNotificationString, 
                                mCurrentService.isInStereo(), new AudioEverywhereResponseHandler() {
                                    @Override
                                    public void onSuccess() {
                                        Intent toSend = new Intent(AudioEverywhereMessages.LIST_UPDATED);
                                        mMessagingHelper.sendMessageLocally(toSend);
                                    }

                                    @Override
                                    public void onSuccess(Object list) {
                                    }

                                    @Override
                                    public void onFailure(AudioEverywhereException exception) {
                                        Intent toSend = new Intent(AudioEverywhereMessages.LIST_UPDATED);
                                        mMessagingHelper.sendMessageLocally(toSend);
                                    }
                                }, mCurrentService.ismUseLoudspeaker());
                        break;
                    case Constants.STOP_STREAMING:
                        // Stops when a service is bound: the service marks itself stopped right
                        // after sending arg1=2, and stopStream checks the channel state and busy
                        // flag. A failed stop is reported as PLAYBACK_INTERRUPTED, not LIST_UPDATED.
                        if (mCurrentService != null) {
                            stopStream(new AudioEverywhereResponseHandler() {
                                @Override
                                public void onSuccess() {
                                    // Sends through LocalBroadcastManager directly, using the
                                    // application context, rather than through mMessagingHelper.
                                    LocalBroadcastManager.getInstance(mContext.getApplicationContext())
                                            .sendBroadcast(new Intent(AudioEverywhereMessages.LIST_UPDATED));
                                }

                                @Override
                                public void onSuccess(Object list) {
                                }

                                @Override
                                public void onFailure(AudioEverywhereException exception) {
                                    Intent toSend = new Intent(AudioEverywhereMessages.PLAYBACK_INTERRUPTED);
                                    mMessagingHelper.sendMessageLocally(toSend);
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Both channel web services are rebuilt on every call from the given address and API version.
     * The polling service is created only once: later calls restart it if stopped, swap in the new
     * handler and device type and force an immediate poll, but pollInBackground keeps the
     * isPrivateChannelsEnabled value captured by the call that created it.
     */
    @Override
    public void startChannelScanningFromExxtractorAddress(String exxtractorIpAddress,
                                                          final AudioEverywhereResponseHandler responseHandler,
                                                          FeaturesHelper.ExxtractorApiVersion exxtractorApiVersion,
                                                          final int deviceType,
                                                          final boolean isPrivateChannelsEnabled) {
        mCurrentExxtractorIp = exxtractorIpAddress;
        mChannelInfoWebService = (ChannelInfoRetrofitWebService) mServiceFactory.buildWebService(getUrlEndpoint(mCurrentExxtractorIp),
                ExxtractorWebServiceFactory.ExxtractorWebServiceType.CHANNEL_INFO, exxtractorApiVersion);

        mPrivateChannelInfoWebService = (PrivateChannelInfoRetrofitWebService) mServiceFactory.buildWebService(getUrlEndpoint(mCurrentExxtractorIp),
                ExxtractorWebServiceFactory.ExxtractorWebServiceType.PRIVATE_CHANNELS, exxtractorApiVersion);

        if(mProfile != null) POLLING_SERVICE_MAX_INTERVAL = 5000;

        if(mPollingService == null){
            mPollingService = new PollingService(mContext, POLLING_SERVICE_MAX_INTERVAL) {
                @Override
                public void pollInBackground() {
                    // Admin mode is read afresh on each poll, unlike the captured private-channel
                    // flag.
                    requestChannelCollectionToExxtractor(isPrivateChannelsEnabled, getIsAdminModeEnabled());
                }
            };
            mPollingService.setResponseHandler(responseHandler);
            mPollingService.setCurrentDeviceType(deviceType);
            mPollingService.start();
        } else{
            if(!mPollingService.isRunning())
                mPollingService.start();
            // The handler is replaced before forcePolling so the forced poll reports to the new
            // caller.
            mPollingService.setResponseHandler(responseHandler);
            mPollingService.forcePolling();
            mPollingService.setCurrentDeviceType(deviceType);
        }
    }

    /**
     * Does nothing without an exxtractor address or polling service. On success it schedules the
     * next poll and calls onSuccess() with no data, since the results live in the shared map read
     * by getCurrentChannelList; any exception goes to onFailure instead, and the next poll is not
     * scheduled here.
     */
    private void requestChannelCollectionToExxtractor(boolean isPrivateChannelsEnabled, boolean isAdminModeEnabled){
        if(isExxtractorIpPresent()) {
            if (mPollingService != null) {
                try {
                    Log.i(LOG_TAG, "Audio Channels will be requested");
                    queryChannels(isPrivateChannelsEnabled, isAdminModeEnabled);
                    Log.i(LOG_TAG, "Audio Channels were requested");
                    if(mProfile == null) {
                        Log.i(LOG_TAG, "Extra Channels will be requested");
                        queryExtraChannels();
                    }
                    Log.i(LOG_TAG, "Extra Channels were requested");
                    if(mCurrentAudioChannelMap != null) mSeenChannels += mCurrentAudioChannelMap.size();
                    if(mPollingService != null) mPollingService.scheduleNextPoll();
                    if (mPollingService.getResponseHandler() != null) {
                        mPollingService.getResponseHandler().onSuccess();
                    }
                } catch (Exception exception) {
                    Log.e(LOG_TAG, "Exception while mapping channel request: ", exception);

                    if (mPollingService != null && mPollingService.getResponseHandler() != null) {
                        AudioEverywhereException ex;
                        // For example, a lookup failure whose message holds the text Unable to
                        // resolve host maps to REMOTE_CONNECTION_ATTEMPT with no cause attached;
                        // every other exception becomes UNKNOW_CAUSE wrapping the original.
                        if (exception != null && exception.getMessage() != null
                                && exception.getMessage().contains("Unable to resolve host")) {
                            ex = new AudioEverywhereException(
                                    AudioEverywhereException.ExceptionReason.REMOTE_CONNECTION_ATTEMPT);
                        } else {
                            ex = new AudioEverywhereException(exception,
                                    AudioEverywhereException.ExceptionReason.UNKNOW_CAUSE);
                        }
                        mPollingService.getResponseHandler().onFailure(ex);
                    }
                }
            }
        }
    }

    /**
     * Skipped while mIsBusy is set. The result replaces mCustomButtonList even when it is null,
     * and the device type comes from the polling service, so mPollingService must exist.
     */
    private void queryExtraChannels(){
        if(!mIsBusy && isExxtractorIpPresent()) {
            Log.i(LOG_TAG, "Requesting special channels from client exxtractor");
            mCustomButtonList = mChannelInfoWebService.getExtraChannelInfo(mPollingService.getCurrentDeviceType());
            if(mCustomButtonList != null) Log.d(LOG_TAG, "Queried extra audioChannels from " + mCurrentExxtractorIp + ": "
                    + mCustomButtonList.size());
        }
    }

    /**
     * Skipped while mIsBusy is set. The source is chosen in order: the profile if one is loaded,
     * then the private-channel service, then the public one.
     */
    private void queryChannels(boolean isPrivateChannelsEnabled, boolean isAdminModeEnabled) throws Exception {
        if(isExxtractorIpPresent() && !mIsBusy) {
                Map<String,AudioChannel> audioChannelMap = null;
            if(mProfile != null){
                audioChannelMap = updateCurrentChannelListUsingProfile();
            }else if (isPrivateChannelsEnabled) {
                audioChannelMap = mPrivateChannelInfoWebService.getChannelMap(isAdminModeEnabled);
            } else {
                audioChannelMap = mChannelInfoWebService.getChannelMap();
            }

            if(audioChannelMap != null){
                Log.d(LOG_TAG, "Queried audioChannels from " + mCurrentExxtractorIp + ": " + audioChannelMap.size());



                AudioChannel channelToChange = null;
                String keyToChange = null;

                if(mCurrentAudioChannelMap != null) {
                    // Background colours from the previous map are copied onto entries with the
                    // same key, so colours survive a refresh; keys found only in the old map are
                    // dropped.
                    for (String key : mCurrentAudioChannelMap.keySet()) {
                        AudioChannel currentChanel = audioChannelMap.get(key);
                        if(currentChanel != null) currentChanel.setBackgroundColor(mCurrentAudioChannelMap.get(key).getBackgroundColor());
                    }
                }
                mCurrentAudioChannelMap = audioChannelMap;



                // The key is read before cleanPlaybackStatus runs. If the current channel's id is
                // still in the new map, the fresh object takes over whatever state the old one had
                // and becomes current; if the id is missing, mCurrentAudioChannel ends up null.
                if(mCurrentAudioChannel != null)
                    keyToChange = mCurrentAudioChannel.generateUniqueId();
                if(mCurrentAudioChannel != null && !mCurrentAudioChannelMap.containsKey(
                        mCurrentAudioChannel.generateUniqueId()))
                    cleanPlaybackStatus();
                if(keyToChange != null)
                    channelToChange = mCurrentAudioChannelMap.get(keyToChange);
                if(channelToChange != null)
                    channelToChange.setState(mCurrentAudioChannel.getState());
                mCurrentAudioChannel = channelToChange;
            }
            // Runs even when the query returned null, using whatever map is current, if any.
            if(mCurrentAudioChannelMap != null) prepareNeighborExxtractorsForStreaming();
        }
    }

    /**
     * Builds one AudioChannel per profile audio option, using the profile's audio language or ENG
     * when none is set. A channel-type source with that language sets the default language, the
     * server address from the infrastructure lookup and the channel number; otherwise the first
     * channel-type source is used, and an option with no channel-type source is left out of the
     * map.
     */
    private Map<String, AudioChannel> updateCurrentChannelListUsingProfile() {

        String audioLanguage = mProfile.getmGeneralSettings().getmAudioLanguage();
        if(audioLanguage == null)
            audioLanguage = "ENG";

        Map<String, AudioChannel> newListOfChannels = new HashMap<>();
        for(int i = 0; i < mProfile.getmAudioOptions().length; i++){
            ProfileAudioOptions currentProfileChannel =  mProfile.getmAudioOptions()[i];
            AudioChannel currentNewChannel = new AudioChannel();
            currentNewChannel.setmLeIdAudioOpt(currentProfileChannel.getmLeid());
            currentNewChannel.setIsHidden(currentProfileChannel.getmHidden());

            currentNewChannel.setPassphrase(currentProfileChannel.getmPassphrase());


            try {
                if(currentNewChannel.getPassphrase() != null && !currentNewChannel.getPassphrase().equals(""))
                    currentNewChannel.setIsPrivate(false);
                else
                    currentNewChannel.setIsPrivate(true);
            }
            catch (Exception ex){
                Log.i("Unable to process", ex.getMessage().toString());
                currentNewChannel.setIsPrivate(true);
            }



            currentNewChannel.setTitle(currentProfileChannel.getmName());
            currentNewChannel.setApiVersion(API_VERSION_V3);

            if (currentProfileChannel.getmAudioMobileApp() != null) {
                currentNewChannel.setDescription(currentProfileChannel.getmAudioMobileApp().getmDescription());
                currentNewChannel.setImageUrl(currentProfileChannel.getmAudioMobileApp().getmImageUr());
                currentNewChannel.setPlayingImageUrl(currentProfileChannel.getmAudioMobileApp().getmLargeImageUrl());

                currentNewChannel.setIsAvailable(currentProfileChannel.getmAudioMobileApp().getmIsAvailable());
                currentNewChannel.setBackgroundColor(currentProfileChannel.getmAudioMobileApp().getmBackgroundColor());
            }
            currentNewChannel.setAvailableLanguages(new ArrayList<String>());
            for(int j = 0; j < currentProfileChannel.getmSources().length; j++){
                ProfileSources currentSource = currentProfileChannel.getmSources()[j];
                // Every source tag is listed as an available language, whatever the source type.
                currentNewChannel.getAvailableLanguages().add(currentSource.getmTag());


                if(currentSource.getmType().equals("channel") && audioLanguage.equals(currentSource.getmTag())){
                    currentNewChannel.setTag("");
                    currentNewChannel.setCurrentDefaultLanguage(currentSource.getmTag());
                    currentNewChannel.setIpAddress(mProfile.getmInfrastructure().getServerIpById(
                            currentSource.getmResource().getmSerialNumber()));
                    currentNewChannel.setChannelNumber(Integer.toString(currentSource
                                    .getmResource().getmResourceId()));
                        newListOfChannels.put(currentNewChannel.generateUniqueId(), currentNewChannel);

                    }
            }

            // Fall back to the first channel source when no channel source has the preferred language
            if(currentNewChannel.getCurrentDefaultLanguage() == null){
                for(int j = 0; j < currentProfileChannel.getmSources().length; j++){
                    ProfileSources currentSource = currentProfileChannel.getmSources()[j];

                    if(currentSource.getmType().equals("channel")){
                        currentNewChannel.setTag("");
                        currentNewChannel.setCurrentDefaultLanguage(currentSource.getmTag());
                        currentNewChannel.setIpAddress(mProfile.getmInfrastructure().getServerIpById(
                                currentSource.getmResource().getmSerialNumber()));
                        currentNewChannel.setChannelNumber(Integer.toString(currentSource.getmResource().getmResourceId()));
                        newListOfChannels.put(currentNewChannel.generateUniqueId(), currentNewChannel);
                        // Only the first channel-type source is used in the fallback.
                        break;
                    }
                }
            }
        }


        // Entries are sorted by title with String.compareTo, which is case-sensitive: titles Bar,
        // bar and Lobby come out as Bar, Lobby, bar. The LinkedHashMap keeps that order for
        // getCurrentChannelList.
        Set<Map.Entry<String, AudioChannel>> entries = newListOfChannels.entrySet();
        Comparator<Map.Entry<String, AudioChannel>> valueComparator = new Comparator<Map.Entry<String, AudioChannel>>() {
            @Override
            public int compare(Map.Entry<String, AudioChannel> e1, Map.Entry<String, AudioChannel> e2) {
                String v1 = e1.getValue().getTitle();
                String v2 = e2.getValue().getTitle();
                return v1.compareTo(v2);
            }
        };

        List<Map.Entry<String, AudioChannel>> listOfEntries = new ArrayList<>(entries);
        Collections.sort(listOfEntries, valueComparator);
        LinkedHashMap<String, AudioChannel> sortedByValue = new LinkedHashMap<>(listOfEntries.size());
        for(Map.Entry<String, AudioChannel> entry : listOfEntries){
            sortedByValue.put(entry.getKey(), entry.getValue());
        }


        return sortedByValue;
    }

    /**
     * Sends one stop request per distinct server address so that each is ready to stream to this
     * device. Addresses prepared on the previous poll are skipped, and the local map blocks a
     * second request when several channels share an address: two channels on one server give a
     * single request on the first poll and none on the next.
     */
    private void prepareNeighborExxtractorsForStreaming() {
        Map<String, Boolean> neighboursPreparedForStreaming = new HashMap<>();
        for(AudioChannel channel : mCurrentAudioChannelMap.values()) {
            String ipAddress = channel.getIpAddress();
            if ((mNeighborsPreparedForStreaming != null
                    && mNeighborsPreparedForStreaming.containsKey(ipAddress)
                    && mNeighborsPreparedForStreaming.get(ipAddress))
                    || neighboursPreparedForStreaming.containsKey(ipAddress)) {
                neighboursPreparedForStreaming.put(ipAddress, true);
            } else {
                // A failed request leaves the address out of the new map, so it is tried again on
                // the next poll.
                try {
                    PlaybackWebService playbackWebService = (PlaybackWebService) mServiceFactory
                                    .buildWebService(getUrlEndpoint(ipAddress), ExxtractorWebServiceFactory.ExxtractorWebServiceType.PLAYBACK,
                                            channel.getCurrentApiVersion());
                    AudioStreamInformation audioStream = new AudioStreamInformation();
                    audioStream.setIpAddress(NetworkHelper.ipAddress);
                    audioStream.setUdpPort(Constants.UDP_PORT);
                    audioStream.setChannelNumber("0");
                    audioStream.setCurrentDeviceInformation(mDeviceInformation);
                    PlaybackRequest playback = new PlaybackRequest();
                    playback.setAudioStream(audioStream);
                    // Over HTTPS the request carries this device's address, UDP port and channel
                    // 0; otherwise only the device id is sent.
                    if(getUsingHttps()) playbackWebService
                            .stopChannelPlayback(mDeviceInformation.getmDeviceId(), playback);
                    else playbackWebService.stopChannelPlaybackv2(mDeviceInformation.getmDeviceId());

                    neighboursPreparedForStreaming.put(ipAddress, true);
                } catch (Exception ex) {
                    Log.e(LOG_TAG, "Error while preparing the exxtractor at " + ipAddress);
                }
            }
        }
        // Replacing rather than merging means an address that drops out of the list is prepared
        // again if it comes back.
        mNeighborsPreparedForStreaming = neighboursPreparedForStreaming;
    }
}
