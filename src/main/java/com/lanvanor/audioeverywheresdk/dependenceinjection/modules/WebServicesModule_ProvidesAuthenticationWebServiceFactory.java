/*
 * Wraps an AuthenticationRetrofitApi into an AuthenticationWebService. get pulls the API from
 * apiProvider, then the static providesAuthenticationWebService calls the module method of the
 * same name and checks the result for null. The API type it consumes is the one the authentication
 * Retrofit API factory supplies.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.AuthenticationRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesAuthenticationWebServiceFactory
    implements Factory<AuthenticationWebService> {
  private final WebServicesModule module;

  private final Provider<AuthenticationRetrofitApi> apiProvider;

  /**
   * Both arguments are stored as given and neither is checked here, so a null provider only fails
   * once get runs.
   */
  public WebServicesModule_ProvidesAuthenticationWebServiceFactory(
      WebServicesModule module, Provider<AuthenticationRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthenticationWebService get() {
    return providesAuthenticationWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesAuthenticationWebServiceFactory create(
      WebServicesModule module, Provider<AuthenticationRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesAuthenticationWebServiceFactory(module, apiProvider);
  }

  public static AuthenticationWebService providesAuthenticationWebService(
      WebServicesModule instance, AuthenticationRetrofitApi api) {
    return Preconditions.checkNotNull(
        instance.providesAuthenticationWebService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
