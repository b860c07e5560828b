package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConf;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import retrofit.client.Response;

public interface UnitConfWebService extends WebService{

	void getUnitConf(String userId, WebServiceResponseHandler<UnitConf> handler);

	/**
	 * Updates are keyed by exxtractor id, while getUnitConf takes a user id. The handler receives
	 * the raw Response.
	 */
	void updateUnitConf(final String exxtractorId, UnitConf venueConf,
			WebServiceResponseHandler<Response> handler);
}
