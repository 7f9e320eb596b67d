/*
 * Builds all five dialogs the DialogManager holds and wires their buttons and deck images to small
 * listener classes. Each listener receives this runnable and reaches the dialogs through its
 * manager field. The preferences dialog is the hub: its buttons open the about, game settings and
 * player name dialogs, and the deck button in game settings opens the deck selector. Game settings
 * buttons get their first labels from stored preferences here, and the toggle and deck listeners
 * relabel them later, so the label format must stay the same in both places. Every dialog field
 * must be set before any of those listeners fires.
 */
package com.telrelor.kinghd;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class DialogSetupRunnable implements Runnable {
	
	final DialogManager manager;
	
	DialogSetupRunnable(DialogManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void run() {
		
		// create player name
		manager.playerSetDialog = new Dialog(manager.activity);
		// No title bar, and cancelable, so back closes it; Android rejects requestWindowFeature
		// once setContentView has run, so this order must stay.
		manager.playerSetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		manager.playerSetDialog.setCancelable(true);
		manager.playerSetDialog.setContentView(R.layout.playerset);
		
		final EditText nameInput = (EditText) manager.playerSetDialog.findViewById(R.id.playername);
		// setFilters replaces any filters the layout declared, so only NoSpaceLengthFilter governs
		// what can be typed.
		nameInput.setFilters(new InputFilter[] {new NoSpaceLengthFilter(manager)});
		
		Button save = (Button) manager.playerSetDialog.findViewById(R.id.playerset_save);
		// The save listener keeps this EditText and reads it at click time, so it sees whatever
		// was typed last.
		save.setOnClickListener(new PlayerNameSaveListener(
				DialogSetupRunnable.this, nameInput));
		
		Button cancel = (Button) manager.playerSetDialog.findViewById(R.id.playerset_cancel);
		cancel.setOnClickListener(new ClosePlayerSetListener(DialogSetupRunnable.this));
		
		// About dialog
		manager.aboutDialog = new Dialog(manager.activity);
		manager.aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		manager.aboutDialog.setCancelable(true);
		manager.aboutDialog.setContentView(R.layout.about);
		
		Button close = (Button) manager.aboutDialog.findViewById(R.id.about_close);
		close.setOnClickListener(new CloseAboutListener(DialogSetupRunnable.this));
		
		// Stays "unknown" when the package lookup throws NameNotFoundException, which the empty
		// catch swallows.
		String vname = "unknown";
		try {
			vname = manager.activity.getPackageManager().getPackageInfo(manager.activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		
		TextView ct = (TextView) manager.aboutDialog.findViewById(R.id.about_copyright);
		ct.setText(manager.activity.getString(R.string.about_copyright) + " " + vname);
		
		// deck select dialog
		manager.deckSelectDialog = new Dialog(manager.activity);
		manager.deckSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		manager.deckSelectDialog.setCancelable(true);
		manager.deckSelectDialog.setContentView(R.layout.deck_select);
		
		Button cancel_deck = (Button) manager.deckSelectDialog.findViewById(R.id.deck_select_cancel);
		cancel_deck.setOnClickListener(new CloseDeckSelectListener(DialogSetupRunnable.this));
		
		// deck images
		ImageView imgDeck1 = (ImageView) manager.deckSelectDialog.findViewById(R.id.imageDeck1);
		// Deck 1 saves the choice, relabels the game settings deck button and loads on the update
		// thread; decks 2 and 3 use their own listener classes.
		imgDeck1.setOnClickListener(new SelectDeck1Listener(DialogSetupRunnable.this));
		
		
		ImageView imgDeck2 = (ImageView) manager.deckSelectDialog.findViewById(R.id.imageDeck2);
		imgDeck2.setOnClickListener(new DeckTwoClickListener(DialogSetupRunnable.this));
		
		ImageView imgDeck3 = (ImageView) manager.deckSelectDialog.findViewById(R.id.imageDeck3);
		imgDeck3.setOnClickListener(new DeckThreeClickListener(DialogSetupRunnable.this));
		
		// Preferences Dialog
		manager.prefsDialog = new Dialog(manager.activity);
		manager.prefsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		manager.prefsDialog.setCancelable(true);
		manager.prefsDialog.setContentView(R.layout.prefs_dialog);
		
		Button prefExit = (Button) manager.prefsDialog.findViewById(R.id.prefs_close);
		prefExit.setOnClickListener(new DismissClickListener(DialogSetupRunnable.this));
		
		// when the stored license matches, widen the about button and give it a bottom margin
		if (manager.activity.preferences.getString("license_king", "").equals(LicenseHelper.licenseKey(manager.activity))) {
			// Converts 15 dp to pixels for this screen's density, and the int cast truncates the
			// result: at density 2.0 this gives 30 px, while at 1.5 it gives 22.5, which becomes
			// 22.
			int displayPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, manager.activity.getResources().getDisplayMetrics());
			
			// Height wraps its content, and the width is set to FILL_PARENT below, so the about
			// button spans the dialog.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		    		LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    
		    params.bottomMargin = displayPadding;
		    params.width = LinearLayout.LayoutParams.FILL_PARENT;
		    
			Button prefsAbout = (Button) manager.prefsDialog.findViewById(R.id.prefs_about);
			// Replaces the button's layout params outright, so margins set for it in the layout
			// XML no longer apply.
			prefsAbout.setLayoutParams(params);
		}
		
		// Looked up again outside the license block because the click listener is attached in both
		// cases.
		Button prefsAbout = (Button) manager.prefsDialog.findViewById(R.id.prefs_about);
		prefsAbout.setOnClickListener(new ShowDialogClickListener(DialogSetupRunnable.this));
		
		Button prefsGs = (Button) manager.prefsDialog.findViewById(R.id.prefs_gs);
		prefsGs.setOnClickListener(new OpenGameSettingsListener(DialogSetupRunnable.this));
		
		Button prefsPs = (Button) manager.prefsDialog.findViewById(R.id.prefs_playerset);
		prefsPs.setOnClickListener(new OpenPlayerSetListener(DialogSetupRunnable.this));
		
		// game settings
		manager.prefsGsDialog = new Dialog(manager.activity);
		manager.prefsGsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		manager.prefsGsDialog.setCancelable(true);
		// Each toggle label is its name, a space, then the enabled or disabled word; the defaults
		// (sound on, vibration off, animation on) match those the toggle listeners read.
		manager.prefsGsDialog.setContentView(R.layout.prefs_dialog_gs);
		
		// sound
		if (manager.activity.preferences.getBoolean("sound_enabled", true)) {
			((Button) manager.prefsGsDialog.findViewById(R.id.prefs_gs_sound))
				.setText(manager.activity.getString(R.string.pref_sound) + " " + manager.activity.getString(R.string.pref_item_enabled));
		} else {
			((Button) manager.prefsGsDialog.findViewById(R.id.prefs_gs_sound))
				.setText(manager.activity.getString(R.string.pref_sound) + " " + manager.activity.getString(R.string.pref_item_disabled));
		}
		
		// vibration
		if (manager.activity.preferences.getBoolean("vibration_enabled", false)) {
			((Button) manager.prefsGsDialog.findViewById(R.id.prefs_gs_vibration))
			.setText(manager.activity.getString(R.string.pref_vibration) + " " + manager.activity.getString(R.string.pref_item_enabled));
		} else {
			((Button) manager.prefsGsDialog.findViewById(R.id.prefs_gs_vibration))
				.setText(manager.activity.getString(R.string.pref_vibration) + " " + manager.activity.getString(R.string.pref_item_disabled));
		}
		
		// animation
		if (manager.activity.preferences.getBoolean("animation_enabled", true)) {
			((Button) manager.prefsGsDialog.findViewById(R.id.prefs_gs_animation))
				.setText(manager.activity.getString(R.string.pref_animation) + " " + manager.activity.getString(R.string.pref_item_enabled));
		} else {
			((Button) manager.prefsGsDialog.findViewById(R.id.prefs_gs_animation))
				.setText(manager.activity.getString(R.string.pref_animation) + " " + manager.activity.getString(R.string.pref_item_disabled));
		}
		
		// deck
		manager.activity.preferences.getInt("deck", 1);
		
		// Stays empty when the stored deck is not 1, 2 or 3, so the button then shows only the
		// deck label and ": ".
		String deckValue = "";
		// Deck 1 is the default when none was saved; the three checks are independent, and each
		// rereads the preference.
		if (manager.activity.preferences.getInt("deck", 1) == 1) {
			deckValue = manager.activity.getString(R.string.deck1);
		}
		if (manager.activity.preferences.getInt("deck", 1) == 2) {
			deckValue = manager.activity.getString(R.string.deck2);
		}
		if (manager.activity.preferences.getInt("deck", 1) == 3) {
			deckValue = manager.activity.getString(R.string.deck3);
		}
		
		((Button) manager.prefsGsDialog.findViewById(R.id.prefs_gs_deck))
			.setText(manager.activity.getString(R.string.pref_deck) + ": " + deckValue);
		
		// Each toggle listener flips its preference and rewrites the same button's label in the
		// format set above.
		Button gsReturn = (Button) manager.prefsGsDialog.findViewById(R.id.prefs_gs_return);
		gsReturn.setOnClickListener(new CloseGameSettingsListener(DialogSetupRunnable.this));
		
		Button gsSound = (Button) manager.prefsGsDialog.findViewById(R.id.prefs_gs_sound);
		gsSound.setOnClickListener(new ToggleSoundListener(DialogSetupRunnable.this));
		
		Button gsVibe = (Button) manager.prefsGsDialog.findViewById(R.id.prefs_gs_vibration);
		gsVibe.setOnClickListener(new ToggleVibrationListener(DialogSetupRunnable.this));
		
		Button gsAnimation = (Button) manager.prefsGsDialog.findViewById(R.id.prefs_gs_animation);
		gsAnimation.setOnClickListener(new ToggleAnimationListener(DialogSetupRunnable.this));
		
		Button gsDeck = (Button) manager.prefsGsDialog.findViewById(R.id.prefs_gs_deck);
		// Opens the deck selector; picking deck 1 there relabels this same button.
		gsDeck.setOnClickListener(new OpenDeckSelectListener(DialogSetupRunnable.this));
	}
}
