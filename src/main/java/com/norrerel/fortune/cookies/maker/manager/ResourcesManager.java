package com.norrerel.fortune.cookies.maker.manager;

import android.util.Xml;

import com.norrerel.fortune.cookies.maker.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.TreeMap;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads the game's textures, texture packs, music and sounds from the assets of the running
 * MainActivity.
 */
public class ResourcesManager {

	private static final String MUSIC_FOLDER = "mfx/";
	private static final String SOUND_FOLDER = "sfx/";

	private static ResourcesManager instance;

	private Engine engine;
	private MainActivity activity;

	public static ResourcesManager getInstance() {
		return instance;
	}

	/**
	 * Called on every start of MainActivity, so the manager always loads for the running one.
	 */
	public static void prepareManager(Engine engine, MainActivity activity, ZoomCamera camera,
			VertexBufferObjectManager vertexBufferObjectManager) {
		instance = new ResourcesManager();
		instance.engine = engine;
		instance.activity = activity;
	}

	/**
	 * One atlas of the given size holding the one image, loaded.
	 */
	public TextureRegion getSimpleRegion(int width, int height, String assetPath) {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(activity.getTextureManager(), width, height, TextureOptions.BILINEAR);
		TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, assetPath, 0, 0);
		atlas.load();
		return region;
	}

	/**
	 * Reads the texture pack folder + xmlName, loads its sheet into one atlas and returns the
	 * regions firstId[0] to firstId[0] + tileCount - 1 as tiles, in id order.
	 */
	public TiledTextureRegion getAnimatedRegion(String folder, String xmlName, int[] firstId, int tileCount) {
		String sheet = null;
		int width = 0, height = 0;
		TreeMap<Integer, int[]> packRegions = new TreeMap<Integer, int[]>();
		try {
			InputStream in = activity.getAssets().open(folder + xmlName);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event != XmlPullParser.START_TAG)
						continue;
					if (parser.getName().equals("texture")) {
						sheet = parser.getAttributeValue(null, "file");
						width = intAttribute(parser, "width");
						height = intAttribute(parser, "height");
					} else if (parser.getName().equals("textureregion")) {
						packRegions.put(intAttribute(parser, "id"), new int[]{intAttribute(parser, "x"), intAttribute(parser, "y"),
								intAttribute(parser, "width"), intAttribute(parser, "height")});
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException | XmlPullParserException e) {
			throw new IllegalArgumentException("Texture pack " + folder + xmlName + " can't be read", e);
		}

		BitmapTextureAtlas atlas = new BitmapTextureAtlas(activity.getTextureManager(), width, height, TextureOptions.BILINEAR);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, folder + sheet, 0, 0);
		atlas.load();

		TextureRegion[] tiles = new TextureRegion[tileCount];
		for (int i = 0; i < tileCount; i++) {
			int[] box = packRegions.get(firstId[0] + i);
			if (box == null)
				throw new IllegalArgumentException("Texture pack " + folder + xmlName + " has no region " + (firstId[0] + i));
			tiles[i] = new TextureRegion(atlas, box[0], box[1], box[2], box[3]);
		}
		return new TiledTextureRegion(atlas, tiles);
	}

	private static int intAttribute(XmlPullParser parser, String name) {
		return Integer.parseInt(parser.getAttributeValue(null, name));
	}

	/**
	 * One Music per file name of the music folder, in the order given.
	 */
	public Music[] loadMusicResource(String[] names) {
		Music[] music = new Music[names.length];
		for (int i = 0; i < names.length; i++) {
			try {
				music[i] = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, MUSIC_FOLDER + names[i]);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return music;
	}

	/**
	 * One Sound per file name of the sound folder, in the order given.
	 */
	public Sound[] loadSoundResource(String[] names) {
		Sound[] sound = new Sound[names.length];
		for (int i = 0; i < names.length; i++) {
			try {
				sound[i] = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, SOUND_FOLDER + names[i]);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sound;
	}
}
