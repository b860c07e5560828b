package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Implementation of legacy neighbors retrofit interface
 */
public interface NeighborsRetrofitApi {

    /**
     * Retrieves all neighbors
     * @param callback onSuccess will return array of neighbors
     */
    @GET("/exxtractor/api/v2/neighbors")
    public void getNeighborExxtractors(@Query("token") String token,
                           Callback<String[]> callback);
}
