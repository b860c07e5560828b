/*
 * Supplies a ChannelInfoWebService by taking a ChannelInfoRetrofitAPI from apiProvider and passing
 * it to WebServicesModule.provideChannelInfoRetrofitWebService. The constructor or create stores
 * the module and the provider, then get resolves the API and delegates to the static helper, which
 * rejects a null result.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvideChannelInfoRetrofitWebServiceFactory
    implements Factory<ChannelInfoWebService> {
  private final WebServicesModule module;

  private final Provider<ChannelInfoRetrofitAPI> apiProvider;

  public WebServicesModule_ProvideChannelInfoRetrofitWebServiceFactory(
      WebServicesModule module, Provider<ChannelInfoRetrofitAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ChannelInfoWebService get() {
    // Each call asks apiProvider for an API and calls the module again. Whether instances are
    // reused depends on how apiProvider is bound, not on this class.
    return provideChannelInfoRetrofitWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvideChannelInfoRetrofitWebServiceFactory create(
      WebServicesModule module, Provider<ChannelInfoRetrofitAPI> apiProvider) {
    return new WebServicesModule_ProvideChannelInfoRetrofitWebServiceFactory(module, apiProvider);
  }

  public static ChannelInfoWebService provideChannelInfoRetrofitWebService(
      WebServicesModule instance, ChannelInfoRetrofitAPI api) {
    // Throws NullPointerException with the message below if the module returns null, so callers of
    // get never receive null.
    return Preconditions.checkNotNull(
        instance.provideChannelInfoRetrofitWebService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
