/*
 * Declares profile calls that report through a handler instead of returning a value.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileInformation;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import java.util.List;

import retrofit.client.Response;

public interface ProfileWebService extends WebService{

	void getProfile(WebServiceResponseHandler<Profile> handler);
	
	void getListenerProfilesMenu(WebServiceResponseHandler<List<ListenerProfileInformation>> handler)
		throws RuntimeException;

	/**
	 * Picks one listener profile by profileLeid and secretKey, whereas getProfile takes no
	 * identifying arguments.
	 */
	void getListenerProfile(final String profileLeid, final String secretKey,
			final WebServiceResponseHandler<Profile> handler);

    /**
     * The only call here that takes a token; the handler gets the raw Response.
     */
    void updateProfile(String token, Profile profile, WebServiceResponseHandler<Response> handler);
}
