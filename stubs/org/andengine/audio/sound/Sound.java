// Stand-in for AndEngine's Sound: plays nothing (no audio device here).
package org.andengine.audio.sound;

public class Sound {

	public void play() {
	}
}
