package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConf;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import retrofit.client.Response;

public interface UnitConfWebService extends WebService{

	void getUnitConf(String token, WebServiceResponseHandler<UnitConf> handler);

	/**
	 * Like getUnitConf, updates take the operator token. The handler receives the raw Response.
	 */
	void updateUnitConf(final String token, UnitConf unitConf,
			WebServiceResponseHandler<Response> handler);
}
