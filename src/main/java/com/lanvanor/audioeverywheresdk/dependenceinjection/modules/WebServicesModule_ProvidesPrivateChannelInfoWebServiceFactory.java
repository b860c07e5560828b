/*
 * Produces a PrivateChannelInfoWebService: get() asks apiProvider for a
 * PrivateChannelInfoRetrofitAPI, then passes it with the module to the static
 * providesPrivateChannelInfoWebService, which calls the module and fails on null. The API lookup
 * happens first, so any failure there surfaces before the module runs.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PrivateChannelInfoRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.app.PrivateChannelInfoWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesPrivateChannelInfoWebServiceFactory implements Factory<PrivateChannelInfoWebService> {
  private final WebServicesModule module;

  /**
   * Supplies the PrivateChannelInfoRetrofitAPI that the module wraps, and it is queried again at
   * every get().
   */
  private final Provider<PrivateChannelInfoRetrofitAPI> apiProvider;

  public WebServicesModule_ProvidesPrivateChannelInfoWebServiceFactory(WebServicesModule module,
      Provider<PrivateChannelInfoRetrofitAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PrivateChannelInfoWebService get() {
    return providesPrivateChannelInfoWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesPrivateChannelInfoWebServiceFactory create(WebServicesModule module,
      Provider<PrivateChannelInfoRetrofitAPI> apiProvider) {
    return new WebServicesModule_ProvidesPrivateChannelInfoWebServiceFactory(module, apiProvider);
  }

  /**
   * A null from the module becomes a failure carrying the quoted message rather than being
   * injected.
   */
  public static PrivateChannelInfoWebService providesPrivateChannelInfoWebService(
      WebServicesModule instance, PrivateChannelInfoRetrofitAPI api) {
    return Preconditions.checkNotNull(instance.providesPrivateChannelInfoWebService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
