/*
 * Sets the two @Inject fields of ManagerExxtractorConnection, the version helper and the
 * web-service factory, through Dagger's MembersInjector interface, taking each value from a
 * Provider.
 */
package com.lanvanor.audioeverywheresdk;

import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ManagerExxtractorConnection_MembersInjector implements MembersInjector<ManagerExxtractorConnection> {
  /**
   * Providers are queried on each injectMembers call, so whether instances are shared depends on
   * how they are bound.
   */
  private final Provider<ExxtractorVersionHelper> mVersionHelperProvider;

  private final Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider;

  public ManagerExxtractorConnection_MembersInjector(
      Provider<ExxtractorVersionHelper> mVersionHelperProvider,
      Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider) {
    this.mVersionHelperProvider = mVersionHelperProvider;
    this.mServiceFactoryProvider = mServiceFactoryProvider;
  }

  public static MembersInjector<ManagerExxtractorConnection> create(
      Provider<ExxtractorVersionHelper> mVersionHelperProvider,
      Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider) {
    return new ManagerExxtractorConnection_MembersInjector(
        mVersionHelperProvider, mServiceFactoryProvider);
  }

  @Override
  public void injectMembers(ManagerExxtractorConnection instance) {
    // Each field is fetched and assigned separately; both must be set before the constructor's
    // later code uses them.
    injectMVersionHelper(instance, mVersionHelperProvider.get());
    injectMServiceFactory(instance, mServiceFactoryProvider.get());
  }

  /**
   * These static setters write the fields directly, which works because the fields are
   * package-private and this class is in the same package.
   */
  @InjectedFieldSignature("com.lanvanor.audioeverywheresdk.ManagerExxtractorConnection.mVersionHelper")
  public static void injectMVersionHelper(
      ManagerExxtractorConnection instance, ExxtractorVersionHelper mVersionHelper) {
    instance.mVersionHelper = mVersionHelper;
  }

  @InjectedFieldSignature("com.lanvanor.audioeverywheresdk.ManagerExxtractorConnection.mServiceFactory")
  public static void injectMServiceFactory(
      ManagerExxtractorConnection instance, ExxtractorWebServiceFactory mServiceFactory) {
    instance.mServiceFactory = mServiceFactory;
  }
}
