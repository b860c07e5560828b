package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileInformation;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Implementation of legacy profiles retrofit interface
 */
public interface ProfileRetrofitApi {

    /**
     * Retrieves the profile
     * @param callback onSuccess will return profile
     */
    @GET("/exxtractor/api/v3/listener-profiles/default")
    public void getProfile(Callback<Profile> callback);

    /**
     * Goes to the controller API, not the exxtractor API that getProfile uses.
     */
    @GET("/controller/api/v3/listener-profiles/menu/mobile_app")
    public void getListenerProfilesMenu(Callback<List<ListenerProfileInformation>> profilesCallback)
            throws
                    RetrofitError;

    /**
     * profile_leid fills the path segment. token is sent as the Authorization header, while
     * updateProfile uses x-access-tokens instead.
     */
    @GET("/controller/api/v3/listener-profiles/mobile_app/{profile_leid}")
    public void getListenerProfile(@Path("profile_leid") String profile_leid, @Header
    ("Authorization") String token, Callback<Profile> callback);

    /**
     * Updates the profile
     * @param profile The profile to update
     * @param callback Used to notify caller about success or failure
     */
    @POST("/controller/api/v3/listener-profiles/mobile_app")
    public void updateProfile(@Header("x-access-tokens") String authenticationtoken, @Body Profile profile, APIRetrofitCallback<Response> callback);
}
