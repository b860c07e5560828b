/*
 * Turns the RestAdapter from adapterProvider into a VenueConfRetrofitApi through
 * WebServicesModule.providesVenueConfRetrofitApi. It throws if that method returns null.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.VenueConfRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesVenueConfRetrofitApiFactory
    implements Factory<VenueConfRetrofitApi> {
  /**
   * The same module object serves every get() call of this factory.
   */
  private final WebServicesModule module;

  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesVenueConfRetrofitApiFactory(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public VenueConfRetrofitApi get() {
    // Nothing is cached here, so each get() asks adapterProvider again and returns whatever a
    // fresh module call yields.
    return providesVenueConfRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesVenueConfRetrofitApiFactory create(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesVenueConfRetrofitApiFactory(module, adapterProvider);
  }

  /**
   * Used by get() and by callers without a factory. The message below is the NullPointerException
   * text for a null module result.
   */
  public static VenueConfRetrofitApi providesVenueConfRetrofitApi(
      WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(
        instance.providesVenueConfRetrofitApi(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
