/*
 * Adapts StatWebService to StatRetrofitApi. sendStatInformation posts the Stat as the request body
 * through mApi and hands the outcome to the caller's handler via an APIRetrofitCallback, which
 * also gets the HttpServerException and HttpClientException classes.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.Stat;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.StatWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.client.Response;

/**
 * Implementation of stats retrofit WebService
 */
public class StatRetrofitWebService implements StatWebService {

    StatRetrofitApi mApi;

    /**
     * Constructor
     * @param api Implemented api
     */
    public StatRetrofitWebService(StatRetrofitApi api) {
        mApi = api;
    }

    @Override
    public void sendStatInformation(Stat stat, WebServiceResponseHandler handler) {
        // No token is sent with a statistic, and the reply is kept as a raw Response.
        mApi.sendStatInformation(stat,
                new APIRetrofitCallback<Response>(handler, HttpServerException.class, HttpClientException.class));
    }
}
