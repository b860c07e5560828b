/*
 * Reads JSON into the SDK's model classes with the SDK's AppObjectMapper, then checks server
 * lookups, toString output and, for a profile, what the mapper writes back. Each JSON literal is
 * written with single quotes, and json() turns them into double quotes before parsing. The first
 * test builds a Profile with no servers or assets and then a full one. The second builds a
 * ReceiverConf and a VenueConf, each missing optional keys.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConf;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConf;
import com.lanvanor.audioeverywheresdk.webservices.app.mapping.jackson.AppObjectMapper;

import org.junit.Test;

/**
 * The listener profile (L4) and the operator's venue and receiver configurations (L10), read
 * through the SDK's own mapper from JSON that leaves an optional key out.
 */
public class ProfileAndConfigurationTest {

    /**
     * A single mapper serves both tests because it holds no per-test state that the tests rely on.
     */
    private final AppObjectMapper mMapper = new AppObjectMapper();

    @Test
    public void listenerProfileWithoutServersOrAssetListsIsLookedUpPrintedAndSentBack() throws Exception {
        // The infrastructure object has gps and timers but no servers key, and the profile has no
        // assets or audio_options at all.
        Profile noServers = mMapper.readValue(json("{'meta':{'profile_leid':'p','profile_version':1},"
                + "'infrastructure':{'gps':[],'timers':[]}}"), Profile.class);
        // With no servers list, looking up any serial must yield the empty string rather than
        // throw.
        assertEquals("", noServers.getmInfrastructure().getServerIpById("S1"));
        // A missing assets object must print as null; the printed text is the assertion message,
        // so a failure shows it.
        assertTrue(noServers.toString(), noServers.toString().contains("assets=null"));

        // The second audio option 'a2' has no sources, and the document URL carries the <Server>
        // placeholder to be resolved against server S1.
        Profile profile = mMapper.readValue(json("{'meta':{'profile_leid':'p','profile_version':1},"
                + "'audio_options':[{'leid':'a1','name':'Main','sources':[{'tag':'ENG','type':'channel',"
                + "  'resource':{'serial_number':'S1','resource_id':1}}]},{'leid':'a2','name':'Spare'}],"
                + "'assets':{'theme':{'theme_title':'Harbour'},"
                + "  'documents':[{'title':'Programme','url':'http://<Server>/files/programme.pdf','id':'d1'}]},"
                + "'infrastructure':{'servers':[{'serial_number':'S1','last_known_ip':'127.0.0.2'}]}}"), Profile.class);
        String printed = profile.toString();
        // The source's tag shows up quoted in the printed profile, proving nested sources are
        // printed.
        assertTrue(printed, printed.contains("mTag='ENG'"));
        assertTrue(printed, printed.contains("mAppThemeTitle='Harbour'"));

        // Operator mode sends the profile back as it was read, with the server placeholder filled in.
        JsonNode written = mMapper.readTree(mMapper.writeValueAsString(profile));
        assertEquals("http://127.0.0.2/files/programme.pdf", written.at("/assets/documents/0/url").asText());
        // Asset lists absent from the input must be left out of the output, not written as null or
        // empty.
        assertFalse(written.get("assets").has("banners"));
        assertFalse(written.get("assets").has("offers"));
    }

    @Test
    public void operatorConfigurationsWithoutServersSourcesAssetsOrOperatorsAreLookedUpAndPrinted() throws Exception {
        // This receiver configuration has gps and timers but no servers, and its audio option has
        // no sources.
        ReceiverConf receiver = mMapper.readValue(json("{'meta':{'profile_leid':'R1'},"
                + "'audio_options':[{'leid':'L1','hidden':false,'name':'Main'}],"
                + "'infrastructure':{'gps':['g'],'timers':[]}}"), ReceiverConf.class);
        assertEquals("", receiver.getmInfrastructure().getServerIpById("S1"));
        // ReceiverConf prints the name unquoted, unlike the quoted fields of Profile's output.
        assertTrue(receiver.toString(), receiver.toString().contains("mName=Main"));

        // The venue's server uses the key 'serial' where the profile uses 'serial_number'.
        VenueConf venue = mMapper.readValue(json("{'venue_name':'Hall','venue_leid':'V1',"
                + "'infrastructure':{'servers':[{'serial':'S1','last_known_ip':'10.0.0.2'}]}}"), VenueConf.class);
        // Only the IP's presence in the printed venue is checked, so the test doesn't depend on
        // the field layout.
        assertTrue(venue.toString(), venue.toString().contains("10.0.0.2"));
    }

    /**
     * Every single quote becomes a double quote, so a value in these literals cannot itself
     * contain an apostrophe.
     */
    private static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }
}
