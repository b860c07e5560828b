package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConf;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import retrofit.client.Response;

public interface ReceiverConfWebService extends WebService{

    /**
     * Reads the receiver configuration of one unit. updateReceiver sends a whole ReceiverConf back
     * together with the token.
     */
    void getReceiverConf(String unitId, String token, WebServiceResponseHandler<ReceiverConf> handler);

    void updateReceiver(String token, ReceiverConf receiverConf, WebServiceResponseHandler<Response> handler);
}
