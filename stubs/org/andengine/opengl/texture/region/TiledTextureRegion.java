/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Stand-in: the tiles of a texture, by index. Without an index it answers for tile 0.
 */
public class TiledTextureRegion implements ITiledTextureRegion {

	private final ITexture mTexture;
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(ITexture pTexture, ITextureRegion... pTextureRegions) {
		mTexture = pTexture;
		mTextureRegions = pTextureRegions;
	}

	public int getTileCount() { return mTextureRegions.length; }

	public float getWidth(int pTileIndex) { return mTextureRegions[pTileIndex].getWidth(); }

	public float getHeight(int pTileIndex) { return mTextureRegions[pTileIndex].getHeight(); }

	public float getWidth() { return getWidth(0); }

	public float getHeight() { return getHeight(0); }
}
