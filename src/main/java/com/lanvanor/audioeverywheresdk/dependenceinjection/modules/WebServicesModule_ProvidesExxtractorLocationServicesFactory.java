/*
 * Assembles an ExxtractorLocationService from a LocationRetrofitApi. get fetches the API from
 * apiProvider and calls WebServicesModule.providesExxtractorLocationServices through the static
 * helper, which refuses a null result. The API it consumes is the type the location Retrofit API
 * factory produces from a RestAdapter.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.LocationRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorLocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesExxtractorLocationServicesFactory
    implements Factory<ExxtractorLocationService> {
  private final WebServicesModule module;

  private final Provider<LocationRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesExxtractorLocationServicesFactory(
      WebServicesModule module, Provider<LocationRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ExxtractorLocationService get() {
    // Because the provider is consulted on every call, whether the same API instance is reused
    // depends on how that provider is bound.
    return providesExxtractorLocationServices(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesExxtractorLocationServicesFactory create(
      WebServicesModule module, Provider<LocationRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesExxtractorLocationServicesFactory(module, apiProvider);
  }

  public static ExxtractorLocationService providesExxtractorLocationServices(
      WebServicesModule instance, LocationRetrofitApi api) {
    return Preconditions.checkNotNull(
        instance.providesExxtractorLocationServices(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
