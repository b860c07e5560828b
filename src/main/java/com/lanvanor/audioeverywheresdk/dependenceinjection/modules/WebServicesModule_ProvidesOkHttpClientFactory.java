/*
 * Hands out the OkHttpClient built by WebServicesModule through a Dagger Factory: get() goes
 * through the static providesOkHttpClient, which calls the module and fails on null.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebServicesModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final WebServicesModule module;

  public WebServicesModule_ProvidesOkHttpClientFactory(WebServicesModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return providesOkHttpClient(module);
  }

  public static WebServicesModule_ProvidesOkHttpClientFactory create(WebServicesModule module) {
    return new WebServicesModule_ProvidesOkHttpClientFactory(module);
  }

  /**
   * Each call asks the module again, so whether callers share one client depends on the module
   * method or on how this factory is wrapped, not on this class.
   */
  public static OkHttpClient providesOkHttpClient(WebServicesModule instance) {
    return Preconditions.checkNotNull(instance.providesOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
