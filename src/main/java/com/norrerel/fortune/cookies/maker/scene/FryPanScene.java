/*
 * Runs the frying step of a cookie-making game on AndEngine. Six raw cookies are dragged one at a
 * time onto a pan, where each plays a frying and oil animation, and each fried cookie is then
 * dragged onto the right-hand plate. createResource must run before createScene, because the
 * builders read the regions it loads. Drag and tap events come back through the SpriteClickHandler
 * callbacks, which match a sprite by the string given to performActionOnSprite and unlock the next
 * sprite by registering it as a touch area, so the steps can only run in order. When the sixth
 * cookie lands, the next arrow appears, and tapping it switches to the plate-decorating scene.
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
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class FryPanScene extends Scene implements SpriteClickHandler {
	GameSprite bg;
	TextureRegion bgregion;
	/**
	 * Shared tiled region for the pan, plates, cookies, oil and arrow; each sprite below picks its
	 * own frame by index through a one-frame animate call.
	 */
	TiledTextureRegion region;
	// ===================================Declared
	// Objects=============================================//
	MainActivity activity;
	FryPanScene instance;

	private GameAnimatedSprite unfrycookie1,unfrycookie2,unfrycookie3,unfrycookie4,unfrycookie5,unfrycookie6,oilanim1,oilanim2,oilanim3,oilanim4,oilanim5,oilanim6,cookieinpan1,cookieinpan2,cookieinpan3,cookieinpan4,cookieinpan5,cookieinpan6,cookieinplate1,cookieinplate2,cookieinplate3,cookieinplate4,cookieinplate5,cookieinplate6,pan,plate,plate1,dialog,yesButton,noButton,transImgnew,next;
	// =================Object Used in This Scene==========================//
		private TiledTextureRegion dialogRegion;

	// ==================================Createresource Function (START)=======================================//
	public void createResource() {
		activity = MainActivity.getInstance();
		instance = this;

		// The frame indices used in this class (1 to 5 and 9 to 25) all refer to the frames loaded
		// here.
		region = ResourcesManager.getInstance().getAnimatedRegion("gfx/frypanscene/", "frypan_scene.xml", new int[1], 27);
		bgregion = ResourcesManager.getInstance().getSimpleRegion(800, 480,
				"gfx/frypanscene/bg.png");

		// The dialog sprites use frames 0, 2, 3 and 4 of this region, which comes from the
		// activity rather than being loaded here.
		dialogRegion = activity.getDialogResource();
	}
	// ==================================Createresource Function(END)=======================================//

	// ===================================CreateScene Function(START)====================================//
	public void createScene() {
		// Order matters because each builder attaches its sprites and later children draw on top:
		// the background goes first, then the pan and plates, then the cookies, then oil under the
		// pan cookies, with the dialog last so it covers everything.
		initilazeVariable();
		actionsOnScene();
		bg();
		pan();
		plate();
		unfryCookies();
		oilanimpan();
		cookiesinpan();
		cookiesinplate();
		next();
		dialog();
	}

	private void initilazeVariable() {

	}

	private void actionsOnScene() {
		// Clears earlier state on this scene before the flags below are set and the sprites are
		// attached.
		reset();
		setCullingEnabled(true);
		// With front-to-back traversal, the topmost registered sprite under the finger gets the
		// touch first.
		this.setOnAreaTouchTraversalFrontToBack();
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);

		// Binding on down and move keeps sending move events to the sprite being dragged even when
		// the finger leaves its bounds, so a quick drag does not drop the cookie.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);

	}

	private void bg() {
		bg = activity.getSimpleSprite(0f, 0f, 100f, 100f, bgregion);
		attachChild(bg);
	}
	/**
	 * Shows the exit dialog. The overlay is scaled back to full size, and the dialog spins in from
	 * scale 0 to 1 with two full turns (720 degrees) over 0.4 s. Old modifiers are cleared first
	 * so that an earlier spin cannot run at the same time.
	 */
	public void appearDialog() {
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1);

		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(.4f, 0, 1), new RotationModifier(.4f, 0,
						720)));

	}

	/**
	 * Builds the hidden dialog tree. The overlay holds the dialog, and the dialog holds the two
	 * buttons, so the overlay's scale of 0 hides the whole tree until appearDialog runs.
	 */
	private void dialog() {
		transImgnew = activity.getAnimatedSprite(0f, 0f, 100f, 100f,
				dialogRegion);
		// The overlay has no parent yet, so this call attaches it to the scene. The buttons are
		// already attached to the dialog, so the hasParent check leaves them where they are.
		performActionOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[] { 1 }, new int[] { 4 });
		transImgnew.setScale(0f);

		dialog = activity.getAnimatedSprite(15f, 30f, 70f, 70f, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0f);
		
		yesButton = activity.getAnimatedSprite(10f, 28f, 18f, 15f, dialogRegion);
		dialog.attachChild(yesButton);
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });
		
		noButton = activity.getAnimatedSprite(40f, 28f, 18f, 15f, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}
	
	private void pan() {
		// The pan is the collision target that turns a raw cookie into a frying one.
		pan = activity.getAnimatedSprite(35f, 58f, 40f, 35f, region);
		pan.animate(new long[] { 1 }, new int[] { 12 });
		attachChild(pan);
	}

	private void plate() {
		// The left plate holds the raw cookies; plate1 on the right is the drop target for fried
		// cookies.
		plate = activity.getAnimatedSprite(0f, 68f, 30f, 24f, region);
		plate.animate(new long[] { 1 }, new int[] { 19 });
		attachChild(plate);
		
		plate1 = activity.getAnimatedSprite(70f, 68f, 30f, 24f, region);
		plate1.animate(new long[] { 1 }, new int[] { 19 });
		attachChild(plate1);
	}

	/**
	 * All six raw cookies sit in the same spot on the left plate, each with its own frame (20 to
	 * 25). Only unfrycookie1 is registered here, and each later cookie is registered when the one
	 * before it reaches the pan.
	 */
	private void unfryCookies() {
		unfrycookie1 = activity.getAnimatedSprite(4f, 68f, 20f, 24f, region);
		unfrycookie1.animate(new long[] { 1 }, new int[] { 20 });
		attachChild(unfrycookie1);
		performActionOnSprite(unfrycookie1, "unfrycookie1");
		registerTouchArea(unfrycookie1);

		
		unfrycookie2 = activity.getAnimatedSprite(4f, 68f, 20f, 24f, region);
		unfrycookie2.animate(new long[] { 1 }, new int[] { 21 });
		attachChild(unfrycookie2);
		performActionOnSprite(unfrycookie2, "unfrycookie2");
		
		unfrycookie3 = activity.getAnimatedSprite(4f, 68f, 20f, 24f, region);
		unfrycookie3.animate(new long[] { 1 }, new int[] { 22 });
		attachChild(unfrycookie3);
		performActionOnSprite(unfrycookie3, "unfrycookie3");
		
		unfrycookie4 = activity.getAnimatedSprite(4f, 68f, 20f, 24f, region);
		unfrycookie4.animate(new long[] { 1 }, new int[] { 23 });
		attachChild(unfrycookie4);
		performActionOnSprite(unfrycookie4, "unfrycookie4");
		
		unfrycookie5 = activity.getAnimatedSprite(4f, 68f, 20f, 24f, region);
		unfrycookie5.animate(new long[] { 1 }, new int[] { 24 });
		attachChild(unfrycookie5);
		performActionOnSprite(unfrycookie5, "unfrycookie5");
		
		unfrycookie6 = activity.getAnimatedSprite(4f, 68f, 20f, 24f, region);
		unfrycookie6.animate(new long[] { 1 }, new int[] { 25 });
		attachChild(unfrycookie6);
		performActionOnSprite(unfrycookie6, "unfrycookie6");
		
	}

	private void cookiesinplate() {
		// The six plate cookies are stacked on plate1 and start invisible. They are never
		// touchable, and each one is shown only when the matching pan cookie is dropped on the
		// plate.
		cookieinplate1 = activity.getAnimatedSprite(75f, 68f, 20f, 24f, region);
		cookieinplate1.animate(new long[] { 1 }, new int[] { 13 });
		attachChild(cookieinplate1);
cookieinplate1.setAlpha(0f);

cookieinplate2 = activity.getAnimatedSprite(75f, 68f, 20f, 24f, region);
cookieinplate2.animate(new long[] { 1 }, new int[] { 14 });
attachChild(cookieinplate2);
cookieinplate2.setAlpha(0f);

cookieinplate3 = activity.getAnimatedSprite(75f, 68f, 20f, 24f, region);
cookieinplate3.animate(new long[] { 1 }, new int[] { 15 });
attachChild(cookieinplate3);
cookieinplate3.setAlpha(0f);

cookieinplate4 = activity.getAnimatedSprite(75f, 68f, 20f, 24f, region);
cookieinplate4.animate(new long[] { 1 }, new int[] { 16 });
attachChild(cookieinplate4);
cookieinplate4.setAlpha(0f);

cookieinplate5 = activity.getAnimatedSprite(75f, 68f, 20f, 24f, region);
cookieinplate5.animate(new long[] { 1 }, new int[] { 17 });
attachChild(cookieinplate5);
cookieinplate5.setAlpha(0f);

cookieinplate6 = activity.getAnimatedSprite(75f, 68f, 20f, 24f, region);
cookieinplate6.animate(new long[] { 1 }, new int[] { 18 });
attachChild(cookieinplate6);
cookieinplate6.setAlpha(0f);
		
	}

	private void cookiesinpan() {
		// Six slots in the pan, all starting on frame 1 and invisible. None is registered here;
		// each becomes visible and frying when the matching raw cookie hits the pan.
		cookieinpan1 = activity.getAnimatedSprite(42f, 63f, 8f, 9f, region);
		cookieinpan1.animate(new long[] { 1 }, new int[] { 1 });
		attachChild(cookieinpan1);
		performActionOnSprite(cookieinpan1, "cookieinpan1");
		cookieinpan1.setAlpha(0f);

		cookieinpan2 = activity.getAnimatedSprite(48f, 63f, 8f, 9f, region);
		cookieinpan2.animate(new long[] { 1 }, new int[] { 1 });
		attachChild(cookieinpan2);
		performActionOnSprite(cookieinpan2, "cookieinpan2");
		cookieinpan2.setAlpha(0f);
		
		
		cookieinpan3 = activity.getAnimatedSprite(42f, 69f, 8f, 9f, region);
		cookieinpan3.animate(new long[] { 1 }, new int[] { 1 });
		attachChild(cookieinpan3);
		performActionOnSprite(cookieinpan3, "cookieinpan3");
		cookieinpan3.setAlpha(0f);
		
		cookieinpan4 = activity.getAnimatedSprite(50f, 69f, 8f, 9f, region);
		cookieinpan4.animate(new long[] { 1 }, new int[] { 1 });
		attachChild(cookieinpan4);
		performActionOnSprite(cookieinpan4, "cookieinpan4");
		cookieinpan4.setAlpha(0f);
		
		

		cookieinpan5 = activity.getAnimatedSprite(41f, 71f, 8f, 9f, region);
		cookieinpan5.animate(new long[] { 1 }, new int[] { 1 });
		attachChild(cookieinpan5);
		performActionOnSprite(cookieinpan5, "cookieinpan5");
		cookieinpan5.setAlpha(0f);

		
		cookieinpan6 = activity.getAnimatedSprite(50f, 72f, 8f, 9f, region);
		cookieinpan6.animate(new long[] { 1 }, new int[] { 1 });
		attachChild(cookieinpan6);
		performActionOnSprite(cookieinpan6, "cookieinpan6");
		cookieinpan6.setAlpha(0f);
	}

	private void oilanimpan() {
		// Oil sprites lie under the pan cookie slots (attached earlier, so they draw beneath them)
		// and stay invisible until their cookie starts frying.
		oilanim1 = activity.getAnimatedSprite(43f, 62.5f, 8f, 10f, region);
		oilanim1.animate(new long[] { 1 }, new int[] { 9 });
		attachChild(oilanim1);
		oilanim1.setAlpha(0f);
		
		
		oilanim2 = activity.getAnimatedSprite(50f, 62.5f, 8f, 10f, region);
		oilanim2.animate(new long[] { 1 }, new int[] { 9 });
		attachChild(oilanim2);
		oilanim2.setAlpha(0f);
		
		
		
		oilanim3 = activity.getAnimatedSprite(43f, 68f, 8f, 10f, region);
		oilanim3.animate(new long[] { 1 }, new int[] { 9 });
		attachChild(oilanim3);
		oilanim3.setAlpha(0f);
		
		
		oilanim4 = activity.getAnimatedSprite(52f, 68f, 8f, 10f, region);
		oilanim4.animate(new long[] { 1 }, new int[] { 9 });
		attachChild(oilanim4);
		oilanim4.setAlpha(0f);
		
		
		oilanim5 = activity.getAnimatedSprite(44F, 72.7f, 8f, 10f, region);
		oilanim5.animate(new long[] { 1 }, new int[] { 9 });
		attachChild(oilanim5);
		oilanim5.setAlpha(0f);

		oilanim6 = activity.getAnimatedSprite(51f, 72.7f, 8f, 10f, region);
		oilanim6.animate(new long[] { 1 }, new int[] { 9 });
		attachChild(oilanim6);
		oilanim6.setAlpha(0f);
	}

	private void next() {
		next=activity.getAnimatedSprite(80f, 10f, 11f, 16f, region);
		next.animate(new long[] { 1 }, new int[] { 5 });
		attachChild(next);
		performActionOnSprite(next, "next");
		registerTouchArea(next);
		// Loops forever, moving x from 670 to 710 and back over 1.5 s each way, a 3 s cycle. This
		// runs while the arrow is still hidden.
		next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670f,710f),new MoveXModifier(1.5f, 710f,670f) )));
		// Hidden at scale 0 until the sixth cookie lands on the plate.
		next.setScale(0f);
	}
	/**
	 * Tags the sprite with the string the callbacks match on and sends its events to this scene.
	 * It attaches the sprite only if nothing else holds it.
	 */
	private void performActionOnSprite(GameAnimatedSprite sprite,
			String distinguish) {
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		if (!sprite.hasParent())
			attachChild(sprite);

	}

	/**
	 * Left empty, since no GameSprite in this scene has this scene set as its handler.
	 */
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite currentObject, String distinguish) {

	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite currentObject, String distinguish) {
		if(distinguish.equals("unfrycookie1")){
			// Centres the cookie on the finger. For example, a 20-wide sprite with the touch at x
			// 300 goes to x 290.
			currentObject.setPosition(pSceneTouchEvent.getX() - currentObject.getWidth()/2f,
					pSceneTouchEvent.getY() - currentObject.getHeight()/2f );
			// This test runs on every move event. When the cookie overlaps the pan, it is hidden
			// with scale 0, not detached, and the later moves of the held cookie pass it by.
			if(unfrycookie1.getScaleX() > 0 && unfrycookie1.collidesWith(pan)){
				unfrycookie1.setScale(0f);
				
				cookieinpan1.setAlpha(1f);
				// Plays frames 2, 3 and 4 for 1000, 1100 and 1200 ms without looping, so the
				// cookie stays on frame 4 after about 3.3 s.
				cookieinpan1.animate(new long[]{1000l,1100l,1200l,}, new int[]{2,3,4},false);
				
				oilanim1.setAlpha(1f);
				// The oil runs frames 9, 10 and 11 for 1100 ms each, once, and stops on frame 11.
				oilanim1.animate(new long[]{1100l,1100l,1100l}, new int[]{9,10,11},false);
				
				// The first fried cookie becomes draggable at once. Fried cookies 2 to 6 are only
				// registered when the previous one reaches the plate.
				registerTouchArea(cookieinpan1);
				
				// Unlocks the next raw cookie. The cookies can only be fried in order 1 to 6.
				registerTouchArea(unfrycookie2);
			}
		}
		if(distinguish.equals("unfrycookie2")){
			currentObject.setPosition(pSceneTouchEvent.getX() - currentObject.getWidth()/2f,
					pSceneTouchEvent.getY() - currentObject.getHeight()/2f );
			if(unfrycookie2.getScaleX() > 0 && unfrycookie2.collidesWith(pan)){
				unfrycookie2.setScale(0f);
				
				cookieinpan2.setAlpha(1f);
				cookieinpan2.animate(new long[]{1000l,1100l,1200l,}, new int[]{2,3,4},false);
				
				oilanim2.setAlpha(1f);
				oilanim2.animate(new long[]{1100l,1100l,1100l}, new int[]{9,10,11},false);
				
				// Same pattern as cookie 1, but this pan cookie is not registered here; it is
				// unlocked only after pan cookie 1 reaches the plate.
				registerTouchArea(unfrycookie3);
			}
		}
		if(distinguish.equals("unfrycookie3")){
			currentObject.setPosition(pSceneTouchEvent.getX() - currentObject.getWidth()/2f,
					pSceneTouchEvent.getY() - currentObject.getHeight()/2f );
			if(unfrycookie3.getScaleX() > 0 && unfrycookie3.collidesWith(pan)){
				
				unfrycookie3.setScale(0f);
				
				cookieinpan3.setAlpha(1f);
				cookieinpan3.animate(new long[]{1000l,1100l,1200l,}, new int[]{2,3,4},false);
				
				oilanim3.setAlpha(1f);
				oilanim3.animate(new long[]{1100l,1100l,1100l}, new int[]{9,10,11},false);
				
				
				registerTouchArea(unfrycookie4);
			}
		}
		if(distinguish.equals("unfrycookie4")){
			currentObject.setPosition(pSceneTouchEvent.getX() - currentObject.getWidth()/2f,
					pSceneTouchEvent.getY() - currentObject.getHeight()/2f );
			if(unfrycookie4.getScaleX() > 0 && unfrycookie4.collidesWith(pan)){
				
				unfrycookie4.setScale(0f);
				
				cookieinpan4.setAlpha(1f);
				cookieinpan4.animate(new long[]{1000l,1100l,1200l,}, new int[]{2,3,4},false);
				
				oilanim4.setAlpha(1f);
				oilanim4.animate(new long[]{1100l,1100l,1100l}, new int[]{9,10,11},false);
				
				registerTouchArea(unfrycookie5);
			}
		}
		if(distinguish.equals("unfrycookie5")){
			currentObject.setPosition(pSceneTouchEvent.getX() - currentObject.getWidth()/2f,
					pSceneTouchEvent.getY() - currentObject.getHeight()/2f );
			if(unfrycookie5.getScaleX() > 0 && unfrycookie5.collidesWith(pan)){
				unfrycookie5.setScale(0f);
				
				cookieinpan5.setAlpha(1f);
				cookieinpan5.animate(new long[]{1000l,1100l,1200l,}, new int[]{2,3,4},false);
				
				oilanim5.setAlpha(1f);
				oilanim5.animate(new long[]{1100l,1100l,1100l}, new int[]{9,10,11},false);
			
				
				registerTouchArea(unfrycookie6);
			}
		}
		// The last raw cookie has no next cookie to unlock.
		if(distinguish.equals("unfrycookie6")){
			currentObject.setPosition(pSceneTouchEvent.getX() - currentObject.getWidth()/2f,
					pSceneTouchEvent.getY() - currentObject.getHeight()/2f );
			if(unfrycookie6.getScaleX() > 0 && unfrycookie6.collidesWith(pan)){
				unfrycookie6.setScale(0f);
				
				cookieinpan6.setAlpha(1f);
				cookieinpan6.animate(new long[]{1000l,1100l,1200l,}, new int[]{2,3,4},false);
				
				oilanim6.setAlpha(1f);
				oilanim6.animate(new long[]{1100l,1100l,1100l}, new int[]{9,10,11},false);
			}
		}
		
		// The first move of a fried cookie hides its oil, even if the cookie never reaches the
		// plate. Unlike the raw cookies there is no scale check, so the test below repeats on
		// every later move while the cookie is still held.
		if(distinguish.equals("cookieinpan1")){
			oilanim1.setAlpha(0f);
			currentObject.setPosition(pSceneTouchEvent.getX() - currentObject.getWidth()/2f,
					pSceneTouchEvent.getY() - currentObject.getHeight()/2f );
			// Dropping it on the right plate hides the pan cookie, shows plate cookie 1 and
			// unlocks pan cookie 2, even if that cookie finished frying earlier.
			if(cookieinpan1.collidesWith(plate1)){
				cookieinpan1.setScale(0f);
				
				cookieinplate1.setAlpha(1f);
				registerTouchArea(cookieinpan2);
				
			}
		}
		if(distinguish.equals("cookieinpan2")){
			oilanim2.setAlpha(0f);
			currentObject.setPosition(pSceneTouchEvent.getX() - currentObject.getWidth()/2f,
					pSceneTouchEvent.getY() - currentObject.getHeight()/2f );
		if(cookieinpan2.collidesWith(plate1)){
			cookieinpan2.setScale(0f);
			
			cookieinplate2.setAlpha(1f);
			registerTouchArea(cookieinpan3);
			
		}
		}
		
		if(distinguish.equals("cookieinpan3")){
			oilanim3.setAlpha(0f);
			currentObject.setPosition(pSceneTouchEvent.getX() - currentObject.getWidth()/2f,
					pSceneTouchEvent.getY() - currentObject.getHeight()/2f );
			if(cookieinpan3.collidesWith(plate1)){
				cookieinpan3.setScale(0f);
				
				cookieinplate3.setAlpha(1f);
				registerTouchArea(cookieinpan4);
				
			}
		}
		
		if(distinguish.equals("cookieinpan4")){
			oilanim4.setAlpha(0f);
			currentObject.setPosition(pSceneTouchEvent.getX() - currentObject.getWidth()/2f,
					pSceneTouchEvent.getY() - currentObject.getHeight()/2f );
			if(cookieinpan4.collidesWith(plate1)){
				cookieinpan4.setScale(0f);
				
				cookieinplate4.setAlpha(1f);
				registerTouchArea(cookieinpan5);
				
			}
		}
		
		if(distinguish.equals("cookieinpan5")){
			oilanim5.setAlpha(0f);
			currentObject.setPosition(pSceneTouchEvent.getX() - currentObject.getWidth()/2f,
					pSceneTouchEvent.getY() - currentObject.getHeight()/2f );
			if(cookieinpan5.collidesWith(plate1)){
				cookieinpan5.setScale(0f);
				
				cookieinplate5.setAlpha(1f);
				registerTouchArea(cookieinpan6);
				
			}
		}
		
		if(distinguish.equals("cookieinpan6")){
			oilanim6.setAlpha(0f);
			currentObject.setPosition(pSceneTouchEvent.getX() - currentObject.getWidth()/2f,
					pSceneTouchEvent.getY() - currentObject.getHeight()/2f );
			if(cookieinpan6.collidesWith(plate1)){
				cookieinpan6.setScale(0f);
				
				cookieinplate6.setAlpha(1f);
				// The sixth cookie on the plate ends the step by showing the next arrow.
				next.setScale(1f);
				
				
			}
		}
	}

	/**
	 * Handles taps on the dialog parts and the arrow, matched by the tag strings set in
	 * performActionOnSprite.
	 */
	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent,
			String identity) {
		if (identity.equals("transImgnew")) {

		} else if (identity.equals("yesButton")) {
			// The yes button ends the whole process through System.exit(0).
			System.exit(0);
		} else if (identity.equals("noButton")) {
			// The no button hides the overlay and dialog and stops any spin still running, but
			// their touch areas stay registered.
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		}
		else if (identity.equals("next")) {
			// The current scene is cleared first, then the decorate-plate scene is built before it
			// is set, so it is ready when shown.
			SceneManager.getInstance().clearCurrentScene(this);
			activity.getDecorateplate().createScene();
			SceneManager.getInstance().setScene(activity.getDecorateplate());
		}
	}
	@Override
	public void stopDesireFunction(String current_object) {
	
		
	}
}
