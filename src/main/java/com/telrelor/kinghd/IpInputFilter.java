/*
 * Rejects any edit that would leave the field holding a character other than a digit or dot, or
 * more than 15 characters.
 */
package com.telrelor.kinghd;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

class IpInputFilter implements InputFilter {
	final MainMenu owner;

	IpInputFilter(MainMenu owner) {
		this.owner = owner;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());

		//digits and dots only, as long as an IPv4 address
		if (!Pattern.matches("^[0-9.]*$", text) || text.length() > 15) {
			// An empty result drops the whole edit and the field keeps its old text; null accepts
			// the edit as typed.
			return "";
		} else {
			return null;
		}
	}
}
