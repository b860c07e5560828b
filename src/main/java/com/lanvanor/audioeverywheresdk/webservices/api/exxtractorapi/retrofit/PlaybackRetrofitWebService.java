/*
 * Routes start and stop playback calls either to the legacy session-based channel endpoints or to
 * the device-based stream endpoints, choosing by the API version fixed at construction. For
 * version 1, the session query is filled from NetworkHelper.ipAddress. For version 2 and the
 * partner-information variant, the deviceId and request go to the stream endpoints. Asynchronous
 * variants wrap the handler in an APIRetrofitCallback, while blocking variants return the Retrofit
 * Response directly and surface failures as RetrofitError. Private channel playback uses one
 * endpoint whatever the version.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 *  Implementation of mix of legacy and v2 playback retrofit WebService
 */
public class PlaybackRetrofitWebService extends PlaybackWebService {

    private PlaybackRetrofitAPI mApi;
    /**
     * Final, so the routing chosen in the constructor holds for the object's lifetime; a null
     * value would make each switch throw a NullPointerException.
     */
    private final FeaturesHelper.ExxtractorApiVersion mApiVersion;

    /**
     * Constructor
     * @param api implemented Api version implementing all allowed versions
     */
    public PlaybackRetrofitWebService(PlaybackRetrofitAPI api, FeaturesHelper.ExxtractorApiVersion apiVersion) {
        mApi = api;
        mApiVersion = apiVersion;
    }

    @Override
    public void stopChannelPlayback(String deviceId, PlaybackRequest request, final WebServiceResponseHandler<Response> caller) throws RetrofitError {
        // A version not named in the cases matches nothing, so no request is sent and the handler
        // is never called.
        switch (mApiVersion) {
            case EXXTRACTOR_API_VERSION_1:
                // The legacy stop uses the device IP address as the session and sends neither the
                // deviceId nor the request body.
                mApi.stopChannelPlaybackLegacy(NetworkHelper.ipAddress,
                        new APIRetrofitCallback<Response>(caller, HttpServerException.class, HttpClientException.class));
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                mApi.stopChannelPlayback(deviceId, request,
                        new APIRetrofitCallback<Response>(caller, HttpServerException.class, HttpClientException.class));
                break;
        }
    }

    @Override
    public Response stopChannelPlayback(String deviceId, PlaybackRequest request) throws RetrofitError {
        // Starts as null, so a version outside the listed cases returns null instead of a
        // response.
        Response response = null;
        switch (mApiVersion) {
            case EXXTRACTOR_API_VERSION_1:
                response = mApi.stopChannelPlaybackLegacy(NetworkHelper.ipAddress);
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                // Runs on the calling thread; an HTTP or network failure is thrown as
                // RetrofitError rather than returned.
                response = mApi.stopChannelPlayback(deviceId, request);
                break;
        }
        return response;
    }

    @Override
    public void startChannelPlayback(PlaybackRequest request, final WebServiceResponseHandler<Response> caller) throws RetrofitError {
        switch (mApiVersion) {
            case EXXTRACTOR_API_VERSION_1:
                // The legacy start posts the same request body but adds the IP address as the
                // session query.
                mApi.startChannelPlaybackLegacy(NetworkHelper.ipAddress, request,
                        new APIRetrofitCallback<Response>(caller, HttpServerException.class, HttpClientException.class));
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                mApi.startChannelPlayback(request,
                        new APIRetrofitCallback<Response>(caller, HttpServerException.class, HttpClientException.class));
                break;
        }
    }

    @Override
    public void startPrivateChannelPlayback(PlaybackRequest request, final WebServiceResponseHandler<Response> caller) throws RetrofitError {
        // No version switch: the v3 private stream endpoint is used regardless of mApiVersion.
        mApi.startPrivateChannelPlayback(request, new APIRetrofitCallback<Response>(caller, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void stopChannelPlaybackv2(String deviceId, final WebServiceResponseHandler<Response> caller) throws RetrofitError {
        switch (mApiVersion) {
            case EXXTRACTOR_API_VERSION_1:
                mApi.stopChannelPlaybackLegacy(NetworkHelper.ipAddress,
                        new APIRetrofitCallback<Response>(caller, HttpServerException.class, HttpClientException.class));
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                // Unlike stopChannelPlayback, which POSTs a body to the stream path, this sends a
                // DELETE to the same path carrying only the deviceId.
                mApi.stopChannelPlaybackv2(deviceId,
                        new APIRetrofitCallback<Response>(caller, HttpServerException.class, HttpClientException.class));
                break;
        }
    }

    @Override
    public Response stopChannelPlaybackv2(String deviceId) throws RetrofitError {
        Response response = null;
        switch (mApiVersion) {
            case EXXTRACTOR_API_VERSION_1:
                // Version 1 falls back to the same legacy DELETE as stopChannelPlayback, so both
                // stop variants behave identically there.
                response = mApi.stopChannelPlaybackLegacy(NetworkHelper.ipAddress);
                break;
            case EXXTRACTOR_API_VERSION_2:
            case EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION:
                response = mApi.stopChannelPlaybackv2(deviceId);
                break;
        }
        return response;
    }
}
