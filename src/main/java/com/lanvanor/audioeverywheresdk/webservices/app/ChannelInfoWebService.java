package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import java.util.List;
import java.util.Map;

import retrofit.client.Response;

/**
 * Web service that grabs the channel information from the exxtractor.
 */
public interface ChannelInfoWebService extends WebService {
    /**
     * Builds a map containing the channel ids
     * as keys, and their channels as values.
     *
     * @return the map with the channel information
     */
    Map<String, AudioChannel> getChannelMap() throws RuntimeException;

    /**
     * Gets the extra information of a channel
     *
     * @return the list of custom buttons
     * @throws RuntimeException
     */
    List<CustomButton> getExtraChannelInfo(int deviceType) throws RuntimeException;

    /**
     * Asynchronous counterpart of getExtraChannelInfo. It takes the same device type but hands the
     * list of custom buttons to the handler instead of returning it. The throws clause names an
     * unchecked exception, so the compiler does not make callers catch it.
     */
    void getOffers(int deviceType, WebServiceResponseHandler<List<CustomButton>> handler) throws RuntimeException;

    /**
     * sets the local channels information
     *
     * @param userToken         the user token
     * @param audioChannelInfos the audio channel infos
     */
    void setLocalChannels(final String userToken,
                          final List<AudioChannel> audioChannelInfos,
                          final WebServiceResponseHandler<Response> handler);

    /**
     * gets the local channels information
     *
     * @param userToken the user token
     * @param handler   receives the list of audio channels
     */
    void getLocalChannels(final String userToken,
                          final WebServiceResponseHandler<List<AudioChannel>> handler);
}
