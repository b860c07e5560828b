package com.lanvanor.audioeverywheresdk.business.model;

import java.io.Serializable;

/**
 * State change information in an event
 */
public class StateChangeInformation implements Serializable{

    /**
     * Old state of the manager
     */
    private ManagerState mOldState;

    /**
     * New state of the manager
     */
    private ManagerState mNewState;

    /**
     * Reason of the state change
     */
    private ChangeReason mReason;

    /**
     * Every constant is a valid value, mCurrentManagerState included. Code that switches over
     * these must list it too.
     */
    public enum ManagerState{
        CurrentlyOnDiscovery,
        CurrentlyConnectedAndPolling,
        CurrentlyIdle,
        CurrentlyPlaying,
        mCurrentManagerState,
        CurrentlyConnected
    }


    public enum ChangeReason {
        UnreachableLan,
        ServiceNotAvailable,
        UnknowError,
        InterruptedScan,
        DisconnectedByUser
    }

    /**
     * The arguments are stored as given. Any of them may be null, and nothing here checks them.
     */
    public StateChangeInformation(ManagerState a_oldState, ManagerState a_newState, ChangeReason a_reason) {
        this.mOldState = a_oldState;
        this.mNewState = a_newState;
        this.mReason = a_reason;
    }


    //<editor-fold desc="Getters">
    public ManagerState getOldState() {
        return mOldState;
    }

    public ManagerState getNewState() {
        return mNewState;
    }


    /**
     * Reason of the state change
     * @return mReason
     */
    public ChangeReason getReason() {
        return mReason;
    }
    //</editor-fold>
}
