/*
 * Turns a RestAdapter into the PrivateChannelInfoRetrofitAPI: get() fetches the adapter from
 * adapterProvider and routes it through the static providesPrivateChannelInfoRetrofitApi, which
 * asks the module and rejects null. PrivateChannelInfoRetrofitAPI is the type
 * WebServicesModule_ProvidesPrivateChannelInfoWebServiceFactory takes as its apiProvider input.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PrivateChannelInfoRetrofitAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesPrivateChannelInfoRetrofitApiFactory implements Factory<PrivateChannelInfoRetrofitAPI> {
  private final WebServicesModule module;

  /**
   * Read at each get(), so two calls may see the same adapter or different ones, depending on that
   * provider.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesPrivateChannelInfoRetrofitApiFactory(WebServicesModule module,
      Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public PrivateChannelInfoRetrofitAPI get() {
    return providesPrivateChannelInfoRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesPrivateChannelInfoRetrofitApiFactory create(WebServicesModule module,
      Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesPrivateChannelInfoRetrofitApiFactory(module, adapterProvider);
  }

  /**
   * Each call reaches the module again and nothing is memoised. A null result makes checkNotNull
   * fail with the quoted message.
   */
  public static PrivateChannelInfoRetrofitAPI providesPrivateChannelInfoRetrofitApi(
      WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(instance.providesPrivateChannelInfoRetrofitApi(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
