package com.telrelor.kinghd;

public class GameConfig {

	//seats shown at the left, top, right and bottom of the table (the bottom one plays on this device)
	public static int leftPlayer = 1;
	public static int topPlayer = 2;
	public static int rightPlayer = 3;
	/**
	 * Seats are numbered 1 to 4, and the seat after s is s % 4 + 1. For example, 4 % 4 + 1 = 1, so
	 * seat 4 is followed by seat 1.
	 */
	public static int bottomPlayer = 4;

	//settings
	public static boolean animationsEnabled = true;
	public static boolean soundEnabled = true;
	public static boolean vibrateEnabled = false;

	//every seat chooses its stages (long game) or stages run 1 to 14 (short game)
	public static Boolean longMode = false;

	//seat to move when a restored game holds none
	public static final int defaultBidLevel = 1;
}
