/*
 * Provides a VenueConfWebService. get() takes a VenueConfRetrofitApi from apiProvider, passes it
 * to WebServicesModule.providesVenueConfWebService and returns the result only if it is not null.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.VenueConfRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.VenueConfWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesVenueConfWebServiceFactory
    implements Factory<VenueConfWebService> {
  private final WebServicesModule module;

  /**
   * Accepts any Provider of VenueConfRetrofitApi, including the VenueConfRetrofitApi factory,
   * since Factory extends Provider.
   */
  private final Provider<VenueConfRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesVenueConfWebServiceFactory(
      WebServicesModule module, Provider<VenueConfRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public VenueConfWebService get() {
    return providesVenueConfWebService(module, apiProvider.get());
  }

  /**
   * Plain wrapper around the constructor. It stores the arguments as given.
   */
  public static WebServicesModule_ProvidesVenueConfWebServiceFactory create(
      WebServicesModule module, Provider<VenueConfRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesVenueConfWebServiceFactory(module, apiProvider);
  }

  public static VenueConfWebService providesVenueConfWebService(
      WebServicesModule instance, VenueConfRetrofitApi api) {
    // A null from the module raises a NullPointerException here with this message.
    return Preconditions.checkNotNull(
        instance.providesVenueConfWebService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
