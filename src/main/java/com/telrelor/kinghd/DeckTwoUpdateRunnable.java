/*
 * Loads deck two onto the board and then schedules the progress dialog to close after a short
 * delay.
 */
package com.telrelor.kinghd;

import java.util.Timer;

class DeckTwoUpdateRunnable implements Runnable {
    final DeckTwoClickListener clickListener;

    DeckTwoUpdateRunnable(DeckTwoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.owner.manager.activity.board.loadDeck(2);
        // Waits 1000 ms before closing the dialog, using a new Timer on each run.
        new Timer().schedule(new DeckTwoDismissTask(this), 1000);
    }
}
