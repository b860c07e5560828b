/*
 * Builds the ServicesComponent that fills injected fields on connection, channel manager and
 * playback service objects. Builder collects or defaults the two modules, and the constructor
 * stores them and wraps the messaging helper factory once in a DoubleCheck provider. Each inject
 * method hands its target to a private routine that sets fields through static member-injector
 * methods. The messaging helper comes from that one cached provider, while the web service factory
 * and version helper are requested from their modules on every injection.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.components;

import com.lanvanor.audioeverywheresdk.ChannelManager;
import com.lanvanor.audioeverywheresdk.ExxChannelManager_MembersInjector;
import com.lanvanor.audioeverywheresdk.ExxConnection_MembersInjector;
import com.lanvanor.audioeverywheresdk.ExxtractorConnection;
import com.lanvanor.audioeverywheresdk.ExxtractorConnection_MembersInjector;
import com.lanvanor.audioeverywheresdk.ManagerExxtractorConnection;
import com.lanvanor.audioeverywheresdk.ManagerExxtractorConnection_MembersInjector;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService_MembersInjector;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.FactoryModule;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.FactoryModule_ProvideExxtractorWebServiceFactoryFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.ServicesModule;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.ServicesModule_ProvideMesagingHelperFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.ServicesModule_ProvidesExxtractorVersionHelperFactory;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerServicesComponent implements ServicesComponent {
  // Not final because initialize assigns it after construction begins; through DoubleCheck, every
  // get() returns the first MessagingHelper created, so all injected targets share one helper.
  private Provider<MessagingHelper> provideMesagingHelperProvider;

  private final FactoryModule factoryModule;

  private final ServicesModule servicesModule;

  private DaggerServicesComponent(ServicesModule servicesModuleParam,
      FactoryModule factoryModuleParam) {
    this.factoryModule = factoryModuleParam;
    this.servicesModule = servicesModuleParam;
    initialize(servicesModuleParam, factoryModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Same as builder().build(), so both modules come from their no-argument constructors.
  public static ServicesComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ServicesModule servicesModuleParam,
      final FactoryModule factoryModuleParam) {
    // DoubleCheck is lazy: the module's provide method runs at most once per component, on the
    // first get(), not at this point.
    this.provideMesagingHelperProvider = DoubleCheck.provider(ServicesModule_ProvideMesagingHelperFactory.create(servicesModuleParam));
  }

  // Does nothing; this component sets no field on a MessagingHelper.
  @Override
  public void inject(MessagingHelper target) {
  }

  @Override
  public void inject(ExxtractorConnection target) {
    injectExxtractorConnection(target);
  }

  @Override
  public void inject(ChannelManager target) {
    injectChannelManager(target);
  }

  @Override
  public void inject(ManagerExxtractorConnection target) {
    injectManagerExxtractorConnection(target);
  }

  @Override
  public void inject(PlaybackService target) {
    injectPlaybackService(target);
  }

  @CanIgnoreReturnValue
  private ExxtractorConnection injectExxtractorConnection(ExxtractorConnection instance) {
    ExxConnection_MembersInjector.injectMMessagingHelper(instance, provideMesagingHelperProvider.get());
    // Unlike the cached helper, the service factory here and the version helper below come from
    // module methods that are called again on every injection, with no caching in this component.
    ExxtractorConnection_MembersInjector.injectMServiceFactory(instance, FactoryModule_ProvideExxtractorWebServiceFactoryFactory.provideExxtractorWebServiceFactory(factoryModule));
    ExxtractorConnection_MembersInjector.injectMVersionHelper(instance, ServicesModule_ProvidesExxtractorVersionHelperFactory.providesExxtractorVersionHelper(servicesModule));
    return instance;
  }

  @CanIgnoreReturnValue
  private ChannelManager injectChannelManager(ChannelManager instance) {
    ExxChannelManager_MembersInjector.injectMMessagingHelper(instance, provideMesagingHelperProvider.get());
    ExxChannelManager_MembersInjector.injectMServiceFactory(instance, FactoryModule_ProvideExxtractorWebServiceFactoryFactory.provideExxtractorWebServiceFactory(factoryModule));
    return instance;
  }

  @CanIgnoreReturnValue
  private ManagerExxtractorConnection injectManagerExxtractorConnection(
      ManagerExxtractorConnection instance) {
    // This target receives no messaging helper, only the version helper and service factory.
    ManagerExxtractorConnection_MembersInjector.injectMVersionHelper(instance, ServicesModule_ProvidesExxtractorVersionHelperFactory.providesExxtractorVersionHelper(servicesModule));
    ManagerExxtractorConnection_MembersInjector.injectMServiceFactory(instance, FactoryModule_ProvideExxtractorWebServiceFactoryFactory.provideExxtractorWebServiceFactory(factoryModule));
    return instance;
  }

  @CanIgnoreReturnValue
  private PlaybackService injectPlaybackService(PlaybackService instance) {
    // Receives the same cached helper instance as the connection and channel manager injections.
    PlaybackService_MembersInjector.injectMMessagingHelper(instance, provideMesagingHelperProvider.get());
    return instance;
  }

  public static final class Builder {
    private ServicesModule servicesModule;

    private FactoryModule factoryModule;

    private Builder() {
    }

    public Builder servicesModule(ServicesModule servicesModule) {
      this.servicesModule = Preconditions.checkNotNull(servicesModule);
      return this;
    }

    public Builder factoryModule(FactoryModule factoryModule) {
      this.factoryModule = Preconditions.checkNotNull(factoryModule);
      return this;
    }

    public ServicesComponent build() {
      // Unset modules are filled with default instances, so build never fails for a missing
      // module; the setters reject null through Preconditions.checkNotNull, so passing null cannot
      // be used to force a default.
      if (servicesModule == null) {
        this.servicesModule = new ServicesModule();
      }
      if (factoryModule == null) {
        this.factoryModule = new FactoryModule();
      }
      return new DaggerServicesComponent(servicesModule, factoryModule);
    }
  }
}
