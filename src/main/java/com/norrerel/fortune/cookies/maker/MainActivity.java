/*
 * Starts an AndEngine game on a fixed 800x480 landscape camera and serves as the hub that the
 * scenes reach through the static getInstance(). Engine options are built first, then shared
 * resources are loaded and a splash scene is returned at once, while every other scene is built
 * later by a background task that hands the work to an engine timer. Scenes then use this activity
 * for cached scene objects, the HUD, sounds, preferences and sprites whose positions are given as
 * percentages of the screen. Pause, resume and back-key hooks drive the theme music, interstitial
 * ads and the current scene's dialog, and banner and interstitial ads are created from views in
 * the activity's layout.
 */
package com.norrerel.fortune.cookies.maker;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norrerel.fortune.cookies.maker.bgwork.AsyncTaskLoader;
import com.norrerel.fortune.cookies.maker.interfaces.IAsyncCallback;
import com.norrerel.fortune.cookies.maker.manager.ResourcesManager;
import com.norrerel.fortune.cookies.maker.manager.SceneManager;
import com.norrerel.fortune.cookies.maker.scene.AddItemsScene;
import com.norrerel.fortune.cookies.maker.scene.BakeOvanScene;
import com.norrerel.fortune.cookies.maker.scene.DecorationScene;
import com.norrerel.fortune.cookies.maker.scene.FryPanScene;
import com.norrerel.fortune.cookies.maker.scene.GlassFillingScene;
import com.norrerel.fortune.cookies.maker.scene.MenuScene;
import com.norrerel.fortune.cookies.maker.scene.MixingScene;
import com.norrerel.fortune.cookies.maker.scene.SplashScene;
import com.norrerel.fortune.cookies.maker.scene.decorateplate;
import com.norrerel.fortune.cookies.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.fortune.cookies.maker.spritetouch.GameSprite;
import com.startapp.android.publish.StartAppAd;

import io.presage.Presage;
import io.presage.utils.IADHandler;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public class MainActivity extends SimpleLayoutGameActivity{
	
	/**
	 * Set in onCreateEngineOptions, the earliest engine callback, so scenes created afterwards can
	 * reach this activity through getInstance().
	 */
	private static MainActivity instance;
	
	/**
	 * Logical camera size in pixels, assigned in initliazeVariable; getSize and every sprite
	 * factory below scale percentages against these two values.
	 */
	private static int screenWidth;
	private static int screenHeight;
	public ZoomCamera m_Camera;

	private HUD hud;
	protected Handler handler;
	
	//Resource
	private Music[] music;
	private Music cuurentmusic;
	private TextureRegion[] splashResourceRegion;
	private Sound[] sound;
	
	//Particle Resource
	private  PointParticleEmitter particleEmitter = new PointParticleEmitter(0, 0);
	
	//Particle Resource
	private TextureRegion particleRegion;
	private TextureRegion particleRegion2;
		
	//get Instance
	public static MainActivity getInstance() {
		return instance;
	}
	
	/***** SetupAd clicks with startAp*************************/
	private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
		Presage.getInstance().setContext(this.getBaseContext());
		Presage.getInstance().start();
		// Assigned before the camera and HUD are built, so any code they trigger can already use
		// getInstance().
		instance = this;
		initliazeVariable();
		return setEngineAndCamera();
		
	}

	/**
	 * Must run before setEngineAndCamera, which reads screenWidth and screenHeight and attaches
	 * the HUD created here.
	 */
	private void initliazeVariable() {
		screenHeight = 480;
		screenWidth = 800;
		
		hud = new HUD();
		
		// The Handler is created inside a UI-thread runnable so that it binds to the main looper;
		// getGameHandler returns null until this runnable has run.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				handler = new Handler();
			}
		});
		
	}
	
	public Handler getGameHandler() {
		return handler;
	}
	
	@SuppressWarnings("static-access")
	private EngineOptions setEngineAndCamera() {
		
		m_Camera =  new ZoomCamera(0, 0, screenWidth, screenHeight);
		m_Camera.setHUD(hud);
		// Bounds are enabled so that zooming or panning the camera stays inside the configured
		// bounds.
		m_Camera.setBoundsEnabled(true);
		
		// RatioResolutionPolicy keeps the 800:480 aspect ratio on any screen, so percentage sizes
		// from getSize map onto the same logical area on every device.
		EngineOptions engineOptions = new  EngineOptions(true, 
				ScreenOrientation.LANDSCAPE_FIXED, 
				new RatioResolutionPolicy(screenWidth, screenHeight),
				m_Camera);
		
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getRenderOptions().setDithering(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		
		// ResourcesManager has to be prepared with the engine, camera and buffer manager before
		// any getResourceManager() call below loads regions, music or sounds.
		ResourcesManager.prepareManager(mEngine, this, m_Camera,getVertexBufferObjectManager());
		float delay = 0.01f;
		// Returns right away: the scene resources are loaded later by the timer set up in
		// loadGameAsset, so the splash scene can be shown first.
		loadGameAsset(delay);
		saveData();
		// A single region of the full 800x480 size, read by the splash scene.
		setSplashResourceRegion(new TextureRegion[]{getResourceManager().getSimpleRegion(800, 480, "gfx/splash_screen/splash.png")});
		
		setViewForEat(findViewById(R.id.image_for_eat));
		setMusic(getResourceManager().loadMusicResource(new String[]{"themeSound.mp3"}));
		dialogRegion = getResourceManager().getAnimatedRegion("gfx/dialog/", "dialog.xml", new int[1], 5);
		setSound(getResourceManager().loadSoundResource(new String[]{"click.ogg","eat.ogg"}));
	}

	public ImageView viewForEat;
	
	public ImageView getViewForEat() {
		return viewForEat;
	}

	private void setViewForEat(ImageView viewForEat) {
		this.viewForEat = viewForEat;
	}

	@SuppressWarnings("static-access")
	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TextureRegion getParticleRegion() {
		return particleRegion;
	}

	public TextureRegion getParticleRegion2() {
		return particleRegion2;
	}
	
	public void setMusic(Music[] themeMusic) {
		music = themeMusic;
	}

	public Music[] getMusic() {
		return music;
	}
	
	public void setSound(Sound[] sound) {
		this.sound = sound;
	}
	
	public Sound[] getSound() {
		return sound;
	}

	@Override
	public Scene onCreateScene() {
		SplashScene splashScene = new SplashScene();
		splashScene.createResource();
		splashScene.createScene();
		return splashScene;
	}
	
	
	/**
	 * Uses an AsyncTaskLoader only to register a one-shot TimerHandler; when the timer fires after
	 * delay seconds, all eight scene objects are created on the engine's update thread. Their
	 * getters return null until then.
	 */
	private void loadGameAsset(final float delay) {
		
		final IAsyncCallback callback = new IAsyncCallback() {
			
			@Override
			public void workToDo() {
				mEngine.registerUpdateHandler(new TimerHandler(delay,new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// The handler is unregistered before the work starts, so the whole batch
						// of scene loading runs once.
						mEngine.unregisterUpdateHandler(pTimerHandler);
						menuScreenResource();
						addItemSceneResource();
						mixingSceneResource();
						bakeOvanSceneResource();
						glassFillingSceneResource();
						decorateplateresource();
						fryPanSceneResource();
						decorationSceneResource();
					}
				}));
			}
			
			@Override
			public void onComplete() {
				
			}
		};
		
		// The loader task is started from the UI thread, the thread on which Android's AsyncTask
		// expects execute to be called.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				new AsyncTaskLoader().execute(callback);	
			}
		});
	}

	//Menu screen
	private MenuScene menuScreen;
	private void menuScreenResource() {
		menuScreen = new MenuScene();
		menuScreen.createResource();
	}
	/**
	 * Each scene getter returns the single instance built by the timer callback; onKeyDown
	 * compares the current scene against these instances to choose which dialog to show.
	 */
	public MenuScene getMenuScene() {
		return menuScreen;
	}
	
	//Add Item scene
	private AddItemsScene itemsScene;
	private void addItemSceneResource() {
		itemsScene = new AddItemsScene();
		itemsScene.createResource();
	}
	public AddItemsScene getAddItemsScene(){
		return itemsScene;
	}
	
	//Mixing scene
	private MixingScene mixingScene;
	private void mixingSceneResource() {
		mixingScene = new MixingScene();
		mixingScene.createResource();
	}
	public MixingScene getMixingScene(){
		return mixingScene;
	}
	
	//Bake oven scene
	private BakeOvanScene bakeOvanScene;
	private void bakeOvanSceneResource() {
		bakeOvanScene = new BakeOvanScene();
		bakeOvanScene.createResource();
	}
	public BakeOvanScene getBakeOvanScene(){
		return bakeOvanScene;
	}
	
	//Glass filling scene
	private GlassFillingScene glassFillingScene;
	private void glassFillingSceneResource() {
		glassFillingScene = new GlassFillingScene();
		glassFillingScene.createResource();
	}
	public GlassFillingScene getGlassFillingScene(){
		return glassFillingScene;
	}
	
	//Fry pan scene
	private FryPanScene fryPanScene;
	private void fryPanSceneResource() {
		fryPanScene = new FryPanScene();
		fryPanScene.createResource();
	}
	public FryPanScene getFryPanScene(){
		return fryPanScene;
	}
	
	//Decorate plate Scene
	private decorateplate decorateplate;
	private void decorateplateresource() {
		decorateplate = new decorateplate();
		decorateplate.createResource();
	}
	public decorateplate getDecorateplate(){
		return decorateplate;
	}
	
	//Decoration Scene
	private DecorationScene decorationScene;
	private void decorationSceneResource() {
		decorationScene = new DecorationScene();
		decorationScene.createResource();
	}
	public DecorationScene getDecorationScene(){
		return decorationScene;
	}
	
	public TextureRegion[] getSplashResourceRegion() {
		return splashResourceRegion;
	}

	private void setSplashResourceRegion(TextureRegion[] splashResourceRegion) {
		this.splashResourceRegion = splashResourceRegion;
	}
	
	private SharedPreferences saveData;
	private SharedPreferences.Editor editData;
	
	/**
	 * Opens the private "Data" preferences and keeps one editor that other code reaches through
	 * getEditor.
	 */
	private void saveData(){
		saveData = getSharedPreferences("Data", MODE_PRIVATE);
		editData = saveData.edit();
		
		// Every resource load resets soundInfo to 0, so onResumeGame plays music at startup until
		// something stores 1 under this key.
		editData.putInt("soundInfo", 0);
		editData.commit();
	}
	
	public SharedPreferences getSharedPreferences(){
		return saveData;
		
	}
	public SharedPreferences.Editor getEditor(){
		return editData;
		
	}
	
	public HUD getHud() {
		return hud;
	}
	
	/**
	 * Clearing happens on the update thread so that touch areas, modifiers and children are not
	 * removed while the engine is updating or drawing the HUD.
	 */
	public void clearHud(){
		runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				getHud().clearTouchAreas();
				 getHud().clearEntityModifiers();
				 getHud().detachChildren();
			}
		});
	}

	/**
	 * Each call builds a new 512x512 bilinear atlas that holds just the one image at imgPath, and
	 * loads it into the texture manager.
	 */
	public TextureRegion initializeParticleSystem(String imgPath){
		BuildableBitmapTextureAtlas buildableBitmapTextureAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		TextureRegion particle_system = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildableBitmapTextureAtlas, this, imgPath);
		
		try {
			// BlackPawn arguments are border spacing 0, source spacing 1 and source padding 1
			// pixel around the image.
			buildableBitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			buildableBitmapTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		// The region is returned even when build throws; the exception is only printed.
		return particle_system;
	}
	
	private TiledTextureRegion dialogRegion;
	public TiledTextureRegion getDialogResource() {
		return dialogRegion;
	}
	
	public void setParticlePos(float xPos,float yPos){
		particleEmitter.setCenter(xPos, yPos);
	}
	
	
	// Converts a percentage of the screen width ("w") or height into pixels
	public float getSize(String dimension,float size){
		// Any dimension other than "w" scales against the height. Example: getSize("w", 50) gives
		// 0.5 * 800 = 400, and getSize("h", 25) gives 0.25 * 480 = 120.
		if(dimension.equals("w")){
			return (size/100)*screenWidth;
		}else{
			return (size/100)*screenHeight;
		}
	}
	
	
	 /**
	  * Only the first theme track is paused; onResumeGame restarts it when sound is on.
	  */
	 @Override
	    public synchronized void onPauseGame() {
	        super.onPauseGame();
	       
	            getMusic()[0].pause();
	    }

	    @Override
	    public synchronized void onResumeGame() {
	    	 // Music plays unless soundInfo is 1. Master volumes are set to 0.1 for sounds and 0.2
	    	 // for music, and the first track is set to 0.8 and looped.
	    	 if(getSharedPreferences().getInt("soundInfo", 0)!=1){
		        	getEngine().getSoundManager().setMasterVolume(0.1f);
		        	getEngine().getMusicManager().setMasterVolume(0.2f);
		            getMusic()[0].setVolume(0.8f);
		            getMusic()[0].play();
		            getMusic()[0].setLooping(true);
	    	}
	        super.onResumeGame();

	        // Asks Presage for an interstitial on every resume; only the not-found callback acts,
	        // and the other two just log.
	        Presage.getInstance().adToServe("interstitial", new IADHandler(){
	            @Override
	            public void onAdNotFound() {

	                Log.i("PRESAGE", "ad not found");
	                           
                    // When Presage has no ad, a StartApp ad is requested on the UI thread and
                    // shown.
                    loadStartAppAd();
                    startAppAd.showAd();
                    

	            }
	            @Override
	            public void onAdFound() {

	                Log.i("PRESAGE", "ad found");
	            }
	            @Override
	            public void onAdClosed() {

	                Log.i("PRESAGE", "ad closed");
	            }
	        });
	    }
	    
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // On the back key, the StartApp back-press hook runs and a new ad is loaded before the
	        // scene is handled.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	
	        	startAppAd.onBackPressed();
                loadStartAppAd();
	        	
	        	// A null current scene is skipped. Otherwise the first cached scene equal to it
	        	// gets appearDialog; the splash scene or any other scene matches none, so nothing
	        	// happens.
	        	if(getSceneManager().getCurrentScene()!=null){
	        	if(getSceneManager().getCurrentScene().equals(getMenuScene())){
	        		getMenuScene().appearDialog();
	        	}else if(getSceneManager().getCurrentScene().equals(getMixingScene())){
	        		getMixingScene().appearDialog();
		        }else if(getSceneManager().getCurrentScene().equals(getBakeOvanScene())){
		        	getBakeOvanScene().appearDialog();
		        }else if(getSceneManager().getCurrentScene().equals(getGlassFillingScene())){
		        	getGlassFillingScene().appearDialog();
		        }else if(getSceneManager().getCurrentScene().equals(getDecorateplate())){
		        	getDecorateplate().appearDialog();
		        }else if(getSceneManager().getCurrentScene().equals(getAddItemsScene())){
		        	getAddItemsScene().appearDialog();
		        }else if(getSceneManager().getCurrentScene().equals(getFryPanScene())){
		        	getFryPanScene().appearDialog();
		        }else if(getSceneManager().getCurrentScene().equals(getDecorationScene())){
		        	getDecorationScene().appearDialog();
		        }
	        }
	        }
	        // Returning false reports every key, including back, as not handled by this method.
	        return false;
	    }
	
	
	
	/**
	 * View visibility is changed only inside a UI-thread runnable, because Android views may be
	 * touched only from the main thread.
	 */
	public void setVisibleInvisibleToImageView(final int visibility){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				getViewForEat().setVisibility(visibility);	
			}
		});
	}
	
	//SceneManager
	@SuppressWarnings("static-access")
	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}
	
	public ZoomCamera getCamera() {
		return m_Camera;
	}
	
	/**
	 * Position and size are percentages. Example: (10, 20, 50, 25) puts a 400x120 sprite at pixel
	 * (80, 96).
	 */
	public GameSprite getSimpleSprite(float xPos,float yPos,float width,float height,TextureRegion commonSimpleRegion){
		return new GameSprite(getSize("w",xPos), getSize("h",yPos), getSize("w",width),getSize("h",height), commonSimpleRegion, getVertexBufferObjectManager());
	}
	
	public GameSprite getSimpleSprite(float xPos,float yPos,TextureRegion commonSimpleRegion){
		return new GameSprite(getSize("w",xPos), getSize("h",yPos), commonSimpleRegion, getVertexBufferObjectManager());
	}
	
	public GameAnimatedSprite getAnimatedSprite(float xPos,float yPos,ITiledTextureRegion commonAnimatedRegion){
		return new GameAnimatedSprite(getSize("w",xPos),getSize("h",yPos),commonAnimatedRegion ,getVertexBufferObjectManager());
	}
	
	/**
	 * Only the position is a percentage; width and height come unscaled from the tile regionId of
	 * the tiled region.
	 */
	public GameAnimatedSprite getAnimatedSprite(int regionId,float xPos,float yPos,TiledTextureRegion commonAnimatedRegion){
		return new GameAnimatedSprite(getSize("w",xPos),getSize("h",yPos),commonAnimatedRegion.getWidth(regionId),commonAnimatedRegion.getHeight(regionId),commonAnimatedRegion ,getVertexBufferObjectManager());
	}
	
	public GameAnimatedSprite getAnimatedSprite(float xPos, float yPos,float width,float height,ITiledTextureRegion commonAnimatedRegion) {
		return new GameAnimatedSprite(getSize("w",xPos),getSize("h",yPos),getSize("w",width),getSize("h",height), commonAnimatedRegion,getVertexBufferObjectManager());
	}
	

	
	@Override
	protected int getLayoutID() {
		
		return R.layout.xml_file;
	}
	
	/**
	 * SimpleLayoutGameActivity asks for this id after the layout is set as content, so
	 * loadAdMobLatest can already find the banner container view.
	 */
	@Override
	protected int getRenderSurfaceViewID() {
		 loadAdMobLatest();
		 // Replaces the instance created in the field initializer; later onBackPressed, loadAd and
		 // showAd calls go to this instance.
		 startAppAd = new StartAppAd(this);
		return R.id.xmllayoutRenderSurfaceView;
	}
	
	
	
	private AdView adViewAdMobBanner;
	private InterstitialAd adMobInterstitial;
	/**
	 * The smart banner goes into the lay_admob_banner layout and starts loading at once. The
	 * interstitial only gets its unit id here and is loaded in admobInterstial.
	 */
	private void loadAdMobLatest() {
		
		adViewAdMobBanner = new AdView(this);
	    adViewAdMobBanner.setBackgroundColor(Color.TRANSPARENT);
	    adViewAdMobBanner.setAdSize(AdSize.SMART_BANNER);
	    
	    adViewAdMobBanner.setAdUnitId(getString(R.string.add_mob_id));
	    RelativeLayout adViewAdMobBannerLayout= findViewById(R.id.lay_admob_banner);
	    adViewAdMobBannerLayout.addView(adViewAdMobBanner);
	    adViewAdMobBanner.loadAd(new AdRequest.Builder().build());
	
	    adMobInterstitial = new InterstitialAd(this);
		adMobInterstitial.setAdUnitId(getString(R.string.add_mob_intersial_id));
		
	}
	
	/**
	 * Shows the interstitial if one is loaded; otherwise it starts a load with a new request and
	 * calls show right away, on the UI thread.
	 */
	public void admobInterstial(){
		runOnUiThread(new Runnable() {
			public void run() {
				if(adMobInterstitial.isLoaded()){
					adMobInterstitial.show();
				}else{
					adMobInterstitial.loadAd(new AdRequest.Builder().build());
					adMobInterstitial.show();
				}
			}
		});
	}
	
	/**
	 * This and visibleAdmob only toggle visibility, so the banner keeps its place in the layout.
	 */
	public void invisibleAdmob(){
		runOnUiThread(new Runnable() {
			public void run() {
				adViewAdMobBanner.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void visibleAdmob(){
		runOnUiThread(new Runnable() {
			public void run() {
				adViewAdMobBanner.setVisibility(View.VISIBLE);
			}
		});
	}
	
	/**
	 * Posted to the UI thread because it is also called from onResumeGame's Presage callback and
	 * from onKeyDown.
	 */
	public void loadStartAppAd(){
		   runOnUiThread(new Runnable() {
               @Override
               public void run() {
                   startAppAd.loadAd();
               }
           });
	}
}
