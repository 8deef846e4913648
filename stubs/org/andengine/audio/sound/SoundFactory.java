/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in: opens the asset, so a missing one throws, and makes a Sound that keeps state only.
 */
public class SoundFactory {

	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Sound();
	}
}
