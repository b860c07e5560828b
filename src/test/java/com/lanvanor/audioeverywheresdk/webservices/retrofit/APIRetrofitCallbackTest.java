/*
 * Drives APIRetrofitCallback.failure directly with hand-built Retrofit errors. A handler records
 * the ServiceException it receives, and the tests check its class, code and message. HTTP errors
 * carry a JSON body and a status-specific reason. A network error carries only an IOException
 * message.
 */
package com.lanvanor.audioeverywheresdk.webservices.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.mapping.jackson.AppObjectMapper;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedByteArray;

@RunWith(RobolectricTestRunner.class)
public class APIRetrofitCallbackTest {
    private static final String URL = "http://127.0.0.2:8000/exxtractor/api/v2/stream";

    /** The ServiceException the handler gets for an HTTP error with this status. */
    private static ServiceException failureFor(int status) {
        // The reason is "status N", so the message asserted below shows how code and reason are
        // joined. For 409 the expected message is "409 status 409", the code, a space, then the
        // reason.
        Response response = new Response(URL, status, "status " + status, Collections.emptyList(),
                new TypedByteArray("application/json", "{\"error\":\"refused\"}".getBytes()));
        // The converter uses the SDK's own mapper, so the JSON error body can be converted by
        // Retrofit if the callback reads it.
        return failureFor(RetrofitError.httpError(URL, response, new JacksonConverter(new AppObjectMapper()), Object.class));
    }

    /** The ServiceException the handler gets for this failure. */
    private static ServiceException failureFor(RetrofitError error) {
        // A one-element array lets the anonymous handler store its result, since a captured local
        // must be effectively final. If the handler is never called, the entry stays null and the
        // caller's asserts fail with a NullPointerException.
        ServiceException[] received = new ServiceException[1];
        APIRetrofitCallback<Object> callback = new APIRetrofitCallback<>(new WebServiceResponseHandler<Object>() {
            @Override public void handleSuccessfulResponse(Object result) { }
            @Override public void handleFailureResponse(ServiceException exception) { received[0] = exception; }
        }, HttpServerException.class, HttpClientException.class);
        // The test relies on failure calling the handler before it returns.
        callback.failure(error);
        return received[0];
    }

    @Test
    public void statusesMapToTheirExceptionTypes() {
        // Both statuses are in the 4xx range, yet each is expected to give a plain
        // ServiceException rather than the client type.
        for (int status : new int[] {409, 421}) {
            ServiceException conflict = failureFor(status);
            assertSame(ServiceException.class, conflict.getClass());
            assertEquals(status, conflict.getCode());
            assertEquals(status + " status " + status, conflict.getMessage());
        }
        ServiceException client = failureFor(404);
        assertSame(HttpClientException.class, client.getClass());
        assertEquals(404, client.getCode());
        ServiceException server = failureFor(503);
        assertSame(HttpServerException.class, server.getClass());
        assertEquals(503, server.getCode());
    }

    @Test
    public void unresolvableHostOfThePublicConfigReachesTheHandler() {
        String url = "https://venue-server.invalid/controller/api/v3/config-virtual/public";
        // The IOException is built directly, so no host lookup happens. Only its message is
        // expected to reach the handler unchanged.
        ServiceException offline = failureFor(RetrofitError.networkError(url, new IOException("Unable to resolve host")));
        assertEquals("Unable to resolve host", offline.getMessage());
    }
}
