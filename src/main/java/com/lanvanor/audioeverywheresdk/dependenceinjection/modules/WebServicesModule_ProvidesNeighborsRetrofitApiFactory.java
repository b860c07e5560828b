/*
 * Creates a NeighborsRetrofitApi from a RestAdapter through
 * WebServicesModule.providesNeighborsRetrofitApi. The neighbors web service factory takes a
 * Provider of this API type, so data flows from the adapter to this API and then to that service.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.NeighborsRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesNeighborsRetrofitApiFactory
    implements Factory<NeighborsRetrofitApi> {
  private final WebServicesModule module;

  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesNeighborsRetrofitApiFactory(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public NeighborsRetrofitApi get() {
    // The adapter is obtained from adapterProvider at call time rather than stored in this
    // factory.
    return providesNeighborsRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesNeighborsRetrofitApiFactory create(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesNeighborsRetrofitApiFactory(module, adapterProvider);
  }

  /**
   * Rejects a null module result with NullPointerException and the message below.
   */
  public static NeighborsRetrofitApi providesNeighborsRetrofitApi(
      WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(
        instance.providesNeighborsRetrofitApi(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
