/*
 * Delivers a ReceiverConfRetrofitApi: get() fetches a RestAdapter from adapterProvider and passes
 * it to the static providesReceiverConfRetrofitApi, which calls the module and fails on null. This
 * is the type WebServicesModule_ProvidesReceiverConfWebServiceFactory expects from its
 * apiProvider.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ReceiverConfRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesReceiverConfRetrofitApiFactory implements Factory<ReceiverConfRetrofitApi> {
  private final WebServicesModule module;

  /**
   * Asked for an adapter on each get(), because this class keeps no adapter of its own.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesReceiverConfRetrofitApiFactory(WebServicesModule module,
      Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ReceiverConfRetrofitApi get() {
    return providesReceiverConfRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesReceiverConfRetrofitApiFactory create(WebServicesModule module,
      Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesReceiverConfRetrofitApiFactory(module, adapterProvider);
  }

  /**
   * Every call goes through the module again. A null return makes checkNotNull fail with the
   * quoted message instead of injecting null.
   */
  public static ReceiverConfRetrofitApi providesReceiverConfRetrofitApi(WebServicesModule instance,
      RestAdapter adapter) {
    return Preconditions.checkNotNull(instance.providesReceiverConfRetrofitApi(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
