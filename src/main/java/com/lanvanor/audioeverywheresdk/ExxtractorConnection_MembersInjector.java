/*
 * Supplies three dependencies to an ExxtractorConnection: the messaging helper inherited from
 * ExxConnection, the web service factory and the version helper. The constructor keeps one
 * provider per field, and injectMembers pulls a value from each provider and stores it through a
 * static setter. The inherited field goes through ExxConnection_MembersInjector, so both injectors
 * write it the same way.
 */
package com.lanvanor.audioeverywheresdk;

import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ExxtractorConnection_MembersInjector implements MembersInjector<ExxtractorConnection> {
  private final Provider<MessagingHelper> mMessagingHelperProvider;

  private final Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider;

  private final Provider<ExxtractorVersionHelper> mVersionHelperProvider;

  /**
   * Only the providers are stored here; no dependency is fetched until injectMembers runs.
   */
  public ExxtractorConnection_MembersInjector(
      Provider<MessagingHelper> mMessagingHelperProvider,
      Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider,
      Provider<ExxtractorVersionHelper> mVersionHelperProvider
  ) {
    this.mMessagingHelperProvider = mMessagingHelperProvider;
    this.mServiceFactoryProvider = mServiceFactoryProvider;
    this.mVersionHelperProvider = mVersionHelperProvider;
  }

  public static MembersInjector<ExxtractorConnection> create(
      Provider<MessagingHelper> mMessagingHelperProvider,
      Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider,
      Provider<ExxtractorVersionHelper> mVersionHelperProvider) {
    return new ExxtractorConnection_MembersInjector(
        mMessagingHelperProvider, mServiceFactoryProvider, mVersionHelperProvider);
  }

  @Override
  public void injectMembers(ExxtractorConnection instance) {
    // The inherited field is set through the parent injector's setter rather than a local one.
    // Each of these three calls writes a different field.
    ExxConnection_MembersInjector.injectMMessagingHelper(instance, mMessagingHelperProvider.get());
    injectMServiceFactory(instance, mServiceFactoryProvider.get());
    injectMVersionHelper(instance, mVersionHelperProvider.get());
  }

  @InjectedFieldSignature("com.lanvanor.audioeverywheresdk.ExxtractorConnection.mServiceFactory")
  public static void injectMServiceFactory(ExxtractorConnection instance,
      ExxtractorWebServiceFactory mServiceFactory) {
    instance.mServiceFactory = mServiceFactory;
  }

  /**
   * Being static, this setter needs no injector instance, and injectMembers calls it that way.
   */
  @InjectedFieldSignature("com.lanvanor.audioeverywheresdk.ExxtractorConnection.mVersionHelper")
  public static void injectMVersionHelper(ExxtractorConnection instance,
      ExxtractorVersionHelper mVersionHelper) {
    instance.mVersionHelper = mVersionHelper;
  }
}
