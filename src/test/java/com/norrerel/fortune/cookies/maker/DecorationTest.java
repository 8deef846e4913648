/*
 * Plays the six kitchen scenes through to the decoration and checks what its buttons do. The four
 * category buttons each open one item holder, the icons add items or change the plate's tile, and
 * the basket hides an item dragged onto it. Next swaps the category buttons for eat, capture,
 * share and more. Capture and share are checked against the picture file they write on external
 * storage, more against the activity it starts, eat against the eat view and its sound, and the
 * dialog's yes against a return to the menu and a second play.
 */
package com.norrerel.fortune.cookies.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrerel.fortune.cookies.maker.scene.DecorationScene;
import com.norrerel.fortune.cookies.maker.scene.MenuScene;
import com.norrerel.fortune.cookies.maker.spritetouch.GameAnimatedSprite;

import java.io.File;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives real bitmaps, so the saved picture can be decoded and the eat view's
 * pixels read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecorationTest extends GamePlayer {

	/**
	 * The file capture and share are expected to write; tests delete it or keep its modification
	 * time to tell a fresh capture from a message alone.
	 */
	private final File picture = new File(Environment.getExternalStorageDirectory(), "SampleStudio/Fcookie.png");

	/**
	 * The shortest way to the end of decoration the tests rely on: one candy added, then Next.
	 */
	private void decorateAndFinish() {
		playScenes(6);
		tap(sprite("btn_candy"));
		tap(sprite("candy_icon1"));
		tap(sprite("next"));
	}

	/**
	 * Gives the button's follow-up a tenth of a second on the main looper before the checks.
	 */
	private void press(String button) {
		tap(sprite(button));
		idle(0.1);
	}

	@Test
	public void categoriesShowTheirIconsWhichAddItemsOrChangeThePlateAndTheBasketHidesItems() {
		playScenes(6);
		assertOnScreen(DecorationScene.class);
		// Each button must show only its own holder, number i + 1, at scale 1 and the other three
		// at 0; for btn_drinks (i = 1) only itemholder2 is 1.
		String[] buttons = {"btn_candy", "btn_drinks", "btn_plates", "btn_choclate"};
		for (int i = 0; i < 4; i++) {
			tap(sprite(buttons[i]));
			for (int holder = 1; holder <= 4; holder++)
				assertEquals(holder == i + 1 ? 1 : 0, part("itemholder" + holder).getScaleX(), 0);
		}
		tap(sprite("btn_candy"));
		tap(sprite("candy_icon1"));
		// Picking an icon closes the candy holder again.
		assertEquals(0, part("itemholder1").getScaleX(), 0);
		tap(sprite("btn_drinks"));
		tap(sprite("drink_icon2"));
		tap(sprite("btn_plates"));
		tap(sprite("plate_icon3"));
		// The third plate icon shows tile 2 and the plate takes the same tile index.
		assertEquals(2, sprite("plate_icon3").getCurrentTileIndex());
		assertEquals(2, ((GameAnimatedSprite) part("plate")).getCurrentTileIndex());

		Entity candy = sprite("candy1"), drink = sprite("drink2");
		// Only the item dragged onto the basket disappears; the drink stays visible.
		drag(candy, part("basket"));
		assertFalse(candy.isVisible());
		assertTrue(drink.isVisible());

		// After Next the category buttons and Next shrink to 0 and the four finish buttons grow to
		// 1.
		tap(sprite("next"));
		for (String button : buttons)
			assertEquals(0, sprite(button).getScaleX(), 0);
		for (String button : new String[]{"eatbtn", "capturebtn", "sharebtn", "morebtn"})
			assertEquals(1, sprite(button).getScaleX(), 0);
		assertEquals(0, sprite("next").getScaleX(), 0);
		// Items can no longer be dragged: the drink's x centre stays where it was after a drag
		// onto the plate.
		float[] drinkAt = centre(drink);
		drag(drink, part("plate"));
		assertEquals(drinkAt[0], centre(drink)[0], 0);
	}

	@Test
	public void captureSavesThePictureOnceAndThenOnlySaysSo() {
		// The first capture must write an 800 pixel wide picture and toast the saved message.
		decorateAndFinish();
		press("capturebtn");
		Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
		assertNotNull(saved);
		assertEquals(800, saved.getWidth());
		assertEquals("Picture is saved in directory SampleStudio.", ShadowToast.getTextOfLatestToast());
		long written = picture.lastModified();

		// A second press only toasts, and lastModified must not change.
		press("capturebtn");
		assertEquals("picture has been saved.", ShadowToast.getTextOfLatestToast());
		assertEquals(written, picture.lastModified());
	}

	@Test
	public void shareCapturesOnceAndSendsThePictureThroughAChooser() {
		decorateAndFinish();
		// The picture is deleted before each press, so only the first press (press == 0) writes
		// it, yet both presses send the same file URI through a chooser.
		for (int press = 0; press < 2; press++) {
			picture.delete();
			press("sharebtn");
			assertEquals(press == 0, picture.exists());
			Intent chooser = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("image/png", send.getType());
			assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
		}
		// Having shared does not count as having captured: capture still writes the file and
		// toasts the first-time message.
		picture.delete();
		press("capturebtn");
		assertTrue(picture.exists());
		assertEquals("Picture is saved in directory SampleStudio.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreOpensTheStoreOrTheWebPageWithoutIt() {
		decorateAndFinish();
		press("morebtn");
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market", store.getData().getScheme());

		// With activity checks on, an intent nothing resolves can't start; only the web intent is
		// given a handler, so the second press must open that page.
		shadowOf(activity.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		press("morebtn");
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void eatShowsThePlateAndEachTapBitesAHoleWithTheEatSound() {
		decorateAndFinish();
		// Eat hides the banner's view, toasts, hides the decorated items and shows the eat view.
		press("eatbtn");
		idle(0.1);
		ViewGroup banner = activity.findViewById(R.id.lay_admob_banner);
		assertEquals(View.INVISIBLE, banner.getChildAt(0).getVisibility());
		assertEquals("Now Start Eats", ShadowToast.getTextOfLatestToast());
		assertFalse(sprite("candy1").isVisible());
		ImageView eat = activity.getViewForEat();
		assertEquals(View.VISIBLE, eat.getVisibility());

		// One down touch at (200, 200) must clear that pixel's alpha (top byte 0) while (600, 400)
		// stays at 255, and the activity's second sound plays once.
		long now = SystemClock.uptimeMillis();
		eat.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 200, 0));
		Bitmap bitten = ((BitmapDrawable) eat.getDrawable()).getBitmap();
		assertEquals(0, bitten.getPixel(200, 200) >>> 24);
		assertEquals(255, bitten.getPixel(600, 400) >>> 24);
		assertEquals(1, activity.getSound()[1].getPlayCount());
	}

	@Test
	public void yesOnTheDecorationDialogGoesBackToTheMenuAndTheGameCanBePlayedAgain() {
		decorateAndFinish();
		press("eatbtn");
		idle(0.1);
		// Back while eating hides the eat view once half a second has passed; yes then returns to
		// the menu with an empty HUD.
		back();
		idle(0.5);
		assertEquals(View.INVISIBLE, activity.getViewForEat().getVisibility());
		tap(sprite("yesButton"));
		idle(0.1);
		assertOnScreen(MenuScene.class);
		assertEquals(0, activity.getHud().getChildCount());

		// A second play reaches the decoration with its category buttons back at scale 1.
		playScenes(6);
		assertOnScreen(DecorationScene.class);
		assertEquals(1, sprite("btn_candy").getScaleX(), 0);
	}
}
