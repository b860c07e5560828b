/*
 * Dagger module that binds the ExxtractorWebServiceFactory type to its Retrofit-based
 * implementation.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ExxtractorRetrofitWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class FactoryModule {

    /**
     * This provider has no scope, so Dagger builds a new Retrofit factory for each injection.
     */
    @Provides
    ExxtractorWebServiceFactory provideExxtractorWebServiceFactory() {
        return new ExxtractorRetrofitWebServiceFactory();
    }
}
