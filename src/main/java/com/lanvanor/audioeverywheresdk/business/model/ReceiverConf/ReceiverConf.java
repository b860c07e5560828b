/*
 * Holds one receiver configuration as a plain tree of value objects: settings, meta and
 * infrastructure as single objects, and audio options and automations as arrays. Nothing is
 * validated or derived here. Callers build it through either constructor or the setters, then read
 * each part back through the getters.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

import java.util.Arrays;

public class ReceiverConf {
    private ReceiverConfSettings mSettings;
    private ReceiverConfAudioOptions mAudioOptions[];
    private ReceiverConfMeta mMeta;
    private ReceiverConfInfrastructure mInfrastructure;
    private ReceiverConfAutomations mAutomations[];

    /**
     * Leaves every part null, so each part must be set before a caller reads into it.
     */
    public ReceiverConf() {

    }

    /**
     * Stores each reference as given, so the caller's arrays are shared with this object rather
     * than copied.
     */
    public ReceiverConf(ReceiverConfSettings a_settings, ReceiverConfAudioOptions[] a_audioOptions, ReceiverConfMeta a_meta, ReceiverConfInfrastructure a_infrastructure, ReceiverConfAutomations[] a_automations) {
        this.mSettings = a_settings;
        this.mAudioOptions = a_audioOptions;
        this.mMeta = a_meta;
        this.mInfrastructure = a_infrastructure;
        this.mAutomations = a_automations;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for an unset array and otherwise calls each element's own
        // toString, so the output nests every child object's text.
        return "ReceiverConf{" +
                "mSettings=" + mSettings +
                ", mAudioOptions=" + Arrays.toString(mAudioOptions) +
                ", mMeta=" + mMeta +
                ", mInfrastructure=" + mInfrastructure +
                ", mAutomations=" + Arrays.toString(mAutomations) +
                '}';
    }


    //<editor-fold desc="Getter && Setter">
    public ReceiverConfSettings getmSettings() {
        return mSettings;
    }

    public void setmSettings(ReceiverConfSettings mSettings) {
        this.mSettings = mSettings;
    }

    /**
     * Returns the stored array itself, so writing into its slots changes this configuration.
     */
    public ReceiverConfAudioOptions[] getmAudioOptions() {
        return mAudioOptions;
    }

    public void setmAudioOptions(ReceiverConfAudioOptions[] mAudioOptions) {
        this.mAudioOptions = mAudioOptions;
    }

    public ReceiverConfMeta getmMeta() {
        return mMeta;
    }

    public void setmMeta(ReceiverConfMeta mMeta) {
        this.mMeta = mMeta;
    }

    public ReceiverConfInfrastructure getmInfrastructure() {
        return mInfrastructure;
    }

    public void setmInfrastructure(ReceiverConfInfrastructure mInfrastructure) {
        this.mInfrastructure = mInfrastructure;
    }

    public ReceiverConfAutomations[] getmAutomations() {
        return mAutomations;
    }

    public void setmAutomations(ReceiverConfAutomations[] mAutomations) {
        this.mAutomations = mAutomations;
    }


    //</editor-fold>
}
