/*
 * Declares the Dagger component that exposes the app-level web services. WebServicesModule
 * supplies the bindings, and each method returns one service built through the module's Retrofit
 * chain.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.components;

import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule;
import com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.DocumentCategoryWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorInformationWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorLocationService;
import com.lanvanor.audioeverywheresdk.webservices.app.NeighborsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.PrivateChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ProfileWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ReceiverConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerConfigWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.StatWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.UnitConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.UserWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.VenueConfWebService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = WebServicesModule.class)
public interface WebServicesComponent {
  /**
   * Each method takes no arguments and returns one web-service type. DaggerWebServicesComponent
   * builds each one from its own Retrofit API on demand.
   */
  ChannelInfoWebService getChannelInfoWebService();
  /**
   * Backed by the MyBoxInformation factories in DaggerWebServicesComponent despite the
   * ExxtractorInformation name.
   */
  ExxtractorInformationWebService getExxtractorInformationWebService();
  PlaybackWebService getPlaybackWebService();
  ExxtractorLocationService getExxtractorLocationService();
  DocumentCategoryWebService getDocumentCategoryWebService();
  AuthenticationWebService getAuthenticationWebService();
  UserWebService getUserWebService();
  NeighborsWebService getNeighborsWebService();
  ServerConfigWebService getServerConfigWebService();
  ServerActionsWebService getServerActionsWebService();
  StatWebService getStatWebService();
  PrivateChannelInfoWebService getPrivateChannelInfoWebService();
  VenueConfWebService getVenueConfWebService();
  UnitConfWebService getUnitConfWebService();
  ReceiverConfWebService getReceiverConfWebService();
  /**
   * Unlike the other methods, this one has no WebService suffix; DaggerWebServicesComponent
   * overrides it under this exact name.
   */
  ProfileWebService getProfile();

}
