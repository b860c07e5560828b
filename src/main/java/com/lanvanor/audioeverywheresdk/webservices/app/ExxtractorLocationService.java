package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

/**
 * Web service that grabs the location of the installed exxtractor.
 */
public interface ExxtractorLocationService extends WebService {
    /**
     * gets the location of the installed exxtractor
     *
     * @param handler receives the location
     */
    void getExxtractorLocation(int deviceType, WebServiceResponseHandler<Location> handler);
}
