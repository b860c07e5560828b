/*
 * Mix-in mapping the infrastructure block onto ReceiverConfInfrastructure: gps and timers as
 * string arrays, and servers as an array of ReceiverConfServers whose elements are each read
 * through that type's own mix-in.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfServers;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfInfrastructureMixinAnnotations extends ReceiverConfInfrastructure {

    /**
     * The JSON key is lowercase gps while the field is mGPS. The mix-in field name, not the key,
     * must match the model's field for the rename to apply.
     */
    @JsonProperty("gps") private String[] mGPS;
    @JsonProperty("timers") private String[] mTimers;
    @JsonProperty("servers") private ReceiverConfServers[] mServers;

    public ReceiverConfInfrastructureMixinAnnotations(@JsonProperty( "gps") String[] GPS,
                                                      @JsonProperty( "timers") String[] timers,
                                                      @JsonProperty( "servers") ReceiverConfServers[] servers){
        mGPS = GPS;
        mTimers = timers;
        mServers = servers;
    }
}
