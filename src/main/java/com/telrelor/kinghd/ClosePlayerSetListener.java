/*
 * Cancel-button handler that closes the player name dialog without saving, via the
 * DialogSetupRunnable's manager.
 */
package com.telrelor.kinghd;

import android.view.View;

class ClosePlayerSetListener implements View.OnClickListener {
	
	final DialogSetupRunnable owner;
	
	ClosePlayerSetListener(final DialogSetupRunnable owner) {
		this.owner = owner;
	}
	
	public void onClick(View view) {
		owner.manager.playerSetDialog.dismiss();
	}
}
