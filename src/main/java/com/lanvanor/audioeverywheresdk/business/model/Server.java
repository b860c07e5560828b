/*
 * Identifies one server by name, ID, IP string and version. Each constructor fills whichever of
 * these it is given, defaulting the name to "Server" and the ID and IP to empty strings. The
 * version is set only through its setter and stays null until then.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class Server {
    private String mServerName;
    private String mServerID;
    private String mServerIP;
    private String mVersion;

    public Server() {
        mServerName = "Server";
        mServerID = "";
        mServerIP = "";
    }

    /**
     * This form takes the IP first and the ID second, while the three-argument form takes the IP
     * last; because all are Strings, mixing them up still compiles.
     */
    public Server(String ipNumber, String serverID) {
        mServerName = "Server";
        mServerID = serverID;
        mServerIP = ipNumber;
    }

    public Server(String ipNumber) {
        mServerName = "Server";
        mServerID = "";
        mServerIP = ipNumber;
    }

    public Server(String serverName, String serverID, String ipNumber) {
        mServerName = serverName;
        mServerID = serverID;
        mServerIP = ipNumber;
    }

    public String getServerName() {
        return mServerName;
    }

    public String getServerID() {
        return mServerID;
    }

    public String getServerIP() {
        return mServerIP;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setServerName(String serverName) {
        mServerName = serverName;
    }

    public void setServerID(String serverID) {
        mServerID = serverID;
    }

    public void setServerIP(String serverIP) {
        mServerIP = serverIP;
    }

    public void setVersion(String version) {
        mVersion = version;
    }


}
