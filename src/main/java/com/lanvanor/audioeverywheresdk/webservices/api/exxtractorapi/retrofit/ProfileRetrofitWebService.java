/*
 * Adapts the profile endpoints to ProfileWebService: fetching the default listener profile,
 * fetching the mobile-app profiles menu, fetching a single profile by its id, and posting an
 * updated profile. Each method hands its arguments to the Retrofit proxy and wraps the caller's
 * handler in an APIRetrofitCallback. Every call therefore returns immediately, and results or
 * server and client errors arrive later through that handler.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileInformation;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ProfileWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implementation of profile retrofit WebService
 */
public class ProfileRetrofitWebService implements ProfileWebService {

    private static String LOG_TAG = "ProfileRetrofitWebService";

    ProfileRetrofitApi mApi;

    /**
     * Constructor
     * @param api Implemented api
     */
    public ProfileRetrofitWebService(ProfileRetrofitApi api) {
        mApi = api;
    }

    /**
     * Retrieves a users profile
     * @param caller Caller to be notified about success or failure
     */
    @Override
    public void getProfile(final WebServiceResponseHandler<Profile> caller) {
        APIRetrofitCallback<Profile> callback = new APIRetrofitCallback<Profile>(caller, HttpServerException.class, HttpClientException.class);
        mApi.getProfile(callback);
    }

    @Override
    public void getListenerProfilesMenu(final WebServiceResponseHandler responseHandler) throws
            RetrofitError {
        // The handler is raw-typed, so nothing checks at compile time that it expects a List of
        // ListenerProfileInformation.
        mApi.getListenerProfilesMenu(new APIRetrofitCallback<List<ListenerProfileInformation>>
                (responseHandler, HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void getListenerProfile(String profile_leid, String secretKey, WebServiceResponseHandler
            responseHandler) {
        // The secretKey argument is sent as the Authorization header of the request.
        mApi.getListenerProfile(profile_leid, secretKey, new
                APIRetrofitCallback<Profile>(responseHandler,
                                             HttpServerException.class, HttpClientException.class));
    }

    @Override
    public void updateProfile(String token, Profile profile, final WebServiceResponseHandler<Response> caller) {
        // The token goes into the x-access-tokens header, not into Authorization as in
        // getListenerProfile.
        mApi.updateProfile(token, profile, new APIRetrofitCallback<Response>(caller, HttpServerException.class, HttpClientException.class));
    }
}
