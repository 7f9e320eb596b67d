/*
 * Closes the shared progress dialog, reached through the update runnable's owner chain, when the
 * Timer fires once deck three has loaded.
 */
package com.telrelor.kinghd;

import java.util.TimerTask;

class DeckThreeDismissTask extends TimerTask {
    final DeckThreeUpdateRunnable updateRunnable;

    DeckThreeDismissTask(DeckThreeUpdateRunnable updateRunnable) {
        this.updateRunnable = updateRunnable;
    }

    @Override
    public void run() {
        updateRunnable.clickListener.owner.manager.activity.dialogs.progressDialog.dismiss();
    }
}
