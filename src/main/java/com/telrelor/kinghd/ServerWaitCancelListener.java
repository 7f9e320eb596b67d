/*
 * Closes the server-wait dialog, stops networking, then dispatches a network_clientlost event to
 * the activity with null arguments and 0L.
 */
package com.telrelor.kinghd;

import android.view.View;

class ServerWaitCancelListener implements View.OnClickListener {
	DialogBuilder builder = null;
	
	ServerWaitCancelListener(DialogBuilder builder) {
		this.builder = builder;
	}
    
    @Override
    public void onClick(View view) {
    	builder.owner.serverWaitDialog.dismiss();
    	builder.owner.activity.network.stop();
		builder.owner.activity.dispatchEvent("network_clientlost", null, null, 0L);
    }
}
