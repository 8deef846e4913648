/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in: the game clock ticks on the main looper about 60 times a second while started. Each
 * tick runs the queued update-thread runnables, the update handlers, the scene and the camera's
 * HUD. Touches on the render view reach the scene in camera coordinates.
 */
public class Engine implements View.OnTouchListener {

	private static final long TICK_MILLIS = 16;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;

	private final Runnable mTick = new Runnable() {

		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float seconds = (now - mLastTickMillis) / 1000f;
			mLastTickMillis = now;
			onUpdate(seconds);
			if (mRunning)
				mHandler.postDelayed(this, TICK_MILLIS);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	private void onUpdate(float pSecondsElapsed) {
		ArrayList<Runnable> runnables;
		ArrayList<IUpdateHandler> handlers;
		synchronized (this) {
			runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
			handlers = new ArrayList<IUpdateHandler>(mUpdateHandlers);
		}
		for (Runnable runnable : runnables)
			runnable.run();
		for (IUpdateHandler handler : handlers)
			handler.onUpdate(pSecondsElapsed);
		if (mScene != null)
			mScene.onUpdate(pSecondsElapsed);
		HUD hud = mCamera.getHUD();
		if (hud != null)
			hud.onUpdate(pSecondsElapsed);
	}

	/**
	 * The queued runnable runs on the main looper at the next tick of this stub, whereas AndEngine
	 * runs it on its own separate update thread.
	 */
	public synchronized void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	public synchronized void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public synchronized void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public Scene getScene() { return mScene; }

	public void setScene(Scene pScene) { mScene = pScene; }

	public Camera getCamera() { return mCamera; }

	public TextureManager getTextureManager() { return mTextureManager; }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

	public MusicManager getMusicManager() { return mMusicManager; }

	public SoundManager getSoundManager() { return mSoundManager; }

	@Override
	public boolean onTouch(View pView, MotionEvent pSurfaceMotionEvent) {
		// Touches go straight from the view's listener to the scene on the calling thread, scaled
		// from view pixels to camera units. For example, x 400 on an 800-pixel-wide view with a
		// 1600-wide camera gives 800.
		if (mScene != null && pView.getWidth() > 0 && pView.getHeight() > 0) {
			float x = pSurfaceMotionEvent.getX() * mCamera.getWidth() / pView.getWidth();
			float y = pSurfaceMotionEvent.getY() * mCamera.getHeight() / pView.getHeight();
			mScene.onSceneTouchEvent(TouchEvent.obtain(x, y, pSurfaceMotionEvent.getActionMasked()));
		}
		return true;
	}
}
