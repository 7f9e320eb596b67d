package com.telrelor.kinghd;

import android.view.View;

class GameOverCloseListener implements View.OnClickListener {
	DialogBuilder builder = null;
	
	GameOverCloseListener(DialogBuilder builder) {
		this.builder = builder;
	}
    
    @Override
    public void onClick(View arg0) {
    	builder.owner.alertDialog.dismiss();
    	builder.owner.activity.roundState.resultShown = false;
    	builder.owner.activity.roundState.clearRound();
    	builder.owner.activity.game.setRunning(false);
    	builder.owner.activity.game.reset();
    }
}
