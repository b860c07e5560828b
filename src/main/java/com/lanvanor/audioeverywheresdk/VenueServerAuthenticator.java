/*
 * Defines a single callback that implementers use to return the string for an authorization
 * header.
 */
package com.lanvanor.audioeverywheresdk;

public interface VenueServerAuthenticator {

    String buildAuthorizationHeader();

}
