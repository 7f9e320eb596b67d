/*
 * Shows the game-mode dialog built by DialogBuilder; nothing is filled in first.
 */
package com.telrelor.kinghd;

class ShowGameModeRunnable implements Runnable {
	DialogManager2 owner = null;
	
	ShowGameModeRunnable(DialogManager2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.gameModeDialog.show();
	}
}
