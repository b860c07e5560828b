/*
 * Chooses between the old and new channel endpoints according to the API version fixed at
 * construction, then returns data in the shape the ChannelInfoWebService interface expects.
 * getChannelMap and getExtraChannelInfo block the caller until the response arrives and may throw
 * RetrofitError. The offers and local-channel methods are asynchronous and report only through
 * their handlers.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.CustomButtonChannelInfo;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChannelInfoRetrofitWebService implements ChannelInfoWebService
{
    private ChannelInfoRetrofitAPI mApi;
    /**
     * Set once; it decides which endpoint the two blocking methods call.
     */
    private final FeaturesHelper.ExxtractorApiVersion mApiVersion;

    public ChannelInfoRetrofitWebService(ChannelInfoRetrofitAPI api,
                                         FeaturesHelper.ExxtractorApiVersion apiVersion)
    {
        this.mApi = api;
        this.mApiVersion = apiVersion;
    }


    @Override
    public Map<String, AudioChannel> getChannelMap() throws RetrofitError
    {
        // LinkedHashMap keeps channels in the order the server listed them.
        Map<String, AudioChannel> result = new LinkedHashMap<>();

        List<AudioChannel> channelList = new ArrayList<>();
        // A version with no case here hits default and leaves the empty list, giving an empty map;
        // a null version throws NullPointerException at the switch.
        switch (mApiVersion)
        {
            case EXXTRACTOR_API_VERSION_1:
                // Version 1 passes NetworkHelper.ipAddress as the session query value and unwraps
                // the channel list from the returned info object.
                channelList = this.mApi.getChannelInfo(NetworkHelper.ipAddress).getAudioChannels();
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                channelList = this.mApi.getChannelList();
                break;
            default:
                break;
        }

        for (AudioChannel channel : channelList)
        {
            // Keys come from each channel's generateUniqueId. If two channels produce the same id,
            // the later one replaces the earlier value but keeps the first one's position.
            result.put(channel.generateUniqueId(),
                    channel);
        }

        return result;
    }

    @Override
    public List<CustomButton> getExtraChannelInfo(int deviceType) throws RetrofitError
    {
        List<CustomButton> result = new ArrayList<>();

        switch (mApiVersion)
        {
            case EXXTRACTOR_API_VERSION_1:
                // The old extras endpoint ignores deviceType and is keyed by
                // NetworkHelper.ipAddress; the button list is unwrapped from the returned info
                // object.
                CustomButtonChannelInfo info = this.mApi.getExtraChannelInfo(NetworkHelper.ipAddress);
                result = info.getCustomButtonList();
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                result = this.mApi.getExtraChannelInfo(deviceType);
                break;
            // Other versions return the empty list created at the start.
            default:
                break;
        }
        return result;
    }

    /**
     * Unlike the two methods above, this is asynchronous for every API version; deviceType is sent
     * as the device query parameter and the list arrives through callback.
     */
    @Override
    public void getOffers(int deviceType,
                          WebServiceResponseHandler<List<CustomButton>> callback)
            throws RuntimeException
    {
       this.mApi.getOffers(
               deviceType,
               new APIRetrofitCallback<>(
                       callback,
                       HttpServerException.class,
                       HttpClientException.class));
    }

    @Override
    public void setLocalChannels(String userToken,
                                 List<AudioChannel> channelList,
                                 WebServiceResponseHandler<Response> callback)
    {
        this.mApi.setLocalChannels(
                userToken,
                channelList,
                new APIRetrofitCallback<>(
                        callback,
                        HttpServerException.class,
                        HttpClientException.class));
    }

    @Override
    public void getLocalChannels(String userToken,
                                 WebServiceResponseHandler<List<AudioChannel>> callback)
    {
        this.mApi.getLocalChannels(userToken,
                new APIRetrofitCallback<>(
                        callback,
                        HttpServerException.class,
                        HttpClientException.class));
    }
}
