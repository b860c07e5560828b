/*
 * Adapts ServerActionsWebService to the Retrofit interface in mApi. Each method forwards its
 * arguments to the matching mApi call and wraps the caller's handler in an APIRetrofitCallback,
 * together with the HttpServerException and HttpClientException classes. The Retrofit call returns
 * at once, and the outcome reaches the handler later through that callback.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.LogFile;
import com.lanvanor.audioeverywheresdk.business.model.ServerInfo;
import com.lanvanor.audioeverywheresdk.business.model.ServerState;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.client.Response;

/**
 * Implementation of server actions retrofit WebService
 */
public class ServerActionsRetrofitWebService implements ServerActionsWebService {

    /**
     * Set by the constructor; every method dereferences it, so it must not be null.
     */
    ServerActionsRetrofitApi mApi;

    /**
     * Constructor
     * @param api Implemented api
     */
    public ServerActionsRetrofitWebService(ServerActionsRetrofitApi api) {
        mApi = api;
    }

    /**
     * token is that of the logged in user; state is posted as the request body.
     */
    @Override
    public void rebootExxtractor(String token, ServerState state, WebServiceResponseHandler handler) {
        // The reboot goes through updateServerState with the state as the body. The callback is
        // typed to the raw Response, so no model is parsed from the reply.
        mApi.updateServerState(token, state,
                new APIRetrofitCallback<Response>(handler, HttpServerException.class, HttpClientException.class));
    }

    /**
     * token is that of the logged in user.
     */
    @Override
    public void getLogsFromExxtractor(final String token, final WebServiceResponseHandler<LogFile> handler) {
        mApi.getExxtractorLogs(token,
                new APIRetrofitCallback<LogFile>(handler, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void getServerInfo(final WebServiceResponseHandler<ServerInfo> handler) {
        // The one call in this class that sends no token.
        mApi.getServerInfo(new APIRetrofitCallback<ServerInfo>(handler, HttpServerException.class, HttpClientException.class));
    }
}
