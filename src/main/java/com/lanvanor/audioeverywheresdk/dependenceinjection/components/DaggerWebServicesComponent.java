/*
 * Implements the web-services component by wiring module factory calls together by hand. Each
 * public getter asks the module for an ObjectMapper and wraps it in a Converter. It pairs that
 * Converter with an OkHttp client in a Retrofit RestAdapter, gets a Retrofit API interface from
 * that adapter, and passes the API to the matching web-service factory. The only state is the
 * WebServicesModule fixed at construction, and every factory call receives it. Nothing is stored
 * between calls, so each getter call runs the whole chain again.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.components;

import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvideChannelInfoRetrofitWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvideNeighborsWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvideRestAdapterFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesAuthenticationRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesAuthenticationWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesChannelInfoRetrofitAPIFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesConverterFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesDocumentCategoryRetrofitAPIFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesDocumentCategoryServicesFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesExxtractorLocationRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesExxtractorLocationServicesFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesMyBoxInformationRetrofitAPIFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesMyBoxInformationWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesNeighborsRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesObjectMapperFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesOkHttpClientFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesPlaybackRetrofitAPIFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesPlaybackRetrofitWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesPrivateChannelInfoRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesPrivateChannelInfoWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesProfileRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesProfileWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesReceiverConfRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesReceiverConfWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesServerActionsRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesServerActionsWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesServerConfigRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesServerConfigWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesStatRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesStatWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesUnitConfRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesUnitConfWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesUserRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesUserWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesVenueConfRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesVenueConfWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.AuthenticationRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.DocumentCategoryRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.LocationRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.MyBoxInformationRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.NeighborsRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PlaybackRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PrivateChannelInfoRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ProfileRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ReceiverConfRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerActionsRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.StatRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UnitConfRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UserRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.VenueConfRetrofitApi;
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

import dagger.internal.Preconditions;

import retrofit.RestAdapter;
import retrofit.converter.Converter;

/**
 * Implements WebServicesComponent. Callers get an instance only through builder() or create(),
 * then call any getter in any order with no setup step in between.
 */
public final class DaggerWebServicesComponent implements WebServicesComponent {
  /**
   * The module every provider call goes through. It is set once in the constructor and never
   * reassigned, so all getters of one component share it. It is never null, because Builder.build
   * substitutes a default module when none was given.
   */
  private final WebServicesModule webServicesModule;

  /**
   * Private, so only Builder.build can construct the component; that guarantees the module
   * argument is non-null.
   */
  private DaggerWebServicesComponent(WebServicesModule webServicesModuleParam) {
    webServicesModule = webServicesModuleParam;
  }

  /**
   * Returns a fresh Builder; use it when a preconfigured WebServicesModule must be passed in.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(), which creates a default WebServicesModule with its no-argument
   * constructor.
   */
  public static WebServicesComponent create() {
    return new Builder().build();
  }

  /**
   * Builds the Converter by asking the module for an ObjectMapper and passing it to the converter
   * factory. The ObjectMapper is requested again on every call because nothing here keeps the
   * result.
   */
  private Converter converter() {
    return WebServicesModule_ProvidesConverterFactory.providesConverter(
        webServicesModule,
        WebServicesModule_ProvidesObjectMapperFactory.providesObjectMapper(webServicesModule));
  }

  /**
   * Assembles the RestAdapter from a newly built converter and an OkHttp client. Java evaluates
   * arguments left to right, so the converter chain runs before the client factory is called.
   * Every private API method below calls this, so each API gets its own adapter request.
   */
  private RestAdapter restAdapter() {
    return WebServicesModule_ProvideRestAdapterFactory.provideRestAdapter(
        webServicesModule,
        converter(),
        WebServicesModule_ProvidesOkHttpClientFactory.providesOkHttpClient(webServicesModule));
  }

  /**
   * Each private method from here down turns a new RestAdapter into one Retrofit API interface
   * through its module factory; they differ only in the factory used and the type returned.
   */
  private ChannelInfoRetrofitAPI channelInfoRetrofitAPI() {
    return WebServicesModule_ProvidesChannelInfoRetrofitAPIFactory.providesChannelInfoRetrofitAPI(
        webServicesModule,
        restAdapter());
  }

  /**
   * Feeds getExxtractorInformationWebService. The factory and type names say MyBoxInformation
   * while the public getter says ExxtractorInformation, but they form one chain.
   */
  private MyBoxInformationRetrofitAPI myBoxInformationRetrofitAPI() {
    return WebServicesModule_ProvidesMyBoxInformationRetrofitAPIFactory.providesMyBoxInformationRetrofitAPI(
        webServicesModule, restAdapter());
  }

  private PlaybackRetrofitAPI playbackRetrofitAPI() {
    return WebServicesModule_ProvidesPlaybackRetrofitAPIFactory.providesPlaybackRetrofitAPI(
        webServicesModule, restAdapter());
  }

  /**
   * Built by the ExxtractorLocation factory although the returned type is LocationRetrofitApi; it
   * feeds getExxtractorLocationService.
   */
  private LocationRetrofitApi locationRetrofitApi() {
    return WebServicesModule_ProvidesExxtractorLocationRetrofitApiFactory.providesExxtractorLocationRetrofitApi(
            webServicesModule, restAdapter());
  }

  private DocumentCategoryRetrofitAPI documentCategoryRetrofitAPI() {
    return WebServicesModule_ProvidesDocumentCategoryRetrofitAPIFactory.providesDocumentCategoryRetrofitAPI(
            webServicesModule, restAdapter());
  }

  private AuthenticationRetrofitApi authenticationRetrofitApi() {
    return WebServicesModule_ProvidesAuthenticationRetrofitApiFactory.providesAuthenticationRetrofitApi(
            webServicesModule, restAdapter());
  }

  private UserRetrofitApi userRetrofitApi() {
    return WebServicesModule_ProvidesUserRetrofitApiFactory.providesUserRetrofitApi(
            webServicesModule, restAdapter());
          }

  private NeighborsRetrofitApi neighborsRetrofitApi() {
    return WebServicesModule_ProvidesNeighborsRetrofitApiFactory.providesNeighborsRetrofitApi(
            webServicesModule, restAdapter());
  }

  private ServerConfigRetrofitApi serverConfigRetrofitApi() {
    return WebServicesModule_ProvidesServerConfigRetrofitApiFactory.providesServerConfigRetrofitApi(
            webServicesModule, restAdapter());
  }

  private ServerActionsRetrofitApi serverActionsRetrofitApi() {
    return WebServicesModule_ProvidesServerActionsRetrofitApiFactory.providesServerActionsRetrofitApi(
            webServicesModule, restAdapter());
  }

  private StatRetrofitApi statRetrofitApi() {
    return WebServicesModule_ProvidesStatRetrofitApiFactory.providesStatRetrofitApi(
            webServicesModule, restAdapter());
  }

  /**
   * The factory name spells RetrofitApi while the returned type spells RetrofitAPI; both refer to
   * the same interface used by getPrivateChannelInfoWebService.
   */
  private PrivateChannelInfoRetrofitAPI privateChannelInfoRetrofitAPI() {
    return WebServicesModule_ProvidesPrivateChannelInfoRetrofitApiFactory.providesPrivateChannelInfoRetrofitApi(
            webServicesModule, restAdapter());
  }

  private VenueConfRetrofitApi venueConfRetrofitApi() {
    return WebServicesModule_ProvidesVenueConfRetrofitApiFactory.providesVenueConfRetrofitApi(
            webServicesModule, restAdapter());
  }

  private UnitConfRetrofitApi unitConfRetrofitApi() {
    return WebServicesModule_ProvidesUnitConfRetrofitApiFactory.providesUnitConfRetrofitApi(
            webServicesModule, restAdapter());
  }

  private ReceiverConfRetrofitApi receiverConfRetrofitApi() {
    return WebServicesModule_ProvidesReceiverConfRetrofitApiFactory.providesReceiverConfRetrofitApi(
            webServicesModule, restAdapter());
  }

  private ProfileRetrofitApi profileRetrofitApi() {
    return WebServicesModule_ProvidesProfileRetrofitApiFactory.providesProfileRetrofitApi(
            webServicesModule, restAdapter());
  }



  /**
   * Each public getter from here implements one WebServicesComponent method by building its
   * private Retrofit API and wrapping it with the matching web-service factory. Example: one call
   * to this getter makes six factory calls, in this order: object mapper, converter, OkHttp
   * client, rest adapter, ChannelInfo API, ChannelInfo web service. Calling it twice gives two
   * separate chains, not an instance shared by this class.
   */
  @Override
  public ChannelInfoWebService getChannelInfoWebService() {
    return WebServicesModule_ProvideChannelInfoRetrofitWebServiceFactory.provideChannelInfoRetrofitWebService(
        webServicesModule, channelInfoRetrofitAPI());
  }

  /**
   * Pairs the ExxtractorInformationWebService return type with the MyBoxInformation factories.
   * Renaming either side means changing the module factory class names as well.
   */
  @Override
  public ExxtractorInformationWebService getExxtractorInformationWebService() {
    return WebServicesModule_ProvidesMyBoxInformationWebServiceFactory.providesMyBoxInformationWebService(
            webServicesModule, myBoxInformationRetrofitAPI()
    );
  }

  @Override
  public PlaybackWebService getPlaybackWebService() {
    return WebServicesModule_ProvidesPlaybackRetrofitWebServiceFactory.providesPlaybackRetrofitWebService(
            webServicesModule, playbackRetrofitAPI()
    );
  }

  /**
   * Uses the ExxtractorLocationServices factory with locationRetrofitApi. Here the factory and
   * method names say Services while the returned type says Service.
   */
  @Override
  public ExxtractorLocationService getExxtractorLocationService() {
    return WebServicesModule_ProvidesExxtractorLocationServicesFactory.providesExxtractorLocationServices(
            webServicesModule, locationRetrofitApi());
  }

  @Override
  public DocumentCategoryWebService getDocumentCategoryWebService() {
      return WebServicesModule_ProvidesDocumentCategoryServicesFactory.providesDocumentCategoryServices(
          webServicesModule, documentCategoryRetrofitAPI());
  }

  @Override
  public AuthenticationWebService getAuthenticationWebService() {
    return WebServicesModule_ProvidesAuthenticationWebServiceFactory.providesAuthenticationWebService(
        webServicesModule, authenticationRetrofitApi());
  }

  @Override
  public UserWebService getUserWebService() {
      return WebServicesModule_ProvidesUserWebServiceFactory.providesUserWebService(
              webServicesModule, userRetrofitApi());
  }

  /**
   * This factory, like the ChannelInfo web-service and RestAdapter factories, uses the provide
   * prefix instead of provides. A search by the usual prefix misses it.
   */
  @Override
  public NeighborsWebService getNeighborsWebService() {
    return WebServicesModule_ProvideNeighborsWebServiceFactory.provideNeighborsWebService(
            webServicesModule, neighborsRetrofitApi());
  }

  @Override
  public ServerConfigWebService getServerConfigWebService() {
    return WebServicesModule_ProvidesServerConfigWebServiceFactory.providesServerConfigWebService(
            webServicesModule, serverConfigRetrofitApi());
  }

  @Override
  public ServerActionsWebService getServerActionsWebService() {
    return WebServicesModule_ProvidesServerActionsWebServiceFactory.providesServerActionsWebService(
            webServicesModule, serverActionsRetrofitApi());
  }

  @Override
  public StatWebService getStatWebService() {
    return WebServicesModule_ProvidesStatWebServiceFactory.providesStatWebService(
            webServicesModule, statRetrofitApi());
  }

  @Override
  public PrivateChannelInfoWebService getPrivateChannelInfoWebService() {
    return WebServicesModule_ProvidesPrivateChannelInfoWebServiceFactory.providesPrivateChannelInfoWebService(
            webServicesModule, privateChannelInfoRetrofitAPI());
  }

  @Override
  public VenueConfWebService getVenueConfWebService() {
    return WebServicesModule_ProvidesVenueConfWebServiceFactory.providesVenueConfWebService(
            webServicesModule, venueConfRetrofitApi());
  }

  @Override
  public UnitConfWebService getUnitConfWebService() {
    return WebServicesModule_ProvidesUnitConfWebServiceFactory.providesUnitConfWebService(
            webServicesModule, unitConfRetrofitApi());
  }

  @Override
  public ReceiverConfWebService getReceiverConfWebService() {
    return WebServicesModule_ProvidesReceiverConfWebServiceFactory.providesReceiverConfWebService(
            webServicesModule, receiverConfRetrofitApi());
  }

  /**
   * Named getProfile rather than getProfileWebService because the interface declares it that way;
   * renaming it means changing WebServicesComponent too.
   */
  @Override
  public ProfileWebService getProfile() {
    return WebServicesModule_ProvidesProfileWebServiceFactory.providesProfileWebService(
            webServicesModule, profileRetrofitApi());
  }

  /**
   * Collects an optional WebServicesModule before building. Only one module can be held, so a
   * later call to webServicesModule replaces an earlier one.
   */
  public static final class Builder {
    /**
     * Null until webServicesModule is called or build fills in a default.
     */
    private WebServicesModule webServicesModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null module, so null is never
     * stored here explicitly. Returns this so calls can be chained.
     */
    public Builder webServicesModule(WebServicesModule webServicesModule) {
      this.webServicesModule = Preconditions.checkNotNull(webServicesModule);
      return this;
    }

    public WebServicesComponent build() {
      // Falls back to a default module when none was supplied. The default is written back into
      // the builder field, so calling build twice on the same builder yields two components that
      // share one module instance.
      if (webServicesModule == null) {
        this.webServicesModule = new WebServicesModule();
      }
      return new DaggerWebServicesComponent(webServicesModule);
    }
  }
}
