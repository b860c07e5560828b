package com.lanvanor.audioeverywheresdk.business.model;

/**
 * Command run by an automation: its name and its arguments.
 */
public class ProfileCommand {

    private String[] mArgs;
    private String mName;

    public ProfileCommand() {
    }

    public ProfileCommand(String[] mArgs, String mName) {
        this.mArgs = mArgs;
        this.mName = mName;
    }

    public String[] getArgs() {
        return mArgs;
    }
}
