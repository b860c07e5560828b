package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.ServerConfigInfo;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

/**
 * Web service that sets and gets the server configuration of the exxtractor.
 */
public interface ServerConfigWebService extends WebService {
    /**
     * The handler is a raw type, so setting the configuration gives no typed result. The getter
     * delivers a ServerConfigInfo.
     */
    void setServerConfiguration(final String token, final ServerConfigInfo serverConfig, final WebServiceResponseHandler handler);

    void getServerConfiguration(final String token, final WebServiceResponseHandler<ServerConfigInfo> handler);

}
