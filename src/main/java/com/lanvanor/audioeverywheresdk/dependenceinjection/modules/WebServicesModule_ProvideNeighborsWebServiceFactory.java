/*
 * Builds a NeighborsWebService for dependency injection: get takes a NeighborsRetrofitApi from
 * apiProvider and hands it to WebServicesModule.provideNeighborsWebService through the static
 * helper.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.NeighborsRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.NeighborsWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvideNeighborsWebServiceFactory
    implements Factory<NeighborsWebService> {
  private final WebServicesModule module;

  private final Provider<NeighborsRetrofitApi> apiProvider;

  public WebServicesModule_ProvideNeighborsWebServiceFactory(
      WebServicesModule module, Provider<NeighborsRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public NeighborsWebService get() {
    // Nothing is cached here, so every get returns whatever the module produces for a freshly
    // requested API; any scoping is handled by the component.
    return provideNeighborsWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvideNeighborsWebServiceFactory create(
      WebServicesModule module, Provider<NeighborsRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvideNeighborsWebServiceFactory(module, apiProvider);
  }

  /**
   * Usable without a factory instance. Preconditions.checkNotNull turns a null module result into
   * a NullPointerException carrying the message below.
   */
  public static NeighborsWebService provideNeighborsWebService(
      WebServicesModule instance, NeighborsRetrofitApi api) {
    return Preconditions.checkNotNull(
        instance.provideNeighborsWebService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
