/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in: runs its modifiers one after another; time left over by one goes to the next.
 */
public class SequenceEntityModifier extends EntityModifier {

	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		super(null);
		mModifiers = pModifiers;
	}

	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		onStarted(pItem);
		float left = pSecondsElapsed;
		while (!isFinished() && left > 0) {
			IEntityModifier modifier = mModifiers[mCurrent];
			left -= modifier.onUpdate(left, pItem);
			if (modifier.isFinished() && ++mCurrent == mModifiers.length)
				onFinished(pItem);
		}
		return pSecondsElapsed - left;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrent = 0;
		for (IEntityModifier modifier : mModifiers)
			modifier.reset();
	}
}
