/*
 * Robolectric tests for the settings dialogs and the help overlay. The first test walks the
 * preferences screen through About, the player-name dialog, the sound, animation and vibration
 * toggles, and a deck choice, checking each label, stored preference and GameConfig field. It then
 * relaunches and expects the stored choices back and a 100 ms vibration on the player's turn. The
 * second test taps the help sprite, finds the rules text and the close button among the overlay's
 * children, and closes it.
 */
package com.telrelor.kinghd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Returns the text of a button in the game-settings dialog; the toggles show their state in
	 * this label.
	 */
	static String label(MainActivity a, int id) {
		return ((Button) a.settings.prefsGsDialog.findViewById(id)).getText().toString();
	}

	@Test
	public void theSettingsDialogStoresWhatItShows() throws Exception {
		MainActivity a = Play.launch();
		a.mainMenu.dialog.findViewById(R.id.mm_settings).performClick();
		Play.idle(10);
		assertTrue(a.settings.prefsDialog.isShowing());
		assertEquals(View.VISIBLE, a.settings.prefsDialog.findViewById(R.id.prefs_purchase).getVisibility());

		//About shows the version name
		a.settings.prefsDialog.findViewById(R.id.prefs_about).performClick();
		assertTrue(((TextView) a.settings.aboutDialog.findViewById(R.id.about_copyright)).getText().toString().endsWith(" 1.0"));
		a.settings.aboutDialog.findViewById(R.id.about_close).performClick();
		assertFalse(a.settings.aboutDialog.isShowing());

		//the player name: no spaces, at most 10 characters, not empty
		a.settings.prefsDialog.findViewById(R.id.prefs_playerset).performClick();
		final EditText name = (EditText) a.settings.playerSetDialog.findViewById(R.id.playername);
		name.setText("Ann Lee");
		// A space rejects the whole text rather than being dropped, so the field stays empty.
		assertEquals("", name.getText().toString());
		name.setText("Annabellelee");
		// Twelve characters are refused the same way, which leaves the field empty.
		assertEquals("", name.getText().toString());
		a.settings.playerSetDialog.findViewById(R.id.playerset_save).performClick();
		// Saving an empty name shows the missing_name toast and keeps the dialog open.
		assertEquals(a.getString(R.string.missing_name), ShadowToast.getTextOfLatestToast());
		assertTrue(a.settings.playerSetDialog.isShowing());
		//typing over a selection in a full name
		name.setText("Annabellel");
		// Replacing 4 characters with 4 keeps the length at 10, so the edit is accepted.
		name.getText().replace(0, 4, "Joan");
		assertEquals("Joanbellel", name.getText().toString());
		name.setText("Annabelle");
		a.settings.playerSetDialog.findViewById(R.id.playerset_save).performClick();
		assertEquals("Annabelle", a.preferences.getString("player_name", ""));
		assertFalse(a.settings.playerSetDialog.isShowing());

		//the toggles flip their label, their preference and the game's setting
		a.settings.prefsDialog.findViewById(R.id.prefs_gs).performClick();
		a.settings.prefsGsDialog.findViewById(R.id.prefs_gs_sound).performClick();
		assertEquals("Sound disabled", label(a, R.id.prefs_gs_sound));
		// The default passed to the read is true, so false proves the value was written. The
		// vibration check below uses a default of false for the same reason.
		assertFalse(a.preferences.getBoolean("sound_enabled", true));
		assertFalse(GameConfig.soundEnabled);
		a.settings.prefsGsDialog.findViewById(R.id.prefs_gs_animation).performClick();
		// Only the game setting is checked here; the label is checked after the relaunch.
		assertFalse(GameConfig.animationsEnabled);
		a.settings.prefsGsDialog.findViewById(R.id.prefs_gs_vibration).performClick();
		assertEquals("Vibration enabled", label(a, R.id.prefs_gs_vibration));
		assertTrue(a.preferences.getBoolean("vibration_enabled", false));
		assertTrue(GameConfig.vibrateEnabled);

		//a deck choice waits, is stored, relabels its button and reloads the cards
		a.settings.prefsGsDialog.findViewById(R.id.prefs_gs_deck).performClick();
		a.settings.deckSelectDialog.findViewById(R.id.imageDeck2).performClick();
		// The progress dialog is already up, and the preference and the label have already
		// changed, before the reload is given any time.
		assertTrue(a.dialogs.progressDialog.isShowing());
		assertEquals(2, a.preferences.getInt("deck", 1));
		assertEquals("Deck: " + a.getString(R.string.deck2), label(a, R.id.prefs_gs_deck));
		Play.idle(10);
		// A wall-clock wait between two Play.idle calls; the progress dialog must be closed once
		// it is over.
		Thread.sleep(1300);
		Play.idle(10);
		assertFalse(a.dialogs.progressDialog.isShowing());

		//the next start reads them back; the player's turn vibrates
		a.finish();
		//the game's settings back at their defaults, so only the stored preferences bring the choices back
		GameConfig.soundEnabled = true;
		GameConfig.vibrateEnabled = false;
		GameConfig.animationsEnabled = true;
		a = Play.launch();
		assertFalse(GameConfig.soundEnabled);
		assertEquals("Animation disabled", label(a, R.id.prefs_gs_animation));
		assertEquals("Deck: " + a.getString(R.string.deck2), label(a, R.id.prefs_gs_deck));
		a.mainMenu.dialog.findViewById(R.id.mm_single).performClick();
		Play.idle(10);
		a.dialogs.gameModeDialog.findViewById(R.id.game_mode_short).performClick();
		// Waits up to 100 passes for busy to clear, that is, for the player's turn.
		for (int waited = 0; a.busy.get(); waited++) {
			assertTrue("waiting for the player's turn", waited < 100);
			Play.idle(300);
		}
		// Vibration was enabled and stored above, so the player's turn must have vibrated for 100
		// ms.
		assertEquals(100L, shadowOf(a.vibrator).getMilliseconds());
	}

	@Test
	public void theHelpSpriteShowsTheStageRules() {
		final MainActivity a = Play.launch();
		a.mainMenu.dialog.findViewById(R.id.mm_single).performClick();
		Play.idle(10);
		a.dialogs.gameModeDialog.findViewById(R.id.game_mode_short).performClick();
		Play.idle(10);
		final Sprite help = a.board.helpSprite;
		// Taps the centre of the help sprite, found from its position plus half its size.
		Play.tap(a, help.getX() + help.getWidth() / 2, help.getY() + help.getHeight() / 2);
		assertTrue(a.trickDialog.isVisible());

		Text rules = null;
		Sprite close = null;
		float closeX = 0, closeY = 0;
		// Scans only direct children. The last Text found is taken as the rules, and a Rectangle
		// with exactly two children holds the close sprite at index 1.
		for (int i = 0; i < a.trickDialog.getChildCount(); i++) {
			final Entity e = a.trickDialog.getChildByIndex(i);
			if (e instanceof Text) {
				rules = (Text) e;
			} else if (e instanceof Rectangle && e.getChildCount() == 2) {
				close = (Sprite) e.getChildByIndex(1);
				// The tap point adds the overlay's, the rectangle's and the sprite's positions,
				// like the parent-position sum in RectangularShape.contains, plus half the
				// sprite's size.
				closeX = a.trickDialog.getX() + e.getX() + close.getX() + close.getWidth() / 2;
				closeY = a.trickDialog.getY() + e.getY() + close.getY() + close.getHeight() / 2;
			}
		}
		// Stage 1's rules are expected, since the game has just started.
		assertEquals(a.getText(R.string.stage1_rules).toString(), rules.getText().toString());
		Play.tap(a, closeX, closeY);
		assertFalse(a.trickDialog.isVisible());
	}
}
