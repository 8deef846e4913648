/*
 * Shows a red splash screen with one full-size image, asks the activity to load an ad, and after
 * two seconds builds the menu scene and switches to it. createResource must run first to set the
 * activity reference.
 */
package com.norrerel.fortune.cookies.maker.scene;

import com.norrerel.fortune.cookies.maker.MainActivity;
import com.norrerel.fortune.cookies.maker.manager.SceneManager;
import com.norrerel.fortune.cookies.maker.spritetouch.GameSprite;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.util.color.Color;

public class SplashScene extends Scene {
    SplashScene instance;
    MainActivity activity;
    GameSprite splashbg;

    public SplashScene getSplashSceneInstance() {
        return instance;
    }


    public void createResource() {
        instance = this;
        activity = MainActivity.getInstance();
    }

    public void createScene() {
        setBackground(new Background(Color.RED));
        splashBg();
        moveToNext();
        activity.loadStartAppAd();

    }
    private void moveToNext() {
        // switch to the menu scene after two seconds
        registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // The handler removes itself so the switch fires only once.
                unregisterUpdateHandler(pTimerHandler);


				activity.getMenuScene().createScene();
				SceneManager.getInstance().setScene(activity.getMenuScene());
            }
        }));



    }

    private void splashBg() {

        // Uses the first region in the activity's splash region array.
        splashbg = activity.getSimpleSprite(0, 0, 100, 100, activity.getSplashResourceRegion()[0]);
        attachChild(splashbg);

    }
}
