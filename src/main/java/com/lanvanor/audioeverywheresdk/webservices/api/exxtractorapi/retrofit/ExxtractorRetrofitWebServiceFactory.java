/*
 * Builds a web service for one exxtractor address and service type. It configures a fresh
 * WebServicesModule with the endpoint, API version and request timeout, builds a Dagger component
 * from it, and returns the component's service for that type. Each call creates a new module and
 * component, so separate calls do not share that configuration. The two-argument overload fills in
 * the newest API version and then follows the same path.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.dependenceinjection.components.DaggerWebServicesComponent;
import com.lanvanor.audioeverywheresdk.dependenceinjection.components.WebServicesComponent;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

import java.util.Arrays;

public class ExxtractorRetrofitWebServiceFactory implements ExxtractorWebServiceFactory
{
    /**
     * Delegates with ExxtractorApiVersion.getLastExxtractorApiVersion(), so services built here
     * use whichever version that method reports as the latest.
     */
    @Override
    public WebService buildWebService(String exxtractorAdress,
                                      ExxtractorWebServiceType serviceType)
    {
        return buildWebService(exxtractorAdress,
                serviceType,
                FeaturesHelper.ExxtractorApiVersion.getLastExxtractorApiVersion());
    }

    @Override
    public WebService buildWebService(String exxtractorAdress,
                                      ExxtractorWebServiceType serviceType,
                                      FeaturesHelper.ExxtractorApiVersion apiVersion)
    {
        WebServicesModule webServiceModule = new WebServicesModule();

        // The address is used as given, with no format check here.
        webServiceModule.setBoxEndPoint(exxtractorAdress);
        webServiceModule.setApiVersion(apiVersion);

        // Services that get a short request timeout
        ExxtractorWebServiceType[] requests = {
                ExxtractorWebServiceType.PROFILE,
                ExxtractorWebServiceType.AUTHENTICATION,
                ExxtractorWebServiceType.SERVER_STATUS,
                ExxtractorWebServiceType.EXXTRACTOR_LOCATION
        };

        // Membership test on the four listed types; for example, AUTHENTICATION gets 3 and
        // CHANNEL_INFO gets 30, in whatever unit setTimeoutRequest uses.
        if (Arrays.asList(requests).contains(serviceType))
        {
            webServiceModule.setTimeoutRequest(3);
        }
        else
        {
            webServiceModule.setTimeoutRequest(30);
        }

        WebServicesComponent webServiceComponent = DaggerWebServicesComponent.builder()
                .webServicesModule(webServiceModule)
                .build();

        // A null serviceType passes the timeout check, because contains returns false, but throws
        // NullPointerException here.
        switch (serviceType)
        {
            case CHANNEL_INFO:
                return webServiceComponent.getChannelInfoWebService();
            case EXXTRACTOR_INFORMATION:
                return webServiceComponent.getExxtractorInformationWebService();
            case PLAYBACK:
                return webServiceComponent.getPlaybackWebService();
            case EXXTRACTOR_LOCATION:
                return webServiceComponent.getExxtractorLocationService();
            case DOCUMENT_CATEGORY:
                return webServiceComponent.getDocumentCategoryWebService();
            case AUTHENTICATION:
                return webServiceComponent.getAuthenticationWebService();
            case USER:
                return webServiceComponent.getUserWebService();
            case NEIGHBORS:
                return webServiceComponent.getNeighborsWebService();
            case SERVER_CONFIG:
                return webServiceComponent.getServerConfigWebService();
            // SERVICE_ACTIONS and SERVER_STATUS return the same server-actions service, but only
            // SERVER_STATUS is in the short-timeout list, so that service is built with 3 for
            // status checks and 30 for actions.
            case SERVICE_ACTIONS:
            case SERVER_STATUS:
                return webServiceComponent.getServerActionsWebService();
            case STAT:
                return webServiceComponent.getStatWebService();
            case PRIVATE_CHANNELS:
                return webServiceComponent.getPrivateChannelInfoWebService();
            case PROFILE:
                return webServiceComponent.getProfile();
            case VENUE_CONF:
                return webServiceComponent.getVenueConfWebService();
            case UNIT_CONF:
                return webServiceComponent.getUnitConfWebService();
            case RECEIVER_CONF:
                return webServiceComponent.getReceiverConfWebService();
        }

        // Reached for any type without a case above; callers get null instead of an exception.
        return null;
    }
}
