/*
 * Declares the Dagger component, scoped @Singleton, that fills injected members of five SDK
 * classes from ServicesModule and FactoryModule bindings. Each inject method takes an already
 * constructed object and sets its @Inject members.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.components;

import com.lanvanor.audioeverywheresdk.ChannelManager;
import com.lanvanor.audioeverywheresdk.ExxtractorConnection;
import com.lanvanor.audioeverywheresdk.ManagerExxtractorConnection;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.FactoryModule;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.ServicesModule;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ServicesModule.class, FactoryModule.class})
public interface ServicesComponent {
	// The overload is picked by the static argument type, so only members declared on that type
	// and its supertypes are injected.
	void inject(MessagingHelper messagingHelper);
	void inject(ExxtractorConnection exxtractorConnection);
	void inject(ChannelManager channelManager);
	void inject(ManagerExxtractorConnection managerExxtractorConnection);
	void inject(PlaybackService playbackService);

}
