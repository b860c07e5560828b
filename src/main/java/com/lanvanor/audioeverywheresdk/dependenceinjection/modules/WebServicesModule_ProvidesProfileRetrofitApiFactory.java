/*
 * Provides a ProfileRetrofitApi built from a RestAdapter: get() reads adapterProvider, then the
 * static providesProfileRetrofitApi calls the module with that adapter and rejects null.
 * ProfileRetrofitApi is the input type of WebServicesModule_ProvidesProfileWebServiceFactory's
 * apiProvider.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ProfileRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesProfileRetrofitApiFactory implements Factory<ProfileRetrofitApi> {
  private final WebServicesModule module;

  /**
   * Consulted on every get(), so whether adapters are shared is decided by this provider's
   * binding.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesProfileRetrofitApiFactory(WebServicesModule module,
      Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ProfileRetrofitApi get() {
    return providesProfileRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesProfileRetrofitApiFactory create(WebServicesModule module,
      Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesProfileRetrofitApiFactory(module, adapterProvider);
  }

  /**
   * No result is stored, so each call returns whatever the module produces at that moment. A null
   * return fails checkNotNull.
   */
  public static ProfileRetrofitApi providesProfileRetrofitApi(WebServicesModule instance,
      RestAdapter adapter) {
    return Preconditions.checkNotNull(instance.providesProfileRetrofitApi(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
