/*
 * Mix-in mapping an automation entry, a trigger_id string plus a commands array of ProfileCommand
 * values, onto ReceiverConfAutomations; null fields are left out when writing.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ProfileCommand;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfAutomations;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfAutomationsMixinAnnotations extends ReceiverConfAutomations {

    @JsonProperty("commands") private ProfileCommand[] mCommands;
    @JsonProperty("trigger_id") private String mTrigger_id;

    /**
     * Jackson matches this to the model's constructor by parameter types. A missing key arrives as
     * null; for example, {"trigger_id":"t1"} gives a null commands array.
     */
    public ReceiverConfAutomationsMixinAnnotations(@JsonProperty( "commands") ProfileCommand[] commands,
                                                   @JsonProperty( "trigger_id") String trigger_id){
        mCommands = commands;
        mTrigger_id = trigger_id;
    }
}
