/*
 * Loads deck 1 into the board, then uses a new Timer to run DismissLoadingTask one second later on
 * that timer's own thread.
 */
package com.telrelor.kinghd;

import java.util.Timer;

class DeckLoadRunnable implements Runnable {
	
	final SelectDeck1Listener owner;
	
	DeckLoadRunnable(SelectDeck1Listener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.owner.manager.activity.board.loadDeck(1);
		Timer t = new Timer();
		t.schedule(new DismissLoadingTask(DeckLoadRunnable.this), 1000);
	}
}
