/*
 * Robolectric tests of ChannelManager. The first parses a Profile from JSON and checks the channel
 * list built from it after one poll. The second checks that a poll made while mIsBusy is set still
 * reports success. option and source build JSON fragments with single quotes, which are swapped
 * for double quotes before parsing.
 */
package com.lanvanor.audioeverywheresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.webservices.app.mapping.jackson.AppObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** The rules by which a listener profile becomes the channel list. */
@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {

    /**
     * A null passphrase leaves the key out entirely, and sources is a comma-joined list of source
     * fragments.
     */
    private static String option(String name, String passphrase, String sources) {
        return "{'leid':'" + name + "','hidden':false,'name':'" + name + "'"
                + (passphrase == null ? "" : ",'passphrase':'" + passphrase + "'") + ",'sources':[" + sources + "]}";
    }

    private static String source(String tag, String type, String serial, int id) {
        return "{'tag':'" + tag + "','type':'" + type + "','resource':{'serial_number':'" + serial + "','resource_id':" + id + "}}";
    }

    @Test
    public void profileChannelsPickTheLanguageFallBackAreSortedAndPrivateWithoutPassphrase() throws Exception {
        // No audio language in the settings: ENG is preferred.
        Profile profile = new AppObjectMapper().readValue(("{'settings':{'text_language':'FRA'},"
                + "'meta':{'profile_leid':'p','profile_version':1},"
                + "'infrastructure':{'servers':[{'serial_number':'S1','last_known_ip':'127.0.0.2'},"
                + "                             {'serial_number':'S2','last_known_ip':'127.0.0.3'}]},"
                + "'audio_options':["
                + option("Zulu", "zz", source("FRA", "channel", "S1", 1) + "," + source("ENG", "channel", "S1", 2)) + ","
                + option("alpha", null, source("DEU", "track", "S2", 9) + "," + source("DEU", "channel", "S2", 1) + ","
                        + source("ITA", "channel", "S2", 2)) + ","
                + option("Bravo", "", source("ENG", "channel", "S1", 3)) + "]}").replace('\'', '"'), Profile.class);

        ChannelManager manager = new ChannelManager(false);
        manager.setContext(Host.device());
        manager.setProfile(profile);
        Host.Recorder<Object> polled = new Host.Recorder<>();
        // The scan starts from S1's address; the test waits for the first poll result, then pauses
        // the scan before reading the list.
        manager.startChannelScanningFromExxtractorAddress("127.0.0.2", polled,
                FeaturesHelper.ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION, 2, true);
        assertTrue(Host.waitFor(() -> !polled.results.isEmpty(), 10_000));
        manager.pauseScan();

        List<AudioChannel> channels = manager.getCurrentChannelList();
        // The expected order puts the capitalised titles before lowercase alpha, as a
        // case-sensitive string comparison does.
        assertEquals(List.of("Bravo", "Zulu", "alpha"),
                channels.stream().map(AudioChannel::getTitle).collect(Collectors.toList()));
        assertEquals(List.of("127.0.0.2/3/ENG/true", "127.0.0.2/2/ENG/false", "127.0.0.3/1/DEU/true"),
                channels.stream().map(c -> c.getIpAddress() + "/" + c.getChannelNumber() + "/"
                        + c.getCurrentDefaultLanguage() + "/" + c.getIsPrivate()).collect(Collectors.toList()));
        // Zulu's available languages keep source order: FRA, then ENG.
        assertEquals(List.of("FRA", "ENG"), channels.get(1).getAvailableLanguages());
    }

    @Test
    public void aPollWhileAStartIsInFlightBeforeAnyChannelListSucceeds() {
        ChannelManager manager = new ChannelManager(false);
        manager.setContext(Host.device());
        manager.mIsBusy = true; // as while a start or stop request is on its way
        Host.Recorder<Object> polled = new Host.Recorder<>();
        manager.startChannelScanningFromExxtractorAddress("127.0.0.2", polled,
                FeaturesHelper.ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION, 2, false);
        assertTrue(Host.waitFor(() -> !polled.results.isEmpty(), 10_000));
        manager.pauseScan();
        // Exactly one result, "success", even though no channel list exists yet.
        assertEquals(List.of("success"), polled.results);
    }
}
