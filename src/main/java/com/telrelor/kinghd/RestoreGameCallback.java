package com.telrelor.kinghd;

import java.util.List;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class RestoreGameCallback implements ITimerCallback {

	final MainActivity activity;
	
	RestoreGameCallback(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTimePassed(TimerHandler timeHandle) {
		activity.mEngine.unregisterUpdateHandler(timeHandle);
		
		activity.initGameScene();
		activity.initGameEntities();
		
		activity.loadingScreen.detachSelf();
		activity.board.setup();
		activity.mEngine.setScene(activity.scene);
		activity.scene.setOnSceneTouchListener(activity);
		
		activity.scene.attachChild(activity.mainMenu);
		activity.scene.attachChild(activity.resultsPanel);
		activity.scene.attachChild(activity.hudLayer);
		
		activity.mainMenu.setResumeVisible(false);
		activity.mainMenu.show();
		
		if (activity.preferences.getString("license_king", "").equals(LicenseHelper.getLicenseKey(activity))) {
			activity.settings.unlockFullVersion();
		}
		
		if (activity.savedSlots != null && activity.savedSlots.length() > 0) {		
			activity.gameState.resetGame();
			
			GameConfig.firstSeat = 1;
			GameConfig.secondSeat = 2;
			GameConfig.thirdSeat = 3;
			
			com.a.a.j json = new com.a.a.j();
			activity.gameState.scores = (int[]) json.a(activity.savedScores, activity.gameState.scores.getClass());
			activity.gameState.history = (List) json.a(activity.savedHistory, activity.gameState.history.getClass());
			activity.gameState.usedSlots = (int[][]) json.a(activity.savedUsedSlots, activity.gameState.usedSlots.getClass());
			activity.gameState.phase = (Integer) json.a(activity.savedPhase, activity.gameState.phase.getClass());
			activity.gameState.turn = (Integer) json.a(activity.savedTurn, activity.gameState.turn.getClass());
			GameConfig.longMode = (Boolean) json.a(activity.savedLongMode, GameConfig.longMode.getClass());
			activity.gameState.counts = (int[]) json.a(activity.savedCounts, activity.gameState.counts.getClass());
			activity.gameState.pending = (int[]) json.a(activity.savedPending, activity.gameState.pending.getClass());
			activity.gameState.slots = (CardSlot[]) json.a(activity.savedSlots, activity.gameState.slots.getClass());
			
			for (int cx = 0; cx < 32; ++cx) {
				activity.gameState.cards[cx].seatIndex = activity.gameState.slots[cx].cardOne;
				activity.gameState.cards[cx].count = activity.gameState.slots[cx].posY;
				activity.gameState.cards[cx].score = activity.gameState.slots[cx].posX;
				activity.gameState.cards[cx].lastIndex = activity.gameState.slots[cx].cardTwo;
				activity.gameState.cards[cx].state = activity.gameState.slots[cx].status;
				activity.gameState.cards[cx].mainSprite = null;
			}
			
			Integer tempa[] = new Integer[5];
			tempa = (Integer[]) json.a(activity.savedSelected, tempa.getClass());
			
			if (tempa != null && tempa.length > 0) {		
				for (Integer x : tempa) {
					if (x != null) {
						activity.gameState.selected.add(x);
					}
				}
				
				if (activity.gameState.selected.size() > 0) {			
					activity.board.showSelection();
					activity.board.selectCard(activity.gameState.cards[(Integer) activity.gameState.selected.get(0)].count);
				}
			}
			
			++activity.moveNumber;
			activity.mainMenu.setResumeVisible(true);
			activity.mainMenu.hide();
			activity.board.redrawCards();
			activity.board.drawHand(GameConfig.firstSeat);
			activity.board.drawHand(GameConfig.secondSeat);
			activity.board.drawHand(GameConfig.thirdSeat);
			activity.board.drawOwnHand();
			activity.gameState.clearLabels();
			activity.gameState.labels[0] = activity.getString(R.string.computer) + " 1";
			activity.gameState.labels[1] = activity.getString(R.string.computer) + " 2";
			activity.gameState.labels[2] = activity.getString(R.string.computer) + " 3";
			activity.gameState.labels[3] = activity.getString(R.string.player);
			activity.board.updateLabels();
			activity.board.updateScores();
			activity.board.updateTurn();
			activity.gameState.bidLevel = (Integer) json.a(activity.savedBidLevel, activity.gameState.bidLevel.getClass());
			
			if (activity.gameState.bidLevel == null || activity.gameState.bidLevel == 0) {
				activity.gameState.bidLevel = GameConfig.defaultBidLevel;
			}
			
			if (activity.restoreMessage) {
				activity.gameState.message = activity.savedMessage;
				activity.dialogs.showMessage(true);
			}
			else if (activity.restoreResults) {
				activity.resultsPanel.show();
			}
			else {
				activity.scheduleAction("make_move", activity.gameState.bidLevel, activity.moveNumber, 0L);
			}
			
			activity.savedSlots = "";
		}
	}
}
