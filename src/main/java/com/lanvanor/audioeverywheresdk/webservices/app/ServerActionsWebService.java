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
     * @param token   token of the logged in user
     * @param handler response handler
     */
    void rebootExxtractor(String token, ServerState state, WebServiceResponseHandler handler);


    /**
     * Get the Logs from the exxtractor
     */
    void getLogsFromExxtractor(final String token, final WebServiceResponseHandler<LogFile> handler);


    /**
     * Needs nothing besides the handler, unlike the other actions here, which take the user's
     * token.
     */
    void getServerInfo(final WebServiceResponseHandler<ServerInfo> handler);
}
