/*
 * Shows the quit confirmation dialog that DialogBuilder created, with no other setup.
 */
package com.telrelor.kinghd;

class ShowQuitDialogRunnable implements Runnable {
	DialogManager2 owner = null;
	
	ShowQuitDialogRunnable(DialogManager2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.confirmQuitDialog.show();
	}
}
