/*
 * Yields a LocationRetrofitApi by passing a RestAdapter from adapterProvider to
 * WebServicesModule.providesExxtractorLocationRetrofitApi. The location service factory takes a
 * Provider of this same API type, so this factory is the step between the adapter and that
 * service.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.LocationRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesExxtractorLocationRetrofitApiFactory
    implements Factory<LocationRetrofitApi> {
  private final WebServicesModule module;

  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesExxtractorLocationRetrofitApiFactory(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public LocationRetrofitApi get() {
    // The adapter is requested anew on every call and handed straight to the module method.
    return providesExxtractorLocationRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesExxtractorLocationRetrofitApiFactory create(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesExxtractorLocationRetrofitApiFactory(
        module, adapterProvider);
  }

  /**
   * Returns a non-null LocationRetrofitApi or throws NullPointerException.
   */
  public static LocationRetrofitApi providesExxtractorLocationRetrofitApi(
      WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(
        instance.providesExxtractorLocationRetrofitApi(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
