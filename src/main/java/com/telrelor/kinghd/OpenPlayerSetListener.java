/*
 * Preferences dialog handler that shows the player name dialog built by DialogSetupRunnable, via
 * its manager.
 */
package com.telrelor.kinghd;

import android.view.View;

class OpenPlayerSetListener implements View.OnClickListener {
	
	final DialogSetupRunnable owner;
	
	OpenPlayerSetListener(final DialogSetupRunnable owner) {
		this.owner = owner;
	}
	
	public void onClick(View view) {
		owner.manager.playerSetDialog.show();
	}
}
