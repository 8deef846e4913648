/*
 * Runs a step of the game in which six cookies in a container are dragged one at a time onto a
 * glass; each pour plays an animation on the cup and then shows a matching cookie on the plate.
 * createResource must run before createScene, because createScene builds every sprite from the
 * regions that createResource loads. Touch areas are unlocked in a chain: only the first cookie
 * can be dragged at the start, and each finished pour registers the next cookie. Drags arrive
 * through moveParticularSprite and taps through identifyClickButton, both keyed by the tag each
 * sprite got in performActionOnSprite. After the sixth cookie the next button appears and leads to
 * the fry pan scene, while an exit dialog overlay, shown by appearDialog, sits above everything
 * else.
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

public class GlassFillingScene extends Scene implements SpriteClickHandler {

	MainActivity activity;
	GlassFillingScene instance;
	TiledTextureRegion region;
	TextureRegion bgregion;
	GameSprite bg;
	
	private GameAnimatedSprite next,dialog,transImgnew;
	private GameAnimatedSprite cookie1,cookie2,cookie3,cookie4,cookie5,cookie6,glass,helptxt;
	private GameAnimatedSprite container,cookieoncup,plate,cookieinplate1,cookieinplate2,cookieinplate3; 
	private GameAnimatedSprite cookieinplate4,cookieinplate5,cookieinplate6;
	private GameAnimatedSprite yesButton,noButton;
	
	private TiledTextureRegion dialogRegion;
	
	
	/**
	 * Loads the region that all scene sprites share, the 800x480 background region, and the dialog
	 * region supplied by the activity; createScene reads all three, so this must run first.
	 */
	public void createResource(){
		
		activity = MainActivity.getInstance();
		instance = this;
		
		region = ResourcesManager.getInstance().getAnimatedRegion("gfx/glassfilling/", "cupadd_scene.xml", new int[]{0}, 22);
		bgregion = ResourcesManager.getInstance().getSimpleRegion(800, 480, "gfx/glassfilling/bg.png");
		
		dialogRegion = activity.getDialogResource();
	}
	
	public void createScene(){
		
		initilazeVariable();
		// Resets the scene and sets the touch rules before any child or touch area is added.
		actionsOnScene();
		// Attach order is draw order, so later children are drawn on top and the dialog built last
		// covers everything; plate() must run before cookiesinplates(), which attaches its sprites
		// to plate.
		bg();
		container();
		glass();
		plate();
		text();
		innercookies();
		cookieoncup();
		cookiesinplates();
		next();
		dialog();
		
		activity.admobInterstial();
	}
	
	private void initilazeVariable(){
		
	}
	
	private void actionsOnScene(){
		
		reset();
		setCullingEnabled(true);
		// Front-to-back traversal offers a touch first to the areas registered later, such as the
		// dialog buttons, ahead of the sprites under them.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	private void bg(){
		
		bg    = activity.getSimpleSprite(0f, 0f, 100f, 100f, bgregion);
		attachChild(bg);
	}
	
	/**
	 * Registers the overlay and both buttons again and grows the dialog from nothing; the noButton
	 * branch of identifyClickButton hides it again.
	 */
	public void appearDialog(){
		
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		
		transImgnew.setScale(1f);
		dialog.clearEntityModifiers();
		
		// Scales from 0 to 1 while turning 720 degrees, so the dialog spins twice in 0.4 s as it
		// appears.
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0f, 1f),new RotationModifier(0.4f, 0f, 720f)));
	}
	
	private void dialog(){
		
		// A full-size overlay on frame 4, kept at scale 0 so it is hidden until appearDialog;
		// performActionOnSprite attaches it to the scene because it has no parent yet.
		transImgnew    = activity.getAnimatedSprite(0f, 0f, 100f, 100f, dialogRegion);
		performActionOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[]{1}, new int[]{4});
		transImgnew.setScale(0f);
		
		dialog    = activity.getAnimatedSprite(15f, 30f, 70f, 70f, dialogRegion);
		// The dialog is a child of the overlay and the buttons are children of the dialog, so
		// their positions are relative to the parent and scaling the overlay to 0 hides all of
		// them.
		transImgnew.attachChild(dialog);
		dialog.animate(new long[]{1}, new int[]{2});
		dialog.setScale(0f);
		
		yesButton   = activity.getAnimatedSprite(10f, 28f, 18f, 15f, dialogRegion);
		dialog.attachChild(yesButton);
		// The button already has a parent, so performActionOnSprite only tags it and does not
		// attach it a second time.
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[]{1}, new int[]{3});
		
		noButton   = activity.getAnimatedSprite(40f, 28f, 18f, 15f, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1}, new int[]{0});
	}
	
	private void container(){
		
		container    = activity.getAnimatedSprite(0f, 64f, 40f, 30f, region);
		container.animate(new long[]{1}, new int[]{13});
		attachChild(container);
	}
	
	private void glass(){
		
		glass    = activity.getAnimatedSprite(48f, 60f, 13f, 30f, region);
		glass.animate(new long[]{1}, new int[]{14});
		attachChild(glass);
	}
	
	private void plate(){
		
		plate    = activity.getAnimatedSprite(65f,64f, 40f, 34f, region);
		plate.animate(new long[]{1}, new int[]{20});
		attachChild(plate);
	}
	
	private void text(){
		
		helptxt    = activity.getAnimatedSprite(15f,30f, 60f, 20f, region);
		helptxt.animate(new long[]{1}, new int[]{21});
		attachChild(helptxt);
	}
	
	private void innercookies(){
		
		cookie1    = activity.getAnimatedSprite(7f,69f, 8f, 10f, region);
		cookie1.animate(new long[]{1}, new int[]{6});
		attachChild(cookie1);
		performActionOnSprite(cookie1, "cookie1");
		// Only cookie1 gets a touch area here; cookies 2 to 6 are tagged but ignore touches until
		// the listener registers each one after the previous pour.
		registerTouchArea(cookie1);
		
		cookie2    = activity.getAnimatedSprite(17f,69f, 8f, 10f, region);
		cookie2.animate(new long[]{1}, new int[]{6});
		attachChild(cookie2);
		performActionOnSprite(cookie2, "cookie2");
		
		cookie3    = activity.getAnimatedSprite(27f,69f, 8f, 10f, region);
		cookie3.animate(new long[]{1}, new int[]{6});
		attachChild(cookie3);
		performActionOnSprite(cookie3, "cookie3");
		
		cookie4    = activity.getAnimatedSprite(7f,78f, 8f, 10f, region);
		cookie4.animate(new long[]{1}, new int[]{6});
		attachChild(cookie4);
		performActionOnSprite(cookie4, "cookie4");
		
		cookie5    = activity.getAnimatedSprite(17f,78f, 8f, 10f, region);
		cookie5.animate(new long[]{1}, new int[]{6});
		attachChild(cookie5);
		performActionOnSprite(cookie5, "cookie5");
		
		cookie6    = activity.getAnimatedSprite(27f,78f, 8f, 10f, region);
		cookie6.animate(new long[]{1}, new int[]{6});
		attachChild(cookie6);
		performActionOnSprite(cookie6, "cookie6");
	}
	
	private void cookieoncup(){
		
		cookieoncup    = activity.getAnimatedSprite(48f,57.5f, 20f, 24f, region);
		attachChild(cookieoncup);
		// Stays hidden until a cookie reaches the glass, and the pour animation then supplies its
		// frames.
		cookieoncup.setVisible(false);
	}
	
	private void cookiesinplates(){
		
		// The plate cookies are children of plate, so these small offsets are relative to the
		// plate.
		cookieinplate1    = activity.getAnimatedSprite(4f,1f, 20f, 24f, region);
		cookieinplate1.animate(new long[]{1}, new int[]{7});
		plate.attachChild(cookieinplate1);
		// Alpha 0 keeps each plate cookie in place but unseen; the listener raises it to 1 when
		// the pour for the matching cookie ends.
		cookieinplate1.setAlpha(0f);
		
		cookieinplate2    = activity.getAnimatedSprite(5f,3f, 20f, 24f, region);
		cookieinplate2.animate(new long[]{1}, new int[]{8});
		plate.attachChild(cookieinplate2);
		cookieinplate2.setAlpha(0f);
		
		cookieinplate3    = activity.getAnimatedSprite(10f,3f, 20f, 24f, region);
		cookieinplate3.animate(new long[]{1}, new int[]{9});
		plate.attachChild(cookieinplate3);
		cookieinplate3.setAlpha(0f);
		
		cookieinplate4    = activity.getAnimatedSprite(7f,4f, 20f, 24f, region);
		cookieinplate4.animate(new long[]{1}, new int[]{10});
		plate.attachChild(cookieinplate4);
		cookieinplate4.setAlpha(0f);
		
		cookieinplate5    = activity.getAnimatedSprite(7f,5f, 20f, 24f, region);
		cookieinplate5.animate(new long[]{1}, new int[]{11});
		plate.attachChild(cookieinplate5);
		cookieinplate5.setAlpha(0f);
		
		cookieinplate6    = activity.getAnimatedSprite(9f,6f, 20f, 24f, region);
		cookieinplate6.animate(new long[]{1}, new int[]{12});
		plate.attachChild(cookieinplate6);
		cookieinplate6.setAlpha(0f);
	}
	
	/**
	 * Tags the sprite so the handlers can tell it apart, sends its events to this scene, and
	 * attaches it only if it has no parent, so calling it before or after attachChild gives a
	 * single attachment.
	 */
	private void performActionOnSprite(GameAnimatedSprite sprite,String distinguish){
		
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		if(!sprite.hasParent()){
			attachChild(sprite);
		}
	}
	
	private void next(){
		
		// Kept at scale 0 until the sixth pour finishes, when the listener sets it to 1.
		next    = activity.getAnimatedSprite(80f,10f, 11f, 15.30f, region);
		next.animate(new long[]{1}, new int[]{15});
		attachChild(next);
		performActionOnSprite(next, "next");
		registerTouchArea(next);
		
		// Slides between x 670 and 710 at 1.5 s per direction, a 3 s cycle that repeats forever.
		next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670f, 710f),new MoveXModifier(1.5f, 710f, 670f))));
		next.setScale(0f);
	}
	
	@Override
	public void identifyClickButton(TouchEvent evt,String distinguish){
		
		// Taps are dispatched by the tag given in performActionOnSprite, and a tap on the overlay
		// itself does nothing.
		if(distinguish.equals("transImgnew"))
		{
			
		}
		else if(distinguish.equals("yesButton"))
		{
			// Ends the whole process at once.
			System.exit(0);
		}
		else if(distinguish.equals("noButton"))
		{
			transImgnew.setScale(0f);
			// Stops any intro animation that is still running so it cannot grow the dialog back
			// after it is hidden.
			dialog.clearEntityModifiers();
			dialog.setScale(0f);
		}
		else if(distinguish.equals("next"))
		{
			// The fry pan scene is built before it is set, so it is complete when it becomes active.
			SceneManager.getInstance().clearCurrentScene(this);
			activity.getFryPanScene().createScene();
			SceneManager.getInstance().setScene(activity.getFryPanScene());
		}
	}
	
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameSprite gameSprite, String distinguish) {
		
	}

	/**
	 * Called on each move of a dragged cookie. The collision test runs after every reposition, and
	 * a hit hides the cookie by scaling it to 0 and plays the pour on cookieoncup. A hidden cookie
	 * still held by the finger does not pour again.
	 */
	@Override
	public void moveParticularSprite(TouchEvent evt,
			GameAnimatedSprite gameAnimatedSprite, String distinguish) {

		if(distinguish.equals("cookie1")){
			// Unlike the other cookies, cookie1 is offset by activity.getSize("w", 2.0f) and
			// activity.getSize("h", 2.0f) rather than by half of its own size.
			gameAnimatedSprite.setPosition(evt.getX() - activity.getSize("w", 2.0f),evt.getY() - activity.getSize("h", 2.0f));
			
			if(cookie1.getScaleX() > 0 && cookie1.collidesWith(glass)){
				
				cookie1.setScale(0f);
				cookieoncup.setVisible(true);
				// Frames 16 to 19 play once (false) for 1000+1000+1000+600 = 3.6 s; the next
				// cookie is registered only when this ends, so only one pour runs at a time and
				// cookieoncup is never restarted mid-pour.
				cookieoncup.animate(new long[]{1000,1000,1000,600}, new int[]{16,17,18,19},false, new GameAnimationListioner("cookie1"));
			}
			
		}else if(distinguish.equals("cookie2")){
			// -> for set center of sprite at the touch point
			gameAnimatedSprite.setPosition(evt.getX() - gameAnimatedSprite.getWidth()/2.0f,evt.getY() - gameAnimatedSprite.getHeight()/2.0f);
			
			if(cookie2.getScaleX() > 0 && cookie2.collidesWith(glass)){
				
				cookie2.setScale(0f);
				cookieoncup.setVisible(true);
				// Here the last frame holds for 900 ms, so this pour lasts 3.9 s.
				cookieoncup.animate(new long[]{1000,1000,1000,900}, new int[]{16,17,18,19},false, new GameAnimationListioner("cookie2"));
			}
			
		}else if(distinguish.equals("cookie3")){
			// -> for set center of sprite at the touch point
			gameAnimatedSprite.setPosition(evt.getX() - gameAnimatedSprite.getWidth()/2.0f,evt.getY() - gameAnimatedSprite.getHeight()/2.0f);
			
			if(cookie3.getScaleX() > 0 && cookie3.collidesWith(glass)){
				
				cookie3.setScale(0f);
				cookieoncup.setVisible(true);
				// Cookies 3 to 6 use 100 ms for the last frame, so each pour lasts 3.1 s.
				cookieoncup.animate(new long[]{1000,1000,1000,100}, new int[]{16,17,18,19},false, new GameAnimationListioner("cookie3"));
			}
			
		}else if(distinguish.equals("cookie4")){
			// -> for set center of sprite at the touch point
			gameAnimatedSprite.setPosition(evt.getX() - gameAnimatedSprite.getWidth()/2.0f,evt.getY() - gameAnimatedSprite.getHeight()/2.0f);
			
			if(cookie4.getScaleX() > 0 && cookie4.collidesWith(glass)){
				
				cookie4.setScale(0f);
				cookieoncup.setVisible(true);
				cookieoncup.animate(new long[]{1000,1000,1000,100}, new int[]{16,17,18,19},false, new GameAnimationListioner("cookie4"));
			}
			
		}else if(distinguish.equals("cookie5")){
			// -> for set center of sprite at the touch point
			gameAnimatedSprite.setPosition(evt.getX() - gameAnimatedSprite.getWidth()/2.0f,evt.getY() - gameAnimatedSprite.getHeight()/2.0f);
			
			if(cookie5.getScaleX() > 0 && cookie5.collidesWith(glass)){
				
				cookie5.setScale(0f);
				cookieoncup.setVisible(true);
				cookieoncup.animate(new long[]{1000,1000,1000,100}, new int[]{16,17,18,19},false, new GameAnimationListioner("cookie5"));
			}
			
		}else if(distinguish.equals("cookie6")){
			// -> for set center of sprite at the touch point
			gameAnimatedSprite.setPosition(evt.getX() - gameAnimatedSprite.getWidth()/2.0f,evt.getY() - gameAnimatedSprite.getHeight()/2.0f);
			
			if(cookie6.getScaleX() > 0 && cookie6.collidesWith(glass)){
				
				cookie6.setScale(0f);
				cookieoncup.setVisible(true);
				cookieoncup.animate(new long[]{1000,1000,1000,100}, new int[]{16,17,18,19},false, new GameAnimationListioner("cookie6"));
			}
			
		}
	}

	//--------------------------------- OnGame Animation Listioner ---------------------------------
	
	public class GameAnimationListioner implements AnimatedSprite.IAnimationListener{

		/**
		 * The tag of the cookie whose pour this listener ends, such as "cookie1".
		 */
		private String spriteId;
		
		public GameAnimationListioner(String spriteId){
			this.spriteId = spriteId;
		}
		
		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) {
			
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex) {
			
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount) {
			
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			
			if(spriteId.equals("cookie1")){
				
				cookieoncup.setVisible(false);
				cookieinplate1.setAlpha(1f);
				registerTouchArea(cookie2);
			}
			if(spriteId.equals("cookie2")){
				
				cookieoncup.setVisible(false);
				cookieinplate2.setAlpha(1f);
				registerTouchArea(cookie3);
			}
			if(spriteId.equals("cookie3")){
				
				cookieoncup.setVisible(false);
				cookieinplate3.setAlpha(1f);
				registerTouchArea(cookie4);
			}
			if(spriteId.equals("cookie4")){
				
				cookieoncup.setVisible(false);
				cookieinplate4.setAlpha(1f);
				registerTouchArea(cookie5);
			}
			if(spriteId.equals("cookie5")){
				
				cookieoncup.setVisible(false);
				cookieinplate5.setAlpha(1f);
				registerTouchArea(cookie6);
			}
			if(spriteId.equals("cookie6")){
			
				cookieoncup.setVisible(false);
				cookieinplate6.setAlpha(1f);
				// The last step reveals the next button instead of unlocking another cookie.
				next.setScale(1f);
			}
		}	
	}

	@Override
	public void stopDesireFunction(String distinguish) {
		
	}
	
	
}
