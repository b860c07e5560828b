/*
 * Builds a ReceiverConfWebService from a ReceiverConfRetrofitApi: get() obtains the API from
 * apiProvider, then the static providesReceiverConfWebService calls the module with it and rejects
 * a null result. No instance is kept here, so both the API lookup and the module call run on every
 * get().
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ReceiverConfRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.ReceiverConfWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesReceiverConfWebServiceFactory implements Factory<ReceiverConfWebService> {
  private final WebServicesModule module;

  /**
   * Source of the ReceiverConfRetrofitApi handed to the module, and it is resolved before the
   * module method each time.
   */
  private final Provider<ReceiverConfRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesReceiverConfWebServiceFactory(WebServicesModule module,
      Provider<ReceiverConfRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ReceiverConfWebService get() {
    return providesReceiverConfWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesReceiverConfWebServiceFactory create(WebServicesModule module,
      Provider<ReceiverConfRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesReceiverConfWebServiceFactory(module, apiProvider);
  }

  /**
   * A null from the module makes checkNotNull fail with the quoted message instead of handing out
   * null.
   */
  public static ReceiverConfWebService providesReceiverConfWebService(WebServicesModule instance,
      ReceiverConfRetrofitApi api) {
    return Preconditions.checkNotNull(instance.providesReceiverConfWebService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
