package com.telrelor.kinghd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

//the rules the table plays by
public class GameAiTest {

	GameAi game;

	//card index of a value (7 to 14) in a suit (1 to 4; 3 is hearts)
	static int card(int suit, int value) {
		// Each suit takes 8 indices in a row, 32 in all. For example, card(3, 13) = 2 * 8 + 13 - 7
		// = 22.
		return (suit - 1) * 8 + value - 7;
	}

	/**
	 * dealtOwner is set as well, since the table keeps the dealt seat apart from the current
	 * owner.
	 */
	void give(int seat, int... cards) {
		for (int c : cards) {
			game.cards[c].owner = seat;
			game.cards[c].dealtOwner = seat;
		}
	}

	void play(int... cards) {
		for (int c : cards) {
			// Owner 5 marks a card lying on the table. The order in selected is the play order,
			// and its first card is the lead.
			game.cards[c].owner = 5;
			game.selected.add(c);
		}
	}

	@Before
	public void setUp() {
		// bottomPlayer is static and the network tests set it to 1 or 2, so each test starts from
		// seat 4.
		GameConfig.bottomPlayer = 4;
		game = new GameAi();
	}

	@Test
	public void theLeadSuitMustBeFollowedWhileHeld() {
		game.stage = 1;
		give(1, card(1, 10));
		give(4, card(1, 8), card(2, 14));
		play(card(1, 10));
		assertTrue(game.isLegalPlay(card(1, 8)));
		assertFalse(game.isLegalPlay(card(2, 14)));

		//with no card of the lead suit left, anything goes
		game.cards[card(1, 8)].owner = 5;
		assertTrue(game.isLegalPlay(card(2, 14)));
	}

	@Test
	public void heartsMayNotLeadWhileAnotherSuitIsHeld() {
		give(4, card(3, 9), card(4, 7));
		// Stages 2 and 5 forbid a heart lead while another suit is held. Stage 1 below allows it.
		for (int stage : new int[] {2, 5}) {
			game.stage = stage;
			assertFalse(game.isLegalPlay(card(3, 9)));
			assertTrue(game.isLegalPlay(card(4, 7)));
		}
		game.stage = 1;
		assertTrue(game.isLegalPlay(card(3, 9)));
		game.stage = 2;
		game.cards[card(4, 7)].owner = 5;
		assertTrue(game.isLegalPlay(card(3, 9)));
	}

	@Test
	public void theKingOfHeartsGoesAsSoonAsTheLeadSuitIsMissing() {
		game.stage = 5;
		give(1, card(2, 8));
		give(4, card(3, 13), card(4, 9));
		play(card(2, 8));
		assertFalse(game.isLegalPlay(card(4, 9)));
		assertTrue(game.isLegalPlay(card(3, 13)));
	}

	@Test
	public void aComputerFollowsTheLeadSuitInTheLastTwoTricks() {
		//the card below a played queen is seat 1's, but of another suit than the lead, which seat 1 still holds
		game.stage = 13;
		give(1, card(4, 11), card(2, 7));
		game.cards[card(4, 12)].owner = 5;
		play(card(2, 10));
		assertEquals(card(2, 7), game.chooseCard(1));
	}

	@Test
	public void aComputerThatMeansToTakeTheTrickPlaysItsNextCardAboveTheHighest() {
		//stage 8, following a led queen of clubs: the king, not the nine
		game.stage = 8;
		give(2, card(1, 9), card(1, 13));
		play(card(1, 12));
		assertEquals(card(1, 13), game.chooseCard(2));

		//stages 9, 12 and 14, fourth card, a heart in the trick: the queen above the ten, not the eight
		for (int stage : new int[] {9, 12, 14}) {
			// A fresh game for each case, because @Before runs only once per test method.
			setUp();
			game.stage = stage;
			give(4, card(4, 8), card(4, 12), card(2, 7));
			play(card(4, 9), card(3, 8), card(4, 10));
			assertEquals("stage " + stage, card(4, 12), game.chooseCard(4));

			//hearts led, hearts only in hand
			setUp();
			game.stage = stage;
			give(4, card(3, 8), card(3, 12));
			play(card(3, 9), card(3, 10), card(1, 7));
			assertEquals("stage " + stage + ", hearts only", card(3, 12), game.chooseCard(4));
		}
	}

	@Test
	public void aStage14LeaderLeadsNoLowCardOfTheSuitTheKingOfHeartsHolderLacks() {
		//seat 2 holds the king of hearts and no clubs; the ace of clubs is seat 3's; one trick is taken
		game.stage = 14;
		give(1, card(1, 8), card(1, 13), card(3, 7));
		give(2, card(3, 13), card(2, 9));
		give(3, card(1, 14));
		game.cards[card(4, 7)].owner = 5;
		assertEquals(card(1, 13), game.chooseCard(1));
	}

	@Test
	public void theHighestCardOfTheLeadSuitTakesTheTrick() {
		give(1, card(2, 9));
		give(2, card(2, 12));
		give(3, card(4, 14));
		give(4, card(2, 11));
		play(card(2, 9), card(2, 12), card(4, 14), card(2, 11));
		assertEquals(2, game.trickWinner());

		//nobody beats the lead card
		game.selected.clear();
		play(card(2, 9), card(1, 14), card(4, 14), card(3, 14));
		assertEquals(1, game.trickWinner());
	}

	@Test
	public void eachStageCountsItsOwnCardsAndPoints() {
		//a trick of the queen and king of hearts, the jack of clubs and a seven, taken by seat 2
		final int[] trick = {card(3, 12), card(3, 13), card(1, 11), card(4, 7)};
		//stage, bank at the start, units the trick gives, points a unit
		final int[][] stages = {{1, 8, 1, -20}, {2, 8, 2, -20}, {3, 8, 2, -20}, {4, 4, 1, -40}, {5, 1, 1, -160},
				{6, 2, 0, -80}, {7, 48, 1 + 2 + 2 + 2 + 8, -20}, {8, 8, 1, 20}, {9, 8, 2, 20}, {10, 8, 2, 20},
				{11, 4, 1, 40}, {12, 1, 1, 160}, {13, 2, 0, 80}, {14, 48, 15, 20}};
		// In stage 7, for example, the trick gives 1 + 2 + 2 + 2 + 8 = 15 units at -20 each, so
		// seat 2 scores -300 and the bank falls from 48 to 33.
		for (int[] s : stages) {
			setUp();
			// Three cards left in seat 2's hand keep this trick out of the last two, which count
			// extra in stages 6, 7, 13 and 14.
			give(2, card(2, 7), card(2, 8), card(2, 9));
			play(trick);
			game.stage = s[0];
			game.resetCounts();
			// counts[5] is the bank of units still to be taken in the stage.
			assertEquals("bank of stage " + s[0], s[1], game.counts[5]);
			game.tallyCounts(2);
			assertEquals("stage " + s[0], s[2], game.counts[2]);
			assertEquals(s[1] - s[2], game.counts[5]);
			// scores is indexed by seat, so only seat 2 changes.
			game.updateTotals();
			assertArrayEquals(new int[] {0, 0, s[2] * s[3], 0, 0}, game.scores);
		}

		//the last two tricks count in stages 6, 7, 13 and 14
		setUp();
		// With a single card left, this trick is one of the last two.
		give(2, card(2, 7));
		play(trick);
		game.stage = 13;
		game.resetCounts();
		game.tallyCounts(2);
		assertEquals(1, game.counts[2]);
		game.stage = 14;
		game.resetCounts();
		game.tallyCounts(2);
		// Stage 14 adds 4 for a last-two trick to the trick's own 15, giving 19.
		assertEquals(1 + 2 + 2 + 2 + 8 + 4, game.counts[2]);
	}
}
