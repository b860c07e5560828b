package com.lanvanor.audioeverywheresdk.webservices.exceptions;

/**
 * Failure of a web service call, handed to WebServiceResponseHandler.handleFailureResponse. The
 * code is the HTTP status when there is one; the message is the one set last, which callers test
 * with getMessage().contains(...).
 */
public class ServiceException extends Exception {

    private int mCode;
    private String mMessage;

    public ServiceException() {
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
