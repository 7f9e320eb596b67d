/*
 * Mutable record for one card position: value, suit, current and dealt owner, its sprite and
 * shadow, and a state code. All of these start at zero or null.
 */
package com.telrelor.kinghd;

import org.andengine.entity.sprite.Sprite;

public class PlayerSlot {
	
	final GameAi game;
	
	public Integer value;
	public Integer suit;
	public int owner;
	public int dealtOwner;
	public Sprite sprite;
	public Sprite shadow;
	public int state;
	
	
	
    public PlayerSlot(GameAi gstate)
    {
    	game = gstate;
        this.value = 0;
        this.suit = 0;
        this.owner = 0;
        this.dealtOwner = 0;
        this.sprite = null;
        this.shadow = null;
        this.state = 0;
    }
}
