package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import retrofit.client.Response;

/**
 * Web service that controls the playback on the exxtractor.
 */
public abstract class PlaybackWebService implements WebService {
    protected PlaybackWebService() {
    }

    /**
     * starts the playback.
     */
    public abstract void startChannelPlayback(final PlaybackRequest playbackRequest,
                                              final WebServiceResponseHandler<Response> handler) throws RuntimeException;


    /**
     * Uses the same request and handler as startChannelPlayback, for private channels.
     */
    public abstract void startPrivateChannelPlayback(final PlaybackRequest playbackRequest,
                                                     final WebServiceResponseHandler<Response> handler) throws RuntimeException;


    /**
     * stops the playback.
     */
    public abstract void stopChannelPlayback(final String deviceId,
                                             final PlaybackRequest playbackRequest,
                                             final WebServiceResponseHandler<Response> handler) throws RuntimeException;


    /**
     * The v2 stop variants take only the device id and no PlaybackRequest. This one reports
     * through the handler, while the overloads below block and return the Response directly.
     */
    public abstract void stopChannelPlaybackv2(final String deviceId, final WebServiceResponseHandler<Response> handler);



    /**
     * stops whatever is playing in a unit
     */
    public abstract Response stopChannelPlayback(final String deviceId,
                                                 final PlaybackRequest playbackRequest) throws RuntimeException;

    /**
     * stops whatever is playing in a unit
     */
    public abstract Response stopChannelPlaybackv2(final String deviceId) throws RuntimeException;

}
