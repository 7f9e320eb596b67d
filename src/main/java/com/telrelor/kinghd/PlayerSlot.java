package com.telrelor.kinghd;

import org.andengine.entity.sprite.Sprite;

public class PlayerSlot {
	
	final GameState owner;
	
	public Integer seatIndex;
	public Integer lastIndex;
	public int score;
	public int count;
	public Sprite mainSprite;
	public Sprite altSprite;
	public int state;
	
	
	
    public PlayerSlot(GameState gstate)
    {
    	owner = gstate;
        this.seatIndex = 0;
        this.lastIndex = 0;
        this.score = 0;
        this.count = 0;
        this.mainSprite = null;
        this.altSprite = null;
        this.state = 0;
    }
}
