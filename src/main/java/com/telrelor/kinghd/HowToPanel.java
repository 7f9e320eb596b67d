/*
 * Shows a modal panel with the rules for one game stage. show(stage) takes over the scene's touch
 * listener, loads that stage's rules, grows the panel to fit them, centres it vertically and
 * slides it in from the right. A touch released on or near the close button calls hide(), which
 * slides the panel back out and gives touch input back to the activity. isVisible reports the
 * shown flag, so it turns false as soon as hiding starts, even though the animated hide never
 * calls setVisible(false).
 */
package com.telrelor.kinghd;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseExponentialInOut;

public class HowToPanel extends org.andengine.entity.primitive.Rectangle implements IOnSceneTouchListener {
	private MainActivity activity = null;	
	private Sprite closeButton = null;
	private Text rulesText = null;
	private org.andengine.entity.primitive.Rectangle shadowBottom = null;
	private org.andengine.entity.primitive.Rectangle shadowRight = null;
	private org.andengine.entity.primitive.Rectangle overlay = null;
	
	/**
	 * True from show() until hide(); this is what isVisible returns.
	 */
	private boolean shown = false;
	
	public HowToPanel(final MainActivity mainActivity) {
		super(50, 50, 1694, 980, mainActivity.getVertexBufferObjectManager());
		
		activity = mainActivity;
		
		// Dim layer spanning 1794 either side of the panel's left edge and 1080 either side of its
		// top; as a child it moves with the panel.
		overlay = new org.andengine.entity.primitive.Rectangle(-1794, -1080, 3588, 2160, activity.getVertexBufferObjectManager());
		overlay.setColor(0, 0, 0, 0.4f);
		attachChild(overlay);
		overlay.setZIndex(90);
		setZIndex(100);
		sortChildren();
		overlay.setVisible(false);
		
		shadowBottom = new org.andengine.entity.primitive.Rectangle(10, 10, getWidth(), 10, activity.getVertexBufferObjectManager());
		shadowBottom.setColor(0, 0, 0, 0.7f);
		attachChild(shadowBottom);
		// Starts with zero height; show() sets it to the panel height minus 10 and moves
		// shadowBottom to the new bottom edge.
		shadowRight = new org.andengine.entity.primitive.Rectangle(getWidth(), 10, 10, 0, activity.getVertexBufferObjectManager());
		shadowRight.setColor(0, 0, 0, 0.7f);
		attachChild(shadowRight);
		
		setVisible(false);
		setColor(0.23529412f, 0.23529412f, 0.23529412f, 1);
		
		org.andengine.entity.primitive.Rectangle rect = new org.andengine.entity.primitive.Rectangle(20, 20, getWidth() - 40, 100, activity.getVertexBufferObjectManager());
		rect.setColor(0.78431374f, 0.78431374f, 0.78431374f);
		attachChild(rect);
		
		Text t = new Text(0, 0, activity.board.font, activity.getString(R.string.howto_title), activity.getVertexBufferObjectManager());
		// Same inset on the left as above and below: with the 100-high bar and a 40-high title, x
		// and y are both 30.
		t.setPosition((rect.getHeight() / 2) - (t.getHeight() / 2), (rect.getHeight() / 2) - (t.getHeight() / 2));
		t.setColor(0.11764706f, 0.11764706f, 0.11764706f);
		rect.attachChild(t);
		
		closeButton = activity.board.createCloseSprite(0, 0);
		// Right margin is half the button's height; the button is centred vertically in the bar.
		closeButton.setPosition(rect.getWidth() - closeButton.getWidth() - (closeButton.getHeight() / 2), (rect.getHeight() / 2) - (closeButton.getHeight() / 2));
		rect.attachChild(closeButton);
		
		// AndEngine's Text sizes its character buffer from its first string, so 2048 spaces leave
		// room for the rules text that show() sets later.
		rulesText = new Text(20, 40 + rect.getHeight(), activity.board.font, padding(2048), new TextOptions(AutoWrap.WORDS, getWidth() - 50, HorizontalAlign.LEFT), activity.getVertexBufferObjectManager());
		rulesText.setColor(0.78431374f, 0.78431374f, 0.78431374f);
		attachChild(rulesText);
	}
	
	private String padding(final int length) {
		String pad = "";
		
		for(int i = 0; i < length; ++i) {
			pad += " ";
		}
		
		return pad;
	}
	
	public void hide() {
		shown = false;
		
		if (GameConfig.animationsEnabled) {
			final PathModifier.Path path = new PathModifier.Path(2);
			// Slides from x 50 to 1794 over 0.4 s while fading out; setVisible(false) is called
			// only when animations are off.
			path.to(50, getY());
			path.to(1794, getY());
		
			registerEntityModifier(
				new ParallelEntityModifier(
					new ParallelEntityModifier(
						new PathModifier(0.4f, path, EaseExponentialInOut.getInstance()),
						new AlphaModifier(0.4f, 1, 0)
					)
				)
			);
		}
		else {
			setVisible(false);
		}

		overlay.setVisible(false);
		activity.scene.setOnSceneTouchListener(activity);
	}
	
	public void show(final int stage) {
		// While the panel is open, every scene touch comes here instead of the activity.
		activity.scene.setOnSceneTouchListener(this);
		
		shown = true;
		setVisible(true);
		setAlpha(1);
		overlay.setVisible(true);
		
		// Stages 1 to 14 each have their own rules string; any other value keeps the previous
		// text.
		if (stage == 1) {
			rulesText.setText(activity.getText(R.string.stage1_rules));
		}
		if (stage == 2) {
			rulesText.setText(activity.getText(R.string.stage2_rules));
		}
		if (stage == 3) {
			rulesText.setText(activity.getText(R.string.stage3_rules));
		}
		if (stage == 4) {
			rulesText.setText(activity.getText(R.string.stage4_rules));
		}
		if (stage == 5) {
			rulesText.setText(activity.getText(R.string.stage5_rules));
		}
		if (stage == 6) {
			rulesText.setText(activity.getText(R.string.stage6_rules));
		}
		if (stage == 7) {
			rulesText.setText(activity.getText(R.string.stage7_rules));
		}
		if (stage == 8) {
			rulesText.setText(activity.getText(R.string.stage8_rules));
		}
		if (stage == 9) {
			rulesText.setText(activity.getText(R.string.stage9_rules));
		}
		if (stage == 10) {
			rulesText.setText(activity.getText(R.string.stage10_rules));
		}
		if (stage == 11) {
			rulesText.setText(activity.getText(R.string.stage11_rules));
		}
		if (stage == 12) {
			rulesText.setText(activity.getText(R.string.stage12_rules));
		}
		if (stage == 13) {
			rulesText.setText(activity.getText(R.string.stage13_rules));
		}
		if (stage == 14) {
			rulesText.setText(activity.getText(R.string.stage14_rules));
		}
		// Fits the panel to the text, which starts at y 140: 600 of text gives a height of 760,
		// and y = 540 - 380 = 160 centres it on 540.
		this.setHeight(rulesText.getY() + rulesText.getHeight() + 20);
		this.setY(540 - (this.getHeight() / 2));
		shadowBottom.setY(this.getHeight());
		shadowRight.setHeight(this.getHeight() - 10);
		
		if (GameConfig.animationsEnabled) {
			final PathModifier.Path path = new PathModifier.Path(2);
			// Enters from x 1794 to 50 while fading in; without animations it jumps straight to x
			// 50.
			path.to(1794, getY());
			path.to(50, getY());
		
			registerEntityModifier(
				new ParallelEntityModifier(
					new ParallelEntityModifier(
						new PathModifier(0.4f, path, EaseExponentialInOut.getInstance()),
						new AlphaModifier(0.4f, 0, 1)
					)
				)
			);
		}
		else {
			this.setX(50);
		}
	}

	@Override
	public boolean isVisible() {
		return shown;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		final float touchX = pSceneTouchEvent.getX();
		final float touchY = pSceneTouchEvent.getY();
		
		if (pSceneTouchEvent.isActionUp()) {
	    	//Close button
			if (touchX >= closeButton.getX() + getX() - 40 && touchY >= closeButton.getY() + getY() - 40 && touchX <= closeButton.getX() + getX() + closeButton.getWidth() + 40 && touchY <= closeButton.getY() + getY() + closeButton.getHeight() + 40) {
	    		hide();
	    	}
		}
		
		return false;
	}
}
