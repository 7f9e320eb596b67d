/*
 * Loads the move, shuffle and menu sound effects once, at construction, from the "sounds/" asset
 * folder through the engine's sound manager. It plays them on request only while
 * GameConfig.soundEnabled is set.
 */
package com.telrelor.kinghd;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;

public class SoundEffects {

    // ===========================================================
    // Fields
    // ===========================================================

    //-> game objects
    private Sound moveSound = null;
    private Sound shuffleSound = null;
    private Sound menuSound = null;
    private MainActivity activity = null;

    // ===========================================================
    // Constructors
    // ===========================================================

    public SoundEffects(MainActivity activity, Engine engine) {

        //store a reference to the current activity
        this.activity = activity;

        //set the asset folder the sound effects are loaded from
        SoundFactory.setAssetBasePath("sounds/");

        try {
            moveSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), this.activity, "move.ogg");
            shuffleSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), this.activity, "shuffle.ogg");
            menuSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), this.activity, "menu.ogg");
        } catch (final IOException e) {
            // A failed load only prints the trace, and the sound that failed and any loaded after
            // it stay null.
            e.printStackTrace();
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void onCardPlayed() {
        if (GameConfig.soundEnabled) {
            // Any exception from playback, including one from a sound left null by a failed load,
            // is swallowed here.
            try {
                moveSound.play();
            } catch (Exception ex) {
            }
        }
    }

    public void playShuffleSound() {
        // Exceptions from play are not caught here, so this relies on shuffleSound having loaded.
        if (GameConfig.soundEnabled) {
            shuffleSound.play();
        }
    }

}
