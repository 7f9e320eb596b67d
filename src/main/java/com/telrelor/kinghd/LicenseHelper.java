package com.telrelor.kinghd;

import android.content.Context;
import android.provider.Settings;

public class LicenseHelper {

	//the key this device's licence would hold; nothing here writes one, so the free version stays free
	public static String licenseKey(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return "king-" + Integer.toHexString((context.getPackageName() + id).hashCode());
	}
}
