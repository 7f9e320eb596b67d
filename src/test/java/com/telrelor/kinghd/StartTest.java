/*
 * Robolectric test that the first launch puts the table scene on the engine in place of the
 * loading screen. It also checks that the main menu opens with only its four non-Resume buttons
 * visible.
 */
package com.telrelor.kinghd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startBuildsTheTableAndShowsTheMainMenu() {
		final MainActivity a = Play.launch();

		//the table replaced the loading screen: scores, bank counts, name labels and stage text
		assertSame(a.scene, a.mEngine.getScene());
		assertNull(a.loadingScreen.getParent());
		assertSame(a.scene, a.board.stageText.getParent());
		assertSame(a.scene, a.board.helpSprite.getParent());
		// Splitting on ] drops the trailing empty piece, so "[a][b]" splits into 2 pieces; 14
		// pieces means 14 closing brackets when the string ends in one.
		assertEquals(14, Play.texts(a.scene).split("\\]").length);

		//the main menu, Resume hidden
		assertTrue(a.mainMenu.dialog.isShowing());
		String shown = "";
		// Each visible button adds "[label] ", which is why the expected string ends with a space.
		for (int id : new int[] {R.id.mm_resume, R.id.mm_single, R.id.mm_multi, R.id.mm_settings, R.id.mm_quit}) {
			final Button b = (Button) a.mainMenu.dialog.findViewById(id);
			if (b.getVisibility() == View.VISIBLE) {
				shown += "[" + b.getText() + "] ";
			}
		}
		System.out.println("King HD main menu: " + shown);
		assertEquals("[Single player] [Multiplayer] [Settings] [Quit] ", shown);
	}
}
