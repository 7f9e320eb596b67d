// Replacement for AndEngine's multiplayer WifiUtils: the device's Wi-Fi IPv4 address as a dotted quad.
package org.andengine.extension.multiplayer.protocol.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiUtils {
	private WifiUtils() {
	}

	/** The Wi-Fi IPv4 address, or "0.0.0.0" where there is none. */
	@SuppressWarnings("deprecation")
	public static String getWifiIPv4Address(final Context pContext) throws UnknownHostException {
		Context context = pContext.getApplicationContext();
		if (context == null) {
			context = pContext;
		}
		final int ip;
		try {
			final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager == null) {
				return "0.0.0.0";
			}
			final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo == null) {
				return "0.0.0.0";
			}
			ip = wifiInfo.getIpAddress();
		} catch (final SecurityException e) {
			// No ACCESS_WIFI_STATE: treat as no address.
			return "0.0.0.0";
		}
		// The int holds the address little-endian: lowest byte first.
		final byte[] address = new byte[] {
				(byte) (ip & 0xFF),
				(byte) ((ip >> 8) & 0xFF),
				(byte) ((ip >> 16) & 0xFF),
				(byte) ((ip >> 24) & 0xFF)
		};
		return InetAddress.getByAddress(address).getHostAddress();
	}
}
