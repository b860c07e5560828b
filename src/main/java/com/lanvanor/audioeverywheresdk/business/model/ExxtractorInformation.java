/*
 * Serializable holder of a version string that reads "Unknown" until setVersion replaces it.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.io.Serializable;

public class ExxtractorInformation implements Serializable {
    private String mVersion = "Unknown";

    public void setVersion(String version) {
        mVersion = version;
    }

    public String getVersion() {
        return mVersion;
    }
}
