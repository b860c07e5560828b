package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.Location;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Implementation of legacy location retrofit interface
 */
public interface LocationRetrofitApi {

    /**
     * Retrieves the Exxtractor location
     * @param device Device type
     * @param callback onSuccess will return location object
     */
    @GET("/exxtractor/api/v2/location?os=2")
    public void getExxtractorLocation(@Query("device") int device,
                           Callback<Location> callback);
}
