/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in: a sprite that shows one tile of its tiled region at a time and plays tile
 * animations on the engine's clock.
 */
public class AnimatedSprite extends Sprite {

	public static final int LOOP_CONTINUOUS = -1;

	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop, mStarted;
	private IAnimationListener mListener;
	private long mAnimationMillis;
	private int mFrame;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion.getWidth(0), pTiledTextureRegion.getHeight(0), pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void animate(long[] pFrameDurations, int[] pFrames) {
		animate(pFrameDurations, pFrames, true);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
		animate(pFrameDurations, pFrames, pLoop, null);
	}

	/**
	 * Shows the first tile at once; the listener hears the start on the next update.
	 */
	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop, IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoop = pLoop;
		mListener = pAnimationListener;
		mStarted = false;
		mAnimationMillis = 0;
		mFrame = 0;
		mCurrentTileIndex = pFrames[0];
	}

	/**
	 * Advances the animation; a listener may start another one from its callbacks.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		long[] durations = mFrameDurations;
		if (durations == null)
			return;
		int loopCount = mLoop ? LOOP_CONTINUOUS : 1;
		if (!mStarted) {
			mStarted = true;
			if (mListener != null)
				mListener.onAnimationStarted(this, loopCount);
			if (durations != mFrameDurations)
				return;
		}
		long total = 0;
		for (long duration : durations)
			total += duration;
		mAnimationMillis += Math.round(pSecondsElapsed * 1000);
		if (!mLoop && mAnimationMillis >= total) {
			mFrameDurations = null;
			IAnimationListener listener = mListener;
			showFrame(durations.length - 1);
			if (listener != null) {
				listener.onAnimationLoopFinished(this, 0, loopCount);
				listener.onAnimationFinished(this);
			}
			return;
		}
		for (; mAnimationMillis >= total; mAnimationMillis -= total) {
			if (mListener != null)
				mListener.onAnimationLoopFinished(this, LOOP_CONTINUOUS, loopCount);
			if (durations != mFrameDurations)
				return;
		}
		int frame = 0;
		for (long t = durations[0]; t <= mAnimationMillis; t += durations[++frame]) {
		}
		showFrame(frame);
	}

	private void showFrame(int pFrame) {
		int old = mFrame;
		mFrame = pFrame;
		mCurrentTileIndex = mFrames[pFrame];
		if (old != pFrame && mListener != null)
			mListener.onAnimationFrameChanged(this, old, pFrame);
	}

	public interface IAnimationListener {

		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		public void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
