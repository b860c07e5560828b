/*
 * Adapts UserWebService to UserRetrofitApi. createNewUser forwards the token and the User to mApi
 * and wraps the caller's handler in an APIRetrofitCallback with the HttpServerException and
 * HttpClientException classes, so the created User or a failure reaches the handler later.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.User;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.UserWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

/**
 * Implementation of users retrofit WebService
 */
public class UserRetrofitWebService implements UserWebService {

    UserRetrofitApi mApi;

    /**
     * Constructor
     * @param api Implemented api
     */
    public UserRetrofitWebService(UserRetrofitApi api) {
        mApi = api;
    }

    @Override
    public void createNewUser(final String exxDeviceToken, final User user, final WebServiceResponseHandler<User> caller) {
        // exxDeviceToken goes out as the token query parameter of the POST.
        mApi.createNewUser(exxDeviceToken, user,
                new APIRetrofitCallback<User>(caller, HttpServerException.class, HttpClientException.class));
    }
}
