package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.Token;
import com.lanvanor.audioeverywheresdk.business.model.User;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import retrofit.client.Response;

/**
 * Authentication web service
 */
public interface AuthenticationWebService extends WebService {

    /**
     * logs in a user
     *
     * @param authString the authentication header value
     * @param handler    the response handler
     */
    void loginUserWithAuthenticationHeader(String authString, WebServiceResponseHandler<User> handler);

    /**
     * logs in an operator
     *
     * @param authString the authentication header value
     * @param handler    the response handler
     */
    void loginOperatorWithAuthenticationHeader(String authString, WebServiceResponseHandler<Token> handler);

    /**
     * logs out the session
     *
     * @param userToken the token of the session
     * @param handler   the response handler
     */
    void logOutSession(String userToken, WebServiceResponseHandler<Response> handler);

    /**
     * logs out the user
     *
     * @param userToken the token of the user
     * @param handler   the response handler
     */
    void logOutUser(String userToken, WebServiceResponseHandler<Response> handler);
}
