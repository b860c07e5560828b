/*
 * Produces a UnitConfRetrofitApi on each get() call from the RestAdapter that adapterProvider
 * returns. Construction is delegated to WebServicesModule.providesUnitConfRetrofitApi.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UnitConfRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesUnitConfRetrofitApiFactory
    implements Factory<UnitConfRetrofitApi> {
  /**
   * Used by every call. The field is final, so the factory never replaces it.
   */
  private final WebServicesModule module;

  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesUnitConfRetrofitApiFactory(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public UnitConfRetrofitApi get() {
    // There is no memoization: two get() calls mean two adapterProvider.get() calls and two module
    // calls.
    return providesUnitConfRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesUnitConfRetrofitApiFactory create(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesUnitConfRetrofitApiFactory(module, adapterProvider);
  }

  /**
   * Both arguments are used as given. A null instance fails on the method call, while a null
   * module result fails the check with the message below.
   */
  public static UnitConfRetrofitApi providesUnitConfRetrofitApi(
      WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(
        instance.providesUnitConfRetrofitApi(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
