/*
 * Produces a ServerConfigRetrofitApi from a RestAdapter: get() takes an adapter from
 * adapterProvider and hands it to the static providesServerConfigRetrofitApi, which calls the
 * module and refuses null. The ServerConfigRetrofitWebService factory also takes a RestAdapter,
 * but it yields its service directly, with no separate API provider in between.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesServerConfigRetrofitApiFactory implements Factory<ServerConfigRetrofitApi> {
  private final WebServicesModule module;

  /**
   * Queried on each get(), so the adapter's lifetime is set by that provider.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesServerConfigRetrofitApiFactory(WebServicesModule module,
                                                                  Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ServerConfigRetrofitApi get() {
    return providesServerConfigRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesServerConfigRetrofitApiFactory create(WebServicesModule module,
                                                                                Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesServerConfigRetrofitApiFactory(module, adapterProvider);
  }

  /**
   * Each call invokes the module again. A null result makes checkNotNull fail with the quoted
   * message.
   */
  public static ServerConfigRetrofitApi providesServerConfigRetrofitApi(WebServicesModule instance,
      RestAdapter adapter) {
    return Preconditions.checkNotNull(instance.providesServerConfigRetrofitApi(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
