/*
 * Holds a unit's network settings as a mutable bean in three groups. The first is static
 * addressing (mStaticIp, mStaticEnabled, mNetmask, mGateway) plus mTosDS and mVlanPriority; the
 * second is the DHCP server flag, address range and lease time; the third is a list of DNS name
 * servers. Addresses, masks and lease time are kept as text exactly as given, and no method parses
 * or checks them. Values come in through the constructors or setters and go out through the
 * getters and toString.
 */
package com.lanvanor.audioeverywheresdk.business.model.UnitConf;

import java.util.Arrays;

public class UnitConfNetwork {

    private String mStaticIp;
    private boolean mStaticEnabled;
    private String mNetmask;
    private String mGateway;
    private String mTosDS;
    private int mVlanPriority;

    private boolean mDHCPServerEnabled;
    private String mIpRangeStart;
    private String mIpRangeStop;
    private String mLeaseTime;

    /**
     * The no-argument constructor leaves this null, unlike the strings beside it, so
     * Arrays.toString prints mDNSNameServers=null until an array is set; an empty array prints as
     * [].
     */
    private String[] mDNSNameServers;

    /**
     * Every String field except mDNSNameServers starts as "", and the two flags and the priority
     * start at false and 0, the same values Java would give them anyway.
     */
    public UnitConfNetwork() {
        mStaticIp = "";
        mStaticEnabled = false;
        mNetmask = "";
        mGateway = "";
        mTosDS = "";
        mVlanPriority = 0;
        mDHCPServerEnabled = false;
        mIpRangeStart = "";
        mIpRangeStop = "";
        mLeaseTime = "";
    }

    /**
     * Stores each argument as given, with no null or range check, so a null passed here leaves a
     * field that the no-argument path would have made "".
     */
    public UnitConfNetwork(String mStaticIp, boolean mStaticEnabled, String mNetmask, String mGateway, String mTosDS, int mVlanPriority, boolean mDHCPServerEnabled, String mIpRangeStart, String mIpRangeStop, String mLeaseTime, String[] mDNSNameServers) {
        this.mStaticIp = mStaticIp;
        this.mStaticEnabled = mStaticEnabled;
        this.mNetmask = mNetmask;
        this.mGateway = mGateway;
        this.mTosDS = mTosDS;
        this.mVlanPriority = mVlanPriority;
        this.mDHCPServerEnabled = mDHCPServerEnabled;
        this.mIpRangeStart = mIpRangeStart;
        this.mIpRangeStop = mIpRangeStop;
        this.mLeaseTime = mLeaseTime;
        this.mDNSNameServers = mDNSNameServers;
    }

    /**
     * String fields are quoted, so a null field prints as mGateway='null' while an empty one
     * prints as mGateway=''.
     */
    @Override
    public String toString() {
        return "UnitConfNetwork{" +
                "mStaticIp='" + mStaticIp + '\'' +
                ", mStaticEnabled=" + mStaticEnabled +
                ", mNetmask='" + mNetmask + '\'' +
                ", mGateway='" + mGateway + '\'' +
                ", mTosDS='" + mTosDS + '\'' +
                ", mVlanPriority=" + mVlanPriority +
                ", mDHCPServerEnabled=" + mDHCPServerEnabled +
                ", mIpRangeStart='" + mIpRangeStart + '\'' +
                ", mIpRangeStop='" + mIpRangeStop + '\'' +
                ", mLeaseTime='" + mLeaseTime + '\'' +
                ", mDNSNameServers=" + Arrays.toString(mDNSNameServers) +
                '}';
    }

    public String getmStaticIp() {
        return mStaticIp;
    }

    public void setmStaticIp(String mStaticIp) {
        this.mStaticIp = mStaticIp;
    }

    public boolean ismStaticEnabled() {
        return mStaticEnabled;
    }

    public void setmStaticEnabled(boolean mStaticEnabled) {
        this.mStaticEnabled = mStaticEnabled;
    }

    public String getmNetmask() {
        return mNetmask;
    }

    public void setmNetmask(String mNetmask) {
        this.mNetmask = mNetmask;
    }

    public String getmGateway() {
        return mGateway;
    }

    public void setmGateway(String mGateway) {
        this.mGateway = mGateway;
    }

    public String getmTosDS() {
        return mTosDS;
    }

    public void setmTosDS(String mTosDS) {
        this.mTosDS = mTosDS;
    }

    public int getmVlanPriority() {
        return mVlanPriority;
    }

    /**
     * Any int is accepted, including negative values; no range is enforced on the priority.
     */
    public void setmVlanPriority(int mVlanPriority) {
        this.mVlanPriority = mVlanPriority;
    }

    public boolean ismDHCPServerEnabled() {
        return mDHCPServerEnabled;
    }

    public void setmDHCPServerEnabled(boolean mDHCPServerEnabled) {
        this.mDHCPServerEnabled = mDHCPServerEnabled;
    }

    public String getmIpRangeStart() {
        return mIpRangeStart;
    }

    public void setmIpRangeStart(String mIpRangeStart) {
        this.mIpRangeStart = mIpRangeStart;
    }

    public String getmIpRangeStop() {
        return mIpRangeStop;
    }

    public void setmIpRangeStop(String mIpRangeStop) {
        this.mIpRangeStop = mIpRangeStop;
    }

    public String getmLeaseTime() {
        return mLeaseTime;
    }

    public void setmLeaseTime(String mLeaseTime) {
        this.mLeaseTime = mLeaseTime;
    }

    /**
     * Returns the stored array, not a copy; the setter below also keeps the caller's array, so
     * later writes to it on either side show through.
     */
    public String[] getmDNSNameServers() {
        return mDNSNameServers;
    }

    public void setmDNSNameServers(String[] mDNSNameServers) {
        this.mDNSNameServers = mDNSNameServers;
    }
}
