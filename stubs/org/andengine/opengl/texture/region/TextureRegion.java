/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Stand-in: a rectangle of a texture.
 */
public class TextureRegion implements ITextureRegion {

	private final ITexture mTexture;
	private final float mTextureX, mTextureY, mTextureWidth, mTextureHeight;

	public TextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pTextureWidth, float pTextureHeight) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
	}

	public float getWidth() { return mTextureWidth; }

	public float getHeight() { return mTextureHeight; }
}
