package com.norrerel.fortune.cookies.maker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.norrerel.fortune.cookies.maker.spritetouch.GameAnimatedSprite;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the game as the launcher does and plays it as a person would: touches on the render
 * view in the game's 800 x 480 coordinates, the back key, and the engine clock on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GamePlayer {

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startGame() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		activity = controller.get();
	}

	protected void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	protected Scene scene() {
		return activity.getEngine().getScene();
	}

	/** The last sprite tagged so on the scene or the HUD. */
	protected GameAnimatedSprite sprite(String tag) {
		GameAnimatedSprite found = find(activity.getHud(), tag, find(scene(), tag, null));
		if (found == null)
			throw new AssertionError("no sprite " + tag);
		return found;
	}

	private static GameAnimatedSprite find(Entity entity, String tag, GameAnimatedSprite found) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			Entity child = entity.getChildByIndex(i);
			if (child instanceof GameAnimatedSprite && tag.equals(((GameAnimatedSprite) child).getCurrentObject()))
				found = (GameAnimatedSprite) child;
			found = find(child, tag, found);
		}
		return found;
	}

	/** A sprite of the scene on screen that has no tag, by its field. */
	@SuppressWarnings("unchecked")
	protected <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected Entity part(String name) {
		return field(scene(), name);
	}

	protected void touch(int action, float[] point) {
		View view = activity.findViewById(R.id.xmllayoutRenderSurfaceView);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, point[0] * view.getWidth() / 800f, point[1] * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected static float[] centre(Entity entity) {
		float[] box = entity.getSceneBox();
		return new float[]{(box[0] + box[2]) / 2, (box[1] + box[3]) / 2};
	}

	protected void tap(Entity entity) {
		touch(MotionEvent.ACTION_DOWN, centre(entity));
		touch(MotionEvent.ACTION_UP, centre(entity));
	}

	/** Down on one sprite, one move onto the other, up there. */
	protected void drag(Entity from, Entity onto) {
		float[] target = centre(onto);
		touch(MotionEvent.ACTION_DOWN, centre(from));
		touch(MotionEvent.ACTION_MOVE, target);
		touch(MotionEvent.ACTION_UP, target);
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	protected void assertOnScreen(Class<? extends Scene> expected) {
		assertEquals(expected, scene().getClass());
	}

	// The scenes played through as a player does, each ending on its Next.

	protected void menuToAddItems() {
		idle(2.8);
		tap(sprite("playbutton"));
	}

	protected void addItems() {
		for (String item : new String[]{"flour", "milk", "egg", "butter", "sugar"})
			drag(sprite(item), part("pan"));
		touch(MotionEvent.ACTION_DOWN, centre(sprite("spoon")));
		stir(3.2);
		touch(MotionEvent.ACTION_UP, centre(part("innermix")));
		tap(sprite("next"));
	}

	/** The spoon, held down, moved over the mix every 50 ms for the given time. */
	protected void stir(double seconds) {
		for (int moves = 0; moves * 0.05 < seconds; moves++) {
			touch(MotionEvent.ACTION_MOVE, centre(part("innermix")));
			idle(0.05);
		}
	}

	protected void mixing() {
		for (int slot = 1; slot <= 6; slot++) {
			fillSpoonAndDropOn("trans" + slot);
		}
		tap(sprite("next"));
	}

	protected void fillSpoonAndDropOn(String slot) {
		touch(MotionEvent.ACTION_DOWN, centre(sprite("spoon")));
		touch(MotionEvent.ACTION_MOVE, centre(part("pan")));
		touch(MotionEvent.ACTION_MOVE, centre(part(slot)));
		touch(MotionEvent.ACTION_UP, centre(part(slot)));
	}

	protected void oven() {
		drag(sprite("contaniner"), part("ovan"));
		tap(sprite("button"));
		idle(0.1);
		tap(sprite("next"));
	}

	protected void glassFilling() {
		for (int cookie = 1; cookie <= 6; cookie++) {
			drag(sprite("cookie" + cookie), part("glass"));
			idle(4);
		}
		tap(sprite("next"));
	}

	protected void fryPan() {
		for (int cookie = 1; cookie <= 6; cookie++)
			drag(sprite("unfrycookie" + cookie), part("pan"));
		idle(3.5);
		for (int cookie = 1; cookie <= 6; cookie++)
			drag(sprite("cookieinpan" + cookie), part("plate1"));
		tap(sprite("next"));
	}

	protected void plate() {
		for (int cookie = 1; cookie <= 6; cookie++)
			drag(sprite("unfrycookie" + cookie), part("grid"));
		tap(sprite("next"));
	}

	/** From the start through the first count kitchen scenes, up to the decoration for six. */
	protected void playScenes(int count) {
		menuToAddItems();
		for (int i = 0; i < count; i++)
			kitchenScenes()[i].run();
	}

	/** The kitchen scenes in their order, each played up to its Next. */
	protected Runnable[] kitchenScenes() {
		return new Runnable[]{this::addItems, this::mixing, this::oven, this::glassFilling, this::fryPan, this::plate};
	}
}
