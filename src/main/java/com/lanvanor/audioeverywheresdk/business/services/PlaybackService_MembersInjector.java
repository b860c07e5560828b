/*
 * Sets the messaging helper field of a PlaybackService from a provider. create wraps the provider,
 * and injectMembers takes one helper from it per call and passes it to the static
 * injectMMessagingHelper, which callers can also use directly with a helper they already hold.
 */
package com.lanvanor.audioeverywheresdk.business.services;

import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlaybackService_MembersInjector implements MembersInjector<PlaybackService> {
  private final Provider<MessagingHelper> mMessagingHelperProvider;

  public PlaybackService_MembersInjector(Provider<MessagingHelper> mMessagingHelperProvider) {
    this.mMessagingHelperProvider = mMessagingHelperProvider;
  }

  public static MembersInjector<PlaybackService> create(
      Provider<MessagingHelper> mMessagingHelperProvider) {
    return new PlaybackService_MembersInjector(mMessagingHelperProvider);
  }

  @Override
  public void injectMembers(PlaybackService instance) {
    // get() is called on every injection, so whether services share one helper depends on how the
    // provider caches its value.
    injectMMessagingHelper(instance, mMessagingHelperProvider.get());
  }

  @InjectedFieldSignature("com.lanvanor.audioeverywheresdk.business.services.PlaybackService.mMessagingHelper")
  public static void injectMMessagingHelper(PlaybackService instance,
      MessagingHelper mMessagingHelper) {
    instance.mMessagingHelper = mMessagingHelper;
  }
}
