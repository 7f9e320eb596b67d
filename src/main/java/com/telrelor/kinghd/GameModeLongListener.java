package com.telrelor.kinghd;

import android.view.View;

class GameModeLongListener implements View.OnClickListener {
	DialogBuilder builder = null;
	
	GameModeLongListener(DialogBuilder builder) {
		this.builder = builder;
	}
    
    @Override
    public void onClick(View view) {
    	builder.owner.errorDialog.dismiss();
    	GameConfig.longGame = true;
    	builder.owner.activity.game.startGame();
    }
}
