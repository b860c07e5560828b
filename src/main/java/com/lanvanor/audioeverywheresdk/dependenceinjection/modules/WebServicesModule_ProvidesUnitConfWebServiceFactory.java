/*
 * Wraps WebServicesModule.providesUnitConfWebService as a Dagger Factory. It feeds that method the
 * UnitConfRetrofitApi taken from apiProvider and refuses a null UnitConfWebService.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UnitConfRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.UnitConfWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesUnitConfWebServiceFactory
    implements Factory<UnitConfWebService> {
  private final WebServicesModule module;

  /**
   * May be a WebServicesModule_ProvidesUnitConfRetrofitApiFactory, since its Factory type is
   * itself a Provider of UnitConfRetrofitApi.
   */
  private final Provider<UnitConfRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesUnitConfWebServiceFactory(
      WebServicesModule module, Provider<UnitConfRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public UnitConfWebService get() {
    return providesUnitConfWebService(module, apiProvider.get());
  }

  /**
   * Same result as calling the constructor directly. Neither argument is checked for null here, so
   * a null provider only shows up when get() runs.
   */
  public static WebServicesModule_ProvidesUnitConfWebServiceFactory create(
      WebServicesModule module, Provider<UnitConfRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesUnitConfWebServiceFactory(module, apiProvider);
  }

  public static UnitConfWebService providesUnitConfWebService(
      WebServicesModule instance, UnitConfRetrofitApi api) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.providesUnitConfWebService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
