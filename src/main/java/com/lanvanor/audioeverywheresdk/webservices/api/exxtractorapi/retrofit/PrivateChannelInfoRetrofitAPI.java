package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Query;

/**
 * Interface API for getting private channels/sources information
 */
public interface PrivateChannelInfoRetrofitAPI {

    /**
     * Gets list of all available private channels on the exxtractor
     * @throws RetrofitError
     */
    @GET("/exxtractor/api/v3/privateChannels?privateChannels=true")
    public List<AudioChannel> getChannelList(@Query("isAdminEnabled") boolean isAdminEnabled)
            throws RetrofitError;

    /**
     * Sets private channel privacy settings for exxtractor
     * @param exxKey Exxtractor key
     * @param channels Private channels
     * @param callback Callback to be notified about success or failure
     */
    @PUT("/exxtractor/api/v3/privateChannels")
    public void setChannelsPrivacy(@Query ("exxKey") String exxKey,
                                   @Body List<AudioChannel> channels,
                                   Callback<Response> callback);
}
