/*
 * Supplies Dagger with the networking stack behind the SDK's HTTP APIs. A Jackson mapper feeds a
 * Retrofit converter, and an OkHttp client gets a TLS context whose trust store holds one embedded
 * certificate; both go into a RestAdapter aimed at the configured box endpoint. From that adapter
 * each Retrofit interface becomes a proxy, and each proxy is wrapped in a Retrofit-backed class
 * returned under the app-level web service interface that callers inject. The setters hold the
 * only mutable state and must be called before the graph provides anything, because the providers
 * read the endpoint, API version and timeout only when they run.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import android.util.Log;

import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.AuthenticationRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.AuthenticationRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.DocumentCategoryRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.DocumentCategoryRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.LocationRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.LocationRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.MyBoxInformationRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.MyBoxInformationRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.NeighborsRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.NeighborsRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PlaybackRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PlaybackRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PrivateChannelInfoRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PrivateChannelInfoRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ProfileRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ProfileRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ReceiverConfRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ReceiverConfRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerActionsRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerActionsRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.StatRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.StatRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UnitConfRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UnitConfRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UserRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UserRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.VenueConfRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.VenueConfRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.DocumentCategoryWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorInformationWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorLocationService;
import com.lanvanor.audioeverywheresdk.webservices.app.NeighborsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.PrivateChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ProfileWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ReceiverConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerConfigWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.StatWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.UnitConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.UserWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.VenueConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.mapping.jackson.AppObjectMapper;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.Converter;
import retrofit.converter.JacksonConverter;

@Module
public class WebServicesModule {

    /**
     * Base URL for the RestAdapter, read in provideRestAdapter when the adapter is built; it stays
     * null until setBoxEndPoint is called.
     */
    private String mBoxEndPoint;
    /**
     * Passed to the four version-aware wrappers when they are built; null if setApiVersion was
     * never called, and handed on as is.
     */
    private FeaturesHelper.ExxtractorApiVersion mApiVersion;
    /**
     * Connect and read timeout in seconds for each OkHttp client; 30 unless setTimeoutRequest
     * changes it before the client is provided.
     */
    private int timeoutRequest = 30;
    private final String LOG_TAG = "WebServcesModule";
    /**
     * PEM-encoded X.509 certificate that configureCustomTrust parses into the only entry of its
     * key store; the BEGIN and END lines and the newline after each base64 line are part of the
     * format CertificateFactory reads.
     */
    private final String TRUSTED_CERTIFICATE = "-----BEGIN CERTIFICATE-----\n" +
            "MIIEQzCCAyugAwIBAgIJAIt1Qc5uLxR+MA0GCSqGSIb3DQEBCwUAMIG3MQswCQYD\n" +
            "VQQGEwJVUzENMAsGA1UECAwEVXRhaDEXMBUGA1UEBwwOU2FsdCBMYWtlIENpdHkx\n" +
            "KDAmBgNVBAoMH0xpc3RlbiBUZWNobm9sb2dpZXMgQ29ycG9yYXRpb24xFDASBgNV\n" +
            "BAsMC0VuZ2luZWVyaW5nMRkwFwYDVQQDDBAqLmxpc3RlbnRlY2guY29tMSUwIwYJ\n" +
            "KoZIhvcNAQkBFhZzdXBwb3J0QGxpc3RlbnRlY2guY29tMB4XDTIwMDYyOTE5NDg1\n" +
            "OVoXDTIxMDYyOTE5NDg1OVowgbcxCzAJBgNVBAYTAlVTMQ0wCwYDVQQIDARVdGFo\n" +
            "MRcwFQYDVQQHDA5TYWx0IExha2UgQ2l0eTEoMCYGA1UECgwfTGlzdGVuIFRlY2hu\n" +
            "b2xvZ2llcyBDb3Jwb3JhdGlvbjEUMBIGA1UECwwLRW5naW5lZXJpbmcxGTAXBgNV\n" +
            "BAMMECoubGlzdGVudGVjaC5jb20xJTAjBgkqhkiG9w0BCQEWFnN1cHBvcnRAbGlz\n" +
            "dGVudGVjaC5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDA9c1N\n" +
            "RACixPPzqoK8YHImYHbU7iEWTWFpt11pck/729KJFsD8pLZ5VHI4Y4BYPKfF7+MD\n" +
            "Oy9mKJmwz/36qfPxg5It1q99oZZ9dUsduAgmpzKr7OhvpcEU/jD/VUsCWIWKXqQs\n" +
            "3mjTKt/0POlkrVICaXMSEiA8FUa7AUmc67gsXnNsZZdefJlczWxOV4LOwqYeJz5J\n" +
            "ofiN3SqLnXR92khF5kuFUwBGKgBjuQofV1msaw+t4En3KqWZl5AgPV1Vq0vBx4sH\n" +
            "/gwY9CFFKNLA8U6xYc70S9DdEcYv64OB3h7keU5F6BwzdY34UYKFeX6tHnoDWdzK\n" +
            "wBmKpJAoFsifSR2jAgMBAAGjUDBOMB0GA1UdDgQWBBQSzhjoEWNDaqm0CwHNmrOG\n" +
            "6XxSrDAfBgNVHSMEGDAWgBQSzhjoEWNDaqm0CwHNmrOG6XxSrDAMBgNVHRMEBTAD\n" +
            "AQH/MA0GCSqGSIb3DQEBCwUAA4IBAQCJ2LY/vx5jBsX2o2G9IRJQK7BER/sT7kNW\n" +
            "NemoZhakPhnuP72d9xemy3YHog1BsBIV3EEB34Tb3GeW6yCTWM6Lm+nyitinCV3G\n" +
            "xFgHNQ0e6rMOR+zaqn9kYmBkPid88c0Jl57kB722BxraPyAZEPaXVXWJ7+KxvxDl\n" +
            "uU809unfvkQx3T2MT8aNgFvd/Q8iNNcVG9zS6N2j/FHCqpEm67o2co0SHiMvfZ2Y\n" +
            "C1SOfH5zG78tnaaGQADVO3G6+P5DTfoW1Nm0/4EzxnylcWzVDljhG227L3k5KIWp\n" +
            "M1ptAgUYMklpPDnvnlD+25C/J41gc0+GS9InJ1eaNP1rEpzNkv8N\n" +
            "-----END CERTIFICATE-----";

    /**
     * Call this before anything that needs a RestAdapter is injected; the value becomes the base
     * that every relative path in the Retrofit interfaces is resolved against.
     */
    public void setBoxEndPoint(String boxEndPoint) {
        mBoxEndPoint = boxEndPoint;
    }

    /**
     * Only wrappers built after this call see the new version, since the providers copy the field
     * into each wrapper's constructor.
     */
    public void setApiVersion(FeaturesHelper.ExxtractorApiVersion apiVersion) {
        mApiVersion = apiVersion;
    }

    /**
     * Sets the connect and read limits together, in whole seconds; with 10, for example, a client
     * provided afterwards waits at most 10 s to connect and 10 s between reads.
     */
    public void setTimeoutRequest(int timeoutRequest) {
        this.timeoutRequest = timeoutRequest;
    }

    /**
     * No scope annotation is present, so each injection of ObjectMapper gets a new AppObjectMapper
     * configured the same way.
     */
    @Provides ObjectMapper providesObjectMapper() {
        ObjectMapper mapper = new AppObjectMapper();
        // Standard JSON allows a backslash only before a fixed set of characters; with this flag a
        // string such as "it\'s" parses as it's instead of raising a parse error.
        mapper.configure(JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER, true);
        return mapper;
    }

    /**
     * The converter uses the injected mapper both to write request bodies and to read response
     * bodies into the types the Retrofit interfaces declare.
     */
    @Provides Converter providesConverter(ObjectMapper mapper) {
        return new JacksonConverter(mapper);
    }

    /**
     * Builds a new client on each provision and calls configureCustomTrust every time, so the
     * certificate is parsed again for every client built.
     */
    @Provides OkHttpClient providesOkHttpClient() {

        // Built first so its result can decide below whether the client gets a custom socket
        // factory.
        SSLContext sc = configureCustomTrust();

        OkHttpClient okHttpClient = new OkHttpClient();
        // Both limits come from the same field, so a single setting governs connection setup and
        // waiting for response data.
        okHttpClient.setConnectTimeout(timeoutRequest, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(timeoutRequest, TimeUnit.SECONDS);

        // Host names are not verified
        okHttpClient.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                }
        );
        // A null context leaves OkHttp on its own default socket factory, so the client is still
        // usable when the custom setup failed.
        if (sc != null) {
            okHttpClient.setSslSocketFactory(sc.getSocketFactory());
        }

        return okHttpClient;
    }

    /**
     * Parses the embedded certificate, puts it in a fresh in-memory key store, builds trust
     * managers from that store and initializes a TLS context with them. Any exception is caught
     * and logged, so callers must handle a null return.
     */
    public SSLContext configureCustomTrust() {
        SSLContext sc = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // PEM text is plain ASCII, so the platform default charset used by getBytes yields the
            // same bytes as long as it is ASCII-compatible.
            InputStream caInput = new ByteArrayInputStream(TRUSTED_CERTIFICATE.getBytes());

            // Generate the Certificate Object
            Certificate ca;
            // The finally block closes the stream whether or not parsing succeeds; a parse failure
            // still propagates to the outer catch.
            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                caInput.close();
            }

            // Create a Keystore with the given Certificate
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // A KeyStore must be loaded before entries can be added; loading from a null stream
            // with a null password creates an empty store, and without it setCertificateEntry
            // would throw.
            keyStore.load(null, null);
            // The alias is only the key of this one entry inside the in-memory store and is not
            // used anywhere else in the file.
            keyStore.setCertificateEntry("ca", ca);

            // Create a TrustManager that trusts the given Certificate
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // Trust managers built from this store accept server chains that lead to the stored
            // certificate rather than to the platform's default certificate authorities.
            tmf.init(keyStore);

            // Override trust managers
            sc = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom makes
            // the context use its default source of randomness.
            sc.init(null, tmf.getTrustManagers(), null);

        } catch (Exception e) {
            // Parsing, key store, algorithm and init errors all land here and are logged at info
            // level without the exception, so the method never throws; a failure before the TLS
            // context is created leaves the result null.
            Log.i(LOG_TAG, "Error setting custom trust");
        }

        return sc;
    }

    /**
     * Combines the converter and client from the providers above; OkClient adapts the OkHttp
     * client to Retrofit's client interface, and LogLevel.NONE turns off Retrofit's request and
     * response logging.
     */
    @Provides RestAdapter provideRestAdapter(Converter converter, OkHttpClient okHttpClient) {
        return new RestAdapter.Builder()
                .setEndpoint(mBoxEndPoint)
                .setConverter(converter)
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
    }

    /**
     * Like every Retrofit interface provider here, create returns a runtime proxy whose annotated
     * methods become HTTP calls against the adapter's endpoint, converted by the Jackson
     * converter.
     */
    @Provides ChannelInfoRetrofitAPI providesChannelInfoRetrofitAPI(RestAdapter restAdapter) {
        return restAdapter
                .create(ChannelInfoRetrofitAPI.class);
    }

    @Provides PlaybackRetrofitAPI providesPlaybackRetrofitAPI(RestAdapter restAdapter) {
        return restAdapter
                .create(PlaybackRetrofitAPI.class);
    }

    @Provides MyBoxInformationRetrofitAPI providesMyBoxInformationRetrofitAPI(RestAdapter restAdapter) {
        return restAdapter
                .create(MyBoxInformationRetrofitAPI.class);
    }

    @Provides LocationRetrofitApi providesExxtractorLocationRetrofitApi(RestAdapter restAdapter) {
        return restAdapter
                .create(LocationRetrofitApi.class);
    }

    @Provides DocumentCategoryRetrofitAPI providesDocumentCategoryRetrofitAPI(RestAdapter restAdapter) {
        return restAdapter
                .create(DocumentCategoryRetrofitAPI.class);
    }

    @Provides AuthenticationRetrofitApi providesAuthenticationRetrofitApi(RestAdapter restAdapter) {
        return restAdapter
                .create(AuthenticationRetrofitApi.class);
    }

    @Provides UserRetrofitApi providesUserRetrofitApi(RestAdapter restAdapter) {
        return restAdapter
                .create(UserRetrofitApi.class);
    }

    @Provides NeighborsRetrofitApi providesNeighborsRetrofitApi(RestAdapter restAdapter) {
        return restAdapter
                .create(NeighborsRetrofitApi.class);
    }

    @Provides ServerConfigRetrofitApi providesServerConfigRetrofitApi(RestAdapter restAdapter) {
        return restAdapter
                .create(ServerConfigRetrofitApi.class);
    }

    /**
     * Channel info, playback, box information and private channel info wrappers also receive
     * mApiVersion; all other wrappers take only their proxy.
     */
    @Provides ChannelInfoWebService provideChannelInfoRetrofitWebService(ChannelInfoRetrofitAPI channelInfoRetrofitAPI) {
        return new ChannelInfoRetrofitWebService(channelInfoRetrofitAPI, mApiVersion);
    }

    @Provides PlaybackWebService providesPlaybackRetrofitWebService(PlaybackRetrofitAPI playbackRetrofitAPI) {
        return new PlaybackRetrofitWebService(playbackRetrofitAPI, mApiVersion);
    }

    /**
     * The concrete MyBoxInformationRetrofitWebService is what callers receive when they inject
     * ExxtractorInformationWebService.
     */
    @Provides ExxtractorInformationWebService providesMyBoxInformationWebService(MyBoxInformationRetrofitAPI myBoxInformationRetrofitAPI) {
        return new MyBoxInformationRetrofitWebService(myBoxInformationRetrofitAPI, mApiVersion);
    }

    /**
     * The proxy argument is supplied by providesExxtractorLocationRetrofitApi, the one provider
     * whose method name differs from its LocationRetrofitApi return type.
     */
    @Provides ExxtractorLocationService providesExxtractorLocationServices(LocationRetrofitApi exxtractorLocationRetrofitApi) {
        return new LocationRetrofitWebService(exxtractorLocationRetrofitApi);
    }

    @Provides DocumentCategoryWebService providesDocumentCategoryServices(DocumentCategoryRetrofitAPI documentCategoryRetrofitAPI) {
        return new DocumentCategoryRetrofitWebService(documentCategoryRetrofitAPI);
    }

    @Provides AuthenticationWebService providesAuthenticationWebService(AuthenticationRetrofitApi authenticationRetrofitApi) {
        return new AuthenticationRetrofitWebService(authenticationRetrofitApi);
    }

    @Provides UserWebService providesUserWebService(UserRetrofitApi userRetrofitApi) {
        return new UserRetrofitWebService(userRetrofitApi);
    }

    @Provides NeighborsWebService provideNeighborsWebService(NeighborsRetrofitApi neighborsRetrofitApi) {
        return new NeighborsRetrofitWebService(neighborsRetrofitApi);
    }

    @Provides ServerConfigWebService providesServerConfigWebService(ServerConfigRetrofitApi serverConfigRetrofitApi) {
        return new ServerConfigRetrofitWebService(serverConfigRetrofitApi);
    }

    /**
     * Serves callers that inject the concrete class rather than ServerConfigWebService; it creates
     * its proxy straight from the adapter instead of receiving one from
     * providesServerConfigRetrofitApi, so it yields the same kind of object built separately.
     */
    @Provides ServerConfigRetrofitWebService providesServerConfigRetrofitWebService(RestAdapter restAdapter) {
        return new ServerConfigRetrofitWebService(restAdapter
                .create(ServerConfigRetrofitApi.class));
    }

    /**
     * Dagger matches dependencies by type rather than by declaration order, so this provider can
     * come before the one that supplies its ServerActionsRetrofitApi.
     */
    @Provides ServerActionsWebService providesServerActionsWebService(ServerActionsRetrofitApi api) {
        return new ServerActionsRetrofitWebService(api);
    }

    @Provides ServerActionsRetrofitApi providesServerActionsRetrofitApi(RestAdapter restAdapter) {
        return restAdapter.create(ServerActionsRetrofitApi.class);
    }

    @Provides StatRetrofitApi providesStatRetrofitApi(RestAdapter restAdapter) {
        return restAdapter.create(StatRetrofitApi.class);
    }

    /**
     * The StatRetrofitApi argument comes from the provider just above, which builds it on the
     * shared RestAdapter.
     */
    @Provides StatWebService providesStatWebService(StatRetrofitApi api) {
        return new StatRetrofitWebService(api);
    }

    @Provides
    PrivateChannelInfoRetrofitAPI providesPrivateChannelInfoRetrofitApi(RestAdapter restAdapter) {
        return restAdapter.create(PrivateChannelInfoRetrofitAPI.class);
    }

    @Provides
    PrivateChannelInfoWebService providesPrivateChannelInfoWebService(PrivateChannelInfoRetrofitAPI api) {
        // The version is read at construction, so this wrapper keeps whatever value mApiVersion
        // held when it was provided.
        return new PrivateChannelInfoRetrofitWebService(api, mApiVersion);
    }

    @Provides
    ProfileRetrofitApi providesProfileRetrofitApi(RestAdapter restAdapter) {
        return restAdapter.create(ProfileRetrofitApi.class);
    }

    @Provides ProfileWebService providesProfileWebService(ProfileRetrofitApi api) {
        return new ProfileRetrofitWebService(api);
    }

    @Provides VenueConfRetrofitApi providesVenueConfRetrofitApi(RestAdapter restAdapter) {
        return restAdapter.create(VenueConfRetrofitApi.class);
    }

    @Provides VenueConfWebService providesVenueConfWebService(VenueConfRetrofitApi venueConfRetrofitApi) {
        return new VenueConfRetrofitWebService(venueConfRetrofitApi);
    }

    /**
     * As with the server actions and receiver configuration pairs, the wrapper provider is
     * declared before the proxy provider it depends on, which Dagger permits.
     */
    @Provides UnitConfWebService providesUnitConfWebService(UnitConfRetrofitApi unitConfRetrofitApi) {
        return new UnitConfRetrofitWebService(unitConfRetrofitApi);
    }

    @Provides UnitConfRetrofitApi providesUnitConfRetrofitApi(RestAdapter restAdapter) {
        return restAdapter.create(UnitConfRetrofitApi.class);
    }

    @Provides ReceiverConfWebService providesReceiverConfWebService(ReceiverConfRetrofitApi receiverConfRetrofitApi) {
        return new ReceiverConfRetrofitWebService(receiverConfRetrofitApi);
    }

    @Provides ReceiverConfRetrofitApi providesReceiverConfRetrofitApi(RestAdapter restAdapter) {
        // Last of the interface providers; every proxy here uses the endpoint, converter and
        // client of the RestAdapter in effect when it was provided.
        return restAdapter.create(ReceiverConfRetrofitApi.class);
    }

}
