/*
 * Loads and holds the game's shared graphics, the font and level maps through one lazily created
 * instance. loadResources runs graphics, then the font, then sound loading, which currently does
 * nothing. During loadGraphics, each texture helper adds an image to one shared atlas, and the
 * regions become usable only after that atlas is packed and loaded at the end. Scenes read the
 * public region and font fields directly once loading is done, and loadMap turns a numbered JSON
 * asset into a Map bound to a game scene.
 */
package com.dorrimex.sopwith;

import android.graphics.Color;

import com.dorrimex.sopwith.entity.map.Map;
import com.dorrimex.sopwith.entity.map.TerrainMap;
import com.dorrimex.sopwith.scene.GameCore;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourceManager {

	/* IMAGES */
	/* textures */
	public TextureRegion planeTextureRegion;
	/**
	 * Each region field is filled by loadGraphics and stays null until that method has run.
	 */
	public TextureRegion planeEnemyTextureRegion;
	public TextureRegion bombTextureRegion;
	public TextureRegion wreckEnemyTextureRegion;
	public TextureRegion wreckFriendTextureRegion;
	public TextureRegion fuelDepotEnemyTextureRegion;
	public TextureRegion fuelDepotFriendTextureRegion;
	public TextureRegion factoryEnemyTextureRegion;
	public TextureRegion hangarEnemyTextureRegion;
	public TextureRegion hangarFriendTextureRegion;
	public TextureRegion tankEnemyTextureRegion;
	public TextureRegion tankFriendTextureRegion;
	public TextureRegion cowTextureRegion;
	public TextureRegion diedCowTextureRegion;
	public TextureRegion sliderTextureRegion;
	public TextureRegion sliderLevelTextureRegion;
	public TextureRegion emptySquareTexture;
	public TextureRegion arrowPixelTexture;

	/* tiled textures */
	public TiledTextureRegion upBtnTextureRegion;
	public TiledTextureRegion downBtnTextureRegion;
	public TiledTextureRegion rollBtnTextureRegion;
	public TiledTextureRegion bombBtnTextureRegion;
	public TiledTextureRegion birdTiledTextureRegion;
	public TiledTextureRegion soundOnTextureRegion;
	public TiledTextureRegion soundOffTextureRegion;
	public TiledTextureRegion fireButtonTexture ;
	public TiledTextureRegion pauseButtonTexture ;

	public TiledTextureRegion homeButtonTexture ;



	
	/* FONTS */
	public Font font;

	/**
	 * Asset subfolder prefixes, set as base paths before any file name is resolved, so "bomb.png"
	 * is read from "gfx/bomb.png".
	 */
	public static final String GFX_PATH = "gfx/";
	public static final String FNT_PATH = "fnt/";

	// ===========================================================
	// Fields
	// ===========================================================

	private static ResourceManager instance;

	private VertexBufferObjectManager vbom;

	/**
	 * Shared by every createTexture and createTiledTexture call, so those helpers work only after
	 * loadGraphics has replaced this atlas.
	 */
	private BuildableBitmapTextureAtlas textureAtlas;

	private BaseActivity baseActivity;

	public TiledTextureRegion emptyButtonTexture;
	public TiledTextureRegion emptySquareButtonTexture;


	/**
	 * Reads the activity singleton at construction, so BaseActivity must already exist before the
	 * first getInstance call.
	 */
	private ResourceManager() {
		baseActivity = BaseActivity.getInstance();
		vbom = baseActivity.getVertexBufferObjectManager();
	}

	public static ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}
	
	/**
	 * Drops the singleton so the next getInstance builds a fresh one against the current activity
	 * and its buffer manager.
	 */
	public static void clean() {
		instance = null;
	}
	
	public VertexBufferObjectManager getVBOM() {
		return vbom;
	}
	
	/**
	 * Graphics come first because they create the atlas that the texture helpers write into.
	 */
	public void loadResources() {
		loadGraphics();
		loadFonts();
		loadSounds();
	}

	private void loadSounds() {
	}

	public void loadGraphics() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(GFX_PATH);
		// Every image below must fit into this single 1024 by 1024 page, or the build step fails.
		textureAtlas = new BuildableBitmapTextureAtlas(baseActivity.getTextureManager(), 1024, 1024);

		planeTextureRegion = createTexture("pixel_plane.png");
		planeEnemyTextureRegion = createTexture("pixel_plane_enemy.png");
		bombTextureRegion = createTexture("bomb.png");
		sliderTextureRegion = createTexture("slider.png");
		sliderLevelTextureRegion = createTexture("slider_level.png");
		factoryEnemyTextureRegion = createTexture("factory_enemy.png");
		fuelDepotEnemyTextureRegion = createTexture("fuel_depot_enemy.png");
		fuelDepotFriendTextureRegion = createTexture("fuel_depot_friend.png");
		hangarEnemyTextureRegion = createTexture("hangar_enemy.png");
		hangarFriendTextureRegion = createTexture("hangar_friend.png");
		tankEnemyTextureRegion = createTexture("tank_enemy.png");
		tankFriendTextureRegion = createTexture("tank_friend.png");
		wreckEnemyTextureRegion = createTexture("wreck_enemy.png");
		wreckFriendTextureRegion = createTexture("wreck_friend.png");
		cowTextureRegion = createTexture("cow.png");
		diedCowTextureRegion = createTexture("cow_died.png");
		emptySquareTexture = createTexture("blankSquare.png");
		arrowPixelTexture = createTexture("ArrowPixels.png");
		

		upBtnTextureRegion = createTiledTexture("up.png", "up_pressed.png");
		downBtnTextureRegion = createTiledTexture("down.png", "down_pressed.png");
		rollBtnTextureRegion = createTiledTexture("roll.png", "roll_pressed.png");
		bombBtnTextureRegion = createTiledTexture("bomb_button.png", "bomb_button_pressed.png");
		birdTiledTextureRegion = createTiledTexture("bird_1.png", "bird_2.png");
		soundOnTextureRegion = createTiledTexture("soundOn.png", "soundOnPressed.png");
		soundOffTextureRegion = createTiledTexture("soundOff.png", "soundOffPressed.png");
		fireButtonTexture = createTiledTexture("fire3.png", "fire3Pressed.png");
		pauseButtonTexture = createTiledTexture("pause.png", "pausePressed.png");
		emptyButtonTexture = createTiledTexture("blankButton.png", "blankButtonPressed.png");
		homeButtonTexture = createTiledTexture("home.png", "homePressed.png");
		emptySquareButtonTexture = createTiledTexture("blank.png", "blankPressed.png");
		
		try {
			// Packs all queued images with zero spacing and padding, then uploads the atlas. If
			// packing fails, the exception is only logged and load is skipped, so the regions stay
			// unusable.
			textureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			textureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	public void loadFonts() {
		FontFactory.setAssetBasePath(FNT_PATH);
		// Nearest filtering keeps the pixel-style font sharp when scaled. The font is size 24,
		// anti-aliased and white, and is uploaded at once by load.
		ITexture fontTexture = new BitmapTextureAtlas(baseActivity.getTextureManager(), 256, 256,
				TextureOptions.NEAREST);
		font = FontFactory.createFromAsset(baseActivity.getFontManager(), fontTexture, baseActivity.getAssets(),
				"PressStart2P.ttf", 24, true, Color.WHITE);
		font.load();
	}

	private TextureRegion createTexture(String file) {
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, baseActivity,
				file);
	}

	/**
	 * Both images go into the same atlas, so the first region's texture also holds the second, and
	 * the pair forms one two-tile region.
	 */
	private TiledTextureRegion createTiledTexture(String file1, String file2) {
		TextureRegion texture1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, baseActivity,
				file1);
		TextureRegion texture2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, baseActivity,
				file2);
		return new TiledTextureRegion(texture1.getTexture(), texture1, texture2);
	}
	
	/**
	 * The asset name is built from the id, so mapId 3 reads "lvl/map3.json". Try-with-resources
	 * closes the reader and the stream. On any exception the trace is printed and a null
	 * TerrainMap is still handed to the Map constructor.
	 */
	public Map loadMap(GameCore gameScene, int mapId) {
		TerrainMap map = null;
		Gson gson = new Gson();
		try (InputStream inputStream = BaseActivity.getInstance().getAssets().open("lvl/map" + mapId + ".json");
				Reader reader = new InputStreamReader(inputStream)) {
			map = gson.fromJson(reader, TerrainMap.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Map(gameScene, map);
	}
	
	/**
	 * Sizes the buffer from available(), fills it with a single read and decodes it as UTF-8. On
	 * an IOException it returns null instead of the text.
	 */
	private String loadJSONFromAsset(String jsonPath) {
		String json = null;
		try {
			InputStream is = BaseActivity.getInstance().getAssets().open(jsonPath);
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}
}
