/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in: moves one value linearly from pFromValue to pToValue over pDuration seconds and ends
 * exactly on pToValue.
 */
public abstract class SingleValueSpanEntityModifier extends EntityModifier {

	private final float mDuration, mFromValue, mToValue;
	private float mSecondsElapsed;

	public SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue, IEntityModifierListener pListener) {
		super(pListener);
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);

	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (isFinished())
			return 0;
		onStarted(pItem);
		float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		if (mSecondsElapsed >= mDuration) {
			onSetValue(pItem, mToValue);
			onFinished(pItem);
		} else {
			onSetValue(pItem, mFromValue + (mToValue - mFromValue) * mSecondsElapsed / mDuration);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}
}
