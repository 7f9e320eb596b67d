// Stand-in for AndEngine's SoundManager: a token passed to sounds (no audio here).
package org.andengine.audio.sound;

public class SoundManager {
}
