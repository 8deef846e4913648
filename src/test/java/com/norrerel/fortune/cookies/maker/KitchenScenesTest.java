/*
 * Plays each kitchen scene from the add items scene to the plate and checks the rules it keeps
 * before Next appears: ingredients only in order, the filled spoon dropped on the six slots in
 * turn, the oven button only after the tray is in, one cookie poured at a time, frying before
 * plating, and every cookie on the grid. Each test reaches its scene through playScenes, drives
 * touches and the engine clock through GamePlayer, and asserts on scale, alpha, visibility and
 * tile of tagged sprites and scene fields. The last test opens and closes every scene's back
 * dialog.
 */
package com.norrerel.fortune.cookies.maker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.norrerel.fortune.cookies.maker.scene.AddItemsScene;
import com.norrerel.fortune.cookies.maker.scene.BakeOvanScene;
import com.norrerel.fortune.cookies.maker.scene.DecorationScene;
import com.norrerel.fortune.cookies.maker.scene.FryPanScene;
import com.norrerel.fortune.cookies.maker.scene.GlassFillingScene;
import com.norrerel.fortune.cookies.maker.scene.MixingScene;
import com.norrerel.fortune.cookies.maker.scene.decorateplate;
import com.norrerel.fortune.cookies.maker.spritetouch.GameAnimatedSprite;

import java.util.Collections;

import org.andengine.entity.Entity;
import org.junit.Test;

public class KitchenScenesTest extends GamePlayer {

	/**
	 * Tile of an untagged scene field; the cast throws if that field is not a GameAnimatedSprite.
	 */
	private int tile(String name) {
		return ((GameAnimatedSprite) part(name)).getCurrentTileIndex();
	}

	@Test
	public void ingredientsGoInOnlyInOrderThenStirringShowsNext() {
		playScenes(0);
		assertOnScreen(AddItemsScene.class);
		// Milk first is refused: it stays where it was and the mix stays invisible.
		float[] milkAt = centre(sprite("milk"));
		drag(sprite("milk"), part("pan"));
		assertArrayEquals(milkAt, centre(sprite("milk")), 0);
		assertEquals(0, part("innermix").getAlpha(), 0);

		String[] items = {"flour", "milk", "egg", "butter", "sugar"};
		int[] mixTiles = {0, 1, 6, 7, 8};
		// In order each item shrinks to 0 and sets the mix's tile; the third, egg, must give tile
		// 6.
		for (int i = 0; i < items.length; i++) {
			drag(sprite(items[i]), part("pan"));
			assertEquals(0, sprite(items[i]).getScaleX(), 0);
			assertEquals(1, part("innermix").getAlpha(), 0);
			assertEquals(mixTiles[i], tile("innermix"));
		}
		// The spoon is fully opaque only after all five.
		assertEquals(1, sprite("spoon").getAlpha(), 0);

		// Stirring runs on the engine clock: stir(1.5) makes 30 moves 50 ms apart and leaves the
		// mix fading with Next hidden; 1.7 s more, 3.2 s in all, shows Next, the time addItems
		// stirs.
		touch(MotionEvent.ACTION_DOWN, centre(sprite("spoon")));
		stir(1.5);
		assertTrue(part("innermix").getAlpha() > 0 && part("innermix5").getAlpha() < 1);
		assertEquals(0, sprite("next").getScaleX(), 0);
		stir(1.7);
		assertEquals(1, sprite("next").getScaleX(), 0);
		touch(MotionEvent.ACTION_UP, centre(part("innermix")));
		// After release, 3.1 s more must finish the fade: innermix gone, innermix5 fully shown.
		idle(3.1);
		assertEquals(0, part("innermix").getAlpha(), 0);
		assertEquals(1, part("innermix5").getAlpha(), 0);
		tap(sprite("next"));
		assertOnScreen(MixingScene.class);
	}

	@Test
	public void filledSpoonFillsTheSixSlotsInTurn() {
		playScenes(1);
		// A spoon moved straight onto a slot without passing the pan fills nothing.
		touch(MotionEvent.ACTION_DOWN, centre(sprite("spoon")));
		touch(MotionEvent.ACTION_MOVE, centre(part("trans1")));
		touch(MotionEvent.ACTION_UP, centre(part("trans1")));
		assertEquals(0, part("cookie1").getAlpha(), 0);
		// A filled spoon dropped on slot 3 out of turn leaves cookie3 hidden and the spoon on tile
		// 2.
		fillSpoonAndDropOn("trans3");
		assertEquals(0, part("cookie3").getAlpha(), 0);
		assertEquals(2, sprite("spoon").getCurrentTileIndex());

		// In turn, each slot shows its cookie and the spoon returns to tile 1.
		for (int slot = 1; slot <= 6; slot++) {
			fillSpoonAndDropOn("trans" + slot);
			assertEquals(1, part("cookie" + slot).getAlpha(), 0);
			assertEquals(1, sprite("spoon").getCurrentTileIndex());
		}
		assertEquals(1, sprite("next").getScaleX(), 0);
		tap(sprite("next"));
		assertOnScreen(BakeOvanScene.class);
	}

	@Test
	public void trayInTheOvenUnlocksItsButtonWhichBakesAndShowsNext() {
		playScenes(2);
		// Before the tray is in, the button does nothing: the tray keeps tile 7 and Next stays
		// hidden.
		tap(sprite("button"));
		idle(0.1);
		assertEquals(7, sprite("contaniner").getCurrentTileIndex());
		assertEquals(0, sprite("next").getScaleX(), 0);

		touch(MotionEvent.ACTION_DOWN, centre(sprite("contaniner")));
		// Three moves over the oven must still add the button as a touch area only once.
		for (int move = 0; move < 3; move++)
			touch(MotionEvent.ACTION_MOVE, centre(part("ovan")));
		touch(MotionEvent.ACTION_UP, centre(part("ovan")));
		assertEquals(1, Collections.frequency(scene().getTouchAreas(), sprite("button")));
		assertEquals(0.6f, sprite("contaniner").getScaleX(), 0);
		// The tray must sit at x 400, half of the 800 width through getSize.
		assertEquals(activity.getSize("w", 50), sprite("contaniner").getX(), 0);
		assertEquals(5, tile("ovan"));
		// Baking shows Next at once; the tray reaches tile 9 within 3 s.
		tap(sprite("button"));
		idle(0.1);
		assertEquals(1, sprite("next").getScaleX(), 0);
		idle(3);
		assertEquals(9, sprite("contaniner").getCurrentTileIndex());
		tap(sprite("next"));
		assertOnScreen(GlassFillingScene.class);
		// The oven scene must be left with no children.
		assertEquals(0, activity.getBakeOvanScene().getChildCount());
	}

	@Test
	public void cookiesPourOverTheGlassInTurn() {
		playScenes(3);
		// Out of turn, cookie2 stays at scale 1.
		drag(sprite("cookie2"), part("glass"));
		assertEquals(1, sprite("cookie2").getScaleX(), 0);

		for (int cookie = 1; cookie <= 6; cookie++) {
			drag(sprite("cookie" + cookie), part("glass"));
			assertEquals(0, sprite("cookie" + cookie).getScaleX(), 0);
			assertTrue(part("cookieoncup").isVisible());
			// While cookie5 pours, cookie6 is refused.
			if (cookie == 5) {
				drag(sprite("cookie6"), part("glass"));
				assertEquals(1, sprite("cookie6").getScaleX(), 0);
			}
			// The plate's cookie appears between 3 and 4 s after the drag, when the pour hides;
			// glassFilling waits 4 s per cookie for this.
			idle(3);
			assertEquals(0, part("cookieinplate" + cookie).getAlpha(), 0);
			idle(1);
			assertFalse(part("cookieoncup").isVisible());
			assertEquals(1, part("cookieinplate" + cookie).getAlpha(), 0);
		}
		assertEquals(1, sprite("next").getScaleX(), 0);
		tap(sprite("next"));
		assertOnScreen(FryPanScene.class);
	}

	@Test
	public void rawCookiesFryThenGoOntoThePlateInTurn() {
		playScenes(4);
		for (int cookie = 1; cookie <= 6; cookie++) {
			drag(sprite("unfrycookie" + cookie), part("pan"));
			assertEquals(1, sprite("cookieinpan" + cookie).getAlpha(), 0);
			assertEquals(1, part("oilanim" + cookie).getAlpha(), 0);
		}
		// A cookie not yet fried can't go to the plate.
		drag(sprite("cookieinpan2"), part("plate1"));
		assertEquals(0, part("cookieinplate2").getAlpha(), 0);
		// After 3.5 s the last cookie shows tile 4 and its oil tile 11.
		idle(3.5);
		assertEquals(4, sprite("cookieinpan6").getCurrentTileIndex());
		assertEquals(11, tile("oilanim6"));

		for (int cookie = 1; cookie <= 6; cookie++) {
			// Next stays hidden until the sixth cookie is plated.
			assertEquals(0, sprite("next").getScaleX(), 0);
			drag(sprite("cookieinpan" + cookie), part("plate1"));
			assertEquals(1, part("cookieinplate" + cookie).getAlpha(), 0);
		}
		assertEquals(1, sprite("next").getScaleX(), 0);
		tap(sprite("next"));
		assertOnScreen(decorateplate.class);
	}

	@Test
	public void rawCookiesOnTheGridShowTheFriedOnes() {
		playScenes(5);
		// Dropped on the plate instead of the grid, a raw cookie shows nothing.
		drag(sprite("unfrycookie1"), part("plate"));
		assertEquals(0, part("cookieinplate1").getAlpha(), 0);

		for (int cookie = 1; cookie <= 6; cookie++) {
			drag(sprite("unfrycookie" + cookie), part("grid"));
			assertEquals(1, part("cookieinplate" + cookie).getAlpha(), 0);
		}
		assertEquals(1, sprite("next").getScaleX(), 0);
		tap(sprite("next"));
		assertOnScreen(DecorationScene.class);
	}

	/** Back, then "no", on each scene from add items to the decoration (the menu's is in StartAndMenuTest). */
	@Test
	public void backOnEverySceneOpensItsDialogAndNoHidesIt() {
		menuToAddItems();
		Runnable[] scenes = kitchenScenes();
		// played runs to scenes.length inclusive, so seven scenes are checked, from add items to
		// the decoration; after each check the scene is played to its Next.
		for (int played = 0; played <= scenes.length; played++) {
			back();
			Entity overlay = sprite("transImgnew");
			assertEquals(1, overlay.getScaleX(), 0);
			// The overlay shows at once, the dialog only after half a second.
			idle(0.5);
			assertEquals(1, part("dialog").getScaleX(), 0);
			Class<?> shown = scene().getClass();
			// The decoration's dialog closes with closeButtons, the others with noButton.
			tap(scene() instanceof DecorationScene ? sprite("closeButtons") : sprite("noButton"));
			assertEquals(0, overlay.getScaleX(), 0);
			assertEquals(0, part("dialog").getScaleX(), 0);
			assertEquals(shown, scene().getClass());
			if (played < scenes.length)
				scenes[played].run();
		}
	}
}
