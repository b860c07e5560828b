/*
 * Mix-in mapping a command, a name plus a string array of args, onto ReceiverConfCommands. An
 * absent key becomes null on read and is omitted again on write, so {"name":"x"} round-trips
 * without an args entry.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfCommands;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfCommandsMixinAnnotations extends ReceiverConfCommands {

    @JsonProperty("args") private String[] mArgs;
    @JsonProperty("name") private String mName;

    public ReceiverConfCommandsMixinAnnotations(@JsonProperty( "args") String[] args,
                                                @JsonProperty( "name") String name){
        mArgs = args;
        mName = name;
    }
}
