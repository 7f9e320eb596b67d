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
    public Dialog confirmDialog = null;
    Dialog errorDialog = null;
    public Dialog infoDialog = null;
    Dialog settingsDialog = null;
    Dialog helpDialog = null;
    public Dialog confirmResetDialog = null;
    public Dialog alertDialog = null;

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

    public void showWelcome() {
        activity.runOnUiThread(new ShowServerWaitRunnable(this));
    }

    public void showProgress(String title, String message) {
        activity.runOnUiThread(new ShowMessageRunnable(this, title, message));
    }

    public void setBusy(boolean busy) {
        activity.runOnUiThread(new ShowStatsRunnable(this, busy));
    }

    public void showConfirm() {
        activity.runOnUiThread(new ShowGameModeRunnable(this));
    }

    public void showInfo() {
        activity.runOnUiThread(new ShowQuitDialogRunnable(this));
    }

    public void showConfirmReset() {
        activity.runOnUiThread(new ShowResetDialogRunnable(this));
    }

    public void showGameOver() {
        if (infoDialog.isShowing()) {
            infoDialog.dismiss();
        }

        activity.runOnUiThread(new ShowGameOverRunnable(this));
    }

}
