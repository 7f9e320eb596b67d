package com.telrelor.kinghd;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

/**
 * Connect button of the network dialog. The client or server path is chosen from the dialog's
 * radio buttons, and the server path also reads player count and mode from them.
 */
class ConnectClickListener implements View.OnClickListener {

	final MainMenu menu;
	final EditText ipField;
	
	ConnectClickListener(final MainMenu menu, EditText ipField) {
		this.menu = menu;
		this.ipField = ipField;
	}
	
	@Override
	public void onClick(View v) {
		//Switch to multiplayer mode
		menu.activity.network.multiplayer = true;
		// These run before the IP check, so multiplayer mode and the cleared discards stay in
		// effect even when a short IP keeps the dialog open.
		menu.activity.game.discards.clear();
		
		//Check if this is a client connect					
		if (((RadioButton) menu.activity.dialogs.networkDialog.findViewById(R.id.network_client)).isChecked()) {									
			//This is a client
			//Get the IP from the GUI
			String ip = ipField.getText().toString();
			
			//Has a valid IP?
			if (ip.length() < 7) {
				// Fewer than 7 characters is rejected, since 7 is the length of the shortest
				// dotted address such as 1.1.1.1. The dialog stays open for another try.
				Toast.makeText(menu.activity.getBaseContext(), menu.activity.getString(R.string.missing_ip), Toast.LENGTH_SHORT).show();
			}
			else {
				//Save the IP for later
				menu.activity.editor.putString("last_ip", ip);
				// showNetworkSetup reads last_ip back to prefill the field on the next visit.
				menu.activity.editor.commit();
				
				//Hide the sign-in dialog
				menu.activity.dialogs.networkDialog.dismiss();
				
				//Hide the main menu
				menu.activity.mainMenu.hide();
				
				menu.activity.network.connectTo(ip);
				
				//Create a name label on the board
				menu.activity.board.clearBoard("");
				
				//Reset the player labels
				menu.activity.game.clearLabels();
				
				//Wait a little
				menu.activity.dispatchEvent("network_connect_cmd_connect", null, null, 1500);
				
				//Enable the resume button
				menu.activity.mainMenu.setResumeVisible(true);
			}
		}
		else {
			//This is a server
			//Hide the sign-in dialog
			menu.activity.dialogs.networkDialog.dismiss();
			
			//Show the host dialog
			menu.activity.dialogs.showHostDialog();
			
			//Define the number of players
			if (((RadioButton) menu.activity.dialogs.networkDialog.findViewById(R.id.network_2p)).isChecked()) {
				menu.activity.network.playerCount = 2;
			}
			else if (((RadioButton) menu.activity.dialogs.networkDialog.findViewById(R.id.network_3p)).isChecked()) {
				menu.activity.network.playerCount = 3;
			}
			else {
				// Neither the 2p nor the 3p button is checked, so the count falls back to 4.
				menu.activity.network.playerCount = 4;
			}
			
			// Only the host sets longMode; the client path leaves it unchanged.
			if (((RadioButton) menu.activity.dialogs.networkDialog.findViewById(R.id.network_mode_long)).isChecked()) {
				GameConfig.longMode = true;
			}
			else {
				GameConfig.longMode = false;
			}
			
			//Start the local server
			menu.activity.network.startServer();
			
			//Reset the player labels and totals
			menu.activity.game.clearLabels();
			// Only the host resets totals; the client path clears labels only.
			menu.activity.game.resetTotals();
			
			//Wait a little
			menu.activity.dispatchEvent("network_connect_localhost", null, null, 1500);
			
			//Enable the resume button
			menu.activity.mainMenu.setResumeVisible(true);
		}
	}

}
