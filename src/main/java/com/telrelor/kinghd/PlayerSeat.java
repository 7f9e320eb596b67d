package com.telrelor.kinghd;

public class PlayerSeat {
	
	final GameAi owner;
	
	public PlayerSeat(GameAi owner) {
		this.owner = owner;
		this.cardOne = 0;
		this.cardTwo = 0;
		this.posX = 0;
		this.posY = 0;
		this.status = 0;
	}
	
	public Integer cardOne;
	public Integer cardTwo;
	public int posX;
	public int posY;
	public int status;

}
