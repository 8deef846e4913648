/*
 * Runs the dough-filling step: the player drags a spoon to the pan to fill it, then onto six slots
 * in a tray in a fixed order, and each drop reveals one cookie. createResource must run before
 * createScene, because it loads the regions and activity reference that every builder uses. Touch
 * callbacks come back through identifyClickButton for taps and moveParticularSprite for drags. Two
 * counters shared between them track progress: counter counts filled slots and counter2 tracks
 * spoon-pan contact. When the sixth cookie appears, the next arrow turns on and a tap on it
 * switches to the baking scene; a yes/no dialog can also end the app.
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

public class MixingScene extends Scene implements SpriteClickHandler {
    MainActivity activity;
    TiledTextureRegion region;
    MixingScene instance;
    GameSprite bg;
    TextureRegion bgregion;
    private GameAnimatedSprite container, pan, trans1, spoon, trans2, trans3, trans4, trans5, trans6,
            cookie1, cookie2, cookie3, cookie4, cookie5, cookie6, next, dialog, yesButton, noButton, transImgnew;

    private TiledTextureRegion dialogRegion;
    /**
     * counter runs 0 to 6 and doubles as the index of the next slot that may be filled. counter2
     * ends at 2 once the spoon has touched the pan.
     */
    int counter, counter2;

    public void createResource() {
        activity = MainActivity.getInstance();
        instance = this;
        // The sprites below use tiles 0 to 4, 10 and 11 of this region.
        region = ResourcesManager.getInstance().getAnimatedRegion("gfx/fillingscene/", "filling_scene.xml", new int[1], 12);
        // The background is a single 800x480 image.
        bgregion = ResourcesManager.getInstance().getSimpleRegion(800, 480, "gfx/fillingscene/bg.png");
        dialogRegion = activity.getDialogResource();

    }

    public void createScene() {
        // The counters are reset first so that rebuilding the scene restarts the sequence.
        // container must be built before transImgs and innercookies, because they attach to it.
        initilazeVariable();
        actionsOnScene();
        bg();
        container();
        pan();
        transImgs();
        innercookies();
        spoon();
        next();
        dialog();
        activity.admobInterstial();
    }

    private void initilazeVariable() {
        counter = 0;
        counter2 = 0;

    }

    private void actionsOnScene() {
        reset();
        setCullingEnabled(true);
        setOnAreaTouchTraversalFrontToBack();
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    private void bg() {
        bg = activity.getSimpleSprite(0, 0, 100, 100, bgregion);
        attachChild(bg);
    }

    /**
     * Same quit-dialog entrance as the menu: the overlay appears at once, and the dialog grows
     * from 0 to 1 while spinning 720 degrees over 0.4 s.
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
        // The overlay starts at scale 0 and holds the dialog, which holds the yes and no buttons,
        // so scaling the overlay hides the whole group.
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

    private void container() {
        container = activity.getAnimatedSprite(5, 10, 48, 44, region);
        container.animate(new long[]{1}, new int[]{0});
        attachChild(container);
    }

    private void pan() {
        pan = activity.getAnimatedSprite(60, 57, 40, 35, region);
        pan.animate(new long[]{1}, new int[]{4});
        attachChild(pan);

    }

    private void spoon() {
        spoon = activity.getAnimatedSprite(64, 20, 16, 32, region);
        spoon.animate(new long[]{1}, new int[]{1});
        performActionOnSprite(spoon, "spoon");
        registerTouchArea(spoon);
        // The spoon pulses between scale 1 and 1.2 until the first drag clears its modifiers.
        spoon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(2, 1, 1.2f), new ScaleModifier(2, 1.2f, 1))));


    }

    private void transImgs() {
        // Six fully transparent 2x2 markers sit in two rows of three inside the container (x 6,
        // 20, 36; y 10 and 28). Alpha 0 hides them, but collidesWith still tests against them, so
        // they serve as drop targets.
        trans1 = activity.getAnimatedSprite(6, 10, 2, 2, region);
        trans1.animate(new long[]{1}, new int[]{11});
        container.attachChild(trans1);
        trans1.setAlpha(0);

        trans2 = activity.getAnimatedSprite(20, 10, 2, 2, region);
        trans2.animate(new long[]{1}, new int[]{11});
        container.attachChild(trans2);
        trans2.setAlpha(0);

        trans3 = activity.getAnimatedSprite(36, 10, 2, 2, region);
        trans3.animate(new long[]{1}, new int[]{11});
        container.attachChild(trans3);
        trans3.setAlpha(0);

        trans4 = activity.getAnimatedSprite(6, 28, 2, 2, region);
        trans4.animate(new long[]{1}, new int[]{11});
        container.attachChild(trans4);
        trans4.setAlpha(0);

        trans5 = activity.getAnimatedSprite(20, 28, 2, 2, region);
        trans5.animate(new long[]{1}, new int[]{11});
        container.attachChild(trans5);
        trans5.setAlpha(0);

        trans6 = activity.getAnimatedSprite(36, 28, 2, 2, region);
        trans6.animate(new long[]{1}, new int[]{11});
        container.attachChild(trans6);
        trans6.setAlpha(0);

    }

    private void innercookies() {
        // The six cookies share the markers' x values, with rows at y 10 and 25. Each stays at
        // alpha 0 until its slot is filled.
        cookie1 = activity.getAnimatedSprite(6, 10, 9, 12, region);
        cookie1.animate(new long[]{1}, new int[]{3});
        container.attachChild(cookie1);
        cookie1.setAlpha(0);

        cookie2 = activity.getAnimatedSprite(20, 10, 9, 12, region);
        cookie2.animate(new long[]{1}, new int[]{3});
        container.attachChild(cookie2);
        cookie2.setAlpha(0);

        cookie3 = activity.getAnimatedSprite(36, 10, 9, 12, region);
        cookie3.animate(new long[]{1}, new int[]{3});
        container.attachChild(cookie3);
        cookie3.setAlpha(0);

        cookie4 = activity.getAnimatedSprite(6, 25, 9, 12, region);
        cookie4.animate(new long[]{1}, new int[]{3});
        container.attachChild(cookie4);
        cookie4.setAlpha(0);

        cookie5 = activity.getAnimatedSprite(20, 25, 9, 12, region);
        cookie5.animate(new long[]{1}, new int[]{3});
        container.attachChild(cookie5);
        cookie5.setAlpha(0);

        cookie6 = activity.getAnimatedSprite(36, 25, 9, 12, region);
        cookie6.animate(new long[]{1}, new int[]{3});
        container.attachChild(cookie6);
        cookie6.setAlpha(0);

    }

    private void next() {
        next = activity.getAnimatedSprite(80, 10, 13, 10, region);
        next.animate(new long[]{1}, new int[]{10});
        attachChild(next);
        // The next arrow starts invisible and is not a touch area until all six cookies are shown.
        // Meanwhile it slides between x 670 and 710, 1.5 s each way.
        next.setScale(0);
        next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670, 710), new MoveXModifier(1.5f, 710, 670))));
        performActionOnSprite(next, "next");
    }

    private void performActionOnSprite(final GameAnimatedSprite sprite, String distinguish) {
        sprite.updateCurrentObject(distinguish);
        sprite.setClickHandler(this);
        if (!sprite.hasParent())
            attachChild(sprite);
    }


    @Override
    public void identifyClickButton(TouchEvent pSceneTouchEvent, String identity) {

        // Taps on the overlay are ignored. The next branch clears this scene, builds the oven
        // scene and only then switches to it.
        if (!identity.equals("transImgnew")) {
            if (identity.equals("yesButton")) {
                System.exit(0);
            } else if (identity.equals("noButton")) {
                transImgnew.setScale(0);
                dialog.clearEntityModifiers();
                dialog.setScale(0);
            } else if (identity.equals("next")) {

                SceneManager.getInstance().clearCurrentScene(this);
                activity.getBakeOvanScene().createScene();
                SceneManager.getInstance().setScene(activity.getBakeOvanScene());
            }
        }

    }


    @Override
    public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameSprite gameSpriteInstance, String identity) {

    }

    @Override
    public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameAnimatedSprite gameSpriteInstance, String identity) {

        if (identity.equals("spoon")) {
            spoon.clearEntityModifiers();
            // Centres the sprite on the finger. For example, a touch at (300, 200) on a 40x80
            // sprite puts its corner at (280, 160).
            gameSpriteInstance.setPosition((pSceneTouchEvent.getX() - gameSpriteInstance.getWidth() / 2), (pSceneTouchEvent.getY() - gameSpriteInstance.getHeight() / 2));

            if (spoon.collidesWith(pan)) {
                // The three checks are sequential ifs, so the first pan contact with counter2 at 0
                // runs all three in a single call and leaves counter2 at 2. Every branch shows
                // tile 2, the filled spoon.
                if (counter2 == 0) {
                    spoon.animate(new long[]{2}, new int[]{2});
                    counter2 = 1;

                }
                if (counter2 == 1) {
                    spoon.animate(new long[]{2}, new int[]{2});
                    counter2 = 2;

                }
                if (counter2 == 2) {
                    spoon.animate(new long[]{2}, new int[]{2});
                    counter2 = 2;

                }
            }


        }

        // A filled spoon drops dough into the slots one after another
        if (spoon.collidesWith(trans1) && spoon.getCurrentTileIndex() == 2 && counter == 0) {
            // The tests in this chain ignore identity, so they run on every call to this overload.
            // A drop needs the filled tile 2 and a counter equal to the slot's index, which forces
            // the order trans1 to trans6. Switching back to tile 1 means the spoon must touch the
            // pan again before the next slot.
            counter = 1;
            cookie1.setAlpha(1);
            spoon.animate(new long[]{2}, new int[]{1});

        } else if (spoon.collidesWith(trans2) && spoon.getCurrentTileIndex() == 2 && counter == 1) {
            counter = 2;
            cookie2.setAlpha(1);
            spoon.animate(new long[]{2}, new int[]{1});
        } else if (spoon.collidesWith(trans3) && spoon.getCurrentTileIndex() == 2 && counter == 2) {
            counter = 3;
            cookie3.setAlpha(1);
            spoon.animate(new long[]{2}, new int[]{1});
        } else if (spoon.collidesWith(trans4) && spoon.getCurrentTileIndex() == 2 && counter == 3) {
            counter = 4;
            cookie4.setAlpha(1);
            spoon.animate(new long[]{2}, new int[]{1});
        } else if (spoon.collidesWith(trans5) && spoon.getCurrentTileIndex() == 2 && counter == 4) {
            counter = 5;
            cookie5.setAlpha(1);
            spoon.animate(new long[]{2}, new int[]{1});
        } else if (spoon.collidesWith(trans6) && spoon.getCurrentTileIndex() == 2 && counter == 5) {
            counter = 6;
            cookie6.setAlpha(1);
            // After the sixth cookie the arrow becomes visible and tappable, and the spoon stops
            // taking touches.
            registerTouchArea(next);
            next.setScale(1);
            unregisterTouchArea(spoon);
            spoon.animate(new long[]{2}, new int[]{1});
        }


    }

    @Override
    public void stopDesireFunction(String identity) {

    }


}
