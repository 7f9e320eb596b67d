/*
 * Runs the card game's turn loop and applies network events on the Android main thread. Each
 * message carries a string key under "message" and may carry ints "data1" and "data2".
 * Single-player play moves forward by posting "make_move" back to this handler after a delay
 * through MainActivity.dispatchEvent, with the current roundId attached so that moves queued in an
 * earlier round can be told apart. Each branch reads and writes shared state: the GameConfig seat
 * statics, plus the activity's game, board, dialogs, busy flag and roundId. The network branches
 * only refresh the board and dialogs from state that the network layer has already updated.
 */
package com.telrelor.kinghd;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * Every block tests the same key against a different literal, so at most one block runs for a
 * given message even though they are separate ifs rather than an else-if chain. Every access goes
 * through activityRef.get() and a cast to MainActivity.
 */
public class GameMessageHandler extends Handler {
    /**
     * Counts the "network_move" cards since the last "network_take_trick". That handler resets it
     * to 0, so a value of 1 marks the first card of a trick.
     */
    private int moveCount = 0;
    /**
     * Declared as a raw WeakReference, so each get() result has to be cast to MainActivity before
     * use.
     */
    final WeakReference activityRef;

    GameMessageHandler(MainActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        // Java assertions are usually disabled at runtime, so the assert below does not stop a
        // message with no "message" key. In that case the first equals call throws
        // NullPointerException.
        String message = msg.getData().getString("message");
        assert message != null;
        // Fixes the seat numbers so that seats 1 to 3 are the computer positions and the local
        // human is always seat 4, the bottom.
        if (message.equals("single_player")) {
            GameConfig.leftPlayer = 1;
            GameConfig.topPlayer = 2;
            GameConfig.rightPlayer = 3;
            GameConfig.bottomPlayer = 4;
            ((MainActivity) this.activityRef.get()).mainMenu.setResumeVisible(true);
            ((MainActivity) this.activityRef.get()).board.setRoundOver(false);
            ((MainActivity) this.activityRef.get()).board.clearBoard("new_game");
        }
        // Starts a fresh game at stage 1. Incrementing roundId makes any "make_move" still queued
        // from the previous round fail the round check in the make_move branch. Label slots 0 to 2
        // become numbered computer names and slot 3 becomes the human player's name.
        if (message.equals("new_game")) {
            ((MainActivity) this.activityRef.get()).game.stage = 1;
            ((MainActivity) this.activityRef.get()).game.deal();
            ((MainActivity) this.activityRef.get()).effects.playShuffleSound();
            ((MainActivity) this.activityRef.get()).board.resetTable();
            ((MainActivity) this.activityRef.get()).game.resetTotals();
            ((MainActivity) this.activityRef.get()).board.updateScores();
            ((MainActivity) this.activityRef.get()).roundId++;
            ((MainActivity) this.activityRef.get()).game.resetCounts();
            ((MainActivity) this.activityRef.get()).busy.set(true);
            ((MainActivity) this.activityRef.get()).board.setLeadPlayer(0);
            ((MainActivity) this.activityRef.get()).game.labels[0] = ((MainActivity) this.activityRef.get()).getString(R.string.computer) + " 1";
            ((MainActivity) this.activityRef.get()).game.labels[1] = ((MainActivity) this.activityRef.get()).getString(R.string.computer) + " 2";
            ((MainActivity) this.activityRef.get()).game.labels[2] = ((MainActivity) this.activityRef.get()).getString(R.string.computer) + " 3";
            ((MainActivity) this.activityRef.get()).game.labels[3] = ((MainActivity) this.activityRef.get()).getString(R.string.player);
            ((MainActivity) this.activityRef.get()).board.updatePlayerNames();
            ((MainActivity) this.activityRef.get()).game.resetCounts();
            ((MainActivity) this.activityRef.get()).board.updateCounts();
            ((MainActivity) this.activityRef.get()).board.updateStageInfo();
            ((MainActivity) this.activityRef.get()).game.selected.clear();
            // These two locals are shared by the long-mode and short-mode paths. In the short-mode
            // path, cs holds a delay in milliseconds, not a stage.
            int seat;
            int cs;
            // In long mode each seat picks the stage to play, and usedStages records every pick
            // per seat.
            if (GameConfig.longMode) {
                ((MainActivity) this.activityRef.get()).game.resetStageChoices();
                // The loop exits only once chooseStage returns something other than -1 for the
                // seat just drawn. Further draws are random, so the same seat can come up
                // repeatedly.
                seat = ((MainActivity) this.activityRef.get()).game.randomSeat();
                // keep drawing seats until one can still choose a stage
                if (((MainActivity) this.activityRef.get()).game.chooseStage(seat) == -1) {
                    while(((MainActivity) this.activityRef.get()).game.chooseStage(seat) == -1) {
                        seat = ((MainActivity) this.activityRef.get()).game.randomSeat();
                    }
                }

                ((MainActivity) this.activityRef.get()).game.chooser = seat;
                // The human seat picks through the dialog, and play resumes on "stage_selected". A
                // computer seat picks at once in the else branch.
                if (seat == GameConfig.bottomPlayer) {
                    ((MainActivity) this.activityRef.get()).stageDialog.show();
                } else {
                    // chooseStage is called once more here, and its result becomes both the stage
                    // and the column marked as used for that seat. The first "make_move" is then
                    // posted for the chooser with a 600 ms delay.
                    cs = ((MainActivity) this.activityRef.get()).game.chooseStage(seat);
                    ((MainActivity) this.activityRef.get()).game.stage = cs;
                    ((MainActivity) this.activityRef.get()).game.usedStages[seat][cs] = 1;
                    ((MainActivity) this.activityRef.get()).game.resetCounts();
                    ((MainActivity) this.activityRef.get()).board.updateCounts();
                    ((MainActivity) this.activityRef.get()).board.updateStageInfo();
                    ((MainActivity) this.activityRef.get()).dispatchEvent("make_move", seat, ((MainActivity) this.activityRef.get()).roundId, 600);
                }
            } else {
                // Short mode keeps stage 1 and lets a random seat lead. If the human leads, busy
                // is cleared and the delay is 0. For example, if seat 4 is drawn, "make_move" for
                // seat 4 runs immediately and lands in the branch that waits for the human.
                seat = ((MainActivity) this.activityRef.get()).game.randomSeat();
                if (seat == GameConfig.bottomPlayer) {
                    ((MainActivity) this.activityRef.get()).busy.set(false);
                    cs = 0;
                } else {
                    // Computer seats get a 600 ms pause so the table does not jump straight to
                    // their card.
                    cs = 600;
                }
                ((MainActivity) this.activityRef.get()).dispatchEvent("make_move", seat, ((MainActivity) this.activityRef.get()).roundId, cs);
            }
        }

        // Runs after the human has picked a stage. It refreshes the counts and stage info, then
        // hands the lead to the bottom seat with no delay.
        if (message.equals("stage_selected")) {
            ((MainActivity) this.activityRef.get()).game.resetCounts();
            ((MainActivity) this.activityRef.get()).board.updateCounts();
            ((MainActivity) this.activityRef.get()).board.updateStageInfo();
            ((MainActivity) this.activityRef.get()).dispatchEvent("make_move", GameConfig.bottomPlayer, ((MainActivity) this.activityRef.get()).roundId, 0);
        }

        // Closes both dialogs that could still be open from the finished round before the next
        // round begins.
        if (message.equals("new_round")) {
            if (((MainActivity) this.activityRef.get()).trickDialog.isVisible()) {
                ((MainActivity) this.activityRef.get()).trickDialog.hide();
            }

            if (((MainActivity) this.activityRef.get()).stageDialog.isVisible()) {
                ((MainActivity) this.activityRef.get()).stageDialog.hide();
            }

            ((MainActivity) this.activityRef.get()).roundId++;
            // Incrementing roundId here likewise discards any move still queued from the round
            // that just ended.
            int seat;
            int cs;
            // Because && binds tighter than ||, a new deal happens when long mode still has stages
            // left, or when short mode has not yet reached stage 14. Once stage 14 has been
            // played, the short-mode path below raises the stage to 15 and ends the game, so no
            // deal is made.
            if (GameConfig.longMode && ((MainActivity) this.activityRef.get()).game.hasStagesLeft()
                    || !GameConfig.longMode && ((MainActivity) this.activityRef.get()).game.stage.intValue() != 14) {
                ((MainActivity) this.activityRef.get()).game.deal();
                ((MainActivity) this.activityRef.get()).effects.playShuffleSound();
                ((MainActivity) this.activityRef.get()).board.resetTable();
            }
            // Long mode ends once hasStagesLeft reports nothing left. At that point scores are
            // refreshed and the game-over dialog is shown instead of a new pick.
            if (GameConfig.longMode) {
                if (!((MainActivity) this.activityRef.get()).game.hasStagesLeft()) {
                    ((MainActivity) this.activityRef.get()).board.updateScores();
                    ((MainActivity) this.activityRef.get()).board.setRoundOver(false);
                    ((MainActivity) this.activityRef.get()).dialogs.showGameOver();
                    return;
                }

                // The chooser rotates clockwise through seats 1 to 4 and wraps from 4 back to 1.
                // For example, chooser 4 becomes 1, and 2 becomes 3.
                if (((MainActivity) this.activityRef.get()).game.chooser == 4) {
                    ((MainActivity) this.activityRef.get()).game.chooser = 1;
                } else {
                    ((MainActivity) this.activityRef.get()).game.chooser++;
                }

                // advance to the next seat that can still choose a stage
                while (!((MainActivity) this.activityRef.get()).game.canChoose(((MainActivity) this.activityRef.get()).game.chooser)) {
                    if (((MainActivity) this.activityRef.get()).game.chooser == 4) {
                        ((MainActivity) this.activityRef.get()).game.chooser = 1;
                    } else {
                        ((MainActivity) this.activityRef.get()).game.chooser++;
                    }
                }

                // This branch matches the one in new_game. The human picks through the dialog; a
                // computer chooser picks, records the pick, and leads after 600 ms.
                if (((MainActivity) this.activityRef.get()).game.chooser == GameConfig.bottomPlayer) {
                    ((MainActivity) this.activityRef.get()).stageDialog.show();
                } else {
                    cs = ((MainActivity) this.activityRef.get()).game.chooseStage(((MainActivity) this.activityRef.get()).game.chooser);
                    ((MainActivity) this.activityRef.get()).game.stage = cs;
                    ((MainActivity) this.activityRef.get()).game.usedStages[((MainActivity) this.activityRef.get()).game.chooser][cs] = 1;
                    ((MainActivity) this.activityRef.get()).game.resetCounts();
                    ((MainActivity) this.activityRef.get()).board.updateCounts();
                    ((MainActivity) this.activityRef.get()).board.updateStageInfo();
                    ((MainActivity) this.activityRef.get()).dispatchEvent("make_move", ((MainActivity) this.activityRef.get()).game.chooser, ((MainActivity) this.activityRef.get()).roundId, 600);
                }
            } else {
                ((MainActivity) this.activityRef.get()).game.stage++;
                // Short mode plays stages 1 through 14 in order, one per round. Raising the stage
                // past 14 ends the game.
                if (((MainActivity) this.activityRef.get()).game.stage > 14) {
                    ((MainActivity) this.activityRef.get()).board.updateScores();
                    ((MainActivity) this.activityRef.get()).board.setRoundOver(false);
                    ((MainActivity) this.activityRef.get()).dialogs.showGameOver();
                    return;
                }

                // A random seat leads the new short-mode round with delay 0, even when that seat
                // is a computer.
                seat = ((MainActivity) this.activityRef.get()).game.randomSeat();
                ((MainActivity) this.activityRef.get()).board.updateStageInfo();
                ((MainActivity) this.activityRef.get()).game.resetCounts();
                ((MainActivity) this.activityRef.get()).board.updateCounts();
                ((MainActivity) this.activityRef.get()).dispatchEvent("make_move", seat, ((MainActivity) this.activityRef.get()).roundId, 0);
            }
        }

        // Each "make_move" either resolves a full trick or lets one seat act, then posts the next
        // "make_move" itself. This keeps the chain going until the round ends or the human has to
        // act.
        if (message.equals("make_move")) {
            // Returns without acting while any message with what code 1 is still queued on this
            // handler.
            if (this.hasMessages(1)) {
                return;
            }

            // data1 is the seat to act and data2 is the roundId captured when the move was posted.
            // A mismatch means the move belongs to a round that has since been replaced, so it is
            // dropped.
            int seat = msg.getData().getInt("data1");
            if (msg.getData().getInt("data2") != ((MainActivity) this.activityRef.get()).roundId) {
                return;
            }

            ((MainActivity) this.activityRef.get()).game.turn = seat;
            ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(seat);
            int taker;
            // Four selected cards mean every seat has played, so the trick is resolved before
            // anyone else moves.
            if (((MainActivity) this.activityRef.get()).game.selected.size() > 3) {
                // trickWinner picks the seat that takes the cards. That seat's counts are tallied,
                // and the selection is emptied for the next trick.
                taker = ((MainActivity) this.activityRef.get()).game.trickWinner();
                ((MainActivity) this.activityRef.get()).board.moveCardsToSlot(taker);
                ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(0);
                ((MainActivity) this.activityRef.get()).game.tallyCounts(taker);
                ((MainActivity) this.activityRef.get()).board.updateCounts();
                ((MainActivity) this.activityRef.get()).game.selected.clear();
                // When game.counts[5] reaches 0, the round is flagged over and no further move is
                // queued. Otherwise the trick's winner leads the next trick after 1000 ms.
                if (((MainActivity) this.activityRef.get()).game.counts[5] == 0) {
                    ((MainActivity) this.activityRef.get()).game.turn = 0;
                    ((MainActivity) this.activityRef.get()).board.setRoundOver(true);
                } else {
                    ((MainActivity) this.activityRef.get()).game.turn = taker;
                    ((MainActivity) this.activityRef.get()).dispatchEvent("make_move", taker, ((MainActivity) this.activityRef.get()).roundId, 1000);
                }
            } else {
                // A computer seat plays here. The human seat only gets control back, since its
                // card comes from user input.
                int card;
                if (seat != GameConfig.bottomPlayer) {
                    card = ((MainActivity) this.activityRef.get()).game.chooseCard(seat);
                    // A negative card index means nothing is played and no next move is posted, so
                    // the chain stops here.
                    if (card >= 0) {
                        // The first card of a trick sets the lead marker to that card's owner.
                        if (((MainActivity) this.activityRef.get()).game.selected.size() == 0) {
                            ((MainActivity) this.activityRef.get()).board.setLeadPlayer(((MainActivity) this.activityRef.get()).game.cards[card].owner);
                        }

                        ((MainActivity) this.activityRef.get()).game.selected.add(card);
                        ((MainActivity) this.activityRef.get()).board.playCard(card);
                        ((MainActivity) this.activityRef.get()).effects.onCardPlayed();
                        ((MainActivity) this.activityRef.get()).game.turn = seat + 1;
                        ((MainActivity) this.activityRef.get()).dispatchEvent("make_move", seat + 1, ((MainActivity) this.activityRef.get()).roundId, 600);
                    }
                } else {
                    ((MainActivity) this.activityRef.get()).game.turn = GameConfig.bottomPlayer;
                    ((MainActivity) this.activityRef.get()).busy.set(false);
                    if (GameConfig.vibrateEnabled) {
                        ((MainActivity) this.activityRef.get()).vibrator.vibrate(100L);
                    }
                }
            }
        }

        // Connects to a server on this same device and clears the board. It then sends the connect
        // command 1500 ms later, which gives the connection time to come up.
        if (message.equals("network_connect_localhost")) {
            ((MainActivity) this.activityRef.get()).network.connectTo("localhost");
            ((MainActivity) this.activityRef.get()).board.clearBoard("");
            ((MainActivity) this.activityRef.get()).dispatchEvent("network_connect_cmd_connect", null, null, 1500);
        }

        // Sends localName together with the stored "player_name" preference. If that preference is
        // unset, the default name resource is used.
        if (message.equals("network_connect_cmd_connect")) {
            ((MainActivity) this.activityRef.get()).network.sendConnect(((MainActivity) this.activityRef.get()).localName, ((MainActivity) this.activityRef.get()).preferences.getString("player_name", ((MainActivity) this.activityRef.get()).getString(R.string.pref_playerset_default)));
        }

        // A full state update from the network. It closes any open dialog, clears the local trick,
        // re-seats the players and redraws every panel.
        if (message.equals("network_data")) {
            if (((MainActivity) this.activityRef.get()).trickDialog.isVisible()) {
                ((MainActivity) this.activityRef.get()).trickDialog.hide();
            }

            if (((MainActivity) this.activityRef.get()).stageDialog.isVisible()) {
                ((MainActivity) this.activityRef.get()).stageDialog.hide();
            }

            ((MainActivity) this.activityRef.get()).board.clearBoard("");
            ((MainActivity) this.activityRef.get()).game.selected.clear();
            ((MainActivity) this.activityRef.get()).network.assignSeats();
            ((MainActivity) this.activityRef.get()).board.resetTable();
            ((MainActivity) this.activityRef.get()).effects.playShuffleSound();
            ((MainActivity) this.activityRef.get()).board.updateScores();
            ((MainActivity) this.activityRef.get()).board.updateCounts();
            ((MainActivity) this.activityRef.get()).board.updateStageInfo();
            ((MainActivity) this.activityRef.get()).board.updatePlayerNames();
            ((MainActivity) this.activityRef.get()).board.setLeadPlayer(0);
        }

        if (message.equals("network_move")) {
            // data1 is the index of the card just played.
            int i = msg.getData().getInt("data1");
            ++this.moveCount;
            // the first card of a trick marks its owner as the leading player
            if (this.moveCount == 1) {
                // Turns the card's owner into the seat position 1 to 4 by comparing it with each
                // GameConfig seat, or leaves 0 if none match. For example, an owner equal to
                // GameConfig.topPlayer gives a lead of 2.
                int active_player = 0;
                active_player = ((MainActivity) this.activityRef.get()).game.cards[i].owner == GameConfig.leftPlayer ? 1 : active_player;
                active_player = ((MainActivity) this.activityRef.get()).game.cards[i].owner == GameConfig.topPlayer ? 2 : active_player;
                active_player = ((MainActivity) this.activityRef.get()).game.cards[i].owner == GameConfig.rightPlayer ? 3 : active_player;
                active_player = ((MainActivity) this.activityRef.get()).game.cards[i].owner == GameConfig.bottomPlayer ? 4 : active_player;
                ((MainActivity) this.activityRef.get()).board.setLeadPlayer(active_player);
            }

            ((MainActivity) this.activityRef.get()).board.playCard(i);
            // a joining device keeps the trick itself; the host's server keeps its own
            if (!((MainActivity) this.activityRef.get()).localName.equals(MultiplayerManager.playerNames[0])) {
                ((MainActivity) this.activityRef.get()).game.selected.add(i);
            }
            ((MainActivity) this.activityRef.get()).effects.onCardPlayed();
            ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(((MainActivity) this.activityRef.get()).game.cards[i].owner);
        }

        // data1 names the seat whose turn it now is. Only the human seat regains input; for the
        // other seats only the current-player marker moves.
        if (message.equals("network_user")) {
            if (GameConfig.vibrateEnabled) {
                ((MainActivity) this.activityRef.get()).vibrator.vibrate(100L);
            }

            int iPlayer = msg.getData().getInt("data1");
            if (iPlayer == GameConfig.bottomPlayer) {
                ((MainActivity) this.activityRef.get()).busy.set(false);
                // A new Timer is created for each such message, and it runs UserTrickResetTask
                // with this handler after 500 ms on the timer's own thread.
                Timer timer = new Timer();
                timer.schedule(new UserTrickResetTask(this), 500L);
            }

            if (iPlayer == GameConfig.leftPlayer) {
                ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(GameConfig.leftPlayer);
            }

            if (iPlayer == GameConfig.topPlayer) {
                ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(GameConfig.topPlayer);
            }

            if (iPlayer == GameConfig.rightPlayer) {
                ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(GameConfig.rightPlayer);
            }
        }

        if (message.equals("network_stage")) {
            if (GameConfig.vibrateEnabled) {
                ((MainActivity) this.activityRef.get()).vibrator.vibrate(100L);
            }

            // The human seat gets the stage dialog plus a StageResetTask 500 ms later. Other seats
            // only get the current-player marker.
            int iPlayer = msg.getData().getInt("data1");
            if (iPlayer == GameConfig.bottomPlayer) {
                Timer timer = new Timer();
                timer.schedule(new StageResetTask(this), 500L);
                ((MainActivity) this.activityRef.get()).stageDialog.show();
            }

            if (iPlayer == GameConfig.leftPlayer) {
                ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(GameConfig.leftPlayer);
            }

            if (iPlayer == GameConfig.topPlayer) {
                ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(GameConfig.topPlayer);
            }

            if (iPlayer == GameConfig.rightPlayer) {
                ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(GameConfig.rightPlayer);
            }
        }

        // Ends a network trick. It resets moveCount so the next card marks the new leader, moves
        // the discards to the slot given in data1, and empties the discards.
        if (message.equals("network_take_trick")) {
            this.moveCount = 0;
            ((MainActivity) this.activityRef.get()).board.setLeadPlayer(0);
            ((MainActivity) this.activityRef.get()).board.moveCardsTo(msg.getData().getInt("data1"), ((MainActivity) this.activityRef.get()).game.discards);
            ((MainActivity) this.activityRef.get()).game.discards.clear();
            if (!((MainActivity) this.activityRef.get()).localName.equals(MultiplayerManager.playerNames[0])) {
                ((MainActivity) this.activityRef.get()).game.selected.clear();
            }
            ((MainActivity) this.activityRef.get()).board.setCurrentPlayer(0);
            ((MainActivity) this.activityRef.get()).board.updateCounts();
        }

        if (message.equals("network_round_over")) {
            if (((MainActivity) this.activityRef.get()).trickDialog.isVisible()) {
                ((MainActivity) this.activityRef.get()).trickDialog.hide();
            }

            if (((MainActivity) this.activityRef.get()).stageDialog.isVisible()) {
                ((MainActivity) this.activityRef.get()).stageDialog.hide();
            }

            ((MainActivity) this.activityRef.get()).board.clearBoard("");

            // Copies the five count entries into pending before the round-result dialog is shown.
            for(int x = 0; x < 5; ++x) {
                ((MainActivity) this.activityRef.get()).game.pending[x] = ((MainActivity) this.activityRef.get()).game.counts[x];
            }

            ((MainActivity) this.activityRef.get()).game.message = (String)((MainActivity) this.activityRef.get()).board.stageText.getText();
            ((MainActivity) this.activityRef.get()).dialogs.showRoundResult(false);
        }

        // Refreshes the table, scores, counts and stage after the network layer starts the next
        // round.
        if (message.equals("network_next_round")) {
            ((MainActivity) this.activityRef.get()).board.resetTable();
            ((MainActivity) this.activityRef.get()).board.updateScores();
            ((MainActivity) this.activityRef.get()).board.updateCounts();
            ((MainActivity) this.activityRef.get()).board.updateStageInfo();
        }

        // Refreshes the score and count panels when the network reports a money update.
        if (message.equals("network_updmoney")) {
            ((MainActivity) this.activityRef.get()).board.updateScores();
            ((MainActivity) this.activityRef.get()).board.updateCounts();
        }

        // Ends a network game the same way as a local one: scores are refreshed, the round flag is
        // cleared, and the game-over dialog is shown.
        if (message.equals("network_game_over")) {
            ((MainActivity) this.activityRef.get()).board.updateScores();
            ((MainActivity) this.activityRef.get()).board.setRoundOver(false);
            ((MainActivity) this.activityRef.get()).dialogs.showGameOver();
        }

        // Refreshes the stage info and counts when the network reports a stage update.
        if (message.equals("network_updstage")) {
            ((MainActivity) this.activityRef.get()).board.updateStageInfo();
            ((MainActivity) this.activityRef.get()).board.updateCounts();
        }

        if (message.equals("network_drop")) {
            // The drop is ignored when the local name is among playerNames 0 to 2. Otherwise the
            // session stops and the main menu returns without the resume option.
            for(int x = 0; x < 3; ++x) {
                if (MultiplayerManager.playerNames[x].equals(((MainActivity) this.activityRef.get()).localName)) {
                    return;
                }
            }

            ((MainActivity) this.activityRef.get()).network.stop();
            ((MainActivity) this.activityRef.get()).mainMenu.setResumeVisible(false);
            ((MainActivity) this.activityRef.get()).mainMenu.show();
        }

        if (message.equals("network_clientlost")) {
            // The first lost-client report only sets connectionLost. The second report stops the
            // network, hides resume and shows the interruption toast. The round flag is cleared in
            // both cases.
            if (((MainActivity) this.activityRef.get()).network.connectionLost) {
                ((MainActivity) this.activityRef.get()).network.stop();
                ((MainActivity) this.activityRef.get()).mainMenu.setResumeVisible(false);
                Toast.makeText(((MainActivity) this.activityRef.get()).getBaseContext(), ((MainActivity) this.activityRef.get()).getString(R.string.connection_interrupted), Toast.LENGTH_LONG).show();
            } else {
                ((MainActivity) this.activityRef.get()).network.connectionLost = true;
            }

            ((MainActivity) this.activityRef.get()).board.setRoundOver(false);
        }

        if (message.equals("network_lost")) {
            // Only the device whose name is playerNames[0] stops the network and shows the toast
            // on "network_lost". The null check lets this message arrive before any names have
            // been assigned.
            if (MultiplayerManager.playerNames[0] != null && MultiplayerManager.playerNames[0].equals(((MainActivity) this.activityRef.get()).localName)) {
                ((MainActivity) this.activityRef.get()).network.stop();
                ((MainActivity) this.activityRef.get()).mainMenu.setResumeVisible(false);
                Toast.makeText(((MainActivity) this.activityRef.get()).getBaseContext(), ((MainActivity) this.activityRef.get()).getString(R.string.connection_interrupted), Toast.LENGTH_LONG).show();
            }

            ((MainActivity) this.activityRef.get()).board.setRoundOver(false);
        }

    }
}
