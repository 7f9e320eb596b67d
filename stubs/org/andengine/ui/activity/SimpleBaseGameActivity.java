// Stand-in for AndEngine's SimpleBaseGameActivity: builds the engine and scene, and feeds touches to the scene.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleBaseGameActivity extends Activity {

	public Engine mEngine;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Resources and scene are made right away in onCreate, unlike AndEngine, which creates
		// them only after the GL surface exists.
		this.mEngine = new Engine(this.onCreateEngineOptions());
		this.onCreateResources();
		this.mEngine.setScene(this.onCreateScene());
		this.setContentView(new TouchView(this, this.mEngine));
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mEngine.start();
	}

	@Override
	protected void onPause() {
		this.mEngine.stop();
		super.onPause();
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}

	// A plain view standing in for the GL surface: it only passes touches on.
	private static class TouchView extends View {

		private final Engine mViewEngine;

		TouchView(final Context pContext, final Engine pEngine) {
			super(pContext);
			this.mViewEngine = pEngine;
		}

		@Override
		public boolean onTouchEvent(final MotionEvent pMotionEvent) {
			final Scene scene = this.mViewEngine.getScene();
			if (scene == null) {
				return true;
			}
			final int index = pMotionEvent.getActionIndex();
			final int action;
			switch (pMotionEvent.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					action = TouchEvent.ACTION_DOWN;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					action = TouchEvent.ACTION_UP;
					break;
				default:
					action = pMotionEvent.getActionMasked();
					break;
			}
			// View pixels to scene units.
			final Camera camera = this.mViewEngine.getCamera();
			// Scale only: unlike AndEngine's camera conversion, the camera's position is not
			// added, so touches map correctly only for a camera at the origin.
			float scaleX = 1;
			float scaleY = 1;
			if (camera != null && this.getWidth() > 0 && this.getHeight() > 0) {
				scaleX = camera.getWidth() / this.getWidth();
				scaleY = camera.getHeight() / this.getHeight();
			}
			final TouchEvent event = TouchEvent.obtain(pMotionEvent.getX(index) * scaleX, pMotionEvent.getY(index) * scaleY, action, pMotionEvent.getPointerId(index), pMotionEvent);
			this.mViewEngine.getEngineLock().lock();
			try {
				scene.onSceneTouchEvent(event);
			} finally {
				this.mViewEngine.getEngineLock().unlock();
			}
			return true;
		}
	}
}
