/*
 * Fetches the identifiers of neighbouring exxtractors as a String array. The token is passed
 * straight through to the neighbors endpoint, and the caller's handler is wrapped in an
 * APIRetrofitCallback that receives the result asynchronously.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.NeighborsWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

/**
 * Implementation of legacy neighbors retrofit WebService
 */
public class NeighborsRetrofitWebService implements NeighborsWebService {

    private static String LOG_TAG = "NeighborsRetrofitWebService";

    /**
     * Set only in the constructor; the single request method goes through this Retrofit proxy.
     */
    NeighborsRetrofitApi mApi;

    /**
     * Constructor
     * @param api Implemented api
     */
    public NeighborsRetrofitWebService(NeighborsRetrofitApi api) {
        mApi = api;
    }

    /**
     * Retrieves neighbors
     * @param caller Caller to be notified about success or failure
     */
    @Override
    public void getNeighborExxtractors(String token, final WebServiceResponseHandler<String[]> caller) {
        // Asynchronous: the method returns before the response arrives, and the caller learns the
        // result only through the handler.
        mApi.getNeighborExxtractors(
                token,
                new APIRetrofitCallback<String[]>(caller, HttpServerException.class, HttpClientException.class));
    }
}
