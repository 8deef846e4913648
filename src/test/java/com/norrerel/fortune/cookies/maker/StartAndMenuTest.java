/*
 * Drives the game's start-up and main menu under Robolectric through the GamePlayer helpers:
 * engine time passes with idle, and input arrives through tap and back. Each test begins on the
 * splash and reaches the menu by letting a little over two seconds of engine time pass. Ad checks
 * rest on the stubbed SDKs: the banner layout must hold an AdView, and the Presage log must report
 * that no ad was found.
 */
package com.norrerel.fortune.cookies.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.norrerel.fortune.cookies.maker.manager.SceneManager;
import com.norrerel.fortune.cookies.maker.scene.AddItemsScene;
import com.norrerel.fortune.cookies.maker.scene.MenuScene;
import com.norrerel.fortune.cookies.maker.scene.SplashScene;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartAndMenuTest extends GamePlayer {

	/**
	 * True only when some entry logged under the tag PRESAGE has exactly the message "ad not
	 * found"; entries with any other message are ignored.
	 */
	private boolean presageFoundNoAd() {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PRESAGE"))
			if (item.msg.equals("ad not found"))
				return true;
		return false;
	}

	@Test
	public void startShowsTheSplashPlaysTheThemeAsksForAdsThenShowsTheMenu() {
		assertOnScreen(SplashScene.class);
		assertSame(Color.RED, scene().getBackground().getColor());
		Sprite splash = (Sprite) scene().getChildByIndex(0);
		assertSame(activity.getSplashResourceRegion()[0], splash.getTextureRegion());
		assertEquals(800, splash.getWidth(), 0);
		assertTrue(activity.getMusic()[0].isPlaying());
		assertTrue(activity.getMusic()[0].isLooping());
		ViewGroup banner = activity.findViewById(R.id.lay_admob_banner);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertTrue(presageFoundNoAd());

		// The splash must still show at 1.9 s and the menu by 2.1 s, so the handover falls between
		// the two.
		idle(1.9);
		assertOnScreen(SplashScene.class);
		idle(0.2);
		assertOnScreen(MenuScene.class);
	}

	@Test
	public void playDropsInPulsesAndOpensAddItems() {
		idle(2.3);
		Entity play = part("playbutton");
		// Just after the menu opens, the play button sits above its resting y, which is the value
		// getSize gives for "h", 35. After 0.6 s more it must rest exactly there.
		assertTrue(play.getY() < activity.getSize("h", 35));
		tap(play);
		assertOnScreen(MenuScene.class);

		idle(0.6);
		assertEquals(activity.getSize("h", 35), play.getY(), 0);
		idle(1);
		// By 1.6 s the button is pulsing above scale 1, and the tap that opens AddItemsScene must
		// put its scale back to exactly 1.
		assertTrue(play.getScaleX() > 1);
		tap(play);
		assertOnScreen(AddItemsScene.class);
		assertEquals(1, play.getScaleX(), 0);
	}

	@Test
	public void soundButtonPausesTheThemeAndTheOtherPlaysItAgain() {
		idle(2.5);
		tap(sprite("soundonbutton"));
		assertFalse(activity.getMusic()[0].isPlaying());
		// The two sound buttons swap by scale: the tapped one drops to 0 and the other rises to 1.
		assertEquals(0, sprite("soundonbutton").getScaleX(), 0);
		assertEquals(1, sprite("soundofbutton").getScaleX(), 0);

		tap(sprite("soundofbutton"));
		assertTrue(activity.getMusic()[0].isPlaying());
		assertEquals(1, sprite("soundonbutton").getScaleX(), 0);
		assertEquals(0, sprite("soundofbutton").getScaleX(), 0);
	}

	@Test
	public void backOnTheSplashDoesNothingAndOnTheMenuOpensItsDialog() {
		back();
		// Back on the splash leaves SceneManager with no current scene and does not finish the
		// activity.
		assertNull(SceneManager.getInstance().getCurrentScene());
		assertOnScreen(SplashScene.class);
		assertFalse(activity.isFinishing());

		idle(2.8);
		back();
		// Back on the menu shows transImgnew at once, but the dialog reaches scale 1 only after
		// 0.5 s more. noButton then sets both to 0 and the menu stays.
		assertEquals(1, sprite("transImgnew").getScaleX(), 0);
		idle(0.5);
		assertEquals(1, part("dialog").getScaleX(), 0);
		tap(sprite("noButton"));
		assertEquals(0, sprite("transImgnew").getScaleX(), 0);
		assertEquals(0, part("dialog").getScaleX(), 0);
		assertOnScreen(MenuScene.class);
	}

	@Test
	public void pauseAndResumeStopAndPlayTheThemeAndAskForAnInterstitial() {
		controller.pause();
		assertFalse(activity.getMusic()[0].isPlaying());
		// Clearing the log makes the check below see only what resume logs, not the entry from
		// start-up.
		ShadowLog.clear();
		controller.resume();
		assertTrue(activity.getMusic()[0].isPlaying());
		assertTrue(presageFoundNoAd());
	}

	@Test
	public void resumeLeavesTheThemeSilentWhenSoundInfoIsOne() {
		// Storing 1 as soundInfo before the pause is what makes resume leave the theme paused.
		activity.getEditor().putInt("soundInfo", 1).commit();
		controller.pause();
		controller.resume();
		assertFalse(activity.getMusic()[0].isPlaying());
		// the engine clock still runs: the splash hands over to the menu
		idle(2.1);
		assertOnScreen(MenuScene.class);
	}
}
