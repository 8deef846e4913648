/*
 * Builds the main menu: a background, an icon that rocks back and forth, a play button that drops
 * in and then pulses, a pair of overlapping sound on/off toggles, and a hidden yes/no dialog.
 * createResource must run before createScene, because it fills the activity and texture-region
 * fields that every builder reads. Tappable sprites get a string tag and this scene as click
 * handler through performActionOnSprite, and identifyClickButton dispatches on that tag. Play
 * moves to the add-items scene, the sound toggles swap visibility and pause or resume the first
 * music track, yes ends the process and no hides the dialog again.
 */
package com.norrerel.fortune.cookies.maker.scene;

import com.norrerel.fortune.cookies.maker.MainActivity;
import com.norrerel.fortune.cookies.maker.interfaces.SpriteClickHandler;
import com.norrerel.fortune.cookies.maker.manager.ResourcesManager;
import com.norrerel.fortune.cookies.maker.manager.SceneManager;
import com.norrerel.fortune.cookies.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.fortune.cookies.maker.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class MenuScene extends Scene implements SpriteClickHandler {
    /**
     * Set only in createResource, so getMenuSceneInstance returns null until that has run.
     */
    private MenuScene instance;
    private MainActivity activity;
    private TiledTextureRegion menuScreenRegion;
    private GameAnimatedSprite menubg, playbutton, icon, soundonbutton, soundofbutton, dialog, yesButton, noButton, transImgnew;
    private TiledTextureRegion dialogRegion;

    public MenuScene getMenuSceneInstance() {
        return instance;
    }

    public ResourcesManager getResourcesManagerInstance() {
        return ResourcesManager.getInstance();
    }

    public void createResource() {
        instance = this;
        activity = MainActivity.getInstance();
        // The sprites below pick frames 0 to 4 of this region by tile index.
        menuScreenRegion = getResourcesManagerInstance().getAnimatedRegion("gfx/menu_screen/", "menu_scene.xml", new int[1], 5);
        dialogRegion = activity.getDialogResource();
    }

    public void createScene() {

        // The order of the builders sets the draw order: the background is attached first so it
        // sits beneath everything, and the dialog overlay is built last so it is drawn on top.
        initilazeVariable();
        actionsOnScene();
        menuBg();
        playButton();
        soundonbutton();
        sounofbutton();
        icon();
        dialog();


    }

    private void initilazeVariable() {
    }

    private void actionsOnScene() {
        // reset clears the scene's earlier state. With front-to-back traversal the topmost
        // registered area is tested first, and binding on action down keeps sending move events to
        // the area that was first pressed.
        reset();
        setCullingEnabled(true);
        setOnAreaTouchTraversalFrontToBack();
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    private void menuBg() {
        menubg = activity.getAnimatedSprite(0, 0, 100, 100, menuScreenRegion);
        attachChild(menubg);
        // A one-frame animation pins the sprite to a single tile, here tile 0; the other sprites
        // use the same call to choose their tile.
        menubg.animate(new long[]{1}, new int[]{0});

    }

    /**
     * Shows the quit dialog. The overlay is scaled to 1 at once, while the dialog grows from 0 to
     * 1 and spins 720 degrees (two full turns) over 0.4 s. Clearing modifiers first restarts the
     * animation if it is already running.
     */
    public void appearDialog() {
        registerTouchArea(transImgnew);
        registerTouchArea(yesButton);
        registerTouchArea(noButton);

        transImgnew.setScale(1);
        dialog.clearEntityModifiers();
        dialog.registerEntityModifier(new ParallelEntityModifier
                (new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0, 720)));
    }

    private void dialog() {
        // The overlay starts at scale 0, so the whole dialog is invisible until appearDialog. The
        // yes and no buttons are children of the dialog, so they scale and rotate with it, and
        // performActionOnSprite leaves them there because they already have a parent.
        transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
        performActionOnSprite(transImgnew, "transImgnew");
        registerTouchArea(transImgnew);
        transImgnew.animate(new long[]{1}, new int[]{4});
        transImgnew.setScale(0);

        dialog = activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
        transImgnew.attachChild(dialog);
        dialog.animate(new long[]{1}, new int[]{2});
        dialog.setScale(0);


        yesButton = activity.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
        dialog.attachChild(yesButton);
        performActionOnSprite(yesButton, "yesButton");
        registerTouchArea(yesButton);
        yesButton.animate(new long[]{1}, new int[]{3});


        noButton = activity.getAnimatedSprite(40, 28, 18, 15, dialogRegion);
        dialog.attachChild(noButton);
        performActionOnSprite(noButton, "noButton");
        registerTouchArea(noButton);
        noButton.animate(new long[]{1}, new int[]{0});
    }

    private void playButton() {
        playbutton = activity.getAnimatedSprite(45, -40, 20, 32, menuScreenRegion);
        playbutton.animate(new long[]{1}, new int[]{2});
        // The button starts at y -40, above its final place, and slides down over 0.7 s to the
        // height given by getSize.
        playbutton.registerEntityModifier(new MoveYModifier(0.7f, playbutton.getY(), activity.getSize("h", 35),
                new IEntityModifier.IEntityModifierListener() {

                    @Override
                    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                        // Only once the drop ends does the button begin its endless pulse (1 to
                        // 1.2 and back, 2 s each way) and become a touch area, so it cannot be
                        // tapped mid-drop.
                        playbutton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(2, 1, 1.2f), new ScaleModifier(2, 1.2f, 1))));
                        performActionOnSprite(playbutton, "playbutton");
                        registerTouchArea(playbutton);
                    }
                }));
        attachChild(playbutton);


    }

    private void soundonbutton() {
        soundonbutton = activity.getAnimatedSprite(68, 66, 16, 25, menuScreenRegion);
        soundonbutton.animate(new long[]{1}, new int[]{4});
        performActionOnSprite(soundonbutton, "soundonbutton");
        registerTouchArea(soundonbutton);


    }

    private void sounofbutton() {
        // This sits on the same spot as the sound-on button but starts at scale 0, so only one of
        // the pair is visible at a time.
        soundofbutton = activity.getAnimatedSprite(68, 66, 16, 25, menuScreenRegion);
        soundofbutton.animate(new long[]{1}, new int[]{3});
        performActionOnSprite(soundofbutton, "soundofbutton");
        registerTouchArea(soundofbutton);
        soundofbutton.setScale(0);
    }


    private void icon() {
        icon = activity.getAnimatedSprite(12, 14, 30, 45, menuScreenRegion);
        attachChild(icon);
        icon.animate(new long[]{1}, new int[]{1});
        // Rocks the icon between -10 and 10 degrees, 0.8 s each way, forever.
        icon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.8f, -10, 10), new RotationModifier(0.8f, 10, -10))));

    }


    /**
     * Tags the sprite with the string that the click and move callbacks compare against, and sets
     * this scene as its handler. It attaches the sprite to the scene only when it has no parent
     * yet.
     */
    private void performActionOnSprite(final GameAnimatedSprite sprite, String distinguish) {
        sprite.updateCurrentObject(distinguish);
        sprite.setClickHandler(this);
        if (!sprite.hasParent())
            attachChild(sprite);
    }

    private void moveNextScene() {

        // The next scene is built before setScene so that it is already populated when shown.
        SceneManager.getInstance().clearCurrentScene(this);
        activity.getAddItemsScene().createScene();
        SceneManager.getInstance().setScene(activity.getAddItemsScene());
    }

    @Override
    public void identifyClickButton(TouchEvent pSceneTouchEvent, String identity) {

        if (identity.equals("playbutton")) {
            // Stops the pulse and restores scale 1 before leaving the scene.
            playbutton.clearEntityModifiers();
            playbutton.setScale(1);

            moveNextScene();
        }
        if (identity.equals("soundonbutton")) {
            // Muting swaps the visible toggle and pauses track 0 of the activity's music array.
            // The branch below reverses both steps.
            soundonbutton.setScale(0);
            soundofbutton.setScale(1);
            activity.getMusic()[0].pause();

        }
        if (identity.equals("soundofbutton")) {
            soundonbutton.setScale(1);
            soundofbutton.setScale(0);
            activity.getMusic()[0].play();
        }
        // A tap on the overlay itself does nothing. Yes calls System.exit(0), which ends the whole
        // process. No hides the overlay and dialog by scaling them to 0 and stops any running
        // spin, but their touch areas stay registered.
        if (!identity.equals("transImgnew")) {
            if (identity.equals("yesButton")) {
                System.exit(0);
            } else if (identity.equals("noButton")) {
                transImgnew.setScale(0);
                dialog.clearEntityModifiers();
                dialog.setScale(0);
            }
        }


    }

    @Override
    public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameSprite gameSpriteInstance, String identity) {
    }

    @Override
    public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameAnimatedSprite gameSpriteInstance, String identity) {
    }

    @Override
    public void stopDesireFunction(String identity) {

    }
}
