/*
 * Runnable that shows the owner's reset confirmation dialog when run.
 */
package com.telrelor.kinghd;

class ShowResetDialogRunnable implements Runnable {
	DialogManager2 owner = null;
	
	ShowResetDialogRunnable(DialogManager2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.confirmResetDialog.show();
        
	}
}
