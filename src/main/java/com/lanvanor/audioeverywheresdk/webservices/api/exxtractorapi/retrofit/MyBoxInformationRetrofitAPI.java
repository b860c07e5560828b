package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.ExxtractorInformation;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Implementation of MyApp-SDK v0 retrofit interface
 */
public interface MyBoxInformationRetrofitAPI {

    /**
     * Gets list of exxtractors related to the provided exxtractor
     * @param session The session
     * @param callback onSuccess returns the list of exxtractor information
     * @throws retrofit.RetrofitError
     */
    @GET("/api/myapp/boxInformation")
    public void getMyBoxInformation(@Query("session") String session,
                                    Callback<List<ExxtractorInformation>> callback) throws RetrofitError;
}
