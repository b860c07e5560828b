/*
 * Builds the JSON mapper for the web-service models: a Jackson ObjectMapper subclass whose
 * constructor registers sixteen custom mapping modules and then stops failing on unknown
 * properties. Every instance is configured the same way when it is constructed, so callers need no
 * further setup before reading or writing JSON with it. The module list is rebuilt for each new
 * instance rather than shared.
 */
package com.lanvanor.audioeverywheresdk.webservices.app.mapping.jackson;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ChannelInfoAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.DocumentCategoryMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.HardDriveAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ListenerProfileMenuAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.LocationMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.LogFileAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.PlaybackAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ProfileAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf.ReceiverConfAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ServerAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ServerConfigInfoAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ServerStateAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.StatsMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.UnitConf.UnitConfAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.UserAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf.VenueConfAPIMappingModule;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

public class AppObjectMapper extends ObjectMapper {

    public AppObjectMapper() {
        // Modules are registered before configuration, and each one hooks its own mappings into
        // this mapper so the types it covers can be read and written with them.
        registerModules(buildMappingModuleList());
        // With this off, JSON fields that have no matching property on the target class are
        // skipped instead of raising an error, so a response that gains new fields still
        // deserializes.
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * Returns a new list on each call: the instance initializer block of the anonymous ArrayList
     * subclass adds one fresh instance of each of the sixteen modules, in the order listed, which
     * is the order they are registered in.
     */
    private List<Module> buildMappingModuleList() {
        return new ArrayList<Module>() {{
            add(new ChannelInfoAPIMappingModule());
            add(new DocumentCategoryMappingModule());
            add(new LocationMappingModule());
            add(new LogFileAPIMappingModule());
            add(new PlaybackAPIMappingModule());
            add(new ServerAPIMappingModule());
            add(new ServerConfigInfoAPIMappingModule());
            add(new ServerStateAPIMappingModule());
            add(new UserAPIMappingModule());
            add(new HardDriveAPIMappingModule());
            add(new StatsMappingModule());
            add(new ProfileAPIMappingModule());
            add(new ListenerProfileMenuAPIMappingModule());
            add(new VenueConfAPIMappingModule());
            add(new UnitConfAPIMappingModule());
            add(new ReceiverConfAPIMappingModule());
        }};
    }
}
