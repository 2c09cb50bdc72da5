/*
 * Runs one level of a tilt-steered game as an AndEngine activity; the engine calls onLoadEngine,
 * onLoadResources, onLoadScene and onLoadComplete in that order, so the camera size and level set
 * early shape the later setup. onSensorChanged stores accelerometer steps that an engine update
 * handler applies to the droid sprite. A scene update handler counts catches of one falling star
 * and, from level 2 on, checks the droid against drifting planets. Ten catches or a planet hit
 * open a dialog on the UI thread whose OK starts a new instance for the next or same level, passed
 * in the "level" extra, and finishes this one.
 */
package nl.renrimex.starcatcher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.io.IOException;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public class StarCatcher extends BaseGameActivity implements SensorEventListener {
	// ===========================================================
	// Constants
	// ===========================================================
	private final static int BG_WIDTH_DP = 640;
	/**
	 * Background size in density-independent units; onLoadEngine multiplies both by the display
	 * density to get mBGWidth and mBGHeight.
	 */
	private final static int BG_HEIGHT_DP = 480;
	/**
	 * Static because the nested sprite classes read the camera size when they wrap around;
	 * onLoadEngine sets both before any sprite is created.
	 */
	private static int cameraWidth = 720;
	private static int cameraHeight = 480;
	/**
	 * Dialog ids passed to showDialog and switched on in onCreateDialog.
	 */
	private static final int DIALOG_NEXT_LEVEL = 0;
	private static final int DIALOG_COLLISION = 1;
	private final static float FONT_SIZE = 48;
	// CONTROLS The speed of the stars
	private final static float STAR_VELOCITY = 50;

	// For the physics
	public final static short CATEGORYBIT_WALL = 1;
	/**
	 * Each category is a distinct power of two, so masks can be formed by adding them, as the mask
	 * constants below do.
	 */
	public final static short CATEGORYBIT_BOX = 2;
	public final static short CATEGORYBIT_CIRCLE = 4;

	// '7' = 1 + 2 + 4 means that the wall will collide with everything.
	public final static short MASKBITS_WALL = CATEGORYBIT_WALL
			+ CATEGORYBIT_BOX + CATEGORYBIT_CIRCLE;
	// '3' = 1 + 2 means that Box will collide with the wall and other boxes
	// ONLY.
	public final static short MASKBITS_BOX = CATEGORYBIT_WALL
			+ CATEGORYBIT_BOX;
	// '5' = 1 + 4 means that the circle will collide with the wall and other
	// circles ONLY.
	public final static short MASKBITS_CIRCLE = CATEGORYBIT_WALL
			+ CATEGORYBIT_CIRCLE;

	// ///////////////////////////////////////////////////////////
	// Box2d physics constants
	// ///////////////////////////////////////////////////////////
	public static final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0, 0.5f, 0.5f, false, CATEGORYBIT_WALL,
					MASKBITS_WALL, (short) 0);
	/**
	 * createFixtureDef takes density, elasticity, friction, sensor flag, category bits, mask bits
	 * and group index; a group index of 0 leaves collision filtering to the category and mask bits
	 * alone.
	 */
	public static final FixtureDef BOX_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.5f, 0.5f, false, CATEGORYBIT_BOX,
					MASKBITS_BOX, (short) 0);
	public static final FixtureDef CIRCLE_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.5f, 0.5f, false, CATEGORYBIT_CIRCLE,
					MASKBITS_CIRCLE, (short) 0);

	// ===========================================================
	// Fields
	// ===========================================================
	private SensorManager sensorManager;
	/**
	 * Created with the activity, so it already exists when onLoadScene, addPlanet and addRocket
	 * attach sprites to it.
	 */
	private Scene scene = new Scene();
	/**
	 * Stars caught in this level; each catch at or above maxScore opens the level-complete dialog.
	 */
	private int score = 0;
	private int maxScore = 10;
	/**
	 * Stays 1 unless the starting intent carries a non-zero "level" extra; it decides the
	 * background, the planets and whether a rocket appears.
	 */
	private int level = 1;
	private TiledTextureRegion mStarFaceTextureRegion;
	private TiledTextureRegion mTwinkleStarTextureRegion;	
	private Camera mCamera;
	private Texture mAutoParallaxBackgroundTexture;
	private TextureRegion mParallaxLayerBack;
	private TextureRegion mParallaxLayerMid;
	private Texture mDroidTexture; // android
	private TextureRegion mDroidTextureRegion;
	private Texture mStarTexture; // stars texture
	private Texture mTwinkleStarTexture; // stars texture
	private Font mFont;
	private StrokeFont mStrokeFont;
	private Font mStrokeOnlyFont;
	private Texture mFontTexture;
	private Texture mStrokeFontTexture;
	private Texture mStrokeOnlyFontTexture;	
	/**
	 * Density factor from DisplayMetrics; for example 1.5 on a high-density screen.
	 */
	private float mDensityScaling;
	private int mBGWidth;
	private int mBGHeight;
	private Sprite droid;
	private Sound mPingSound;
	private Sound mCollisionSound;
	private PhysicsWorld mPhysicsWorld;
	private Texture mPlanetTexture;	
	private TiledTextureRegion mPlanetTextureRegion;
	/**
	 * Planets beyond this level's count stay null. planetCollision holds the first planet hit and
	 * stays null until then, which is also what lets the scene handler keep calling
	 * checkCollision.
	 */
	private Planet MERCURY, VENUS, EARTH, MARS, JUPITER, SATURN, URANUS, NEPTUNE, planetCollision;
	private ChangeableText textScoreStroke;
	private ChangeableText textLevelStroke;	
	/**
	 * sX and sY hold the droid's top-left corner in camera pixels between updates; the two speed
	 * fields are the per-update steps written by onSensorChanged.
	 */
	private int  sX, sY, accelerometerSpeedX, accelerometerSpeedY;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// Size of display
		Display d = getWindowManager().getDefaultDisplay();

		cameraWidth = d.getWidth();
		cameraHeight = d.getHeight();
		
		// From here on the camera is 720 x 480 whatever the display reports; RatioResolutionPolicy
		// then scales that 3:2 area to fit the screen.
		cameraWidth = 720;
		cameraHeight = 480;
		
		
		DisplayMetrics metrics = new DisplayMetrics();
		d.getMetrics(metrics);
		// Need to get the density of the display for scaling pixel ratios.
		mDensityScaling = metrics.density;
		// Example: with density 1.5, 640 x 480 dp becomes 960 x 720 pixels; Math.round rounds
		// fractional results to the nearest pixel instead of truncating.
		mBGWidth = Math.round(BG_WIDTH_DP * mDensityScaling);
		mBGHeight = Math.round(BG_HEIGHT_DP * mDensityScaling);

		// setup for the camera to correct the ratio
		this.mCamera = new Camera(0, 0, cameraWidth, cameraHeight);

		// Return the engine
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(cameraWidth, cameraHeight), this.mCamera).setNeedsSound(true));
	}

	/**
	 * Reads the level before anything else because the background chosen below depends on it, then
	 * loads star, background, font and sound assets for onLoadScene to use. Bundle.getInt returns
	 * 0 for a missing key, so a missing or zero extra keeps level 1.
	 */
	@Override
	public void onLoadResources() {
		// Get level
		Bundle extras = getIntent().getExtras(); 
		if (extras != null) {
		    // Grab all the values you need from the intent
			if(extras.getInt("level") != 0) {
				level = extras.getInt("level");
			}
		} 		
		
		
		// //////////////////////////////////////////////
		// Stars
		// //////////////////////////////////////////////

		// Here we load the first texture
		mStarTexture = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// texture assets on memory
		this.mStarFaceTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mStarTexture, this, "gfx/star_falling.png",0, 0, 1, 1);
		// Each texture is loaded into the texture manager right after its regions are created,
		// which is what lets the regions be drawn.
		mEngine.getTextureManager().loadTexture(this.mStarTexture);		

		// Here we load the second texture
		mTwinkleStarTexture = new Texture(  64, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// texture assets on memory
		this.mTwinkleStarTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTwinkleStarTexture, this, "gfx/star_bright.png", 0, 0, 2, 1);
		// The texture holds star_bright.png cut into 2 columns by 1 row, the two frames the
		// twinkling star in onLoadScene alternates between.
		mEngine.getTextureManager().loadTexture(this.mTwinkleStarTexture);		
		
		
		// //////////////////////////////////////////////
		// Background parallax
		// //////////////////////////////////////////////
		
		// 1024 x 1024 resolution
		this.mAutoParallaxBackgroundTexture = new Texture(1024, 1024, TextureOptions.DEFAULT);

		// Different backgrounds depending on the level
		String backGroundImage = "rocket_background.png";
		
		// Level 1 shows the city background; every other level uses the rocket background.
		if(level == 1)
			backGroundImage = "city_background_01.png";			
		
		// Both layers share one 1024 x 1024 texture at different offsets: the back image starts at
		// y 188 and the mid image at y 669, so the back image must be at most 669 - 188 = 481
		// pixels tall to stay clear of it.
		this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this,"gfx/" + backGroundImage, 0, 188);
		
		// The mid layer exists only on level 1; elsewhere mParallaxLayerMid stays null, and
		// onLoadScene attaches it under the same level check.
		if(level == 1)
			this.mParallaxLayerMid = TextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this,"gfx/parallax_background_layer_mid_white.png", 0, 669);

		mEngine.getTextureManager().loadTextures(this.mAutoParallaxBackgroundTexture);

		// //////////////////////////////////////////////
		// Texts
		// //////////////////////////////////////////////		
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mStrokeFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mStrokeOnlyFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// All three fonts use the bold default typeface at 48 pixels; the two stroke fonts add a
		// 2-pixel white outline, and the last draws the outline alone.
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), FONT_SIZE, true, Color.BLACK);
		this.mStrokeFont = new StrokeFont(this.mStrokeFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), FONT_SIZE, true, Color.BLACK, 2, Color.WHITE);
		this.mStrokeOnlyFont = new StrokeFont(this.mStrokeOnlyFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), FONT_SIZE, true, Color.BLACK, 2, Color.WHITE, true);
		
		mEngine.getTextureManager().loadTextures(this.mFontTexture, this.mStrokeFontTexture, this.mStrokeOnlyFontTexture);
		mEngine.getFontManager().loadFonts(this.mFont, this.mStrokeFont, this.mStrokeOnlyFont);

		// //////////////////////////////////////////////
		// Sounds
		// //////////////////////////////////////////////
		SoundFactory.setAssetBasePath("mfx/");
		
		// Each sound is loaded in its own try so one failing asset does not stop the other; an
		// IOException is logged and leaves that sound field null.
		try {
			this.mPingSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "ping.ogg");
		} catch (IOException e) {
			Debug.e(e);
		}
		
		try {
			this.mCollisionSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "flashbang.wav");
		} catch (IOException e) {
			Debug.e(e);
		}
		
	}

	/**
	 * Builds the level's scene from the loaded resources: physics world, accelerometer listener,
	 * background, droid, falling star, level-dependent planets and rocket, texts, and the handler
	 * that scores catches and detects planet hits.
	 */
	@Override
	public Scene onLoadScene() {
		// ///////////////////////////////////////////////
		// Start PHYSICS
		// ///////////////////////////////////////////////
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);

		// Activate sensor (accelerometer)
		this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Events arrive in onSensorChanged at the SENSOR_DELAY_GAME rate until onDestroy
		// unregisters the listener.
		this.sensorManager.registerListener(this,this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_GAME);

		
		// Debugging FPS
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Runs on every engine update, moving the droid by the latest accelerometer steps.
		this.mEngine.registerUpdateHandler(new IUpdateHandler() {
					@Override
					public void reset() {	}
	
					@Override
					public void onUpdate(float pSecondsElapsed) {
						updateSpritePosition();						
					}
				});
		
		
		// //////////////////////////////////////////////
		// Background layout
		// //////////////////////////////////////////////			
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		
		// The back layer's y places its bottom edge on the bottom of the camera, and its parallax
		// factor of 0 keeps it still; the level 1 mid layer's factor of -5 makes it scroll.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, cameraHeight - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack)));
		
		if(level == 1)	autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, 80, this.mParallaxLayerMid)));
	
		this.scene.setBackground(autoParallaxBackground);

		// //////////////////////////////////////////////
		// Ship layout
		// //////////////////////////////////////////////		
		// Load the texture SHIP

		this.mDroidTexture = new Texture(128, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mDroidTextureRegion = TextureRegionFactory.createFromAsset(this.mDroidTexture, this, "gfx/android_flying_02_red_small.png",  0, 0);
		mEngine.getTextureManager().loadTexture(this.mDroidTexture);		

		
		// //////////////////////////////////////////////
		// Define the initial position
		// //////////////////////////////////////////////
		sX = (cameraWidth - this.mDroidTextureRegion.getWidth()) / 2;
		sY = (cameraHeight - this.mDroidTextureRegion.getHeight()) / 2;
		// Touching the droid shows a toast; returning true for every action marks the touch as
		// handled.
		droid = new Sprite(sX, sY, this.mDroidTextureRegion){
			@Override 
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Toast.makeText( getBaseContext(), getString(R.string.ouch), Toast.LENGTH_LONG).show();
					break;
		
				case TouchEvent.ACTION_MOVE:
					break;
				case TouchEvent.ACTION_UP:
					break;
				}
				return true;
			}	
			
		};

		
		
		droid.setScale(1);
		// Registering the sprite as a touch area is what routes touches to onAreaTouched.
		scene.registerTouchArea(droid);

		// This layout is for box2d and connect the boundaries of the screen
		// with the figure of the object
		final Body boxBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, droid,BodyDef.BodyType.DynamicBody, BOX_FIXTURE_DEF);
		this.scene.attachChild(droid);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(droid, boxBody, true, true));

		// //////////////////////////////////////////////
		// Falling stars
		// //////////////////////////////////////////////	
		
		/* The falling stars */
		final int centerX = (cameraWidth - this.mStarFaceTextureRegion.getWidth()) / 2;
		
		// One star serves the whole level, moving left and down at 50 pixels per second on each
		// axis; after a catch it reappears through the wrap-around in FallingStar.onManagedUpdate.
		final FallingStar fallingStar = new FallingStar(centerX, 0, this.mStarFaceTextureRegion);
		final PhysicsHandler physicsHandler = new PhysicsHandler(fallingStar);
		fallingStar.registerUpdateHandler(physicsHandler);
		physicsHandler.setVelocity(-STAR_VELOCITY,STAR_VELOCITY);
		this.scene.attachChild(fallingStar);

		// ///////////////////////////////////////////////////
		// ADD PLANETS
		// ///////////////////////////////////////////////////
		
		switch(level){
		    // Level n from 2 to 9 adds the first n - 1 planets in order, and levels 5 to 9 also
		    // add one rocket; level 1 falls to default and gets neither.
		    case 2:
		    	MERCURY = addPlanet(getString(R.string.planet1), getString(R.string.planet1_name), R.drawable.mercury);
		    	break;
		    case 3:
		    	MERCURY = addPlanet(getString(R.string.planet1), getString(R.string.planet1_name), R.drawable.mercury);
		    	VENUS = addPlanet(getString(R.string.planet2), getString(R.string.planet2_name), R.drawable.venus);
		    	break;
		    case 4:
		    	MERCURY = addPlanet(getString(R.string.planet1), getString(R.string.planet1_name), R.drawable.mercury);
		    	VENUS = addPlanet(getString(R.string.planet2), getString(R.string.planet2_name), R.drawable.venus);
		    	EARTH = addPlanet(getString(R.string.planet3), getString(R.string.planet3_name), R.drawable.earth);
		    	break;
		    case 5:
		    	MERCURY = addPlanet(getString(R.string.planet1), getString(R.string.planet1_name), R.drawable.mercury);
		    	VENUS = addPlanet(getString(R.string.planet2), getString(R.string.planet2_name), R.drawable.venus);
		    	EARTH = addPlanet(getString(R.string.planet3), getString(R.string.planet3_name), R.drawable.earth);
		    	MARS = addPlanet(getString(R.string.planet4), getString(R.string.planet4_name), R.drawable.mars);
 		    	addRocket("rocket_fire_128_right.png");
		    	break;
		    case 6:
		    	MERCURY = addPlanet(getString(R.string.planet1), getString(R.string.planet1_name), R.drawable.mercury);
		    	VENUS = addPlanet(getString(R.string.planet2), getString(R.string.planet2_name), R.drawable.venus);
		    	EARTH = addPlanet(getString(R.string.planet3), getString(R.string.planet3_name), R.drawable.earth);
		    	MARS = addPlanet(getString(R.string.planet4), getString(R.string.planet4_name), R.drawable.mars);
		    	JUPITER = addPlanet(getString(R.string.planet5), getString(R.string.planet5_name), R.drawable.jupiter);
 		    	addRocket("rocket_fire_128_right.png");
		    	break;
		    case 7:
		    	MERCURY = addPlanet(getString(R.string.planet1), getString(R.string.planet1_name), R.drawable.mercury);
		    	VENUS = addPlanet(getString(R.string.planet2), getString(R.string.planet2_name), R.drawable.venus);
		    	EARTH = addPlanet(getString(R.string.planet3), getString(R.string.planet3_name), R.drawable.earth);
		    	MARS = addPlanet(getString(R.string.planet4), getString(R.string.planet4_name), R.drawable.mars);
		    	JUPITER = addPlanet(getString(R.string.planet5), getString(R.string.planet5_name), R.drawable.jupiter);
		    	SATURN = addPlanet(getString(R.string.planet6), getString(R.string.planet6_name), R.drawable.saturn);
		    	addRocket("rocket_fire_128_right.png");
		    	break;
		    case 8:
		    	MERCURY = addPlanet(getString(R.string.planet1), getString(R.string.planet1_name), R.drawable.mercury);
		    	VENUS = addPlanet(getString(R.string.planet2), getString(R.string.planet2_name), R.drawable.venus);
		    	EARTH = addPlanet(getString(R.string.planet3), getString(R.string.planet3_name), R.drawable.earth);
		    	MARS = addPlanet(getString(R.string.planet4), getString(R.string.planet4_name), R.drawable.mars);
		    	JUPITER = addPlanet(getString(R.string.planet5), getString(R.string.planet5_name), R.drawable.jupiter);
		    	SATURN = addPlanet(getString(R.string.planet6), getString(R.string.planet6_name), R.drawable.saturn);
		    	URANUS = addPlanet(getString(R.string.planet7), getString(R.string.planet7_name), R.drawable.uranus);
		    	addRocket("rocket_fire_128_right.png");
		    	break;
		    case 9:
		    	MERCURY = addPlanet(getString(R.string.planet1), getString(R.string.planet1_name), R.drawable.mercury);
		    	VENUS = addPlanet(getString(R.string.planet2), getString(R.string.planet2_name), R.drawable.venus);
		    	EARTH = addPlanet(getString(R.string.planet3), getString(R.string.planet3_name), R.drawable.earth);
		    	MARS = addPlanet(getString(R.string.planet4), getString(R.string.planet4_name), R.drawable.mars);
		    	JUPITER = addPlanet(getString(R.string.planet5), getString(R.string.planet5_name), R.drawable.jupiter);
		    	SATURN = addPlanet(getString(R.string.planet6), getString(R.string.planet6_name), R.drawable.saturn);
		    	URANUS = addPlanet(getString(R.string.planet7), getString(R.string.planet7_name), R.drawable.uranus);
		    	NEPTUNE = addPlanet(getString(R.string.planet8), getString(R.string.planet8_name), R.drawable.neptune);
		    	addRocket("rocket_fire_128_right.png");
		    	break;
		    default:
		    	break;
		}
		
		// Levels above 9 get all eight planets and the rocket, the same set as level 9.
		if(level > 9) {
	    	MERCURY = addPlanet(getString(R.string.planet1), getString(R.string.planet1_name), R.drawable.mercury);
	    	VENUS = addPlanet(getString(R.string.planet2), getString(R.string.planet2_name), R.drawable.venus);
	    	EARTH = addPlanet(getString(R.string.planet3), getString(R.string.planet3_name), R.drawable.earth);
	    	MARS = addPlanet(getString(R.string.planet4), getString(R.string.planet4_name), R.drawable.mars);
	    	JUPITER = addPlanet(getString(R.string.planet5), getString(R.string.planet5_name), R.drawable.jupiter);
	    	SATURN = addPlanet(getString(R.string.planet6), getString(R.string.planet6_name), R.drawable.saturn);
	    	URANUS = addPlanet(getString(R.string.planet7), getString(R.string.planet7_name), R.drawable.uranus);
	    	NEPTUNE = addPlanet(getString(R.string.planet8), getString(R.string.planet8_name), R.drawable.neptune);
	    	addRocket("rocket_fire_128_right.png");			
		}
		
		// /////////////////////////////////////////
		// Add a twinkling star as a background
		// /////////////////////////////////////////		
		final AnimatedSprite twinkleStar = new AnimatedSprite(100, 150, this.mTwinkleStarTextureRegion);
		// Switches frame every 1000 ms, alternating the two tiles of the twinkle texture.
		twinkleStar.animate(1000);
		twinkleStar.setZIndex(-1);
		scene.attachChild(twinkleStar);

		// /////////////////////////////////////////
		// Text and score
		// /////////////////////////////////////////
		mEngine.enableVibrator(this);		
		
	    // text on the bottom left side with the level		
		textLevelStroke = new ChangeableText(0, cameraHeight-50, this.mStrokeFont, "LEVEL:  "+ level);		
		this.scene.attachChild(textLevelStroke);

		// text on the bottom right side of the screen with the score		
		textScoreStroke = new ChangeableText(cameraWidth - this.mStrokeFont.getStringWidth("SCORE:0000"), cameraHeight - this.mStrokeFont.getLineHeight(), this.mStrokeFont, "SCORE:  0");
		this.scene.attachChild(textScoreStroke);

		// /////////////////////////////////////////
		// Updates the score when a star has been hooked
		// /////////////////////////////////////////		
		this.scene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {}

			// called on every update of the scene
			@Override
			public void onUpdate(final float pSecondsElapsed) {

				/* Check if the sprite collides with the falling star. */
				if(droid.collidesWith(fallingStar)) {
					
					// Parking the caught star at (0, 0) means its leftward velocity takes mX below
					// 0 on a following update, so FallingStar moves it to a random point on the
					// top edge; it is hidden for this frame and shown again on the next update
					// without contact.
					fallingStar.setVisible(false);
					fallingStar.setPosition(0, 0);
					
					// Example: the tenth catch makes score 10, which meets maxScore and opens the
					// level-complete dialog; any further catch before the activity finishes calls
					// it again.
					score++;
					textScoreStroke.setText("SCORE: " + score);
					scene.attachChild(textScoreStroke);
					// The ping plays on every catch, including the one that completes the level.
					mPingSound.play();
					
					if(score>=maxScore){
						nextLevelDialog();
					}

				} else {
					fallingStar.setVisible(true);
				}
				
				// Planet hits are checked on every scene update, after the star check, until the
				// first hit has opened the collision dialog.
				if(planetCollision == null) checkCollision();
				
			}
		});	
		
	
		
		return this.scene;
	}

	@Override
	public void onLoadComplete() {
		
		
	}		

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each level is a new instance, so the finished one lets go of the accelerometer.
		this.sensorManager.unregisterListener(this);
	}

	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// The method is unused
	}
	
	/**
	 * onSensorChanged / onAccuracyChanged are called from a different thread
	 *  than the onDraw() thread. So when we modify x,y in these methods we 
	 *  have to be aware of the fact that onDraw is concurrently running.
	 *  onSensorChanged is setting the global variables to the sensor data.
	 *  To ensure that this operation is synchronous we synchronise on this
	 *  instance inside onSensorChanged(). 
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		// A sensor has been changed
		// synchronized indicates does also mean that we can synchronize on the this instance. 
		synchronized (this) {
			// Depending on the sensor, update the speed of the sprite
		
			switch (event.sensor.getType()) {
			// Axes are crossed: the sensor's second value becomes horizontal speed and its first
			// vertical, matching the landscape screen. The int cast drops the fraction, so a
			// reading of 0.9 gives a step of 0 and 2.7 a step of 2 pixels per update.
			case Sensor.TYPE_ACCELEROMETER:
				// Save the X and Y position sensor.
				accelerometerSpeedX = (int) event.values[1];
				accelerometerSpeedY = (int) event.values[0];
				break;
			}
		}
	}	

	/**
	 * Called from the engine update handler; it reads the steps onSensorChanged writes and does
	 * nothing while both are 0, which the int truncation makes true for small tilts.
	 */
	private void updateSpritePosition() {
	        //since the values are bigger than 0 we must include boundaries
	        if (accelerometerSpeedX != 0 || accelerometerSpeedY != 0) {
	            int tL = 0;
	            int lL = 0;

	            // Calculate right and bottom limits
	            int rL = cameraWidth - (int)droid.getWidth();
	            // rL and bL are the largest top-left coordinates that keep the whole droid
	            // visible; a droid 100 pixels wide gives rL = 720 - 100 = 620.
	            int bL = cameraHeight - (int)droid.getHeight();

	            if (sX >= lL) {
	                sX += accelerometerSpeedX;
	            } else {
	                sX = lL;
	            }
	            if (sX <= rL) {
	                sX += accelerometerSpeedX;
	            } else {
	                sX = rL;
	            }
	            if (sY >= tL) {

	            	sY += accelerometerSpeedY;
	            } else {
	                sY = tL;
	            }
	            if (sY <= bL) {
	            	sY += accelerometerSpeedY;
	            } else {
	                sY = bL;
	            }
	 
	            // Maintain the sprite inside screen bounds, this could be problematic with
	            // for example really big images that will never get inside screen so we give
	            // it a edge to minimise the problem.
	            if (sX < lL) {
	                sX = lL;
	            } else if (sX > rL) {
	                sX = rL;
	            }
	            if (sY < tL) {
	                sY = tL;
	            } else if (sY > bL) {
	                sY = bL;
	            }
	            
	            // Only the clamped position reaches the sprite, so whatever the step sizes, the
	            // droid ends each update with x in 0..rL and y in 0..bL.
	            droid.setPosition(sX, sY);
	            
	        }
	}
		 
	/**
	 * Starts a new StarCatcher for level + 1 by putting the number in the "level" extra that
	 * onLoadResources reads; both callers finish this instance right after.
	 */
	private void initNewLevel(Context ctx ){
		Intent intent = new Intent(ctx, StarCatcher.class);
		Bundle extras = new Bundle();
		extras.putInt("level", level + 1);
		intent.putExtras(extras);		
		startActivity(intent);  // start intent StarCatcher
	}
	/**
	 * Creates the dialog shown after a level finishes or after a collision with a planet
	 */
	@Override
	protected Dialog onCreateDialog(final int pID) {
		// Neither game dialog can be cancelled, so OK is the way out, and OK always starts a new
		// instance and finishes this one; other ids go to the superclass.
		final Dialog dialog;
		final AlertDialog.Builder builder;
		switch(pID) {
			case DIALOG_NEXT_LEVEL:
				builder = new AlertDialog.Builder(this);
				// The title names the level about to start; finishing level 3 shows the congrats
				// text followed by 4.
				builder.setIcon(R.drawable.emo_im_happy)
						.setTitle(getString(R.string.congrats) + " " + (level+1) + "!")
						.setCancelable(false)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface pDialog,final int pWhich) {
								
						
								initNewLevel(getBaseContext());
								finish();

							}
						});
				dialog = builder.create();
				break;
				
			case DIALOG_COLLISION:
				builder = new AlertDialog.Builder(this);
				// Needs planetCollision set, which checkCollision does before calling
				// collisionDialog. The name's first letter is upper-cased, so "mars" becomes
				// "Mars"; substring(0, 1) requires a non-empty name.
				builder.setIcon(planetCollision.getDrawable())
						.setTitle(getString(R.string.collision1) + " " + planetCollision.getName().substring(0, 1).toUpperCase() + planetCollision.getName().substring(1) + ". " + getString(R.string.collision2) + "!")
						.setCancelable(false)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface pDialog,final int pWhich) {								
								// Decrementing offsets the + 1 in initNewLevel, so the same level
								// restarts: level 4 becomes 3 and the new instance is started with
								// 4.
								score = 0;
								level--;
								initNewLevel(getBaseContext());
								finish();					
							}
						});
				dialog = builder.create();
				

				
				
				break;	
			default:
				dialog = super.onCreateDialog(pID);
		}

		return dialog;
	}	
	
	/**
	 * Will show the dialog after the level is completed
	 * 
	 */
	private void nextLevelDialog() { // show msg dialog
	     // Called from the scene's update handler, so showDialog is posted to the UI thread, where
	     // Android dialogs have to be shown.
	     runOnUiThread( new Runnable() {          
	         public void run() {
	        	 showDialog(DIALOG_NEXT_LEVEL);
	         }
	     } );      
	}	
	
	/**
	 * Will show the dialog after you get caught by the planet
	 * 
	 */
	private void collisionDialog() { // show msg dialog
	     // Same hand-off to the UI thread as nextLevelDialog, for the planet collision dialog.
	     runOnUiThread( new Runnable() {          
	         public void run() {
	        	 showDialog(DIALOG_COLLISION);
	         }
	     } );      
	}

	// =======================================================
	// Custom functions
	// =======================================================
	private static class FallingStar extends AnimatedSprite {
		// ===========================================================
		// Fields
		// ===========================================================

		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

		// ===========================================================
		// Constructors
		// ===========================================================

		/** Constructor allows us to initialise the values. */
		public FallingStar(final float pX, final float pY, final TiledTextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			registerUpdateHandler(this.mPhysicsHandler);
		}

		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			// Once past the left edge, the star restarts at a random x from 0 to cameraWidth - 1
			// on the top edge, before the normal update moves it. Starting at x 600 and moving 50
			// pixels per second each way, it leaves the left edge after 12 s, with y then at 600,
			// below the 480-pixel camera.
			if(this.mX < 0) {
				Random randomGenerator = new Random();
				// Restart from a random position at the top
				this.mX = randomGenerator.nextInt(cameraWidth);
				this.mY = 0;
			}
			super.onManagedUpdate(pSecondsElapsed);
		}

}
	
	/** 
	 * AnimatedSprite
	 * 
	 * Purpose of this class is to add the planets, they have a different size than the stars
	 * so create another class
	 * 
	 */
	
	private static class Planet extends AnimatedSprite{
		// ===========================================================
		// Fields
		// ===========================================================
		private String asset = "";
		/**
		 * asset is the image name without folder or extension, name feeds the collision dialog
		 * title, and drawable is the resource id used as that dialog's icon.
		 */
		private String name = "";
		private int drawable = 0;
		
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
		
		// ===========================================================
		// Constructors
		// ===========================================================
		/** Constructor allows us to initialise the values. */
		public Planet(final float pX, final float pY, final TiledTextureRegion pTextureRegion, String asset, String name, int drawable) {
			super(pX, pY, pTextureRegion);
			registerUpdateHandler(this.mPhysicsHandler);
			this.asset = asset;
			this.name = name;
			this.drawable = drawable;
		}
		
		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			// 128 matches the width of the planet texture, so a planet wraps only once wholly past
			// the left edge; it re-enters at x 720 to 769 and y 0 to 239, the upper half of the
			// camera.
			if(mX + 128 < 0) {
				Random randomGenerator = new Random();
				// Re-enter from the right side once fully off screen
				this.mX = cameraWidth + randomGenerator.nextInt(50);
				this.mY = randomGenerator.nextInt(cameraHeight/2);
			}
		
			super.onManagedUpdate(pSecondsElapsed);
		}
		
		// ===========================================================
		// Methods
		// ===========================================================
		public String getAsset() {
			return asset;
		}
		public String getName() {
			return name;
		}

		public int getDrawable() {
			return drawable;
		}
		
	}
	
	/**
	 * Tests the planets in order from MERCURY to NEPTUNE and acts on the first one touching the
	 * droid: plays the collision sound, records it in planetCollision, which stops later calls
	 * from the scene handler, and opens the collision dialog. At most one planet is handled per
	 * call.
	 */
	private void checkCollision() {
		if(this.droid.collidesWith(MERCURY)) {
			playCollisionSound();
			planetCollision = MERCURY; 
			collisionDialog();
		} else if(this.droid.collidesWith(VENUS)) {
			playCollisionSound();
			planetCollision = VENUS; 
			collisionDialog();
		} else if(this.droid.collidesWith(EARTH)) {
			playCollisionSound();
			planetCollision = EARTH; 
			collisionDialog();
		} else if(this.droid.collidesWith(MARS)) {
			playCollisionSound();
			planetCollision = MARS; 
			collisionDialog();
		} else if(this.droid.collidesWith(JUPITER)) {
			playCollisionSound();
			planetCollision = JUPITER; 
			collisionDialog();
		} else if(this.droid.collidesWith(SATURN)) {
			playCollisionSound();
			planetCollision = SATURN; 
			collisionDialog();
		} else if(this.droid.collidesWith(URANUS)) {
			playCollisionSound();
			planetCollision = URANUS; 
			collisionDialog();
		} else if(this.droid.collidesWith(NEPTUNE)) {
			playCollisionSound();
			planetCollision = NEPTUNE; 
			collisionDialog();
		} 		
			
	}
	
	/**
	 * Loads gfx/<asset>.png into a new 128 x 128 texture and places the planet off the right edge
	 * at x 720 to 1019, with y from 0 up to cameraHeight minus its height, moving left at 20 to 49
	 * pixels per second. nextInt needs a positive bound, so the image must be shorter than the
	 * camera. The texture fields are overwritten on every call, while each planet keeps the region
	 * passed to it.
	 */
	private Planet addPlanet(String planetAsset, String planetName, int drawable) {
				
		this.mPlanetTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPlanetTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mPlanetTexture, this, "gfx/" + planetAsset +".png", 0, 0, 1, 1);
		mEngine.getTextureManager().loadTexture(this.mPlanetTexture);				

		Random randomGenerator = new Random();
		// Start at a random position right of the screen
		int planetX = cameraWidth+randomGenerator.nextInt(300);
		int planetY = randomGenerator.nextInt(cameraHeight - this.mPlanetTextureRegion.getHeight()) ;
		
		Planet planet = new Planet(planetX,planetY,this.mPlanetTextureRegion,planetAsset,planetName,drawable);		
		PhysicsHandler physicsHandlerPlanet = new PhysicsHandler(planet);
		planet.registerUpdateHandler(physicsHandlerPlanet);
		physicsHandlerPlanet.setVelocityX(-(randomGenerator.nextInt(30)+20));
		this.scene.attachChild(planet);
		
		return planet;
		
	}
	
	/**
	 * Works like addPlanet, except the file name carries its own extension, the velocity is
	 * positive so the rocket flies right, and no reference to the rocket is kept.
	 */
	private void addRocket(String rocketName) {
		
		this.mPlanetTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPlanetTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mPlanetTexture, this, "gfx/" + rocketName, 0, 0, 1, 1);
		mEngine.getTextureManager().loadTexture(this.mPlanetTexture);				

		Random randomGenerator = new Random();
		// Start at a random position right of the screen
		int rocketX = cameraWidth+randomGenerator.nextInt(300);
		int rocketY = randomGenerator.nextInt(cameraHeight - this.mPlanetTextureRegion.getHeight()) ;
		
		Rocket rocket = new Rocket(rocketX,rocketY,this.mPlanetTextureRegion);		
		PhysicsHandler physicsHandlerRocket = new PhysicsHandler(rocket);
		rocket.registerUpdateHandler(physicsHandlerRocket);
		physicsHandlerRocket.setVelocityX(randomGenerator.nextInt(30)+20);
		this.scene.attachChild(rocket);
		
		
	}
	
	/**
	 * A rightward-flying sprite that wraps from the right edge back to the left.
	 */
	private static class Rocket extends AnimatedSprite{
		// ===========================================================
		// Fields
		// ===========================================================
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
		// ===========================================================
		// Constructors
		// ===========================================================
		/** Constructor allows us to initialise the values. */
		public Rocket(final float pX, final float pY, final TiledTextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			registerUpdateHandler(this.mPhysicsHandler);
		}
		
		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			// Wraps once mX exceeds 848 (720 + 128), to x 0 to 9 and y 0 to 239. A rocket created
			// by addRocket at x 900 wraps on its first update; one at x 750 flies right until it
			// passes 848.
			if(mX > cameraWidth + 128) {
				Random randomGenerator = new Random();
				// Re-enter from the left side once fully off screen
				this.mX = randomGenerator.nextInt(10);
				this.mY = randomGenerator.nextInt(cameraHeight/2);
			}
		
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
	
	/**
	 * Plays the sound loaded from flashbang.wav in onLoadResources.
	 */
	private void playCollisionSound() {
		this.mCollisionSound.play();
		for(int i=0; i<100; i=i*10+1 ) {
			
		}
	}
	
}
