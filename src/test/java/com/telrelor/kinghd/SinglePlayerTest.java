/*
 * Robolectric test that plays a whole short game through the table and its dialogs. Each pass of
 * the main loop does one of two things. If a round result is open, it checks the result against
 * scores recomputed from the round's counts and then closes it. Otherwise, on the player's turn,
 * it tries an illegal card and then plays a legal one. After 14 results, the game over dialog must
 * show the same totals the game kept.
 */
package com.telrelor.kinghd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SinglePlayerTest {

	/**
	 * Points per counted unit for stages 1 to 7. Stages 8 to 14 reuse the entry at stage minus 7
	 * with the sign flipped. Example: at stage 5, one counted unit costs 160; at stage 12, one
	 * counted unit adds 160.
	 */
	static final int[] UNIT = {0, 20, 20, 20, 40, 160, 80, 20};
	/**
	 * The title string for each stage from 1 to 14; index 0 is a placeholder.
	 */
	static final int[] NAME = {0, R.string.stage1, R.string.stage2, R.string.stage3, R.string.stage4, R.string.stage5,
			R.string.stage6, R.string.stage7, R.string.stage8, R.string.stage9, R.string.stage10, R.string.stage11,
			R.string.stage12, R.string.stage13, R.string.stage14};

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/**
	 * Integer.parseInt throws NumberFormatException if the text is not a whole number, which fails
	 * the test.
	 */
	static int number(Dialog d, int id) {
		return Integer.parseInt(text(d, id));
	}

	@Test
	public void playsAWholeShortGameThroughTheTable() {
		final MainActivity a = Play.launch();
		a.mainMenu.dialog.findViewById(R.id.mm_single).performClick();
		Play.idle(10);
		a.dialogs.gameModeDialog.findViewById(R.id.game_mode_short).performClick();
		Play.idle(10);
		assertFalse(a.mainMenu.dialog.isShowing());

		//the deal: names, stage 1, bank, the player's hand face up and ordered by suit
		assertTrue(Play.texts(a.scene).contains("[Computer 1][Computer 2][Computer 3][Player][" + a.getString(R.string.stage1) + "]"));
		assertEquals(8, a.game.counts[5]);
		assertEquals(8, a.game.handCards.size());
		for (int i = 1; i < 8; i++) {
			// Suit values must never decrease along the hand.
			assertTrue(a.game.cards[a.game.handCards.get(i - 1)].suit <= a.game.cards[a.game.handCards.get(i)].suit);
		}

		final int[] totals = new int[5];
		int stage = 1;
		for (int waited = 0; !a.dialogs.gameOverDialog.isShowing(); waited++) {
			assertTrue("waiting for the game over dialog", waited < 1500);
			Play.idle(700);
			if (a.dialogs.statusDialog.isShowing()) {
				//the round result: stage, this round's counts and the totals, the points counted once
				final Dialog d = a.dialogs.statusDialog;
				assertEquals(a.getString(NAME[stage]), text(d, R.id.stats_round_title));
				assertEquals("Computer 2", text(d, R.id.stats_player2_name));
				final int[] current = {0, number(d, R.id.stats_player1_current), number(d, R.id.stats_player2_current),
						number(d, R.id.stats_player3_current), number(d, R.id.stats_player4_current)};
				int taken = 0;
				for (int p = 1; p < 5; p++) {
					taken += current[p];
					totals[p] += (stage < 8 ? -1 : 1) * UNIT[stage < 8 ? stage : stage - 7] * current[p];
				}
				// The expected count for the round depends on stage % 7: 5 gives 1, 6 gives 2, 4
				// gives 4, 0 (stages 7 and 14) gives 48, and anything else gives 8. For example,
				// stage 12 gives 5, so 1 is expected.
				assertEquals(stage % 7 == 5 ? 1 : stage % 7 == 6 ? 2 : stage % 7 == 4 ? 4 : stage % 7 == 0 ? 48 : 8, taken);
				// Only players 1 and 4 are checked each round; all four totals are compared with
				// game.scores at the end.
				assertEquals(String.valueOf(totals[1]), text(d, R.id.stats_player1_total));
				assertEquals(String.valueOf(totals[4]), text(d, R.id.stats_player4_total));
				d.findViewById(R.id.stats_close).performClick();
				stage++;
			} else if (!a.busy.get()) {
				//the player's turn: an illegal card stays in the hand, a legal one is played
				final int card = Play.legalCard(a);
				for (int c : a.game.handCards) {
					if (!a.game.isLegalPlay(c)) {
						Play.tapCard(a, c);
						assertEquals(GameConfig.bottomPlayer, a.game.cards[c].owner);
						assertFalse(a.busy.get());
						break;
					}
				}
				final int before = a.game.selected.size();
				Play.tapCard(a, card);
				// A played card's owner becomes 5, and the trick grows by exactly one.
				assertEquals(5, a.game.cards[card].owner);
				assertEquals(before + 1, a.game.selected.size());
			}
		}
		// stage started at 1 and rose once per result, so 15 means 14 results were seen.
		assertEquals(15, stage);

		//game over: the final totals, then back to the main menu with Resume hidden
		final Dialog over = a.dialogs.gameOverDialog;
		assertEquals("Player", text(over, R.id.go_player4_name));
		for (int p = 1; p < 5; p++) {
			assertEquals(totals[p], a.game.scores[p]);
		}
		assertEquals(String.valueOf(totals[3]), text(over, R.id.go_player3_total));
		over.findViewById(R.id.go_close).performClick();
		Play.idle(10);
		assertTrue(a.mainMenu.dialog.isShowing());
		// After a finished game, Resume is gone from the menu.
		assertEquals(View.GONE, ((Button) a.mainMenu.dialog.findViewById(R.id.mm_resume)).getVisibility());
	}
}
