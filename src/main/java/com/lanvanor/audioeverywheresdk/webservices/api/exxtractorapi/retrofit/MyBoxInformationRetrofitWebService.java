/*
 * Adapts the boxInformation endpoint to the ExxtractorInformationWebService contract. The caller's
 * session goes straight into the query. The response handler is wrapped in an APIRetrofitCallback,
 * so the list of ExxtractorInformation, or a server or client error, comes back to it
 * asynchronously.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.ExxtractorInformation;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorInformationWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import java.util.List;

import retrofit.RetrofitError;

/**
 *  Implementation of MyApp-SDK v0 retrofit WebService
 */
public class MyBoxInformationRetrofitWebService implements ExxtractorInformationWebService {

    private MyBoxInformationRetrofitAPI mApi;

    /**
     * Constructor
     * @param api implemented Api version implementing getMyBoxInformation()
     */
    public MyBoxInformationRetrofitWebService(MyBoxInformationRetrofitAPI api, FeaturesHelper.ExxtractorApiVersion apiVersion) {
        mApi = api;
    }

    @Override
    public void getExxtractorInformation(String session, final WebServiceResponseHandler<List<ExxtractorInformation>> responseHandler) throws RetrofitError{
        // Returns at once, before the request completes. The outcome reaches responseHandler only
        // through the wrapping callback, which is given HttpServerException and
        // HttpClientException as its two error classes.
        mApi.getMyBoxInformation(session, new APIRetrofitCallback<List<ExxtractorInformation>>(responseHandler, HttpServerException.class, HttpClientException.class));
    }
}
