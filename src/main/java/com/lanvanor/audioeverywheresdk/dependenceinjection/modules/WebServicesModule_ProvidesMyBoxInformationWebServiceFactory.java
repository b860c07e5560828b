/*
 * Provides an ExxtractorInformationWebService by taking a MyBoxInformationRetrofitAPI from
 * apiProvider and passing it to WebServicesModule.providesMyBoxInformationWebService. The
 * binding's declared type is ExxtractorInformationWebService, so this factory supplies values of
 * that type from the API type that the MyBoxInformation Retrofit API factory produces.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.MyBoxInformationRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorInformationWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesMyBoxInformationWebServiceFactory
    implements Factory<ExxtractorInformationWebService> {
  private final WebServicesModule module;

  private final Provider<MyBoxInformationRetrofitAPI> apiProvider;

  public WebServicesModule_ProvidesMyBoxInformationWebServiceFactory(
      WebServicesModule module, Provider<MyBoxInformationRetrofitAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ExxtractorInformationWebService get() {
    // Each call asks for the API first, then invokes the module; no instance is kept between
    // calls.
    return providesMyBoxInformationWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesMyBoxInformationWebServiceFactory create(
      WebServicesModule module, Provider<MyBoxInformationRetrofitAPI> apiProvider) {
    return new WebServicesModule_ProvidesMyBoxInformationWebServiceFactory(module, apiProvider);
  }

  /**
   * Throws NullPointerException if the module yields null.
   */
  public static ExxtractorInformationWebService providesMyBoxInformationWebService(
      WebServicesModule instance, MyBoxInformationRetrofitAPI api) {
    return Preconditions.checkNotNull(
        instance.providesMyBoxInformationWebService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
