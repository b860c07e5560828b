/*
 * Jackson module that binds each profile-related model type to its mix-in in one registration, so
 * an ObjectMapper given this module can read and write the profile types together, from Profile
 * down to settings, assets, sources, documents, buttons, schedules, automations and commands. Each
 * call in setupModule pairs one target class with one mix-in class, and no target appears twice,
 * so the order of the calls does not change the result.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAssets;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAudioMobileApp;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAudioOptions;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAutomations;
import com.lanvanor.audioeverywheresdk.business.model.ProfileCommand;
import com.lanvanor.audioeverywheresdk.business.model.ProfileCustomButton;
import com.lanvanor.audioeverywheresdk.business.model.ProfileDocuments;
import com.lanvanor.audioeverywheresdk.business.model.ProfileInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.ProfileMeta;
import com.lanvanor.audioeverywheresdk.business.model.ProfilePermissions;
import com.lanvanor.audioeverywheresdk.business.model.ProfileResource;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSchedule;
import com.lanvanor.audioeverywheresdk.business.model.ProfileServer;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSettings;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSources;
import com.lanvanor.audioeverywheresdk.business.model.ProfileTheme;
import com.lanvanor.audioeverywheresdk.business.model.ProfileTimeouts;
import com.lanvanor.audioeverywheresdk.business.model.ProfileWelcomeAd;
import com.lanvanor.audioeverywheresdk.business.model.ProfileWifi;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class ProfileAPIMappingModule extends SimpleModule {

    @Override
    public void setupModule(Module.SetupContext context) {
        // Runs SimpleModule's own setup first so anything added to this module through its add
        // methods is still registered; skipping it would leave only the mix-ins.
        super.setupModule(context);
        // Jackson applies a mix-in wherever its target type appears, whether as the top-level
        // value or nested inside another mapped object.
        context.setMixInAnnotations(Profile.class, ProfileMixinAnnotations.class);
        context.setMixInAnnotations(ProfileSettings.class, ProfileSettingsMixinAnnotations.class);
        context.setMixInAnnotations(ProfilePermissions.class, ProfilePermissionsMixinAnnotations.class);
        context.setMixInAnnotations(ProfileTimeouts.class, ProfileTimeoutsMixinAnnotations.class);
        context.setMixInAnnotations(ProfileWifi.class, ProfileWifiMixinAnnotations.class);
        context.setMixInAnnotations(ProfileTheme.class, ProfileThemeMixinAnnotations.class);
        context.setMixInAnnotations(ProfileMeta.class, ProfileMetaMixinAnnotations.class);
        context.setMixInAnnotations(ProfileAudioMobileApp.class, ProfileAudioMobileAppMixinAnnotations.class);
        context.setMixInAnnotations(ProfileInfrastructure.class, ProfileInfrastructureMixinAnnotations.class);
        // ProfileServer is the element type of the servers array in
        // ProfileInfrastructureMixinAnnotations, so this binding governs each entry of that array.
        context.setMixInAnnotations(ProfileServer.class, ProfileServersMixinAnnotations.class);
        context.setMixInAnnotations(ProfileAssets.class, ProfileAssetsMixinAnnotations.class);
        context.setMixInAnnotations(ProfileWelcomeAd.class, ProfileWelcomeAdMixinAnnotations.class);
        context.setMixInAnnotations(ProfileAudioOptions.class, ProfileAudioOptionsMixinAnnotations.class);
        // ProfileSources is the element type of the sources array in
        // ProfileAudioOptionsMixinAnnotations.
        context.setMixInAnnotations(ProfileSources.class, ProfileSourcesMixinAnnotations.class);
        context.setMixInAnnotations(ProfileResource.class, ProfileResourceMixinAnnotations.class);
        // ProfileDocuments is also the element type of the documents list in
        // ProfileAssetsMixinAnnotations.
        context.setMixInAnnotations(ProfileDocuments.class, ProfileDocumentsMixinAnnotations.class);
        context.setMixInAnnotations(ProfileCustomButton.class, ProfileCustomButtonMixinAnnotations.class);
        context.setMixInAnnotations(ProfileSchedule.class, ProfileScheduleMixinAnnotations.class);
        // ProfileAutomationAPIMappingModule and ProfileCommandAPIMappingModule bind these same two
        // pairs, so registering them alongside this module leaves ProfileAutomations and
        // ProfileCommand mapped the same way; ProfileCommand is the element type of the commands
        // array in ProfileAutomationsMixinAnnotations.
        context.setMixInAnnotations(ProfileAutomations.class, ProfileAutomationsMixinAnnotations.class);
        context.setMixInAnnotations(ProfileCommand.class, ProfileCommandMixinAnnotations.class);
    }
}
