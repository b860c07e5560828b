/*
 * Adapts ServerConfigWebService to ServerConfigRetrofitApi. Reads and writes of the server
 * configuration go to mApi with the same token and body, and the caller's handler is wrapped in an
 * APIRetrofitCallback that also gets the HttpServerException and HttpClientException classes.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.ServerConfigInfo;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerConfigWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.client.Response;

/**
 * Implementation of server configuration retrofit WebService
 */
public class ServerConfigRetrofitWebService implements ServerConfigWebService {

    ServerConfigRetrofitApi mApi;

    /**
     * Constructor
     * @param api Implemented api
     */
    public ServerConfigRetrofitWebService(ServerConfigRetrofitApi api) {
        mApi = api;
    }

    @Override
    public void setServerConfiguration(final String token, final ServerConfigInfo serverConfig, final WebServiceResponseHandler handler) {
        // The PUT reply is taken as a raw Response, so the handler receives no parsed
        // configuration.
        mApi.setServerConfiguration(token, serverConfig,
                new APIRetrofitCallback<Response>(handler, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void getServerConfiguration(final String token, final WebServiceResponseHandler<ServerConfigInfo> handler) {
        // The GET reply body is parsed into a ServerConfigInfo for the handler.
        mApi.getServerConfiguration(token,
                new APIRetrofitCallback<ServerConfigInfo>(handler, HttpServerException.class, HttpClientException.class));
    }
}
