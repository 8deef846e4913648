/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.util.color;

public class Color {

	public static final Color RED = new Color(1, 0, 0);

	private final float mRed, mGreen, mBlue;

	public Color(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
