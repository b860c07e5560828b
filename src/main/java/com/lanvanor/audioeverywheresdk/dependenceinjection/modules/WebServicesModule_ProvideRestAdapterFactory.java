/*
 * Produces the Retrofit RestAdapter by combining a Converter and an OkHttpClient, each obtained
 * from its own provider, through WebServicesModule.provideRestAdapter. The Retrofit API factories
 * in this package each take a Provider<RestAdapter>, the type this factory supplies, so the
 * converter and HTTP client chosen here are the inputs to the adapter those APIs are built from.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.converter.Converter;

public final class WebServicesModule_ProvideRestAdapterFactory implements Factory<RestAdapter> {
  private final WebServicesModule module;

  private final Provider<Converter> converterProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public WebServicesModule_ProvideRestAdapterFactory(
      WebServicesModule module,
      Provider<Converter> converterProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RestAdapter get() {
    // Java evaluates arguments left to right, so the converter is requested before the HTTP client
    // on each call.
    return provideRestAdapter(module, converterProvider.get(), okHttpClientProvider.get());
  }

  public static WebServicesModule_ProvideRestAdapterFactory create(
      WebServicesModule module,
      Provider<Converter> converterProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new WebServicesModule_ProvideRestAdapterFactory(
        module, converterProvider, okHttpClientProvider);
  }

  /**
   * Fails with NullPointerException if the module returns null instead of an adapter.
   */
  public static RestAdapter provideRestAdapter(
      WebServicesModule instance, Converter converter, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideRestAdapter(converter, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
