/*
 * Retrofit description of the login and logout endpoints. Every method takes a callback as its
 * last argument, so Retrofit runs each request asynchronously and reports the result through that
 * callback.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.Token;
import com.lanvanor.audioeverywheresdk.business.model.User;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

public interface AuthenticationRetrofitApi
{
    /**
     * User login goes to the exxtractor v2 path and operator login to the controller v3 path; both
     * send the Authorization header exactly as given.
     */
    @POST("/exxtractor/api/v2/login")
    void loginUserWithAuthenticationHeader(@Header("Authorization") String authenticationHeader,
                                           APIRetrofitCallback<User> callback);
    @POST("/controller/api/v3/operator-login")
    void loginOperatorWithAuthenticationHeader(@Header("Authorization") String authenticationHeader,
                                               APIRetrofitCallback<Token> callback);

    /**
     * The two logouts pass the token differently: the controller endpoint takes it in an
     * x-access-tokens header, the exxtractor endpoint as a token query parameter.
     */
    @POST("/controller/api/v3/logout")
    void logOutSession(@Header("x-access-tokens") String userToken,
                       Callback<Response> callback);
    @POST("/exxtractor/api/v2/logout")
    void logOut(@Query("token") String userToken,
                Callback<Response> callback);
}
