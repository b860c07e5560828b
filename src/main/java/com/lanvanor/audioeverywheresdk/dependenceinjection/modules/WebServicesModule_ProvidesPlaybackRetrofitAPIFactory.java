/*
 * Builds PlaybackRetrofitAPI from a RestAdapter: get() first pulls an adapter from
 * adapterProvider, then passes it with the module to the static providesPlaybackRetrofitAPI, which
 * calls the module and rejects null. PlaybackRetrofitAPI is the type that
 * WebServicesModule_ProvidesPlaybackRetrofitWebServiceFactory takes through its apiProvider.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PlaybackRetrofitAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesPlaybackRetrofitAPIFactory implements Factory<PlaybackRetrofitAPI> {
  private final WebServicesModule module;

  /**
   * Queried again on each get(), so the adapter's lifetime follows that provider's binding, not
   * this class.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesPlaybackRetrofitAPIFactory(WebServicesModule module,
      Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public PlaybackRetrofitAPI get() {
    return providesPlaybackRetrofitAPI(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesPlaybackRetrofitAPIFactory create(WebServicesModule module,
      Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesPlaybackRetrofitAPIFactory(module, adapterProvider);
  }

  /**
   * Usable directly with an adapter already in hand, without going through a provider. A null
   * return from the module triggers the checkNotNull failure message.
   */
  public static PlaybackRetrofitAPI providesPlaybackRetrofitAPI(WebServicesModule instance,
      RestAdapter adapter) {
    return Preconditions.checkNotNull(instance.providesPlaybackRetrofitAPI(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
