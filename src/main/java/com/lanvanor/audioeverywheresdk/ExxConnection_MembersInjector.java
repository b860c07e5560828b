/*
 * Fills the messaging helper field of an ExxConnection from a Dagger provider. create wraps the
 * provider in an injector, and injectMembers takes one value from it and stores it through the
 * static setter, which ExxtractorConnection_MembersInjector also calls for the same field.
 */
package com.lanvanor.audioeverywheresdk;

import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ExxConnection_MembersInjector implements MembersInjector<ExxConnection> {
  private final Provider<MessagingHelper> mMessagingHelperProvider;

  public ExxConnection_MembersInjector(Provider<MessagingHelper> mMessagingHelperProvider) {
    this.mMessagingHelperProvider = mMessagingHelperProvider;
  }

  public static MembersInjector<ExxConnection> create(Provider<MessagingHelper> mMessagingHelperProvider) {
    return new ExxConnection_MembersInjector(mMessagingHelperProvider);
  }

  @Override
  public void injectMembers(ExxConnection instance) {
    injectMMessagingHelper(instance, mMessagingHelperProvider.get());
  }

  @InjectedFieldSignature("com.lanvanor.audioeverywheresdk.ExxConnection.mMessagingHelper")
  public static void injectMMessagingHelper(ExxConnection instance, MessagingHelper mMessagingHelper) {
    // Writes the protected field directly, which the language allows because this class is in the
    // same package as ExxConnection.
    instance.mMessagingHelper = mMessagingHelper;
  }
}
