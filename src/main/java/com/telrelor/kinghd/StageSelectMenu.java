/*
 * Presents a panel over the table where the bottom player picks one of 14 stages, with the
 * selected stage's item centred. The constructor builds every child once and hides it. show()
 * raises the panel, takes over scene touches and selects the lowest free stage, and hide() lowers
 * it and gives touches back to the activity. Touches feed a click detector and a scroll detector.
 * Arrow taps and horizontal drags step to the nearest free stage on either side, and a tap on the
 * item marks that stage used in usedStages and reports it over the network or as a stage_selected
 * event.
 */
package com.telrelor.kinghd;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.util.modifier.ease.EaseExponentialInOut;

public class StageSelectMenu extends Rectangle implements IOnSceneTouchListener, ClickDetector.IClickDetectorListener, ScrollDetector.IScrollDetectorListener {

    // ===========================================================
    // Fields
    // ===========================================================

    private final MainActivity activity; //a reference to the game activity
    /**
     * The 14 stage items in order, with the item for stage n at index n - 1.
     */
    private final List rectangles = new ArrayList<Rectangle>(15); //a list to store the stage items
    /**
     * A 1-based stage number that matches the second index of usedStages. It is null until the
     * first show().
     */
    private Integer selectedStage = null; //the curently selected stage that is displayed
    private final SurfaceScrollDetector scrollDetector; //detects scroll intent
    private final ClickDetector clickDetector; //detects click intent
    /**
     * Sum of the horizontal scroll steps in the current gesture. Only its sign is read, when the
     * gesture ends.
     */
    private float scrollOffset = 0.0f; //stores the horizontal scroll amount
    private Sprite leftArrow = null; //handle to the left arrow (to make the arrows appear and disappear based on the current state)
    private Sprite rightArrow = null; //handle to the right arrow
    private Rectangle dimmer = null; //to darken the table when the menu is shown
    private boolean shown = false; //stores the state of the menu

    // ===========================================================
    // Constructors
    // ===========================================================

    public StageSelectMenu(MainActivity activity) {

        //call the contructor of the superclass
        super(200, 110, 1394, 455, activity.getVertexBufferObjectManager());

        this.activity = activity;

        //dim the table
        dimmer = new Rectangle(-1794, -1080, 3588, 2160, activity.getVertexBufferObjectManager());
        // The dimmer is a child, so it is placed relative to the panel, and its negative origin
        // and size make it reach far past the panel on every side.
        dimmer.setColor(0, 0, 0, 0.3f);
        attachChild(dimmer);
        dimmer.setZIndex(90);
        setZIndex(100);
        sortChildren();
        dimmer.setVisible(false);
        setVisible(false);

        //draw a right side "shadow" to the menu to make it look nicer
        Rectangle shadow = new Rectangle(getWidth(), 10, 10, 455 - 10, activity.getVertexBufferObjectManager());
        // Two 10-pixel strips, offset 10 to the right and below the panel's edges, make a drop
        // shadow. This one runs down the right side from y 10 to the panel's bottom.
        shadow.setColor(0, 0, 0, 0.7f);
        attachChild(shadow);

        //draw a bottom "shadow" to the menu to make it look nicer
        shadow = new Rectangle(10, getHeight(), 1394, 10, activity.getVertexBufferObjectManager());
        shadow.setColor(0, 0, 0, 0.7f);
        attachChild(shadow);

        //initialize the y position
        setY(540f - getHeight() / 2 - 38);

        //create the scroll detector with this menu as its listener
        scrollDetector = new SurfaceScrollDetector(this);

        //create the click detector with this menu as its listener
        clickDetector = new ClickDetector(this);

        setColor(0.23529412f, 0.23529412f, 0.23529412f, 1);

        //the title
        Text title = new Text(0, 44, activity.board.font, activity.getString(R.string.stage_select), activity.getVertexBufferObjectManager());
        title.setX(getWidth() / 2 - title.getWidth() / 2);
        attachChild(title);

        //the hint
        Text hint = new Text(0, 365, activity.board.font, activity.getString(R.string.stage_select_hint), activity.getVertexBufferObjectManager());
        hint.setColor(0.74509805f, 0.74509805f, 0.74509805f);
        hint.setX(getWidth() / 2 - hint.getWidth() / 2);
        hint.setScale(0.8f);
        attachChild(hint);

        //draw the items
        for (int i = 0; i < 14; i++) {
            // All items share one geometry. x is 1394/2 - 1394/3, about 232.3, and the width is
            // 1394/1.5, about 929.3, so each item is centred in the panel and they all sit in the
            // same spot.
            Rectangle r = new Rectangle(getWidth() / 2 - getWidth() / 3, 150, getWidth() / 1.5f, 180, activity.getVertexBufferObjectManager());
            r.setColor(0, 0, 0);

            // Maps loop index i to the string for stage i + 1. Each line replaces the value only
            // when i matches, so i = 4 ends with R.string.stage5.
            int resourceStage = i == 0 ? R.string.stage1 : 0;
            resourceStage = i == 1 ? R.string.stage2 : resourceStage;
            resourceStage = i == 2 ? R.string.stage3 : resourceStage;
            resourceStage = i == 3 ? R.string.stage4 : resourceStage;
            resourceStage = i == 4 ? R.string.stage5 : resourceStage;
            resourceStage = i == 5 ? R.string.stage6 : resourceStage;
            resourceStage = i == 6 ? R.string.stage7 : resourceStage;
            resourceStage = i == 7 ? R.string.stage8 : resourceStage;
            resourceStage = i == 8 ? R.string.stage9 : resourceStage;
            resourceStage = i == 9 ? R.string.stage10 : resourceStage;
            resourceStage = i == 10 ? R.string.stage11 : resourceStage;
            resourceStage = i == 11 ? R.string.stage12 : resourceStage;
            resourceStage = i == 12 ? R.string.stage13 : resourceStage;
            resourceStage = i == 13 ? R.string.stage14 : resourceStage;

            // Stages 1 to 7 (i below 7) get the first colour and stages 8 to 14 the second. The
            // select methods repeat this split with selectedStage <= 7.
            if (i < 7) {
                r.setColor(0.6392157f, 0.20784314f, 0.16078432f);
            } else {
                r.setColor(0.21568628f, 0.3647059f, 0.23137255f);
            }

            //the item text
            Text text = new Text(0, 0, activity.board.font, activity.getString(resourceStage), activity.getVertexBufferObjectManager());
            r.attachChild(text);
            text.setPosition(r.getWidth() / 2 - text.getWidth() / 2, r.getHeight() / 2 - text.getHeight() / 2);

            //add the item to the list and the scene
            rectangles.add(r);
            attachChild(r);
            r.setVisible(false);
        }

        //draw the arrows
        leftArrow = activity.board.createArrowSprite(((Rectangle) rectangles.get(0)).getX() - 180,
                ((Rectangle) rectangles.get(0)).getY() - 10);
        attachChild(leftArrow);
        // The arrows take their place from the first item, whose geometry all items share. The
        // left one sits 180 to its left and this one 60 past its right edge, both 10 above its
        // top.
        rightArrow = activity.board.createArrowSprite(((Rectangle) rectangles.get(0)).getX()
                +
                ((Rectangle) rectangles.get(0)).getWidth() + 60,
                ((Rectangle) rectangles.get(0)).getY() - 10);
        rightArrow.setFlippedHorizontal(true);
        attachChild(rightArrow);
        leftArrow.setZIndex(200);
        rightArrow.setZIndex(200);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    private void updateArrows() {

        //make the arrows invisible
        leftArrow.setVisible(false);
        // Both arrows are hidden first, so each stays hidden unless a loop below finds a free
        // stage on its side.
        rightArrow.setVisible(false);

        //decide whether to make the left arrow visible
        if (selectedStage > 1) {
            // A stage is free while usedStages[bottomPlayer][stage] is 0. With stage 5 selected
            // and only stages 2 and 9 free, both arrows show, while with only 9 free just the
            // right one does.
            for (int i = 1; i < selectedStage; i++) {
                if (activity.game.usedStages[GameConfig.bottomPlayer][i] == 0) {
                    leftArrow.setVisible(true);
                }
            }
        }

        //decide whether to make the right arrow visible
        if (selectedStage < 14) {
            for (int i = 14; i > selectedStage; i--) {
                if (activity.game.usedStages[GameConfig.bottomPlayer][i] == 0) {
                    rightArrow.setVisible(true);
                }
            }
        }
    }

    /**
     * Steps to the nearest free stage below the current one. The ascending scan keeps its last
     * match, so with stage 6 selected and stages 2 and 4 free it picks 4. If none is free, index
     * stays 0 and only the arrows are refreshed.
     */
    private void selectPreviousStage() {

        //find the previous stage
        int index = 0;
        for (int i = 1; i < selectedStage; i++) {
            index = activity.game.usedStages[GameConfig.bottomPlayer][i] == 0 ? i : index;
        }

        if (index > 0) {

            ((Rectangle) rectangles.get(selectedStage - 1)).setZIndex(10);

            // The exit path runs at the same height from the outgoing item's position to x 1804,
            // beyond the 1394-wide panel's right edge.
            final PathModifier.Path path = new PathModifier.Path(2);
            path.to(((Rectangle) rectangles.get(selectedStage - 1)).getX(), ((Rectangle) rectangles.get(selectedStage - 1)).getY());
            path.to(1804, ((Rectangle) rectangles.get(selectedStage - 1)).getY());

            // With animations on, a new blank rectangle in the outgoing stage's colour moves along
            // the path for 0.8 s with exponential easing and fades out over 0.4 s. Otherwise the
            // outgoing item is just hidden.
            if (GameConfig.animationsEnabled) {

                //create a new rectangle for the previous item and animate it
                Rectangle r = new Rectangle(getWidth() / 2 - getWidth() / 3, 150, getWidth() / 1.5f, 180, activity.getVertexBufferObjectManager());

                if (selectedStage <= 7) {
                    r.setColor(0.6392157f, 0.20784314f, 0.16078432f);
                } else {
                    r.setColor(0.21568628f, 0.3647059f, 0.23137255f);
                }

                attachChild(r);
                r.registerEntityModifier(new ParallelEntityModifier(new CardMoveListener(activity.board, -1), new ParallelEntityModifier(new PathModifier(0.8f, path, EaseExponentialInOut.getInstance()),
                        new AlphaModifier(0.4f, 1, 0))));
            } else {
                ((Rectangle) rectangles.get(selectedStage - 1)).setVisible(false);
            }

            // From here selectedStage names the incoming stage. The following lines raise its item
            // to z 100 above the outgoing one at z 10, put it back at the centre x, and make it
            // visible and opaque.
            selectedStage = index;

            ((Rectangle) rectangles.get(selectedStage - 1)).setZIndex(100);
            sortChildren();
            ((Rectangle) rectangles.get(selectedStage - 1)).setPosition(getWidth() / 2 - getWidth() / 3, ((Rectangle) rectangles.get(selectedStage - 1)).getY());
            ((Rectangle) rectangles.get(selectedStage - 1)).setVisible(true);
            ((Rectangle) rectangles.get(selectedStage - 1)).setAlpha(1);
        }

        updateArrows();
    }

    /**
     * Mirror of selectPreviousStage. The descending scan keeps its last match, which is the
     * nearest free stage above, so with stage 6 selected and stages 9 and 12 free it picks 9. The
     * outgoing copy leaves past the left edge, ending at minus its width.
     */
    private void selectNextStage() {

        //find the next stage
        int index = 0;
        for (int i = 14; i > selectedStage; i--) {
            index = activity.game.usedStages[GameConfig.bottomPlayer][i] == 0 ? i : index;
        }

        if (index > 0) {

            ((Rectangle) rectangles.get(selectedStage - 1)).setZIndex(10);

            final PathModifier.Path path = new PathModifier.Path(2);
            path.to(((Rectangle) rectangles.get(selectedStage - 1)).getX(), ((Rectangle) rectangles.get(selectedStage - 1)).getY());
            path.to(-((Rectangle) rectangles.get(selectedStage - 1)).getWidth(), ((Rectangle) rectangles.get(selectedStage - 1)).getY());

            if (GameConfig.animationsEnabled) {

                //create a new rectangle for the next item and animate it
                Rectangle r = new Rectangle(getWidth() / 2 - getWidth() / 3, 150, getWidth() / 1.5f, 180, activity.getVertexBufferObjectManager());

                if (selectedStage <= 7) {
                    r.setColor(0.6392157f, 0.20784314f, 0.16078432f);
                } else {
                    r.setColor(0.21568628f, 0.3647059f, 0.23137255f);
                }
                attachChild(r);
                r.registerEntityModifier(new ParallelEntityModifier(new CardMoveListener(activity.board, -1), new ParallelEntityModifier(new PathModifier(0.8f, path, EaseExponentialInOut.getInstance()),
                        new AlphaModifier(0.4f, 1, 0))));
            } else {
                ((Rectangle) rectangles.get(selectedStage - 1)).setVisible(false);
            }

            selectedStage = index;

            ((Rectangle) rectangles.get(selectedStage - 1)).setZIndex(100);
            sortChildren();
            ((Rectangle) rectangles.get(selectedStage - 1)).setPosition(getWidth() / 2 - getWidth() / 3, ((Rectangle) rectangles.get(selectedStage - 1)).getY());
            ((Rectangle) rectangles.get(selectedStage - 1)).setVisible(true);
            ((Rectangle) rectangles.get(selectedStage - 1)).setAlpha(1);
        }

        updateArrows();
    }

    /**
     * Opens the menu. At least one of stages 1 to 14 must be free, because updateArrows unboxes
     * selectedStage.
     */
    public void show() {

        shown = true;

        setY(1080);
        setVisible(true);
        // Scene touches now reach onSceneTouchEvent here rather than the activity, until hide()
        // restores it.
        activity.scene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        activity.scene.setOnSceneTouchListener(this);

        // Cleared so the loop picks only the first free stage, while it hides every item,
        // including any left visible by earlier selections.
        selectedStage = null;

        //hide all items and show the first stage that is still available
        for (int i = 1; i < 15; i++) {
            ((Rectangle) rectangles.get(i - 1)).setVisible(false);
            // Loop i is a stage number, so usedStages is read at i and the item at i - 1. With
            // stages 3 and 7 free, stage 3 is chosen and centred.
            if (activity.game.usedStages[GameConfig.bottomPlayer][i] == 0 && selectedStage == null) {
                selectedStage = i;
                ((Rectangle) rectangles.get(i - 1)).setVisible(true);
                ((Rectangle) rectangles.get(i - 1)).setAlpha(1);
                ((Rectangle) rectangles.get(selectedStage - 1)).
                        setPosition(getWidth() / 2 - getWidth() / 3, ((Rectangle) rectangles.get(selectedStage - 1)).getY());
            }
        }

        scrollOffset = 0.0f;

        updateArrows();

        // Alpha is reset because an animated hide() fades the panel to 0.
        setAlpha(1);

        dimmer.setVisible(true);

        // When animated, the panel moves from y 1080 to its resting y of 540 - 455/2 - 38 = 274.5
        // in 0.4 s while fading from 0 to 1. Otherwise it is placed there at once.
        if (GameConfig.animationsEnabled) {

            final PathModifier.Path path = new PathModifier.Path(2);
            path.to(getX(), 1080);
            path.to(getX(), 540 - getHeight() / 2 - 38);

            registerEntityModifier(new ParallelEntityModifier(new ParallelEntityModifier(new PathModifier(0.4f, path, EaseExponentialInOut.getInstance()),
                    new AlphaModifier(0.4f, 0, 1))));
        } else {
            setY(540 - getHeight() / 2 - 38);
        }
    }

    /**
     * Closes the menu. shown is cleared at once, so isVisible() reports false even while the close
     * animation runs.
     */
    public void hide() {

        shown = false;

        // When animated, the panel slides from its resting y to 1090 and fades out, but its
        // visible flag stays set. Without animation it is hidden directly.
        if (GameConfig.animationsEnabled) {

            final PathModifier.Path path = new PathModifier.Path(2);
            path.to(getX(), 540 - getHeight() / 2 - 38);
            path.to(getX(), 1080 + 10);

            registerEntityModifier(new ParallelEntityModifier(new ParallelEntityModifier(new PathModifier(0.4f, path, EaseExponentialInOut.getInstance()),
                    new AlphaModifier(0.4f, 1, 0))));
        } else {
            setVisible(false);
        }

        dimmer.setVisible(false);

        activity.scene.setOnSceneTouchListener(activity);
    }

    /**
     * Reports the open state from shown rather than the entity's visible flag, which stays set
     * after an animated hide.
     */
    @Override
    public boolean isVisible() {
        return shown;
    }

    /**
     * Converts the click to panel-local coordinates by subtracting the panel's position. It then
     * tests each arrow and the selected item against their bounds, and hidden elements ignore the
     * click.
     */
    @Override
    public void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY) {

        float touchX = pSceneX - getX();
        float touchY = pSceneY - getY();

        // An arrow that changes the selection is tested before the item, so the item test below
        // uses the newly selected stage.
        if (touchX >= leftArrow.getX() && touchY >= leftArrow.getY()) {
            if (touchX <= leftArrow.getX() + leftArrow.getWidth() && touchY <= leftArrow.getY() + leftArrow.getHeight()) {
                if (leftArrow.isVisible()) {
                    selectPreviousStage();
                }
            }
        }
        if (touchX >= rightArrow.getX() && touchY >= rightArrow.getY()) {
            if (touchX <= rightArrow.getX() + rightArrow.getWidth() && touchY <= rightArrow.getY() + rightArrow.getHeight()) {
                if (rightArrow.isVisible()) {
                    selectNextStage();
                }
            }
        }
        if (touchX >= ((Rectangle) rectangles.get(selectedStage - 1)).getX()) {
            if (touchY >= ((Rectangle) rectangles.get(selectedStage - 1)).getY()) {
                if (touchX <= ((Rectangle) rectangles.get(selectedStage - 1)).getX() + ((Rectangle) rectangles.get(selectedStage - 1)).getWidth()) {
                    if (touchY <= ((Rectangle) rectangles.get(selectedStage - 1)).getY() + ((Rectangle) rectangles.get(selectedStage - 1)).getHeight()) {
                        if (((Rectangle) rectangles.get(selectedStage - 1)).isVisible()) {
                            // The chosen stage is marked used for the bottom player, so show() and
                            // the stage searches skip it later. In multiplayer, the choice is sent
                            // over the network, and game.stage is not set here.
                            if (activity.network.multiplayer) {
                                activity.network.sendStageSelected(selectedStage);
                                activity.game.usedStages[GameConfig.bottomPlayer][selectedStage] = 1;
                                hide();
                            } else {
                                activity.game.stage = selectedStage;
                                activity.game.usedStages[GameConfig.bottomPlayer][selectedStage] = 1;
                                activity.dispatchEvent("stage_selected", null, null, 100);
                                hide();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each scene touch goes to the click detector, then the scroll detector, and is always
     * reported as handled.
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        clickDetector.onTouchEvent(pSceneTouchEvent);
        scrollDetector.onTouchEvent(pSceneTouchEvent);
        return true;
    }

    /**
     * Each pDistanceX is the step since the previous scroll event, so their sum is the drag's net
     * horizontal distance.
     */
    @Override
    public void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
        scrollOffset += pDistanceX;
    }

    @Override
    public void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX,
                                 float pDistanceY) {
        // A net negative drag selects the previous free stage and a positive one the next, while
        // exactly 0 does nothing. The stage guards skip searches that cannot succeed at either
        // end.
        if (scrollOffset < 0 && selectedStage > 1) {
            selectPreviousStage();
        }
        if (scrollOffset > 0 && selectedStage < 14) {
            selectNextStage();
        }
    }

    @Override
    public void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX,
                                float pDistanceY) {
        // Reset at the start of each gesture so one drag's total never carries into the next.
        scrollOffset = 0.0f;
    }

}
