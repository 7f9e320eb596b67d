/*
 * Runnable that shows the preferences dialog.
 */
package com.telrelor.kinghd;

class ShowDialogRunnable implements Runnable {
    final DialogManager owner;

    ShowDialogRunnable(DialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.prefsDialog.show();
    }
}
