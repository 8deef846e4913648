/*
 * Stand-in for AndEngine (GLES2), which no reachable registry serves: plain Java with the names
 * and signatures the game calls, no OpenGL and no drawing.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in: the root of a scene tree, with its background and its touch areas.
 */
public class Scene extends Entity {

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private Background mBackground;
	private boolean mFrontToBack, mTouchAreaBindingOnActionDown, mTouchAreaBindingOnActionMove, mSceneTouchBindingOnActionDown;
	private ITouchArea mBoundTouchArea;

	public Background getBackground() {
		return mBackground;
	}

	public void setBackground(Background pBackground) {
		mBackground = pBackground;
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		mFrontToBack = true;
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionDown = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionMove = pEnabled;
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
		mSceneTouchBindingOnActionDown = pEnabled;
	}

	public ArrayList<ITouchArea> getTouchAreas() {
		return mTouchAreas;
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
		mBoundTouchArea = null;
	}

	/**
	 * Offers the touch to the areas that contain it, front (last registered) to back when so set,
	 * until one takes it. With binding on action down, the area that took the down gets the moves
	 * and the up that follow wherever they are.
	 */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		if (pSceneTouchEvent.isActionDown()) {
			mBoundTouchArea = null;
		} else if (mBoundTouchArea != null) {
			ITouchArea bound = mBoundTouchArea;
			if (pSceneTouchEvent.isActionUp())
				mBoundTouchArea = null;
			return bound.onAreaTouched(pSceneTouchEvent, x, y);
		}
		ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
		for (int i = 0; i < areas.size(); i++) {
			ITouchArea area = areas.get(mFrontToBack ? areas.size() - 1 - i : i);
			if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, x, y)) {
				if (mTouchAreaBindingOnActionDown && pSceneTouchEvent.isActionDown())
					mBoundTouchArea = area;
				return true;
			}
		}
		return false;
	}
}
