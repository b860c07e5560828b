/*
 * Derives a ChannelInfoRetrofitAPI from a RestAdapter by calling
 * WebServicesModule.providesChannelInfoRetrofitAPI. The resulting API is the type the channel info
 * web service factory asks for.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesChannelInfoRetrofitAPIFactory
    implements Factory<ChannelInfoRetrofitAPI> {
  private final WebServicesModule module;

  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesChannelInfoRetrofitAPIFactory(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ChannelInfoRetrofitAPI get() {
    // Resolves the adapter lazily, at the time of each get, not when the factory is built.
    return providesChannelInfoRetrofitAPI(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesChannelInfoRetrofitAPIFactory create(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesChannelInfoRetrofitAPIFactory(module, adapterProvider);
  }

  /**
   * Enforces the non-null contract on the module's result, throwing NullPointerException with the
   * message below.
   */
  public static ChannelInfoRetrofitAPI providesChannelInfoRetrofitAPI(
      WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(
        instance.providesChannelInfoRetrofitAPI(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
