package com.lanvanor.audioeverywheresdk.webservices;

/**
 * Marker interface for web services
 */
public interface WebService
{

}
