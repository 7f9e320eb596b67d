/*
 * Timer callback that, when run, returns the turn to the bottom player on the board held by the
 * handler's activity.
 */
package com.telrelor.kinghd;

import java.util.TimerTask;

class StageResetTask extends TimerTask {
    final GameMessageHandler handler;

    StageResetTask(GameMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ((MainActivity) this.handler.activityRef.get()).board.setCurrentPlayer(GameConfig.bottomPlayer);
    }
}
