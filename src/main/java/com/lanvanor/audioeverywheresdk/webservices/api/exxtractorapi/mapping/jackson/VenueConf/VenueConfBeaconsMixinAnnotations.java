/*
 * Jackson mix-in for one venue beacon: identity, radio settings, beacon formats, manufacturer and
 * firmware data, three LED and config flags, a pairing PIN and an automation. Jackson copies these
 * annotations onto VenueConfBeacons and does not run this class. Field names must match the
 * model's fields, and the constructor's parameter types must line up with the model constructor.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfBeacons;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * One beacon of the venue. The three flags are primitives, so a missing key reads as false and
 * is always written back.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueConfBeaconsMixinAnnotations extends VenueConfBeacons
{
    /**
     * Every String field is left out of the output when it is null.
     */
    @JsonProperty("db_guid")
    private String mDBGuid;

    @JsonProperty("name")
    private String mName;

    @JsonProperty("serial")
    private String mSerial;

    @JsonProperty("model_name")
    private String mModelName;

    /**
     * Transmit power is kept as text, so Jackson's default coercion turns a JSON number such as 4
     * into "4".
     */
    @JsonProperty("xmit_power")
    private String mXmitPower;

    /**
     * The interval is also text, so any unit suffix the server adds is kept.
     */
    @JsonProperty("xmit_interval")
    private String mXmitInterval;

    @JsonProperty("trigger_id")
    private String mTriggerId;

    /**
     * The i_beacon, eddy_beacon, alt_beacon and ir_beacon values are each held as one opaque
     * string, not parsed into parts.
     */
    @JsonProperty("i_beacon")
    private String mIBeacon;

    @JsonProperty("eddy_beacon")
    private String mEddyBeacon;

    @JsonProperty("alt_beacon")
    private String mAltBeacon;

    @JsonProperty("ir_beacon")
    private String mIrBeacon;

    @JsonProperty("mfg_name")
    private String mMFGName;

    /**
     * Held as a string, with no UUID parsing or format check.
     */
    @JsonProperty("mfg_uuid")
    private String mMFGUUID;

    @JsonProperty("tag")
    private String mTag;

    @JsonProperty("bt_address")
    private String mBTAddress;

    @JsonProperty("fw_version")
    private String mFWVersion;

    @JsonProperty("pic_fw_version")
    private String mPicFWVersion;

    /**
     * This flag and the two below are the only non-String values in the type.
     */
    @JsonProperty("enable_bt_config")
    private boolean mEnableBTConfig;

    @JsonProperty("broadcast_led")
    private boolean mBroadcastLed;

    @JsonProperty("low_batt_led")
    private boolean mLowBattLed;

    /**
     * Held as a string, so a PIN such as "0042" keeps its leading zeros.
     */
    @JsonProperty("pair_pin")
    private String mPairPin;

    /**
     * The automation is a single string here, not a nested object.
     */
    @JsonProperty("automation")
    private String mAutomation;

    /**
     * Parameter types and order follow the 22-argument VenueConfBeacons constructor.
     */
    public VenueConfBeaconsMixinAnnotations(@JsonProperty("db_guid") String dbGuid,
                                            @JsonProperty("name") String name,
                                            @JsonProperty("serial") String serial,
                                            @JsonProperty("model_name") String modelName,
                                            @JsonProperty("xmit_power") String xmitPower,
                                            @JsonProperty("xmit_interval") String xmitInterval,
                                            @JsonProperty("trigger_id") String triggerId,
                                            @JsonProperty("i_beacon") String iBeacon,
                                            @JsonProperty("eddy_beacon") String eddyBeacon,
                                            @JsonProperty("alt_beacon") String altBeacon,
                                            @JsonProperty("ir_beacon") String irBeacon,
                                            @JsonProperty("mfg_name") String mfgName,
                                            @JsonProperty("mfg_uuid") String mfgUuid,
                                            @JsonProperty("tag") String tag,
                                            @JsonProperty("bt_address") String btAddress,
                                            @JsonProperty("fw_version") String fwVersion,
                                            @JsonProperty("pic_fw_version") String picFwVersion,
                                            @JsonProperty("enable_bt_config") boolean enableBtConfig,
                                            @JsonProperty("broadcast_led") boolean broadcastLed,
                                            @JsonProperty("low_batt_led") boolean lowBattLed,
                                            @JsonProperty("pair_pin") String pairPin,
                                            @JsonProperty("automation") String automation)
    {
        // This body never runs under Jackson, so the assignments below carry no behaviour; only
        // the parameter annotations count.
        super();

        // Seventeen String parameters run in a row before the booleans, so Jackson cannot catch a
        // swapped key in that run, and a wrong order here binds values to the wrong fields.
        this.mDBGuid = dbGuid;
        this.mName = name;
        this.mSerial = serial;
        this.mModelName = modelName;
        this.mXmitPower = xmitPower;
        this.mXmitInterval = xmitInterval;
        this.mTriggerId = triggerId;
        this.mIBeacon = iBeacon;
        this.mEddyBeacon = eddyBeacon;
        this.mAltBeacon = altBeacon;
        this.mIrBeacon = irBeacon;
        this.mMFGName = mfgName;
        this.mMFGUUID = mfgUuid;
        this.mTag = tag;
        this.mBTAddress = btAddress;
        this.mFWVersion = fwVersion;
        this.mPicFWVersion = picFwVersion;
        // The three booleans sit together, so their keys must stay in the model constructor's
        // order.
        this.mEnableBTConfig = enableBtConfig;
        this.mBroadcastLed = broadcastLed;
        this.mLowBattLed = lowBattLed;
        this.mPairPin = pairPin;
        this.mAutomation = automation;
    }
}
