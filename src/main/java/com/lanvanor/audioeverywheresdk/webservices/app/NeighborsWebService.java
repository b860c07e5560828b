package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

/**
 * Web service that gets the neighboring exxtractors.
 */
public interface NeighborsWebService extends WebService {

    /**
     * Looks up the exxtractors neighboring a location name. The handler receives them as a string
     * array.
     */
    void getNeighborExxtractors(String locationName, WebServiceResponseHandler<String[]> handler);

}
