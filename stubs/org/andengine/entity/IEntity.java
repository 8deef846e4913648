/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Stand-in: the entity members that the modifiers change.
 */
public interface IEntity extends IUpdateHandler {

	public void setX(float pX);

	public void setY(float pY);

	public void setScale(float pScale);

	public void setRotation(float pRotation);

	public void setAlpha(float pAlpha);
}
