package com.lanvanor.audioeverywheresdk.helper.logic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Retrieves information about the network state and crawls Ethernet interfaces for IP addresses
 */

public class NetworkHelper
{
    //region Constants
    private static final String LOG_TAG = "NetworkHelper";

    /**
     * This is compared against the interface display name, not the interface name.
     */
    public static final String ETHERNET_INTERFACE_NAME = "eth0";
    //endregion Constants

    //region Members
    private static boolean sEthernetIsConnected;

    /**
     * This is shared static state that every refresh overwrites. It is "" for networks other than
     * Wi-Fi or Ethernet, and null after a failed interface lookup.
     */
    public static String ipAddress = "";
    //endregion Members

    /**
     * Refreshes the stored IP address depending on how the phone is connected
     *
     * @param toUse the Context to use
     * @param affectedNetwork the network whose state change generated the refresh
     * @return The new IP address
     */
    public static String refreshIpAddress(Context toUse,  NetworkInfo affectedNetwork)
    {
        //if neither Wifi nor Ethernet is affected, clear the IP address
        switch(affectedNetwork.getType())
        {
            // A null affectedNetwork throws here.
            case ConnectivityManager.TYPE_WIFI:
                retrieveWifiIpAddress(toUse);
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                // This marks Ethernet as connected without the shouldProvideEthernetIfAvailable
                // check that isConnected applies.
                sEthernetIsConnected = true;
                retrieveEthernetIpAddress();
                // retrieveEthernetIpAddress leaves ipAddress unchanged when eth0 has no IPv4
                // address. This fallback therefore runs only if the value was already empty or the
                // lookup failed.
                if(ipAddress == null || ipAddress.isEmpty())
                {
                    retrieveWifiIpAddress(toUse);
                }
                break;
            default:
                ipAddress = "";
                break;
        }

        return ipAddress;
    }

    /**
     * Retrieves the Wifi IP address
     * @param toUse The context to use when fetching Wifi info
     */
    private static void retrieveWifiIpAddress(Context toUse)
    {
        WifiManager mgr = (WifiManager)toUse.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = mgr.getConnectionInfo();

        int rawAddress = info.getIpAddress();

        //format the retrieved IP into a dot-separated human readable string
        String formattedIp = String.format(Locale.US, "%d.%d.%d.%d",
                (rawAddress & 0xff),
                (rawAddress >> 8 & 0xff),
                (rawAddress >> 16 & 0xff),
                (rawAddress >> 24 & 0xff)
        );
        ipAddress = formattedIp;
    }

    /**
     * Retrieves a Ethernet IP address
     */
    private static void retrieveEthernetIpAddress()
    {
        // Takes the first non-loopback IPv4 address on eth0. IPv6 addresses are skipped.
        try {
            Enumeration<NetworkInterface> allNetworkInterfaces =
                    NetworkInterface.getNetworkInterfaces();

            while(allNetworkInterfaces.hasMoreElements())
            {
                NetworkInterface currentNetworkInterface = allNetworkInterfaces.nextElement();

                /* requirements are:
                    1) Has display name set to eth0
                    2) Has a non-loopback IP address assigned to it
                    3) The address is IPV4
                */
                if(currentNetworkInterface.getDisplayName().equals(ETHERNET_INTERFACE_NAME))
                {
                    Enumeration<InetAddress> associatedAddresses = currentNetworkInterface.getInetAddresses();

                    while(associatedAddresses.hasMoreElements()) {
                        InetAddress interfaceAddress = associatedAddresses.nextElement();
                        if (!interfaceAddress.isLoopbackAddress()) {
                            if (interfaceAddress instanceof Inet4Address) {
                                //associated address is IPV4
                                ipAddress = interfaceAddress.getHostAddress();
                                return;
                            }
                        }
                    }
                }
            }
        } catch (SocketException e) {
            Log.e(LOG_TAG, "Error retrieving interfaces", e);
            // Null is handled like empty by the Wi-Fi fallback in refreshIpAddress.
            ipAddress = null;
        }
    }

    /**
     * Returns if a Wifi or Ethernet connection is available for communicating with the main app
     * @param toUse the Context of the active app
     * @param shouldProvideEthernetIfAvailable whether transmitters connected over Ethernet
     *                                         should be scanned
     * @return true if Wifi, or Ethernet when enabled, is connected, false otherwise
     */
    public static boolean isConnected(Context toUse, boolean shouldProvideEthernetIfAvailable)
    {
        ConnectivityManager connMgr = (ConnectivityManager)toUse
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiConnection = connMgr
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo ethernetConnection = connMgr
                .getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

        boolean wifiAvailable = wifiConnection != null && wifiConnection.isConnected();

        //if ethernet is connected and the app is configured to scan over ethernet, indicate Ethernet is available.
        sEthernetIsConnected = ethernetConnection != null
                && ethernetConnection.isConnected()
                && shouldProvideEthernetIfAvailable;

        return wifiAvailable || sEthernetIsConnected;
    }

    /**
     * Returns the IP address to use for scanning.  If Ethernet is connected and enabled, this
     * will be the ethernet interface IP.  Otherwise, the request falls back to the on-device IP for Wi-Fi.
     */
    public static String getIpforScanning(Context toUse, boolean shouldProvideEthernetIfAvailable) {
        // Called for its side effect of refreshing sEthernetIsConnected; the return value is not
        // needed.
        isConnected(toUse, shouldProvideEthernetIfAvailable);
        if (sEthernetIsConnected && shouldProvideEthernetIfAvailable) {
            retrieveEthernetIpAddress();
            Log.i(LOG_TAG, "Ethernet connected, ethernet IP is " + ipAddress);
        } else {
            retrieveWifiIpAddress(toUse);
            Log.i(LOG_TAG, "Wifi connected, Wifi IP is " + ipAddress);
        }
        return ipAddress;
    }
}
