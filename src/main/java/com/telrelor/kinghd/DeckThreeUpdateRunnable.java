/*
 * Loads deck three onto the board and then schedules the progress dialog to close after a short
 * delay.
 */
package com.telrelor.kinghd;

import java.util.Timer;

class DeckThreeUpdateRunnable implements Runnable {
    final DeckThreeClickListener clickListener;

    DeckThreeUpdateRunnable(DeckThreeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.owner.manager.activity.board.loadDeck(3);
        // Waits 1000 ms before closing the dialog, using a new Timer on each run.
        new Timer().schedule(new DeckThreeDismissTask(this), 1000);
    }
}
