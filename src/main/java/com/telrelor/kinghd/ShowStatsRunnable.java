/*
 * Shows the round-status dialog and fills it from the activity's game: the round message, plus
 * each seat's name, pending points for the round and running total. Seat lookups follow
 * ShowGameOverRunnable, with labels read at the GameConfig player number minus one and pending and
 * scores read at the number itself. Last, it copies roundPending into owner.pending, which
 * StatsCloseListener reads to decide whether closing starts a new round.
 */
package com.telrelor.kinghd;

import android.widget.TextView;

class ShowStatsRunnable implements Runnable {
	DialogManager2 owner = null;
	/**
	 * Captured at construction; it reaches owner only after the dialog is filled, and not at all
	 * when the dialog was already showing.
	 */
	boolean roundPending = false;
	
	ShowStatsRunnable(DialogManager2 owner, boolean roundPending) {
		this.owner = owner;
		this.roundPending = roundPending;
	}
	
	@Override
	public void run() {
		// An already-open dialog is left as it is, and owner.pending keeps its old value.
		if (owner.statusDialog.isShowing())
			return;
		// Exceptions from show are dropped, and filling still proceeds.
		try {
			owner.statusDialog.show();
		} catch (Exception exception) {}
		String nameString = null;
		
		// On any exception, such as an index outside labels, nameString stays null and the
		// stats_player1 string is used instead.
		try {
			nameString = owner.activity.game.labels[GameConfig.leftPlayer - 1];
		} catch (Exception e) {}
		if (nameString == null || nameString.length() == 0)
			nameString = owner.activity.getString(R.string.stats_player1);
		((TextView)owner.statusDialog.findViewById(R.id.stats_round_title)).setText(owner.activity.game.message);
		((TextView)owner.statusDialog.findViewById(R.id.stats_player1_name)).setText(nameString);
		// Cleared so that a failed lookup falls back to the default instead of repeating the last
		// name.
		nameString = null;
		try {
			nameString = owner.activity.game.labels[GameConfig.topPlayer - 1];
		} catch (Exception e) {}
		if (nameString == null || nameString.length() == 0)
			nameString = owner.activity.getString(R.string.stats_player2);
		((TextView)owner.statusDialog.findViewById(R.id.stats_player2_name)).setText(nameString);
		nameString = null;
		try {
			nameString = owner.activity.game.labels[GameConfig.rightPlayer - 1];
		} catch (Exception e) {}
		if (nameString == null || nameString.length() == 0)
			nameString = owner.activity.getString(R.string.stats_player3);
		((TextView)owner.statusDialog.findViewById(R.id.stats_player3_name)).setText(nameString);
		nameString = null;
		try {
			nameString = owner.activity.game.labels[GameConfig.bottomPlayer - 1];
		} catch (Exception e) {}
		if (nameString == null || nameString.length() == 0)
			nameString = owner.activity.getString(R.string.stats_player4);
		((TextView)owner.statusDialog.findViewById(R.id.stats_player4_name)).setText(nameString);
		((TextView)owner.statusDialog.findViewById(R.id.stats_player1_current)).setText(String.valueOf(owner.activity.game.pending[GameConfig.leftPlayer]));
		((TextView)owner.statusDialog.findViewById(R.id.stats_player2_current)).setText(String.valueOf(owner.activity.game.pending[GameConfig.topPlayer]));
		((TextView)owner.statusDialog.findViewById(R.id.stats_player3_current)).setText(String.valueOf(owner.activity.game.pending[GameConfig.rightPlayer]));
		((TextView)owner.statusDialog.findViewById(R.id.stats_player4_current)).setText(String.valueOf(owner.activity.game.pending[GameConfig.bottomPlayer]));
		((TextView)owner.statusDialog.findViewById(R.id.stats_player1_total)).setText(String.valueOf(owner.activity.game.scores[GameConfig.leftPlayer]));
		((TextView)owner.statusDialog.findViewById(R.id.stats_player2_total)).setText(String.valueOf(owner.activity.game.scores[GameConfig.topPlayer]));
		((TextView)owner.statusDialog.findViewById(R.id.stats_player3_total)).setText(String.valueOf(owner.activity.game.scores[GameConfig.rightPlayer]));
		((TextView)owner.statusDialog.findViewById(R.id.stats_player4_total)).setText(String.valueOf(owner.activity.game.scores[GameConfig.bottomPlayer]));
		owner.pending = roundPending;
	}
}
