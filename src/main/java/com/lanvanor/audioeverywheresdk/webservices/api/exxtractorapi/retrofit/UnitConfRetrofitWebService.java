/*
 * Adapts UnitConfWebService to UnitConfRetrofitApi. Both methods pass the token, and for updates
 * the UnitConf, straight to mApi. The caller's handler is wrapped in an APIRetrofitCallback with
 * the HttpServerException and HttpClientException classes, so results and failures arrive later
 * through that handler.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConf;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.UnitConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.client.Response;

public class UnitConfRetrofitWebService implements UnitConfWebService {

    /**
     * Retrofit proxy that performs the requests; set once by the constructor.
     */
    UnitConfRetrofitApi mApi;

    public UnitConfRetrofitWebService(UnitConfRetrofitApi api) {
        this.mApi = api;
    }

    @Override
    public void getUnitConf(String token, WebServiceResponseHandler<UnitConf> responseHandler) {
        // The handler receives the UnitConf parsed from the GET reply.
        mApi.getUnitConf(token, new APIRetrofitCallback<UnitConf>(responseHandler, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void updateUnitConf(String token, UnitConf unitConf, final WebServiceResponseHandler<Response> caller) {
        // The update's handler is typed to Response, so it gets the raw HTTP reply rather than a
        // UnitConf.
        mApi.updateUnitConf(token, unitConf, new APIRetrofitCallback<Response>(caller, HttpServerException.class, HttpClientException.class));
    }
}
