/*
 * Supplies a UserWebService by running WebServicesModule.providesUserWebService on the
 * UserRetrofitApi fetched from apiProvider.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UserRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.UserWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesUserWebServiceFactory
    implements Factory<UserWebService> {
  private final WebServicesModule module;

  /**
   * Source of the UserRetrofitApi argument. A WebServicesModule_ProvidesUserRetrofitApiFactory
   * fits here because it implements Factory<UserRetrofitApi>.
   */
  private final Provider<UserRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesUserWebServiceFactory(
      WebServicesModule module, Provider<UserRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public UserWebService get() {
    // Fetches the api first, then builds the service. A failure in apiProvider.get() stops the
    // call before the module is reached.
    return providesUserWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesUserWebServiceFactory create(
      WebServicesModule module, Provider<UserRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesUserWebServiceFactory(module, apiProvider);
  }

  public static UserWebService providesUserWebService(
      WebServicesModule instance, UserRetrofitApi api) {
    // checkNotNull returns the service unchanged when it is non-null. Otherwise it throws a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.providesUserWebService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
