/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {

	private float mCenterX, mCenterY;

	public PointParticleEmitter(float pCenterX, float pCenterY) {
		setCenter(pCenterX, pCenterY);
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}
}
