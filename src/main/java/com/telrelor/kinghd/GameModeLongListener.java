/*
 * Closes the game-mode dialog, sets the long-mode flag in GameConfig, then starts a single-player
 * game from the main menu.
 */
package com.telrelor.kinghd;

import android.view.View;

class GameModeLongListener implements View.OnClickListener {
	DialogBuilder builder = null;
	
	GameModeLongListener(DialogBuilder builder) {
		this.builder = builder;
	}
    
    @Override
    public void onClick(View view) {
    	builder.owner.gameModeDialog.dismiss();
    	GameConfig.longMode = true;
    	builder.owner.activity.mainMenu.startSinglePlayer();
    }
}
