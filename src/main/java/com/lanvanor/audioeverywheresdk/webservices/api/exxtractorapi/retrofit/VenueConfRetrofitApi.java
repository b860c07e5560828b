/*
 * Retrofit interface for the venue configuration. A GET reads it into a VenueConf, and a POST to
 * the same path sends one as the body; both carry the token in a header, and each call is
 * asynchronous and reports through its Callback.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConf;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;

public interface VenueConfRetrofitApi {

    /**
     * The operator token is sent as the x-access-tokens header.
     */
    @GET("/controller/api/v3/venue-config")
    public void getVenueConf(@Header("x-access-tokens") String token, Callback<VenueConf> callback);

    @POST("/controller/api/v3/venue-config")
    public void updateVenueConf(@Header("x-access-tokens") String token, @Body VenueConf venueConf, Callback<Response> callback);
}
