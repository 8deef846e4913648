/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in: repeats its modifier for ever.
 */
public class LoopEntityModifier extends EntityModifier {

	private final IEntityModifier mModifier;

	public LoopEntityModifier(IEntityModifier pModifier) {
		super(null);
		mModifier = pModifier;
	}

	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		onStarted(pItem);
		float left = pSecondsElapsed;
		while (left > 0) {
			float used = mModifier.onUpdate(left, pItem);
			left -= used;
			if (mModifier.isFinished())
				mModifier.reset();
			else if (used == 0)
				break;
		}
		return pSecondsElapsed;
	}
}
