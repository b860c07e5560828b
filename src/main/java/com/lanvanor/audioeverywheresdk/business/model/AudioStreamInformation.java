/*
 * Carries what is needed to open one audio stream, namely the server address, channel number, UDP
 * port, device information, passphrase and token, as a mutable holder with no validation.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class AudioStreamInformation {

    private String mIpAddress;
    private String mChannelNumber;
    /**
     * Being a primitive, the port reads 0 until setUdpPort is called, while the object fields stay
     * null.
     */
    private int mUdpPort;
    private DeviceInformation mCurrentDeviceInformation;
    private String mPassphrase;
    private String mToken;

    public AudioStreamInformation() {

    }

    public String getIpAddress() {
        return mIpAddress;
    }

    public void setIpAddress(String ipAddress) {
        mIpAddress = ipAddress;
    }

    public String getChannelNumber() {
        return mChannelNumber;
    }

    public void setChannelNumber(String channelNumber) {
        mChannelNumber = channelNumber;
    }

    public int getUdpPort() {
        return mUdpPort;
    }

    public void setUdpPort(int udpPort) {
        mUdpPort = udpPort;
    }

    public void setCurrentDeviceInformation(DeviceInformation currentDeviceInformation) {
        mCurrentDeviceInformation = currentDeviceInformation;
    }

    public DeviceInformation getCurrentDeviceInformation() {
        return mCurrentDeviceInformation;
    }

    public String getPassphrase() {
        return mPassphrase;
    }

    public void setPassphrase(String passphrase) {
        mPassphrase = passphrase;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
    }
}
