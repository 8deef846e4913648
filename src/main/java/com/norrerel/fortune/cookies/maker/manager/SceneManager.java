package com.norrerel.fortune.cookies.maker.manager;

import com.norrerel.fortune.cookies.maker.MainActivity;

import org.andengine.entity.scene.Scene;

/**
 * Shows the game's scenes on the engine of the running MainActivity and remembers the one on
 * screen. A new start of the activity gets a new manager.
 */
public class SceneManager {

	private static SceneManager instance;

	private final MainActivity activity;
	private Scene currentScene;

	private SceneManager(MainActivity activity) {
		this.activity = activity;
	}

	public static SceneManager getInstance() {
		if (instance == null || instance.activity != MainActivity.getInstance()) {
			instance = new SceneManager(MainActivity.getInstance());
		}
		return instance;
	}

	/**
	 * Null until a scene has been set through this manager, so the splash, which the activity
	 * sets itself, is not a current scene here.
	 */
	public Scene getCurrentScene() {
		return currentScene;
	}

	public void setScene(Scene scene) {
		currentScene = scene;
		activity.getEngine().setScene(scene);
	}

	/**
	 * Empties the scene being left so that its createScene can build it again later.
	 */
	public void clearCurrentScene(Scene scene) {
		scene.clearTouchAreas();
		scene.clearEntityModifiers();
		scene.clearUpdateHandlers();
		scene.detachChildren();
	}
}
