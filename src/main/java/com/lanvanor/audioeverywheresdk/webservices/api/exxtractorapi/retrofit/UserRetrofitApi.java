package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.User;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Implementation of users retrofit interface
 */
public interface UserRetrofitApi {

    /**
     * Creates a new user
     * @param token The token of the logged in user
     * @param user The user to create
     * @param callback onSuccess will return the created user
     */
    @POST("/exxtractor/api/v2/users")
    public void createNewUser(@Query("token") String token,
                              @Body User user,
                              Callback<User> callback);
}
