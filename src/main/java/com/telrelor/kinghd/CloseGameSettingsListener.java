/*
 * Return-button handler that dismisses the game settings dialog held by the DialogSetupRunnable's
 * manager.
 */
package com.telrelor.kinghd;

import android.view.View;

class CloseGameSettingsListener implements View.OnClickListener {
	
	final DialogSetupRunnable owner;
	
	CloseGameSettingsListener(final DialogSetupRunnable owner) {
		this.owner = owner;
	}
	
	public void onClick(View view) {
		owner.manager.prefsGsDialog.dismiss();
	}
}
