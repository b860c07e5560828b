/*
 * Pairs an array of ProfileCommand with a trigger_id string in a plain mutable holder with a
 * readable toString.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.Arrays;

public class ProfileAutomations {
    private ProfileCommand[] commands;
    private String trigger_id;

    /**
     * commands starts null and trigger_id starts empty. Arrays.toString prints the null array as
     * null, so toString works on a fresh instance.
     */
    public ProfileAutomations() {
        this.commands = null;
        this.trigger_id = "";
    }

    public ProfileAutomations(ProfileCommand[] commands, String trigger_id) {
        this.commands = commands;
        this.trigger_id = trigger_id;
    }

    @Override
    public String toString() {
        return "ProfileAutomations{" +
                "commands=" + Arrays.toString(commands) +
                ", trigger_id='" + trigger_id + '\'' +
                '}';
    }

    public ProfileCommand[] getCommands() {
        return commands;
    }

    public void setCommands(ProfileCommand[] commands) {
        this.commands = commands;
    }

    public String getTrigger_id() {
        return trigger_id;
    }

    public void setTrigger_id(String trigger_id) {
        this.trigger_id = trigger_id;
    }
}
