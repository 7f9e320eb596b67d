/*
 * Translucent backdrop for the main menu, whose buttons live in an Android dialog built on the UI
 * thread by MenuDialogBuilder. show, hide and setResumeVisible change the backdrop directly but
 * post the dialog changes through runOnUiThread. The resume button's visibility serves as the
 * game-in-progress flag that canResume reads.
 */
package com.telrelor.kinghd;

import android.app.Dialog;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MainMenu extends org.andengine.entity.primitive.Rectangle {	

	final MainActivity activity;
	/**
	 * While this is null, canResume reports false.
	 */
	Dialog dialog = null;
	
	public MainMenu(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager, final MainActivity actv) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		
		activity = actv;
		this.setColor(0.25490198f, 0.24705882f, 0.26666668f, 0.3f);
		
		actv.runOnUiThread(new MenuDialogBuilder(this));
		
	}
	
	final void showNetworkSetup() {
		// Reconnect is cleared before the network is stopped.
		activity.network.reconnect = false;
		activity.network.stop();
		this.setResumeVisible(false);
		
		//Get the IP address
 		final EditText ip = (EditText) activity.dialogs.networkDialog.findViewById(R.id.network_ip);
 		// Prefills the IP that ConnectClickListener saved under last_ip, or an empty field.
 		ip.setText(activity.preferences.getString("last_ip", ""));
 		ip.setFilters(new InputFilter[] {new IpInputFilter(this)});
 		
 		//Show the network dialog
		activity.dialogs.networkDialog.show();
		
		//Prepare the connect button
		Button connectButton = (Button) activity.dialogs.networkDialog.findViewById(R.id.network_connect);
		// Both listeners are replaced on every call, and the connect listener gets the current IP
		// field.
		connectButton.setOnClickListener(new ConnectClickListener(this, ip));
		
		//Prepare the cancel button
 		Button cancelButton = (Button) activity.dialogs.networkDialog.findViewById(R.id.network_cancel);
		cancelButton.setOnClickListener(new CancelNetworkClickListener(this));
	}
	
	public void show() {
		this.setVisible(true);
		activity.runOnUiThread(new ShowMenuRunnable(this));
	}
	
	public void setResumeVisible(final boolean visible) {
		activity.runOnUiThread(new ResumeVisibilityRunnable(this, visible));
	}

	public void hide() {
		this.setVisible(false);
		activity.runOnUiThread(new DismissMenuRunnable(this));
	}
	
	public boolean canResume() {
		if (dialog != null) {
			Button rButton = (Button) dialog.findViewById(R.id.mm_resume);
			return rButton.getVisibility() == Button.VISIBLE;
		}
		
		return false;
	}
	
	public void startSinglePlayer() {
		this.setResumeVisible(true);
		//Hide the menu
		this.hide();
		
		// Blanks every player label before updatePlayerNames redraws them.
		for (int i = 0; i < activity.game.labels.length; ++i) {
			activity.game.labels[i] = "";
		}
		
		activity.network.reconnect = false;
		activity.network.stop();
		activity.board.updatePlayerNames();
		activity.network.multiplayer = false;
		activity.game.discards.clear();
		
		//Start single player
		activity.dispatchEvent("single_player", null, null, 0);
	}

}
