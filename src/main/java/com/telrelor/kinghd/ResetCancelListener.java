/*
 * Closes the reset confirmation dialog when its cancel button is clicked, reaching it through the
 * builder's owner.
 */
package com.telrelor.kinghd;

import android.view.View;

class ResetCancelListener implements View.OnClickListener {
	DialogBuilder builder = null;
	
	ResetCancelListener(DialogBuilder builder) {
		this.builder = builder;
	}
    
    @Override
    public void onClick(View view) {
    	builder.owner.confirmResetDialog.dismiss();
    }
}
