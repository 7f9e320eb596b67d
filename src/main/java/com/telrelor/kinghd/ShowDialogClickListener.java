/*
 * Click handler that opens the About dialog held by the dialog manager.
 */
package com.telrelor.kinghd;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final DialogSetupRunnable owner;

    ShowDialogClickListener(DialogSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.manager.aboutDialog.show();
    }
}
