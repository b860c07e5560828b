/*
 * Supplies the Jackson ObjectMapper that WebServicesModule builds, as a Dagger Factory: get()
 * passes the stored module to the static providesObjectMapper, which calls the module and rejects
 * a null result.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebServicesModule_ProvidesObjectMapperFactory implements Factory<ObjectMapper> {
  private final WebServicesModule module;

  public WebServicesModule_ProvidesObjectMapperFactory(WebServicesModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    return providesObjectMapper(module);
  }

  public static WebServicesModule_ProvidesObjectMapperFactory create(WebServicesModule module) {
    return new WebServicesModule_ProvidesObjectMapperFactory(module);
  }

  /**
   * The module is called on every invocation, so this class caches nothing. A null from the module
   * fails checkNotNull with the quoted message instead of reaching an injection site.
   */
  public static ObjectMapper providesObjectMapper(WebServicesModule instance) {
    return Preconditions.checkNotNull(instance.providesObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
