/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Stand-in: a node of the scene tree. Position is relative to the parent; scale (and rotation,
 * kept as state only) are about the entity's centre.
 */
public class Entity implements IEntity {

	protected float mX, mY, mWidth, mHeight;
	private float mScale = 1, mRotation, mAlpha = 1;
	private boolean mVisible = true, mCullingEnabled;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }

	public float getY() { return mY; }

	public void setX(float pX) { mX = pX; }

	public void setY(float pY) { mY = pY; }

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	public float getScaleX() { return mScale; }

	public void setScale(float pScale) { mScale = pScale; }

	public float getRotation() { return mRotation; }

	public void setRotation(float pRotation) { mRotation = pRotation; }

	public float getAlpha() { return mAlpha; }

	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }

	public boolean isVisible() { return mVisible; }

	public void setVisible(boolean pVisible) { mVisible = pVisible; }

	public void setCullingEnabled(boolean pCullingEnabled) { mCullingEnabled = pCullingEnabled; }

	public boolean hasParent() { return mParent != null; }

	public int getChildCount() { return mChildren.size(); }

	public Entity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

	public void attachChild(Entity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void detachChildren() {
		for (Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	/**
	 * Left, top, right and bottom of this entity in the coordinates of its root, with the
	 * positions and scales of the entity and its parents applied.
	 */
	public float[] getSceneBox() {
		float[] box = {0, 0, mWidth, mHeight};
		for (Entity e = this; e != null; e = e.mParent) {
			for (int i = 0; i < 4; i += 2) {
				box[i] = e.mX + e.mWidth / 2 + (box[i] - e.mWidth / 2) * e.mScale;
				box[i + 1] = e.mY + e.mHeight / 2 + (box[i + 1] - e.mHeight / 2) * e.mScale;
			}
		}
		return box;
	}

	/**
	 * Runs the update handlers, the entity modifiers from the last registered to the first (so the
	 * oldest sets a value last; finished ones are dropped) and the children. Handlers and
	 * modifiers may be added or removed while they run.
	 */
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		ArrayList<IEntityModifier> modifiers = new ArrayList<IEntityModifier>(mEntityModifiers);
		for (int i = modifiers.size() - 1; i >= 0; i--) {
			IEntityModifier modifier = modifiers.get(i);
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	public void reset() {
		mVisible = true;
		mCullingEnabled = false;
		mScale = 1;
		mRotation = 0;
		mAlpha = 1;
		for (Entity child : mChildren) {
			child.reset();
		}
	}
}
