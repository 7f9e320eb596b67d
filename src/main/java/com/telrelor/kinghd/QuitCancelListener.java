/*
 * Only closes the quit confirmation, leaving the game and its state as they were.
 */
package com.telrelor.kinghd;

import android.view.View;

class QuitCancelListener implements View.OnClickListener {
	DialogBuilder builder = null;
	
	QuitCancelListener(DialogBuilder builder) {
		this.builder = builder;
	}
    
    @Override
    public void onClick(View view) {
    	builder.owner.confirmQuitDialog.dismiss();
    }
}
