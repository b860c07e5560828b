/*
 * Declares how a web service for one exxtractor address is obtained: the caller names one of the
 * enumerated service kinds and gets back a generic WebService.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebService;

public interface ExxtractorWebServiceFactory {

    enum ExxtractorWebServiceType {
        PLAYBACK,
        CHANNEL_INFO,
        EXXTRACTOR_INFORMATION,
        EXXTRACTOR_LOCATION,
        DOCUMENT_CATEGORY,
        AUTHENTICATION,
        USER,
        NEIGHBORS,
        SERVER_CONFIG,
        SERVICE_ACTIONS,
        SERVER_STATUS,
        STAT,
        PRIVATE_CHANNELS,
        PROFILE,
        VENUE_CONF,
        UNIT_CONF,
        RECEIVER_CONF
    }

    WebService buildWebService(String ip, ExxtractorWebServiceType serviceType, FeaturesHelper.ExxtractorApiVersion version);

    /**
     * Overload without an API version, so the implementation decides which version to use.
     */
    WebService buildWebService(String ip, ExxtractorWebServiceType serviceType);

}
