/*
 * Starts MainActivity from the launch intent, advances the main looper 2.5 s and prints the scene
 * on screen with its entity tree, one line per entity giving type, tile or picture, position,
 * size, scale and alpha. Each level is indented two more spaces. It asserts nothing, so it fails
 * only if starting or printing throws.
 */
package com.norrerel.fortune.cookies.maker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the game as the launcher would, runs its clock past the splash and prints the scene on
 * screen. Run only when named: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		// AsyncTask work runs at once on the calling thread instead of an executor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

		Scene scene = activity.getEngine().getScene();
		System.out.println("Scene on screen: " + scene.getClass().getSimpleName());
		print(scene, "  ");
	}

	private static void print(Entity entity, String indent) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			Entity child = entity.getChildByIndex(i);
			// Only animated sprites have a tile to report; anything else prints as picture.
			String shows = child instanceof AnimatedSprite ? "tile " + ((AnimatedSprite) child).getCurrentTileIndex() : "picture";
			System.out.printf("%s%s, %s, at (%.0f, %.0f), size %.0f x %.0f, scale %.2f, alpha %.2f%n", indent,
					child.getClass().getSimpleName(), shows, child.getX(), child.getY(), child.getWidth(), child.getHeight(),
					child.getScaleX(), child.getAlpha());
			print(child, indent + "  ");
		}
	}
}
