/*
 * Provides a ServerActionsWebService: get() pulls a ServerActionsRetrofitApi from apiProvider and
 * passes it, with the module, to the static providesServerActionsWebService, which calls the
 * module and rejects null. As in the other web-service factories, the API lookup runs first, so
 * one get() here may first cause the API and its adapter to be resolved.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerActionsRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesServerActionsWebServiceFactory implements Factory<ServerActionsWebService> {
  private final WebServicesModule module;

  /**
   * Queried again on each get(), because this class holds no API instance itself.
   */
  private final Provider<ServerActionsRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesServerActionsWebServiceFactory(WebServicesModule module,
                                                                  Provider<ServerActionsRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ServerActionsWebService get() {
    return providesServerActionsWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesServerActionsWebServiceFactory create(WebServicesModule module,
                                                                                Provider<ServerActionsRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesServerActionsWebServiceFactory(module, apiProvider);
  }

  /**
   * Can be called directly with an API already in hand. The module's result is checked, so a null
   * fails with the quoted message.
   */
  public static ServerActionsWebService providesServerActionsWebService(WebServicesModule instance,
      ServerActionsRetrofitApi api) {
    return Preconditions.checkNotNull(instance.providesServerActionsWebService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
