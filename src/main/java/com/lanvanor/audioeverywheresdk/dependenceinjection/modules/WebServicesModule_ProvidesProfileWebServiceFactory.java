/*
 * Supplies a ProfileWebService: get() takes a ProfileRetrofitApi from apiProvider and hands it to
 * the static providesProfileWebService, which invokes the module and refuses null.
 * ProfileRetrofitApi itself is built from a RestAdapter elsewhere in this module, so this factory
 * stands at the end of that chain.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ProfileRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.ProfileWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesProfileWebServiceFactory implements Factory<ProfileWebService> {
  private final WebServicesModule module;

  /**
   * Queried on each get(), ahead of the module call.
   */
  private final Provider<ProfileRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesProfileWebServiceFactory(WebServicesModule module,
      Provider<ProfileRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProfileWebService get() {
    return providesProfileWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesProfileWebServiceFactory create(WebServicesModule module,
      Provider<ProfileRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesProfileWebServiceFactory(module, apiProvider);
  }

  /**
   * Works without a provider when an API instance is already available. A null result from the
   * module raises the quoted checkNotNull failure.
   */
  public static ProfileWebService providesProfileWebService(WebServicesModule instance,
      ProfileRetrofitApi api) {
    return Preconditions.checkNotNull(instance.providesProfileWebService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
