/*
 * Turns a RestAdapter into an AuthenticationRetrofitApi by passing the adapter from
 * adapterProvider to WebServicesModule.providesAuthenticationRetrofitApi. Its output is the input
 * type of the authentication web service factory, so it sits between the adapter and that service
 * in the chain.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.AuthenticationRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesAuthenticationRetrofitApiFactory
    implements Factory<AuthenticationRetrofitApi> {
  private final WebServicesModule module;

  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesAuthenticationRetrofitApiFactory(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public AuthenticationRetrofitApi get() {
    // The adapter is fetched on every call, right before the module method runs.
    return providesAuthenticationRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesAuthenticationRetrofitApiFactory create(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesAuthenticationRetrofitApiFactory(module, adapterProvider);
  }

  /**
   * A null from the module surfaces here as a NullPointerException instead of reaching the
   * injection site.
   */
  public static AuthenticationRetrofitApi providesAuthenticationRetrofitApi(
      WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(
        instance.providesAuthenticationRetrofitApi(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
