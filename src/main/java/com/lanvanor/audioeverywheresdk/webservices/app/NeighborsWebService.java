package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

/**
 * Web service that gets the neighboring exxtractors.
 */
public interface NeighborsWebService extends WebService {

    /**
     * Looks up the neighboring exxtractors with the user's token. The handler receives them as a
     * string array.
     */
    void getNeighborExxtractors(String token, WebServiceResponseHandler<String[]> handler);

}
