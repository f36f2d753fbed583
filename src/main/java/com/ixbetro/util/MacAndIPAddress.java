/*
 * Reads the device's Wi-Fi MAC address from the current connection info of WifiManager, which is
 * fetched through the application context rather than the context passed in.
 */
package com.ixbetro.util;

import android.content.Context;
import android.net.wifi.WifiManager;

public class MacAndIPAddress {
    private Context context;

    public MacAndIPAddress(Context context) {
        this.context = context;
    }

    public String getLocalMacAddress() {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }
}
