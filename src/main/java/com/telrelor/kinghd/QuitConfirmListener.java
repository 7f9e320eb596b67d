/*
 * Closes the quit confirmation, saves state, broadcasts an exit intent and finishes the activity.
 */
package com.telrelor.kinghd;

import android.content.Intent;
import android.view.View;

class QuitConfirmListener implements View.OnClickListener {
	DialogBuilder builder = null;
	
	QuitConfirmListener(DialogBuilder builder) {
		this.builder = builder;
	}
    
    @Override
    public void onClick(View view) {
    	builder.owner.confirmQuitDialog.dismiss();
    	builder.owner.activity.saveState();
    	// Checked right after saveState; when isSaved reports false, exitPending is set before the
    	// broadcast and the finish call.
    	if (!builder.owner.activity.isSaved()) {
    		builder.owner.activity.exitPending = true;
    	}
    	Intent intent = new Intent("com.telrelor.kinghd.EXIT_GAME");
    	builder.owner.activity.sendBroadcast(intent);
    	builder.owner.activity.finish();
    }
}
