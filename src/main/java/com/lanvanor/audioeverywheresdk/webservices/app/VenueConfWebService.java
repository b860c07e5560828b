package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConf;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import retrofit.client.Response;

public interface VenueConfWebService extends WebService{

	void getVenueConf(String userId, WebServiceResponseHandler<VenueConf> handler);

	/**
	 * Updates are keyed by exxtractor id, while getVenueConf takes a user id. The handler receives
	 * the raw Response.
	 */
	void updateVenueConf(final String exxtractorId, VenueConf venueConf,
			WebServiceResponseHandler<Response> handler);
}
