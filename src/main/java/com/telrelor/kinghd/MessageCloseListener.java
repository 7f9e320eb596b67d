/*
 * Only closes the message dialog; it touches no game or network state.
 */
package com.telrelor.kinghd;

import android.view.View;

class MessageCloseListener implements View.OnClickListener {
	DialogBuilder builder = null;
	
	MessageCloseListener(DialogBuilder builder) {
		this.builder = builder;
	}
    
    @Override
    public void onClick(View arg0) {
    	builder.owner.messageDialog.dismiss();
    }
}
