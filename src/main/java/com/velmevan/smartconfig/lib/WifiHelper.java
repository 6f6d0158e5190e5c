/*
 * Wraps the application's WifiManager for SmartConfigActivity and derives the subnet's broadcast
 * address from the DHCP lease.
 */
package com.velmevan.smartconfig.lib;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

final class WifiHelper {
    private final WifiManager wifiManager;

    WifiHelper(SmartConfigActivity activity) {
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    WifiManager getWifiManager() {
        return wifiManager;
    }

    WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    // DhcpInfo holds the first byte of an address in its lowest bits
    String getBroadcastIp() {
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        // The last octet uses >>> so that a top byte above 127 cannot come out negative.
        return (broadcast & 0xff) + "." + (broadcast >> 8 & 0xff) + "." + (broadcast >> 16 & 0xff) + "." + (broadcast >>> 24);
    }
}
