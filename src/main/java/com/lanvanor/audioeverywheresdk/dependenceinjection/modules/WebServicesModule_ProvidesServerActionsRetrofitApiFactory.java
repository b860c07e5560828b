/*
 * Creates a ServerActionsRetrofitApi from a RestAdapter: get() reads adapterProvider and passes
 * the adapter and the module to the static providesServerActionsRetrofitApi, which calls the
 * module and fails on null. The same Provider<RestAdapter> input type also feeds the playback,
 * private channel, profile, receiver and server config factories here.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerActionsRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesServerActionsRetrofitApiFactory implements Factory<ServerActionsRetrofitApi> {
  private final WebServicesModule module;

  /**
   * Fetched at every get(). Whether the adapter is shared with the other adapter-based factories
   * depends on that provider's binding.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesServerActionsRetrofitApiFactory(WebServicesModule module,
                                                                   Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ServerActionsRetrofitApi get() {
    return providesServerActionsRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesServerActionsRetrofitApiFactory create(WebServicesModule module,
                                                                                 Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesServerActionsRetrofitApiFactory(module, adapterProvider);
  }

  /**
   * Nothing is memoised, so each call reaches the module. A null result triggers the checkNotNull
   * failure.
   */
  public static ServerActionsRetrofitApi providesServerActionsRetrofitApi(WebServicesModule instance,
      RestAdapter adapter) {
    return Preconditions.checkNotNull(instance.providesServerActionsRetrofitApi(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
