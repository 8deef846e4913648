/*
 * Checks rules kept outside any one scene: how sprites hand touches to their SpriteClickHandler,
 * when SceneManager has a current scene and how it empties the scene left, how ResourcesManager
 * reads texture packs and missing files, how getSize scales, and how a sprite made from a tile id
 * is sized. The recorder logs each handler call in order, adding the sprite itself for moves, so a
 * whole touch sequence compares as one list.
 */
package com.norrerel.fortune.cookies.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norrerel.fortune.cookies.maker.interfaces.SpriteClickHandler;
import com.norrerel.fortune.cookies.maker.manager.ResourcesManager;
import com.norrerel.fortune.cookies.maker.manager.SceneManager;
import com.norrerel.fortune.cookies.maker.scene.MenuScene;
import com.norrerel.fortune.cookies.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.fortune.cookies.maker.spritetouch.GameSprite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;

public class RulesTest extends GamePlayer {

	/**
	 * Holds strings and sprites together, so the expected list also checks which overload got
	 * which sprite.
	 */
	private final List<Object> calls = new ArrayList<Object>();

	private final SpriteClickHandler recorder = new SpriteClickHandler() {

		public void identifyClickButton(TouchEvent event, String identity) {
			calls.add("down " + identity);
		}

		public void moveParticularSprite(TouchEvent event, GameSprite sprite, String identity) {
			calls.add(sprite);
			calls.add("move " + identity);
		}

		public void moveParticularSprite(TouchEvent event, GameAnimatedSprite sprite, String identity) {
			calls.add(sprite);
			calls.add("move " + identity);
		}

		public void stopDesireFunction(String identity) {
			calls.add("up " + identity);
		}
	};

	@Test
	public void spritesHandDownMoveAndUpWithTheirTagToTheirHandler() {
		GameSprite simple = activity.getSimpleSprite(0, 0, 10, 10, activity.getSplashResourceRegion()[0]);
		GameAnimatedSprite animated = activity.getAnimatedSprite(0, 0, 10, 10, activity.getDialogResource());
		simple.setClickHandler(recorder);
		simple.updateCurrentObject("simple");
		animated.setClickHandler(recorder);
		animated.updateCurrentObject("animated");
		// Each action goes to both sprites before the next action, giving the interleaved order
		// below; every touch must be reported as handled.
		for (int action : new int[]{TouchEvent.ACTION_DOWN, TouchEvent.ACTION_MOVE, TouchEvent.ACTION_UP}) {
			assertTrue(simple.onAreaTouched(TouchEvent.obtain(1, 1, action), 1, 1));
			assertTrue(animated.onAreaTouched(TouchEvent.obtain(1, 1, action), 1, 1));
		}
		assertEquals(Arrays.asList("down simple", "down animated", simple, "move simple", animated, "move animated",
				"up simple", "up animated"), calls);
	}

	@Test
	public void sceneManagerHasNoSceneUntilOneIsSetEmptiesTheSceneLeftAndStartsAfreshWithTheActivity() {
		// Null while the splash is on screen.
		assertNull(SceneManager.getInstance().getCurrentScene());
		idle(2.8);
		MenuScene menu = activity.getMenuScene();
		assertSame(menu, SceneManager.getInstance().getCurrentScene());
		// Going to add items must both switch the engine's scene and leave the menu with no
		// children and no touch areas.
		tap(sprite("playbutton"));
		assertSame(activity.getAddItemsScene(), SceneManager.getInstance().getCurrentScene());
		assertSame(activity.getAddItemsScene(), activity.getEngine().getScene());
		assertEquals(0, menu.getChildCount());
		assertTrue(menu.getTouchAreas().isEmpty());

		// startGame builds a new activity, so getInstance returns a fresh manager with no scene.
		startGame();
		assertNull(SceneManager.getInstance().getCurrentScene());
	}

	@Test
	public void resourcesManagerReadsTexturePacksInIdOrderAndReportsMissingFiles() {
		ResourcesManager resources = ResourcesManager.getInstance();
		// Two tiles from id 3 are regions 3 and 4 in that order; the second must be 800 x 480.
		TiledTextureRegion dialog = resources.getAnimatedRegion("gfx/dialog/", "dialog.xml", new int[]{3}, 2);
		assertEquals(2, dialog.getTileCount());
		assertEquals(144, dialog.getWidth(0), 0);
		assertEquals(800, dialog.getWidth(1), 0);
		assertEquals(480, dialog.getHeight(1), 0);
		try {
			// A missing image must throw IllegalArgumentException naming its path.
			resources.getSimpleRegion(800, 480, "gfx/none.png");
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("gfx/none.png"));
		}
		// A missing sound leaves null in its slot, since the IOException is only printed, and the
		// next file still loads.
		Sound[] sounds = resources.loadSoundResource(new String[]{"none.ogg", "eat.ogg"});
		assertNull(sounds[0]);
		assertNotNull(sounds[1]);
	}

	@Test
	public void getSizeTakesAPercentOfTheWidthOrElseOfTheHeight() {
		// Any dimension but "w" takes the height: 50 % of 800 is 400, 25 % of 480 is 120, and "x"
		// at 50 % is 240.
		assertEquals(400, activity.getSize("w", 50), 0);
		assertEquals(120, activity.getSize("h", 25), 0);
		assertEquals(240, activity.getSize("x", 50), 0);
	}

	@Test
	public void aSpriteMadeByTileIdTakesThatTilesSizeAndTheParticleEmitterCanBePlaced() {
		// Tile id 4 is the same 800 x 480 region the texture pack test finds as its second tile.
		GameAnimatedSprite overlay = activity.getAnimatedSprite(4, 0, 0, activity.getDialogResource());
		assertEquals(800, overlay.getWidth(), 0);
		assertEquals(480, overlay.getHeight(), 0);
		// Passes if placing the emitter doesn't throw.
		activity.setParticlePos(10, 20);
	}
}
