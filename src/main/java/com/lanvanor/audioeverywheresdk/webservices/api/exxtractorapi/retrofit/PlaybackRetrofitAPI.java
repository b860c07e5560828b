package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Implementation of mix of legacy and v2 playback retrofit interface
 */
public interface PlaybackRetrofitAPI {

    /**
     * Stops playing of an exxtractor channel (legacy API)
     * @param session The session
     * @param callback onSuccess returns nothing
     * @throws retrofit.RetrofitError
     */
    @DELETE("/api/myapp/channels")
    public void stopChannelPlaybackLegacy(@Query("session") String session,
                                          Callback<Response> callback) throws RetrofitError;

    /**
     * Stops playing of an exxtractor channel (legacy API)
     * @param session The session
     * @return response status
     * @throws retrofit.RetrofitError
     */
    @DELETE("/api/myapp/channels")
    public Response stopChannelPlaybackLegacy(@Query("session") String session) throws
            RetrofitError;

    /**
     * Starts playing of an exxtractor channel (legacy API)
     * @param session The session
     * @param request The request of type PlaybackRequest
     * @param callback Callback to be notified about success or failure
     */
    @POST("/api/myapp/channels")
    public void startChannelPlaybackLegacy(@Query("session") String session,
                                     @Body PlaybackRequest request, Callback<Response> callback) throws RetrofitError;

    /**
     * Stops sending of a channel to a given deviceId
     * @param deviceId The identifier of the cell phone/tablet that is connected to a exxtractor
     * @param callback Callback to be notified about success or failure
     * @throws retrofit.RetrofitError
     */
    @DELETE("/exxtractor/api/v2/stream")
    public void stopChannelPlaybackv2(@Query("deviceId") String deviceId, Callback<Response> callback) throws RetrofitError;

    /**
     * Stops sending of a channel to a given deviceId
     * @param deviceId The identifier of the cell phone/tablet that is connected to a exxtractor
     * @return response status
     * @throws retrofit.RetrofitError
     */
    @DELETE("/exxtractor/api/v2/stream")
    public Response stopChannelPlaybackv2(@Query("deviceId") String deviceId) throws RetrofitError;


    /***********************************************************************************************
     * Start exxtractor's channel
     **********************************************************************************************/
    /**
     * Starts streaming of the provided channel
     * @param request The request of type PlaybackRequest
     * @param callback Callback to be notified about success or failure
     * @throws retrofit.RetrofitError
     */
    @POST("/exxtractor/api/v2/stream")
    public void startChannelPlayback(@Body PlaybackRequest request, Callback<Response> callback) throws RetrofitError;

    /**
     * Starts streaming of the provided private channel
     * @param request The request of type PlaybackRequest
     * @param callback Callback to be notified about success or failure
     * @throws retrofit.RetrofitError
     */
    @POST("/exxtractor/api/v3/privateStream")
    public void startPrivateChannelPlayback(@Body PlaybackRequest request, Callback<Response> callback) throws RetrofitError;

    /**
     * Stops streaming a channel for the given deviceId
     * @param deviceId The identification of the client to be stopped streaming from the exxtractor.
     * @param request object that contains necessary informations about the client to be stopped streaming from the exxtractor.
     * @param callback Callback to be notified about success or failure
     * @throws retrofit.RetrofitError
     */
    @POST("/exxtractor/api/v2/stream")
    public void stopChannelPlayback(@Query("deviceId") String deviceId, @Body PlaybackRequest request, Callback<Response> callback) throws RetrofitError;

    /**
     * Stops streaming a channel for the given deviceId
     * @param deviceId The identification of the client to be stopped streaming from the exxtractor.
     * @param request object that contains necessary informations about the client to be stopped streaming from the exxtractor.
     * @throws retrofit.RetrofitError
     */
    @POST("/exxtractor/api/v2/stream")
    public Response stopChannelPlayback(@Query("deviceId") String deviceId, @Body PlaybackRequest request) throws
            RetrofitError;
}
