package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.LogFile;
import com.lanvanor.audioeverywheresdk.business.model.ServerInfo;
import com.lanvanor.audioeverywheresdk.business.model.ServerState;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Implementation of legacy exxtractor server retrofit interface
 */
public interface ServerActionsRetrofitApi {
    /**
     * Changes the state of the device
     * @param token The token
     * @param state The state that needs to be updated
     * @param callback Used to notify caller about success or failure
     */
    @POST("/exxtractor/api/v2/state")
    public void updateServerState(@Query("token") String token,
                                  @Body ServerState state,
                                  Callback<Response> callback);

    /**
     * Downloads Exxtractor logs
     * @param token The token
     * @param callback Used to notify caller about success or failure
     */
    @GET("/exxtractor/api/v2/logs")
    public void getExxtractorLogs(@Query("token") String token,
                                         Callback<LogFile>
                                                         callback);

    /**
     * Gets the information about the exxtractor
     * @param callback Callback to be notified about success or failure
     */
    @GET("/controller/api/v3/config-virtual/public")
    public void getServerInfo(Callback<ServerInfo> callback);
}
