/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.opengl.texture;

/**
 * Stand-in: with no GL there is nothing to upload, so it holds nothing.
 */
public class TextureManager {
}
