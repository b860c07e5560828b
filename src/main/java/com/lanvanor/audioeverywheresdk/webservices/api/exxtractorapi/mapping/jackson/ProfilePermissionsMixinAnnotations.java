/*
 * Jackson mix-in that maps three permission flags, network_allowed, bluetooth_allowed and
 * manual_server_allowed, through a creator constructor.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfilePermissionsMixinAnnotations extends Profile {

    /**
     * Boxed Boolean rather than boolean, so an absent key stays null instead of false and NON_NULL
     * drops it on serialization; unset and false therefore stay distinct.
     */
    @JsonProperty("network_allowed")
    private Boolean mNetworkAllowed;

    @JsonProperty("bluetooth_allowed")
    private Boolean mBluetoothAllowed;

    @JsonProperty("manual_server_allowed")
    private Boolean mManualServerAllowed;

    public ProfilePermissionsMixinAnnotations (@JsonProperty("network_allowed") Boolean networkAllowed,
                             @JsonProperty("bluetooth_allowed") Boolean bluetoothAllowed,
                             @JsonProperty("manual_server_allowed") Boolean manualServerAllowed) {

        mNetworkAllowed = networkAllowed;
        mBluetoothAllowed = bluetoothAllowed;
        mManualServerAllowed = manualServerAllowed;

    }

}
