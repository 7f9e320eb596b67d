/*
 * Opens the settings' main dialog on click, reaching the activity through the builder's menu.
 */
package com.telrelor.kinghd;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {

	final MenuDialogBuilder builder;
	
	SettingsClickListener(final MenuDialogBuilder builder) {
		this.builder = builder;
	}
	
	@Override
	public void onClick(View v) {
		builder.menu.activity.settings.showMainDialog();
	}

}
