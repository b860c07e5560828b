/*
 * Pairs a trigger identifier with the array of commands tied to it, as one automation entry of a
 * receiver configuration.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

import java.util.Arrays;

public class ReceiverConfAutomations {
    private ReceiverConfCommands[] commands;
    private String trigger_id;

    /**
     * The command array starts null and the trigger identifier starts empty.
     */
    public ReceiverConfAutomations() {
        commands = null;
        trigger_id = "";
    }

    /**
     * The parameter names carry the m prefix while the fields do not, and the array is stored by
     * reference.
     */
    public ReceiverConfAutomations(ReceiverConfCommands[] mCommands, String mTrigger_id) {
        commands = mCommands;
        trigger_id = mTrigger_id;
    }

    @Override
    public String toString() {
        return "ReceiverConfAutomations{" +
                "commands=" + Arrays.toString(commands) +
                ", trigger_id='" + trigger_id + '\'' +
                '}';
    }

    //<editor-fold desc="Getter && Setter">
    public ReceiverConfCommands[] getCommands() {
        return commands;
    }

    public void setCommands(ReceiverConfCommands[] commands) {
        this.commands = commands;
    }

    public String getTrigger_id() {
        return trigger_id;
    }

    public void setTrigger_id(String trigger_id) {
        this.trigger_id = trigger_id;
    }
    //</editor-fold>
}
