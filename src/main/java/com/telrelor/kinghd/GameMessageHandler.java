package com.telrelor.kinghd;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.Timer;

public class GameMessageHandler extends Handler {
    private int moveCount = 0;
    final WeakReference activityRef;

    GameMessageHandler(MainActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        String message = msg.getData().getString("message");
        assert message != null;
        if (message.equals("single_player")) {
            GameConfig.firstSeat = 1;
            GameConfig.secondSeat = 2;
            GameConfig.thirdSeat = 3;
            GameConfig.humanSeat = 4;
            ((MainActivity) this.activityRef.get()).controls.setInGame(true);
            ((MainActivity) this.activityRef.get()).board.setRoundOver(false);
            ((MainActivity) this.activityRef.get()).board.showMessage("new_game");
        }
        if (message.equals("new_game")) {
            ((MainActivity) this.activityRef.get()).gameState.stage = 1;
            ((MainActivity) this.activityRef.get()).gameState.deal();
            ((MainActivity) this.activityRef.get()).effects.reset();
            ((MainActivity) this.activityRef.get()).board.resetTable();
            ((MainActivity) this.activityRef.get()).gameState.resetScores();
            ((MainActivity) this.activityRef.get()).board.updateScores();
            ((MainActivity) this.activityRef.get()).roundId++;
            ((MainActivity) this.activityRef.get()).gameState.resetRound();
            ((MainActivity) this.activityRef.get()).busy.set(true);
            ((MainActivity) this.activityRef.get()).board.setLeadPlayer(0);
            ((MainActivity) this.activityRef.get()).gameState.names[0] = ((MainActivity) this.activityRef.get()).getString(R.string.computer) + " 1";
            ((MainActivity) this.activityRef.get()).gameState.names[1] = ((MainActivity) this.activityRef.get()).getString(R.string.computer) + " 2";
            ((MainActivity) this.activityRef.get()).gameState.names[2] = ((MainActivity) this.activityRef.get()).getString(R.string.computer) + " 3";
            ((MainActivity) this.activityRef.get()).gameState.names[3] = ((MainActivity) this.activityRef.get()).getString(R.string.player);
            ((MainActivity) this.activityRef.get()).board.updatePlayerNames();
            ((MainActivity) this.activityRef.get()).gameState.applyStage();
            ((MainActivity) this.activityRef.get()).board.refreshCards();
            ((MainActivity) this.activityRef.get()).board.updateStageInfo();
            ((MainActivity) this.activityRef.get()).gameState.trick.clear();
            int seat;
            int cs;
            if (GameConfig.stagedMode) {
                ((MainActivity) this.activityRef.get()).gameState.resetStageChoices();
                seat = ((MainActivity) this.activityRef.get()).gameState.randomSeat();
                // keep drawing seats until one can still choose a stage
                if (((MainActivity) this.activityRef.get()).gameState.chooseStage(seat) == -1) {
                    while(((MainActivity) this.activityRef.get()).gameState.chooseStage(seat) == -1) {
                        seat = ((MainActivity) this.activityRef.get()).gameState.randomSeat();
                    }
                }

                ((MainActivity) this.activityRef.get()).gameState.chooser = seat;
                if (seat == GameConfig.humanSeat) {
                    ((MainActivity) this.activityRef.get()).stageDialog.open();
                } else {
                    cs = ((MainActivity) this.activityRef.get()).gameState.chooseStage(seat);
                    ((MainActivity) this.activityRef.get()).gameState.stage = cs;
                    ((MainActivity) this.activityRef.get()).gameState.stagesPlayed[seat][cs] = 1;
                    ((MainActivity) this.activityRef.get()).gameState.applyStage();
                    ((MainActivity) this.activityRef.get()).board.refreshCards();
                    ((MainActivity) this.activityRef.get()).board.updateStageInfo();
                    ((MainActivity) this.activityRef.get()).sendDelayed("make_move", seat, ((MainActivity) this.activityRef.get()).roundId, 600);
                }
            } else {
                seat = ((MainActivity) this.activityRef.get()).gameState.randomSeat();
                if (seat == GameConfig.humanSeat) {
                    ((MainActivity) this.activityRef.get()).busy.set(false);
                    cs = 0;
                } else {
                    cs = 600;
                }
                ((MainActivity) this.activityRef.get()).sendDelayed("make_move", seat, ((MainActivity) this.activityRef.get()).roundId, cs);
            }
        }

        if (message.equals("stage_selected")) {
            ((MainActivity) this.activityRef.get()).gameState.applyStage();
            ((MainActivity) this.activityRef.get()).board.refreshCards();
            ((MainActivity) this.activityRef.get()).board.updateStageInfo();
            ((MainActivity) this.activityRef.get()).sendDelayed("make_move", GameConfig.humanSeat, ((MainActivity) this.activityRef.get()).roundId, 0);
        }

        if (message.equals("new_round")) {
            if (((MainActivity) this.activityRef.get()).trickDialog.isVisible()) {
                ((MainActivity) this.activityRef.get()).trickDialog.close();
            }

            if (((MainActivity) this.activityRef.get()).stageDialog.isVisible()) {
                ((MainActivity) this.activityRef.get()).stageDialog.close();
            }

            ((MainActivity) this.activityRef.get()).roundId++;
            int seat;
            int cs;
            if (GameConfig.stagedMode && ((MainActivity) this.activityRef.get()).gameState.hasStagesLeft()
                    || !GameConfig.stagedMode && ((MainActivity) this.activityRef.get()).gameState.stage.intValue() != 14) {
                ((MainActivity) this.activityRef.get()).gameState.deal();
                ((MainActivity) this.activityRef.get()).effects.reset();
                ((MainActivity) this.activityRef.get()).board.resetTable();
            }
            if (GameConfig.stagedMode) {
                if (!((MainActivity) this.activityRef.get()).gameState.hasStagesLeft()) {
                    ((MainActivity) this.activityRef.get()).gameState.finishGame();
                    ((MainActivity) this.activityRef.get()).board.updateScores();
                    ((MainActivity) this.activityRef.get()).board.setRoundOver(false);
                    ((MainActivity) this.activityRef.get()).dialogs.showGameOver();
                    return;
                }

                if (((MainActivity) this.activityRef.get()).gameState.chooser == 4) {
                    ((MainActivity) this.activityRef.get()).gameState.chooser = 1;
                } else {
                    ((MainActivity) this.activityRef.get()).gameState.chooser++;
                }

                // advance to the next seat that can still choose a stage
                while (!((MainActivity) this.activityRef.get()).gameState.canChoose(((MainActivity) this.activityRef.get()).gameState.chooser)) {
                    if (((MainActivity) this.activityRef.get()).gameState.chooser == 4) {
                        ((MainActivity) this.activityRef.get()).gameState.chooser = 1;
                    } else {
                        ((MainActivity) this.activityRef.get()).gameState.chooser++;
                    }
                }

                if (((MainActivity) this.activityRef.get()).gameState.chooser == GameConfig.humanSeat) {
                    ((MainActivity) this.activityRef.get()).stageDialog.open();
                } else {
                    cs = ((MainActivity) this.activityRef.get()).gameState.chooseStage(((MainActivity) this.activityRef.get()).gameState.chooser);
                    ((MainActivity) this.activityRef.get()).gameState.stage = cs;
                    ((MainActivity) this.activityRef.get()).gameState.stagesPlayed[((MainActivity) this.activityRef.get()).gameState.chooser][cs] = 1;
                    ((MainActivity) this.activityRef.get()).gameState.applyStage();
                    ((MainActivity) this.activityRef.get()).board.refreshCards();
                    ((MainActivity) this.activityRef.get()).board.updateStageInfo();
                    ((MainActivity) this.activityRef.get()).sendDelayed("make_move", ((MainActivity) this.activityRef.get()).gameState.chooser, ((MainActivity) this.activityRef.get()).roundId, 600);
                }
            } else {
                ((MainActivity) this.activityRef.get()).gameState.stage++;
                if (((MainActivity) this.activityRef.get()).gameState.stage > 14) {
                    ((MainActivity) this.activityRef.get()).gameState.finishGame();
                    ((MainActivity) this.activityRef.get()).board.updateScores();
                    ((MainActivity) this.activityRef.get()).board.setRoundOver(false);
                    ((MainActivity) this.activityRef.get()).dialogs.showGameOver();
                    return;
                }

                seat = ((MainActivity) this.activityRef.get()).gameState.randomSeat();
                ((MainActivity) this.activityRef.get()).board.updateStageInfo();
                ((MainActivity) this.activityRef.get()).gameState.applyStage();
                ((MainActivity) this.activityRef.get()).board.refreshCards();
                ((MainActivity) this.activityRef.get()).sendDelayed("make_move", seat, ((MainActivity) this.activityRef.get()).roundId, 0);
            }
        }

        if (message.equals("make_move")) {
            if (this.hasMessages(1)) {
                return;
            }

            int seat = msg.getData().getInt("data1");
            if (msg.getData().getInt("data2") != ((MainActivity) this.activityRef.get()).roundId) {
                return;
            }

            ((MainActivity) this.activityRef.get()).gameState.turn = seat;
            ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(seat);
            int delay;
            if (((MainActivity) this.activityRef.get()).gameState.trick.size() > 3) {
                delay = ((MainActivity) this.activityRef.get()).gameState.trickWinner();
                ((MainActivity) this.activityRef.get()).board.showTrickWinner(delay);
                ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(0);
                ((MainActivity) this.activityRef.get()).gameState.awardTrick(delay);
                ((MainActivity) this.activityRef.get()).board.refreshCards();
                ((MainActivity) this.activityRef.get()).gameState.trick.clear();
                if (((MainActivity) this.activityRef.get()).gameState.counters[5] == 0) {
                    ((MainActivity) this.activityRef.get()).gameState.turn = 0;
                    ((MainActivity) this.activityRef.get()).board.setRoundOver(true);
                } else {
                    ((MainActivity) this.activityRef.get()).gameState.turn = delay;
                    ((MainActivity) this.activityRef.get()).sendDelayed("make_move", delay, ((MainActivity) this.activityRef.get()).roundId, 1000);
                }
            } else {
                int card;
                if (seat != GameConfig.humanSeat) {
                    card = ((MainActivity) this.activityRef.get()).gameState.pickCard(seat);
                    if (card >= 0) {
                        if (((MainActivity) this.activityRef.get()).gameState.trick.size() == 0) {
                            ((MainActivity) this.activityRef.get()).board.setLeadPlayer(((MainActivity) this.activityRef.get()).gameState.cards[card].owner);
                        }

                        ((MainActivity) this.activityRef.get()).gameState.trick.add(card);
                        ((MainActivity) this.activityRef.get()).board.playCard(card);
                        ((MainActivity) this.activityRef.get()).effects.onCardPlayed();
                        ((MainActivity) this.activityRef.get()).gameState.turn = seat + 1;
                        ((MainActivity) this.activityRef.get()).sendDelayed("make_move", seat + 1, ((MainActivity) this.activityRef.get()).roundId, 600);
                    }
                } else {
                    ((MainActivity) this.activityRef.get()).gameState.turn = GameConfig.humanSeat;
                    ((MainActivity) this.activityRef.get()).busy.set(false);
                    if (GameConfig.vibrateEnabled) {
                        ((MainActivity) this.activityRef.get()).vibrator.vibrate(100L);
                    }
                }
            }
        }

        if (message.equals("network_connect_localhost")) {
            ((MainActivity) this.activityRef.get()).multiplayer.connectTo("localhost");
            ((MainActivity) this.activityRef.get()).board.showMessage("");
            ((MainActivity) this.activityRef.get()).sendDelayed("network_connect_cmd_connect", null, null, 1500);
        }

        if (message.equals("network_connect_cmd_connect")) {
            ((MainActivity) this.activityRef.get()).multiplayer.sendConnect(((MainActivity) this.activityRef.get()).localName, ((MainActivity) this.activityRef.get()).prefs.getString("player_name", ((MainActivity) this.activityRef.get()).getString(R.string.pref_playerset_default)));
        }

        if (message.equals("network_data")) {
            if (((MainActivity) this.activityRef.get()).trickDialog.isVisible()) {
                ((MainActivity) this.activityRef.get()).trickDialog.close();
            }

            if (((MainActivity) this.activityRef.get()).stageDialog.isVisible()) {
                ((MainActivity) this.activityRef.get()).stageDialog.close();
            }

            ((MainActivity) this.activityRef.get()).board.showMessage("");
            ((MainActivity) this.activityRef.get()).gameState.trick.clear();
            ((MainActivity) this.activityRef.get()).multiplayer.assignSeats();
            ((MainActivity) this.activityRef.get()).board.resetTable();
            ((MainActivity) this.activityRef.get()).effects.reset();
            ((MainActivity) this.activityRef.get()).board.updateScores();
            ((MainActivity) this.activityRef.get()).board.refreshCards();
            ((MainActivity) this.activityRef.get()).board.updateStageInfo();
            ((MainActivity) this.activityRef.get()).board.updatePlayerNames();
            ((MainActivity) this.activityRef.get()).board.setLeadPlayer(0);
        }

        if (message.equals("network_move")) {
            int i = msg.getData().getInt("data1");
            ++this.moveCount;
            // the first card of a trick marks its owner as the leading player
            if (this.moveCount == 1) {
                int active_player = 0;
                active_player = ((MainActivity) this.activityRef.get()).gameState.cards[i].owner == GameConfig.firstSeat ? 1 : active_player;
                active_player = ((MainActivity) this.activityRef.get()).gameState.cards[i].owner == GameConfig.secondSeat ? 2 : active_player;
                active_player = ((MainActivity) this.activityRef.get()).gameState.cards[i].owner == GameConfig.thirdSeat ? 3 : active_player;
                active_player = ((MainActivity) this.activityRef.get()).gameState.cards[i].owner == GameConfig.humanSeat ? 4 : active_player;
                ((MainActivity) this.activityRef.get()).board.setLeadPlayer(active_player);
            }

            ((MainActivity) this.activityRef.get()).board.playCard(i);
            ((MainActivity) this.activityRef.get()).effects.onCardPlayed();
            ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(((MainActivity) this.activityRef.get()).gameState.cards[i].owner);
        }

        if (message.equals("network_user")) {
            if (GameConfig.vibrateEnabled) {
                ((MainActivity) this.activityRef.get()).vibrator.vibrate(100L);
            }

            int iPlayer = msg.getData().getInt("data1");
            if (iPlayer == GameConfig.humanSeat) {
                ((MainActivity) this.activityRef.get()).busy.set(false);
                Timer timer = new Timer();
                timer.schedule(new UserTrickResetTask(this), 500L);
            }

            if (iPlayer == GameConfig.firstSeat) {
                ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(GameConfig.firstSeat);
            }

            if (iPlayer == GameConfig.secondSeat) {
                ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(GameConfig.secondSeat);
            }

            if (iPlayer == GameConfig.thirdSeat) {
                ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(GameConfig.thirdSeat);
            }
        }

        if (message.equals("network_stage")) {
            if (GameConfig.vibrateEnabled) {
                ((MainActivity) this.activityRef.get()).vibrator.vibrate(100L);
            }

            int iPlayer = msg.getData().getInt("data1");
            if (iPlayer == GameConfig.humanSeat) {
                Timer timer = new Timer();
                timer.schedule(new StageResetTask(this), 500L);
                ((MainActivity) this.activityRef.get()).stageDialog.open();
            }

            if (iPlayer == GameConfig.firstSeat) {
                ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(GameConfig.firstSeat);
            }

            if (iPlayer == GameConfig.secondSeat) {
                ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(GameConfig.secondSeat);
            }

            if (iPlayer == GameConfig.thirdSeat) {
                ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(GameConfig.thirdSeat);
            }
        }

        if (message.equals("network_take_trick")) {
            this.moveCount = 0;
            ((MainActivity) this.activityRef.get()).board.setLeadPlayer(0);
            ((MainActivity) this.activityRef.get()).board.takeTrick(msg.getData().getInt("data1"), ((MainActivity) this.activityRef.get()).gameState.tableCards);
            ((MainActivity) this.activityRef.get()).gameState.tableCards.clear();
            ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(0);
            ((MainActivity) this.activityRef.get()).board.refreshCards();
        }

        if (message.equals("network_round_over")) {
            if (((MainActivity) this.activityRef.get()).trickDialog.isVisible()) {
                ((MainActivity) this.activityRef.get()).trickDialog.close();
            }

            if (((MainActivity) this.activityRef.get()).stageDialog.isVisible()) {
                ((MainActivity) this.activityRef.get()).stageDialog.close();
            }

            ((MainActivity) this.activityRef.get()).board.showMessage("");

            for(int x = 0; x < 5; ++x) {
                ((MainActivity) this.activityRef.get()).gameState.savedCounters[x] = ((MainActivity) this.activityRef.get()).gameState.counters[x];
            }

            ((MainActivity) this.activityRef.get()).gameState.stageTitle = (String)((MainActivity) this.activityRef.get()).board.stageText.getText();
            ((MainActivity) this.activityRef.get()).dialogs.showRoundResult(false);
        }

        if (message.equals("network_next_round")) {
            ((MainActivity) this.activityRef.get()).board.resetTable();
            ((MainActivity) this.activityRef.get()).board.updateScores();
            ((MainActivity) this.activityRef.get()).board.refreshCards();
            ((MainActivity) this.activityRef.get()).board.updateStageInfo();
        }

        if (message.equals("network_updmoney")) {
            ((MainActivity) this.activityRef.get()).board.updateScores();
            ((MainActivity) this.activityRef.get()).board.refreshCards();
        }

        if (message.equals("network_game_over")) {
            ((MainActivity) this.activityRef.get()).board.updateScores();
            ((MainActivity) this.activityRef.get()).board.setRoundOver(false);
            ((MainActivity) this.activityRef.get()).dialogs.showGameOver();
        }

        if (message.equals("network_updstage")) {
            ((MainActivity) this.activityRef.get()).board.updateStageInfo();
            ((MainActivity) this.activityRef.get()).board.refreshCards();
        }

        if (message.equals("network_drop")) {
            for(int x = 0; x < 3; ++x) {
                if (PlayerNames.playerNames[x].equals(((MainActivity) this.activityRef.get()).localName)) {
                    return;
                }
            }

            ((MainActivity) this.activityRef.get()).multiplayer.stop();
            ((MainActivity) this.activityRef.get()).controls.setInGame(false);
            ((MainActivity) this.activityRef.get()).controls.refresh();
        }

        if (message.equals("network_clientlost")) {
            if (((MainActivity) this.activityRef.get()).multiplayer.connectionLost) {
                ((MainActivity) this.activityRef.get()).multiplayer.stop();
                ((MainActivity) this.activityRef.get()).controls.setInGame(false);
                Toast.makeText(((MainActivity) this.activityRef.get()).getBaseContext(), ((MainActivity) this.activityRef.get()).getString(R.string.connection_interrupted), Toast.LENGTH_LONG).show();
            } else {
                ((MainActivity) this.activityRef.get()).multiplayer.connectionLost = true;
            }

            ((MainActivity) this.activityRef.get()).board.setRoundOver(false);
        }

        if (message.equals("network_lost")) {
            if (PlayerNames.playerNames[0] != null && PlayerNames.playerNames[0].equals(((MainActivity) this.activityRef.get()).localName)) {
                ((MainActivity) this.activityRef.get()).multiplayer.stop();
                ((MainActivity) this.activityRef.get()).controls.setInGame(false);
                Toast.makeText(((MainActivity) this.activityRef.get()).getBaseContext(), ((MainActivity) this.activityRef.get()).getString(R.string.connection_interrupted), Toast.LENGTH_LONG).show();
            }

            ((MainActivity) this.activityRef.get()).board.setRoundOver(false);
        }

    }
}
