/*
 * Checked exception passed to response handlers' onFailure, carrying an optional ExceptionReason
 * next to the usual message and cause.
 */
package com.lanvanor.audioeverywheresdk;

/**
 * Exception object that is thrown in case something goes wrong
 */
public class AudioEverywhereException extends Exception {
    /**
     * Null unless one of the two reason-taking constructors set it, so getReason() may return
     * null.
     */
    private ExceptionReason mReason;

    public AudioEverywhereException() {

    }

    public AudioEverywhereException(String detailMessage) {
        super(detailMessage);

    }

    public AudioEverywhereException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);

    }

    public AudioEverywhereException(Throwable throwable) {
        super(throwable);
    }

    public AudioEverywhereException(Throwable cause, ExceptionReason reason) {
        this(cause);
        mReason = reason;
    }

    /**
     * Has no message or cause, only the reason.
     */
    public AudioEverywhereException (ExceptionReason reason) {
        this();
        mReason = reason;
    }

    public ExceptionReason getReason() {
        return mReason;
    }

    /**
     * All possible reasons for the exception.
     */
    public enum ExceptionReason{
        DISCOVERY_INTERRUPTED,
        DISCOVERY_TIME_OUT,
        HTTP_SERVICE_NOT_AVAILABLE,
        NETWORK_NOT_CONNECTED,
        UNREACHABLE_LAN,
        INVALID_LOCATION,
        INVALID_PARTNER,
        /**
         * ChannelManager reports a failed poll with this unless the message contains Unable to
         * resolve host, which maps to REMOTE_CONNECTION_ATTEMPT instead.
         */
        UNKNOW_CAUSE,
        REMOTE_CONNECTION_ATTEMPT,
        HTTP_CONFLICT,
        HTTP_UNAUTHORIZED
    }
}
