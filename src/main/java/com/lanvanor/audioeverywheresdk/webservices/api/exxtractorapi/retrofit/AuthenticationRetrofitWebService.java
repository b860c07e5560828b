/*
 * Adapts the AuthenticationWebService interface onto the Retrofit endpoint interface. Each method
 * forwards its arguments unchanged and wraps the caller's response handler in an
 * APIRetrofitCallback together with the server and client HTTP exception classes. No request is
 * made at construction; the injected API object serves every call, and results arrive only through
 * the handler.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.Token;
import com.lanvanor.audioeverywheresdk.business.model.User;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import retrofit.client.Response;

public class AuthenticationRetrofitWebService implements AuthenticationWebService
{
    /**
     * Injected Retrofit proxy that all four methods go through; if it is null, the first call
     * throws NullPointerException.
     */
    private AuthenticationRetrofitApi mApi;


    public AuthenticationRetrofitWebService(AuthenticationRetrofitApi api)
    {
        this.mApi = api;
    }


    /**
     * Returns without waiting; the User result or an error is delivered later to responseHandler.
     */
    @Override
    public void loginUserWithAuthenticationHeader(String authenticationHeader,
                                                  WebServiceResponseHandler<User> responseHandler)

    {
       this.mApi.loginUserWithAuthenticationHeader(authenticationHeader,
               new APIRetrofitCallback<>(
                       responseHandler,
                       HttpServerException.class,
                       HttpClientException.class));
    }

    @Override
    public void loginOperatorWithAuthenticationHeader(String authenticationHeader,
                                                      WebServiceResponseHandler<Token> responseHandler)
    {
        this.mApi.loginOperatorWithAuthenticationHeader(authenticationHeader,
                new APIRetrofitCallback<>(
                        responseHandler,
                        HttpServerException.class,
                        HttpClientException.class));
    }

    /**
     * Session logout sends the token as a header to the controller endpoint.
     */
    @Override
    public void logOutSession(String userToken,
                              WebServiceResponseHandler<Response> handler)
    {
        this.mApi.logOutSession(
                userToken,
                new APIRetrofitCallback<>(
                        handler,
                        HttpServerException.class,
                        HttpClientException.class));
    }

    /**
     * User logout calls the exxtractor logOut endpoint, which carries the token as a query
     * parameter instead.
     */
    @Override
    public void logOutUser(String userToken,
                           WebServiceResponseHandler<Response> handler)
    {
        this.mApi.logOut(
                userToken,
                new APIRetrofitCallback<>(
                        handler,
                        HttpServerException.class,
                        HttpClientException.class));
    }
}
