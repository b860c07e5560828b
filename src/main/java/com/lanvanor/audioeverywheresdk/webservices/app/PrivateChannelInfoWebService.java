package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import java.util.List;
import java.util.Map;

/**
 * Web service that grabs the channels from the exxtractor and sets their privacy.
 */
public interface PrivateChannelInfoWebService extends WebService {
    /**
     * Same map shape as ChannelInfoWebService.getChannelMap: channel ids as keys, channels as
     * values. The flag controls advanced channels.
     */
    Map<String, AudioChannel> getChannelMap(boolean showAdvancedChannels) throws RuntimeException;

    /**
     * The handler is a raw type, so no typed result is promised.
     */
    void setChannelsPrivacy(final List<AudioChannel> audioChannels, final WebServiceResponseHandler handler) throws RuntimeException;
}
