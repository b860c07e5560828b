package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConf;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import retrofit.client.Response;

public interface VenueConfWebService extends WebService{

	void getVenueConf(String token, WebServiceResponseHandler<VenueConf> handler);

	/**
	 * Like getVenueConf, updates take the operator token. The handler receives the raw Response.
	 */
	void updateVenueConf(final String token, VenueConf venueConf,
			WebServiceResponseHandler<Response> handler);
}
