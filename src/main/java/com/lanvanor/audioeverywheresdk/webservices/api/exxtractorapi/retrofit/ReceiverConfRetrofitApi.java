/*
 * Declares the calls to the controller listener-profiles receiver endpoints: one reads a
 * receiver's configuration by id, and one posts an updated configuration. Both are asynchronous
 * through a callback.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConf;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ReceiverConfRetrofitApi {

    /**
     * receiver_id is substituted into the path, and the token travels in the Authorization header.
     */
    @GET("/controller/api/v3/listener-profiles/receiver/{receiver_id}")
    public void getReceiverConf(@Path("receiver_id") String receiver_id, @Header
    ("Authorization") String token, Callback<ReceiverConf> callback);

    /**
     * Authentication here uses the x-access-tokens header rather than Authorization.
     */
    @POST("/controller/api/v3/listener-profiles/receiver")
    public void updateReceiver(@Header("x-access-tokens") String authenticationtoken, @Body ReceiverConf receiverConf, APIRetrofitCallback<Response> callback);
}
