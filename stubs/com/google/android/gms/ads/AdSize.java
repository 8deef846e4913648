/*
 * Stand-in for the AdMob SDK, which no reachable registry serves: the members the game calls,
 * no network, no ad is ever shown.
 */
package com.google.android.gms.ads;

public class AdSize {

	/** The full width of the screen; -1 and -2 stand for full width and automatic height. */
	public static final AdSize SMART_BANNER = new AdSize(-1, -2);

	private final int mWidth, mHeight;

	public AdSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}
}
