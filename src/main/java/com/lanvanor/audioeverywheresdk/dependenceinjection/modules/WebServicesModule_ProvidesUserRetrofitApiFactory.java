/*
 * Creates a UserRetrofitApi by handing the RestAdapter from adapterProvider to
 * WebServicesModule.providesUserRetrofitApi, then null-checks the outcome.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UserRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesUserRetrofitApiFactory
    implements Factory<UserRetrofitApi> {
  private final WebServicesModule module;

  /**
   * Read lazily: nothing is taken from it until get() is called.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesUserRetrofitApiFactory(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public UserRetrofitApi get() {
    // Each call reads adapterProvider again and does not store the api it builds.
    return providesUserRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesUserRetrofitApiFactory create(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesUserRetrofitApiFactory(module, adapterProvider);
  }

  /**
   * Static, so the null-checked module call can be used with an adapter already in hand, without
   * creating a factory.
   */
  public static UserRetrofitApi providesUserRetrofitApi(
      WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(
        instance.providesUserRetrofitApi(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
