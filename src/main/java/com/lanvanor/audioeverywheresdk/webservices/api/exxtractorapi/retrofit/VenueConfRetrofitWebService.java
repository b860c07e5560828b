/*
 * Adapts VenueConfWebService to VenueConfRetrofitApi. The token, and for updates the VenueConf, go
 * straight to mApi, and the caller's handler is wrapped in an APIRetrofitCallback with the
 * HttpServerException and HttpClientException classes, so the outcome reaches it later.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConf;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.VenueConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.client.Response;

public class VenueConfRetrofitWebService implements VenueConfWebService {

    /**
     * Retrofit proxy that performs the requests; set once by the constructor.
     */
    VenueConfRetrofitApi mApi;

    public VenueConfRetrofitWebService(VenueConfRetrofitApi api) {
        this.mApi = api;
    }

    @Override
    public void getVenueConf(String token, WebServiceResponseHandler<VenueConf> responseHandler) {
        // The handler receives the VenueConf parsed from the GET reply.
        mApi.getVenueConf(token, new APIRetrofitCallback<VenueConf>(responseHandler, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void updateVenueConf(String token, VenueConf venueConf, final WebServiceResponseHandler<Response> caller) {
        // The handler is typed to Response, so it gets the raw HTTP reply rather than the stored
        // configuration.
        mApi.updateVenueConf(token, venueConf, new APIRetrofitCallback<Response>(caller, HttpServerException.class, HttpClientException.class));
    }
}
