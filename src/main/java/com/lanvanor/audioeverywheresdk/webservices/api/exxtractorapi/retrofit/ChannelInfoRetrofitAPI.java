/*
 * Retrofit description of the channel endpoints, using two calling styles. Methods that return a
 * value block the calling thread and throw RetrofitError on failure, while void methods with a
 * trailing callback run asynchronously. The /api/myapp paths take a session query value, while the
 * /exxtractor/api/v2 paths take a device type, a token or nothing.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannelInfo;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.CustomButtonChannelInfo;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Query;

public interface ChannelInfoRetrofitAPI
{
    /**
     * Overloaded with the String version below; Java picks the endpoint by argument type, so an
     * int device type reaches featuredContents and a String session reaches extras.
     */
    @GET("/exxtractor/api/v2/featuredContents")
    List<CustomButton> getExtraChannelInfo(@Query("device") int deviceType)
            throws RetrofitError;

    @GET("/exxtractor/api/v2/offers")
    void getOffers(@Query("device") int deviceType,
                   APIRetrofitCallback<List<CustomButton>> serviceCallback)
            throws RetrofitError;

    @GET("/exxtractor/api/v2/networkChannels")
    List<AudioChannel> getChannelList() throws RetrofitError;

    @GET("/api/myapp/extras")
    CustomButtonChannelInfo getExtraChannelInfo(@Query("session") String session) throws RetrofitError;

    @GET("/api/myapp/asClientChannels")
    AudioChannelInfo getChannelInfo(@Query("session") String session) throws RetrofitError;

    /**
     * The channel list is sent as the JSON request body, with the token as a query parameter.
     */
    @PUT("/exxtractor/api/v2/localChannels")
    void setLocalChannels(@Query("token") String token,
                          @Body List<AudioChannel> channels,
                          Callback<Response> callback);

    @GET("/exxtractor/api/v2/localChannels")
    void getLocalChannels(@Query("token") String token,
                          Callback<List<AudioChannel>> callback);
}
