package com.telrelor.kinghd;

import android.content.Context;

public class LicenseHelper {

	//the maker's licensing is not available here: no stored license_king equals this, so every device runs the free version
	public static String licenseKey(Context context) {
		return null;
	}
}
