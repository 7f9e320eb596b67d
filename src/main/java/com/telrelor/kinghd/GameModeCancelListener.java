/*
 * Closes the game-mode dialog without picking a mode or starting a game.
 */
package com.telrelor.kinghd;

import android.view.View;

class GameModeCancelListener implements View.OnClickListener {
	DialogBuilder builder = null;
	
	GameModeCancelListener(DialogBuilder builder) {
		this.builder = builder;
	}
    
    @Override
    public void onClick(View view) {
    	builder.owner.gameModeDialog.dismiss();
    }
}
