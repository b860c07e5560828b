/*
 * Wraps a server state name as text. REBOOT is the only enum value, and both the constructor that
 * takes a state and setState store "reboot"; the no-argument form leaves the name null.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ServerState {
    private final String NAME_SERVER_STATE_REBOOT = "reboot";
    private String mState;

    public ServerState(StateOfServer state) {
        if (state.equals(StateOfServer.REBOOT)) {
        }
        this.mState = NAME_SERVER_STATE_REBOOT;
    }

    public enum StateOfServer {
        REBOOT
    }

    public ServerState() {
    }

    public String getState() {
        return mState;
    }

    public void setState(StateOfServer state) {
        if (state.equals(StateOfServer.REBOOT)) {
        }
        this.mState = NAME_SERVER_STATE_REBOOT;
    }
}
