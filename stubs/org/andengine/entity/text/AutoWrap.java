// Stand-in for AndEngine's AutoWrap: how a Text breaks long lines.
package org.andengine.entity.text;

public enum AutoWrap {
	NONE, WORDS, LETTERS
}
