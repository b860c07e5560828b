package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ProfileCommand;

/**
 * A receiver automation's command has the same shape as a listener profile's, so ProfileCommand
 * serves both.
 */
public class ReceiverConfCommands extends ProfileCommand {

    public ReceiverConfCommands() {
    }

    public ReceiverConfCommands(String[] args, String name) {
        super(args, name);
    }
}
