/*
 * Timer callback that, when run, sets the board's current player back to the bottom player via the
 * handler's activity.
 */
package com.telrelor.kinghd;

import java.util.TimerTask;

class UserTrickResetTask extends TimerTask {
    final GameMessageHandler handler;

    UserTrickResetTask(GameMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ((MainActivity) this.handler.activityRef.get()).board.setCurrentPlayer(GameConfig.bottomPlayer);
    }
}
