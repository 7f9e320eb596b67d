/*
 * Timer task that, when run, dismisses the progress dialog reached through its owner chain.
 */
package com.telrelor.kinghd;

import java.util.TimerTask;

class DismissLoadingTask extends TimerTask {
	
	final DeckLoadRunnable owner;
	
	DismissLoadingTask(DeckLoadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.owner.manager.activity.dialogs.progressDialog.dismiss();
	}	
}
