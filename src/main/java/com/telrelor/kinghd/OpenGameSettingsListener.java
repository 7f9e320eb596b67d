/*
 * Preferences dialog handler that shows the game settings dialog built by DialogSetupRunnable, via
 * its manager.
 */
package com.telrelor.kinghd;

import android.view.View;

class OpenGameSettingsListener implements View.OnClickListener {
	
	final DialogSetupRunnable owner;
	
	OpenGameSettingsListener(final DialogSetupRunnable owner) {
		this.owner = owner;
	}
	
	public void onClick(View view) {
		owner.manager.prefsGsDialog.show();
	}
}
