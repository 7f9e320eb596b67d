/*
 * Dismisses the menu's dialog when run, so the dialog field must already be set by the builder.
 */
package com.telrelor.kinghd;

class DismissMenuRunnable implements Runnable {

	final MainMenu menu;
	
	DismissMenuRunnable(final MainMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void run() {
		menu.dialog.dismiss();
	}

}
