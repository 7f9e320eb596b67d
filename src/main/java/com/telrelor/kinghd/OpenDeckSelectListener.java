/*
 * Game settings deck button handler; shows the deck select dialog built by DialogSetupRunnable,
 * via its manager.
 */
package com.telrelor.kinghd;

import android.view.View;

class OpenDeckSelectListener implements View.OnClickListener {
	
	final DialogSetupRunnable owner;
	
	OpenDeckSelectListener(final DialogSetupRunnable owner) {
		this.owner = owner;
	}
	
	public void onClick(View view) {
		owner.manager.deckSelectDialog.show();
	}
}
