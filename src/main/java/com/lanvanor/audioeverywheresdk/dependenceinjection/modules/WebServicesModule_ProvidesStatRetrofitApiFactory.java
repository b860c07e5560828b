/*
 * Builds a StatRetrofitApi from a Retrofit RestAdapter through
 * WebServicesModule.providesStatRetrofitApi. The result has the type that the StatWebService
 * factory's apiProvider yields.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.StatRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesStatRetrofitApiFactory
    implements Factory<StatRetrofitApi> {
  private final WebServicesModule module;

  /**
   * Source of the RestAdapter. It is queried once per get() call, before the module method runs.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesStatRetrofitApiFactory(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public StatRetrofitApi get() {
    return providesStatRetrofitApi(module, adapterProvider.get());
  }

  /**
   * Static equivalent of the constructor. It does no checks on module or adapterProvider.
   */
  public static WebServicesModule_ProvidesStatRetrofitApiFactory create(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesStatRetrofitApiFactory(module, adapterProvider);
  }

  /**
   * Can be called without a factory instance. It throws a NullPointerException with the message
   * below if the module returns null.
   */
  public static StatRetrofitApi providesStatRetrofitApi(
      WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(
        instance.providesStatRetrofitApi(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
