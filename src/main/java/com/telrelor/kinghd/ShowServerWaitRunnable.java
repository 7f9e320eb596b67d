/*
 * Shows the server-wait dialog after writing the device's Wi-Fi IPv4 address into it, labelled as
 * the server IP.
 */
package com.telrelor.kinghd;

import android.widget.TextView;

import java.net.UnknownHostException;

import org.andengine.extension.multiplayer.protocol.util.WifiUtils;

class ShowServerWaitRunnable implements Runnable {
	DialogManager2 owner = null;
	
	ShowServerWaitRunnable(DialogManager2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		String ip = "";
		// If the lookup throws, ip stays at its initial value and the check below substitutes the
		// unknown_ip string, as it also does for 0.0.0.0.
		try {
			ip = WifiUtils.getWifiIPv4Address(owner.activity);
		} catch (UnknownHostException uhe) {}
		String text = ip;
		if (text.equals("") || text.equals("0.0.0.0"))
			text = owner.activity.getString(R.string.unknown_ip);
		((TextView)owner.serverWaitDialog.findViewById(R.id.srvwait_ip)).setText(owner.activity.getString(R.string.server_ip) + ": " + text);
		owner.serverWaitDialog.show();
	}
}
