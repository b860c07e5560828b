package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.ServerConfigInfo;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Query;

/**
 * Implementation of server configuration retrofit interface
 */
public interface ServerConfigRetrofitApi {

    /**
     * Retrieves the server configuration
     * @param token The token
     * @param callback onSuccess will return the configuration
     */
    @GET("/exxtractor/api/v2/serverConfig")
    public void getServerConfiguration(@Query("token") String token,
                                       Callback<ServerConfigInfo> callback);

    /**
     * Updates the server configuration
     * @param token The token
     * @param serverConfig The new configuration
     * @param callback Used to notify caller about success or failure
     */
    @PUT("/exxtractor/api/v2/serverConfig")
    public void setServerConfiguration(@Query("token") String token,
                                       @Body ServerConfigInfo serverConfig,
                                       Callback<Response> callback);
}
