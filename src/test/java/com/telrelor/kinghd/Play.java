package com.telrelor.kinghd;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

//drives the game as a player does: launches it, taps the table, lets time pass
class Play {

	static ActivityController<MainActivity> controller;

	//launches MainActivity and runs it through its loading timer
	static MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		// 1100 ms runs past the one-second timer that restores the game and builds the table.
		idle(1100);
		return controller.get();
	}

	static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	//a finger down and up on a point of the scene (camera 1794x1080), through the activity's view
	static void tap(MainActivity a, float x, float y) {
		final View view = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		// Scales scene coordinates to view pixels. For example, x 897 on a 897-pixel-wide view
		// becomes 448.5.
		final float vx = x * view.getWidth() / 1794f, vy = y * view.getHeight() / 1080f;
		final long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, vx, vy, 0));
		// The finger lifts 50 ms later at the same point, which counts as a click.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, vx, vy, 0));
	}

	//a swipe from one scene point to another, slower than a click
	static void swipe(MainActivity a, float x1, float x2, float y) {
		final View view = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		final float sx = view.getWidth() / 1794f, sy = view.getHeight() / 1080f;
		final long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1 * sx, y * sy, 0));
		// The move at 300 ms and the lift at 400 ms make it slower than a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_MOVE, x2 * sx, y * sy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, x2 * sx, y * sy, 0));
	}

	//taps a card of the bottom hand twice: it rises, then it is played
	static void tapCard(MainActivity a, int card) {
		// The point lies inside the card sprite. The second tap is 30 higher, so it still lands on
		// the card once it has risen.
		final float x = a.game.cards[card].sprite.getX() + 40, y = a.game.cards[card].sprite.getY() + 150;
		tap(a, x, y);
		tap(a, x, y - 30);
	}

	//the first card of the bottom hand that the rules allow
	static int legalCard(MainActivity a) {
		for (int c : a.game.handCards) {
			if (a.game.isLegalPlay(c)) {
				return c;
			}
		}
		// Returns -1 when the rules allow no card in the hand.
		return -1;
	}

	//the texts shown on the scene, in order
	static String texts(Scene scene) {
		String shown = "";
		for (int i = 0; i < scene.getChildCount(); i++) {
			final IEntity e = scene.getChildByIndex(i);
			if (e instanceof Text) {
				// Each text is trimmed and put in brackets, so tests can match several texts in a
				// row.
				shown += "[" + ((Text) e).getText().toString().trim() + "]";
			}
		}
		return shown;
	}
}
