/*
 * Wraps a PlaybackRetrofitAPI into a PlaybackWebService: get() obtains the API from apiProvider,
 * then hands it to the module through the static providesPlaybackRetrofitWebService and refuses a
 * null result. When apiProvider is backed by the factory that builds PlaybackRetrofitAPI from a
 * RestAdapter, one get() here also causes the adapter and API lookups.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PlaybackRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesPlaybackRetrofitWebServiceFactory implements Factory<PlaybackWebService> {
  private final WebServicesModule module;

  /**
   * Resolved on every get(), before the module method runs. An exception from this lookup ends the
   * call before the module is reached.
   */
  private final Provider<PlaybackRetrofitAPI> apiProvider;

  public WebServicesModule_ProvidesPlaybackRetrofitWebServiceFactory(WebServicesModule module,
                                                                     Provider<PlaybackRetrofitAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PlaybackWebService get() {
    return providesPlaybackRetrofitWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesPlaybackRetrofitWebServiceFactory create(WebServicesModule module,
                                                                                   Provider<PlaybackRetrofitAPI> apiProvider) {
    return new WebServicesModule_ProvidesPlaybackRetrofitWebServiceFactory(module, apiProvider);
  }

  /**
   * Returns the module's PlaybackWebService for the given API. It fails with the quoted message
   * when the module yields null.
   */
  public static PlaybackWebService providesPlaybackRetrofitWebService(WebServicesModule instance,
                                                                      PlaybackRetrofitAPI api) {
    return Preconditions.checkNotNull(instance.providesPlaybackRetrofitWebService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
