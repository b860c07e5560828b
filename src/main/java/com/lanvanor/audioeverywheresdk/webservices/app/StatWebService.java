/*
 * Declares a call that submits one Stat; the raw handler type fixes no result type for the reply.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.Stat;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

/**
 * Stat web service.
 */
public interface StatWebService extends WebService {

    void sendStatInformation(Stat stat, WebServiceResponseHandler handler);

}
