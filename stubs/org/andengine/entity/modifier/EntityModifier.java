/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in: tells the listener when the modifier starts (its first update) and when it finishes.
 */
public abstract class EntityModifier implements IEntityModifier {

	private final IEntityModifierListener mListener;
	private boolean mStarted, mFinished;

	protected EntityModifier(IEntityModifierListener pListener) {
		mListener = pListener;
	}

	public boolean isFinished() {
		return mFinished;
	}

	protected void onStarted(IEntity pItem) {
		if (!mStarted) {
			mStarted = true;
			if (mListener != null)
				mListener.onModifierStarted(this, pItem);
		}
	}

	protected void onFinished(IEntity pItem) {
		mFinished = true;
		if (mListener != null)
			mListener.onModifierFinished(this, pItem);
	}

	public void reset() {
		mStarted = false;
		mFinished = false;
	}
}
