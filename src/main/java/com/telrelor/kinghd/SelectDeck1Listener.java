/*
 * Handles choosing deck 1: closes the selector, shows a progress dialog, saves deck 1, relabels
 * the game settings deck button, and queues the actual loading on the engine's update thread.
 */
package com.telrelor.kinghd;

import android.view.View;
import android.widget.Button;

class SelectDeck1Listener implements View.OnClickListener {
	
	final DialogSetupRunnable owner;
	
	SelectDeck1Listener(final DialogSetupRunnable owner) {
		this.owner = owner;
	}
	
	public void onClick(View view) {
		owner.manager.deckSelectDialog.dismiss();
		owner.manager.activity.dialogs.showProgress(
				owner.manager.activity.getString(R.string.please_wait),
				owner.manager.activity.getString(R.string.loading_graphics));
		owner.manager.activity.editor.putInt("deck", 1);
		owner.manager.activity.editor.commit();
		
		((Button) owner.manager.prefsGsDialog.findViewById(R.id.prefs_gs_deck))
			.setText(owner.manager.activity.getString(R.string.pref_deck) + ": " + owner.manager.activity.getString(R.string.deck1));
		
		// Loading runs off the UI thread, and DeckLoadRunnable schedules DismissLoadingTask one
		// second after it finishes.
		owner.manager.activity.runOnUpdateThread(new DeckLoadRunnable(SelectDeck1Listener.this));
	}
}
