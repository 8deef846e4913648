/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.opengl.texture;

public interface ITexture {

	public int getWidth();

	public int getHeight();

	public void load();
}
