/*
 * Hides the purchase button in the preferences dialog and widens the About button to fill the row.
 * It gives that button a bottom margin of 15 dp.
 */
package com.telrelor.kinghd;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

class HideButtonsRunnable implements Runnable {
    final DialogManager owner;

    HideButtonsRunnable(DialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((Button) owner.prefsDialog.findViewById(R.id.prefs_purchase)).setVisibility(View.GONE);
        // Converts 15 dp to pixels for the screen density; for example, a density of 2.0 gives 30
        // px.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, owner.activity.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.bottomMargin = dp;
        // Setting this replaces the WRAP_CONTENT width from the constructor, so the button
        // stretches to its parent's width.
        p.width = ViewGroup.LayoutParams.FILL_PARENT;
        ((Button) owner.prefsDialog.findViewById(R.id.prefs_about)).setLayoutParams(p);
    }
}
