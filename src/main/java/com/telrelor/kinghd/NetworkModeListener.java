/*
 * Toggles the network dialog's fields when the server/client radio choice changes: server shows
 * the network_NOP and network_mode groups and hides the IP field, and client does the reverse.
 */
package com.telrelor.kinghd;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

class NetworkModeListener implements RadioGroup.OnCheckedChangeListener {
	DialogBuilder builder = null;
	
	NetworkModeListener(DialogBuilder builder) {
		this.builder = builder;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int optionId) {
		// Any other option id matches no case, so visibility stays as it was; views are looked up
		// through builder.owner on each change, so the dialog must already exist.
		switch (optionId) {
			case R.id.network_server:
				((RadioGroup)builder.owner.networkDialog.findViewById(R.id.network_NOP)).setVisibility(View.VISIBLE);
				((RadioGroup)builder.owner.networkDialog.findViewById(R.id.network_mode)).setVisibility(View.VISIBLE);
				((android.widget.EditText)builder.owner.networkDialog.findViewById(R.id.network_ip)).setVisibility(View.GONE);
			break;
			case R.id.network_client:
				((RadioGroup)builder.owner.networkDialog.findViewById(R.id.network_NOP)).setVisibility(View.GONE);
				((RadioGroup)builder.owner.networkDialog.findViewById(R.id.network_mode)).setVisibility(View.GONE);
				((EditText)builder.owner.networkDialog.findViewById(R.id.network_ip)).setVisibility(View.VISIBLE);
			break;
		}
	}
}
