/*
 * Describes one beacon as a mutable bean of 22 fields. They cover identity, transmit settings,
 * per-format beacon strings, manufacturer and firmware data, three on/off flags, mPairPin and
 * mAutomation. Every value except the three flags is kept as text, so numbers such as transmit
 * power or interval are neither parsed nor range checked here. Data comes in through either
 * constructor or the setters and goes out through the getters and toString. No method changes one
 * field based on another.
 */
package com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile;

public class VenueConfBeacons {

        /**
         * First group: the record's identity and radio settings. mXmitPower and mXmitInterval hold
         * whatever text was given, and this class does no conversion to numbers.
         */
        private String mDBGuid;
        private String mName;
        private String mSerial;
        private String mModelName;
        private String mXmitPower;
        private String mXmitInterval;
        private String mTriggerId;

        /**
         * Second group: one string per beacon format plus manufacturer, tag, mBTAddress and two
         * firmware version strings. Each is independent, so setting mIBeacon does not clear or
         * change mEddyBeacon or the others.
         */
        private String mIBeacon;
        private String mEddyBeacon;
        private String mAltBeacon;
        private String mIrBeacon;
        private String mMFGName;
        private String mMFGUUID;
        private String mTag;
        private String mBTAddress;
        private String mFWVersion;
        private String mPicFWVersion;
        /**
         * The three flags default to false and are read through is-prefixed getters rather than
         * get-prefixed ones.
         */
        private boolean mEnableBTConfig;
        private boolean mBroadcastLed;
        private boolean mLowBattLed;
        private String mPairPin;
        private String mAutomation;

        /**
         * Sets all 19 String fields to "" and the three flags to false, so a fresh instance never
         * returns null from any getter. Only a null passed later through a setter or the full
         * constructor can bring null back.
         */
        public VenueConfBeacons() {
                mDBGuid = "";
                mName = "";
                mSerial = "";
                mModelName = "";
                mXmitPower = "";
                mXmitInterval = "";
                mTriggerId = "";

                mIBeacon = "";
                mEddyBeacon = "";
                mAltBeacon = "";
                mIrBeacon = "";
                mMFGName = "";
                mMFGUUID = "";
                mTag = "";
                mBTAddress = "";
                mFWVersion = "";
                mPicFWVersion = "";

                mEnableBTConfig = false;
                mBroadcastLed = false;
                mLowBattLed = false;

                mPairPin = "";
                mAutomation = "";
        }

        /**
         * Takes all 22 values in field order: seventeen strings, the three booleans, then mPairPin
         * and mAutomation. Because adjacent parameters share the String type, two of them given in
         * the wrong order still compile, and each value lands in the other's field.
         */
        public VenueConfBeacons(String mDBGuid,
                                String mName,
                                String mSerial,
                                String mModelName,
                                String mXmitPower,
                                String mXmitInterval,
                                String mTriggerId,
                                String mIBeacon,
                                String mEddyBeacon,
                                String mAltBeacon,
                                String mIrBeacon,
                                String mMFGName,
                                String mMFGUUID,
                                String mTag,
                                String mBTAddress,
                                String mFWVersion,
                                String mPicFWVersion,
                                boolean mEnableBTConfig,
                                boolean mBroadcastLed,
                                boolean mLowBattLed,
                                String mPairPin,
                                String mAutomation) {
                // Each argument is stored as given with no null or format check, so a null here
                // survives into the getters and into toString.
                this.mDBGuid = mDBGuid;
                this.mName = mName;
                this.mSerial = mSerial;
                this.mModelName = mModelName;
                this.mXmitPower = mXmitPower;
                this.mXmitInterval = mXmitInterval;
                this.mTriggerId = mTriggerId;
                this.mIBeacon = mIBeacon;
                this.mEddyBeacon = mEddyBeacon;
                this.mAltBeacon = mAltBeacon;
                this.mIrBeacon = mIrBeacon;
                this.mMFGName = mMFGName;
                this.mMFGUUID = mMFGUUID;
                this.mTag = mTag;
                this.mBTAddress = mBTAddress;
                this.mFWVersion = mFWVersion;
                this.mPicFWVersion = mPicFWVersion;
                this.mEnableBTConfig = mEnableBTConfig;
                this.mBroadcastLed = mBroadcastLed;
                this.mLowBattLed = mLowBattLed;
                this.mPairPin = mPairPin;
                this.mAutomation = mAutomation;
        }

    /**
     * Strings are wrapped in single quotes and flags are not, so a default instance prints
     * mDBGuid='' and mEnableBTConfig=false. A field set to null prints as mName='null', which
     * reads the same as the literal text "null".
     */
    @Override
    public String toString() {
        return "VenueConfBeacons{" +
                "mDBGuid='" + mDBGuid + '\'' +
                ", mName='" + mName + '\'' +
                ", mSerial='" + mSerial + '\'' +
                ", mModelName='" + mModelName + '\'' +
                ", mXmitPower='" + mXmitPower + '\'' +
                ", mXmitInterval='" + mXmitInterval + '\'' +
                ", mTriggerId='" + mTriggerId + '\'' +
                ", mIBeacon='" + mIBeacon + '\'' +
                ", mEddyBeacon='" + mEddyBeacon + '\'' +
                ", mAltBeacon='" + mAltBeacon + '\'' +
                ", mIrBeacon='" + mIrBeacon + '\'' +
                ", mMFGName='" + mMFGName + '\'' +
                ", mMFGUUID='" + mMFGUUID + '\'' +
                ", mTag='" + mTag + '\'' +
                ", mBTAddress='" + mBTAddress + '\'' +
                ", mFWVersion='" + mFWVersion + '\'' +
                ", mPicFWVersion='" + mPicFWVersion + '\'' +
                ", mEnableBTConfig=" + mEnableBTConfig +
                ", mBroadcastLed=" + mBroadcastLed +
                ", mLowBattLed=" + mLowBattLed +
                ", mPairPin='" + mPairPin + '\'' +
                ", mAutomation='" + mAutomation + '\'' +
                '}';
    }

    /**
     * Getters return the stored reference directly; since String is immutable, callers cannot
     * change this object through them.
     */
    public String getmDBGuid() {
        return mDBGuid;
    }

    /**
     * Setters overwrite the field with no validation or trimming; passing null replaces the ""
     * default with null.
     */
    public void setmDBGuid(String mDBGuid) {
        this.mDBGuid = mDBGuid;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmSerial() {
        return mSerial;
    }

    public void setmSerial(String mSerial) {
        this.mSerial = mSerial;
    }

    public String getmModelName() {
        return mModelName;
    }

    public void setmModelName(String mModelName) {
        this.mModelName = mModelName;
    }

    /**
     * Returns the transmit power as the stored text, "" by default, never as a number.
     */
    public String getmXmitPower() {
        return mXmitPower;
    }

    public void setmXmitPower(String mXmitPower) {
        this.mXmitPower = mXmitPower;
    }

    public String getmXmitInterval() {
        return mXmitInterval;
    }

    public void setmXmitInterval(String mXmitInterval) {
        this.mXmitInterval = mXmitInterval;
    }

    public String getmTriggerId() {
        return mTriggerId;
    }

    public void setmTriggerId(String mTriggerId) {
        this.mTriggerId = mTriggerId;
    }

    public String getmIBeacon() {
        return mIBeacon;
    }

    public void setmIBeacon(String mIBeacon) {
        this.mIBeacon = mIBeacon;
    }

    public String getmEddyBeacon() {
        return mEddyBeacon;
    }

    public void setmEddyBeacon(String mEddyBeacon) {
        this.mEddyBeacon = mEddyBeacon;
    }

    public String getmAltBeacon() {
        return mAltBeacon;
    }

    public void setmAltBeacon(String mAltBeacon) {
        this.mAltBeacon = mAltBeacon;
    }

    public String getmIrBeacon() {
        return mIrBeacon;
    }

    public void setmIrBeacon(String mIrBeacon) {
        this.mIrBeacon = mIrBeacon;
    }

    public String getmMFGName() {
        return mMFGName;
    }

    public void setmMFGName(String mMFGName) {
        this.mMFGName = mMFGName;
    }

    public String getmMFGUUID() {
        return mMFGUUID;
    }

    public void setmMFGUUID(String mMFGUUID) {
        this.mMFGUUID = mMFGUUID;
    }

    public String getmTag() {
        return mTag;
    }

    public void setmTag(String mTag) {
        this.mTag = mTag;
    }

    public String getmBTAddress() {
        return mBTAddress;
    }

    public void setmBTAddress(String mBTAddress) {
        this.mBTAddress = mBTAddress;
    }

    public String getmFWVersion() {
        return mFWVersion;
    }

    public void setmFWVersion(String mFWVersion) {
        this.mFWVersion = mFWVersion;
    }

    public String getmPicFWVersion() {
        return mPicFWVersion;
    }

    public void setmPicFWVersion(String mPicFWVersion) {
        this.mPicFWVersion = mPicFWVersion;
    }

    public boolean ismEnableBTConfig() {
        return mEnableBTConfig;
    }

    public void setmEnableBTConfig(boolean mEnableBTConfig) {
        this.mEnableBTConfig = mEnableBTConfig;
    }

    public boolean ismBroadcastLed() {
        return mBroadcastLed;
    }

    public void setmBroadcastLed(boolean mBroadcastLed) {
        this.mBroadcastLed = mBroadcastLed;
    }

    public boolean ismLowBattLed() {
        return mLowBattLed;
    }

    public void setmLowBattLed(boolean mLowBattLed) {
        this.mLowBattLed = mLowBattLed;
    }

    public String getmPairPin() {
        return mPairPin;
    }

    public void setmPairPin(String mPairPin) {
        this.mPairPin = mPairPin;
    }

    public String getmAutomation() {
        return mAutomation;
    }

    /**
     * mAutomation closes the field list, the full constructor's parameters and toString's output,
     * the three places whose order matches field for field.
     */
    public void setmAutomation(String mAutomation) {
        this.mAutomation = mAutomation;
    }
}
