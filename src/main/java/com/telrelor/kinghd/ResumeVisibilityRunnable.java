/*
 * Shows or hides the menu's resume button when run, as chosen by the flag given at construction.
 */
package com.telrelor.kinghd;

import android.widget.Button;

class ResumeVisibilityRunnable implements Runnable {

	final MainMenu menu;
	final boolean visible;
	
	ResumeVisibilityRunnable(final MainMenu menu, final boolean visible) {
		this.menu = menu;
		this.visible = visible;
	}
	
	@Override
	public void run() {
		if (visible) {
			// Needs the dialog to be built first, or menu.dialog is null.
			Button rButton = (Button)menu.dialog.findViewById(R.id.mm_resume);
			rButton.setVisibility(Button.VISIBLE);
		}
		else {
			Button rButton = (Button)menu.dialog.findViewById(R.id.mm_resume);
			// GONE rather than INVISIBLE, so the button also gives up its layout space.
			rButton.setVisibility(Button.GONE);
		}
		
	}

}
