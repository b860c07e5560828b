/*
 * Yields a StatWebService by passing the StatRetrofitApi from apiProvider into
 * WebServicesModule.providesStatWebService.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.StatRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.StatWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesStatWebServiceFactory
    implements Factory<StatWebService> {
  private final WebServicesModule module;

  /**
   * Any Provider of StatRetrofitApi fits here, including a StatRetrofitApi factory, since Dagger's
   * Factory extends Provider.
   */
  private final Provider<StatRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesStatWebServiceFactory(
      WebServicesModule module, Provider<StatRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public StatWebService get() {
    // apiProvider.get() runs first, so any exception it throws stops the call before the module
    // method runs.
    return providesStatWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesStatWebServiceFactory create(
      WebServicesModule module, Provider<StatRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesStatWebServiceFactory(module, apiProvider);
  }

  public static StatWebService providesStatWebService(
      WebServicesModule instance, StatRetrofitApi api) {
    // A null module result becomes a NullPointerException here rather than a null reaching the
    // code that asked for the service.
    return Preconditions.checkNotNull(
        instance.providesStatWebService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
