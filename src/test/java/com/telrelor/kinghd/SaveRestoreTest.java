/*
 * Robolectric tests that quitting from the main menu saves a game and that the next launch
 * restores it. Both tests drive the activity only through its dialogs, Back key events and card
 * taps, and read state from the game, the scene and the dialogs. The first test plays until a
 * trick is under way and it is the player's turn. It then checks the menu's Back, Resume, cancel
 * and Quit-No paths, takes a snapshot of the table, the trick and the card owners, quits, and
 * compares all three on a fresh launch. The second test ends a round behind the menu and expects
 * the round result to open again after the relaunch.
 */
package com.telrelor.kinghd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveRestoreTest {

	//what the table shows: every visible entity with its place and text, menus left out
	static List<String> table(MainActivity a) {
		final List<String> shown = new ArrayList<String>();
		collect(a, a.scene, shown);
		// Sorting makes the comparison depend only on what is shown, not on the order the children
		// were attached in, so a rebuilt scene with the same entities compares equal.
		Collections.sort(shown);
		return shown;
	}

	/**
	 * Walks the tree depth first. The recursion sits inside the check, so a hidden entity or one
	 * of the three dialogs is dropped together with its whole subtree.
	 */
	static void collect(MainActivity a, Entity parent, List<String> shown) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			final Entity e = parent.getChildByIndex(i);
			if (e.isVisible() && e != a.mainMenu && e != a.stageDialog && e != a.trickDialog) {
				// Example: a visible Text at (12.4, 30.6) reading " 5 " becomes "Text 12,31 5".
				// Positions are rounded to whole units and the text is trimmed of padding.
				shown.add(e.getClass().getSimpleName() + " " + Math.round(e.getX()) + "," + Math.round(e.getY())
						+ (e instanceof Text ? " " + ((Text) e).getText().toString().trim() : ""));
				collect(a, e, shown);
			}
		}
	}

	static void back(MainActivity a) {
		// Only an ACTION_DOWN is sent, with no matching ACTION_UP.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Play.idle(10);
	}

	/**
	 * There is no idle after the mode click, so each caller idles or waits on its own.
	 */
	static MainActivity startShortGame() {
		final MainActivity a = Play.launch();
		a.mainMenu.dialog.findViewById(R.id.mm_single).performClick();
		Play.idle(10);
		a.dialogs.gameModeDialog.findViewById(R.id.game_mode_short).performClick();
		return a;
	}

	static void quit(MainActivity a) {
		a.mainMenu.dialog.findViewById(R.id.mm_quit).performClick();
		Play.idle(10);
		a.dialogs.confirmQuitDialog.findViewById(R.id.confirm_quit_yes).performClick();
		Play.idle(10);
		// Fails the calling test unless confirming with Yes leaves the activity finishing.
		assertTrue(a.isFinishing());
	}

	@Test
	public void quitInTheMiddleOfATrickAndPlayOnAfterTheNextStart() {
		MainActivity a = Play.launch();
		//with no game the menu stays when cancelled
		a.mainMenu.dialog.cancel();
		Play.idle(10);
		assertTrue(a.mainMenu.dialog.isShowing());
		a = startShortGame();
		Play.idle(10);
		// Stops only when nothing is busy and the trick list is non-empty. Whenever the player may
		// act, a legal card is tapped, and the loop gives up after 200 passes.
		for (int waited = 0; a.busy.get() || a.game.selected.size() == 0; waited++) {
			assertTrue("waiting for a card on the table and the player's turn", waited < 200);
			if (!a.busy.get()) {
				Play.tapCard(a, Play.legalCard(a));
			}
			Play.idle(300);
		}

		//Back shows the menu, Resume hides it and play goes on, so does cancelling it
		back(a);
		assertTrue(a.mainMenu.dialog.isShowing());
		a.mainMenu.dialog.findViewById(R.id.mm_resume).performClick();
		Play.idle(10);
		assertFalse(a.mainMenu.dialog.isShowing());
		back(a);
		a.mainMenu.dialog.cancel();
		Play.idle(10);
		assertFalse(a.mainMenu.dialog.isShowing());

		//Quit, No only closes the confirmation; Quit, Yes saves and closes
		back(a);
		a.mainMenu.dialog.findViewById(R.id.mm_quit).performClick();
		Play.idle(10);
		a.dialogs.confirmQuitDialog.findViewById(R.id.confirm_quit_no).performClick();
		assertFalse(a.dialogs.confirmQuitDialog.isShowing());
		assertFalse(a.isFinishing());
		final List<String> before = table(a);
		// Copied so the expectation cannot follow later changes to the live list.
		final List<Integer> trick = new ArrayList<Integer>(a.game.selected);
		// Holds the owner of each of the 32 cards, to compare one by one after the relaunch.
		final int[] owners = new int[32];
		for (int i = 0; i < 32; i++) {
			owners[i] = a.game.cards[i].owner;
		}
		quit(a);

		//the next start shows the same table and the player moves on
		final MainActivity b = Play.launch();
		// A restored game starts with the menu hidden while Resume is still offered.
		assertFalse(b.mainMenu.dialog.isShowing());
		assertTrue(b.mainMenu.canResume());
		assertEquals(before, table(b));
		assertEquals(trick, b.game.selected);
		for (int i = 0; i < 32; i++) {
			assertEquals(owners[i], b.game.cards[i].owner);
		}
		assertFalse(b.busy.get());
		for (int waited = 0; !b.dialogs.statusDialog.isShowing(); waited++) {
			assertTrue("waiting for the round result", waited < 300);
			if (!b.busy.get()) {
				Play.tapCard(b, Play.legalCard(b));
			}
			Play.idle(300);
		}
		// The same counter reads 8 right after a deal in SinglePlayerTest.
		assertEquals(0, b.game.counts[5]);
	}

	@Test
	public void aRoundResultOpenAtQuitShowsAgain() {
		final MainActivity a = startShortGame();
		for (int waited = 0; !a.dialogs.statusDialog.isShowing(); waited++) {
			assertTrue("waiting for the round result", waited < 300);
			Play.idle(300);
			if (!a.busy.get()) {
				// Read before the tap: one card in hand means this tap plays the last card.
				final boolean last = a.game.handCards.size() == 1;
				Play.tapCard(a, Play.legalCard(a));
				if (last) {
					//Back as the last card goes down: the round ends under the menu
					back(a);
				}
			}
		}
		// Player 2's total is read while the dialog is open, so it can be checked after the
		// restore.
		final String total = ((TextView) a.dialogs.statusDialog.findViewById(R.id.stats_player2_total)).getText().toString();
		quit(a);

		final MainActivity b = Play.launch();
		assertTrue(b.dialogs.statusDialog.isShowing());
		assertEquals(b.getString(R.string.stage1), ((TextView) b.dialogs.statusDialog.findViewById(R.id.stats_round_title)).getText());
		assertEquals(total, ((TextView) b.dialogs.statusDialog.findViewById(R.id.stats_player2_total)).getText());
		b.dialogs.statusDialog.findViewById(R.id.stats_close).performClick();
		Play.idle(100);
		// Closing the restored result moves on to stage 2 and leaves Resume visible.
		assertEquals(2, (int) b.game.stage);
		assertEquals(View.VISIBLE, b.mainMenu.dialog.findViewById(R.id.mm_resume).getVisibility());
	}
}
