/*
 * Runnable that sets the owner's progress dialog title and message, then shows it; the dialog is
 * reused, so each run overwrites the previous text.
 */
package com.telrelor.kinghd;

class ShowMessageRunnable implements Runnable {
	DialogManager2 owner = null;
	String title = "";
	String message = "";
	
	ShowMessageRunnable(DialogManager2 owner, String title, String message) {
		this.owner = owner;
		this.title = title;
		this.message = message;
	}
	
	@Override
	public void run() {
		owner.progressDialog.setTitle(title);
		owner.progressDialog.setMessage(message);
		owner.progressDialog.show();
	}
}
