/*
 * Creates the main menu dialog when run and stores it in the menu's dialog field, which the show,
 * dismiss and resume-visibility runnables later read. It wires a cancel listener and one click
 * listener per button, each given this builder so they reach the menu through it.
 */
package com.telrelor.kinghd;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Button;

class MenuDialogBuilder implements Runnable {

	final MainMenu menu;
	
	MenuDialogBuilder(final MainMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void run() {
		//Configure the menu
		menu.dialog = new Dialog(menu.activity);
		menu.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Cancelable, so the back button routes to MenuCancelListener.
		menu.dialog.setCancelable(true);
		menu.dialog.setOnCancelListener(new MenuCancelListener(this));
			
		//Set the layout
		menu.dialog.setContentView(R.layout.main_menu);
		// Colour 0 is fully transparent, so the layout draws without the default dialog
		// background.
		menu.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				
		//Setup the buttons
		Button button = (Button) menu.dialog.findViewById(R.id.mm_single);
		button.setOnClickListener(new SinglePlayerClickListener(this));
		
		button = (Button) menu.dialog.findViewById(R.id.mm_multi);
		button.setOnClickListener(new MultiplayerClickListener(this));
		
		button = (Button) menu.dialog.findViewById(R.id.mm_resume);
		button.setOnClickListener(new ResumeClickListener(this));
		
		button = (Button) menu.dialog.findViewById(R.id.mm_settings);
		button.setOnClickListener(new SettingsClickListener(this));
		
		button = (Button) menu.dialog.findViewById(R.id.mm_quit);
		button.setOnClickListener(new QuitClickListener(this));
		
	}

}
