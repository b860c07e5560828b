/*
 * Adapts Retrofit callbacks to the SDK's response handler: a success passes the parsed body
 * through, and each failure is reported through handleFailureResponse. Network failures carry the
 * error message, or the resolved host address for the public config URL. HTTP failures are sorted
 * by status: 409 and 421 get a plain ServiceException with the status and message, while other
 * statuses convert the error body into the server or client class given to the constructor.
 */
package com.lanvanor.audioeverywheresdk.webservices.retrofit;

import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class APIRetrofitCallback<T> implements Callback<T> {

    private static final int SERVER_ERROR_RANGE_MIN = 500;

    private WebServiceResponseHandler<T> mServiceResponseHandler;
    private Class mServerError;
    private Class mClientError;

    private final int mConflictCodeError = 409;
    private final int mUnavailableDataCode = 421;

    /**
     * The two classes are the types that error bodies are converted into; they are stored as raw
     * Class fields and cast back when used.
     */
    public APIRetrofitCallback(WebServiceResponseHandler<T> serviceResponseHandler,
                               Class<? extends HttpServerException> serverError,
                               Class<? extends HttpClientException> clientError) {
        this.mServiceResponseHandler = serviceResponseHandler;
        this.mServerError = serverError;
        this.mClientError = clientError;
    }

    @Override
    public void success(T responseObject, Response response) {
        mServiceResponseHandler.handleSuccessfulResponse(responseObject);
    }

    @Override
    public void failure(RetrofitError retrofitError) {

        // This is the default result, and also the fallback when conversion in the try block
        // throws before any reassignment.
        ServiceException serviceException = new ServiceException();

        if (retrofitError.isNetworkError()) {
            serviceException.setMessage(retrofitError.getMessage());

            // For the public config endpoint, report the resolved host address instead
            if (retrofitError.getUrl().contains("config-virtual/public")) {
                // A malformed URL or an unresolvable host keeps the original network message.
                try {
                    URL exxtractorUrl = new URL(retrofitError.getUrl());
                    // Resolving the host may need a DNS lookup; a host name comes back as its
                    // numeric address string.
                    InetAddress inetAddress = InetAddress.getByName(exxtractorUrl.getHost());
                    serviceException.setMessage(inetAddress.getHostAddress());
                } catch (MalformedURLException | UnknownHostException ignored) {
                }
            }

            mServiceResponseHandler.handleFailureResponse(serviceException);
            return;
        }

        try {
            int responseStatus = retrofitError.getResponse().getStatus();

            if (responseStatus >= SERVER_ERROR_RANGE_MIN) {
                // For example, a 503 converts the error body into the server class, and the
                // converted object then gets code 503 below.
                serviceException = (HttpServerException) retrofitError.getBodyAs(mServerError);
            } else if (responseStatus == mUnavailableDataCode || responseStatus == mConflictCodeError) {
                serviceException.setCode(responseStatus);
                serviceException.setMessage(retrofitError.getMessage());
            } else {
                serviceException = (HttpClientException) retrofitError.getBodyAs(mClientError);
            }

            // A converted body may be null; in that case no code is set and the handler receives
            // null.
            if (serviceException != null) {
                serviceException.setCode(responseStatus);
            }

        } catch (Exception ex) {
            // A conversion or cast failure lands here before any reassignment, so the default
            // exception from the start carries the failure message and the status.
            serviceException.setMessage(ex.getMessage());
            serviceException.setCode(retrofitError.getResponse().getStatus());
        }

        mServiceResponseHandler.handleFailureResponse(serviceException);
    }
}
