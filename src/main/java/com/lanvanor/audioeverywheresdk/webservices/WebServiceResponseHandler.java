package com.lanvanor.audioeverywheresdk.webservices;

import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;

/**
 * Interface to handle response from webservice access.
 */
public interface WebServiceResponseHandler<T> {
    /**
     * Receives the parsed result of a successful call. Failures go to handleFailureResponse
     * instead.
     */
    void handleSuccessfulResponse(T response);
    void handleFailureResponse(ServiceException serviceException);
}
