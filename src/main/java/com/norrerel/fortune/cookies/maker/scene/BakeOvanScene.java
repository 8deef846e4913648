/*
 * Runs one baking step of the game as an AndEngine scene. createResource must run before
 * createScene, because the sprite builders read the regions it loads. Most sprites take one fixed
 * frame of a shared tiled region by playing a single-frame animation. Taps and drags come back
 * through SpriteClickHandler under the name each sprite is given. Dragging the container onto the
 * oven snaps it inside and activates the oven button. Tapping that button plays the container's
 * frames and reveals the next arrow, which switches to the glass filling scene.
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

public class BakeOvanScene extends Scene implements SpriteClickHandler
{
	BakeOvanScene instance;
	MainActivity activity;

	private GameAnimatedSprite button;

	private GameAnimatedSprite contaniner;
	
	private GameAnimatedSprite ovan;
	GameSprite bg;
	private TiledTextureRegion dialogRegion;
	private GameAnimatedSprite yesButton;
	private GameAnimatedSprite noButton;
	private GameAnimatedSprite dialog;
	private GameAnimatedSprite transImgnew;
	private GameAnimatedSprite next;

	/**
	 * Loads the three regions the builders share: the tiled bakeovan atlas, the background image
	 * and the activity's dialog atlas.
	 */
	public void createResource()
	{
		activity = MainActivity.getInstance();
		instance = this;
		
		// Tiled region shared by the oven, container, button and next sprites, which differ only
		// in the frame they show.
		region = ResourcesManager.getInstance().getAnimatedRegion("gfx/bakeovan/",
						"bakeovan.xml", new int[]
						{ 0 }, 16);
		
		bgregion = ResourcesManager.getInstance().getSimpleRegion(800, 480, "gfx/bakeovan/bg.png");
		
		dialogRegion = activity.getDialogResource();

	}

	TextureRegion bgregion;

	/**
	 * Order matters. The oven must exist before button() attaches to it, and the dialog is built
	 * last so it is drawn above everything else.
	 */
	public void createScene()
	{
		initilazeVariable();
		actionsOnScene();
		bg();
		ovan();
		contaner();
		button();
		next();
		dialog();
	}

	private void initilazeVariable()
	{

	}

	private void actionsOnScene()
	{
		reset();
		setCullingEnabled(true);
		// With front-to-back traversal, touch areas registered later are checked first, so the
		// dialog buttons win over sprites beneath them.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	private void bg()
	{
		bg = activity.getSimpleSprite(0, 0, 100, 100, bgregion);
		attachChild(bg);
	}
	
	/**
	 * The dialog pops in by scaling from 0 to 1 while spinning two full turns in 0.4 seconds.
	 * Clearing first stops an unfinished pop-in from fighting the new one.
	 */
	public void appearDialog()
	{
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);

		transImgnew.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1),
				new RotationModifier(0.4f, 0, 720)));

	}

	private void dialog()
	{
		transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
		
		// transImgnew has no parent yet, so this call attaches it to the scene. It starts at scale
		// 0, which hides it and its dialog children until appearDialog.
		performActionOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		
		transImgnew.animate(new long[]
		{ 1 }, new int[]
		{ 4 });

		transImgnew.setScale(0);

		// Attaching popup
		dialog = activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[]
		{ 1 }, new int[]
		{ 2 });

		dialog.setScale(0);

		// Attaching Yes button

		yesButton = activity.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
		dialog.attachChild(yesButton);
		
		// yesButton already has dialog as its parent, so it stays a child of the dialog rather
		// than being attached to the scene.
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		
		yesButton.animate(new long[]
		{ 1 }, new int[]
		{ 3 });

		// Attaching No Button

		noButton = activity.getAnimatedSprite(40, 28, 18, 15, dialogRegion);

		dialog.attachChild(noButton);
		
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		
		noButton.animate(new long[]
		{ 1 }, new int[]
		{ 0 });
		
		
	}
	
	private void ovan()
	{
		ovan = activity.getAnimatedSprite(45, 47, 55, 52,region);
		ovan.animate(new long[]
		{ 1 }, new int[]
		{ 6 });
		attachChild(ovan);
	}
	
	private void contaner()
	{
		contaniner = activity.getAnimatedSprite(-5.0f, 55, 50, 40,region);
		contaniner.animate(new long[]
		{ 1 }, new int[]
		{ 7 });
		
		performActionOnSprite(contaniner, "contaniner");
		registerTouchArea(contaniner);
		
		// Pulses between scale 1 and 1.1, taking 2 seconds each way, until the first drag clears
		// the modifier.
		contaniner.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(2, 1f, 1.1f), new ScaleModifier(2, 1.1f, 1f))));
		
	}
	
	private void button()
	{
		
		button = activity.getAnimatedSprite(44, 17, 9, 11,region);
		button.animate(new long[]
		{ 1 }, new int[]
		{ 3 });
		// The button rides on the oven, so it moves with it. It gets no touch area until the
		// container is dropped on the oven.
		ovan.attachChild(button);
		performActionOnSprite(button, "button");
		
		
	}
	
	private void next()
	{
		next = activity.getAnimatedSprite(4,  80, 10,region);
		next.animate(new long[]
		{ 1 }, new int[]
		{ 4 });
		attachChild(next);
		// Hidden at scale 0 until the container animation starts. The loop slides it between x 670
		// and 710, taking 1.5 seconds each way.
		next.setScale(0);
		
		performActionOnSprite(next, "next");
		registerTouchArea(next);
		next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670,710), new MoveXModifier(1.5f, 710,670))));
	}

	TiledTextureRegion region;

	/**
	 * Tags the sprite with the name that the click and drag callbacks compare against. It attaches
	 * the sprite to the scene only when no parent holds it yet.
	 */
	private void performActionOnSprite(GameAnimatedSprite sprite, String distinguish)
	{
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		if (!sprite.hasParent())
		{
			attachChild(sprite);
		}
	}

	@Override
	public void identifyClickButton(TouchEvent event, String buttonName)
	{
		if (buttonName.equals("transImgnew"))
		{

		}
		else if (buttonName.equals("yesButton"))
		{
			// Ends the whole process, not just this scene.
			System.exit(0);
		}
		else if (buttonName.equals("noButton"))
		{
			// Hides the dialog again by scale. Clearing modifiers first stops a running pop-in
			// from scaling it back up.
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
			
		}
		else
		{
			if(buttonName.equals("button"))
			{
				button.clearEntityModifiers();
				button.animate(new long[]
						{ 1 }, new int[]
						{ 1});
				
				// Plays frames 7, 8 and 9 once, 1000 ms each, so about 3 seconds. The listener is
				// named "ovan", so it shows the next arrow as soon as this starts.
				contaniner.animate(new long[]
						{ 1000, 1000, 1000 }, new int[]
						{ 7,8,9 },false,new GameAnimationListioner("ovan"));
				
				
			}
			
			if(buttonName.equals("next"))
			{
				// The current scene is cleared before the next scene is built and set.
				SceneManager.getInstance().clearCurrentScene(this);
				activity.getGlassFillingScene().createScene();
				SceneManager.getInstance().setScene(activity.getGlassFillingScene());
				
			}
		}
	}

	@Override
	public void stopDesireFunction(String currentObject)
	{
	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite gameSprite, String currentObject)
	{

	}

	
	/**
	 * Reacts to animation events by the name it was built with. Only the "ovan" start event
	 * changes anything.
	 */
	public class GameAnimationListioner implements AnimatedSprite.IAnimationListener
	{
		private String spriteId;

		public GameAnimationListioner(String name)
		{
			this.spriteId = name;
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
		{
			if (spriteId.equals("container"))
			{
				
			}

		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
		{

		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
				int pInitialLoopCount)
		{

		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
		{
			if (spriteId.equals("ovan"))
			{
				next.setScale(1);
			}
		}

	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameAnimatedSprite gameAnimatedSprite, String currentObject)
	{
		// The first drag clears the pulse. The sprite is then centred under the finger: a touch at
		// (300, 200) on a 100 by 80 sprite puts its corner at (250, 160).
		if (currentObject.equals("contaniner"))
		{
			contaniner.clearEntityModifiers();
			gameAnimatedSprite.setPosition(event.getX() - gameAnimatedSprite.getWidth() / 2, event.getY() - gameAnimatedSprite.getHeight() / 2);
			// Dropping the container onto the oven places it inside and enables the oven button
			if(contaniner.collidesWith(ovan))
			{
				ovan.animate(new long[]
						{ 1 }, new int[]
						{ 5});
				contaniner.setPosition(activity.getSize("w",50), activity.getSize("h",52));
				contaniner.setScale(0.6f);
				// Later moves of the held container land here again; the button is set up once.
				if(!getTouchAreas().contains(button))
				{
					registerTouchArea(button);
					button.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1.5f, 1f, 1.1f), new ScaleModifier(1.5f, 1.1f, 1f))));
				}
			}
		}
	}

}
