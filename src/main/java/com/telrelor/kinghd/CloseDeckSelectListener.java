/*
 * Cancel handler that dismisses the deck select dialog, reached through the DialogSetupRunnable's
 * manager.
 */
package com.telrelor.kinghd;

import android.view.View;

class CloseDeckSelectListener implements View.OnClickListener {
	
	final DialogSetupRunnable owner;
	
	CloseDeckSelectListener(final DialogSetupRunnable owner) {
		this.owner = owner;
	}
	
	public void onClick(View view) {
		owner.manager.deckSelectDialog.dismiss();
	}
}
