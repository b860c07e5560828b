/*
 * Retrofit interface for the unit configuration. A GET reads it into a UnitConf, and a POST to the
 * same path sends one as the body; each call is asynchronous and reports through its Callback.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConf;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;

public interface UnitConfRetrofitApi {

    /**
     * The operator token is sent as the x-access-tokens header.
     */
    @GET("/controller/api/v3/unit-config")
    public void getUnitConf(@Header("x-access-tokens") String token, Callback<UnitConf> callback);

    @POST("/controller/api/v3/unit-config")
    public void updateUnitConf(@Header("x-access-tokens") String token, @Body UnitConf unitConf, Callback<Response> callback);
}
