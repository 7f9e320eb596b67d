/*
 * Saves the typed player name to shared preferences and closes the dialog, or shows a short toast
 * when the field is empty.
 */
package com.telrelor.kinghd;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class PlayerNameSaveListener implements View.OnClickListener {
	
	final DialogSetupRunnable owner;
	final EditText nameInput;
	
	PlayerNameSaveListener(final DialogSetupRunnable owner, final EditText nameInput) {
		this.owner = owner;
		this.nameInput = nameInput;
	}
	
	public void onClick(View view) {
	
		// Only an empty field is refused; any name of one or more characters that got past the
		// input filter is stored.
		if (nameInput.getText().toString().length() < 1) {
			Toast.makeText(owner.manager.activity.getBaseContext(), owner.manager.activity.getString(R.string.missing_name), Toast.LENGTH_SHORT).show();
		} else {
			owner.manager.activity.editor.putString("player_name", nameInput.getText().toString());
			// commit writes synchronously, so the dialog closes only after the name is stored.
			owner.manager.activity.editor.commit();
			owner.manager.playerSetDialog.dismiss();
		}
	}
}
