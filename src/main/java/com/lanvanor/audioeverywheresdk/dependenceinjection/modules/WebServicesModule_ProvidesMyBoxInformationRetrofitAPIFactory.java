/*
 * Supplies a MyBoxInformationRetrofitAPI made by
 * WebServicesModule.providesMyBoxInformationRetrofitAPI from a RestAdapter drawn from
 * adapterProvider. That API is in turn the input of the factory that builds an
 * ExxtractorInformationWebService.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.MyBoxInformationRetrofitAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesMyBoxInformationRetrofitAPIFactory
    implements Factory<MyBoxInformationRetrofitAPI> {
  private final WebServicesModule module;

  private final Provider<RestAdapter> adapterProvider;

  /**
   * Stores the module and adapter provider without resolving the adapter; the adapter is first
   * requested when get runs.
   */
  public WebServicesModule_ProvidesMyBoxInformationRetrofitAPIFactory(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public MyBoxInformationRetrofitAPI get() {
    return providesMyBoxInformationRetrofitAPI(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesMyBoxInformationRetrofitAPIFactory create(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesMyBoxInformationRetrofitAPIFactory(module, adapterProvider);
  }

  /**
   * The module's return value passes through Preconditions.checkNotNull, which throws
   * NullPointerException with the message below on null.
   */
  public static MyBoxInformationRetrofitAPI providesMyBoxInformationRetrofitAPI(
      WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(
        instance.providesMyBoxInformationRetrofitAPI(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
