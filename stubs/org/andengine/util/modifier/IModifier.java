/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.util.modifier;

public interface IModifier<T> {

	public boolean isFinished();

	/**
	 * Advances the modifier and returns the seconds it used of pSecondsElapsed.
	 */
	public float onUpdate(float pSecondsElapsed, T pItem);

	public void reset();

	public interface IModifierListener<T> {

		public void onModifierStarted(IModifier<T> pModifier, T pItem);

		public void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
