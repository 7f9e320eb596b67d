/*
 * Timer task that closes the shared progress dialog once deck two has finished loading.
 */
package com.telrelor.kinghd;

import java.util.TimerTask;

class DeckTwoDismissTask extends TimerTask {
    final DeckTwoUpdateRunnable updateRunnable;

    DeckTwoDismissTask(DeckTwoUpdateRunnable updateRunnable) {
        this.updateRunnable = updateRunnable;
    }

    @Override
    public void run() {
        updateRunnable.clickListener.owner.manager.activity.dialogs.progressDialog.dismiss();
    }
}
