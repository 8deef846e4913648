/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.opengl.vbo;

/**
 * Stand-in: with no GL there are no vertex buffers, so it holds nothing.
 */
public class VertexBufferObjectManager {
}
