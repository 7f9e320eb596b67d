/*
 * Quit button handler; it only opens the quit confirmation dialog.
 */
package com.telrelor.kinghd;

import android.view.View;

class QuitClickListener implements View.OnClickListener {

	final MenuDialogBuilder builder;
	
	QuitClickListener(final MenuDialogBuilder builder) {
		this.builder = builder;
	}
	
	@Override
	public void onClick(View v) {
		builder.menu.activity.dialogs.showQuitConfirm();
	}

}
