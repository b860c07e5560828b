package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.Stat;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Implementation of stats retrofit interface
 */
public interface StatRetrofitApi {

    /**
     * Sends the stat information
     * @param stat The stat to send
     * @param callback Used to notify caller about success or failure
     */
    @POST("/exxtractor/api/v2/stats")
    public void sendStatInformation(@Body Stat stat, Callback<Response> callback);
}
