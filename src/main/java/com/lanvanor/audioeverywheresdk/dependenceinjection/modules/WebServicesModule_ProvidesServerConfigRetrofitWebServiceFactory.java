/*
 * Supplies a ServerConfigRetrofitWebService straight from a RestAdapter: get() reads
 * adapterProvider and passes the adapter to the static providesServerConfigRetrofitWebService,
 * which calls the module and rejects null. Unlike the other web-service factories, it depends on
 * the adapter itself rather than on a provider of a separate API type.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesServerConfigRetrofitWebServiceFactory implements Factory<ServerConfigRetrofitWebService> {
  private final WebServicesModule module;

  /**
   * Read on every get(), before the module call.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesServerConfigRetrofitWebServiceFactory(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ServerConfigRetrofitWebService get() {
    return providesServerConfigRetrofitWebService(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesServerConfigRetrofitWebServiceFactory create(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesServerConfigRetrofitWebServiceFactory(module, adapterProvider);
  }

  /**
   * No instance is kept, so each call reaches the module. A null from the module fails
   * checkNotNull with the quoted message instead of being handed out.
   */
  public static ServerConfigRetrofitWebService providesServerConfigRetrofitWebService(
      WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(instance.providesServerConfigRetrofitWebService(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
