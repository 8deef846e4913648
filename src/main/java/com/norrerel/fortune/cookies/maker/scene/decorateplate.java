/*
 * Runs a frying step in which six uncooked cookies, stacked on a plate, are dragged one at a time
 * onto a grid. Each drop hides the dragged cookie and reveals a matching cooked cookie on the
 * grid. After the sixth drop a moving next button appears, and tapping it swaps to the decoration
 * scene. createResource must run before createScene, because it fills the activity reference and
 * the regions that every builder reads. createScene attaches children in a fixed order, so later
 * ones draw above earlier ones and the dialog overlay ends up on top. Touches come back through
 * the SpriteClickHandler callbacks, keyed by the id string each sprite gets in
 * performActionOnSprite.
 */
package com.norrerel.fortune.cookies.maker.scene;

import com.norrerel.fortune.cookies.maker.MainActivity;
import com.norrerel.fortune.cookies.maker.interfaces.SpriteClickHandler;
import com.norrerel.fortune.cookies.maker.manager.ResourcesManager;
import com.norrerel.fortune.cookies.maker.manager.SceneManager;
import com.norrerel.fortune.cookies.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.fortune.cookies.maker.spritetouch.GameSprite;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class decorateplate extends Scene implements SpriteClickHandler {

	// variables Declaration

	MainActivity activity;
	decorateplate instance;

	// variable regarding Resources
	TiledTextureRegion region;
	TextureRegion bgregion;
	/**
	 * Shared dialog tiles: frame 4 is the overlay, 2 the box, 3 the yes button and 0 the no
	 * button.
	 */
	private TiledTextureRegion dialogRegion;

	GameSprite bg;

	private GameAnimatedSprite grid;

	/**
	 * All six uncooked cookies are created at the same spot, and only the cookie whose turn it is
	 * gets a registered touch area.
	 */
	private GameAnimatedSprite unfrycookie1;
	private GameAnimatedSprite unfrycookie2;
	private GameAnimatedSprite unfrycookie3;
	private GameAnimatedSprite unfrycookie4;
	private GameAnimatedSprite unfrycookie5;
	private GameAnimatedSprite unfrycookie6;

	/**
	 * Cooked cookies sit on the grid at alpha 0, and each becomes visible only when its uncooked
	 * partner is dropped.
	 */
	private GameAnimatedSprite cookieinplate1;
	private GameAnimatedSprite cookieinplate2;
	private GameAnimatedSprite cookieinplate3;
	private GameAnimatedSprite cookieinplate4;
	private GameAnimatedSprite cookieinplate5;
	private GameAnimatedSprite cookieinplate6;

	private GameAnimatedSprite plate;
	/**
	 * Parent of the dialog; while its scale is 0, the dialog and both buttons under it are hidden
	 * too.
	 */
	private GameAnimatedSprite transImgnew;
	private GameAnimatedSprite next;

	private GameAnimatedSprite dialog;
	private GameAnimatedSprite yesButton;
	private GameAnimatedSprite noButton;

	public decorateplate() {

	}

	/**
	 * Must run before createScene, because it sets activity, which every builder below calls, and
	 * loads both regions.
	 */
	public void createResource() {
		activity = MainActivity.getInstance();
		instance = this;

		region = ResourcesManager.getInstance().getAnimatedRegion(
				"gfx/decorateplate/", "decorateplate.xml",
				new int[1], 16);
		bgregion = ResourcesManager.getInstance().getSimpleRegion(800, 480,
				"gfx/frypanscene/bg.png");

		dialogRegion = activity.getDialogResource();

	}

	public void createScene() {

		// Children are attached in call order, so bg draws first and the dialog overlay, attached
		// last, draws above everything.
		initilazeVariable();
		actionsOnScene();

		bg();

		plate();

		grid();

		unfryCookies();

		cookiesingrid();

		next();

		dialog();

		// show admob interstial when come to this scene
		activity.admobInterstial();
	}

	private void initilazeVariable() {

	}

	private void actionsOnScene() {
		// Clears state left from an earlier run of this scene before anything is attached.
		reset();
		setCullingEnabled(true);
		// The topmost touch area receives a touch first, which matters because the cookies overlap
		// exactly.
		setOnAreaTouchTraversalFrontToBack();
		// Binding on action down keeps sending move events to the sprite that was pressed, so a
		// fast drag does not lose the cookie when the finger outruns it.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void bg() {

		bg = activity.getSimpleSprite(0, 0, 100f, 100f, bgregion);
		attachChild(bg);
	}

	public void appearDialog() {
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);

		// Scaling the overlay back to 1 makes its children visible again, and the dialog then
		// grows from 0 to full size while turning 720 degrees, two full turns, in 0.4 seconds.
		transImgnew.setScale(1f);
		// Clearing first stops an earlier grow animation from running on top of the new one.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0,
						720)));
	}

	private void dialog() {
		transImgnew = activity.getAnimatedSprite(0f, 0f, 100f, 100f,
				dialogRegion);
		// transImgnew has no parent yet, so this call also attaches it to the scene.
		performActionOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		// A single-frame animation pins the sprite to one tile of the region, here tile 4.
		transImgnew.animate(new long[] { 1 }, new int[] { 4 });
		transImgnew.setScale(0f);

		// dialog box
		dialog = activity.getAnimatedSprite(15f, 30f, 70f, 70f, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		// Starts at scale 0 so that appearDialog can grow it from nothing.
		dialog.setScale(0f);

		// yes button
		yesButton = activity.getAnimatedSprite(10f, 28f, 18f, 15f,
				dialogRegion);
		dialog.attachChild(yesButton);
		// The button is already a child of dialog, so performActionOnSprite only sets its id and
		// click handler.
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		// no button
		noButton = activity.getAnimatedSprite(40f, 28f, 18f, 15f, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });

	}

	private void plate() {

		plate = activity.getAnimatedSprite(15f, 68f, 32f, 26f, region);
		plate.animate(new long[] { 1 }, new int[] { 14 });
		attachChild(plate);

	}

	private void grid() {
		grid = activity.getAnimatedSprite(55f, 68f, 32f, 24f, region);
		grid.animate(new long[] { 1 }, new int[] { 13 });
		attachChild(grid);

	}

	private void unfryCookies() {

		unfrycookie1 = activity.getAnimatedSprite(20f, 68f, 20f, 24f, region);
		unfrycookie1.animate(new long[] { 1 }, new int[] { 6 });
		attachChild(unfrycookie1);
		performActionOnSprite(unfrycookie1, "unfrycookie1");
		// Only the first cookie is touchable at the start; each successful drop registers the next
		// one.
		registerTouchArea(unfrycookie1);

		// Attached after cookie 1 at the same position, so it draws above it; with cookie 1 on top
		// in touch order, the later cookies show as cookie 1 is dropped.
		unfrycookie2 = activity.getAnimatedSprite(20f, 68f, 20f, 24f, region);
		unfrycookie2.animate(new long[] { 1 }, new int[] { 7 });
		attachChild(unfrycookie2);
		performActionOnSprite(unfrycookie2, "unfrycookie2");

		unfrycookie3 = activity.getAnimatedSprite(20f, 68f, 20f, 24f, region);
		unfrycookie3.animate(new long[] { 1 }, new int[] { 8 });
		attachChild(unfrycookie3);
		performActionOnSprite(unfrycookie3, "unfrycookie3");

		unfrycookie4 = activity.getAnimatedSprite(20f, 68f, 20f, 24f, region);
		unfrycookie4.animate(new long[] { 1 }, new int[] { 9 });
		attachChild(unfrycookie4);
		performActionOnSprite(unfrycookie4, "unfrycookie4");

		unfrycookie5 = activity.getAnimatedSprite(20f, 68f, 20f, 24f, region);
		unfrycookie5.animate(new long[] { 1 }, new int[] { 10 });
		attachChild(unfrycookie5);
		performActionOnSprite(unfrycookie5, "unfrycookie5");

		unfrycookie6 = activity.getAnimatedSprite(20f, 68f, 20f, 24f, region);
		unfrycookie6.animate(new long[] { 1 }, new int[] { 11 });
		attachChild(unfrycookie6);
		performActionOnSprite(unfrycookie6, "unfrycookie6");

	}

	private void cookiesingrid() {
		cookieinplate1 = activity.getAnimatedSprite(62f, 68f, 20f, 24f, region);
		cookieinplate1.animate(new long[] { 1 }, new int[] { 0 });
		attachChild(cookieinplate1);
		// Alpha 0 keeps it invisible until its uncooked partner lands on the grid.
		cookieinplate1.setAlpha(0);

		cookieinplate2 = activity.getAnimatedSprite(62f, 68f, 20f, 24f, region);
		cookieinplate2.animate(new long[] { 1 }, new int[] { 1 });
		attachChild(cookieinplate2);
		cookieinplate2.setAlpha(0);

		cookieinplate3 = activity.getAnimatedSprite(62f, 68f, 20f, 24f, region);
		cookieinplate3.animate(new long[] { 1 }, new int[] { 2 });
		attachChild(cookieinplate3);
		cookieinplate3.setAlpha(0);

		cookieinplate4 = activity.getAnimatedSprite(62f, 68f, 20f, 24f, region);
		cookieinplate4.animate(new long[] { 1 }, new int[] { 3 });
		attachChild(cookieinplate4);
		cookieinplate4.setAlpha(0);

		cookieinplate5 = activity.getAnimatedSprite(62f, 68f, 20f, 24f, region);
		cookieinplate5.animate(new long[] { 1 }, new int[] { 4 });
		attachChild(cookieinplate5);
		cookieinplate5.setAlpha(0);

		cookieinplate6 = activity.getAnimatedSprite(62f, 68f, 20f, 24f, region);
		cookieinplate6.animate(new long[] { 1 }, new int[] { 5 });
		attachChild(cookieinplate6);
		cookieinplate6.setAlpha(0);
	}

	private void next() {
		next = activity.getAnimatedSprite(80f, 10f, 11f, 16f, region);
		next.animate(new long[] { 1 }, new int[] { 15 });
		attachChild(next);
		performActionOnSprite(next, "next");
		registerTouchArea(next);
		// Slides the button back and forth between 670 and 710 on x, taking 1.5 seconds each way,
		// for as long as the scene lives.
		next.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(1.5f, 670, 710),
						new MoveXModifier(1.5f, 710, 670))));
		// Hidden until the sixth cookie is dropped.
		next.setScale(0f);
	}

	/**
	 * Each callback has an empty body, so the listener holds only the id passed to its
	 * constructor.
	 */
	public class GameAnimationListioner implements AnimatedSprite.IAnimationListener {

		private String spriteId = "";

		public GameAnimationListioner(String id) {
			spriteId = id;
		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {

		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {

		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {

		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

		}

	}

	private void performActionOnSprite(GameAnimatedSprite sprite,
			String distinguish) {
		// The id set here is the string that identifyClickButton and moveParticularSprite compare
		// against.
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		// Sprites already attached to the scene or to the dialog keep their parent; only
		// unattached ones are added to the scene.
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	// implements SpriteclickHandler
	public void identifyClickButton(TouchEvent event, final String currentObject) {

		// Taps on the overlay itself fall through with no action; only the buttons inside it and
		// next react.
		if (!currentObject.equals("transImgnew")) {
			if (currentObject.equals("yesButton")) {
				// Yes ends the whole process with status 0.
				System.exit(0);
			} else if (currentObject.equals("noButton")) {
				// No shrinks the overlay and dialog back to 0 and drops any grow animation still
				// running, so the dialog cannot reappear on its own.
				transImgnew.setScale(0f);
				dialog.clearEntityModifiers();
				dialog.setScale(0f);
			}

			else if (currentObject.equals("next")) {

				// This scene is cleared first, then the decoration scene is built before it is
				// set, so it is complete when shown.
				SceneManager.getInstance().clearCurrentScene(decorateplate.this);
				activity.getDecorationScene().createScene();
				SceneManager.getInstance().setScene(
						activity.getDecorationScene());

			}
		}

	}

	public void stopDesireFunction(String currentObject) {

	}

	public void moveParticularSprite(TouchEvent event, GameSprite gameSprite,
			String currentObject) {
	}

	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite gameAnimatedSprite, final String currentObject) {

		// each cookie follows the finger; dropping it on the grid shows its
		// fried counterpart and enables the next cookie
		if (currentObject.equals("unfrycookie1")) {
			// Centers the sprite on the finger: with a width of 100 and a touch at x 300, the new
			// x is 300 - 50 = 250.
			gameAnimatedSprite.setPosition(event.getX()
					- gameAnimatedSprite.getWidth() / 2,
					event.getY() - gameAnimatedSprite.getHeight() / 2);

			// This check runs on every move event, so the cookie drops as soon as it overlaps the
			// grid, not when the finger lifts. Once hidden, it does not drop again.
			if (unfrycookie1.getScaleX() > 0 && unfrycookie1.collidesWith(grid)) {
				// Scale 0 hides the cookie, and the scale check above stops a second drop.
				unfrycookie1.setScale(0f);
				cookieinplate1.setAlpha(1);
				unregisterTouchArea(unfrycookie1);
				registerTouchArea(unfrycookie2);
			}
		}

		if (currentObject.equals("unfrycookie2")) {
			gameAnimatedSprite.setPosition(event.getX()
					- gameAnimatedSprite.getWidth() / 2,
					event.getY() - gameAnimatedSprite.getHeight() / 2);
			if (unfrycookie2.getScaleX() > 0 && unfrycookie2.collidesWith(grid)) {
				unfrycookie2.setScale(0f);
				cookieinplate2.setAlpha(1);
				unregisterTouchArea(unfrycookie2);
				registerTouchArea(unfrycookie3);
			}

		}

		if (currentObject.equals("unfrycookie3")) {
			gameAnimatedSprite.setPosition(event.getX()
					- gameAnimatedSprite.getWidth() / 2,
					event.getY() - gameAnimatedSprite.getHeight() / 2);
			if (unfrycookie3.getScaleX() > 0 && unfrycookie3.collidesWith(grid)) {
				unfrycookie3.setScale(0f);
				cookieinplate3.setAlpha(1);
				unregisterTouchArea(unfrycookie3);
				registerTouchArea(unfrycookie4);
			}

		}

		if (currentObject.equals("unfrycookie4")) {
			gameAnimatedSprite.setPosition(event.getX()
					- gameAnimatedSprite.getWidth() / 2,
					event.getY() - gameAnimatedSprite.getHeight() / 2);
			if (unfrycookie4.getScaleX() > 0 && unfrycookie4.collidesWith(grid)) {
				unfrycookie4.setScale(0f);
				cookieinplate4.setAlpha(1);
				unregisterTouchArea(unfrycookie4);
				registerTouchArea(unfrycookie5);
			}

		}

		if (currentObject.equals("unfrycookie5")) {
			gameAnimatedSprite.setPosition(event.getX()
					- gameAnimatedSprite.getWidth() / 2,
					event.getY() - gameAnimatedSprite.getHeight() / 2);
			if (unfrycookie5.getScaleX() > 0 && unfrycookie5.collidesWith(grid)) {
				unfrycookie5.setScale(0f);
				cookieinplate5.setAlpha(1);
				unregisterTouchArea(unfrycookie5);
				registerTouchArea(unfrycookie6);
			}

		}

		if (currentObject.equals("unfrycookie6")) {
			gameAnimatedSprite.setPosition(event.getX()
					- gameAnimatedSprite.getWidth() / 2,
					event.getY() - gameAnimatedSprite.getHeight() / 2);
			if (unfrycookie6.getScaleX() > 0 && unfrycookie6.collidesWith(grid)) {
				unfrycookie6.setScale(0f);
				cookieinplate6.setAlpha(1);
				// The sixth drop has no next cookie to enable, so it reveals the next button
				// instead.
				next.setScale(1f);
			}

		}
	}
}
