/*
 * Mutable record of value, suit, owner, dealtOwner and state, each zeroed on construction, with a
 * transient GameAi reference.
 */
package com.telrelor.kinghd;

public class PlayerSeat {
	
	transient final GameAi game;
	
	public PlayerSeat(GameAi game) {
		this.game = game;
		this.value = 0;
		this.suit = 0;
		this.owner = 0;
		this.dealtOwner = 0;
		this.state = 0;
	}
	
	public Integer value;
	public Integer suit;
	public int owner;
	public int dealtOwner;
	public int state;

}
