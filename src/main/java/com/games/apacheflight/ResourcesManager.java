/*
 * One shared holder of the engine, activity, camera, buffer manager and every texture, font and
 * sound the scenes use. prepareManager fills the engine fields and loads the font and sounds once.
 * The menu and game textures are loaded and unloaded per scene, and each load builds a new atlas,
 * so every region field points into the atlas from the latest load. Regions sit at fixed pixel
 * offsets inside their atlas, and the images stay apart only while those offsets do not overlap.
 */
package com.games.apacheflight;

import android.graphics.Typeface;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourcesManager
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	
	private static final ResourcesManager INSTANCE = new ResourcesManager();
	
	public Engine engine;
	/**
	 * Also the Context through which the load methods read assets.
	 */
	public GameActivity activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;
	public Font font;
	
	public TextureRegion menu_background_region;
	public TextureRegion play_region;
	public TextureRegion leaderboard_region;
	BitmapTextureAtlas menuTextureAtlas;
	
	public TextureRegion backgroundRegion;
	public TextureRegion cloudRegion;
	public TextureRegion dandelionRegion;
	public TextureRegion pillarRegion;
	public TextureRegion gameover_window_region;
	public TextureRegion play_region_g;
	public TextureRegion leaderboard_region_g;
	/** Repeats its image: GameScene widens it over the whole ground. */
	public TextureRegion repeatingGroundRegion;
	BitmapTextureAtlas gameTextureAtlas;
	BitmapTextureAtlas repeatingGroundAtlas;
	
	public Sound sndHeli;
	public Sound sndFly;
	public Sound sndScore;
	public Sound sndFail;
	
	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------
	
	public void loadMenuResources()
	{
		// The asset base path is static state in the region factory, so each load sets it again
		// before reading images under assets/gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Each call builds a new atlas, and unloadMenuResources frees only the one from the latest
		// call.
		menuTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png", 0, 0);
		// The regions sit at pixel offsets inside the 1024 x 1024 texture: the background from 0,
		// 0 and the two buttons in the column from x = 480.
		play_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "play.png", 480, 0);
		leaderboard_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "leaderboard.png", 480, 80);
		menuTextureAtlas.load();
	}
	
	public void loadGameResources()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		gameTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 2048, 1024, TextureOptions.BILINEAR);
		backgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "background.png", 0, 0);
		gameover_window_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "gameover_window.png", 480, 0);
		pillarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "pillar.png", 960, 0);
		cloudRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "cloud.png", 1040, 0);
		dandelionRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "heli.png", 1040, 60);
		play_region_g = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "play_g.png", 1040, 100);
		leaderboard_region_g = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "leaderboard_g.png", 1040, 180);
		// load hands the atlas to the texture manager for upload; unloadGameResources reverses it.
		gameTextureAtlas.load();
		// A separate atlas, because the wrap mode belongs to a whole texture: repeating here lets
		// the ground region be widened past its image, while the game atlas keeps BILINEAR's
		// clamped edges.
		repeatingGroundAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 64, 64, TextureOptions.REPEATING_BILINEAR);
		repeatingGroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(repeatingGroundAtlas, activity, "ground.png", 0, 0);
		repeatingGroundAtlas.load();
	}
	
	/** The font and the sounds last as long as the engine. */
	private void loadFontAndSounds()
	{
		// A 256 x 256 font texture for the bold default typeface at size 40, loaded once and never
		// unloaded by this class.
		font = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 40);
		font.load();
		// Sounds come from assets/sfx/; a missing file ends start-up with IllegalStateException
		// instead of leaving a null sound.
		SoundFactory.setAssetBasePath("sfx/");
		try
		{
			sndHeli = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "heli.wav");
			// The rotor sound repeats until it is stopped; the other three play once.
			sndHeli.setLooping(true);
			sndFly = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "fly.wav");
			sndScore = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "score.wav");
			sndFail = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "fail.wav");
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}
	
	public void unloadMenuResources()
	{
		menuTextureAtlas.unload();
	}
	
	public void unloadGameResources()
	{
		// Both game atlases are freed together, since loadGameResources always creates both.
		gameTextureAtlas.unload();
		repeatingGroundAtlas.unload();
	}
	
	/**
	 * Fills the fields that the scenes read; call it before any scene is built.
	 */
	public static void prepareManager(Engine engine, GameActivity activity, Camera camera, VertexBufferObjectManager vbom)
	{
		// The fields must be set before loadFontAndSounds, which reads engine and activity.
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().loadFontAndSounds();
	}
	
	public static ResourcesManager getInstance()
	{
		return INSTANCE;
	}
}
