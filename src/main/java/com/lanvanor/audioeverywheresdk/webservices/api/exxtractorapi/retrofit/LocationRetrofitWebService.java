package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorLocationService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

/**
 * Implementation of legacy location retrofit WebService
 */
public class LocationRetrofitWebService implements ExxtractorLocationService {

    /**
     * Retrofit proxy that performs the request; set once by the constructor and used for every
     * call.
     */
    LocationRetrofitApi mApi;

    /**
     * Constructor
     * @param api Implemented api
     */
    public LocationRetrofitWebService(LocationRetrofitApi api) {
        mApi = api;
    }

    /**
     * Retrieves the exxtractor location
     * @param device Device type
     * @param caller Caller to be notified about success or failure
     */
    @Override
    public void getExxtractorLocation(int device, final WebServiceResponseHandler<Location> caller) {
        // Adapts the caller to Retrofit's Callback and passes the server and client exception
        // types used to report failures.
        APIRetrofitCallback<Location> callback = new APIRetrofitCallback<Location>(caller, HttpServerException.class, HttpClientException.class);
        // Returns at once; the location or the failure reaches caller later through the callback.
        mApi.getExxtractorLocation(device, callback);
    }
}
