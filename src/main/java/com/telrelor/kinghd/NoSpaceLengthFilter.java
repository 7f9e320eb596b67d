/*
 * Rejects any edit whose resulting text would hold a space or newline or run past 10 characters,
 * by rebuilding that text from dest and source.
 */
package com.telrelor.kinghd;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

class NoSpaceLengthFilter implements InputFilter {
    final DialogManager owner;

    NoSpaceLengthFilter(DialogManager owner) {
        this.owner = owner;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());

        if (!Pattern.matches("^[^ \n]*$", text) || text.length() > 10) {
            // An empty string drops the edit, while null keeps it as typed.
            return "";
        } else {
            return null;
        }
    }
}
