/*
 * Mutable holder for one set of debug readings: a channel id, a trigger id, a strength kept as
 * text, an override flag, an exit timeout and a counter. Values go in through the five-argument
 * constructor or the setters. They come back through the matching getters, and nothing is checked
 * or converted on the way.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class DebugInformation {

    private String mChannelId;
    private String mTriggerId;
    /**
     * Strength is stored as a String, so any caller that needs a number must parse it.
     */
    private String mStrength;
    private boolean mOverrideEngaged;
    private int mExitTimeout;
    private int mCounter;

    /**
     * Leaves both strings and the strength null, the flag false and both ints at zero until the
     * setters run.
     */
    public DebugInformation() {
    }

    public DebugInformation(String mChannelId, String mTriggerId, String mStrength, boolean mOverrideEngaged, int mExitTimeout) {
        this.mChannelId = mChannelId;
        this.mTriggerId = mTriggerId;
        this.mStrength = mStrength;
        this.mOverrideEngaged = mOverrideEngaged;
        this.mExitTimeout = mExitTimeout;
        this.mCounter = mCounter;
    }

    public int getmCounter() {
        return mCounter;
    }

    public void setmCounter(int mCounter) {
        this.mCounter = mCounter;
    }

    public String getmChannelId() {
        return mChannelId;
    }

    public void setmChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

    public String getmStrength() {
        return mStrength;
    }

    public void setmStrength(String mStrength) {
        this.mStrength = mStrength;
    }

    public boolean ismOverrideEngaged() {
        return mOverrideEngaged;
    }

    public void setmOverrideEngaged(boolean mOverrideEngaged) {
        this.mOverrideEngaged = mOverrideEngaged;
    }

    public int getmExitTimeout() {
        return mExitTimeout;
    }

    public void setmExitTimeout(int mExitTimeout) {
        this.mExitTimeout = mExitTimeout;
    }

    public String getmTriggerId() {
        return mTriggerId;
    }

    public void setmTriggerId(String mTriggerId) {
        this.mTriggerId = mTriggerId;
    }

}
