/*
 * Three configuration fixtures are written with single quotes and turned into real JSON by json().
 * Each one goes through AppObjectMapper twice. First it is parsed as a plain tree. Then it is
 * bound to its model class and serialised back into a second tree. assertRoundTrip compares the
 * two trees, first as sorted pretty-printed text and then node by node.
 */
package com.lanvanor.audioeverywheresdk.webservices.app.mapping.jackson;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.cfg.JsonNodeFeature;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConf;
import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConf;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConf;

import org.junit.Test;

/**
 * Reads configuration JSON through the SDK's own mapper and writes it back: the same names and
 * values must come out, which proves every nested mix-in is registered and named consistently.
 */
public class AppObjectMapperTest {

    /**
     * Some numbers in this fixture are quoted, such as 'xmit_power':'-4' and 'master_channel':'3'.
     * The round trip only passes if the model writes them back as strings, because a text node
     * "-4" does not equal a number node -4. The empty 'offer' list must also come back as an empty
     * array, not be dropped or turned into null.
     */
    private static final String VENUE = json("{"
            + "'venue_name':'Hall','venue_leid':'V1','venue_passphrase':'pw','le_control_version':'2.34',"
            + "'default_profile':{'receiver':'R1','mobile_app':'M1'},"
            + "'pa_config':{'master_server':'S1','master_channel':'3'},"
            + "'infrastructure':{"
            + "  'assets':{'banner':['b1'],'document':['d1','d2'],'offer':[],'track':['t1'],'welcome_ad':['w1'],'channel_image':['c1']},"
            + "  'beacons':[{'db_guid':'g1','name':'Door','serial':'B01','model_name':'X','xmit_power':'-4',"
            + "    'xmit_interval':'100','trigger_id':'T1','i_beacon':'on','eddy_beacon':'off','alt_beacon':'off',"
            + "    'ir_beacon':'off','mfg_name':'Acme','mfg_uuid':'u-1','tag':'front','bt_address':'AA:BB',"
            + "    'fw_version':'1.0','pic_fw_version':'2.0','enable_bt_config':true,'broadcast_led':false,"
            + "    'low_batt_led':true,'pair_pin':'0000','automation':'A1'}],"
            + "  'profiles':{'receiver':[{'leid':'R1','version':4,'name':'Rx','passphrase_required':true,'passphrase':'p'}],"
            + "             'mobile_app':[{'leid':'M1','version':2,'name':'App','passphrase_required':false,'passphrase':''}]},"
            + "  'servers':[{'serial':'S1','last_known_ip':'10.0.0.2'}],"
            + "  'operators':{'op':'Operator'}}}");

    /**
     * Real numbers ('input':1, 'gain':-3, 'vlan_priority':5) sit beside quoted ones
     * ('tos_ds':'46', 'lease_time':'3600'). Each value has to keep its own JSON kind on the way
     * back out.
     */
    private static final String UNIT = json("{"
            + "'server_name':'Unit A','server_serial':'S1','pa_audio_option':'1',"
            + "'server_resources':[{'resource':{'input':1,'stereo':true,'delay':20,'gain':-3},"
            + "  'resource_type':'analog','passphrase_required':true,'passphrase':'x'}],"
            + "'network':{'static_ip':'10.0.0.2','static_enabled':true,'netmask':'255.255.255.0',"
            + "  'gateway':'10.0.0.1','tos_ds':'46','vlan_priority':5,'dhcp_server_enabled':false,"
            + "  'ip_range_start':'10.0.0.100','ip_range_stop':'10.0.0.200','lease_time':'3600',"
            + "  'dns_name_servers':['8.8.8.8','1.1.1.1']}}");

    /**
     * The fixture nests lists inside objects inside lists, down to
     * automations[].commands[].args[]. It also repeats names used in the venue fixture, such as
     * 'venue_leid' and 'last_known_ip'. These must come out the same through the receiver model's
     * own mappings.
     */
    private static final String RECEIVER = json("{"
            + "'settings':{'audio_language':'en','auto_off_timeout':30,'auto_power':true,'brightness':'high',"
            + "  'jack_sense':false,'text_language':'fr','volume':7},"
            + "'audio_options':[{'leid':'L1','hidden':false,'name':'Main','passphrase':'p',"
            + "  'sources':[{'tag':'t','type':'stream','resource':{'serial_number':'S1','resource_id':2}}]}],"
            + "'meta':{'venue_name':'Hall','profile_name':'Rx','profile_version':4,'profile_leid':'R1',"
            + "  'venue_leid':'V1','le_control_version':'2.34'},"
            + "'infrastructure':{'gps':['g'],'timers':['t'],'servers':[{'serial_number':'S1','last_known_ip':'10.0.0.2'}]},"
            + "'automations':[{'commands':[{'args':['3'],'name':'select_channel'}],'trigger_id':'T1'}]}");

    /**
     * The same mapper parses the expected tree, binds the typed object, writes it and parses the
     * output. So the test measures only what the model mappings change.
     */
    private final AppObjectMapper mMapper = new AppObjectMapper();
    // Prints trees with sorted keys, so a failure shows a readable diff regardless of key order.
    private final ObjectMapper mPrinter = new ObjectMapper().configure(JsonNodeFeature.WRITE_PROPERTIES_SORTED, true);

    @Test
    public void venueConfigurationRoundTrips() throws Exception {
        assertRoundTrip(VENUE, VenueConf.class);
    }

    @Test
    public void unitConfigurationRoundTrips() throws Exception {
        assertRoundTrip(UNIT, UnitConf.class);
    }

    @Test
    public void receiverConfigurationRoundTrips() throws Exception {
        assertRoundTrip(RECEIVER, ReceiverConf.class);
    }

    /**
     * A field the model drops, renames or retypes makes the two trees differ. So does a field the
     * model writes but the fixture does not contain.
     */
    private void assertRoundTrip(String json, Class<?> type) throws Exception {
        JsonNode expected = mMapper.readTree(json);
        JsonNode written = mMapper.readTree(mMapper.writeValueAsString(mMapper.readValue(json, type)));
        // The text comparison comes first so that a failure shows a readable diff.
        assertEquals(mPrinter.writerWithDefaultPrettyPrinter().writeValueAsString(expected),
                mPrinter.writerWithDefaultPrettyPrinter().writeValueAsString(written));
        // Node equality is stricter than the printed text. For example, an int node and a long
        // node both print as 5 but are not equal.
        assertEquals(expected, written);
    }

    /**
     * Every single quote becomes a double quote. A fixture value therefore cannot contain an
     * apostrophe.
     */
    private static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }
}
