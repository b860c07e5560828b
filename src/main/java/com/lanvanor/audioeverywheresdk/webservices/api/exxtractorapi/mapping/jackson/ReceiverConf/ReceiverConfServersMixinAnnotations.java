/*
 * Mix-in mapping one server entry, its serial_number and last_known_ip strings, onto
 * ReceiverConfServers. It applies to every element of the servers array inside the infrastructure
 * block, and null fields are skipped when writing.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfServers;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfServersMixinAnnotations extends ReceiverConfServers {

    @JsonProperty("serial_number") private String mSerialNumber;
    @JsonProperty("last_known_ip") private String mLastKnownIp;

    public ReceiverConfServersMixinAnnotations(@JsonProperty( "serial_number") String serialNumber,
                                               @JsonProperty( "last_known_ip") String lastKnownIp){
        mSerialNumber = serialNumber;
        mLastKnownIp = lastKnownIp;
    }
}
