/*
 * Fills the messaging helper and web service factory fields of an ExxChannelManager for Dagger:
 * injectMembers takes one object from each Provider and assigns it straight to the field, which
 * works only because those fields are not private.
 */
package com.lanvanor.audioeverywheresdk;

import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ExxChannelManager_MembersInjector implements MembersInjector<ExxChannelManager> {
  /**
   * Asked for a value on every injectMembers call, so whether instances are shared depends on the
   * Provider.
   */
  private final Provider<MessagingHelper> mMessagingHelperProvider;

  private final Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider;

  public ExxChannelManager_MembersInjector(
      Provider<MessagingHelper> mMessagingHelperProvider,
      Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider) {
    this.mMessagingHelperProvider = mMessagingHelperProvider;
    this.mServiceFactoryProvider = mServiceFactoryProvider;
  }

  /**
   * Same as the constructor, offered as a static entry point.
   */
  public static MembersInjector<ExxChannelManager> create(
      Provider<MessagingHelper> mMessagingHelperProvider,
      Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider) {
    return new ExxChannelManager_MembersInjector(mMessagingHelperProvider, mServiceFactoryProvider);
  }

  @Override
  public void injectMembers(ExxChannelManager instance) {
    // Helper first, then factory; neither setter checks for null.
    injectMMessagingHelper(instance, mMessagingHelperProvider.get());
    injectMServiceFactory(instance, mServiceFactoryProvider.get());
  }

  /**
   * The annotation names the field this method writes.
   */
  @InjectedFieldSignature("com.lanvanor.audioeverywheresdk.ExxChannelManager.mMessagingHelper")
  public static void injectMMessagingHelper(
      ExxChannelManager instance, MessagingHelper mMessagingHelper) {
    instance.mMessagingHelper = mMessagingHelper;
  }

  @InjectedFieldSignature("com.lanvanor.audioeverywheresdk.ExxChannelManager.mServiceFactory")
  public static void injectMServiceFactory(
      ExxChannelManager instance, ExxtractorWebServiceFactory mServiceFactory) {
    instance.mServiceFactory = mServiceFactory;
  }
}
