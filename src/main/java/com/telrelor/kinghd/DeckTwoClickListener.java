/*
 * Handles a tap on the deck-two choice. It closes the deck picker, shows a progress dialog and
 * stores 2 under the "deck" preference. It then relabels the deck button in the game settings
 * dialog and passes the actual loading to the update thread.
 */
package com.telrelor.kinghd;

import android.view.View;
import android.widget.Button;

class DeckTwoClickListener implements View.OnClickListener {
    final DialogSetupRunnable owner;

    DeckTwoClickListener(DialogSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.manager.deckSelectDialog.dismiss();
        owner.manager.activity.dialogs.showProgress(owner.manager.activity.getString(R.string.please_wait), owner.manager.activity.getString(R.string.loading_graphics));
        owner.manager.activity.editor.putInt("deck", 2);
        // The choice is committed before loading starts, so the saved preference already names
        // deck two.
        owner.manager.activity.editor.commit();
        ((Button) owner.manager.prefsGsDialog.findViewById(R.id.prefs_gs_deck)).setText((owner.manager.activity.getString(R.string.pref_deck) + ": " + owner.manager.activity.getString(R.string.deck2)));
        // The loading runnable gets this listener so that it can reach the activity and the
        // progress dialog later.
        owner.manager.activity.runOnUpdateThread(new DeckTwoUpdateRunnable(this));
    }
}
