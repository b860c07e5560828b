/*
 * Holds three integer timeouts for a profile (display, sleep and shutdown) with plain accessors;
 * this code fixes no unit and checks no range, so zero or negative values are kept as given.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfileTimeouts {

    private int mDisplay;
    private int mSleep;
    private int mShutdown;

    public ProfileTimeouts() {
        mDisplay = 0;
        mSleep = 0;
        mShutdown = 0;
    }

    public ProfileTimeouts(int pDisplay, int pSleep, int pShutdown) {
        this.mDisplay = pDisplay;
        this.mSleep = pSleep;
        this.mShutdown = pShutdown;
    }

    /**
     * The display and sleep parts run together with no comma between them; for example, a default
     * instance prints timeouts{display='0'sleep='0', shutdown='0}.
     */
    @Override
    public String toString() {
        return "timeouts{" +
                "display='" + mDisplay + '\'' +
                "sleep='" + mSleep + '\'' +
                ", shutdown='" + mShutdown + '}';
    }

    public int getmDisplay() {
        return mDisplay;
    }

    public int getmSleep() {
        return mSleep;
    }

    public int getmShutdown() {
        return mShutdown;
    }

    public void setmSleep(int mSleep) {
        this.mSleep = mSleep;
    }

    public void setmDisplay(int mDisplay) {
        this.mDisplay = mDisplay;
    }

    public void setmShutdown(int mShutdown) {
        this.mShutdown = mShutdown;
    }
}
