/*
 * Hides the main menu when the resume button is clicked, through the builder's menu reference.
 */
package com.telrelor.kinghd;

import android.view.View;

class ResumeClickListener implements View.OnClickListener {

	final MenuDialogBuilder builder;
	
	ResumeClickListener(final MenuDialogBuilder builder) {
		this.builder = builder;
	}
	
	@Override
	public void onClick(View v) {
		builder.menu.hide();
	}

}
