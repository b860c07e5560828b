/*
 * Supplies a DocumentCategoryRetrofitAPI built by
 * WebServicesModule.providesDocumentCategoryRetrofitAPI from a RestAdapter. Control runs through
 * get, then the adapter provider, then the static helper, which null-checks the module's return
 * value. The document category web service factory consumes the resulting API.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.DocumentCategoryRetrofitAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesDocumentCategoryRetrofitAPIFactory
    implements Factory<DocumentCategoryRetrofitAPI> {
  private final WebServicesModule module;

  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesDocumentCategoryRetrofitAPIFactory(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public DocumentCategoryRetrofitAPI get() {
    return providesDocumentCategoryRetrofitAPI(module, adapterProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor; it adds no checks of its own.
   */
  public static WebServicesModule_ProvidesDocumentCategoryRetrofitAPIFactory create(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesDocumentCategoryRetrofitAPIFactory(module, adapterProvider);
  }

  public static DocumentCategoryRetrofitAPI providesDocumentCategoryRetrofitAPI(
      WebServicesModule instance, RestAdapter adapter) {
    // A null result becomes a NullPointerException here, so later consumers can rely on a non-null
    // API.
    return Preconditions.checkNotNull(
        instance.providesDocumentCategoryRetrofitAPI(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
