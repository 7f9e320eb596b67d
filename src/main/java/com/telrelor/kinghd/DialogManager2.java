/*
 * Holds the game's dialogs and gives one show method per dialog. Each show method wraps its work
 * in a runnable and passes it to the activity's runOnUiThread, so callers on any thread can ask
 * for a dialog without touching views themselves. The constructor posts DialogBuilder the same
 * way, and every dialog field stays null until that runnable has run. showGameOver reads
 * statusDialog directly, so it needs the builder to have finished first.
 */
package com.telrelor.kinghd;

import android.app.Dialog;
import android.app.ProgressDialog;

public class DialogManager2 {

    // ===========================================================
    // Fields
    // ===========================================================

    MainActivity activity = null;

    //-> dialogs
    public Dialog networkDialog = null;
    public Dialog serverWaitDialog = null;
    Dialog gameModeDialog = null;
    public Dialog statusDialog = null;
    Dialog messageDialog = null;
    Dialog confirmQuitDialog = null;
    public Dialog confirmResetDialog = null;
    public Dialog gameOverDialog = null;

    public ProgressDialog progressDialog = null;

    boolean pending = false;

    // ===========================================================
    // Constructors
    // ===========================================================

    public DialogManager2(MainActivity activity) {

        this.activity = activity;

        //create the dialogs
        this.activity.runOnUiThread(new DialogBuilder(this));
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void showHostDialog() {
        activity.runOnUiThread(new ShowServerWaitRunnable(this));
    }

    public void showProgress(String title, String message) {
        activity.runOnUiThread(new ShowMessageRunnable(this, title, message));
    }

    public void showRoundResult(boolean roundPending) {
        activity.runOnUiThread(new ShowStatsRunnable(this, roundPending));
    }

    public void showSinglePlayerSetup() {
        activity.runOnUiThread(new ShowGameModeRunnable(this));
    }

    public void showQuitConfirm() {
        activity.runOnUiThread(new ShowQuitDialogRunnable(this));
    }

    public void showConfirmReset() {
        activity.runOnUiThread(new ShowResetDialogRunnable(this));
    }

    public void showGameOver() {
        // An open status dialog is closed before the game-over runnable is posted, so the two are
        // not left showing together.
        if (statusDialog.isShowing()) {
            statusDialog.dismiss();
        }

        activity.runOnUiThread(new ShowGameOverRunnable(this));
    }

}
