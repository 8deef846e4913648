/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.engine.options;

public class RenderOptions {

	private boolean mDithering;

	public RenderOptions setDithering(boolean pDithering) {
		mDithering = pDithering;
		return this;
	}
}
