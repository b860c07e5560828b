package com.lanvanor.audioeverywheresdk;

public interface AudioEverywhereResponseHandler<T> {
    /**
     * Called when an operation finishes with nothing to return, as after each successful channel
     * poll.
     */
    void onSuccess();

    /**
     * Used to get a response from the Service.
     *
     * @param data: Object containing the data, parse it using instanceof to know what to get from
     *            it.
     */
    void onSuccess(T data);

    /**
     * If there was an exception, onFailure() gets fired. The reason can be read with getReason().
     *
     * @param exception The exception describing what went wrong.
     */
    void onFailure(AudioEverywhereException exception);

}
