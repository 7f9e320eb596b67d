package com.telrelor.kinghd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LongGameTest {

	//the stage the stage menu shows on top
	static int shownStage(MainActivity a) {
		// Searches from the last child, so the topmost visible stage label wins.
		for (int i = a.stageDialog.getChildCount() - 1; i >= 0; i--) {
			if (a.stageDialog.getChildByIndex(i) instanceof Rectangle) {
				final Rectangle r = (Rectangle) a.stageDialog.getChildByIndex(i);
				if (r.isVisible() && r.getChildCount() == 1 && r.getChildByIndex(0) instanceof Text) {
					final String name = ((Text) r.getChildByIndex(0)).getText().toString();
					for (int s = 1; s < 15; s++) {
						if (name.equals(a.getString(SinglePlayerTest.NAME[s]))) {
							return s;
						}
					}
				}
			}
		}
		return 0;
	}

	static int unusedAfter(MainActivity a, int stage) {
		for (int s = stage + 1; s < 15; s++) {
			// Index 4 is the seat that chooses on this device. 0 marks a stage not yet chosen, and
			// 0 is returned when none is left after the given stage.
			if (a.game.usedStages[4][s] == 0) {
				return s;
			}
		}
		return 0;
	}

	//a tap on a point of the stage menu, in its own coordinates
	static void tapMenu(MainActivity a, float x, float y) {
		Play.tap(a, a.stageDialog.getX() + x, a.stageDialog.getY() + y);
		Play.idle(10);
	}

	@Test
	public void everySeatChoosesEachStageOnceThroughTheStageMenu() {
		final MainActivity a = Play.launch();
		a.mainMenu.dialog.findViewById(R.id.mm_single).performClick();
		Play.idle(10);
		a.dialogs.gameModeDialog.findViewById(R.id.game_mode_long).performClick();

		final Set<String> played = new HashSet<String>();
		int choices = 0;
		int chosen = 0;
		// This allows up to 6000 waits of 700 ms before the game must have ended.
		for (int waited = 0; !a.dialogs.gameOverDialog.isShowing(); waited++) {
			assertTrue("waiting for the game over dialog", waited < 6000);
			Play.idle(700);
			if (a.stageDialog.isVisible()) {
				//the menu opens on the first stage the player has not used
				final int first = unusedAfter(a, 0);
				assertEquals(first, shownStage(a));
				final int next = unusedAfter(a, first);
				if (next > 0) {
					if (choices == 0) {
						//a swipe to the next stage, the left arrow back
						Play.swipe(a, 600, 1200, 500);
						assertEquals(next, shownStage(a));
						tapMenu(a, 60, 160);
						assertEquals(first, shownStage(a));
					}
					//the right arrow skips the used stages
					tapMenu(a, 1230, 160);
					assertEquals(next, shownStage(a));
				}
				chosen = shownStage(a);
				tapMenu(a, 697, 240);
				assertFalse(a.stageDialog.isVisible());
				Play.idle(200);
				assertEquals(chosen, (int) a.game.stage);
				assertEquals(1, a.game.usedStages[4][chosen]);
				choices++;
			} else if (a.dialogs.statusDialog.isShowing()) {
				//each round is played in the stage its chooser picked, never twice
				assertTrue(played.add(a.game.chooser + "/" + a.game.stage));
				// The chooser and stage pair is new every time, and seat 4's round is played in
				// the stage it just picked.
				if (a.game.chooser == 4) {
					assertEquals(chosen, (int) a.game.stage);
				}
				a.dialogs.statusDialog.findViewById(R.id.stats_close).performClick();
			} else if (!a.busy.get()) {
				Play.tapCard(a, Play.legalCard(a));
			}
		}

		//the game ends when no seat has a stage left
		assertEquals(14, choices);
		// 4 seats times 14 stages gives 56 rounds, and this device chose 14 of them.
		assertEquals(56, played.size());
		for (int seat = 1; seat < 5; seat++) {
			for (int s = 1; s < 15; s++) {
				assertEquals(1, a.game.usedStages[seat][s]);
			}
		}
	}
}
