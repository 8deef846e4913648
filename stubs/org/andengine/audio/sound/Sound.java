/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.audio.sound;

/**
 * Stand-in: no playback; it counts the times it was played.
 */
public class Sound {

	private int mPlayCount;
	private float mVolume = 1;

	public void play() { mPlayCount++; }

	public int getPlayCount() { return mPlayCount; }

	public void setVolume(float pVolume) { mVolume = pVolume; }
}
