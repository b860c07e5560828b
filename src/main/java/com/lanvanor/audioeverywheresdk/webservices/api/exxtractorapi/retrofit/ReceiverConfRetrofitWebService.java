/*
 * Implements ReceiverConfWebService by forwarding each call to the receiver API. The caller's
 * handler is wrapped in an APIRetrofitCallback configured with the server and client exception
 * classes. Both calls return immediately, and the ReceiverConf or the update Response arrives
 * later through the handler.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConf;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ReceiverConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.client.Response;

public class ReceiverConfRetrofitWebService implements ReceiverConfWebService {

    /**
     * Set once in the constructor; a null API would make each call fail with a
     * NullPointerException.
     */
    ReceiverConfRetrofitApi mApi;


    public ReceiverConfRetrofitWebService(ReceiverConfRetrofitApi api){
        this.mApi = api;
    }
    @Override
    public void getReceiverConf(String receiver_id, String token, WebServiceResponseHandler<ReceiverConf> responseHandler) {
        APIRetrofitCallback<ReceiverConf> callback = new APIRetrofitCallback<ReceiverConf>(responseHandler, HttpServerException.class, HttpClientException.class);
        // The id and token pass through unchanged, and the token becomes the Authorization header.
        mApi.getReceiverConf(receiver_id, token, callback);

    }

    @Override
    public void updateReceiver(String token, ReceiverConf receiver, final WebServiceResponseHandler<Response> caller) {
        // Here the token becomes the x-access-tokens header instead.
        mApi.updateReceiver(token, receiver, new APIRetrofitCallback<Response>(caller, HttpServerException.class, HttpClientException.class));

    }
}
