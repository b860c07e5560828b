/*
 * Creates the Retrofit Converter from a Jackson ObjectMapper by handing the mapper to
 * WebServicesModule.providesConverter. The Converter it yields is one of the two inputs of the
 * rest adapter factory, so the ObjectMapper bound in the graph determines how Retrofit request and
 * response bodies are converted.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.converter.Converter;

public final class WebServicesModule_ProvidesConverterFactory implements Factory<Converter> {
  private final WebServicesModule module;

  private final Provider<ObjectMapper> mapperProvider;

  public WebServicesModule_ProvidesConverterFactory(
      WebServicesModule module, Provider<ObjectMapper> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Converter get() {
    return providesConverter(module, mapperProvider.get());
  }

  public static WebServicesModule_ProvidesConverterFactory create(
      WebServicesModule module, Provider<ObjectMapper> mapperProvider) {
    return new WebServicesModule_ProvidesConverterFactory(module, mapperProvider);
  }

  /**
   * Throws NullPointerException rather than pass on a null Converter from the module.
   */
  public static Converter providesConverter(WebServicesModule instance, ObjectMapper mapper) {
    return Preconditions.checkNotNull(
        instance.providesConverter(mapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
