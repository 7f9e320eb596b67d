// Stand-in for AndEngine's Engine: holds the scene, camera and managers; runs update work on the main Looper.
package org.andengine.engine;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import android.os.Handler;
import android.os.Looper;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Unlike AndEngine, which calls each handler's onUpdate every frame, this stub never ticks
 * handlers; it calls onRegister on every registration, even of one already listed.
 */
public class Engine {

	// The lock the game takes while it changes the entity tree.
	public static class EngineLock extends ReentrantLock {
		private static final long serialVersionUID = 1L;
	}

	private final EngineOptions mEngineOptions;
	private final EngineLock mEngineLock = new EngineLock();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final SoundManager mSoundManager = new SoundManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private boolean mRunning;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public EngineLock getEngineLock() {
		return this.mEngineLock;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		if (!this.mUpdateHandlers.contains(pUpdateHandler)) {
			this.mUpdateHandlers.add(pUpdateHandler);
		}
		pUpdateHandler.onRegister(this);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
		pUpdateHandler.onUnregister(this);
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public Camera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	// Queued on the main Looper and run holding the engine lock.
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mHandler.post(new Runnable() {
			@Override
			public void run() {
				Engine.this.mEngineLock.lock();
				try {
					pRunnable.run();
				} finally {
					Engine.this.mEngineLock.unlock();
				}
			}
		});
	}

	/**
	 * Nothing here reads this flag, so queued work runs even after stop, unlike AndEngine, which
	 * idles its updates while stopped.
	 */
	public void start() {
		this.mRunning = true;
	}

	public void stop() {
		this.mRunning = false;
	}
}
