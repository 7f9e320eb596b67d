/*
 * Click handler that dismisses the about dialog built by DialogSetupRunnable, reached through its
 * manager.
 */
package com.telrelor.kinghd;

import android.view.View;

class CloseAboutListener implements View.OnClickListener {
	
	final DialogSetupRunnable owner;
	
	CloseAboutListener(final DialogSetupRunnable owner) {
		this.owner = owner;
	}
	
	public void onClick(View view) {
		owner.manager.aboutDialog.dismiss();
	}
}
