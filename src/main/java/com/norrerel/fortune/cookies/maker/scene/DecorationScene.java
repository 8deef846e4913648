/*
 * Builds and runs a food decoration screen: a background, a plate holding four dumpling sprites,
 * category buttons that open item holders full of icons, and a basket, with end buttons, a moving
 * next arrow and a confirm dialog placed on the activity's HUD. Each tappable sprite gets a string
 * tag from performActionOnSprite. identifyClickButton and moveParticularSprite dispatch on that
 * tag, so a tag must match exactly where the sprite is created and where it is handled. Icon taps
 * create new draggable sprites that are collected in placedItems, and dragging items over the
 * basket hides them. After next, the scene can be captured to a PNG on external storage, shared,
 * or shown in the activity's image view, where each touch punches a transparent circle into the
 * bitmap. createResource must run before createScene, because every builder uses the activity and
 * texture regions it loads.
 */
package com.norrerel.fortune.cookies.maker.scene;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.norrerel.fortune.cookies.maker.MainActivity;
import com.norrerel.fortune.cookies.maker.interfaces.SpriteClickHandler;
import com.norrerel.fortune.cookies.maker.manager.ResourcesManager;
import com.norrerel.fortune.cookies.maker.manager.SceneManager;
import com.norrerel.fortune.cookies.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.fortune.cookies.maker.spritetouch.GameSprite;

import java.io.File;
import java.util.ArrayList;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Implements SpriteClickHandler so that touches on GameAnimatedSprite objects call back into
 * identifyClickButton and moveParticularSprite. Implements View.OnTouchListener so that touches on
 * the eat image view reach onTouch.
 */
public class DecorationScene extends Scene implements SpriteClickHandler, View.OnTouchListener {


    /**
     * These sprites are built once in createScene. The holders and end buttons start at scale zero
     * and are shown or hidden by switching their scale between 0 and 1, not by detaching them.
     */
    private GameAnimatedSprite btn_candy,btn_drinks,btn_plates,btn_choclate,itemholder1,itemholder2,itemholder3,itemholder4,
            candy_icon1,candy_icon2,candy_icon3,candy_icon4,plate_icon1,plate_icon2,plate_icon3,plate_icon4,sharebtn,capturebtn,morebtn,
            eatbtn, basket, dumplin,dumpling1,dumpling2,dumpling3,plate,drink_icon1, drink_icon2, drink_icon3, drink_icon4, next,
            chocolate_icon1, chocolate_icon2, chocolate_icon3, chocolate_icon4;

    /**
     * Holds every decoration created by an icon tap, in creation order. EraseElement, the next
     * handler and the eat steps walk this list, and nothing removes entries from it.
     */
    ArrayList<GameAnimatedSprite> placedItems;
    GameSprite bg;


    /**
     * transImgnew is the backdrop on the HUD, dialog is its child, and the two buttons are
     * children of dialog, so scaling transImgnew to zero hides the whole group.
     */
    private GameAnimatedSprite dialog, yesButton, noButton, transImgnew;
    private TiledTextureRegion dialogRegion;

    TextureRegion bgregion;
    DecorationScene instance;
    MainActivity activity;
    /**
     * The tiled atlas shared by nearly every sprite here. The frame indices used in this file run
     * from 0 to 27.
     */
    TiledTextureRegion region;

    /**
     * Display size in pixels, read in initilazeVariable. getSize scales percentages against these
     * values.
     */
    private int screenWidth, screenHeight;
    /**
     * Each flag becomes true once capture or share has started writing the screenshot. The eat and
     * share handlers then reuse the existing file instead of capturing again.
     */
    private boolean saveButtonClick, shareButtonClick;

    /**
     * The bitmap currently shown in the eat view. setImageToImageView sets it and each punchHole
     * call replaces it, so the holes add up.
     */
    private Bitmap image;

    /**
     * Must run before createScene. It stores the activity and this scene and loads the regions
     * that every sprite builder reads.
     */
    public void createResource(){

        activity = MainActivity.getInstance();
        instance=this;
        region= ResourcesManager.getInstance().getAnimatedRegion("gfx/decoration_scene/","decorationscene.xml", new int[1]  , 28);
        bgregion=ResourcesManager.getInstance().getSimpleRegion(800, 480, "gfx/frypanscene/bg.png");
        dialogRegion = activity.getDialogResource();
    }

    /**
     * Order matters here. initilazeVariable creates placedItems and reads the screen size, plate
     * must exist before dumpling attaches to it, and Itemholders must run before the four icon
     * builders that attach into the holders. Children attached later draw above earlier ones, so
     * the basket sits above the plate and buttons.
     */
    public void createScene(){
        initilazeVariable();
        actionsOnScene();
        makeDirectory();

        bg();
        plate();
        dumpling();
        buttons();
        Itemholders();

        drinkIcons();
        plateIcons();
        bgIcons();
        next();

        dipingIcons();
        lastButtons();
        basket();
        dialog();
        activity.admobInterstial();
    }

    /**
     * Resets both capture flags, so a rebuilt scene captures afresh.
     */
    private void initilazeVariable(){
        placedItems = new ArrayList<GameAnimatedSprite>();
        saveButtonClick=false;
        shareButtonClick=false;

        // Uses the default display's metrics. For example, a 1280 by 720 landscape display gives
        // screenWidth 1280 and screenHeight 720.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    private void actionsOnScene() {
        // reset clears entity state left from any earlier use of this scene object before the
        // touch settings are applied.
        reset();
        setCullingEnabled(true);
        // Front-to-back traversal checks the areas registered later first, so a freshly placed
        // item on top is picked before what lies under it.
        setOnAreaTouchTraversalFrontToBack();
        // Binding on down and move keeps a drag tied to the sprite it started on, even when the
        // finger moves faster than the sprite.
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    private void bg(){
        bg = activity.getSimpleSprite(0, 0, 100, 100, bgregion);
        attachChild(bg);
    }

    /*****
     * dialog scene
     */

    public void appearDialog()
    {
        // Shows the confirm dialog. The image view is hidden first so it does not cover the HUD,
        // and that visibility change is posted to the UI thread.
        setVisibleInvisibleToImageView(View.INVISIBLE);
        registerTouchArea(transImgnew);
        registerTouchArea(yesButton);
        registerTouchArea(noButton);
        transImgnew.setScale(1f);
        // Clearing earlier modifiers stops a second call from running two pop-in animations at
        // once. The new animation scales from 0 to 1 while turning 720 degrees (two full turns) in
        // 0.4 seconds.
        dialog.clearEntityModifiers();
        dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0f, 1f), new RotationModifier(0.4f, 0f, 720)));

    }

    /**
     * Builds the dialog on the HUD so it stays fixed over the scene. Every part starts at scale
     * zero and is shown only by appearDialog.
     */
    private void dialog(){

        transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
        activity.getHud().attachChild(transImgnew);
        performActionOnSprite(transImgnew, "transImgnew");
        registerTouchArea(transImgnew);
        // Passing a single frame index with duration 1 shows one fixed tile of the region. Every
        // sprite in this file uses this pattern.
        transImgnew.animate(new long[]{1}, new int[]{4});
        transImgnew.setScale(0f);

        dialog = activity.getAnimatedSprite(20, 25, 70, 70, dialogRegion);
        transImgnew.attachChild(dialog);
        dialog.animate(new long[]{1}, new int[]{1});
        dialog.setScale(0f);

        yesButton = activity.getAnimatedSprite(10.0f, 28f, 20.0f, 15.0f, dialogRegion);
        dialog.attachChild(yesButton);
        performActionOnSprite(yesButton, "yesButton");
        registerTouchArea(yesButton);
        yesButton.animate(new long[]{1}, new int[]{3});

        noButton = activity.getAnimatedSprite(45.0f, 28f, 20.0f, 15.0f, dialogRegion);
        dialog.attachChild(noButton);
        // The no button is tagged closeButtons, so tapping it runs the branch that hides the
        // dialog.
        performActionOnSprite(noButton, "closeButtons");
        registerTouchArea(noButton);
        noButton.animate(new long[]{1}, new int[]{0});
    }

    /***** done dialog work */

    private void plate(){

        // Starts on tile 1, the same tile plate_icon2 selects. The plate icons later swap this one
        // sprite between tiles 0 and 3.
        plate = activity.getAnimatedSprite(45, 65, 40, 28, region);
        plate.animate(new long[]{1}, new int[]{1});
        attachChild(plate);
    }

    private void basket(){

        // The basket is the drop target that EraseElement tests every placed item against.
        basket = activity.getAnimatedSprite(27, 88, 76, region);
        basket.animate(new long[]{1}, new int[]{27});
        attachChild(basket);
    }

    private void dumpling(){

        // The four dumplings are children of plate and are placed relative to it, so they move and
        // scale with it.
        dumplin= activity.getAnimatedSprite(12f, 4, 15.5f, 11.5f, region);
        dumplin.animate(new long[]{1}, new int[]{17});
        plate.attachChild(dumplin);

        dumpling1= activity.getAnimatedSprite(8f, 7, 15.5f, 11.5f, region);
        dumpling1.animate(new long[]{1}, new int[]{17});
        plate.attachChild(dumpling1);

        dumpling2= activity.getAnimatedSprite(16f, 7, 15.5f, 11.5f, region);
        dumpling2.animate(new long[]{1}, new int[]{17});
        plate.attachChild(dumpling2);

        dumpling3= activity.getAnimatedSprite(11f, 10, 15.5f, 11.5f, region);
        dumpling3.animate(new long[]{1}, new int[]{17});
        plate.attachChild(dumpling3);
    }

    private void next(){

        // next goes on the HUD. performActionOnSprite then finds a parent and does not attach it
        // to the scene again.
        next=activity.getAnimatedSprite(80f, 10f, 11f, 15.3f, region);
        next.animate(new long[]{1}, new int[]{25});
        activity.getHud().attachChild(next);
        performActionOnSprite(next, "next");
        // Moves x from 670 to 710 and back, 1.5 seconds each way, repeating without end, so one
        // cycle takes 3 seconds.
        next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670, 710),new MoveXModifier(1.5f, 710, 670))));
        registerTouchArea(next);
    }

    private void buttons(){

        // Each category button opens one holder in identifyClickButton: candy shows itemholder1,
        // drinks itemholder2, plates itemholder3 and chocolate itemholder4.
        btn_candy= activity.getAnimatedSprite(0, 2, 18, 25, region);
        btn_candy.animate(new long[]{1}, new int[]{4});
        attachChild(btn_candy);
        performActionOnSprite(btn_candy, "btn_candy");
        registerTouchArea(btn_candy);

        btn_drinks= activity.getAnimatedSprite(0, 28.3f, 18, 25, region);
        btn_drinks.animate(new long[]{1}, new int[]{6});
        attachChild(btn_drinks);
        performActionOnSprite(btn_drinks, "btn_drinks");
        registerTouchArea(btn_drinks);


        btn_plates= activity.getAnimatedSprite(0,53, 18, 25, region);
        btn_plates.animate(new long[]{1}, new int[]{7});
        attachChild(btn_plates);
        performActionOnSprite(btn_plates, "btn_plates");
        registerTouchArea(btn_plates);

        btn_choclate= activity.getAnimatedSprite(0, 77, 18, 25, region);
        btn_choclate.animate(new long[]{1}, new int[]{5});
        attachChild(btn_choclate);
        performActionOnSprite(btn_choclate, "btn_choclate");
        registerTouchArea(btn_choclate);
    }
    private void Itemholders(){

        // All four holders share one position and size. The category handlers keep only one at
        // scale 1 by zeroing the other three.
        itemholder1= activity.getAnimatedSprite(16, 24, 55, 70, region);
        itemholder1.animate(new long[]{1}, new int[]{23});
        activity.getHud().attachChild(itemholder1);
        itemholder1.setScale(0f);

        itemholder2= activity.getAnimatedSprite(16, 24, 55, 70, region);
        itemholder2.animate(new long[]{1}, new int[]{23});
        activity.getHud().attachChild(itemholder2);
        itemholder2.setScale(0f);

        itemholder3= activity.getAnimatedSprite(16, 24, 55, 70, region);
        itemholder3.animate(new long[]{1}, new int[]{23});
        activity.getHud().attachChild(itemholder3);
        itemholder3.setScale(0f);

        itemholder4= activity.getAnimatedSprite(16, 24, 55, 70, region);
        itemholder4.animate(new long[]{1}, new int[]{23});
        activity.getHud().attachChild(itemholder4);
        itemholder4.setScale(0f);
    }
    private void drinkIcons(){

        // Drink icons are children of itemholder2, so they appear and vanish with its scale. Each
        // tile is reused by the matching placed drink in identifyClickButton.
        drink_icon1= activity.getAnimatedSprite(8, 8, 13, 25, region);  // region 18,19,20,21
        drink_icon1.animate(new long[]{1}, new int[]{18});
        itemholder2.attachChild(drink_icon1);
        performActionOnSprite(drink_icon1, "drink_icon1");
        registerTouchArea(drink_icon1);

        drink_icon2= activity.getAnimatedSprite(29, 10, 17, 21, region);
        drink_icon2.animate(new long[]{1}, new int[]{19});
        itemholder2.attachChild(drink_icon2);
        performActionOnSprite(drink_icon2, "drink_icon2");
        registerTouchArea(drink_icon2);

        drink_icon3= activity.getAnimatedSprite(5, 40, 19, 21, region);
        drink_icon3.animate(new long[]{1}, new int[]{20});
        itemholder2.attachChild(drink_icon3);
        performActionOnSprite(drink_icon3, "drink_icon3");
        registerTouchArea(drink_icon3);

        drink_icon4= activity.getAnimatedSprite(29, 40, 19, 21, region);
        drink_icon4.animate(new long[]{1}, new int[]{21});
        itemholder2.attachChild(drink_icon4);
        performActionOnSprite(drink_icon4, "drink_icon4");
        registerTouchArea(drink_icon4);
    }
    private void plateIcons(){               // plates images region

        // Plate icons show tiles 0 to 3, the same tiles the plate handlers set on the plate
        // sprite.
        plate_icon1= activity.getAnimatedSprite(7, 10, 11.5f, 19, region);
        plate_icon1.animate(new long[]{1}, new int[]{0});
        itemholder3.attachChild(plate_icon1);
        performActionOnSprite(plate_icon1, "plate_icon1");
        registerTouchArea(plate_icon1);

        plate_icon2= activity.getAnimatedSprite(31, 10, 11.5f, 19, region);
        plate_icon2.animate(new long[]{1}, new int[]{1});
        itemholder3.attachChild(plate_icon2);
        performActionOnSprite(plate_icon2, "plate_icon2");
        registerTouchArea(plate_icon2);

        plate_icon3= activity.getAnimatedSprite(7, 40, 11.5f, 19, region);
        plate_icon3.animate(new long[]{1}, new int[]{2});
        itemholder3.attachChild(plate_icon3);
        performActionOnSprite(plate_icon3, "plate_icon3");
        registerTouchArea(plate_icon3);

        plate_icon4= activity.getAnimatedSprite(31, 40, 11.5f, 19, region);
        plate_icon4.animate(new long[]{1}, new int[]{3});
        itemholder3.attachChild(plate_icon4);
        performActionOnSprite(plate_icon4, "plate_icon4");
        registerTouchArea(plate_icon4);

    }
    private void bgIcons(){

        // Candy icons belong to itemholder1 and follow the same pattern as the drink icons: child
        // of the holder, tagged, and registered as a touch area.
        candy_icon1= activity.getAnimatedSprite(8, 12, 10, 12, region);
        candy_icon1.animate(new long[]{1}, new int[]{8});
        itemholder1.attachChild(candy_icon1);
        performActionOnSprite(candy_icon1, "candy_icon1");
        registerTouchArea(candy_icon1);

        candy_icon2= activity.getAnimatedSprite(30, 12f, 10, 12, region);
        candy_icon2.animate(new long[]{1}, new int[]{9});
        itemholder1.attachChild(candy_icon2);
        performActionOnSprite(candy_icon2, "candy_icon2");
        registerTouchArea(candy_icon2);

        candy_icon3= activity.getAnimatedSprite(8, 42f, 10, 12, region);
        candy_icon3.animate(new long[]{1}, new int[]{10});
        itemholder1.attachChild(candy_icon3);
        performActionOnSprite(candy_icon3, "candy_icon3");
        registerTouchArea(candy_icon3);

        candy_icon4= activity.getAnimatedSprite(30, 42f, 10, 12, region);
        candy_icon4.animate(new long[]{1}, new int[]{11});
        itemholder1.attachChild(candy_icon4);
        performActionOnSprite(candy_icon4, "candy_icon4");
        registerTouchArea(candy_icon4);
    }
    private void dipingIcons(){

        // Chocolate icons belong to itemholder4 and use tiles 13 to 16, which the placed chocolate
        // pieces reuse.
        chocolate_icon1= activity.getAnimatedSprite(8, 10, 9, 13, region);
        chocolate_icon1.animate(new long[]{1}, new int[]{13});
        itemholder4.attachChild(chocolate_icon1);
        performActionOnSprite(chocolate_icon1, "chocolate_icon1");
        registerTouchArea(chocolate_icon1);

        chocolate_icon2= activity.getAnimatedSprite(30, 10, 10, 14, region);
        chocolate_icon2.animate(new long[]{1}, new int[]{14});
        itemholder4.attachChild(chocolate_icon2);
        performActionOnSprite(chocolate_icon2, "chocolate_icon2");
        registerTouchArea(chocolate_icon2);

        chocolate_icon3= activity.getAnimatedSprite(8, 40, 10, 13, region);
        chocolate_icon3.animate(new long[]{1}, new int[]{15});
        itemholder4.attachChild(chocolate_icon3);
        performActionOnSprite(chocolate_icon3, "chocolate_icon3");
        registerTouchArea(chocolate_icon3);

        chocolate_icon4= activity.getAnimatedSprite(30, 40, 10, 13, region);
        chocolate_icon4.animate(new long[]{1}, new int[]{16});
        itemholder4.attachChild(chocolate_icon4);
        performActionOnSprite(chocolate_icon4, "chocolate_icon4");
        registerTouchArea(chocolate_icon4);
    }
    private void lastButtons(){

        // The four end buttons sit on the HUD at scale zero until the next handler shows them.
        eatbtn=activity.getAnimatedSprite(8, 5f, 20, 18f, region);
        eatbtn.animate(new long[]{1}, new int[]{22});
        activity.getHud().attachChild(eatbtn);
        performActionOnSprite(eatbtn, "eatbtn");
        registerTouchArea(eatbtn);
        eatbtn.setScale(0);


        capturebtn=activity.getAnimatedSprite(30, 5f, 20, 18f, region);
        capturebtn.animate(new long[]{1}, new int[]{12});
        activity.getHud().attachChild(capturebtn);
        performActionOnSprite(capturebtn, "capturebtn");
        registerTouchArea(capturebtn);
        capturebtn.setScale(0);


        sharebtn=activity.getAnimatedSprite(52, 5f, 20, 18f, region);
        sharebtn.animate(new long[]{1}, new int[]{26});
        activity.getHud().attachChild(sharebtn);
        performActionOnSprite(sharebtn, "sharebtn");
        registerTouchArea(sharebtn);
        sharebtn.setScale(0);


        morebtn=activity.getAnimatedSprite(74, 5f, 20, 18f, region);
        morebtn.animate(new long[]{1}, new int[]{24});
        activity.getHud().attachChild(morebtn);
        performActionOnSprite(morebtn, "morebtn");
        registerTouchArea(morebtn);
        morebtn.setScale(0);

    }

    /**
     * Tags the sprite with the string the click handlers compare against and routes its callbacks
     * here. A sprite already attached to a holder, the plate or the HUD keeps that parent. Any
     * sprite without a parent is attached to this scene, which is how placed items become visible.
     */
    private void performActionOnSprite(GameAnimatedSprite sprite, String distinguish){
        sprite.updateCurrentObject(distinguish);
        sprite.setClickHandler(this);
        if(!sprite.hasParent())
            attachChild(sprite);
    }

    /**
     * Converts a percentage into pixels: "w" scales by screenWidth and any other string by
     * screenHeight. For example, 25 with a width of 1280 gives 25/100*1280 = 320. size is a float,
     * so the division does not truncate.
     */
    private float getSize(String dimension, float size){
        if(dimension.equals("w"))
            return size/100 *screenWidth;
        else
            return size/100 *screenHeight;
    }

    /**
     * Set by makeDirectory. captureImage writes Fcookie.png inside this folder and sharePic reads
     * it.
     */
    public File pictureFolder;

    /**
     * mode selects what follows once the file is written: eatPic hands the picture to the eat
     * view, share opens the share chooser, and any other value only reports the save.
     */
    private void captureImage(final String mode){

        // Each capture overwrites the same file name, so the file always holds the latest capture.
        final String path = pictureFolder.getAbsolutePath()+"/Fcookie.png";
        final ScreenCapture firstSnapShot = new ScreenCapture();
        // ScreenCapture takes its picture when it is drawn, so it has to be attached to the scene
        // to run at all.
        attachChild(firstSnapShot);

        // Uses 100 percent of each dimension, so the area covers the whole display from the
        // origin. For example, a 1280 by 720 display gives a 1280 by 720 capture.
        firstSnapShot.capture(0, 0,(int)getSize("w", 100),(int)getSize("h", 100), path, new ScreenCapture.IScreenCaptureCallback() {

            @Override
            public void onScreenCaptured(String pFilePath) {

                // Eat mode hides the decorated food in the scene and shows the captured picture in
                // the image view, where touches bite holes into it.
                if(mode.equals("eatPic")){

                    activity.toastOnUIThread("Now Start Eats");
                    for(int i=0;i<placedItems.size(); i++)
                        placedItems.get(i).setVisible(false);

                    dumplin.setVisible(false);
                    dumpling1.setVisible(false);
                    dumpling2.setVisible(false);
                    dumpling3.setVisible(false);
                    basket.setVisible(true);
                    setImageToImageView();
                }
                else{

                    // Restores the four end buttons to full size once the file is written.
                    sharebtn.setScale(1f);
                    eatbtn.setScale(1f);
                    capturebtn.setScale(1f);
                    morebtn.setScale(1f);

                    if(mode.equals("share"))
                        sharePic();
                    else
                        activity.toastOnUIThread("Picture is saved in directory SampleStudio.");
                }
            }

            @Override
            public void onScreenCaptureFailed(String pFilePath, Exception pException) {

                // A failure only shows a toast and leaves the caller's flag as it was set.
                activity.toastOnUIThread("Capture fail");
            }
        });
    }

    private void makeDirectory()
    {
        // Creates only the last level of the path with mkdir, and does nothing when the folder
        // already exists.
        pictureFolder = new File(Environment.getExternalStorageDirectory()+"/SampleStudio");
        if(!pictureFolder.exists())
            pictureFolder.mkdir();

    }

    /**
     * Can run without a new capture: once shareButtonClick is set, the share handler calls this
     * directly and sends whatever file the last capture wrote.
     */
    private void sharePic(){

        activity.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {

                // This is the same file captureImage writes into pictureFolder.
                File picture = new File(pictureFolder, "Fcookie.png");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Passes the picture as a file Uri in EXTRA_STREAM with a PNG type. createChooser
                // lets the user pick the receiving app.
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
                sendIntent.setType("image/png");
                activity.startActivity(Intent.createChooser(sendIntent, "Picture Share"));
            }
        });
    }

    private void setImageToImageView(){            // manage visiblity of image on UI thread

        // The Handler is created inside the UI-thread runnable, so its delayed task also runs on
        // the UI thread, 10 ms later, where views may be changed.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        setVisibleInvisibleToImageView(View.VISIBLE);
                        // Decodes the captured file into image, which punchHole then edits. The
                        // path is built from the external storage root and names the same file
                        // that captureImage writes.
                        image = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/SampleStudio/Fcookie.png");
                        activity.getViewForEat().setImageBitmap(image);
                        // From this point on, touches on the image view go to onTouch.
                        activity.getViewForEat().setOnTouchListener(DecorationScene.this);
                    }
                }, 10);

            }
        });

    }

    private void setVisibleInvisibleToImageView(final int visibility){  // manage visiblity onImageView

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                activity.getViewForEat().setVisibility(visibility);
            }
        });
    }


    @Override
    public void identifyClickButton(TouchEvent event, String value) {

        if(value.equals("closeButtons"))
        {
            // Hides the dialog group by zeroing the backdrop's scale and stops any pop-in
            // animation still running.
            transImgnew.setScale(0f);
            dialog.clearEntityModifiers();
            dialog.setScale(0f);
        }

        else if(value.equals("transImgnew"))
        {}  // touches on the dialog backdrop are ignored

        else if(value.equals("yesButton"))
        {
            transImgnew.setScale(0f);
            dialog.clearEntityModifiers();
            dialog.setScale(0f);
            // runOnUpdateThread detaches the HUD children on the engine's update thread, between
            // frames.
            activity.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    activity.getHud().detachChildren();
                }
            });
            // Clears this scene, rebuilds the menu scene and switches to it, then hides the image
            // view when it exists.
            SceneManager.getInstance().clearCurrentScene(SceneManager.getInstance().getCurrentScene());
            activity.getMenuScene().createScene();
            SceneManager.getInstance().setScene(activity.getMenuScene());
            if(activity.viewForEat != null)
                activity.setVisibleInvisibleToImageView(View.INVISIBLE);
        }
        else if(value.equals("noButton"))
            System.exit(0);

        else if(value.equals("btn_candy"))
        {
            // Shows only the candy holder and registers its icons again so they respond to
            // touches.
            itemholder1.setScale(1f);
            itemholder2.setScale(0f);
            itemholder3.setScale(0f);
            itemholder4.setScale(0f);

            registerTouchArea(candy_icon1);
            registerTouchArea(candy_icon2);
            registerTouchArea(candy_icon3);
            registerTouchArea(candy_icon4);

            setOnAreaTouchTraversalFrontToBack();
        }

        else if(value.equals("btn_drinks"))
        {
            itemholder2.setScale(1f);
            itemholder1.setScale(0f);
            itemholder3.setScale(0f);
            itemholder4.setScale(0f);

            registerTouchArea(drink_icon1);
            registerTouchArea(drink_icon2);
            registerTouchArea(drink_icon3);
            registerTouchArea(drink_icon4);

            setOnAreaTouchTraversalFrontToBack();
        }

        else if(value.equals("btn_plates"))
        {
            itemholder3.setScale(1f);
            itemholder1.setScale(0f);
            itemholder2.setScale(0f);
            itemholder4.setScale(0f);

            registerTouchArea(plate_icon1);
            registerTouchArea(plate_icon2);
            registerTouchArea(plate_icon3);
            registerTouchArea(plate_icon4);

            setOnAreaTouchTraversalFrontToBack();
        }

        if(value.equals("btn_choclate"))
        {
            itemholder4.setScale(1f);
            itemholder1.setScale(0f);
            itemholder2.setScale(0f);
            itemholder3.setScale(0f);

            registerTouchArea(chocolate_icon1);
            registerTouchArea(chocolate_icon2);
            registerTouchArea(chocolate_icon3);
            registerTouchArea(chocolate_icon4);

            setOnAreaTouchTraversalFrontToBack();
        }

        if(value.equals("drink_icon1"))
        {
            // Closes the holder before placing the new drink.
            itemholder2.setScale(0f);

            // Each tap on an icon creates a new sprite and adds it to placedItems. Repeated taps
            // stack several copies at the same start point.
            GameAnimatedSprite drink1=activity.getAnimatedSprite(50,60, 18, 40, region);
            drink1.animate(new long[]{1}, new int[]{18});
            // The new sprite has no parent, so performActionOnSprite attaches it to this scene,
            // and its tag routes drags to moveParticularSprite.
            performActionOnSprite(drink1, "drink1");

            registerTouchArea(drink1);
            placedItems.add(drink1);
        }

        else if(value.equals("drink_icon2"))
        {
            itemholder2.setScale(0f);

            GameAnimatedSprite drink2=activity.getAnimatedSprite(54,60, 18, 36, region);
            drink2.animate(new long[]{1}, new int[]{19});
            performActionOnSprite(drink2, "drink2");

            registerTouchArea(drink2);
            placedItems.add(drink2);
        }

        else if(value.equals("drink_icon3"))
        {
            itemholder2.setScale(0f);

            GameAnimatedSprite drink3=activity.getAnimatedSprite(51,60, 19, 34, region);
            drink3.animate(new long[]{1}, new int[]{20});
            performActionOnSprite(drink3, "drink3");

            registerTouchArea(drink3);
            placedItems.add(drink3);
        }

        else if(value.equals("drink_icon4"))
        {
            itemholder2.setScale(0f);

            GameAnimatedSprite drink4=activity.getAnimatedSprite(47,60, 22, 34, region);
            drink4.animate(new long[]{1}, new int[]{21});
            performActionOnSprite(drink4, "drink4");

            registerTouchArea(drink4);
            placedItems.add(drink4);
        }

        else if(value.equals("plate_icon1"))
        {
            // Only swaps the plate's tile. No sprite is created and placedItems stays unchanged.
            plate.animate(new long[]{1}, new int[]{0});
            itemholder3.setScale(0f);
        }

        else if(value.equals("plate_icon2"))
        {
            plate.animate(new long[]{1}, new int[]{1});
            itemholder3.setScale(0f);
        }

        else if(value.equals("plate_icon3"))
        {
            plate.animate(new long[]{1}, new int[]{2});
            itemholder3.setScale(0f);
        }

        else if(value.equals("plate_icon4"))
        {
            plate.animate(new long[]{1}, new int[]{3});
            itemholder3.setScale(0f);
        }

        else if(value.equals("candy_icon1"))
        {
            itemholder1.setScale(0f);

            // Same steps as the drink branches, using the candy tiles 8 to 11.
            GameAnimatedSprite candy1=activity.getAnimatedSprite(47,60, 12, 23, region);
            candy1.animate(new long[]{1}, new int[]{8});
            performActionOnSprite(candy1, "candy1");
            registerTouchArea(candy1);
            placedItems.add(candy1);
        }

        else if(value.equals("candy_icon2"))
        {
            itemholder1.setScale(0f);

            GameAnimatedSprite candy2=activity.getAnimatedSprite(47,60, 11, 23, region);
            candy2.animate(new long[]{1}, new int[]{9});
            performActionOnSprite(candy2, "candy2");
            registerTouchArea(candy2);
            placedItems.add(candy2);
        }

        else if(value.equals("candy_icon3"))
        {
            itemholder1.setScale(0f);

            GameAnimatedSprite candy3=activity.getAnimatedSprite(47,60, 15, 21, region);
            candy3.animate(new long[]{1}, new int[]{10});
            performActionOnSprite(candy3, "candy3");
            registerTouchArea(candy3);
            placedItems.add(candy3);
        }

        else if(value.equals("candy_icon4"))
        {
            itemholder1.setScale(0f);

            GameAnimatedSprite candy4=activity.getAnimatedSprite(47,60, 12, 16, region);
            candy4.animate(new long[]{1}, new int[]{11});
            performActionOnSprite(candy4, "candy4");
            registerTouchArea(candy4);
            placedItems.add(candy4);
        }

        else if(value.equals("chocolate_icon1"))
        {
            // Placed chocolate pieces are tagged diping1 to diping4, the tags that
            // moveParticularSprite matches.
            GameAnimatedSprite diping1=activity.getAnimatedSprite(45,60, 15, 16, region);

            itemholder4.setScale(0f);

            diping1.animate(new long[]{1}, new int[]{13});
            performActionOnSprite(diping1, "diping1");
            registerTouchArea(diping1);
            placedItems.add(diping1);
        }

        else if(value.equals("chocolate_icon2"))
        {
            GameAnimatedSprite diping2=activity.getAnimatedSprite(45,60, 15, 14, region);

            itemholder4.setScale(0f);

            diping2.animate(new long[]{1}, new int[]{14});
            performActionOnSprite(diping2, "diping2");
            registerTouchArea(diping2);
            placedItems.add(diping2);
        }

        else if(value.equals("chocolate_icon3"))
        {
            GameAnimatedSprite diping3=activity.getAnimatedSprite(44,63, 13, 14, region);

            itemholder4.setScale(0f);

            diping3.animate(new long[]{1}, new int[]{15});
            performActionOnSprite(diping3, "diping3");
            registerTouchArea(diping3);
            placedItems.add(diping3);
        }

        else if(value.equals("chocolate_icon4"))
        {
            GameAnimatedSprite diping4=activity.getAnimatedSprite(41,60, 15, 14, region);

            itemholder4.setScale(0f);

            diping4.animate(new long[]{1}, new int[]{16});
            performActionOnSprite(diping4, "diping4");
            registerTouchArea(diping4);
            placedItems.add(diping4);
        }

        else if(value.equals("next"))
        {
            // Ends decorating: the category buttons, holders and arrow go to scale zero and the
            // four end buttons appear.
            btn_candy.setScale(0f);
            btn_choclate.setScale(0f);
            btn_drinks.setScale(0f);
            btn_plates.setScale(0f);

            eatbtn.setScale(1f);
            capturebtn.setScale(1f);
            sharebtn.setScale(1f);
            morebtn.setScale(1f);

            next.setScale(0f);

            itemholder1.setScale(0f);
            itemholder2.setScale(0f);
            itemholder3.setScale(0f);
            itemholder4.setScale(0f);

            // Unregistering stops the placed items from being dragged any further. They stay
            // attached and visible.
            for(int i=0;i<placedItems.size();i++)
                unregisterTouchArea(placedItems.get(i));
        }

        if(value.equals("capturebtn"))
        {
            // Only the first tap captures. Later taps just show a toast, since the file already
            // exists.
            if(!saveButtonClick)
            {
                saveButtonClick = true;
                captureImage("takepic");

                capturebtn.setScale(1f);
                morebtn.setScale(1f);
                sharebtn.setScale(1f);
                eatbtn.setScale(1f);
            }
            else
                activity.toastOnUIThread("picture has been saved.");
        }

        else if(value.equals("sharebtn"))
        {
            // The first tap captures and shares from the callback. Later taps share the saved file
            // without capturing again.
            if(!shareButtonClick)
            {
                shareButtonClick = true;
                captureImage("share");
            }
            else
                sharePic();
        }

        else if(value.equals("morebtn"))
        {
            // Tries an app-store URI first. If no activity can handle that scheme, it falls back
            // to a web address.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Sample Studio&hl=en")));
            }
            catch(ActivityNotFoundException anfe){
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en")));
            }
        }

        if(value.equals("eatbtn"))
        {
            // The end bar and the basket are scaled to zero before any capture runs.
            activity.invisibleAdmob();
            sharebtn.setScale(0f);
            eatbtn.setScale(0f);
            capturebtn.setScale(0f);
            morebtn.setScale(0f);
            basket.setScale(0f);

            // When no picture exists yet, this captures first and lets the eatPic callback finish
            // the steps. Otherwise it reuses the saved file and runs the same steps directly, so
            // the eat view shows the scene as it was at that earlier capture.
            if(!saveButtonClick && !shareButtonClick)
                captureImage("eatPic");

            else
            {
                for(int i=0;i<placedItems.size(); i++)
                    placedItems.get(i).setVisible(false);

                dumplin.setVisible(false);
                dumpling1.setVisible(false);
                dumpling2.setVisible(false);
                dumpling3.setVisible(false);

                basket.setVisible(true);
                setImageToImageView();
            }
        }
    }

    @Override
    public void stopDesireFunction(String value) {

    }

    @Override
    public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameSprite imageSprites, String value) {

    }

    @Override
    public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameAnimatedSprite imageSprite, String value) {

        if(value.equals("drink1")){

            imageSprite.setPosition(pSceneTouchEvent.getX() - imageSprite.getWidth()/2, pSceneTouchEvent.getY() - imageSprite.getHeight()/2);
            EraseElement();
        }

        else  if(value.equals("drink2")){

        imageSprite.setPosition(pSceneTouchEvent.getX() - imageSprite.getWidth()/2, pSceneTouchEvent.getY() - imageSprite.getHeight()/2);
        EraseElement();
        }

        else  if(value.equals("drink3")){

            imageSprite.setPosition(pSceneTouchEvent.getX() - imageSprite.getWidth()/2, pSceneTouchEvent.getY() - imageSprite.getHeight()/2);
            EraseElement();
        }

        else  if(value.equals("drink4")){

            imageSprite.setPosition(pSceneTouchEvent.getX() - imageSprite.getWidth()/2, pSceneTouchEvent.getY() - imageSprite.getHeight()/2);
            EraseElement();
        }

        else  if(value.equals("diping1")){

            imageSprite.setPosition(pSceneTouchEvent.getX() - imageSprite.getWidth()/2, pSceneTouchEvent.getY() - imageSprite.getHeight()/2);
            EraseElement();
        }

        else  if(value.equals("diping2")){

            imageSprite.setPosition(pSceneTouchEvent.getX() - imageSprite.getWidth()/2, pSceneTouchEvent.getY() - imageSprite.getHeight()/2);
            EraseElement();
        }

        else  if(value.equals("diping3")){

            imageSprite.setPosition(pSceneTouchEvent.getX() - imageSprite.getWidth()/2, pSceneTouchEvent.getY() - imageSprite.getHeight()/2);
            EraseElement();
        }

        else  if(value.equals("diping4")){

            imageSprite.setPosition(pSceneTouchEvent.getX() - imageSprite.getWidth()/2, pSceneTouchEvent.getY() - imageSprite.getHeight()/2);
            EraseElement();
        }

        else  if(value.equals("candy4")){

            imageSprite.setPosition(pSceneTouchEvent.getX() - imageSprite.getWidth()/2, pSceneTouchEvent.getY() - imageSprite.getHeight()/2);
            EraseElement();
        }

        else  if(value.equals("candy1")){

            imageSprite.setPosition(pSceneTouchEvent.getX() - imageSprite.getWidth()/2, pSceneTouchEvent.getY() - imageSprite.getHeight()/2);
            EraseElement();
        }

        else  if(value.equals("candy2")){

            imageSprite.setPosition(pSceneTouchEvent.getX() - imageSprite.getWidth()/2, pSceneTouchEvent.getY() - imageSprite.getHeight()/2);
            EraseElement();
        }

        else  if(value.equals("candy3")){

            imageSprite.setPosition(pSceneTouchEvent.getX() - imageSprite.getWidth()/2, pSceneTouchEvent.getY() - imageSprite.getHeight()/2);
            EraseElement();
        }
    }

    /**
     * Checks every placed item, not only the one being dragged, so any item left over the basket
     * is hidden on the next drag.
     */
    public void EraseElement()
    {
        // Items overlapping the basket are only hidden. They stay in placedItems, stay attached, and
        // stay registered.
        for(int i=0;i<placedItems.size(); i++)
            if(placedItems.get(i).collidesWith(basket))
                placedItems.get(i).setVisible(false);
    }

    /**
     * this method is used to erase image and make hole from the captured image by circle shape.
     */
    public Bitmap punchHole(Bitmap bitmap, float posx, float posy){

        // The new bitmap takes its size from image, so setImageToImageView must have set image
        // before the first call.
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(false);
        // Draws an opaque circle with the default paint, its radius taken from
        // activity.getSize("w", 4.16f). The circle only serves as a mask.
        canvas.drawCircle(posx, posy, activity.getSize("w", 4.16f), paint);
        // SRC_OUT keeps source pixels only where the destination is transparent, so drawing the
        // bitmap now leaves the circle as a transparent hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // The touch coordinates from the view are used as bitmap pixel positions without scaling.
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // Storing the result in image makes the next call punch into the picture that already has
        // holes.
        image=result;
        return result;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only the press does anything. Moves and releases are consumed but ignored.
        if(event.getAction() == MotionEvent.ACTION_DOWN){

            // Plays the second sound in the activity's array at full volume for each bite.
            activity.getSound()[1].setVolume(1.0f);
            activity.getSound()[1].play();
            activity.getViewForEat().setImageBitmap(punchHole(image, event.getX(), event.getY()));
        }
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }
}
