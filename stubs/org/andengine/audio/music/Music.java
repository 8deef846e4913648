/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.audio.music;

/**
 * Stand-in: no playback, the player's state only.
 */
public class Music {

	private boolean mPlaying, mLooping;
	private float mVolume = 1;

	public void play() { mPlaying = true; }

	public void pause() { mPlaying = false; }

	public boolean isPlaying() { return mPlaying; }

	public boolean isLooping() { return mLooping; }

	public void setLooping(boolean pLooping) { mLooping = pLooping; }

	public void setVolume(float pVolume) { mVolume = pVolume; }
}
