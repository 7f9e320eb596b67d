/*
 * Yes handler on the reset confirmation raised by the single-player button: it closes that dialog
 * and opens single-player setup.
 */
package com.telrelor.kinghd;

import android.view.View;

class SinglePlayerConfirmListener implements View.OnClickListener {

	final SinglePlayerClickListener owner;
	
	SinglePlayerConfirmListener(final SinglePlayerClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		//Do the reset
		owner.builder.menu.activity.dialogs.confirmResetDialog.dismiss();
		owner.builder.menu.activity.dialogs.showSinglePlayerSetup();
	}

}
