/*
 * Handles the single-player button. It closes any open status dialog, then asks for reset
 * confirmation if a game can be resumed, or else opens single-player setup directly.
 */
package com.telrelor.kinghd;

import android.view.View;
import android.widget.Button;

class SinglePlayerClickListener implements View.OnClickListener {

	final MenuDialogBuilder builder;
	
	SinglePlayerClickListener(final MenuDialogBuilder builder) {
		this.builder = builder;
	}
	
	@Override
	public void onClick(View v) {
		//Close the status dialog if open
		if (builder.menu.activity.dialogs.statusDialog.isShowing()) {
			builder.menu.activity.dialogs.statusDialog.dismiss();
		}		
		
		//Confirm before resetting the running game
		if (builder.menu.canResume()) {
			builder.menu.activity.dialogs.showConfirmReset();
			Button doConfirm = (Button) builder.menu.activity.dialogs.confirmResetDialog.findViewById(R.id.confirm_reset_yes);
			// Yes is rebound each time, so it leads to setup through SinglePlayerConfirmListener.
			doConfirm.setOnClickListener(new SinglePlayerConfirmListener(this));
		}
		else {
			builder.menu.activity.dialogs.showSinglePlayerSetup();
		}
	}

}
