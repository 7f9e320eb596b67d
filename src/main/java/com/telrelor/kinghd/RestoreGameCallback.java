/*
 * Runs when the startup timer fires: it builds the game scene, swaps it in for the loading screen,
 * attaches the menu and dialogs and shows the menu. If a saved game is held on the activity as
 * JSON strings, Gson decodes them into the game state. The card slots are then copied into the
 * cards, the board is redrawn, and play resumes at the round result, the stage dialog or the next
 * move.
 */
package com.telrelor.kinghd;

import java.util.List;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

import com.google.gson.Gson;

class RestoreGameCallback implements ITimerCallback {

	final MainActivity activity;
	
	RestoreGameCallback(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTimePassed(TimerHandler timeHandle) {
		// Unregisters its own handler first so the timer does not call it again.
		activity.mEngine.unregisterUpdateHandler(timeHandle);
		
		activity.initGameScene();
		activity.initGameEntities();
		
		activity.loadingScreen.detachSelf();
		activity.board.buildLayout();
		activity.mEngine.setScene(activity.scene);
		activity.scene.setOnSceneTouchListener(activity);
		
		activity.scene.attachChild(activity.mainMenu);
		activity.scene.attachChild(activity.stageDialog);
		activity.scene.attachChild(activity.trickDialog);
		
		activity.mainMenu.setResumeVisible(false);
		activity.mainMenu.show();
		
		if (activity.preferences.getString("license_king", "").equals(LicenseHelper.licenseKey(activity))) {
			activity.settings.dismissDialogs();
		}
		
		// savedSlots doubles as the restore flag; it is emptied at the end so a later run skips
		// this block.
		if (activity.savedSlots != null && activity.savedSlots.length() > 0) {		
			activity.game.resetTotals();
			
			GameConfig.leftPlayer = 1;
			GameConfig.topPlayer = 2;
			GameConfig.rightPlayer = 3;
			
			Gson json = new Gson();
			// Each target type is the runtime class of the current value, so these fields must be
			// non-null beforehand or getClass throws.
			activity.game.scores = json.fromJson(activity.savedScores, activity.game.scores.getClass());
			activity.game.history = json.fromJson(activity.savedHistory, activity.game.history.getClass());
			activity.game.usedStages = json.fromJson(activity.savedUsedStages, activity.game.usedStages.getClass());
			activity.game.stage = json.fromJson(activity.savedStage, activity.game.stage.getClass());
			activity.game.turn = json.fromJson(activity.savedTurn, activity.game.turn.getClass());
			GameConfig.longMode = json.fromJson(activity.savedLongMode, GameConfig.longMode.getClass());
			activity.game.counts = json.fromJson(activity.savedCounts, activity.game.counts.getClass());
			activity.game.pending = json.fromJson(activity.savedPending, activity.game.pending.getClass());
			activity.game.slots = json.fromJson(activity.savedSlots, activity.game.slots.getClass());
			
			// Copies the first 32 slots into the cards; the sprite is set to null instead of being
			// taken from the save.
			for (int cx = 0; cx < 32; ++cx) {
				activity.game.cards[cx].value = activity.game.slots[cx].value;
				activity.game.cards[cx].dealtOwner = activity.game.slots[cx].dealtOwner;
				activity.game.cards[cx].owner = activity.game.slots[cx].owner;
				activity.game.cards[cx].suit = activity.game.slots[cx].suit;
				activity.game.cards[cx].state = activity.game.slots[cx].state;
				activity.game.cards[cx].sprite = null;
			}
			
			Integer[] selectedCards = json.fromJson(activity.savedSelected, Integer[].class);
			
			if (selectedCards != null && selectedCards.length > 0) {		
				for (Integer x : selectedCards) {
					if (x != null) {
						activity.game.selected.add(x);
					}
				}
				
				if (activity.game.selected.size() > 0) {			
					activity.board.relayoutTableau();
					// The lead player is the dealt owner of the first selected card.
					activity.board.setLeadPlayer(activity.game.cards[activity.game.selected.get(0)].dealtOwner);
				}
			}
			
			++activity.roundId;
			activity.mainMenu.setResumeVisible(true);
			activity.mainMenu.hide();
			activity.board.resetTable();
			activity.board.arrangeSlot(GameConfig.leftPlayer);
			activity.board.arrangeSlot(GameConfig.topPlayer);
			activity.board.arrangeSlot(GameConfig.rightPlayer);
			activity.board.lowerCards();
			activity.game.clearLabels();
			activity.game.labels[0] = activity.getString(R.string.computer) + " 1";
			activity.game.labels[1] = activity.getString(R.string.computer) + " 2";
			activity.game.labels[2] = activity.getString(R.string.computer) + " 3";
			activity.game.labels[3] = activity.getString(R.string.player);
			activity.board.updateScores();
			activity.board.updatePlayerNames();
			activity.board.setCurrentPlayer(activity.game.turn);
			activity.board.updateCounts();
			activity.board.updateStageInfo();
			activity.game.chooser = activity.preferences.getInt("saved_chooser", 0);
			activity.game.bidLevel = json.fromJson(activity.savedBidLevel, activity.game.bidLevel.getClass());
			
			// A missing or zero saved bid level falls back to the default, so a saved 0 becomes
			// GameConfig.defaultBidLevel.
			if (activity.game.bidLevel == null || activity.game.bidLevel == 0) {
				activity.game.bidLevel = GameConfig.defaultBidLevel;
			}
			
			// restoreMessage takes priority over restoreResults; with neither set, play continues
			// through a make_move event carrying the bid level and the round id incremented above.
			if (activity.restoreMessage) {
				activity.game.message = activity.savedMessage;
				activity.dialogs.showRoundResult(true);
			}
			else if (activity.restoreResults) {
				activity.stageDialog.show();
			}
			else {
				activity.dispatchEvent("make_move", activity.game.bidLevel, activity.roundId, 0L);
			}
			
			activity.savedSlots = "";
		}
	}
}
