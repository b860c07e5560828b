/*
 * Empty ServiceException subtype for error bodies of responses with status 500 or above.
 */
package com.lanvanor.audioeverywheresdk.webservices.exceptions;

public class HttpServerException extends ServiceException {
}
