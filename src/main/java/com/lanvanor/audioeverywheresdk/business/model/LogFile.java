/*
 * Holds one log file URL as a string, null until setURL is called.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class LogFile {

    private String mURL;

    public LogFile() {
    }

    public String getURL() {
        return mURL;
    }

    public void setURL(String logFileURL) {
        mURL = logFileURL;
    }

}
