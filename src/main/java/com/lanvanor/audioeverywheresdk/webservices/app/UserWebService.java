package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.User;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

/**
 * User web service.
 */
public interface UserWebService extends WebService {

    /**
     * Creates a new user.
     *
     * @param exxDeviceToken the exxtractor deviceToken
     * @param user           the new user
     * @param handler        the response handler
     */
    void createNewUser(final String exxDeviceToken,
                       final User user,
                       final WebServiceResponseHandler<User> handler);
}
