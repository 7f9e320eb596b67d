/*
 * Dismisses the activity's network dialog on click, reaching it through the stored main menu.
 */
package com.telrelor.kinghd;

import android.view.View;

class CancelNetworkClickListener implements View.OnClickListener {

	final MainMenu menu;
	
	CancelNetworkClickListener(final MainMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void onClick(View v) {
		menu.activity.dialogs.networkDialog.dismiss();
	}

}
