/*
 * Holds the game's settings and info dialogs and sends every build, show and dismiss step to the
 * UI thread; the context must be a MainActivity.
 */
package com.telrelor.kinghd;

import android.app.Dialog;
import android.content.Context;

public class DialogManager {
	
	final MainActivity activity;

	Dialog playerSetDialog;
	Dialog aboutDialog;
	Dialog deckSelectDialog;
	Dialog prefsDialog;
	Dialog prefsGsDialog;
	
	public DialogManager(Context context) {
		// constructor
		this.activity = (MainActivity) context;
		// Queued rather than run directly, so the dialog fields stay null until the UI thread gets
		// to it.
		this.activity.runOnUiThread(new DialogSetupRunnable(this));
	}
	
	public void showMainDialog() {
		this.activity.runOnUiThread(new ShowDialogRunnable(this));
	}
	
	public void dismissDialogs() {
		this.activity.runOnUiThread(new HideButtonsRunnable(this));
	}
}
