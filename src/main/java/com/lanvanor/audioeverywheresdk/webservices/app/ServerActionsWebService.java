package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.LogFile;
import com.lanvanor.audioeverywheresdk.business.model.ServerInfo;
import com.lanvanor.audioeverywheresdk.business.model.ServerState;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

/**
 * Server actions web service
 */
public interface ServerActionsWebService extends WebService {

    /**
     * reboots the exxtractor
     *
     * @param action  action to perform on the server
     * @param handler response handler
     */
    void rebootExxtractor(String action, ServerState state, WebServiceResponseHandler handler);


    /**
     * Get the Logs from the exxtractor
     */
    void getLogsFromExxtractor(final String parameter, final WebServiceResponseHandler<LogFile> handler);


    /**
     * Needs nothing besides the handler, unlike the other actions here, which take an action or a
     * parameter string.
     */
    void getServerInfo(final WebServiceResponseHandler<ServerInfo> handler);
}
