/*
 * Runs the card table as an AndEngine activity on a fixed 1794 by 1080 landscape camera.
 * onCreateResources reads the settings, the player id and every saved game value from the "king"
 * preferences, then builds the game objects. onCreateScene shows a green loading rectangle and
 * starts a one-second timer that runs RestoreGameCallback with this activity. Play then moves
 * through dispatchEvent, which posts named events to GameMessageHandler, and through taps, which
 * raise or play a card from the bottom hand. The shared busy flag shuts out card taps while other
 * seats move. saveState writes the running single-player game back to the same preferences as Gson
 * JSON strings.
 */
package com.telrelor.kinghd;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.SimpleBaseGameActivity;

import com.google.gson.Gson;

public class MainActivity extends SimpleBaseGameActivity implements IOnSceneTouchListener {

	// ===========================================================
	// Fields
	// ===========================================================

	//-> game objects
	GameAi game;
	SolitaireTable board;
	DialogManager2 dialogs;
	DialogManager settings;
	MainMenu mainMenu;
	StageSelectMenu stageDialog;
	HowToPanel trickDialog;
	MultiplayerManager network;
	SoundEffects effects;
	GameMessageHandler handler;

	//-> engine objects
	Scene scene;
	Rectangle loadingScreen;
	/**
	 * The engine's own lock; CardMoveListener holds it while it detaches an entity whose move has
	 * ended.
	 */
	ReentrantLock engineLock;

	//-> device and settings
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	Vibrator vibrator;
	//this device's player id in network games
	String localName;

	//input waits while the computers or the other devices move
	final AtomicBoolean busy = new AtomicBoolean(true);
	/**
	 * Sent as the second value of every make_move event this class posts.
	 */
	int roundId = 0;
	boolean exitPending = false;

	//-> the saved game, restored by RestoreGameCallback
	String savedScores, savedHistory, savedUsedStages, savedStage, savedTurn, savedLongMode;
	String savedCounts, savedPending, savedSlots, savedSelected, savedBidLevel, savedMessage;
	boolean restoreMessage, restoreResults;

	// ===========================================================
	// Engine steps
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera and RatioResolutionPolicy use the same size, so scene coordinates such as the
		// 750 card threshold mean the same point on every screen.
		final Camera camera = new Camera(0, 0, 1794, 1080);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(1794, 1080), camera);
	}

	@Override
	protected void onCreateResources() {
		//settings
		preferences = getSharedPreferences("king", Context.MODE_PRIVATE);
		// One editor serves the whole activity, and each write through it ends with commit().
		editor = preferences.edit();
		GameConfig.soundEnabled = preferences.getBoolean("sound_enabled", true);
		GameConfig.vibrateEnabled = preferences.getBoolean("vibration_enabled", false);
		GameConfig.animationsEnabled = preferences.getBoolean("animation_enabled", true);
		localName = preferences.getString("local_name", "");
		// An id shorter than 5 characters, including the empty default on first launch, is
		// replaced by a random UUID and stored at once, so later launches reuse it.
		if (localName.length() < 5) {
			localName = UUID.randomUUID().toString();
			editor.putString("local_name", localName);
			editor.commit();
		}

		//the saved game
		savedSlots = preferences.getString("saved_slots", "");
		savedScores = preferences.getString("saved_scores", "");
		savedHistory = preferences.getString("saved_history", "");
		savedUsedStages = preferences.getString("saved_used_slots", "");
		savedStage = preferences.getString("saved_stage", "");
		savedTurn = preferences.getString("saved_turn", "");
		savedLongMode = preferences.getString("saved_long_mode", "");
		savedCounts = preferences.getString("saved_counts", "");
		savedPending = preferences.getString("saved_pending", "");
		savedSelected = preferences.getString("saved_selected", "");
		savedBidLevel = preferences.getString("saved_bid_level", "");
		savedMessage = preferences.getString("saved_message", "");
		restoreMessage = preferences.getBoolean("restore_message", false);
		restoreResults = preferences.getBoolean("restore_results", false);

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		engineLock = mEngine.getEngineLock();

		game = new GameAi();
		board = new SolitaireTable(this);
		effects = new SoundEffects(this, mEngine);
		// dispatchEvent posts through handler, so it has to exist before any event is sent.
		handler = new GameMessageHandler(this);
		network = new MultiplayerManager(this);
		dialogs = new DialogManager2(this);
		settings = new DialogManager(this);
	}

	@Override
	protected Scene onCreateScene() {
		//the loading screen, until the table is built
		final Scene loadingScene = new Scene();
		// Covers the whole camera area in the table's green.
		loadingScreen = new Rectangle(0, 0, 1794, 1080, getVertexBufferObjectManager());
		loadingScreen.setColor(0.03137255f, 0.5254902f, 0.21568628f);
		loadingScene.attachChild(loadingScreen);

		// Registered on the engine, so the one second is counted in engine updates; until then the
		// loading scene returned below is what shows.
		mEngine.registerUpdateHandler(new TimerHandler(1f, new RestoreGameCallback(this)));
		return loadingScene;
	}

	final void initGameScene() {
		scene = new Scene();
	}

	/**
	 * mainMenu stays null until this runs, which is why onKeyDown checks it before use.
	 */
	final void initGameEntities() {
		mainMenu = new MainMenu(0, 0, 1794, 1080, getVertexBufferObjectManager(), this);
		stageDialog = new StageSelectMenu(this);
		trickDialog = new HowToPanel(this);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	//hands an event to the game's handler, after the delay in milliseconds
	public void dispatchEvent(String message, Integer data1, Integer data2, long delay) {
		// A null data1 or data2 leaves its key out of the bundle instead of storing 0, so a reader
		// can tell the two apart; for example, a tap on a card posts make_move with the next seat
		// and roundId after 600 ms.
		final Bundle data = new Bundle();
		data.putString("message", message);
		if (data1 != null) {
			data.putInt("data1", data1);
		}
		if (data2 != null) {
			data.putInt("data2", data2);
		}
		final Message msg = handler.obtainMessage();
		msg.setData(data);
		handler.sendMessageDelayed(msg, delay);
	}

	public boolean isGameRunning() {
		// False once the activity has begun to finish.
		return !isFinishing();
	}

	//keeps the running single player game in the preferences
	public void saveState() {
		// With nothing to resume, or in a network game, only saved_slots is cleared; that alone
		// makes isSaved false, while the other keys keep their old values.
		if (!mainMenu.canResume() || network.multiplayer) {
			editor.putString("saved_slots", "");
			editor.commit();
			return;
		}

		// Only these five fields of each of the 32 cards are copied into game.slots, which is what
		// Gson encodes below.
		for (int i = 0; i < 32; i++) {
			game.slots[i].value = game.cards[i].value;
			game.slots[i].suit = game.cards[i].suit;
			game.slots[i].owner = game.cards[i].owner;
			game.slots[i].dealtOwner = game.cards[i].dealtOwner;
			game.slots[i].state = game.cards[i].state;
		}

		final Gson json = new Gson();
		editor.putString("saved_slots", json.toJson(game.slots));
		editor.putString("saved_scores", json.toJson(game.scores));
		editor.putString("saved_history", json.toJson(game.history));
		editor.putString("saved_used_slots", json.toJson(game.usedStages));
		editor.putString("saved_stage", json.toJson(game.stage));
		editor.putString("saved_turn", json.toJson(game.turn));
		editor.putString("saved_long_mode", json.toJson(GameConfig.longMode));
		editor.putString("saved_counts", json.toJson(game.counts));
		editor.putString("saved_pending", json.toJson(game.pending));
		// The selected cards are turned into an Integer array before encoding.
		editor.putString("saved_selected", json.toJson(game.selected.toArray(new Integer[0])));
		editor.putString("saved_bid_level", json.toJson(game.turn));
		editor.putString("saved_message", game.message);
		editor.putInt("saved_chooser", game.chooser);
		// Records whether the status dialog and the stage menu are up; onCreateResources reads
		// these back as restoreMessage and restoreResults.
		editor.putBoolean("restore_message", dialogs.statusDialog.isShowing());
		editor.putBoolean("restore_results", stageDialog.isVisible());
		editor.commit();
	}

	public boolean isSaved() {
		return preferences.getString("saved_slots", "").length() > 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//Back shows the main menu
		if (keyCode == KeyEvent.KEYCODE_BACK && mainMenu != null) {
			mainMenu.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Only the finger lifting acts; down and move events are consumed, so one tap acts once.
		if (!pSceneTouchEvent.isActionUp()) {
			return true;
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();

		//the rules of the current stage
		if (board.helpSprite.contains(x, y)) {
			trickDialog.show(game.stage);
			return true;
		}

		if (busy.get()) {
			return true;
		}

		//the topmost card of the hand under the finger
		int card = -1;
		// Every hand card is tested and the last one whose sprite holds the point is kept.
		for (int c : game.handCards) {
			if (game.cards[c].sprite.contains(x, y)) {
				card = c;
			}
		}
		if (card < 0) {
			return true;
		}

		// A card whose sprite y is 750 or more counts as lowered, so the first tap raises it; any
		// smaller y counts as raised.
		if (game.cards[card].sprite.getY() >= 750) {
			//a first tap raises the card
			board.lowerCards();
			board.raiseCard(card);
		} else if (game.isLegalPlay(card)) {
			//a tap on the raised card plays it
			busy.set(true);
			if (network.multiplayer) {
				network.sendMoved(card);
			} else {
				// An empty trick means this tap leads it.
				if (game.selected.size() == 0) {
					board.setLeadPlayer(GameConfig.bottomPlayer);
				}
				game.selected.add(card);
				board.playCard(card);
				effects.onCardPlayed();
				// Seats run 1 to 4 and wrap: with bottomPlayer 4 this gives 4 % 4 + 1 = 1, and
				// with 1 it gives 2.
				game.turn = GameConfig.bottomPlayer % 4 + 1;
				dispatchEvent("make_move", game.turn, roundId, 600);
			}
		}
		return true;
	}
}
