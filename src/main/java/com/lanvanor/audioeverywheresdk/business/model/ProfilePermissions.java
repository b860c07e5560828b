/*
 * Holds three permission flags, for network, Bluetooth and manual server, as boxed Booleans with
 * plain getters, setters and a toString.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ProfilePermissions {

    private Boolean mNetworkAllowed;
    private Boolean mBluetoothAllowed;
    private Boolean mManualServerAllowed;

    /**
     * All three flags default to true, so a fresh instance grants every permission until a setter
     * or the three-argument constructor says otherwise.
     */
    public ProfilePermissions() {
        this.mNetworkAllowed = true;
        this.mBluetoothAllowed = true;
        this.mManualServerAllowed = true;
    }

    /**
     * Stores the arguments unchecked, so a null flag is kept, and unboxing its getter result later
     * throws NullPointerException.
     */
    public ProfilePermissions(Boolean mNetworkAllowed, Boolean mBluetoothAllowed, Boolean mManualServerAllowed) {
        this.mNetworkAllowed = mNetworkAllowed;
        this.mBluetoothAllowed = mBluetoothAllowed;
        this.mManualServerAllowed = mManualServerAllowed;
    }

    @Override
    public String toString() {
        return "permissions{" +
                "network_allowed='" + mNetworkAllowed + '\'' +
                ", bluetooth_allowed='" + mBluetoothAllowed + '\'' +
                ", manual_server_allowed=" + mManualServerAllowed +
                '}';
    }

    /**
     * getmNetworkAllowwed and setmNetworkAllowwed read and write mNetworkAllowed, so callers must
     * use these exact names.
     */
    public Boolean getmNetworkAllowwed() {
        return mNetworkAllowed;
    }

    public Boolean getmBluetoothAllowed() {
        return mBluetoothAllowed;
    }

    public Boolean getmManualServerAllowed() {
        return mManualServerAllowed;
    }

    public void setmNetworkAllowwed(Boolean mNetworkAllowwed) {
        this.mNetworkAllowed = mNetworkAllowwed;
    }

    public void setmBluetoothAllowed(Boolean mBluetoothAllowed) {
        this.mBluetoothAllowed = mBluetoothAllowed;
    }

    public void setmManualServerAllowed(Boolean mManualServerAllowed) {
        this.mManualServerAllowed = mManualServerAllowed;
    }
}
