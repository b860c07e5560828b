/*
 * Dagger module that supplies the messaging and version helper objects to the injection graph.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ServicesModule {

    /**
     * Singleton scope makes the component share one MessagingHelper.
     */
    @Provides
    @Singleton
    MessagingHelper provideMesagingHelper() {
        return new MessagingHelper();
    }

    /**
     * This provider has no scope, so each request creates a new version helper.
     */
    @Provides
    ExxtractorVersionHelper providesExxtractorVersionHelper() {
        return new ExxtractorVersionHelper();
    }
}
