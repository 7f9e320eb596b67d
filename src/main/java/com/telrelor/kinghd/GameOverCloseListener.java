/*
 * Closes the game-over dialog, clears the connection-lost flag, stops networking, hides the resume
 * option and returns to the main menu, in that order.
 */
package com.telrelor.kinghd;

import android.view.View;

class GameOverCloseListener implements View.OnClickListener {
	DialogBuilder builder = null;
	
	GameOverCloseListener(DialogBuilder builder) {
		this.builder = builder;
	}
    
    @Override
    public void onClick(View arg0) {
    	builder.owner.gameOverDialog.dismiss();
    	builder.owner.activity.network.connectionLost = false;
    	builder.owner.activity.network.stop();
    	builder.owner.activity.mainMenu.setResumeVisible(false);
    	builder.owner.activity.mainMenu.show();
    }
}
