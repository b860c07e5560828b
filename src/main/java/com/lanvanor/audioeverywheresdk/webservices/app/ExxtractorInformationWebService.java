package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.ExxtractorInformation;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import java.util.List;

/**
 * Web service that grabs the information of an exxtractor
 */
public interface ExxtractorInformationWebService extends WebService {
    /**
     * Retrieves the information of an exxtractor.
     *
     * @param handler receives the list with the exxtractor information
     */
    void getExxtractorInformation(String session, WebServiceResponseHandler<List<ExxtractorInformation>> handler)
            throws RuntimeException;


}
