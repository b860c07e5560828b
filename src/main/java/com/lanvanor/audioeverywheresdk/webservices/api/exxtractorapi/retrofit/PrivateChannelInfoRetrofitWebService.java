/*
 * Reads and writes exxtractor private-channel settings through the v3 privateChannels endpoints.
 * Reading blocks and turns the returned list into a map keyed by each channel's generated unique
 * id. Writing is asynchronous and reports to the handler wrapped in an APIRetrofitCallback.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.PrivateChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;

/**
 * Implementation of private channel WebService
 */
public class PrivateChannelInfoRetrofitWebService implements PrivateChannelInfoWebService {

    private PrivateChannelInfoRetrofitAPI mApi;

    /**
     * Constructor
     * @param api implemented Api version implementing "get" and "set" channels privacy
     */
    public PrivateChannelInfoRetrofitWebService(PrivateChannelInfoRetrofitAPI api,
                                                FeaturesHelper.ExxtractorApiVersion apiVersion) {
        mApi = api;
    }

    @Override
    public void setChannelsPrivacy(List<AudioChannel> channels,
                                   final WebServiceResponseHandler responseHandler)
            throws RuntimeException {

        // Sends the channel list as the PUT body and returns at once; the outcome reaches
        // responseHandler through the callback.
        mApi.setChannelsPrivacy("exxKey", channels,
                new APIRetrofitCallback<>(responseHandler, HttpServerException.class,
                        HttpClientException.class));
    }

    @Override
    public Map<String, AudioChannel> getChannelMap(boolean isAdminModeEnabled) throws RetrofitError {

        // LinkedHashMap keeps the server's order of channels, so iterating the map follows the
        // order of the list.
        Map<String, AudioChannel> channelMap = new LinkedHashMap<>();
        // Runs on the calling thread; a failed request throws RetrofitError out of this method
        // before any map is built.
        List<AudioChannel> channels = mApi.getChannelList(isAdminModeEnabled);

        for (AudioChannel channel : channels) {
            // Channels that generate the same id overwrite each other, and the later channel wins
            // but keeps the first one's position. For example, ids A, B, A give a map ordered A,
            // B, where A holds the third channel.
            channelMap.put(channel.generateUniqueId(), channel);
        }

        return channelMap;
    }
}
