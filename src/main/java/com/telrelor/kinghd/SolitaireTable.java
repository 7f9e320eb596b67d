/*
 * Builds and drives the on-screen table for a four-seat card game with AndEngine. The constructor
 * loads the deck, interface and background textures and the font. buildLayout creates and attaches
 * the table's sprites and texts, and resetTable deals card sprites for the three face-down seats
 * and the bottom player's face-up hand. As play goes on, playCard flies a card to its seat's table
 * spot, animateCardAway sends taken cards off screen, and the update methods rewrite names,
 * scores, counts and the stage line. Card state lives in activity.game.cards, whose sprite and
 * shadow fields this class fills and clears, and most methods use what buildLayout creates, so it
 * must run first; engineLock guards every detach and dispose.
 */
package com.telrelor.kinghd;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.modifier.ease.EaseExponentialInOut;

import android.graphics.Color;

public class SolitaireTable {

	/**
	 * Supplies the texture, font and vertex buffer managers, the scene, the game state and
	 * engineLock used throughout.
	 */
	MainActivity activity = null;

	/**
	 * Holds the whole deck image; loadDeck refills and reloads it when the deck changes.
	 */
	private final BitmapTextureAtlas deckAtlas;
	private final BitmapTextureAtlas backgroundAtlas;
	/**
	 * Packs the shadow, coin, bank, triangle, arrow, close and help images at the fixed pixel
	 * offsets given in the constructor, so those areas must not overlap if an image changes size.
	 */
	private final BitmapTextureAtlas uiAtlas;

	private final ITextureRegion shadowRegion;
	private final ITextureRegion coinRegion;
	private final ITextureRegion bankRegion;
	private final ITextureRegion triangleRegion;
	private final ITextureRegion arrowRegion;
	private final ITextureRegion closeRegion;
	private final ITextureRegion helpRegion;
	
	private final ITextureRegion backgroundRegion;

	public final Font font;
	/**
	 * Texture regions, not sprites, filled by loadDeck: 32 card faces at (suit - 1) * 8 + (rank -
	 * 7), then the card back at 32 and the blank slot at 33.
	 */
	private final List cardSprites = new ArrayList(37);

	/**
	 * Half-transparent black box that setCurrentPlayer moves behind the name of the seat to play.
	 */
	private Rectangle highlightRect;

	/**
	 * These four use the coin image, not the arrow one, at 70 by 70, and updateSlotCount keeps
	 * each beside its score text.
	 */
	private Sprite arrowA;
	private Sprite arrowB;
	private Sprite arrowC;
	private Sprite arrowD;

	/**
	 * Scores for the four seats; each is created with an eight-character placeholder, which in
	 * AndEngine fixes the most characters the text can later show.
	 */
	private Text countTextA;
	private Text countTextB;
	private Text countTextC;
	private Text countTextD;

	/**
	 * Marker that setLeadPlayer shows above one of the four table spots.
	 */
	private Sprite triangleSprite;
	private Sprite bankSprite;

	/**
	 * Invisible full-screen parent of every card sprite and shadow, so clearBoard and setRoundOver
	 * can drop them all with detachChildren; it is attached after the table art and before the
	 * scores and names, so cards draw above the slots and below those texts.
	 */
	private Rectangle cardLayer;

	/**
	 * Stage line; setRoundOver reads its text back to save it as the game's message.
	 */
	public Text stageText;
	/**
	 * Seat names placed by updatePlayerNames: slotText1 to slotText4 are the left, top, right and
	 * bottom seats.
	 */
	private Text slotText1;
	private Text slotText2;
	private Text slotText3;
	private Text slotText4;
	
	/**
	 * Counts around bankSprite for the left, top, right and bottom seats and, in the centre,
	 * counts[5]; the two-space placeholder limits each to two characters.
	 */
	private Text bankCountText1;
	private Text bankCountText2;
	private Text bankCountText3;
	private Text bankCountText4;
	private Text bankCountText5;
	
	public Sprite helpSprite;

	public SolitaireTable(MainActivity activity) {

		this.activity = activity;

		// These base paths are static settings of the factories, so they also apply to later
		// createFromAsset calls, including those in loadDeck.
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("graphics/");
		FontFactory.setAssetBasePath("fonts/");

		deckAtlas = new BitmapTextureAtlas(activity.getTextureManager(),
				2048, 1280, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		backgroundAtlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 2048, 1128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		uiAtlas = new BitmapTextureAtlas(activity.getTextureManager(),
				512, 384, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// A blank source covering the whole atlas lies under the packed images, so areas no image
		// covers stay empty.
		uiAtlas.addEmptyTextureAtlasSource(0, 0, 512, 384);
		backgroundAtlas.addEmptyTextureAtlasSource(0, 0, 2048, 1128);
		BitmapTextureAtlas fontAtlas = new BitmapTextureAtlas(activity.getTextureManager(),
				512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// Reads the chosen deck number from preferences, default 1; loadDeck loads the deck atlas
		// itself.
		loadDeck(activity.preferences.getInt("deck", 1));

		shadowRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(uiAtlas, activity, "card_shadow.png",
						0, 0);
		coinRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(uiAtlas, activity, "coin.png", 33, 92);
		bankRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(uiAtlas, activity, "bank.png", 105, 0);
		triangleRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(uiAtlas, activity, "triangle.png", 345,
						0);
		arrowRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(uiAtlas, activity, "arrow_left.png", 391,
						0);
		closeRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(uiAtlas, activity, "close.png", 346, 98);
		helpRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(uiAtlas, activity, "help.png", 350, 200);
		backgroundRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(backgroundAtlas, activity, "green-cover.jpg", 0, 0);

		// A 50 px antialiased white font whose glyphs go into fontAtlas.
		font = FontFactory.createFromAsset(activity.getFontManager(), fontAtlas,
				activity.getAssets(), "aeromatics.ttf", 50f, true,
				Color.WHITE);

		// The regions above only become drawable once their atlases are loaded to the hardware.
		backgroundAtlas.load();
		uiAtlas.load();
		font.load();

	}

	/**
	 * Makes a sprite for one card face, the back or the blank image: size 1 gives 75 by 115 as for
	 * face-down seat cards, 2 gives 91 by 140, and 3 or more keeps the region's own size, 196 by
	 * 300 for faces. Returns null when the list has no such entry or the lookup throws, and
	 * callers check for null.
	 */
	private Sprite createCardSprite(float x, float y, int rank, int suit, int size) {
		int scale = 1;
		Sprite s = null;

		if (cardSprites == null || cardSprites.get(rank) == null) {
			return null;
		}

		// 32 is the card back and 33 the blank slot; otherwise ranks 7 to 14, eight regions per suit
		if (rank == 32 || rank == 33) {
			s = new Sprite(x, y, (ITextureRegion) cardSprites.get(rank),
					activity.getVertexBufferObjectManager());

			if (size < 3) {
				if (size == 2) {
					s.setSize(scale * 91, scale * 140);
				}
				if (size == 1) {
					s.setSize(scale * 75, scale * 115);
				}
			}

		} else {
			// Faces run eight per suit from rank 7, so rank 7 of suit 1 is 0 and rank 14 of suit 4
			// is 3 * 8 + 7 = 31.
			int index = (suit - 1) * 8 + (rank - 7);
			// An index out of the list's range, such as from a suit outside 1 to 4, throws here
			// and yields null.
			try {
				s = new Sprite(x, y, (ITextureRegion) cardSprites.get(index),
						activity.getVertexBufferObjectManager());
			} catch (Exception e) {
				return null;
			}

			if (size < 3) {
				if (size == 2) {
					s.setSize(scale * 91, scale * 140);
				}
				if (size == 1) {
					s.setSize(scale * 75, scale * 115);
				}
			}
		}
		return s;

	}

	/**
	 * Writes seat slot's score k, re-centres the text and places the coin beside it; a left score
	 * 60 px wide starts at 160 - 30 = 130 with its coin at 50.
	 */
	private void updateSlotCount(int slot, int k) {
		if (slot == GameConfig.leftPlayer) {
			countTextA.setText(String.valueOf(k));
			countTextA.setX(160 - countTextA.getWidth() / 2);
			arrowA.setX(countTextA.getX() - 80);
		}
		if (slot == GameConfig.topPlayer) {
			countTextB.setText(String.valueOf(k));
			// The top score is centred on 897, half the 1794-wide table; right and bottom scores
			// end at 1669, 125 in from the right edge, with their coin 10 px after them.
			countTextB.setX(897 - countTextB.getWidth() / 2);
			arrowB.setX(countTextB.getX() + countTextB.getWidth() + 9);
		}
		if (slot == GameConfig.rightPlayer) {
			countTextC.setText(String.valueOf(k));
			countTextC.setX(1794 - countTextC.getWidth() - 125);
			arrowC.setX(countTextC.getX() + countTextC.getWidth() + 10);
		}
		if (slot == GameConfig.bottomPlayer) {
			countTextD.setText(String.valueOf(k));
			countTextD.setX(1794 - countTextD.getWidth() - 125);
			arrowD.setX(countTextD.getX() + countTextD.getWidth() + 10);
		}
	}

	/**
	 * Sends a card's sprite off screen toward seat slot: above the top edge at y -300 for left,
	 * top and right, below the 1080-high table at y 1380 for bottom. Does nothing if the card has
	 * no sprite.
	 */
	private void animateCardAway(int cardIndex, int slot) {
		if (activity.game.cards[cardIndex].sprite != null) {

			final Path path = new Path(2).to(
					activity.game.cards[cardIndex].sprite.getX(),
					activity.game.cards[cardIndex].sprite.getY());

			if (slot == GameConfig.leftPlayer) {
				path.to(100, -300);
			}

			if (slot == GameConfig.topPlayer) {
				path.to(897, -300);
			}

			if (slot == GameConfig.rightPlayer) {
				path.to(1694, -300);
			}

			if (slot == GameConfig.bottomPlayer) {
				path.to(897, 1380);
			}

			// With animations, a 0.4 s eased move runs alongside a 0.6 s shrink to half size about
			// the top-left corner; CardMoveListener is the shrink's listener, and the shrink
			// outlasts the move.
			if (GameConfig.animationsEnabled) {

				activity.game.cards[cardIndex].sprite
						.registerEntityModifier(new ParallelEntityModifier(
								new ParallelEntityModifier(new PathModifier(
										0.4f, path, EaseExponentialInOut
												.getInstance()),
										new ScaleAtModifier(0.6f, 1, 0.5f, 0,
												0,
												new CardMoveListener(this,
														cardIndex)))));

			} else {

				// Without animations the sprite is only detached; its reference stays in
				// cards[cardIndex] until clearBoard or setRoundOver disposes it.
				activity.engineLock.lock();
				activity.game.cards[cardIndex].sprite.detachSelf();
				activity.engineLock.unlock();

			}

		}
	}

	private Sprite createShadowSprite(float x, float y) {
		Sprite sp = null;
		if (shadowRegion != null) {
			sp = new Sprite(x, y, shadowRegion,
					activity.getVertexBufferObjectManager());
		}
		return sp;
	}

	/**
	 * Closes the gap left in the bottom hand when card d is played. Hand cards are 160 apart, so
	 * each side moves half a gap inward: with five cards and the third played, the first two move
	 * right 80 and the last two left 80, and the row shrinks by 160 around the same centre. If d
	 * is not in handCards, every card moves right 80 and nothing is removed.
	 */
	private void shiftColumnCards(int d) {

		// Cards before the removed one move right, cards after it move left
		boolean b = true;
		int index = -1;
		int i = 0;

		for (int t : activity.game.handCards) {
			if (t == d) {
				index = i;
				b = false;
				continue;
			} else {
				if (b) {
					activity.game.cards[t].sprite.setPosition(
							activity.game.cards[t].sprite.getX() + 80,
							activity.game.cards[t].sprite.getY());

					if (activity.game.cards[t].shadow != null) {
						activity.game.cards[t].shadow.setPosition(
								activity.game.cards[t].shadow.getX() + 80,
								activity.game.cards[t].shadow.getY());
					}

					
				} else {
					activity.game.cards[t].sprite.setPosition(
							activity.game.cards[t].sprite.getX() - 80,
							activity.game.cards[t].sprite.getY());

					if (activity.game.cards[t].shadow != null) {
						activity.game.cards[t].shadow.setPosition(
								activity.game.cards[t].shadow.getX() - 80,
								activity.game.cards[t].shadow.getY());
					}
				}

			}
			++i;
		}

		// index is an int, so this removes by position, not by value.
		if (index >= 0)
			activity.game.handCards.remove(index);

	}

	public Sprite createArrowSprite(float x, float y) {
		Sprite sp = null;
		if (arrowRegion != null) {
			sp = new Sprite(x, y, arrowRegion,
					activity.getVertexBufferObjectManager());
		}
		return sp;
	}

	/**
	 * Creates and attaches the table. Children draw in attach order: the green fill and cover
	 * image, the highlight, bank, help, bank counts, blank slots and triangle, then cardLayer, and
	 * the scores, coins, names and stage line last.
	 */
	public void buildLayout() {

		Rectangle background = new Rectangle(0, 0, 1794, 1080,
				activity.getVertexBufferObjectManager());
		background.setColor(0.03137255f, 0.5254902f, 0.21568628f);
		activity.scene.attachChild(background);

		activity.scene.attachChild(new Sprite(0, 0, backgroundRegion,
				activity.getVertexBufferObjectManager()));

		cardLayer = new Rectangle(0, 0, 1794, 1080,
				activity.getVertexBufferObjectManager());
		cardLayer.setAlpha(0);

		// Scores and coins start at x -1000, off screen, until updateScores places them.
		countTextA = new Text(-1000, 24, font, "XXXXXXXX",
				activity.getVertexBufferObjectManager());
		arrowA = new Sprite(-1000, 19, coinRegion,
				activity.getVertexBufferObjectManager());
		arrowA.setFlippedHorizontal(true);
		arrowA.setWidth(70);
		arrowA.setHeight(70);

		countTextB = new Text(-1000, 24, font, "XXXXXXXX",
				activity.getVertexBufferObjectManager());
		arrowB = new Sprite(-1000, 19, coinRegion,
				activity.getVertexBufferObjectManager());
		arrowB.setWidth(70);
		arrowB.setHeight(70);

		countTextC = new Text(-1000, 24, font, "XXXXXXXX",
				activity.getVertexBufferObjectManager());
		arrowC = new Sprite(-1000, 19, coinRegion,
				activity.getVertexBufferObjectManager());
		arrowC.setWidth(70);
		arrowC.setHeight(70);

		countTextD = new Text(-1000, 652, font, "XXXXXXXX",
				activity.getVertexBufferObjectManager());
		arrowD = new Sprite(-1000, 646, coinRegion,
				activity.getVertexBufferObjectManager());
		arrowD.setWidth(70);
		arrowD.setHeight(70);

		slotText1 = new Text(0, 0, font, "                    ",
				activity.getVertexBufferObjectManager());
		// These positions are provisional; updatePlayerNames sets the final ones once names and
		// coins are known.
		slotText1.setPosition(120 - slotText1.getWidth() / 2, 370);

		slotText2 = new Text(0, 0, font, "                    ",
				activity.getVertexBufferObjectManager());
		slotText2.setPosition(1080 - slotText2.getWidth() / 2, 370);

		slotText3 = new Text(0, 0, font, "                    ",
				activity.getVertexBufferObjectManager());
		slotText3.setPosition(120 - slotText3.getWidth() / 2, 370);

		slotText4 = new Text(0, 0, font, "                    ",
				activity.getVertexBufferObjectManager());
		slotText4.setPosition(120 - slotText4.getWidth() / 2, 660);

		highlightRect = new Rectangle(slotText1.getX() - 10,
				slotText1.getY() - 10, slotText1.getWidth() + 10, 60,
				activity.getVertexBufferObjectManager());
		highlightRect.setColor(0, 0, 0, 0.5f);
		activity.scene.attachChild(highlightRect);
		highlightRect.setVisible(false);

		stageText = new Text(-1000, 668, font,
				"                                                               ",
				activity.getVertexBufferObjectManager());

		bankSprite = new Sprite(80, 380, bankRegion,
				activity.getVertexBufferObjectManager());
		activity.scene.attachChild(bankSprite);
		
		helpSprite = new Sprite(1644, 0, helpRegion,
				activity.getVertexBufferObjectManager());
		// Centres the help button vertically on the table, 540 being half of 1080.
		helpSprite.setY(540 - helpSprite.getHeight()/2);
		helpSprite.attachChild(createWord(helpSprite, R.string.howto_help, 0.8f));
		activity.scene.attachChild(helpSprite);
	
		bankCountText1 = new Text(0, 0, font, "  ", activity.getVertexBufferObjectManager());
		// Offsets from the bank image put counts at left (40, 90), top (120, 11), right (200, 90),
		// bottom (120, 171) and centre (120, 90); updateCounts re-centres them on the same x
		// offsets.
		bankCountText1.setPosition(bankSprite.getX() + 40 - bankCountText1.getWidth()/2, bankSprite.getY() + 90);
		activity.scene.attachChild(bankCountText1);
		
		bankCountText2 = new Text(0, 0, font, "  ", activity.getVertexBufferObjectManager());
		bankCountText2.setPosition(bankSprite.getX() + 120 - bankCountText2.getWidth()/2, bankSprite.getY() + 11);
		activity.scene.attachChild(bankCountText2);
		
		bankCountText3 = new Text(0, 0, font, "  ", activity.getVertexBufferObjectManager());
		bankCountText3.setPosition(bankSprite.getX() + 200 - bankCountText3.getWidth()/2, bankSprite.getY() + 90);
		activity.scene.attachChild(bankCountText3);
		
		bankCountText4 = new Text(0, 0, font, "  ", activity.getVertexBufferObjectManager());
		bankCountText4.setPosition(bankSprite.getX() + 120 - bankCountText4.getWidth()/2, bankSprite.getY() + 171);
		activity.scene.attachChild(bankCountText4);
		
		bankCountText5 = new Text(0, 0, font, "  ", activity.getVertexBufferObjectManager());
		bankCountText5.setPosition(bankSprite.getX() + 120 - bankCountText5.getWidth()/2, bankSprite.getY() + 90);
		activity.scene.attachChild(bankCountText5);

		// Four blank slots at x 477, 687, 897 and 1107, y 350: the table spots playCard,
		// setLeadPlayer and relayoutTableau use.
		for (int i = 0; i < 4; i++) {
			Sprite spBlank = createCardSprite(477 + i * 210, 350, 33, 33, 3);
			activity.scene.attachChild(spBlank);
		}

		triangleSprite = new Sprite(-100, -100, triangleRegion,
				activity.getVertexBufferObjectManager());
		activity.scene.attachChild(triangleSprite);
		triangleSprite.setVisible(false);
		
		activity.scene.attachChild(cardLayer);

		activity.scene.attachChild(countTextA);
		activity.scene.attachChild(arrowA);
		activity.scene.attachChild(countTextB);
		activity.scene.attachChild(arrowB);
		activity.scene.attachChild(countTextC);
		activity.scene.attachChild(arrowC);
		activity.scene.attachChild(countTextD);
		activity.scene.attachChild(arrowD);

		activity.scene.attachChild(slotText1);
		activity.scene.attachChild(slotText2);
		activity.scene.attachChild(slotText3);
		activity.scene.attachChild(slotText4);
		activity.scene.attachChild(stageText);

	}

	/**
	 * Loads deck image k with back k and the blank image, and appends their 34 regions to
	 * cardSprites.
	 */
	public void loadDeck(int k) {

		// Unloads first so the atlas can be refilled and loaded again when the deck changes.
		if (deckAtlas.isLoadedToHardware()) {
			deckAtlas.unload();

		}

		deckAtlas.addEmptyTextureAtlasSource(0, 0, 2048, 1280);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(deckAtlas,
				activity, "deck" + String.valueOf(k) + ".png", 0, 0);

		// Row j holds suit j + 1 and column i rank i + 6, from x 196: rank 7 of suit 1 is at (196,
		// 0) and rank 14 of suit 4 at (1568, 900). They are appended in the order createCardSprite
		// indexes them.
		for (int j = 0; j < 4; j++) {
			for (int i = 1; i < 9; i++) {
				cardSprites.add(TextureRegionFactory.extractFromTexture(
						deckAtlas, i * 196, j * 300, 196, 300));
			}
		}
				
		// The back sits at x 1764 of the top row and the blank at x 1765 of the second, right of
		// the faces.
		cardSprites.add(BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(deckAtlas, activity, "back" + String.valueOf(k)
						+ ".png", 1764, 0));

		cardSprites.add(BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(deckAtlas, activity, "blank.png", 1765, 300));

		deckAtlas.load();

	}

	/**
	 * Hides the lead marker and sends each card index in slots off screen toward slot.
	 */
	public void moveCardsTo(int slot, List slots) {
		setLeadPlayer(0);
		for (int cardIndex : (List<Integer>) slots) {
			animateCardAway(cardIndex, slot);
		}
	}

	/**
	 * Turns card cardIndex face up at full size where it lies, flies it to its seat's table spot
	 * and rearranges that seat's remaining cards.
	 */
	public void playCard(Integer cardIndex) {
		if (activity.game.cards.length >= cardIndex && cardIndex != null) {
			if (activity.game.cards[cardIndex].sprite != null) {
				float x = activity.game.cards[cardIndex].sprite.getX();
				float y = activity.game.cards[cardIndex].sprite.getY();

				// The old sprite, face-down for the other seats, is detached and disposed under
				// engineLock so the engine's thread cannot draw it meanwhile.
				activity.engineLock.lock();
				activity.game.cards[cardIndex].sprite.detachSelf();
				activity.game.cards[cardIndex].sprite.dispose();
				activity.game.cards[cardIndex].sprite = null;

				if (activity.game.cards[cardIndex].shadow != null) {
					activity.game.cards[cardIndex].shadow.detachSelf();
					activity.game.cards[cardIndex].shadow.dispose();
					activity.game.cards[cardIndex].shadow = null;
				}
				activity.engineLock.unlock();

				activity.game.cards[cardIndex].sprite = createCardSprite(x, y,
						activity.game.cards[cardIndex].value,
						activity.game.cards[cardIndex].suit, 3);

				if (cardLayer != null && activity.game.cards[cardIndex].sprite != null) {
					cardLayer.attachChild(activity.game.cards[cardIndex].sprite);
				}

				// out is the table spot of the seat the card was dealt to: left 1, top 2, right 3,
				// bottom 4, giving x 477, 687, 897 or 1107.
				int out = 0;

				if (activity.game.cards[cardIndex].dealtOwner == GameConfig.leftPlayer)
					out = 1;
				if (activity.game.cards[cardIndex].dealtOwner == GameConfig.topPlayer)
					out = 2;
				if (activity.game.cards[cardIndex].dealtOwner == GameConfig.rightPlayer)
					out = 3;
				if (activity.game.cards[cardIndex].dealtOwner == GameConfig.bottomPlayer)
					out = 4;

				final float tabX = 477 + (out - 1) * 210;

				if (GameConfig.animationsEnabled) {

					final Path path1 = new Path(2).to(x, y);
					path1.to(tabX, 350);
					float sf = 1f;

					// Other seats' cards were shown at 75 by 115, so the full-size sprite starts
					// at half scale, about 98 by 150, and grows to full in 0.2 s while it moves;
					// bottom cards were already full size.
					if (out != 4) {
						sf = 0.5f;
					}	

					if (activity.game.cards[cardIndex].sprite != null) {
						activity.game.cards[cardIndex].sprite.registerEntityModifier(
								new SequenceEntityModifier(
									new ParallelEntityModifier(
	
											new PathModifier(0.2f,
													path1,
													EaseExponentialInOut
															.getInstance()),
	
											new ScaleAtModifier(0.2f, sf, 1,
													0, 0)
	
									)));
					}

				} else {

					activity.game.cards[cardIndex].sprite.setPosition(tabX, 350);

				}

				// the card now lies on the table
				activity.game.cards[cardIndex].owner = 5;

				// With owner already set to 5, arrangeSlot no longer counts this card among its
				// seat's; the bottom hand closes its gap through shiftColumnCards instead.
				if (activity.game.cards[cardIndex].dealtOwner == GameConfig.bottomPlayer) {
					shiftColumnCards(cardIndex);
				} else {
					arrangeSlot(activity.game.cards[cardIndex].dealtOwner);
				}

			}
		}

	}

	/**
	 * Disposes every card sprite, detaches all of cardLayer's children, shadows included, and then
	 * dispatches event unless it is empty.
	 */
	public void clearBoard(String event) {

		activity.engineLock.lock();

		for (int i = 0; i < activity.game.cards.length; i++) {
			if (activity.game.cards[i].sprite != null) {
				// Modifiers are cleared before dispose so no running animation touches a disposed
				// sprite.
				activity.game.cards[i].sprite.clearEntityModifiers();
				activity.game.cards[i].sprite.detachSelf();
				activity.game.cards[i].sprite.dispose();
				activity.game.cards[i].sprite = null;
			}
		}

		cardLayer.detachChildren();
		activity.engineLock.unlock();
		
		if (event.length() > 0) {
			activity.dispatchEvent(event, null, null, 0L);
		}

	}

	/**
	 * Same teardown as clearBoard, also stopping cardLayer's own modifiers and handlers, over the
	 * first 32 cards. With reset it then totals the round, refreshes scores, copies counts[0] to
	 * counts[4] into pending, keeps the stage line as game.message and shows the round result.
	 */
	public void setRoundOver(boolean reset) {
		activity.engineLock.lock();
		cardLayer.clearEntityModifiers();
		cardLayer.clearUpdateHandlers();

		for (int i = 0; i < 32; i++) {
			if (activity.game.cards[i].sprite != null) {
				activity.game.cards[i].sprite.clearEntityModifiers();
				activity.game.cards[i].sprite.clearUpdateHandlers();
				activity.game.cards[i].sprite.detachSelf();
				activity.game.cards[i].sprite.dispose();
				activity.game.cards[i].sprite = null;
			}
		}

		cardLayer.detachChildren();
		activity.engineLock.unlock();
		
		if (reset) {
			activity.game.updateTotals();
			activity.board.updateScores();

			for (int k = 0; k < 5; k++) {
				activity.game.pending[k] = activity.game.counts[k];
			}
			activity.game.message = (String) activity.board.stageText
					.getText();

			// No stage follows when long mode has none left, or in short mode at stage 14; resume
			// is hidden then.
			if ((GameConfig.longMode && !activity.game.hasStagesLeft())
					|| (!GameConfig.longMode && activity.game.stage == 14)) {
				activity.mainMenu.setResumeVisible(false);
			}
			activity.dialogs.showRoundResult(true);
		}
	}

	/**
	 * A close button with its label centred and scaled to 0.6; the caller must attach it.
	 */
	public Sprite createCloseSprite(float tabX, float y) {
		Sprite sp = null;
		if (closeRegion != null) {
			sp = new Sprite(tabX, y, closeRegion,
					activity.getVertexBufferObjectManager());
			sp.attachChild(createWord(sp, R.string.howto_close, 0.6f));
		}
		return sp;
	}

	// the word a button's image stands for, centred on it
	private Text createWord(Sprite button, int resource, float scale) {
		// The position is in the button's own coordinates, since the word is attached to it as a
		// child.
		Text word = new Text(0, 0, font, activity.getString(resource),
				activity.getVertexBufferObjectManager());
		word.setPosition(button.getWidth() / 2 - word.getWidth() / 2,
				button.getHeight() / 2 - word.getHeight() / 2);
		word.setScale(scale);
		return word;
	}

	/**
	 * Copies the four seats' counts and counts[5] into the bank texts, re-centring each on its x
	 * offset, so counts needs at least six entries. Any exception, such as from a call before
	 * buildLayout, ends the update silently where it happened, leaving earlier texts changed.
	 */
	public void updateCounts() {
		try {

			bankCountText1.setText(String.valueOf(activity.game.counts[GameConfig.leftPlayer]));
			bankCountText1.setX(bankSprite.getX() + 40 - bankCountText1.getWidth()/2);
			
			bankCountText2.setText(String.valueOf(activity.game.counts[GameConfig.topPlayer]));
			bankCountText2.setX(bankSprite.getX() + 120 - bankCountText2.getWidth()/2);
			
			bankCountText3.setText(String.valueOf(activity.game.counts[GameConfig.rightPlayer]));
			bankCountText3.setX(bankSprite.getX() + 200 - bankCountText3.getWidth()/2);
			
			bankCountText4.setText(String.valueOf(activity.game.counts[GameConfig.bottomPlayer]));
			bankCountText4.setX(bankSprite.getX() + 120 - bankCountText4.getWidth()/2);
			
			bankCountText5.setText(String.valueOf(activity.game.counts[5]));
			bankCountText5.setX(bankSprite.getX() + 120 - bankCountText5.getWidth()/2);
		} catch (Exception e) {
			
		}

	}

	/**
	 * Slot 0 hides the highlight; a seat value fits it around that seat's name with 15 px spare on
	 * each side and 5 above and below; any other value leaves it as it was.
	 */
	public void setCurrentPlayer(int slot) {

		if (slot == 0 || slot == GameConfig.bottomPlayer) {
			highlightRect.setVisible(false);
		}
		if (slot == GameConfig.leftPlayer) {
			highlightRect.setVisible(true);
			highlightRect
					.setPosition(slotText1.getX() - 15, slotText1.getY() - 5);
			highlightRect.setWidth(slotText1.getWidth() + 30);
			highlightRect.setHeight(slotText1.getHeight() + 10);
		}

		if (slot == GameConfig.topPlayer) {
			highlightRect.setVisible(true);
			highlightRect
					.setPosition(slotText2.getX() - 15, slotText2.getY() - 5);
			highlightRect.setWidth(slotText2.getWidth() + 30);
			highlightRect.setHeight(slotText2.getHeight() + 10);
		}

		if (slot == GameConfig.rightPlayer) {
			highlightRect.setVisible(true);
			highlightRect
					.setPosition(slotText3.getX() - 15, slotText3.getY() - 5);
			highlightRect.setWidth(slotText3.getWidth() + 30);
			highlightRect.setHeight(slotText3.getHeight() + 10);
		}

		if (slot == GameConfig.bottomPlayer) {
			highlightRect.setVisible(true);
			highlightRect
					.setPosition(slotText4.getX() - 15, slotText4.getY() - 5);
			highlightRect.setWidth(slotText4.getWidth() + 30);
			highlightRect.setHeight(slotText4.getHeight() + 10);
		}
	}

	/**
	 * Lifts a card and its shadow 30 px; lowerCards puts the whole hand back at y 750. The card
	 * must have a sprite.
	 */
	public void raiseCard(Integer card) {

		activity.game.cards[card].sprite.setY(activity.game.cards[card].sprite.getY() - 30);

		if (activity.game.cards[card].shadow != null) {

			activity.game.cards[card].shadow.setY(activity.game.cards[card].shadow.getY() - 30);

		}
	}

	/**
	 * Stages 1 to 14 map to their strings and any other stage shows an empty line, centred on 897.
	 */
	public void updateStageInfo() {

		String stageString = "";

		if (activity.game.stage == 1) {
			stageString = activity.getString(R.string.stage1);
		}

		if (activity.game.stage == 2) {
			stageString = activity.getString(R.string.stage2);
		}

		if (activity.game.stage == 3) {
			stageString = activity.getString(R.string.stage3);
		}

		if (activity.game.stage == 4) {
			stageString = activity.getString(R.string.stage4);
		}

		if (activity.game.stage == 5) {
			stageString = activity.getString(R.string.stage5);
		}

		if (activity.game.stage == 6) {
			stageString = activity.getString(R.string.stage6);
		}

		if (activity.game.stage == 7) {
			stageString = activity.getString(R.string.stage7);
		}

		if (activity.game.stage == 8) {
			stageString = activity.getString(R.string.stage8);
		}

		if (activity.game.stage == 9) {
			stageString = activity.getString(R.string.stage9);
		}

		if (activity.game.stage == 10) {
			stageString = activity.getString(R.string.stage10);
		}

		if (activity.game.stage == 11) {
			stageString = activity.getString(R.string.stage11);
		}

		if (activity.game.stage == 12) {
			stageString = activity.getString(R.string.stage12);
		}

		if (activity.game.stage == 13) {
			stageString = activity.getString(R.string.stage13);
		}

		if (activity.game.stage == 14) {
			stageString = activity.getString(R.string.stage14);
		}

		stageText.setText(stageString);
		stageText.setX(897 - stageText.getWidth() / 2);

	}

	/**
	 * Positions 1 to 4 put the triangle over that table spot, centred on the 196-wide card:
	 * position 2 gives 477 + 210 + 98 minus half the triangle's width, at y 300 just above the
	 * slots at 350. Position 0 hides it.
	 */
	public void setLeadPlayer(int position) {
		if (position == 0) {
			triangleSprite.setVisible(false);
		} else {
			int index = position - 1;
			float x = 477 + index * 210 + 98 - triangleSprite.getWidth() / 2;
			triangleSprite.setPosition(x, 300);
			triangleSprite.setVisible(true);
		}
	}

	/**
	 * Nothing happens when scores is empty; the seat values index scores directly.
	 */
	public void updateScores() {
		if (activity.game.scores.length > 0) {
		updateSlotCount(GameConfig.leftPlayer, activity.game.scores[GameConfig.leftPlayer]);
		updateSlotCount(GameConfig.topPlayer, activity.game.scores[GameConfig.topPlayer]);
		updateSlotCount(GameConfig.rightPlayer, activity.game.scores[GameConfig.rightPlayer]);
		updateSlotCount(GameConfig.bottomPlayer, activity.game.scores[GameConfig.bottomPlayer]);
		}
	}

	/**
	 * Repacks the cards still owned by the left, top or right seat 52 px apart, in card array
	 * order; the bottom seat is not handled here. debut restarts each search after the card last
	 * placed, so each card gets one column, and with fewer than eight the later columns find
	 * nothing. Every card found must have a sprite.
	 */
	public void arrangeSlot(int slot) {

		int debut = 0;

		if (slot == GameConfig.leftPlayer) {

			for (int column = 0; column < 8; column++) {

				for (int c = debut; c < activity.game.cards.length; c++) {
					if (activity.game.cards[c].owner == GameConfig.leftPlayer) {
						activity.game.cards[c].sprite.setX(50 + column * 52);
						debut = c + 1;
						break;
					}
				}

			}

		}

		if (slot == GameConfig.topPlayer) {
			// The top row is centred on 897: five cards start at 897 - 5 * 26 = 767 and end at
			// 975; eight start at 689, as resetTable deals them.
			int offset_x = 897 - activity.game.countOwned(GameConfig.topPlayer) * 52 / 2;

			for (int column = 0; column < 8; column++) {

				for (int c = debut; c < activity.game.cards.length; c++) {
					if (activity.game.cards[c].owner == GameConfig.topPlayer) {
						activity.game.cards[c].sprite.setX(offset_x + column * 52);
						debut = c + 1;
						break;
					}
				}

			}

		}

		if (slot == GameConfig.rightPlayer) {
			// The right row stays right-aligned: five cards start at 1309 + 3 * 52 = 1465, so the
			// last is at 1673, as with all eight from 1309.
			int offset_x = 1309 + (8 - activity.game.countOwned(GameConfig.rightPlayer)) * 52;

			for (int column = 0; column < 8; column++) {

				for (int c = debut; c < activity.game.cards.length; c++) {
					if (activity.game.cards[c].owner == GameConfig.rightPlayer) {
						activity.game.cards[c].sprite.setX(offset_x + column * 52);
						debut = c + 1;
						break;
					}
				}

			}

		}

	}

	public void updatePlayerNames() {
		// labels is indexed by seat value minus one; line breaks are removed so each name stays on
		// one line.
		slotText1.setText(activity.game.labels[GameConfig.leftPlayer - 1].replaceAll(
				"(\r\n|\n\r|\r|\n)", ""));
		slotText2.setText(activity.game.labels[GameConfig.topPlayer - 1].replaceAll(
				"(\r\n|\n\r|\r|\n)", ""));
		slotText3.setText(activity.game.labels[GameConfig.rightPlayer - 1].replaceAll(
				"(\r\n|\n\r|\r|\n)", ""));
		slotText4.setText(activity.game.labels[GameConfig.bottomPlayer - 1].replaceAll(
				"(\r\n|\n\r|\r|\n)", ""));

		// Names are placed from the coins' x, so updateScores must have placed the coins first, or
		// they still sit near x -1000. Left and bottom names start 15 px left of the left coin,
		// the right name ends at the right coin's right edge, and the top name is centred on 897.
		slotText1.setPosition(arrowA.getX() - 15, 230);
		slotText2.setPosition(897 - slotText2.getWidth() / 2, 230);
		slotText3.setPosition(arrowC.getX() + arrowC.getWidth()
				- slotText3.getWidth() , 230);
		slotText4.setPosition(arrowA.getX() - 15, 660);
	}

	/**
	 * Like moveCardsTo, for the cards in game.selected.
	 */
	public void moveCardsToSlot(int slot) {
		setLeadPlayer(0);

		for (Integer d : (List<Integer>) activity.game.selected) {

			animateCardAway(d, slot);

		}

	}

	/**
	 * Deals card sprites for a new hand. The left, top and right seats each get up to eight backs
	 * at 75 by 115, 52 px apart at y 95, starting at 50, 689 and 1309, the positions arrangeSlot
	 * gives a full row.
	 */
	public void resetTable() {

		int debut = 0;

		for (int cd = 0; cd < 8; cd++) {
			for (int c = debut; c < activity.game.cards.length; c++) {

				if (activity.game.cards[c].owner == GameConfig.leftPlayer) {

					int rank = activity.game.cards[c].value;
					int suit = activity.game.cards[c].suit;

					// Rank 32 selects the back, so the card's own rank and suit do not change the
					// image.
					activity.game.cards[c].sprite = createCardSprite(50 + cd * 52, 95, 32,
							suit, 1);

					if (activity.game.cards[c].sprite != null) {
						cardLayer.attachChild(activity.game.cards[c].sprite);
					}

					debut = c + 1;
					break;

				}
			}

		}

		debut = 0;

		for (int cd = 0; cd < 8; cd++) {
			for (int c = debut; c < activity.game.cards.length; c++) {

				if (activity.game.cards[c].owner == GameConfig.topPlayer) {

					int rank = activity.game.cards[c].value;
					int suit = activity.game.cards[c].suit;

					activity.game.cards[c].sprite = createCardSprite(689 + cd * 52, 95, 32,
							suit, 1);

					if (activity.game.cards[c].sprite != null) {
						cardLayer.attachChild(activity.game.cards[c].sprite);
					}

					debut = c + 1;
					break;

				}
			}

		}

		debut = 0;

		for (int cd = 0; cd < 8; cd++) {
			for (int c = debut; c < activity.game.cards.length; c++) {

				if (activity.game.cards[c].owner == GameConfig.rightPlayer) {

					int rank = activity.game.cards[c].value;
					int suit = activity.game.cards[c].suit;

					activity.game.cards[c].sprite = createCardSprite(1309 + cd * 52, 95,
							32, suit, 1);

					if (activity.game.cards[c].sprite != null) {
						cardLayer.attachChild(activity.game.cards[c].sprite);
					}

					debut = c + 1;
					break;

				}
			}

		}

		int l = 0;

		int slotCards = 0;
		int aceHeartIndex = -1;

		// handCards is rebuilt in screen order, left to right, which shiftColumnCards relies on.
		activity.game.handCards.clear();

		// Counts bottom-seat cards among the first 32 entries.
		for (int y = 0; y < 32; y++) {

			if (activity.game.cards[y].owner == GameConfig.bottomPlayer) {
				slotCards = slotCards + 1;
			}

		}

		// Centres a hand of slotCards cards 160 apart, then shifts 20 left: eight cards give (1794
		// - 1280) / 2 - 20 = 237, so cards at 237 to 1357, each 196 wide and overlapping the next
		// by 36.
		float update_x = 1794 - (slotCards * 160);
		update_x = update_x / 2;
		update_x = update_x - 20;

		// The bottom player's hand is laid out suit by suit, in the order the game finds the cards
		for (int ace = 1; ace < 5; ace++) {

			aceHeartIndex = -1;

			do {

				int temp = aceHeartIndex;

				if (aceHeartIndex == -1) {
					temp = -1;
				} else {
					temp = activity.game.cards[aceHeartIndex].value;
				}

				// Starting from -1, each call gets the next bottom-seat card of suit ace after the
				// value last found; -1 ends that suit.
				aceHeartIndex = activity.game.findNextCardOfSuit(temp, ace, GameConfig.bottomPlayer);

				if (aceHeartIndex != -1) {

					activity.game.cards[aceHeartIndex].sprite = createCardSprite(
							update_x + l * 160, 750,
							activity.game.cards[aceHeartIndex].value,
							activity.game.cards[aceHeartIndex].suit, 3);

					if (activity.game.cards[aceHeartIndex].sprite != null) {
						cardLayer.attachChild(activity.game.cards[aceHeartIndex].sprite);

						// Only cards that got a sprite join handCards.
						activity.game.handCards.add(aceHeartIndex);
					}

					// Each hand card gets a shadow 9 px to its left at the same height.
					activity.game.cards[aceHeartIndex].shadow = createShadowSprite(update_x
							+ l * 160 - 9, 750);

					cardLayer.attachChild(activity.game.cards[aceHeartIndex].shadow);

					l++;

				}

			} while (aceHeartIndex != -1);
		}

	}

	/**
	 * Rebuilds full-size face-up sprites for the cards in game.selected on their table spots,
	 * without animation. Here dealtOwner itself is taken as the spot number, so 1 gives x 477 and
	 * 4 gives 1107.
	 */
	public void relayoutTableau() {

		int out = 0;

		for (int d : (List<Integer>) activity.game.selected) {

			out = activity.game.cards[d].dealtOwner;

			final float tabX = 477 + (out - 1) * 210;

			activity.game.cards[d].sprite = createCardSprite(tabX, 350,
					activity.game.cards[d].value, activity.game.cards[d].suit, 3);

			if (cardLayer != null && activity.game.cards[d].sprite != null) {
				cardLayer.attachChild(activity.game.cards[d].sprite);
			}
		}
	}
	
	/**
	 * Puts every hand card and its shadow back at y 750, the row resetTable deals them on, undoing
	 * raiseCard.
	 */
	public void lowerCards() {
		
		for (int index : activity.game.handCards) {
			activity.game.cards[index].sprite.setY(750);

			if (activity.game.cards[index].shadow != null) {
				activity.game.cards[index].shadow.setY(750);
			}

		}

	}
	

}
