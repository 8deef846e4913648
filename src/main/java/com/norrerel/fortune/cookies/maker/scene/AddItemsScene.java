/*
 * Runs an AndEngine cooking step in which the player drags ingredients onto a pan and then stirs
 * with a spoon until a "next" arrow appears and leads on to the mixing scene. createResource loads
 * the texture regions and must run before createScene, which builds every sprite. Drags come back
 * through moveParticularSprite and taps through identifyClickButton, because performActionOnSprite
 * makes this scene each sprite's click handler. Of the ingredients only flour starts as a touch
 * area; each one dropped on the pan registers and pulses the next, in the order flour, milk, egg,
 * butter, sugar, spoon. A yes/no dialog is built at scale zero and shown by appearDialog.
 */
package com.norrerel.fortune.cookies.maker.scene;

import com.norrerel.fortune.cookies.maker.MainActivity;
import com.norrerel.fortune.cookies.maker.interfaces.SpriteClickHandler;
import com.norrerel.fortune.cookies.maker.manager.ResourcesManager;
import com.norrerel.fortune.cookies.maker.manager.SceneManager;
import com.norrerel.fortune.cookies.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.fortune.cookies.maker.spritetouch.GameSprite;

import org.andengine.entity.modifier.AlphaModifier;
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

public class AddItemsScene extends Scene implements SpriteClickHandler{

	MainActivity activity;
	TextureRegion bgregion;
	TiledTextureRegion region,animationregion;
	private TiledTextureRegion dialogRegion;
	GameSprite bg;
	public boolean[] array;
	AddItemsScene instance;
	/**
	 * Set once the last mix layer is fully opaque, so the next arrow is revealed and the spoon
	 * unregistered only a single time per scene build.
	 */
	private boolean runonce;
	private GameAnimatedSprite pan,innermix,innermix2,innermix3,innermix4,innermix5,flour,milk,egg,butter,sugar,next,spoon,dialog,yesButton,noButton,transImgnew;
	public void createResource() {
		activity=MainActivity.getInstance();
		instance=this;
		// Tiled region whose frame indexes are the numbers passed to animate(...) for the pan, mix
		// layers, ingredients, spoon and arrow below.
		region = ResourcesManager.getInstance().getAnimatedRegion("gfx/additem_screen/", "adding_items.xml", new int[1], 25);
		bgregion= ResourcesManager.getInstance().getSimpleRegion(800, 480, "gfx/additem_screen/bg.png");
		// The dialog sprites take frames 0 to 4 of this shared region.
		dialogRegion=activity.getDialogResource();
	}

	public void createScene() {
		
		// Resets runonce, so a rebuilt scene can reveal the next arrow again.
		initilazeVariable();
	
		actionsOnScene();
		// The background is attached first so that every later child draws above it; the dialog is
		// built last so it sits on top.
		bg();
		pan();
		innerMix();
		ingridents();
		spoon();
		next();
		dialog();
		activity.admobInterstial();
 
	}
	private void initilazeVariable() {
		array=new boolean[10];
		for (int i = 0; i < 10; i++) {
			array[i]=false;
		}
		runonce=false;
		
	}
	/**
	 * Front-to-back traversal gives a touch to the topmost sprite first, and binding on down and
	 * move keeps a dragged sprite getting move events even when the finger outruns its bounds.
	 */
	private void actionsOnScene() {
	 
		reset();
		this.setCullingEnabled(true);
		this.setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	
		
	}
	
	private void bg() {
		bg=activity.getSimpleSprite(0, 0, 100, 100, bgregion);
		attachChild(bg);
	}
	/**
	 * Clears the dialog's modifiers before adding a new one so repeated calls don't stack; the
	 * dialog grows from scale 0 to 1 while turning 720 degrees, that is two full turns, over 0.4
	 * seconds.
	 */
	public void appearDialog()
	{
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		
		transImgnew.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f,0,1f),new RotationModifier(0.4f, 0, 720)));
	}
	private void dialog() {
		 // Backdrop for the dialog using frame 4; it starts at scale 0, and because the dialog and
		 // its buttons are its descendants, scaling it hides or shows the whole tree.
		 transImgnew=activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
		performActionOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[]{1}, new int[]{4});
		transImgnew.setScale(0);
		
		dialog =activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[]{1}, new int[]{2});
		dialog.setScale(0);

		yesButton =activity.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
		dialog.attachChild(yesButton);
		// yesButton already has dialog as parent, so performActionOnSprite only tags it and sets
		// the handler without attaching it to the scene; the same holds for noButton.
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		
		yesButton.animate(new long[]{1}, new int[]{3});
		
		noButton =activity.getAnimatedSprite(40, 28, 18, 15, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		 
		noButton.animate(new long[]{1}, new int[]{0});
	 
	}
 
	
	
	private void pan() {
		
		pan=activity.getAnimatedSprite(60, 57, 40, 35, region);
		pan.animate(new long[]{1}, new int[]{13});
		attachChild(pan);

	}

	/**
	 * Five overlay layers share one position and start fully transparent; innermix turns visible
	 * when flour lands and changes frame per ingredient (1, 6, 7, 8), while layers 2 to 5 are
	 * faded in by stirring.
	 */
	private void innerMix() {
		innermix=activity.getAnimatedSprite(62, 67, 25, 17, region);
		innermix.animate(new long[]{1}, new int[]{0});
		attachChild(innermix);  
		innermix.setAlpha(0);
		
		
		innermix2=activity.getAnimatedSprite(62, 67, 25, 17, region);
		innermix2.animate(new long[]{1}, new int[]{2});
		attachChild(innermix2);
		innermix2.setAlpha(0);
		
		innermix3=activity.getAnimatedSprite(62, 67, 25, 17, region);
		innermix3.animate(new long[]{1}, new int[]{3});
		attachChild(innermix3);
		innermix3.setAlpha(0);
		
		
		innermix4=activity.getAnimatedSprite(62, 67, 25, 17, region);
		innermix4.animate(new long[]{1}, new int[]{4});
		attachChild(innermix4);
		innermix4.setAlpha(0);
		
		
		innermix5=activity.getAnimatedSprite(62, 67, 25, 17, region);
		innermix5.animate(new long[]{1}, new int[]{5});
		attachChild(innermix5); 
		innermix5.setAlpha(0);
		
	}
	
	private void spoon() {
		// The spoon stays transparent and untouchable until sugar reaches the pan.
		spoon=activity.getAnimatedSprite(48, 42, 20, 25, region);
		spoon.animate(new long[]{1}, new int[]{22});
		attachChild(spoon);
		spoon.setAlpha(0);
		
		performActionOnSprite(spoon, "spoon");
	 
	}
	
	private void ingridents() {
	 	flour=activity.getAnimatedSprite(26, 50, 18, 28, region);
		flour.animate(new long[]{1}, new int[]{16});
		attachChild(flour);
		
		performActionOnSprite(flour, "flour");
		// Flour is the only ingredient registered for touch at the start; the others get a handler
		// here but are registered one by one as the previous ingredient reaches the pan.
		registerTouchArea(flour); 
		// Endless pulse: 2 seconds growing from 1 to 1.2 and 2 seconds back, a 4-second cycle that
		// marks the ingredient to drag next.
		flour.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(2, 1, 1.2f),new ScaleModifier(2,1.2f,1))));
		
		milk=activity.getAnimatedSprite(15, 50, 9, 27, region);
		milk.animate(new long[]{1}, new int[]{17});
		attachChild(milk);
		performActionOnSprite(milk, "milk");
		
		egg=activity.getAnimatedSprite(3, 54, 10, 20, region);
		egg.animate(new long[]{1}, new int[]{15});
		attachChild(egg);
		performActionOnSprite(egg, "egg");
		
		
		butter=activity.getAnimatedSprite(25, 80, 20, 15, region);
		butter.animate(new long[]{1}, new int[]{14});
		attachChild(butter);
		performActionOnSprite(butter, "butter");
		
		sugar=activity.getAnimatedSprite(8, 68, 18, 28, region);
		sugar.animate(new long[]{1}, new int[]{18});
		attachChild(sugar);
		performActionOnSprite(sugar, "sugar");
		
		
		
		
	}
	
	
	
	
	private void next() {
		next=activity.getAnimatedSprite(20, 80, 10, region);
		next.animate(new long[]{1}, new int[]{20});
 		attachChild(next);
		// Slides the arrow's x from 670 to 710 and back, 1.5 seconds each way; it is registered
		// for touch but kept at scale 0 until stirring is done.
		next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670, 710),new MoveXModifier(1.5f, 710, 670))));

		performActionOnSprite(next, "next");
		registerTouchArea(next);
		next.setScale(0);	
		
	}
	 private void performActionOnSprite(GameAnimatedSprite sprite, String distinguish)
	 {
		 sprite.updateCurrentObject(distinguish);
		 sprite.setClickHandler(this);
		 // Sprites already attached to another entity keep that parent.
		 if(!sprite.hasParent())
			 attachChild(sprite);
	 }
	@Override
	public void stopDesireFunction(String name) {
		
	}

	@Override
	public void identifyClickButton(TouchEvent touchevent, String distinguish) {
		// Taps on the backdrop are consumed with no action.
		if(distinguish.equals("transImgnew"))		{}
		else if(distinguish.equals("yesButton"))	{ System.exit(0);}
		else if(distinguish.equals("noButton"))	{
			// "No" shrinks the backdrop and dialog back to scale 0 and stops any running pop-in
			// animation.
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		}
		else if(distinguish.equals("next")) {
			// The mixing scene is populated with createScene before setScene so it is complete
			// when shown.
			SceneManager.getInstance().clearCurrentScene(this);
			activity.getMixingScene().createScene();
			SceneManager.getInstance().setScene(activity.getMixingScene());
		   }
		
		
	}

	@Override
	public void moveParticularSprite(TouchEvent touchevent, GameSprite sprite,
			String distinguish) {
		
	}

	@Override
	public void moveParticularSprite(TouchEvent touchevent,
			GameAnimatedSprite sprite, String distinguish) {
		 
		// Each ingredient branch stops the pulse and centres the sprite under the finger: a touch
		// at x 300 on a 40-wide sprite puts its left edge at 280. The pan check runs on every
		// move, so the step fires as soon as the two overlap.
		if(distinguish.equals("flour")){
			flour.clearEntityModifiers();
			sprite.setPosition(touchevent.getX() -sprite.getWidth()/2, touchevent.getY()-sprite.getHeight()/2);
			if(flour.collidesWith(pan))
			{	flour.setScale(0);
				innermix.setAlpha(1);
				registerTouchArea(milk);
				milk.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(2, 1, 1.2f),new ScaleModifier(2,1.2f,1))));
				}
			}
		if(distinguish.equals("milk"))	{
			milk.clearEntityModifiers();
			sprite.setPosition(touchevent.getX() -sprite.getWidth()/2, touchevent.getY()-sprite.getHeight()/2);
			if(milk.collidesWith(pan))
			{	innermix.animate(new long[]{1}, new int[]{1});
				milk.setScale(0);
				registerTouchArea(egg);
				
				egg.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(2, 1, 1.2f),new ScaleModifier(2,1.2f,1))));
			}
			
		}
		if(distinguish.equals("egg"))	{
			egg.clearEntityModifiers();
			sprite.setPosition(touchevent.getX() -sprite.getWidth()/2, touchevent.getY()-sprite.getHeight()/2);
			if(egg.collidesWith(pan))
			{	innermix.animate(new long[]{1}, new int[]{6});
				egg.setScale(0);
				registerTouchArea(butter);
				butter.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(2, 1, 1.2f),new ScaleModifier(2,1.2f,1))));
			}
			
		}
		if(distinguish.equals("butter"))	{
			butter.clearEntityModifiers();
			sprite.setPosition(touchevent.getX() -sprite.getWidth()/2, touchevent.getY()-sprite.getHeight()/2);
			if(butter.collidesWith(pan))
			{
				innermix.animate(new long[]{1}, new int[]{7});
				butter.setScale(0);
				registerTouchArea(sugar);
				sugar.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(2, 1, 1.2f),new ScaleModifier(2,1.2f,1))));
			}
			
		}
		if(distinguish.equals("sugar"))	{
			sugar.clearEntityModifiers();
			sprite.setPosition(touchevent.getX() -sprite.getWidth()/2, touchevent.getY()-sprite.getHeight()/2);
			if(sugar.collidesWith(pan))
			{
				innermix.animate(new long[]{1}, new int[]{8});
				sugar.setScale(0);
				// Sugar is the last ingredient, so the spoon is made visible and draggable instead
				// of another ingredient.
				spoon.setAlpha(1);
				registerTouchArea(spoon);
				spoon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(2, 1, 1.2f),new ScaleModifier(2,1.2f,1))));
			}
		} 
		if(distinguish.equals("spoon"))	{
			spoon.clearEntityModifiers();
			sprite.setPosition(touchevent.getX() -sprite.getWidth()/2, touchevent.getY()-sprite.getHeight()/2);
 			
			// Each move while the spoon overlaps the mix starts a 3-second fade from the layer's
			// current alpha, innermix towards 0 and the other layers towards 1; a layer already at
			// its target is instead moved to the x that activity.getSize returns.
			if(spoon.collidesWith(innermix))
			{
				if(innermix.getAlpha()>0)
				innermix.registerEntityModifier(new AlphaModifier(3, innermix.getAlpha(), 0));
				else
				innermix.setX(activity.getSize("w", -100));
				
				if(innermix2.getAlpha()<1)
				innermix2.registerEntityModifier(new AlphaModifier(3, innermix2.getAlpha(), 1));
				else
				innermix2.setX(activity.getSize("w", -100));
				
				if(innermix3.getAlpha()<1)
					innermix3.registerEntityModifier(new AlphaModifier(3, innermix3.getAlpha(), 1));
					else
					innermix3.setX(activity.getSize("w", -100));
				
				if(innermix4.getAlpha()<1)
					innermix4.registerEntityModifier(new AlphaModifier(3, innermix4.getAlpha(), 1));
					else
					innermix4.setX(activity.getSize("w", -100));
				
				if(innermix5.getAlpha()<1)
					innermix5.registerEntityModifier(new AlphaModifier(3, innermix5.getAlpha(), 1));
				else
				{	if(!runonce)
				{	
					// Reached only after innermix5 is fully opaque; the arrow appears and the
					// spoon stops taking touches.
					runonce=true;					next.setScale(1);
					unregisterTouchArea(spoon);
				}
				}
			}
				
		}
		
	
		
	}
	
 
}
