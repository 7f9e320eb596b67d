/*
 * Handles the multiplayer menu button. With a live socket connection or a resumable game, it first
 * asks the player to confirm a reset; otherwise it opens network setup straight away.
 */
package com.telrelor.kinghd;

import android.view.View;
import android.widget.Button;

import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;

class MultiplayerClickListener implements View.OnClickListener {

	final MenuDialogBuilder builder;
	
	MultiplayerClickListener(final MenuDialogBuilder builder) {
		this.builder = builder;
	}
	
	@Override
	public void onClick(View v) {
		// A live connection's Yes goes to MultiplayerResetConfirmListener, and a resumable game's
		// Yes goes to MultiplayerResetRetryListener. The Yes listener is rebound each time, so it
		// follows the latest path.
		if (builder.menu.activity.network.connector != null && ((SocketConnection)builder.menu.activity.network.connector.getConnection()).isAlive()) {
			//Already connected
			builder.menu.activity.dialogs.showConfirmReset();
			Button doConfirm = (Button) builder.menu.activity.dialogs.confirmResetDialog.findViewById(R.id.confirm_reset_yes);
			doConfirm.setOnClickListener(new MultiplayerResetConfirmListener(this));
		}
		else if (builder.menu.canResume()) {
			//Game in progress
			builder.menu.activity.dialogs.showConfirmReset();
			Button doConfirm = (Button) builder.menu.activity.dialogs.confirmResetDialog.findViewById(R.id.confirm_reset_yes);
			doConfirm.setOnClickListener(new MultiplayerResetRetryListener(this));
		}
		else {
			//Not connected
			builder.menu.showNetworkSetup();
		}
	}
}
