/*
 * Handles cancelling the menu dialog, such as by the back button, through the builder's menu
 * reference.
 */
package com.telrelor.kinghd;

import android.content.DialogInterface;

class MenuCancelListener implements DialogInterface.OnCancelListener {

	final MenuDialogBuilder builder;
	
	MenuCancelListener(final MenuDialogBuilder builder) {
		this.builder = builder;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// When a game can be resumed, cancelling calls setVisible(false) on the main menu;
		// otherwise the menu is shown again.
		if (builder.menu.canResume()) {
			builder.menu.activity.mainMenu.setVisible(false);
		}
		else {
			builder.menu.show();
		}
	}

}
