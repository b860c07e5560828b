/*
 * Empty ServiceException subtype for error bodies of non-network failures below status 500.
 */
package com.lanvanor.audioeverywheresdk.webservices.exceptions;

public class HttpClientException extends ServiceException {
}
