/*
 * Flips the stored vibration preference, copies the new value into GameConfig.vibrateEnabled, and
 * rewrites the game settings button label to match.
 */
package com.telrelor.kinghd;

import android.view.View;
import android.widget.Button;

class ToggleVibrationListener implements View.OnClickListener {
	
	final DialogSetupRunnable owner;
	
	ToggleVibrationListener(final DialogSetupRunnable owner) {
		this.owner = owner;
	}
	
	public void onClick(View view) {
		// Both this line and the next negate the value stored before the change, so GameConfig and
		// the preference agree; the default of false means a first click turns vibration on.
		GameConfig.vibrateEnabled = !owner.manager.activity.preferences.getBoolean("vibration_enabled", false);
		owner.manager.activity.editor.putBoolean("vibration_enabled", !owner.manager.activity.preferences.getBoolean("vibration_enabled", false));
		owner.manager.activity.editor.commit();
		
		
		// Reads back the committed value with the same false default, so the label shows what was
		// saved; after the first click it shows the enabled word.
		if (owner.manager.activity.preferences.getBoolean("vibration_enabled", false)) {
			((Button) owner.manager.prefsGsDialog.findViewById(R.id.prefs_gs_vibration))
			.setText(owner.manager.activity.getString(R.string.pref_vibration) + " " + owner.manager.activity.getString(R.string.pref_item_enabled));
		} else {
			((Button) owner.manager.prefsGsDialog.findViewById(R.id.prefs_gs_vibration))
				.setText(owner.manager.activity.getString(R.string.pref_vibration) + " " + owner.manager.activity.getString(R.string.pref_item_disabled));
		}
	}
}
