/*
 * Provides a DocumentCategoryWebService from a DocumentCategoryRetrofitAPI. get obtains the API
 * from apiProvider and delegates to WebServicesModule.providesDocumentCategoryServices, whose
 * result must not be null.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.DocumentCategoryRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.app.DocumentCategoryWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesDocumentCategoryServicesFactory
    implements Factory<DocumentCategoryWebService> {
  private final WebServicesModule module;

  private final Provider<DocumentCategoryRetrofitAPI> apiProvider;

  public WebServicesModule_ProvidesDocumentCategoryServicesFactory(
      WebServicesModule module, Provider<DocumentCategoryRetrofitAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public DocumentCategoryWebService get() {
    // Nothing is cached: each call re-queries apiProvider and invokes the module again.
    return providesDocumentCategoryServices(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesDocumentCategoryServicesFactory create(
      WebServicesModule module, Provider<DocumentCategoryRetrofitAPI> apiProvider) {
    return new WebServicesModule_ProvidesDocumentCategoryServicesFactory(module, apiProvider);
  }

  /**
   * Callable directly with a module and an API instance, bypassing providers. A null module result
   * raises NullPointerException with the message below.
   */
  public static DocumentCategoryWebService providesDocumentCategoryServices(
      WebServicesModule instance, DocumentCategoryRetrofitAPI api) {
    return Preconditions.checkNotNull(
        instance.providesDocumentCategoryServices(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
