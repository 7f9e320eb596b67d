/*
 * Click handler that closes the preferences dialog held by the dialog manager.
 */
package com.telrelor.kinghd;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DialogSetupRunnable owner;

    DismissClickListener(DialogSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.manager.prefsDialog.dismiss();
    }
}
