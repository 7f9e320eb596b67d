/*
 * Closes the game-mode dialog, clears the long-mode flag in GameConfig, then starts a
 * single-player game from the main menu.
 */
package com.telrelor.kinghd;

import android.view.View;

class GameModeShortListener implements View.OnClickListener {
	DialogBuilder builder = null;
	
	GameModeShortListener(DialogBuilder builder) {
		this.builder = builder;
	}
    
    @Override
    public void onClick(View view) {
    	builder.owner.gameModeDialog.dismiss();
    	GameConfig.longMode = false;
    	builder.owner.activity.mainMenu.startSinglePlayer();
    }
}
