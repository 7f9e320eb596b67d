/*
 * Closes the round-status dialog and, when owner.pending was set by ShowStatsRunnable, dispatches
 * new_round with the game's current turn.
 */
package com.telrelor.kinghd;

import android.view.View;

class StatsCloseListener implements View.OnClickListener {
	DialogBuilder builder = null;
	
	StatsCloseListener(DialogBuilder builder) {
		this.builder = builder;
	}
    
    @Override
    public void onClick(View arg0) {
    	builder.owner.statusDialog.dismiss();
    	if (builder.owner.pending)
    		builder.owner.activity.dispatchEvent("new_round", 0, builder.owner.activity.game.turn, 0L);
    }
}
