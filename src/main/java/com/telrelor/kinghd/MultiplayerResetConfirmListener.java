/*
 * Confirms a multiplayer reset: closes the reset confirmation dialog first, then opens the network
 * setup through the menu.
 */
package com.telrelor.kinghd;

import android.view.View;

class MultiplayerResetConfirmListener implements View.OnClickListener {

	final MultiplayerClickListener owner;
	
	MultiplayerResetConfirmListener(final MultiplayerClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		//Close the dialog
		owner.builder.menu.activity.dialogs.confirmResetDialog.dismiss();
		//Show the ip dialog
		owner.builder.menu.showNetworkSetup();
	}

}
