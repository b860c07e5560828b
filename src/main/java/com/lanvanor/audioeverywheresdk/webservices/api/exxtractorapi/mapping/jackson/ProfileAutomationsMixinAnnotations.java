/*
 * Mix-in for ProfileAutomations mapping an automation's commands array and trigger_id; each
 * commands element is a ProfileCommand, mapped through ProfileCommandMixinAnnotations when that
 * binding is registered too.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileCommand;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileAutomationsMixinAnnotations extends Profile {

    @JsonProperty("commands")
    private ProfileCommand[] mCommands;

    @JsonProperty("trigger_id")
    private String mTrigger_id;

    /**
     * Matches a ProfileAutomations constructor taking a ProfileCommand array and a String, in that
     * order.
     */
    public ProfileAutomationsMixinAnnotations(@JsonProperty("commands") ProfileCommand[] mCommands,
                                              @JsonProperty("trigger_id") String mTrigger_id) {
        this.mCommands = mCommands;
        this.mTrigger_id = mTrigger_id;
    }
}
