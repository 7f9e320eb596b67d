/*
 * Flips the stored animation preference, copies the new value into GameConfig.animationsEnabled,
 * and rewrites the game settings button label to match.
 */
package com.telrelor.kinghd;

import android.view.View;
import android.widget.Button;

class ToggleAnimationListener implements View.OnClickListener {
	
	final DialogSetupRunnable owner;
	
	ToggleAnimationListener(final DialogSetupRunnable owner) {
		this.owner = owner;
	}
	
	public void onClick(View view) {
		// Both this line and the next negate the value stored before the change, so GameConfig and
		// the preference agree; the default of true means a first click turns animations off.
		GameConfig.animationsEnabled = !owner.manager.activity.preferences.getBoolean("animation_enabled", true);
		owner.manager.activity.editor.putBoolean("animation_enabled", !owner.manager.activity.preferences.getBoolean("animation_enabled", true));
		owner.manager.activity.editor.commit();
		
		
		// Reads back the committed value, so the label shows what was saved; after turning
		// animations off it shows the disabled word.
		if (owner.manager.activity.preferences.getBoolean("animation_enabled", true)) {
			((Button) owner.manager.prefsGsDialog.findViewById(R.id.prefs_gs_animation))
			.setText(owner.manager.activity.getString(R.string.pref_animation) + " " + owner.manager.activity.getString(R.string.pref_item_enabled));
		} else {
			((Button) owner.manager.prefsGsDialog.findViewById(R.id.prefs_gs_animation))
				.setText(owner.manager.activity.getString(R.string.pref_animation) + " " + owner.manager.activity.getString(R.string.pref_item_disabled));
		}
	}
}
