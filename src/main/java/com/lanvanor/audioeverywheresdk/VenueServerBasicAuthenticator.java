/*
 * Builds an HTTP Basic Authorization value from the username and password fixed at construction;
 * each call rebuilds the same string.
 */
package com.lanvanor.audioeverywheresdk;

import android.util.Base64;

/**
 * HTTP Basic authentication: "Basic " and the base64 of user:password.
 */
public class VenueServerBasicAuthenticator implements VenueServerAuthenticator {

    private final String mUsername;
    private final String mPassword;

    public VenueServerBasicAuthenticator(String username, String password) {
        mUsername = username;
        mPassword = password;
    }

    @Override
    public String buildAuthorizationHeader() {
        String userAndPassword = mUsername + ":" + mPassword;
        // NO_WRAP keeps the base64 on one line, since a line break would split the header;
        // getBytes uses the platform default charset, and a null username is written as "null".
        return "Basic " + Base64.encodeToString(userAndPassword.getBytes(), Base64.NO_WRAP);
    }
}
