/*
 * Mix-in for ReceiverConfResource that writes the fields under serial_number and resource_id and
 * omits them when null. resource_id is a primitive int, so it is always written.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfResource;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfResourceMixinAnnotations extends ReceiverConfResource {

    @JsonProperty("serial_number") private String mSerialNumber;
    @JsonProperty("resource_id") private int mResourceId;

    /**
     * Jackson matches these parameters by type to the model's (String, int) constructor.
     */
    public ReceiverConfResourceMixinAnnotations(@JsonProperty( "server_name") String serverName,
                                                @JsonProperty( "server_serial") int serverSerial){
        mSerialNumber = serverName;
        mResourceId = serverSerial;
    }
}
