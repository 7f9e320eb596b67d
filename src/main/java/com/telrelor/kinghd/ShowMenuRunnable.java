/*
 * Shows the menu dialog when run, but only once it exists and a game is running.
 */
package com.telrelor.kinghd;

class ShowMenuRunnable implements Runnable {

	final MainMenu menu;
	
	ShowMenuRunnable(final MainMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void run() {
		if (menu.dialog != null && menu.activity != null && menu.activity.isGameRunning()) {
			menu.dialog.show();
		}
	}

}
