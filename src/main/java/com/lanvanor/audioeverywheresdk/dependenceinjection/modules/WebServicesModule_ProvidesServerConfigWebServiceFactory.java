/*
 * Supplies a ServerConfigWebService on each get() call. It asks apiProvider for a
 * ServerConfigRetrofitApi, passes it to WebServicesModule.providesServerConfigWebService and
 * rejects a null result.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerConfigWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesServerConfigWebServiceFactory
    implements Factory<ServerConfigWebService> {
  /**
   * Module whose provides method builds the result. It is held for the factory's lifetime.
   */
  private final WebServicesModule module;

  private final Provider<ServerConfigRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesServerConfigWebServiceFactory(
      WebServicesModule module, Provider<ServerConfigRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ServerConfigWebService get() {
    // The api is fetched anew from apiProvider on every call and nothing is cached here, so
    // repeated calls run the module method again.
    return providesServerConfigWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesServerConfigWebServiceFactory create(
      WebServicesModule module, Provider<ServerConfigRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesServerConfigWebServiceFactory(module, apiProvider);
  }

  public static ServerConfigWebService providesServerConfigWebService(
      WebServicesModule instance, ServerConfigRetrofitApi api) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of handing null to the caller.
    return Preconditions.checkNotNull(
        instance.providesServerConfigWebService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
