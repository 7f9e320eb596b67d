/*
 * Shows the game-over dialog and fills in each seat's name and total score from the activity's
 * game. Seats come from GameConfig's left, top, right and bottom player numbers. Names are read
 * from labels at that number minus one and totals from scores at the number itself, so a
 * leftPlayer of 2 reads labels[1] and scores[2]. A missing or empty name falls back to a
 * stats_playerN string resource.
 */
package com.telrelor.kinghd;

import android.widget.TextView;

class ShowGameOverRunnable implements Runnable {
	DialogManager2 owner = null;
	
	ShowGameOverRunnable(DialogManager2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// If the dialog is already showing, return without refilling it, so a second call does
		// nothing.
		if (owner.gameOverDialog.isShowing())
			return;
		// A failing show is swallowed, and the fields are still filled.
		try {
			owner.gameOverDialog.show();
		} catch (Exception exception) {}
		String nameString = null;
		
		// Any exception here, such as a null labels array or an out-of-range index, leaves
		// nameString null and selects the fallback below.
		try {
			nameString = owner.activity.game.labels[GameConfig.leftPlayer - 1];
		} catch (Exception e) {}
		if (nameString == null || nameString.length() == 0)
			nameString = owner.activity.getString(R.string.stats_player1);
		((TextView)owner.gameOverDialog.findViewById(R.id.go_player1_name)).setText(nameString);
		// Reset before each lookup so that a failed lookup cannot reuse the previous seat's name.
		nameString = null;
		try {
			nameString = owner.activity.game.labels[GameConfig.topPlayer - 1];
		} catch (Exception e) {}
		if (nameString == null || nameString.length() == 0)
			nameString = owner.activity.getString(R.string.stats_player2);
		((TextView)owner.gameOverDialog.findViewById(R.id.go_player2_name)).setText(nameString);
		nameString = null;
		try {
			nameString = owner.activity.game.labels[GameConfig.rightPlayer - 1];
		} catch (Exception e) {}
		if (nameString == null || nameString.length() == 0)
			nameString = owner.activity.getString(R.string.stats_player3);
		((TextView)owner.gameOverDialog.findViewById(R.id.go_player3_name)).setText(nameString);
		nameString = null;
		try {
			nameString = owner.activity.game.labels[GameConfig.bottomPlayer - 1];
		} catch (Exception e) {}
		if (nameString == null || nameString.length() == 0)
			nameString = owner.activity.getString(R.string.stats_player4);
		((TextView)owner.gameOverDialog.findViewById(R.id.go_player4_name)).setText(nameString);
		((TextView)owner.gameOverDialog.findViewById(R.id.go_player1_total)).setText(String.valueOf(owner.activity.game.scores[GameConfig.leftPlayer]));
		((TextView)owner.gameOverDialog.findViewById(R.id.go_player2_total)).setText(String.valueOf(owner.activity.game.scores[GameConfig.topPlayer]));
		((TextView)owner.gameOverDialog.findViewById(R.id.go_player3_total)).setText(String.valueOf(owner.activity.game.scores[GameConfig.rightPlayer]));
		((TextView)owner.gameOverDialog.findViewById(R.id.go_player4_total)).setText(String.valueOf(owner.activity.game.scores[GameConfig.bottomPlayer]));
	}
}
