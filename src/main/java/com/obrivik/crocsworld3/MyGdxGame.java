/*
 * Runs a tile-based side-scrolling platform game on libGDX, with menus, two worlds of levels,
 * bosses, power-ups and saved progress. create loads the atlases, textures, fonts and audio,
 * registers this object as its own input processor and loads level 1 of world 1; from then on
 * render calls update once per frame and draws either the menu screens (gamestate 0 or 100) or the
 * level layers, HUD and overlay boards. update reads touch state through checkInput, animates
 * water and star-block tiles, moves the camera and runs collisionDetection, objectAI, movePlayer
 * and the shot, item and particle movers, in that order. Levels come from TMX files decoded into
 * gameField; loadLevel turns marker tiles into entries of fixed-size pools (objects, shots,
 * particles, animatedItems) whose invisible slots are reused. The touch callbacks and the frame
 * loop share state through mousex/mousey, the press flags and the per-control pointer ids, and
 * settings, progress and high scores go through libGDX Preferences.
 */
package com.obrivik.crocsworld3;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import java.util.Random;


/**
 * A single ApplicationAdapter that is also its own InputProcessor; almost all state lives in
 * package-private fields shared by the frame loop, the drawing methods and the touch callbacks, so
 * a field written in one of them is often read in another on the same frame.
 */
public class MyGdxGame extends ApplicationAdapter implements InputProcessor {

    // Tile- und Objekt-IDs
    int const_IDCroc;
    /**
     * All const_ IDs stay 0 until loadLevel assigns them before it decodes the map; they are tile
     * GIDs from the map layers and are compared against getTileGID and getRawTileGID results in
     * loadLevel, update, movePlayer and objectAI.
     */
    int const_IDCrab;
    int const_IDDoor1;
    int const_IDDoor2;
    int const_IDArmadillo;
    int const_IDPlatform;
    int const_IDWater;
    int const_IDSlope1;
    int const_IDSlope2;
    int const_IDSlope2LevelTile;
    int const_IDSlope2Edge;
    int const_IDLeftWall;
    int const_IDRightWall;
    int const_IDHedgehog;
    int const_IDJumper;
    int const_IDBee;
    int const_IDJewel;
    int const_IDSnail;
    int const_IDFastEnemy;
    int const_IDFire;
    int const_IDEndBoss1;
    int const_IDSpikeball;
    int const_IDStoneblock;
    int const_IDDisappearingTile1;
    int const_IDDisappearingTile2;
    int const_IDDisappearingTile3;
    int const_IDDisappearingTile4;
    int const_IDBlueFish;
    int const_IDFish;
    int const_IDCheckpoint;
    int const_IDTimeBonus;
    int const_IDStoneShield;
    int const_IDStoneFireHelmet;
    int const_IDStoneFastShoes;
    int const_IDPoisonBug;
    int const_IDPlatformHoriz;
    int const_IDPlatformVert;
    int const_IDBridge;
    int const_IDJellyFish;
    int const_IDBeeVert;
    int const_IDSpikeBoard;
    int const_IDHinge;
    int const_IDStatue;

    int const_IDEndBoss2;
    int const_IDEndBoss3;
    int const_IDEndBoss4;

    /**
     * Inclusive GID range of the animated star-block frames (89 to 98 after loadLevel). update
     * writes starBlockGID into every on-screen tile of this range, and movePlayer treats any GID
     * from const_firstStarBlock up to const_IDStoneShield+9 as a block that can be bumped from
     * below.
     */
    int const_firstStarBlock;     // StarBlocks
    int const_lastStarBlock;

    /**
     * Inclusive GID range of the animated water frames on map layer 2 (59 to 63 after loadLevel);
     * update rewrites every visible water tile with waterGID.
     */
    int const_firstWater;         // Water
    int const_lastWater;

    /**
     * Current frame GID of the ping-pong tile animations; starBlockDX and waterDX are +1 or -1 and
     * change sign when the GID leaves its range, so the frames run up to the last GID and back
     * down.
     */
    int starBlockGID;
    int starBlockDX;
    int waterGID;
    int waterDX;

    //which world
    int worldSelected;
    int jewelsCollected;            // gesammelte Juwelen
    long score;                     // Score
    int enemiesKilled;              // Getötete Gegner (für Statistik)
    float leveltime;                // Level Zeit
    /**
     * Countdown in seconds; each time it drops below zero update advances the water and star-block
     * frames and resets it to 0.05, so the tiles step about 20 times per second independent of the
     * frame rate.
     */
    float nextTileAnimationUpdate;
    /**
     * Number of checkpoint tiles met so far during the loadLevel scan; it is incremented before
     * newObject reads it, so the first checkpoint of a level gets checkpointID 1 and 0 can mean
     * none.
     */
    int counterCheckpoint;
    /**
     * checkpointID of the last checkpoint the player touched, 0 for none; loadLevel puts the
     * player on the checkpoint object with this ID, and choosing a level or going to the next one
     * resets it to 0.
     */
    int checkpointHit;
    /**
     * Character chosen on the character screen: 1 or 2, passed to loadPlayerSprite when a level is
     * started from level select.
     */
    int characterSelected;          // Welcher Character aktiv ist
    /**
     * Value last passed to loadPlayerSprite; 0 is the menu walker, and render reloads it when the
     * main menu shows while another set is loaded. update also picks the walk animation speed from
     * it.
     */
    int characterLoaded;            // Welcher Character geladen ist
    /**
     * Number of rectButton entries drawn by the last drawMenu call; checkInput hit-tests exactly
     * this many buttons, so a screen must call drawMenu before its buttons become pressable.
     */
    int numberOfMenuItems;
    /**
     * Copy of the world number made in loadLevel; it selects the clear colour in drawBackground
     * and the cloud sprite names.
     */
    int worldType;                  // Welcher Grundtyp
    /**
     * Pixel width of the decoration texture; drawGameField divides it by 128 to get the number of
     * tile columns in that sheet.
     */
    int decorationWidth;            // Breite der Dekoration in den Leveln
    public String highscoreName;    // Name beim Highscore
    /**
     * Only index 0 is written; x is in screen pixels and y is flipped to count up from the bottom
     * (mCanvasHeight - screenY), matching the rectangles drawn with batch.draw.
     */
    int[] mousex;                   // Maus X und Y
    int[] mousey;
    /**
     * Derived per frame in checkInput: 1 on the first frame of a touch, 2 while it is held, 0 when
     * released; mouseButtonPressedRightNow is the raw 1/0 flag set by touchDown and touchUp.
     */
    int mouseButtonPressed;           // ist die aktuelle Maustaste gedrückt?
    int mouseButtonPressedRightNow;
    /**
     * 1-based index of the menu button under the current touch, 0 when none; buttons fire on the
     * release frame and it is reset to 0 afterwards.
     */
    int buttonPressed;

    private Random generator;      // Zufallsgenerator
    /**
     * Input processor that the high-score dialog hands control back to when its button is pressed;
     * create sets it to this object.
     */
    InputProcessor defaultInputProcessor;

    int showHighscoreDialog;

    /**
     * Receives showAds(true) or showAds(false) from showAds and hideAds; set once in the
     * constructor.
     */
    private AdControl myRequestHandler;

    /**
     * Side outputs of getTileGID: the sub-tile offset of wall and slope surfaces found by the last
     * in-range call. Every in-range call resets them, so callers must read them straight after the
     * call whose tile they want.
     */
    float tileDiffX;
    float tileDiffY;
    /**
     * Tile size in pixels, the canvas height divided by 13 and truncated, so 13 tile rows fill the
     * screen height; all tile-unit positions are multiplied by it for drawing and collision
     * rectangles.
     */
    int tileWidthNew;

    Sprite mSpriteBackground2;
    Sprite mSpriteBackground1;

    Sprite mSpriteStone, mSpriteStone2, mSpriteEnergybar1, mSpriteAndroid, mSpriteiOS, mSpriteTitle, mSpriteLikeButton, mSpriteWorldSelect1, mSpriteWorldSelect2, mSpriteCharacterSelectCroc, mSpriteCharacterSelectRoo, mSpriteCloudMainMenu1, mSpriteCloudMainMenu2, mSpriteButtonL, mSpriteButtonS, mSpriteButtonR, mSpriteButtonO, mSpritePlayerDead, mSpriteGUITime, mSpriteGUIDisplayboard, mSpriteGUIStarBlank, mSpriteGUIStar, mSpriteGUILives, mSpriteGUICollectableBox, mSpriteGUIStone, mSpriteGUIStone2, mSpriteGUIDiamond, mSpriteGUIShield, mSpriteGUIFirehelmet, mSpriteGUIFastShoe, mSpriteGUIButtonFacebook, mSpriteGUIButtonTwitter, mSpriteGUIButtonCredits, mSpriteGUIButtonSettings, mSpriteGUIBlackCircle, mSpriteGUIWhiteCircle, mSpriteGUIButtonBackward, mSpriteGUIButtonForward, mSpriteGUIButtonOn, mSpriteGUIButtonOff, mSpriteGUIButtonLevellist, mSpriteGUIButtonMenu, mSpriteGUIButtonReplay, mSpriteGUIButtonNextLevel, mSpriteGUIButtonLevelLocked;
    Sprite mSpriteGUIDisplayboard2, mSpriteGUIButtonLevel0Stars, mSpriteGUIButtonLevel1Stars, mSpriteGUIButtonLevel2Stars, mSpriteGUIButtonLevel3Stars, mSpriteGUIButtonBack;

    Sprite mSpriteSplashscreen;
    Sprite mSpriteGUIButtonPlay;
    Sprite mSpriteGUIButtonLevel1;
    Sprite mSpriteGUIButtonLevel2;

    /**
     * Kept as a separate Texture so drawObjects can draw a source region as tall as the rope's
     * length, which atlas sprites do not allow.
     */
    Texture mSpriteRope;
    /**
     * A one-pixel sprite stretched by drawTransparentBackground to dim the screen.
     */
    Sprite pixel;


    // Bitmapfont -----------------------------------------------------------------------
    BitmapFont Font1, Font2;
    boolean bitmapFont;
    GlyphLayout layout;
    Color textColor1, textColor2, textColorBG1, textColorBG2;

    SpriteBatch batch;
    Texture mSpriteBackground;
    /**
     * Grows by 50 pixels per second in update; it moves the menu clouds, scrolls the in-game cloud
     * band and drives the title's sine bob.
     */
    float cloudPosX;

    /**
     * Created by showHighscoreInput for the name dialog and disposed of with the stage when the
     * next dialog is built or in dispose.
     */
    Skin skin;                   //  Skin für Scene2D

    // Animationen
    Sprite[][] mSpriteObjects, mSpriteParticles;
    Sprite[] mSpritePlayerSwim, mSpritePlayerJump, mSpritePlayerWalk, mSpritePlayerIdle;
    Sprite[] mSpriteClouds, mSpriteMenuButtons;
    /**
     * [0] is the world's tileset and [1] its decoration sheet; both are loaded per world in
     * loadLevel and stay null until the first level load.
     */
    Texture[] mSpriteTiles;

    Texture mSpriteEnergybar2;
    // Gameplaydata
    double now;
    double mLastTime;
    long logoTimer;
    float displayTimer;
    /**
     * gamestate: 0 menu, 1 playing, 2 game over, 3 lost one life, 4 level completed, 5 paused.
     * menustate, used while gamestate is 0: 0 main menu, 1 credits, 2 settings, 3 level select, 4
     * world select, 5 character select, 6 to 8 dialogs over the character screen.
     */
    int gamestate, menustate;
    int mLevel;
    /**
     * Set to 2 when a level is started from level select; loseLife decrements it and goes to game
     * over once it falls below 0, so the player has three attempts.
     */
    int lives;
    /**
     * Jewels collected since the last reset; at 100 collisionDetection converts them into an extra
     * life and resets the count to 0.
     */
    int bonus;

    TextureAtlas spriteSheet, spriteSheet2, spriteSheet3;

    Rectangle rectButtonSettings;
    Rectangle rectButtonAndroid;
    Rectangle rectButtoniOS;
    /**
     * Hit rectangles of the menu buttons, in y-up pixel coordinates, paired by index with
     * mSpriteMenuButtons. render rebuilds them every frame for the current screen, and the index
     * order is what the switch statements in checkInput rely on.
     */
    Rectangle[] rectButton;
    /**
     * Index 0 left, 1 right, 2 jump, 3 throw; rebuilt in drawHUD every frame. The touch rectangles
     * are larger than the drawn ones for left and right.
     */
    Rectangle[] rectOnscreenButton;    //Buttonrechtecke für Touchboundries
    Rectangle[] rectOnscreenButtonTouch;
    /**
     * Pointer id of the finger holding each control, -1 when released; touchUp clears only the
     * control whose id matches the lifted finger, which keeps multi-touch working.
     */
    int leftButtonPointer;
    int rightButtonPointer;
    int jumpButtonPointer;
    int stoneButtonPointer;

    /**
     * Whether character 2 may be chosen; persisted by saveData and set by the unlock dialog.
     */
    boolean roodieAvailable;
    /**
     * Level-select page, 0 or 1, with 15 levels per page.
     */
    int page;

    // Scene2D
    TextField textfield;
    Stage stage;
    /**
     * True while the high-score name dialog is open; render draws the stage only then.
     */
    boolean highscoreInputRightNow;

    // Musik und Sounddaten
    int musicIsPlaying;
    boolean mMusic;
    boolean mSound;

    Music music1;
    Music music2;

    /**
     * playSound takes a 1-based number, so playSound(3) plays index 2.
     */
    Sound[] soundEffect;

    /**
     * Per-world high-score lists; LoadHighScores replaces both with 10-entry arrays, and the score
     * check before the name dialog compares against the entry at index 2.
     */
    HighScoreData[] hiscore_world1;
    HighScoreData[] hiscore_world2;

    // Playerdata
    float player_acc;     // Beschleunigung
    /**
     * Ratio of the canvas height to the 768-pixel height the art is sized for; e.g. a 1080-pixel
     * screen gives 1.40625 and all sprites are drawn 40.6% larger.
     */
    float scaleFactor;    // Skalierungsfaktor
    float scaleFactorBackground2;

    /**
     * The player; positions are in tiles with y counting up from the map bottom, width and height
     * in tiles are refreshed by drawPlayer from the current frame.
     */
    sprite imagePlayer;
    /**
     * Player position before this frame's move; collisionDetection compares oldPlayerY with the
     * object's previous y to decide whether the player landed on it from above.
     */
    float oldPlayerX;
    float oldPlayerY;

    // World data
    int mapWidth;
    int mapHeight;
    /**
     * 82% of the drawn player width in tiles, set by drawPlayer; movePlayer and getPlayerRect use
     * it for probes and the hit box, so the hit box is narrower than the sprite.
     */
    float playerWidth;
    /**
     * The per-level star and completion arrays are null until allocated. Index bounds are fixed by
     * whatever length they are created with.
     */
    //stars per level, for world 1 and world 2
    int[] levelStars;
    int[] levelStars2;
    //how many levels are completed, index 1 and 2 for the two worlds
    int[] levelsCompleted;

    /**
     * Indexed [x][row][layer-1] with rows counted down from the top of the map; index 0 holds
     * layer 1 (solid tiles and markers), 1 holds layer 2 (tiles drawn with the tileset, including
     * water) and 2 the decoration layer.
     */
    int[][][] gameField;
    /**
     * Only [x][row][0] is used: the item a block releases, 1 shield, 2 fire helmet, 3 fast shoes,
     * 0 for plain star blocks; written in loadLevel and read when the block is bumped.
     */
    int[][][] gameFieldType;

    sprite[] debugObjects;  // Debug

    /**
     * 255 reusable slots; newObject takes the first invisible one and initObjects replaces them
     * all when a level loads.
     */
    sprite[] objects;    // Items
    /**
     * 255 reusable debris and bubble slots; newParticle skips the spawn when all are visible.
     */
    sprite[] particles;  // Particles
    /**
     * 10 reusable thrown-stone slots; newShot does nothing when all are visible.
     */
    sprite[] shot;
    /**
     * 20 reusable slots for jewels flying to the HUD counter.
     */
    sprite[] animatedItems;

    /**
     * Counted while loadLevel converts markers; together with enemiesKilled and jewelsCollected
     * they decide the level's stars and the percentages on the completion board.
     */
    int numberOfEnemies;
    int numberOfJewels;
    int numberStones;
    /**
     * Set when the player steps on the door tile; boss AI in objectAI runs only while it is true,
     * and update stops the level timer meanwhile. destroyDoors clears it.
     */
    boolean endbossActive;

    /**
     * Scroll positions of the far and near parallax bands, derived from offsetX in drawBackground.
     */
    float offsetXParalax1;         // Für paralaktischen Hintergrund
    float offsetXParalax2;

    // Offsets
    float offsetX;     // Level Offset
    float offsetY;
    /**
     * offsetX is offsetXOrig, which follows the player, plus offsetXShift, which leads the view
     * when the player faces left; scrollScreen recomputes all three and offsetY each frame, all in
     * pixels.
     */
    float offsetXOrig;
    float offsetXShift;

    // Views ---------------------------------------------------------------------------------------
    //how big are the sizes of the touchscreen?
    int mCanvasWidth;
    /**
     * Canvas size in pixels, read once in create; tileWidthNew, scaleFactor and every layout
     * rectangle derive from it.
     */
    int mCanvasHeight;

    Texture img;

    /**
     * Stores the ad handler only; assets and state are created later when libGDX calls create.
     */
    public MyGdxGame(AdControl handler) {
        myRequestHandler = handler;
    }

	//variable definition

	@Override
	public void create () 
	{
		// Libgdx settings
		Gdx.app.setLogLevel(Application.LOG_DEBUG);   // Log level (Use "Gdx.app.debug("TAG", "Info message");" for debugging, these will only be created if the log level is set to LOG_DEBUG
	    // The version string comes from the libGDX runtime and is written to the log at startup.
	    Gdx.app.log("Libgdx", "Version:"+Gdx.app.getVersion());      // Write Libgdx version in logcat
		
		// SpriteBatch, will be used to draw everything
		batch = new SpriteBatch();

		// 2D assets
		spriteSheet=new TextureAtlas("texture.txt");      // load texture atlas, use image texture.png and data from texture.txt
		// Each createSprite below names a region in one of the three atlases;
		// TextureAtlas.createSprite returns null for a name it does not find, which surfaces later
		// as a failure when that sprite is drawn.
		spriteSheet2=new TextureAtlas("texture2.txt");
		spriteSheet3=new TextureAtlas("texture3.txt");

		// Load sprites
		mCanvasWidth  = Gdx.graphics.getWidth();
		// The canvas size must be known before initializeVars derives tileWidthNew and scaleFactor
		// from it.
		mCanvasHeight = Gdx.graphics.getHeight();

		// The sprites below are created once and shared by all screens; per-world art is swapped
		// in loadLevel instead.
		pixel               		= spriteSheet.createSprite("pixel");
		mSpriteGUILives             = spriteSheet.createSprite("gui_lives");
		mSpriteGUITime              = spriteSheet.createSprite("gui_time");
		mSpriteGUIStone             = spriteSheet.createSprite("gui_stones");
		mSpriteGUIStone2            = spriteSheet.createSprite("gui_stones2");
		mSpriteGUIDiamond           = spriteSheet.createSprite("gui_diamond");
		
		mSpriteGUIButtonMenu        = spriteSheet.createSprite("settings");
		mSpriteGUIShield            = spriteSheet.createSprite("gui_shield");
		mSpriteGUIFirehelmet        = spriteSheet.createSprite("gui_firehelmet");
		mSpriteGUIFastShoe          = spriteSheet.createSprite("gui_fastshoe");
		mSpriteGUICollectableBox    = spriteSheet.createSprite("gui_collectablebox");
		mSpriteGUIWhiteCircle       = spriteSheet.createSprite("circlewhite");
		mSpriteGUIBlackCircle       = spriteSheet.createSprite("circleblack");
		// The displayboards come from the second atlas; the smaller board serves the dialogs and
		// lost-life, game-over and pause boards, the taller one the level-completed board.
		mSpriteGUIDisplayboard      = spriteSheet2.createSprite("gui_displayboard");            //displayboard level
		mSpriteGUIDisplayboard2     = spriteSheet2.createSprite("gui_displayboard_high");       //displayboard highscore
		mSpriteGUIButtonReplay      = spriteSheet.createSprite("gui_button_replay");
		mSpriteGUIButtonPlay        = spriteSheet.createSprite("gui_button_play");
		mSpriteGUIButtonLevellist   = spriteSheet.createSprite("gui_button_levellist");
		mSpriteGUIButtonOn          = spriteSheet.createSprite("Button_Backing");
		mSpriteGUIButtonOff         = spriteSheet.createSprite("Button_BackingOff");
		mSpriteGUIButtonCredits     = spriteSheet.createSprite("button_credits");
		mSpriteGUIButtonSettings    = spriteSheet.createSprite("button_settings");
		mSpriteGUIButtonFacebook    = spriteSheet.createSprite("button_facebook");
		mSpriteGUIButtonTwitter     = spriteSheet.createSprite("button_twitter");
		mSpriteGUIButtonBack        = spriteSheet.createSprite("button_back");
		mSpriteGUIButtonLevel1      = spriteSheet.createSprite("button_levelselect1");
		mSpriteGUIButtonLevel2      = spriteSheet.createSprite("button_levelselect2");
		mSpriteGUIButtonLevelLocked = spriteSheet.createSprite("button_levelselect_locked");
		mSpriteGUIButtonLevel0Stars = spriteSheet.createSprite("levelselect-0stars"); 
	    mSpriteGUIButtonLevel1Stars = spriteSheet.createSprite("levelselect-1stars");
	    mSpriteGUIButtonLevel2Stars = spriteSheet.createSprite("levelselect-2stars");
	    mSpriteGUIButtonLevel3Stars = spriteSheet.createSprite("levelselect-3stars");
		mSpriteGUIButtonNextLevel   = spriteSheet.createSprite("gui_button_nextlevel");
		mSpriteGUIButtonForward     = spriteSheet.createSprite("gui_button_forward");
		mSpriteGUIButtonBackward    = spriteSheet.createSprite("gui_button_backward");
		mSpriteCharacterSelectCroc  = spriteSheet2.createSprite("crocselect");
		mSpriteCharacterSelectRoo   = spriteSheet2.createSprite("rooselect");
		mSpriteEnergybar1           = spriteSheet.createSprite("energybar1");
		// Loaded as a plain Texture so drawObjects can crop its source width to the boss's
		// remaining energy, which needs raw texture coordinates.
		mSpriteEnergybar2           = new Texture(Gdx.files.internal("energybar2.png"));
		mSpriteButtonL              = spriteSheet2.createSprite("buttonl");
		mSpriteButtonR              = spriteSheet2.createSprite("buttonr");
		mSpriteButtonO              = spriteSheet2.createSprite("buttono");
		mSpriteButtonS              = spriteSheet2.createSprite("buttons");
		mSpriteLikeButton           = spriteSheet2.createSprite("likebutton");
		mSpriteStone                = spriteSheet.createSprite("Stone");
		mSpriteStone2               = spriteSheet.createSprite("Stone2");
		mSpriteWorldSelect1         = spriteSheet2.createSprite("worldselect1");
		mSpriteWorldSelect2         = spriteSheet2.createSprite("worldselect2");
		mSpriteGUIStar              = spriteSheet.createSprite("gui_star");
		mSpriteGUIStarBlank         = spriteSheet.createSprite("gui_starblank");
		// Full-screen menu backdrop, drawn stretched to the canvas.
		mSpriteBackground           = new Texture(Gdx.files.internal("background.png"));
		mSpriteRope                 = new Texture(Gdx.files.internal("object12-1.png"));
		
		//letters
		mSpriteTitle                = spriteSheet2.createSprite("title");
		
		// Scale factor for the near parallax band; drawBackground multiplies its size by it.
		scaleFactorBackground2      = 1.0f;
		
		//Clouds
		mSpriteCloudMainMenu1      = spriteSheet3.createSprite("cloud1mainmenu");
		mSpriteCloudMainMenu2      = spriteSheet3.createSprite("cloud2mainmenu");
		// The five cloud sprites are loaded per world in loadLevel; drawBackground cycles through
		// all five in a repeating strip.
		mSpriteClouds              = new Sprite[5];

		// animated frames
		mSpriteTiles           = new Texture[2];

		// Level objects & particles
		mSpriteObjects = new Sprite[37][24];
		// 37 rows cover object types 1 to 37 and 24 columns the longest animation (row 26); rows 8
		// and 17 are left for loadLevel, which fills them with world-specific art.
		mSpriteObjects[0][0]=spriteSheet.createSprite("object1-1");
		mSpriteObjects[0][1]=spriteSheet.createSprite("object1-2");
		mSpriteObjects[0][2]=spriteSheet.createSprite("object1-3");
		mSpriteObjects[0][3]=spriteSheet.createSprite("object1-4");
		mSpriteObjects[0][4]=spriteSheet.createSprite("object1-5");
		mSpriteObjects[0][5]=spriteSheet.createSprite("object1-6");
		mSpriteObjects[0][6]=spriteSheet.createSprite("object1-7");
		mSpriteObjects[0][7]=spriteSheet.createSprite("object1-8");
		mSpriteObjects[0][8]=spriteSheet.createSprite("object1-9");
		mSpriteObjects[0][9]=spriteSheet.createSprite("object1-10");
		mSpriteObjects[0][10]=spriteSheet.createSprite("object1-11");
		mSpriteObjects[1][0]=spriteSheet.createSprite("object2-1");
		mSpriteObjects[1][1]=spriteSheet.createSprite("object2-2");
		mSpriteObjects[1][2]=spriteSheet.createSprite("object2-3");
		mSpriteObjects[1][3]=spriteSheet.createSprite("object2-4");
		mSpriteObjects[2][0]=spriteSheet.createSprite("object3-1");
		mSpriteObjects[2][1]=spriteSheet.createSprite("object3-2");
		mSpriteObjects[2][2]=spriteSheet.createSprite("object3-3");
		mSpriteObjects[2][3]=spriteSheet.createSprite("object3-4");
		mSpriteObjects[2][4]=spriteSheet.createSprite("object3-5");
		mSpriteObjects[2][5]=spriteSheet.createSprite("object3-6");
		mSpriteObjects[2][6]=spriteSheet.createSprite("object3-7");
		mSpriteObjects[2][7]=spriteSheet.createSprite("object3-8");
		mSpriteObjects[3][0]=spriteSheet.createSprite("object4-1");
		mSpriteObjects[3][1]=spriteSheet.createSprite("object4-2");
		mSpriteObjects[3][2]=spriteSheet.createSprite("object4-3");
		mSpriteObjects[3][3]=spriteSheet.createSprite("object4-4");
		mSpriteObjects[3][4]=spriteSheet.createSprite("object4-5");
		mSpriteObjects[3][5]=spriteSheet.createSprite("object4-6");
		mSpriteObjects[3][6]=spriteSheet.createSprite("object4-7");
		// Frame 7 of row 3 is the death image; newObject gives type 4 a killFrame of 7, so
		// drawObjects switches to it once the object is hit.
		mSpriteObjects[3][7]=spriteSheet.createSprite("snaildead");
		mSpriteObjects[4][0]=spriteSheet.createSprite("object5-1");
		mSpriteObjects[5][0]=spriteSheet.createSprite("object6-1");
		mSpriteObjects[6][0]=spriteSheet.createSprite("object7-1");
		mSpriteObjects[6][1]=spriteSheet.createSprite("object7-2");
		mSpriteObjects[6][2]=spriteSheet.createSprite("object7-3");
		mSpriteObjects[6][3]=spriteSheet.createSprite("object7-4");
		mSpriteObjects[6][4]=spriteSheet.createSprite("object7-5");
		mSpriteObjects[6][5]=spriteSheet.createSprite("object7-6");
		mSpriteObjects[6][6]=spriteSheet.createSprite("object7-7");
		mSpriteObjects[6][7]=spriteSheet.createSprite("object7-8");
		mSpriteObjects[7][0]=spriteSheet.createSprite("object8-1");
		mSpriteObjects[7][1]=spriteSheet.createSprite("object8-2");
		mSpriteObjects[7][2]=spriteSheet.createSprite("object8-3");
		mSpriteObjects[7][3]=spriteSheet.createSprite("object8-4");
		mSpriteObjects[7][4]=spriteSheet.createSprite("object8-5");
		mSpriteObjects[7][5]=spriteSheet.createSprite("object8-6");
		mSpriteObjects[7][6]=spriteSheet.createSprite("object8-7");
		mSpriteObjects[7][7]=spriteSheet.createSprite("object8-8");
		mSpriteObjects[7][8]=spriteSheet.createSprite("object8-9");
		
		// Frame 9 of row 7 is the death image used through killFrame 9 of type 8.
		mSpriteObjects[7][9]=spriteSheet.createSprite("crabdead");
		mSpriteObjects[9][0]=spriteSheet.createSprite("object10-1");
		mSpriteObjects[10][0]=spriteSheet.createSprite("object11-1");
		mSpriteObjects[11][0]=spriteSheet.createSprite("object12-1");
		mSpriteObjects[12][0]=spriteSheet.createSprite("object13-1");
		mSpriteObjects[13][0]=spriteSheet.createSprite("object14-1");
		mSpriteObjects[13][1]=spriteSheet.createSprite("object14-2");
		mSpriteObjects[13][2]=spriteSheet.createSprite("object14-3");
		mSpriteObjects[13][3]=spriteSheet.createSprite("object14-4");
		mSpriteObjects[14][0]=spriteSheet2.createSprite("object15-1");
		mSpriteObjects[14][1]=spriteSheet2.createSprite("object15-2");
		mSpriteObjects[14][2]=spriteSheet2.createSprite("object15-3");
		mSpriteObjects[14][3]=spriteSheet2.createSprite("object15-4");
		mSpriteObjects[15][0]=spriteSheet2.createSprite("object16-1");
		mSpriteObjects[15][1]=spriteSheet2.createSprite("object16-2");
		mSpriteObjects[15][2]=spriteSheet2.createSprite("object16-3");
		mSpriteObjects[15][3]=spriteSheet2.createSprite("object16-4");
		mSpriteObjects[15][4]=spriteSheet2.createSprite("object16-5");
		mSpriteObjects[15][5]=spriteSheet2.createSprite("object16-6");
		mSpriteObjects[16][0]=spriteSheet2.createSprite("object17-1");
		mSpriteObjects[16][1]=spriteSheet2.createSprite("object17-2");
		mSpriteObjects[16][2]=spriteSheet2.createSprite("object17-3");
		mSpriteObjects[16][3]=spriteSheet2.createSprite("object17-4");
		mSpriteObjects[16][4]=spriteSheet2.createSprite("object17-5");
		mSpriteObjects[16][5]=spriteSheet2.createSprite("object17-6");
		mSpriteObjects[16][6]=spriteSheet2.createSprite("object17-7");
		mSpriteObjects[16][7]=spriteSheet2.createSprite("object17-8");
		mSpriteObjects[16][8]=spriteSheet2.createSprite("object17-9");
		mSpriteObjects[16][9]=spriteSheet2.createSprite("object17-10");
		mSpriteObjects[18][0]=spriteSheet.createSprite("object35-1");
		mSpriteObjects[19][0]=spriteSheet.createSprite("object20-1");
		mSpriteObjects[20][0]=spriteSheet.createSprite("object21-1");
		mSpriteObjects[21][0]=spriteSheet.createSprite("object22-1");
		mSpriteObjects[22][0]=spriteSheet.createSprite("object23-1");
		mSpriteObjects[23][0]=spriteSheet2.createSprite("object24-1");
		mSpriteObjects[23][1]=spriteSheet2.createSprite("object24-2");
		mSpriteObjects[23][2]=spriteSheet2.createSprite("object24-3");
		mSpriteObjects[23][3]=spriteSheet2.createSprite("object24-4");
		mSpriteObjects[23][4]=spriteSheet2.createSprite("object24-5");
		mSpriteObjects[23][5]=spriteSheet2.createSprite("object24-6");
		mSpriteObjects[23][6]=spriteSheet2.createSprite("object24-7");
		mSpriteObjects[23][7]=spriteSheet2.createSprite("object24-8");
		mSpriteObjects[23][8]=spriteSheet2.createSprite("object24-9");
		mSpriteObjects[24][0]=spriteSheet2.createSprite("object25-1");
		mSpriteObjects[24][1]=spriteSheet2.createSprite("object25-2");
		mSpriteObjects[24][2]=spriteSheet2.createSprite("object25-3");
		mSpriteObjects[24][3]=spriteSheet2.createSprite("object25-4");
		mSpriteObjects[24][4]=spriteSheet2.createSprite("object25-5");
		mSpriteObjects[24][5]=spriteSheet2.createSprite("object25-6");
		mSpriteObjects[24][6]=spriteSheet2.createSprite("object25-7");
		mSpriteObjects[24][7]=spriteSheet2.createSprite("object25-8");
		mSpriteObjects[24][8]=spriteSheet2.createSprite("object25-9");
		mSpriteObjects[24][9]=spriteSheet2.createSprite("object25-10");
		mSpriteObjects[24][10]=spriteSheet2.createSprite("object25-11");
		mSpriteObjects[24][11]=spriteSheet2.createSprite("object25-12");
		mSpriteObjects[24][12]=spriteSheet2.createSprite("object25-13");
		mSpriteObjects[24][13]=spriteSheet2.createSprite("object25-14");
		mSpriteObjects[24][14]=spriteSheet2.createSprite("object25-15");
		mSpriteObjects[24][15]=spriteSheet2.createSprite("object25-16");
		mSpriteObjects[25][0]=spriteSheet2.createSprite("object26-1");
		mSpriteObjects[25][1]=spriteSheet2.createSprite("object26-2");
		mSpriteObjects[25][2]=spriteSheet2.createSprite("object26-3");
		mSpriteObjects[25][3]=spriteSheet2.createSprite("object26-4");
		mSpriteObjects[25][4]=spriteSheet2.createSprite("object26-5");
		mSpriteObjects[25][5]=spriteSheet2.createSprite("object26-6");
		mSpriteObjects[25][6]=spriteSheet2.createSprite("object26-7");
		mSpriteObjects[25][7]=spriteSheet2.createSprite("object26-8");
		mSpriteObjects[25][8]=spriteSheet2.createSprite("object26-9");
		mSpriteObjects[25][9]=spriteSheet2.createSprite("object26-10");
		mSpriteObjects[25][10]=spriteSheet2.createSprite("object26-11");
		mSpriteObjects[25][11]=spriteSheet2.createSprite("object26-12");
		mSpriteObjects[25][12]=spriteSheet2.createSprite("object26-13");
		mSpriteObjects[25][13]=spriteSheet2.createSprite("object26-14");
		mSpriteObjects[25][14]=spriteSheet2.createSprite("object26-15");
		mSpriteObjects[25][15]=spriteSheet2.createSprite("object26-16");
		mSpriteObjects[25][16]=spriteSheet2.createSprite("object26-17");
		mSpriteObjects[25][17]=spriteSheet2.createSprite("object26-18");
		mSpriteObjects[26][0]=spriteSheet3.createSprite("object27-1");
		mSpriteObjects[26][1]=spriteSheet3.createSprite("object27-2");
		mSpriteObjects[26][2]=spriteSheet3.createSprite("object27-3");
		mSpriteObjects[26][3]=spriteSheet3.createSprite("object27-4");
		mSpriteObjects[26][4]=spriteSheet3.createSprite("object27-5");
		mSpriteObjects[26][5]=spriteSheet3.createSprite("object27-6");
		mSpriteObjects[26][6]=spriteSheet3.createSprite("object27-7");
		mSpriteObjects[26][7]=spriteSheet3.createSprite("object27-8");
		mSpriteObjects[26][8]=spriteSheet3.createSprite("object27-9");
		mSpriteObjects[26][9]=spriteSheet3.createSprite("object27-10");
		mSpriteObjects[26][10]=spriteSheet3.createSprite("object27-11");
		mSpriteObjects[26][11]=spriteSheet3.createSprite("object27-12");
		mSpriteObjects[26][12]=spriteSheet3.createSprite("object27-13");
		mSpriteObjects[26][13]=spriteSheet3.createSprite("object27-14");
		mSpriteObjects[26][14]=spriteSheet3.createSprite("object27-15");
		mSpriteObjects[26][15]=spriteSheet3.createSprite("object27-16");
		mSpriteObjects[26][16]=spriteSheet3.createSprite("object27-17");
		mSpriteObjects[26][17]=spriteSheet3.createSprite("object27-18");
		mSpriteObjects[26][18]=spriteSheet3.createSprite("object27-19");
		mSpriteObjects[26][19]=spriteSheet3.createSprite("object27-20");
		mSpriteObjects[26][20]=spriteSheet3.createSprite("object27-21");
		mSpriteObjects[26][21]=spriteSheet3.createSprite("object27-22");
		mSpriteObjects[26][22]=spriteSheet3.createSprite("object27-23");
		mSpriteObjects[26][23]=spriteSheet3.createSprite("object27-24");
		mSpriteObjects[27][0]=spriteSheet.createSprite("object28-1");
		mSpriteObjects[28][0]=spriteSheet.createSprite("object29-1");
		mSpriteObjects[29][0]=spriteSheet.createSprite("object30-1");
		mSpriteObjects[30][0]=spriteSheet.createSprite("object31-1");
		mSpriteObjects[30][1]=spriteSheet.createSprite("object31-2");
		mSpriteObjects[30][2]=spriteSheet.createSprite("object31-3");
		mSpriteObjects[30][3]=spriteSheet.createSprite("object31-4");
		mSpriteObjects[30][4]=spriteSheet.createSprite("object31-5");
		mSpriteObjects[30][5]=spriteSheet.createSprite("object31-6");
		mSpriteObjects[30][6]=spriteSheet.createSprite("object31-7");
		mSpriteObjects[30][7]=spriteSheet.createSprite("object31-8");
		mSpriteObjects[31][0]=spriteSheet.createSprite("object32-1");
		mSpriteObjects[31][1]=spriteSheet.createSprite("object32-2");
		mSpriteObjects[31][2]=spriteSheet.createSprite("object32-3");
		mSpriteObjects[31][3]=spriteSheet.createSprite("object32-4");
		mSpriteObjects[31][4]=spriteSheet.createSprite("object32-5");
		mSpriteObjects[32][0]=spriteSheet.createSprite("object33-1");
		mSpriteObjects[32][1]=spriteSheet.createSprite("object33-2");
		mSpriteObjects[32][2]=spriteSheet.createSprite("object33-3");
		mSpriteObjects[32][3]=spriteSheet.createSprite("object33-4");
		mSpriteObjects[32][4]=spriteSheet.createSprite("object33-5");
		mSpriteObjects[32][5]=spriteSheet.createSprite("object33-6");
		mSpriteObjects[32][6]=spriteSheet.createSprite("object33-7");
		mSpriteObjects[32][7]=spriteSheet.createSprite("object33-8");
		mSpriteObjects[32][8]=spriteSheet.createSprite("object33-9");
		mSpriteObjects[32][9]=spriteSheet.createSprite("object33-10");
		mSpriteObjects[32][10]=spriteSheet.createSprite("object33-11");
		mSpriteObjects[33][0]=spriteSheet.createSprite("object34-1");
		mSpriteObjects[34][0]=spriteSheet.createSprite("object35-1");
		mSpriteObjects[35][0]=spriteSheet.createSprite("object36-1");
		mSpriteObjects[35][1]=spriteSheet.createSprite("object36-2");
		mSpriteObjects[35][2]=spriteSheet.createSprite("object36-3");
		mSpriteObjects[35][3]=spriteSheet.createSprite("object36-4");
		mSpriteObjects[36][0]=spriteSheet.createSprite("object37-1");
		mSpriteObjects[36][1]=spriteSheet.createSprite("object37-2");
		mSpriteObjects[36][2]=spriteSheet.createSprite("object37-3");
		
		// drawParticles maps particle type 7 to row 4, 8 to row 5, 9 to row 6 and 10 to row 7, and
		// other types to row typ-1; the columns are typ2-1. Rows 0, 1, 4 and 7 are filled per
		// world by loadLevel.
		mSpriteParticles = new Sprite[8][4];
		mSpriteParticles[5][0]=spriteSheet.createSprite("piece6-1");
		mSpriteParticles[5][1]=spriteSheet.createSprite("piece6-2");
		mSpriteParticles[5][2]=spriteSheet.createSprite("piece6-3");
		mSpriteParticles[5][3]=spriteSheet.createSprite("piece6-4");
		// Bubble frame used by particle type 9, which movePlayer spawns while the player swims.
		mSpriteParticles[6][0]=spriteSheet.createSprite("bubble01");
	
		
		// Initialize text fonts
		Font1 = new BitmapFont(Gdx.files.internal("font-crocsworld-ipad.fnt"), Gdx.files.internal("font-crocsworld-ipad.png"), false);        // font1
		// Two bitmap fonts sharing one GlyphLayout; drawText and its variants set the font's
		// colour and scale on every call, since both are stored in the font.
		Font2 = new BitmapFont(Gdx.files.internal("font2-crocsworld-ipad.fnt"), Gdx.files.internal("font2-crocsworld-ipad.png"), false);        // font2
		textColor1 = new Color(1.0f, 1.0f, 1.0f, 1.0f);    // reset color to fully white
		textColor2 = new Color(1.0f, 1.0f, 1.0f, 1.0f);    // reset color to fully white
		
		// Initialize sound fx
		soundEffect = new Sound[11];
		// Indices 0 to 10 correspond to playSound numbers 1 to 11.
		soundEffect[0] = Gdx.audio.newSound(Gdx.files.internal("gameover.mp3"));
		soundEffect[1] = Gdx.audio.newSound(Gdx.files.internal("hit.mp3"));
		soundEffect[2] = Gdx.audio.newSound(Gdx.files.internal("ruby.mp3"));         // collect ruby
		soundEffect[3] = Gdx.audio.newSound(Gdx.files.internal("select.mp3"));
		soundEffect[4] = Gdx.audio.newSound(Gdx.files.internal("die.mp3"));
		soundEffect[5] = Gdx.audio.newSound(Gdx.files.internal("jump.mp3"));
		soundEffect[6] = Gdx.audio.newSound(Gdx.files.internal("objective.mp3"));
		soundEffect[7] = Gdx.audio.newSound(Gdx.files.internal("completed.mp3"));
		soundEffect[8] = Gdx.audio.newSound(Gdx.files.internal("block.mp3"));
		soundEffect[9] = Gdx.audio.newSound(Gdx.files.internal("throw.mp3"));
		soundEffect[10] = Gdx.audio.newSound(Gdx.files.internal("extralife.mp3"));
		
		// Initialize background music
		music1 = Gdx.audio.newMusic(Gdx.files.internal("music1.mp3"));
        // Both tracks loop; playMusic stops both before starting one, so at most one plays.
        music1.setLooping(true);
        music2 = Gdx.audio.newMusic(Gdx.files.internal("music2.mp3"));
        music2.setLooping(true);

        // Screen & input settings
	    Gdx.app.log("create", "Width:"+mCanvasWidth+" - Height:"+mCanvasHeight);

		// Makes this object receive touches; it is set again after the first level is loaded.
		Gdx.input.setInputProcessor(this);      // Set inputs to the current class (will require implementing all basic input functions!)
	    layout = new GlyphLayout();

	    // initializeVars must run before loadPlayerSprite and loadLevel: it creates imagePlayer,
	    // the object pools and button arrays, and loads saved progress, all of which those calls
	    // write to.
	    initializeVars();

		// Character 0 is the croc run cycle that walks across the main menu.
		loadPlayerSprite(0);   // load player sprite atlas
		// A level is loaded even for the menu because update runs the tile animation, camera and
		// collision code in every gamestate and needs a map and objects to work on.
		loadLevel(1,1);    		// load the first level data
		
		Gdx.input.setInputProcessor(this);
		
		// Remembered so the high-score dialog can give input back to the game when it closes.
		defaultInputProcessor=this;   // set default input processor and play music
		// Track 1 is the menu music; playMusic does nothing audible while music is switched off.
		playMusic(1);
	}

														// Level;

	// Coordinates for Touch coordinates

	void loadPlayerSprite(int typ) {
		// Fills the player animation arrays for one character; the index into them is animFrame,
		// so it is reset to 0 to stay inside a possibly shorter array. For characters 1 and 2 each
		// array holds two sets back to back, the second shown when hasHelmet is set, which
		// drawPlayer reaches by adding numberFramesX to the index.
		imagePlayer.animFrame = 0;
		characterLoaded = typ;
		// Character 0 replaces only the walk frames; the idle, jump, swim and dead sprites keep
		// whatever an earlier call loaded, which suits the menu where only the walk cycle is
		// drawn.
		if (typ == 0) {
			mSpritePlayerWalk = new Sprite[8];
			imagePlayer.numberFramesWalk = 8;
			mSpritePlayerWalk[0] = spriteSheet2.createSprite("CrocCharacterRun1");
			mSpritePlayerWalk[1] = spriteSheet2.createSprite("CrocCharacterRun2");
			mSpritePlayerWalk[2] = spriteSheet2.createSprite("CrocCharacterRun3");
			mSpritePlayerWalk[3] = spriteSheet2.createSprite("CrocCharacterRun4");
			mSpritePlayerWalk[4] = spriteSheet2.createSprite("CrocCharacterRun5");
			mSpritePlayerWalk[5] = spriteSheet2.createSprite("CrocCharacterRun6");
			mSpritePlayerWalk[6] = spriteSheet2.createSprite("CrocCharacterRun7");
			mSpritePlayerWalk[7] = spriteSheet2.createSprite("CrocCharacterRun8");
		}

		// numberFramesIdle is 5 while the array holds 10: indices 0 to 4 are the plain set and 5
		// to 9 the helmet set.
		if (typ == 1) {
			imagePlayer.numberFramesIdle = 5;
			mSpritePlayerIdle = new Sprite[10];
			mSpritePlayerIdle[0] = spriteSheet.createSprite("playeridle1-1");
			mSpritePlayerIdle[1] = spriteSheet.createSprite("playeridle1-2");
			mSpritePlayerIdle[2] = spriteSheet.createSprite("playeridle1-3");
			mSpritePlayerIdle[3] = spriteSheet.createSprite("playeridle1-4");
			mSpritePlayerIdle[4] = spriteSheet.createSprite("playeridle1-5");
			mSpritePlayerIdle[5] = spriteSheet.createSprite("playeridle2-1");
			mSpritePlayerIdle[6] = spriteSheet.createSprite("playeridle2-2");
			mSpritePlayerIdle[7] = spriteSheet.createSprite("playeridle2-3");
			mSpritePlayerIdle[8] = spriteSheet.createSprite("playeridle2-4");
			mSpritePlayerIdle[9] = spriteSheet.createSprite("playeridle2-5");

			imagePlayer.numberFramesJump = 2;
			mSpritePlayerJump = new Sprite[4];
			mSpritePlayerJump[0] = spriteSheet.createSprite("playerjump1-1");
			mSpritePlayerJump[1] = spriteSheet.createSprite("playerjump1-2");
			mSpritePlayerJump[2] = spriteSheet.createSprite("playerjump2-1");
			mSpritePlayerJump[3] = spriteSheet.createSprite("playerjump2-2");

			imagePlayer.numberFramesWalk = 8;
			mSpritePlayerWalk = new Sprite[16];
			mSpritePlayerWalk[0] = spriteSheet.createSprite("playerwalk1-1");
			mSpritePlayerWalk[1] = spriteSheet.createSprite("playerwalk1-2");
			mSpritePlayerWalk[2] = spriteSheet.createSprite("playerwalk1-3");
			mSpritePlayerWalk[3] = spriteSheet.createSprite("playerwalk1-4");
			mSpritePlayerWalk[4] = spriteSheet.createSprite("playerwalk1-5");
			mSpritePlayerWalk[5] = spriteSheet.createSprite("playerwalk1-6");
			mSpritePlayerWalk[6] = spriteSheet.createSprite("playerwalk1-7");
			mSpritePlayerWalk[7] = spriteSheet.createSprite("playerwalk1-8");
			mSpritePlayerWalk[8] = spriteSheet.createSprite("playerwalk2-1");
			mSpritePlayerWalk[9] = spriteSheet.createSprite("playerwalk2-2");
			mSpritePlayerWalk[10] = spriteSheet.createSprite("playerwalk2-3");
			mSpritePlayerWalk[11] = spriteSheet.createSprite("playerwalk2-4");
			mSpritePlayerWalk[12] = spriteSheet.createSprite("playerwalk2-5");
			mSpritePlayerWalk[13] = spriteSheet.createSprite("playerwalk2-6");
			mSpritePlayerWalk[14] = spriteSheet.createSprite("playerwalk2-7");
			mSpritePlayerWalk[15] = spriteSheet.createSprite("playerwalk2-8");

			mSpritePlayerDead = spriteSheet.createSprite("crocdead");

			// For i from 1 to 6, index i-1 gets the plain frame and i-1+6 the helmet frame; e.g. i
			// = 1 fills indices 0 and 6.
			imagePlayer.numberFramesSwim = 6;
			mSpritePlayerSwim = new Sprite[imagePlayer.numberFramesSwim * 2];
			for (int i = 1; i < imagePlayer.numberFramesSwim + 1; i++) {
				mSpritePlayerSwim[i - 1] = spriteSheet.createSprite("player1swim1-"
						+ i);
				mSpritePlayerSwim[i - 1 + imagePlayer.numberFramesSwim] = spriteSheet
						.createSprite("player1swim2-" + i);
			}
		}

		if (typ == 2) {
			// Character 2 builds its idle frames in a loop: 8 plain frames at 0 to 7 and 8 helmet
			// frames at 8 to 15.
			imagePlayer.numberFramesIdle = 8;
			mSpritePlayerIdle = new Sprite[imagePlayer.numberFramesIdle * 2];
			for (int i = 1; i < imagePlayer.numberFramesIdle + 1; i++) {
				mSpritePlayerIdle[i - 1] = spriteSheet.createSprite("player2idle1-"
						+ i);
				mSpritePlayerIdle[i - 1 + imagePlayer.numberFramesIdle] = spriteSheet
						.createSprite("player2idle2-" + i);
			}

			imagePlayer.numberFramesJump = 2;
			mSpritePlayerJump = new Sprite[imagePlayer.numberFramesJump * 2];
			mSpritePlayerJump[0] = spriteSheet.createSprite("player2jump1-1");
			mSpritePlayerJump[1] = spriteSheet.createSprite("player2jump1-2");
			mSpritePlayerJump[2] = spriteSheet.createSprite("player2jump2-1");
			mSpritePlayerJump[3] = spriteSheet.createSprite("player2jump2-2");

			// 13 walk frames per set; update advances character 2's walk at 40 frames per second
			// instead of 10 to match this longer cycle.
			imagePlayer.numberFramesWalk = 13;
			mSpritePlayerWalk = new Sprite[imagePlayer.numberFramesWalk * 2];
			for (int i = 1; i < imagePlayer.numberFramesWalk + 1; i++) {
				mSpritePlayerWalk[i - 1] = spriteSheet.createSprite("player2walk1-"
						+ i);
				mSpritePlayerWalk[i - 1 + imagePlayer.numberFramesWalk] = spriteSheet
						.createSprite("player2walk2-" + i);

			}

			// Shown by drawPlayer while hit is set, replacing any animation frame.
			mSpritePlayerDead = spriteSheet.createSprite("roodead");

			imagePlayer.numberFramesSwim = 6;
			mSpritePlayerSwim = new Sprite[imagePlayer.numberFramesSwim * 2];
			for (int i = 1; i < imagePlayer.numberFramesSwim + 1; i++) {
				mSpritePlayerSwim[i - 1] = spriteSheet.createSprite("player2swim1-"
						+ i);
				mSpritePlayerSwim[i - 1 + imagePlayer.numberFramesSwim] = spriteSheet
						.createSprite("player2swim2-" + i);
			}
		}
	}

	/**
	 * Creates the pools and per-run state that everything else writes to, reads saved high scores
	 * and progress, and must run before any level is loaded.
	 */
	void initializeVars() {
		generator = new Random();

		// e.g. a 720-pixel tall canvas gives (int)(720 / 13f) = 55 pixels per tile.
		tileWidthNew = (int) (mCanvasHeight / 13f);
		// Every slot gets a sprite up front so the movers can test visible without null checks.
		shot = new sprite[10];
		for (int i = 0; i < 10; i++) {
			shot[i] = new sprite();
		}

		// Slots are never null after this, so loops over all 255 test only visible; initObjects
		// refills every slot for each level.
		objects = new sprite[255]; // max 255 Objects per Level;
		for (int i = 0; i < objects.length; i++) {
			objects[i] = new sprite();
		}

		debugObjects = new sprite[255]; // max 255 Objects per
		// Level;
		for (int i = 0; i < debugObjects.length; i++) {
			debugObjects[i] = new sprite();
		}

		// Particles and animated items are pre-filled the same way; their visible flags start
		// false, so every slot is free.
		particles = new sprite[255];
		animatedItems = new sprite[20];
		for (int i = 0; i < 20; i++) {
			animatedItems[i] = new sprite();
		}
		for (int i = 0; i < particles.length; i++) {
			particles[i] = new sprite();
		}

		imagePlayer = new sprite();

		// Sprites paired with rectButton by index; render assigns them for the current screen each
		// frame.
		mSpriteMenuButtons = new Sprite[50];

		// e.g. 1536 pixels tall gives 2.0, doubling every sprite.
		scaleFactor = (float) mCanvasHeight / 768f;

		// 100 slots cover the largest menu, level select, which uses indices 0 to 16.
		rectButton = new Rectangle[100]; // Rectangle for onscreen buttons
		rectOnscreenButton = new Rectangle[4];
		rectOnscreenButtonTouch = new Rectangle[4];

		// The game starts on the main menu (gamestate 0, menustate 0).
		gamestate = 0;

		// Both tile animations start stepping upward; update reverses them at the ends of their
		// ranges.
		waterDX = 1;
		starBlockDX = 1;
		imagePlayer.animDelta = 1;


		// Replaced by a fresh 40-element array in loadData, which runs at the end of this method.
		levelStars = new int[40];

		// Three entries here; LoadHighScores replaces both arrays with ten loaded entries right
		// after.
		hiscore_world1 = new HighScoreData[3];
		hiscore_world2 = new HighScoreData[3];

		LoadHighScores();

		// Only index 0 is used by the touch handlers.
		mousex = new int[10];
		mousey = new int[10];
		for (int i = 0; i < 10; i++) {
			mousex[i] = 0;
			mousey[i] = 0;
		}

		// -1 marks a control that no finger holds.
		leftButtonPointer = -1;
		rightButtonPointer = -1;
		jumpButtonPointer = -1;
		stoneButtonPointer = -1;

		// Reads settings, unlocked character, completed levels and stars from Preferences.
		loadData();
	}


	// The game loop function
	void update() {
		// One simulation step, called from render before drawing: input, movement ramp, timer,
		// tile animation, camera, collisions, objects, player, shots, items, particles, level end
		// and animation frames, in that order. delta is capped at 0.05 s, so a long frame moves
		// everything as if only a twentieth of a second had passed, e.g. a 0.2 s hitch counts as
		// 0.05.
		float delta;

		delta = Gdx.graphics.getDeltaTime();
		if (delta > 0.05f) {
			delta = 0.05f;
		}

		// calculate player position & animation

		if (menustate == 8){
			// The waiting dialog (menustate 8) returns to the character screen after 20 seconds.
			displayTimer = displayTimer + delta;
			if (displayTimer > 20){
				menustate = 5;
			}
		}
		// checkInput runs first so a button released this frame changes gamestate before anything
		// moves.
		checkInput();
		// Advances even during play, since drawBackground scrolls the cloud band from it.
		cloudPosX = cloudPosX + 50f * delta;

		// While a direction is held, dx ramps toward ±1 at 2 per second; the touch handlers seed
		// it at ±0.01 so its sign is already set. Released, it decays toward 0 at 7 per second.
		// e.g. from 0.01 held right it reaches 1 after about 0.5 s, and from 1 released it stops
		// after about 0.14 s.
		if (gamestate != 0) { // No controls when in the menu
			if (imagePlayer.dx > 0 && imagePlayer.dx < 1 && rightButtonPointer >= 0) {
				imagePlayer.dx = imagePlayer.dx + 2f * delta;

				if (imagePlayer.dx > 1) {
					imagePlayer.dx = 1;
				}
			} else if (imagePlayer.dx < 0 && imagePlayer.dx > -1
					&& leftButtonPointer >= 0) {
				imagePlayer.dx = imagePlayer.dx - 2f * delta;

				if (imagePlayer.dx < -1f) {
					imagePlayer.dx = -1f;
				}
			}
			// Decay applies only when the button for the current direction is free, and it clamps
			// at 0 so it cannot overshoot into the other direction.
			if (imagePlayer.dx > 0 && rightButtonPointer == -1) {
				imagePlayer.dx = imagePlayer.dx - 7f * delta;
				if (imagePlayer.dx < 0) {
					imagePlayer.dx = 0;
				}
			} else if (imagePlayer.dx < 0 && leftButtonPointer == -1) {
				imagePlayer.dx = imagePlayer.dx + 7f * delta;
				if (imagePlayer.dx > 0) {
					imagePlayer.dx = 0;
				}
			}
		}

		// The countdown stops during a boss fight and on every board and menu.
		if (gamestate == 1 && endbossActive == false) {
			leveltime -= delta;
		}
		// Time running out starts the death animation; playerDieAnimation ignores repeat calls
		// while hit is set, so calling it each frame is harmless.
		if (leveltime <= 0) {
			playerDieAnimation();
		}
		// The tile animation runs at its own 0.05 s step rather than every frame.
		nextTileAnimationUpdate -= delta;
		if (nextTileAnimationUpdate < 0) {
			// Only on-screen columns are scanned: from offsetX in tiles across the canvas width in
			// tiles plus one, and never past mapWidth.
			for (int x = (int) (offsetX / tileWidthNew); x < offsetX
					/ tileWidthNew + mCanvasWidth / tileWidthNew + 1
					&& x < mapWidth; x++) {
				for (int y = 0; y < mapHeight; y++) {
					// Water frames live on map layer 2. waterGID is clamped back into the water
					// range and waterDX reversed before it is written, so the GID written is
					// always inside the range.
					if (getRawTileGID(x, y, 2) >= const_firstWater
							&& getRawTileGID(x, y, 2) <= const_lastWater) {

						if (waterGID > const_lastWater) {
							waterGID = const_lastWater;
							waterDX = waterDX * -1;
						} else if (waterGID < const_firstWater) {
							waterGID = const_firstWater;
							waterDX = waterDX * -1;
						}

						setTileGID(x, y, 2, waterGID);
					}
				}
			}
			// Advanced once per step after the scan, so every water tile on screen shows the same
			// frame.
			waterGID = waterGID + waterDX;

			for (int x = (int) (offsetX / tileWidthNew); x < offsetX
					/ tileWidthNew + mCanvasWidth / tileWidthNew + 1
					&& x < mapWidth; x++) {
				// Rows count down from the top, so the visible rows run from mapHeight minus
				// (offsetY plus canvas height, in tiles) to mapHeight minus offsetY in tiles.
				for (int y = (int) (mapHeight
						- (offsetY / tileWidthNew + (mCanvasHeight)
						/ tileWidthNew));
					 y < mapHeight - offsetY / tileWidthNew; y++) {
					// Every visible star-block tile is set to the current frame, keeping all star
					// blocks in step.
					if (getRawTileGID(x, y, 1) >= const_firstStarBlock
							&& getRawTileGID(x, y, 1) <= const_lastStarBlock) {
						setTileGID(x, y, 1, starBlockGID);
					}
					// Item blocks use their own 10-GID strips starting at const_IDStoneFastShoes,
					// const_IDStoneFireHelmet and const_IDStoneShield, and take the same offset
					// into the strip as the star blocks; e.g. starBlockGID 92 gives 92 - 89 + 100
					// = 102 for a fast-shoes block.
					if (getRawTileGID(x, y,1) >= const_IDStoneFastShoes && getRawTileGID(x,y,1) <= const_IDStoneFastShoes + 9) {
						setTileGID(x,y,1,starBlockGID - const_firstStarBlock + const_IDStoneFastShoes);
					}
					if (getRawTileGID(x, y,1) >= const_IDStoneFireHelmet && getRawTileGID(x,y,1) <= const_IDStoneFireHelmet + 9) {
						setTileGID(x,y,1,starBlockGID - const_firstStarBlock + const_IDStoneFireHelmet);
					}
					if (getRawTileGID(x, y,1) >= const_IDStoneShield && getRawTileGID(x,y,1) <= const_IDStoneShield + 9) {
						setTileGID(x,y,1,starBlockGID - const_firstStarBlock + const_IDStoneShield);
					}
				}
			}
			// Ping-pong step for the star blocks: past either end the GID is clamped and the
			// direction reversed.
			starBlockGID += starBlockDX;
			if (starBlockGID > const_lastStarBlock) {
				starBlockGID = const_lastStarBlock;
				starBlockDX = starBlockDX * -1;
			} else if (starBlockGID < const_firstStarBlock) {
				starBlockGID = const_firstStarBlock;
				starBlockDX = starBlockDX * -1;
			}

			// Next tile animation step in 0.05 s.
			nextTileAnimationUpdate = 0.05f;
		}

		// The camera follows after the tiles are updated and before objects move this frame.
		scrollScreen(delta);

		// Fully below the bottom of the map: loseLife switches gamestate to 2 or 3, so this fires
		// once per fall.
		if (gamestate == 1 && imagePlayer.positiony < -imagePlayer.height ) {
			loseLife();
		}

		// On the menu the player sprite walks across the screen at 5.7 tiles per second, turning
		// when it is 5 tiles past the right edge or left of -5 tiles, so it leaves the screen
		// before turning.
		if (gamestate == 0) { // player walks back and forth on the menu screen
			if (imagePlayer.dx == 0) {
				imagePlayer.dx = 1;
			}
			float velx = imagePlayer.dx * 5.7f * delta;
			imagePlayer.positionx += velx;
			if (imagePlayer.dx > 0) {

				// mCanvasWidth / tileWidthNew is integer division, giving the screen width in
				// whole tiles.
				if (imagePlayer.positionx > mCanvasWidth / tileWidthNew + 5) {
					imagePlayer.dx = -1f;
				}
			} else if (imagePlayer.dx < 0) {
				if (imagePlayer.positionx < -5) {
					imagePlayer.dx = 1f;
				}

			}

		}

		// A dying player no longer collides with objects.
		if (imagePlayer.hit == false) {
			collisionDetection(delta);
		}
		// Objects move after collisions, so collisionDetection sees the positions from the
		// previous step.
		objectAI(delta);

		movePlayer(delta);

		moveShots(delta);

		moveAnimatedItems(delta);

		moveParticles(delta);

		// Reaching within 2.3 tiles of the map's right edge completes the level: gamestate 4 shows
		// the result board, ads are shown and the remaining seconds are added to the score,
		// truncated because score is a long.
		if (imagePlayer.positionx > mapWidth - (2.3f) && gamestate == 1) {
			playSound(8);

			gamestate = 4;

			showAds();

			// e.g. score 1240 with 37.8 s left becomes 1277.
			score += leveltime;
			imagePlayer.dx = 0;
			imagePlayer.dy = 0;

			// One star is lost for jewels and one for enemies when more than 10% of them were
			// missed; e.g. 20 jewels with 17 collected means 3 missed, more than 2, so a star is
			// lost. render repeats this rule for the board and the saved stars.
			int numberOfStars = 3;
			if (numberOfJewels - jewelsCollected > numberOfJewels * 0.1f) {
				numberOfStars--;
			}
			if (numberOfEnemies - enemiesKilled > numberOfEnemies * 0.1f) {
				numberOfStars--;
			}

		}

		// The animation also runs on the menu, where the walker is never hit.
		if (imagePlayer.hit == false || gamestate == 0) {
			// set the right animation
			if (imagePlayer.mode == 1) { // swimming
				// Swimming frames advance only while moving horizontally, at 10 frames per second,
				// and wrap to 0.
				if (imagePlayer.dx != 0) {
					imagePlayer.animFrame = imagePlayer.animFrame + 10 * delta;

				}
				if (imagePlayer.animFrame >= imagePlayer.numberFramesSwim) {
					imagePlayer.animFrame = 0;
				}
				if (imagePlayer.animFrame < 0) {
					imagePlayer.animFrame = 0;
				}
			}

			else {
				// Idle frames bounce at 10 per second between 0.5 and numberFramesIdle - 0.5; e.g.
				// with 5 idle frames it turns at 4.5, so (int) animFrame covers frames 0 to 4
				// without reading past the plain set.
				if (imagePlayer.dx == 0 && imagePlayer.dy == 0) {
					imagePlayer.animFrame = imagePlayer.animFrame
							+ (imagePlayer.animDelta) * delta * 10;

					if (imagePlayer.animFrame > imagePlayer.numberFramesIdle - 0.5f) {
						imagePlayer.animDelta = -1;
						imagePlayer.animFrame = imagePlayer.numberFramesIdle - 0.5f;
					}
					if (imagePlayer.animFrame < 0) {
						imagePlayer.animFrame = 0.5f;
						imagePlayer.animDelta = 1;
					}
				} else if (imagePlayer.dx != 0) {
					// Walk frames run at 10 per second for characters 0 and 1 and at 40 for
					// character 2, whose cycle has 13 frames, and wrap to 0 at the end of the
					// plain set.
					if (characterLoaded == 1
							|| characterLoaded == 0) {
						imagePlayer.animFrame = imagePlayer.animFrame + 10
								* delta;
					} else {
						imagePlayer.animFrame = imagePlayer.animFrame + 40
								* delta;
					}

					if (imagePlayer.animFrame >= imagePlayer.numberFramesWalk) {
						imagePlayer.animFrame = 0;
					}
					if (imagePlayer.animFrame < 0) {
						imagePlayer.animFrame = 0;
					}
				}
			}
		}
		// end of player animation

		for (int a = 0; a < 255; a++) {
			// Object frames advance at 1 / frameRate frames per second, e.g. frameRate 0.1 gives
			// 10 per second. With animMirror the frame bounces between 0 and numberFrames - 1,
			// otherwise it wraps to 0; hit objects and objects with numberFrames 0 are skipped.
			if (objects[a].visible == true && objects[a].numberFrames > 0
					&& objects[a].hit == false) {

				// A type 17 object near the player (status 1) shows a fixed frame instead of
				// cycling: 9 while falling and 8 while rising.
				if (objects[a].typ == 17 && objects[a].status == 1) {
					if (objects[a].dy < 0){
						objects[a].animFrame = 9f;
					}
					else {
						objects[a].animFrame = 8f;
					}

				
				} else if (objects[a].typ == 24 && objects[a].status == 10) {
	                // Type 24 in status 10 loops frames 4 to 6; frame 7 is never reached because
	                // it is reset to 4 there.
	                objects[a].animFrame = objects[a].animFrame + (1f/objects[a].frameRate) * delta;
	                if (objects[a].animFrame >= 7) {
	                    objects[a].animFrame = 4;
	                }
                    
                } else if (objects[a].typ == 24 && objects[a].status == 1) {
					// Type 24 in its leap (status 1) shows frame 8 whichever way it moves
					// vertically; with dy exactly 0 the frame is left as it was.
					if (objects[a].dy > 0){
						objects[a].animFrame = 8f;
					}
		
					else if (objects[a].dy < 0){
						objects[a].animFrame = 8f;
					}

				} else if (objects[a].typ == 26 && objects[a].status == 10) {
						// Type 26 in status 10 loops frames 11 to 17 and is pulled up to 11 if it
						// starts lower.
						objects[a].animFrame = objects[a].animFrame + (1f/objects[a].frameRate) * delta;
						if (objects[a].animFrame >= 18) {
							objects[a].animFrame = 11;
						}
						if (objects[a].animFrame < 11) {
							objects[a].animFrame = 11;
						}
                    
                } else {

					// animDelta is -1 only during the backward half of a mirrored cycle; without
					// animMirror a negative frame is left as is.
					objects[a].animFrame = objects[a].animFrame
							+ objects[a].animDelta * delta
							* (1f / objects[a].frameRate);
					if (objects[a].animFrame >= objects[a].numberFrames) {
						if (objects[a].animMirror == true) {
							objects[a].animFrame = objects[a].numberFrames - 1;
							objects[a].animDelta = -1;
						} else {
							objects[a].animFrame = 0;
						}
					}
					else if (objects[a].animFrame < 0) {
						if (objects[a].animMirror == true) {
						objects[a].animFrame = 0;
						objects[a].animDelta = 1;
						}
					}
				} 
			}
		}

		// now is not written in the code here, so this copies whatever value it holds.
		mLastTime = now;
	}

	/**
	 * Draws a sprite with a rectangle whose y is measured down from the canvas top to the sprite's
	 * top edge, converting to libGDX's bottom-left origin; e.g. y 90 and height 100 on a 720-pixel
	 * canvas draw at 720 - 90 - 100 = 530.
	 */
	void batchdraw(Sprite spr, Rectangle rect) {
        batch.draw(spr, rect.x, mCanvasHeight - rect.y - rect.height, rect.width,
                rect.height);
 }

 /**
  * Dims the screen with the one-pixel sprite tinted half-transparent black; the rectangle is twice
  * the canvas size and starts half a canvas off-screen, so it covers the whole canvas.
  */
 void drawTransparentBackground() {
        batch.getColor();
        batch.setColor(0, 0, 0, 0.5f);
        batchdraw(
                pixel,
                new Rectangle((int) (-mCanvasWidth * 0.5f), (int) (-mCanvasHeight * 0.5f), mCanvasWidth * 2,
                        mCanvasHeight * 2));
        // Resets the batch tint so later sprites are not drawn darkened.
        batch.setColor(Color.WHITE);

 }

	// Resources

	// Game states

	// Level
	
	
	//Settings

    @Override
	public void render () {	
		// One simulation step, then everything is drawn inside a single batch.begin/end pair; the
		// high-score stage is drawn after batch.end because a Stage draws with its own batch.
		update();
		
		batch.begin();
		
		// Menus (gamestate 0 or 100) draw sky, clouds, backdrop, the walking sprite and the title,
		// then the screen for menustate.
		if ((gamestate == 0) || (gamestate == 100))
		{
			// Returning to the main menu after a level: the menu walker frames are restored and
			// the walker restarts off the left edge.
			if ((menustate == 0) && (characterLoaded != 0))
			{
				imagePlayer.positionx = -5;
				loadPlayerSprite(0);
			}
			
			// Menu sky colour; the whole canvas is cleared with it before the clouds.
			Gdx.gl.glClearColor(0.486f, 0.780f, 1.0f, 1);
		    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		    
		    // The clouds wrap: cloudPosX modulo the canvas width, times 1.5, minus twice the
		    // scaled cloud width, so each cloud enters from off-screen left. The second cloud is
		    // offset by half a canvas so the two are spread apart.
		    batchdraw(mSpriteCloudMainMenu1, new Rectangle((int)(cloudPosX % mCanvasWidth * 1.5f - mSpriteCloudMainMenu1.getWidth() * 2.0f * scaleFactor), (int)(120 * scaleFactor), (int)(mSpriteCloudMainMenu1.getWidth() * 2.0f * scaleFactor), (int)(mSpriteCloudMainMenu1.getHeight() * 2.0f * scaleFactor)));
		    batchdraw(mSpriteCloudMainMenu2, new Rectangle((int)((cloudPosX + mCanvasWidth * 0.5f) % mCanvasWidth * 1.5f - mSpriteCloudMainMenu2.getWidth() * 2.0f * scaleFactor), (int)(120 * scaleFactor), (int)(mSpriteCloudMainMenu2.getWidth() * 2.0f * scaleFactor), (int)(mSpriteCloudMainMenu2.getHeight() * 2.0f * scaleFactor)));
		    // Drawn after the clouds, so it is layered in front of them.
		    batch.draw(mSpriteBackground, 0, 0, mCanvasWidth, mCanvasHeight);
		    
		    // The menu walker uses the walk frames at the index update advanced; this local hides
		    // the img field.
		    Sprite img = mSpritePlayerWalk[(int)imagePlayer.animFrame];
		    if (imagePlayer.dx < 0)
		    	img.setFlip(true, imagePlayer.flipY);
		    else
		    	img.setFlip(false, imagePlayer.flipY);
		    
		    // The walker is drawn 1.5 times its scaled size, with its top at the canvas bottom
		    // minus its height, so it walks along the bottom edge.
		    batchdraw(img, new Rectangle((int)(imagePlayer.positionx * tileWidthNew), (int)(mCanvasHeight - img.getHeight() * scaleFactor * 1.5f), (int)(img.getWidth() * 1.5f * scaleFactor), (int)(img.getHeight() * 1.5f * scaleFactor)));
		    
			// The title bobs with sin(cloudPosX / 15) by up to 5% of its height.
			batchdraw(mSpriteTitle, new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteTitle.getWidth() * scaleFactor * 0.5f), (int)(mSpriteTitle.getHeight() * scaleFactor * 0.25f + Math.sin(cloudPosX / 15) * mSpriteTitle.getHeight() * 0.05f), (int)(mSpriteTitle.getWidth() * scaleFactor), (int)(mSpriteTitle.getHeight() * scaleFactor)));
			
			// Buttons along the bottom sit 90 pixels above the canvas bottom; rectButton
			// rectangles are y-up, matching drawMenu's batch.draw and the flipped touch y.
			int bottomY = 90;
			
			if (menustate == 0)	// Main Menu
			{
			
				// Main menu indices: 0 play, 1 other games, 2 credits, 3 settings, 4 and 5
				// external pages; checkInput's switch for menustate 0 relies on this order.
				rectButton[2] = new Rectangle((int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor * 1.0f), bottomY, (int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor), (int)(mSpriteGUIButtonCredits.getHeight() * scaleFactor));
				mSpriteMenuButtons[2] = mSpriteGUIButtonCredits;
				rectButton[3] = new Rectangle((int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor * 2.3f), bottomY, (int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor), (int)(mSpriteGUIButtonCredits.getHeight() * scaleFactor));
				mSpriteMenuButtons[3] = mSpriteGUIButtonSettings;	
				rectButton[4] = new Rectangle((int)(mCanvasWidth - mSpriteGUIButtonCredits.getWidth() * scaleFactor * 3.3f), bottomY, (int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor), (int)(mSpriteGUIButtonCredits.getHeight() * scaleFactor));
				mSpriteMenuButtons[4] = mSpriteGUIButtonFacebook;
				rectButton[5] = new Rectangle((int)(mCanvasWidth - mSpriteGUIButtonCredits.getWidth() * scaleFactor * 2.0f), bottomY, (int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor), (int)(mSpriteGUIButtonCredits.getHeight() * scaleFactor));
				mSpriteMenuButtons[5] = mSpriteGUIButtonTwitter;
				
				// This calculations are needed for correct alignment of the play button
				int diffY = (int)(mCanvasHeight - mSpriteTitle.getHeight() * scaleFactor * 1.2f - rectButton[2].y);
				// startY lies halfway between the title's bottom and the row of small buttons; the
				// play button is placed above it and the second button just below it.
				int startY = (int)(mCanvasHeight - mSpriteTitle.getHeight() * scaleFactor * 1.2f - (diffY * 0.5f) );
				
				// This button has special alignment
				rectButton[0] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIButtonOn.getWidth() * 0.5f * scaleFactor), (int)(startY + mSpriteGUIButtonOn.getHeight() * 1.2f * scaleFactor), (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor), (int)(mSpriteGUIButtonOn.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonOn;
				rectButton[1] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIButtonOn.getWidth() * 0.5f * scaleFactor), (int)(startY - mSpriteGUIButtonOn.getHeight() * 0.2f * scaleFactor), (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor), (int)(mSpriteGUIButtonOn.getHeight() * scaleFactor));
				mSpriteMenuButtons[1] = mSpriteGUIButtonOn;
					
				
				// Six buttons are drawn and become hit-testable.
				drawMenu(6);
				
				// drawText centres the label on the button and shrinks it to 90% of the button
				// width if it is wider.
				drawText(loaderGetString("Play!"), (int)(mCanvasWidth * 0.5f), (int)(rectButton[0].y + rectButton[0].height * 0.5f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor * 0.9f));

				drawText(loaderGetString("Other games!"), (int)(mCanvasWidth * 0.5f), (int)(rectButton[1].y + rectButton[1].height * 0.5f), textColor2, Font2, 0.8f * scaleFactor, (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor * 0.9f));
			
			}
			else if (menustate == 1) // Credits
			{
				// Credits: text over the dimmed menu with one back button at index 0.
				drawTransparentBackground();
				
				int startY = mCanvasHeight - (int)(mSpriteTitle.getHeight() * scaleFactor * 1.5f);

				drawText(loaderGetString("Credits:"), (int)(mCanvasWidth * 0.5f), startY, textColor1, Font1, 1.5f * scaleFactor, 0);
				drawText(loaderGetString(""), (int)(mCanvasWidth * 0.5f), (int)(startY - mSpriteGUIButtonCredits.getHeight() * scaleFactor * 0.5f), textColor1, Font1, 1.5f * scaleFactor, 0);
				drawText(loaderGetString("Developed by Sprakelsoft"), (int)(mCanvasWidth * 0.5f), (int)(startY - mSpriteGUIButtonCredits.getHeight() * scaleFactor * 1.0f), textColor1, Font1, 1.5f * scaleFactor, 0);
				drawText(loaderGetString(""), (int)(mCanvasWidth * 0.5f), (int)(startY - mSpriteGUIButtonCredits.getHeight() * scaleFactor * 1.5f), textColor1, Font1, 1.0f * scaleFactor, 0);
				drawText(loaderGetString("Art by Doomcube.com"), (int)(mCanvasWidth * 0.5f), (int)(startY - mSpriteGUIButtonCredits.getHeight() * scaleFactor * 2.0f), textColor1, Font1, 1.5f * scaleFactor, 0);
				drawText(loaderGetString(""), (int)(mCanvasWidth * 0.5f), (int)(startY - mSpriteGUIButtonCredits.getHeight() * scaleFactor * 2.5f), textColor1, Font1, 1.0f * scaleFactor, 0);
				drawText(loaderGetString("Copyright 2014/2015. All rights reserved."), (int)(mCanvasWidth * 0.5f), (int)(startY - mSpriteGUIButtonCredits.getHeight() * scaleFactor * 3.0f), textColor1, Font1, 1.5f * scaleFactor, 0);
				
				// The back button takes index 0, which checkInput maps back to the main menu.
				rectButton[0] = new Rectangle((int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor * 0.2f), bottomY, (int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor), (int)(mSpriteGUIButtonCredits.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonBack;
				
				drawMenu(1);
				
			} 
			else if (menustate == 2) // Settings
			{
				drawTransparentBackground();

				// diffY reads rectButton[2] before it is rebuilt below; it holds the previous
				// frame's bottom-row button, whose y is bottomY either way, so this screen lines
				// up with the main menu.
				int diffY = (int)(mCanvasHeight - mSpriteTitle.getHeight() * scaleFactor * 1.2f - rectButton[2].y);
				int startY = (int)(mCanvasHeight - mSpriteTitle.getHeight() * scaleFactor * 1.2f - (diffY * 0.5f) );
				
				drawText(loaderGetString("Settings"), (int)(mCanvasWidth * 0.5f),  (int)(startY + mSpriteGUIButtonOn.getHeight() * 1.6f * scaleFactor), textColor2, Font2, 1.0f * scaleFactor, 0);
				
				rectButton[0] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIButtonOn.getWidth() * 0.5f * scaleFactor), (int)(startY + mSpriteGUIButtonOn.getHeight() * 0.2f * scaleFactor), (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor), (int)(mSpriteGUIButtonOn.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonOn;
				rectButton[1] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIButtonOn.getWidth() * 0.5f * scaleFactor), (int)(startY - mSpriteGUIButtonOn.getHeight() * 1.0f * scaleFactor), (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor), (int)(mSpriteGUIButtonOn.getHeight() * scaleFactor));
				mSpriteMenuButtons[1] = mSpriteGUIButtonOn;
				
				// The button sprite switches to the off image when the setting is off; the label
				// string follows it.
				String soundString = loaderGetString("Sound: On");
				if (!mSound) { mSpriteMenuButtons[0] = mSpriteGUIButtonOff; soundString = loaderGetString("Sound: Off"); }
				
				String musicString = loaderGetString("Music: On");
				if (!mMusic) { mSpriteMenuButtons[1] = mSpriteGUIButtonOff; musicString = loaderGetString("Music: Off");  }
				
				rectButton[2] = new Rectangle((int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor * 0.2f), bottomY, (int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor), (int)(mSpriteGUIButtonCredits.getHeight() * scaleFactor));
				mSpriteMenuButtons[2] = mSpriteGUIButtonBack;
				
				// Indices 0 sound, 1 music, 2 back.
				drawMenu(3);
				
				drawText(soundString, (int)(mCanvasWidth * 0.5f), (int)(rectButton[0].y + rectButton[0].height * 0.5f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor * 0.9f));
				drawText(musicString, (int)(mCanvasWidth * 0.5f), (int)(rectButton[1].y + rectButton[1].height * 0.5f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor * 0.9f));
			}
			else if (menustate == 3)
			{
				drawTransparentBackground();
				
				// Level select: index 0 back, 1 to 15 the levels of the current page, 16 the page
				// arrow.
				rectButton[0] = new Rectangle((int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor * 1.0f), bottomY, (int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor), (int)(mSpriteGUIButtonCredits.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonBack;
				
				//Calculating Level Positions
				int startY = mCanvasHeight - (int)(mSpriteTitle.getHeight() * scaleFactor * 2.3f);
				// Five columns by three rows of level buttons.
				for (int x = 0; x < 5; x++)
				{
					for (int y = 0; y < 3; y++)
					{
						// selectID is the level number: 1 to 15 on page 0 and 16 to 30 on page 1;
						// e.g. x 2, y 1 on page 1 gives 5 + 2 + 1 + 15 = 23. The button is stored
						// at selectID - page * 15, so the indices are 1 to 15 on either page.
						int selectID = ((y * 5) + x + 1) + (page * 15);
						Sprite levelTexture = mSpriteGUIButtonLevelLocked;
						// A level is open when the world's levelsCompleted is at least level - 1;
						// e.g. after finishing level 4, levels 1 to 5 are open. Locked levels keep
						// the locked image.
						if (levelsCompleted[worldSelected] >= selectID - 1)
						{
							if (worldSelected == 1) levelTexture = mSpriteGUIButtonLevel1;
							else if (worldSelected == 2) levelTexture = mSpriteGUIButtonLevel2;
						}
						
						// Columns start 2.9 button widths left of centre and are 1.2 widths apart;
						// rows go down 1.2 heights from startY.
						rectButton[selectID - (page * 15)] = new Rectangle((int)(mCanvasWidth * 0.5f - 2.9f * levelTexture.getWidth() * scaleFactor + x * 1.2f * levelTexture.getWidth() * scaleFactor), (int)(startY - levelTexture.getHeight() * 1.2f * y * scaleFactor), (int)(levelTexture.getWidth() * scaleFactor), (int)(levelTexture.getHeight() * scaleFactor));
						mSpriteMenuButtons[selectID - (page * 15)] = levelTexture;
					}
				}
				
				
				// Two page dots below the grid; the white one marks the current page.
				Rectangle rectCircle1 = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIBlackCircle.getWidth() * scaleFactor * 1.5f), bottomY, (int)(mSpriteGUIBlackCircle.getWidth() * scaleFactor), (int)(mSpriteGUIBlackCircle.getHeight() * scaleFactor));
				Rectangle rectCircle2 = new Rectangle((int)(mCanvasWidth * 0.5f + mSpriteGUIBlackCircle.getWidth() * scaleFactor * 0.5f), bottomY, (int)(mSpriteGUIBlackCircle.getWidth() * scaleFactor), (int)(mSpriteGUIBlackCircle.getHeight() * scaleFactor));
				// Page 1 puts a backward arrow left of button 6 (middle row, first column); page 0
				// puts a forward arrow to the right of button 10 (middle row, last column). Both
				// use index 16, which checkInput treats as a page toggle.
				if (page == 1)
				{
					batch.draw(mSpriteGUIBlackCircle, rectCircle2.x, rectCircle2.y, rectCircle2.width, rectCircle2.height);
					batch.draw(mSpriteGUIWhiteCircle, rectCircle1.x, rectCircle1.y, rectCircle1.width, rectCircle1.height);
					
					rectButton[16] = new Rectangle((int)(rectButton[6].x - 1.0f * mSpriteGUIButtonLevel1.getWidth() * scaleFactor), (int)(rectButton[6].y + rectButton[6].height * 0.5f - mSpriteGUIButtonForward.getHeight() * 0.5f * scaleFactor), (int)(mSpriteGUIButtonForward.getWidth() * scaleFactor), (int)(mSpriteGUIButtonForward.getHeight() * scaleFactor));
					mSpriteMenuButtons[16] = mSpriteGUIButtonBackward;
				}
				else
				{
					batch.draw(mSpriteGUIBlackCircle, rectCircle1.x, rectCircle1.y, rectCircle1.width, rectCircle1.height);
					batch.draw(mSpriteGUIWhiteCircle, rectCircle2.x, rectCircle2.y, rectCircle2.width, rectCircle2.height);
					
					rectButton[16] = new Rectangle((int)(rectButton[10].x + mSpriteGUIButtonLevel1.getWidth() * 2 * scaleFactor - mSpriteGUIButtonForward.getWidth() * 1.0f * scaleFactor), (int)(rectButton[10].y + rectButton[10].height * 0.5f - mSpriteGUIButtonForward.getHeight() * 0.5f * scaleFactor), (int)(mSpriteGUIButtonForward.getWidth() * scaleFactor), (int)(mSpriteGUIButtonForward.getHeight() * scaleFactor));
					mSpriteMenuButtons[16] = mSpriteGUIButtonForward;
				}
				// 17 entries: back, the 15 levels and the page arrow.
				drawMenu(17);
				
				// Second pass over the grid after the buttons are drawn, so labels and star badges
				// appear on top; here selectID is the button index and page * 15 + selectID the
				// level.
				for (int x = 0; x < 5; x++)
				{
					for (int y = 0; y < 3; y++)
					{
						int selectID = ((y * 5) + x + 1);
						
						// Star badges come from the world's star array, 0 to 3 stars.
						Sprite levelStarsTexture = mSpriteGUIButtonLevel0Stars;
						if (worldSelected == 1)
						{
							if (levelStars[(page * 15) + selectID] == 1) { levelStarsTexture = mSpriteGUIButtonLevel1Stars; } 
							else if (levelStars[(page * 15) + selectID] == 2) { levelStarsTexture = mSpriteGUIButtonLevel2Stars; }
							else if (levelStars[(page * 15) + selectID] == 3) {levelStarsTexture = mSpriteGUIButtonLevel3Stars; }
							
						} else if (worldSelected == 2)
						{
							if (levelStars2[(page * 15) + selectID] == 1) levelStarsTexture = mSpriteGUIButtonLevel1Stars;
							else if (levelStars2[(page * 15) + selectID] == 2) levelStarsTexture = mSpriteGUIButtonLevel2Stars;
							else if (levelStars2[(page * 15) + selectID] == 3) levelStarsTexture = mSpriteGUIButtonLevel3Stars;
							
						}
						
						// Locked buttons get no "world-level" label, but still get a star badge
						// below.
						if (levelsCompleted[worldSelected] >= (page * 15) + selectID - 1)	// Text on locked level is not drawn
							drawText(String.valueOf(worldSelected) + "-" + String.valueOf((page * 15) + selectID), (int)(rectButton[selectID].x + rectButton[selectID].width * 0.5f), (int)(rectButton[selectID].y + rectButton[selectID].height * 0.62f), textColor2, Font2, 0.8f * scaleFactor, 0);
						// The badge is drawn at the button's corner in its own scaled size.
						batch.draw(levelStarsTexture, (int)(rectButton[selectID].x), (int)(rectButton[selectID].y), (int)(levelStarsTexture.getWidth() * scaleFactor), (int)(levelStarsTexture.getHeight() * scaleFactor));
					}
					
				}
				
				
			} else if (menustate == 4)
			{
				drawTransparentBackground();
				
				// World select: index 1 world 1 card, 2 world 2 card, 0 back.
				rectButton[1] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteWorldSelect1.getWidth() * 1.3f * scaleFactor), (int)(mCanvasHeight * 0.5f - mSpriteWorldSelect1.getHeight() * 0.5f * scaleFactor), (int)(mSpriteWorldSelect1.getWidth() * scaleFactor), (int)(mSpriteWorldSelect1.getHeight() * scaleFactor));
				mSpriteMenuButtons[1] = mSpriteWorldSelect1;
				rectButton[2] = new Rectangle((int)(mCanvasWidth * 0.5f + mSpriteWorldSelect1.getWidth() * 0.3f * scaleFactor), (int)(mCanvasHeight * 0.5f - mSpriteWorldSelect1.getHeight() * 0.5f * scaleFactor), (int)(mSpriteWorldSelect1.getWidth() * scaleFactor), (int)(mSpriteWorldSelect1.getHeight() * scaleFactor));
				mSpriteMenuButtons[2] = mSpriteWorldSelect2;
				
				rectButton[0] = new Rectangle((int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor * 1.0f), bottomY, (int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor), (int)(mSpriteGUIButtonCredits.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonBack;
				
				drawMenu(3);
				
				drawText(loaderGetString("Highscore"), (int)(rectButton[1].x + rectButton[1].width * 0.5f), (int)(rectButton[1].y + mSpriteWorldSelect1.getHeight() * 0.68f * scaleFactor), textColor2, Font1, 0.8f * scaleFactor, 0);
				// Each card lists the first three high-score entries, name and score, shrunk to
				// 80% of the card width if needed.
				for (int i = 0; i < 3; i++)
				{
					drawText(hiscore_world1[i].PlayerName + " - " + hiscore_world1[i].Score, (int)(rectButton[1].x + rectButton[1].width * 0.5f), (int)(rectButton[1].y + mSpriteWorldSelect1.getHeight() * (0.55f - (i * 0.1f)) * scaleFactor), textColor2, Font1, 0.65f * scaleFactor, (int)(mSpriteMenuButtons[1].getWidth() * scaleFactor * 0.8f));
				}
				drawText(loaderGetString("Highscore"), (int)(rectButton[2].x + rectButton[2].width * 0.5f), (int)(rectButton[2].y + mSpriteWorldSelect1.getHeight() * 0.68f * scaleFactor), textColor2, Font1, 0.8f * scaleFactor, 0);
				for (int i = 0; i < 3; i++)
				{
					drawText(hiscore_world2[i].PlayerName + " - " + hiscore_world2[i].Score, (int)(rectButton[2].x + rectButton[2].width * 0.5f), (int)(rectButton[2].y + mSpriteWorldSelect1.getHeight() * (0.55f - (i * 0.1f)) * scaleFactor), textColor2, Font1, 0.65f * scaleFactor, (int)(mSpriteMenuButtons[1].getWidth() * scaleFactor * 0.8f));
				}
				
				drawText(loaderGetString("world") + " 1", (int)(rectButton[1].x + rectButton[1].width * 0.5f), (int)(rectButton[1].y + mSpriteWorldSelect1.getHeight() * 0.85f * scaleFactor), textColor2, Font2, 1.0f * scaleFactor, 0);
				drawText(loaderGetString("world") + " 2", (int)(rectButton[2].x + rectButton[2].width * 0.5f), (int)(rectButton[2].y + mSpriteWorldSelect1.getHeight() * 0.85f * scaleFactor), textColor2, Font2, 1.0f * scaleFactor, 0);
				
				// Progress per world as completed count out of 30.
				drawText(levelsCompleted[1] + "/" + 30,  (int)(rectButton[1].x + rectButton[1].width * 0.5f), (int)(rectButton[1].y + mSpriteWorldSelect1.getHeight() * 0.15f * scaleFactor), textColor2, Font2, 1.0f * scaleFactor, 0);
				drawText(levelsCompleted[2] + "/" + 30,  (int)(rectButton[2].x + rectButton[2].width * 0.5f), (int)(rectButton[2].y + mSpriteWorldSelect1.getHeight() * 0.15f * scaleFactor), textColor2, Font2, 1.0f * scaleFactor, 0);
			
			} else if ((menustate == 5) || (menustate == 6) || (menustate == 7) || (menustate == 8)) // Choose Character
			{
				drawTransparentBackground();
				
				// Character select: index 1 the croc card, 2 the second character's card, 0 back;
				// checkInput maps 1 to character 1 and 2 to character 2.
				rectButton[1] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteCharacterSelectCroc.getWidth() * 1.2f * scaleFactor), (int)(mCanvasHeight * 0.5f - mSpriteCharacterSelectCroc.getHeight() * 0.5f * scaleFactor), (int)(mSpriteCharacterSelectCroc.getWidth() * scaleFactor), (int)(mSpriteCharacterSelectCroc.getHeight() * scaleFactor));
				mSpriteMenuButtons[1] = mSpriteCharacterSelectCroc;
				rectButton[2] = new Rectangle((int)(mCanvasWidth * 0.5f + mSpriteCharacterSelectCroc.getWidth() * 0.2f * scaleFactor), (int)(mCanvasHeight * 0.5f - mSpriteCharacterSelectCroc.getHeight() * 0.5f * scaleFactor), (int)(mSpriteCharacterSelectCroc.getWidth() * scaleFactor), (int)(mSpriteCharacterSelectCroc.getHeight() * scaleFactor));
				mSpriteMenuButtons[2] = mSpriteCharacterSelectRoo;
				
				rectButton[0] = new Rectangle((int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor * 1.0f), bottomY, (int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor), (int)(mSpriteGUIButtonCredits.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonBack;
				
				drawMenu(3);
				
				// Labels are drawn above the cards using the world card's height for spacing.
				drawText("Croc", (int)(rectButton[1].x + rectButton[1].width * 0.5f), (int)(rectButton[1].y + mSpriteWorldSelect1.getHeight() * 0.85f * scaleFactor), textColor2, Font2, 1.0f * scaleFactor, 0);
				drawText("Roodie", (int)(rectButton[2].x + rectButton[2].width * 0.5f), (int)(rectButton[2].y + mSpriteWorldSelect1.getHeight() * 0.85f * scaleFactor), textColor2, Font2, 1.0f * scaleFactor, 0);
				
				if (menustate == 6) // Dialog - Do you want Roodie?
				{
					// Unlock dialog (menustate 6): a board over the cards with the offer text and
					// a button at index 3.
					Rectangle rectBox = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * 0.5f * scaleFactor), (int)(rectButton[2].y + rectButton[2].getHeight() * 0.5f - mSpriteGUIDisplayboard.getHeight() * 0.5f * scaleFactor), (int)(mSpriteGUIDisplayboard.getWidth() * 1.0f * scaleFactor), (int)(mSpriteGUIDisplayboard.getHeight() * 1.0f * scaleFactor));
					batchdraw(mSpriteGUIDisplayboard, rectBox);
					drawText(loaderGetString("Do you want Roodie?"), (int)(rectBox.x + rectBox.getWidth() * 0.5f),  (int)(rectBox.y + rectBox.getHeight() * 0.87f), textColor2, Font2, 0.7f * scaleFactor, (int)(rectBox.getWidth() * 0.8f));
					drawTextLeftAligned(loaderGetString("1: Like us on Facebook!"), (int)(rectBox.x + rectBox.getWidth() * 0.1f), (int)(rectBox.y + rectBox.getHeight() * 0.7f), textColor2, Font2, 0.5f * scaleFactor, (int)(rectBox.getWidth() * 0.8f));
									
					// Buttons 1 and 2 are parked as 1x1 rectangles off-screen so taps on the cards
					// behind the dialog miss; drawMenu(4) still draws them there.
					rectButton[1] = new Rectangle(-5, -5, 1, 1);
					rectButton[2] = new Rectangle(-5, -5, 1, 1);
					// Index 3 is the button that unlocks the character in checkInput.
					rectButton[3] = new Rectangle((int)(rectBox.x + rectBox.getWidth() * 0.5f - mSpriteLikeButton.getWidth() * 0.5f * scaleFactor), (int)(rectBox.y + rectBox.getHeight() * 0.63f - mSpriteLikeButton.getHeight() * 1.0f * scaleFactor), (int)(mSpriteLikeButton.getWidth() * 1.0f * scaleFactor), (int)(mSpriteLikeButton.getHeight() * 1.0f * scaleFactor));
					mSpriteMenuButtons[3] = mSpriteLikeButton;
					
					
					drawTextLeftAligned(loaderGetString("2: Get Roodie for free!"), (int)(rectBox.x + rectBox.getWidth() * 0.1f), (int)(rectBox.y + rectBox.getHeight() * 0.3f), textColor2, Font2, 0.5f * scaleFactor, (int)(rectBox.getWidth() * 0.8f));
					
					drawMenu(4);
				} else if (menustate == 7) // Dialog - Cannot connect to the Internet
				{
					// The error dialog (menustate 7) is drawn at half the board's unscaled size,
					// unlike the other dialogs.
					Rectangle rectBox = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * 0.25f), (int)(rectButton[2].y + rectButton[2].getHeight() * 0.5f - mSpriteGUIDisplayboard.getHeight() * 0.25f), (int)(mSpriteGUIDisplayboard.getWidth() * 0.5f), (int)(mSpriteGUIDisplayboard.getHeight() * 0.5f));
					batchdraw(mSpriteGUIDisplayboard, rectBox);
					drawText(loaderGetString("error"), (int)(rectBox.x + rectBox.getWidth() * 0.5f),  (int)(rectBox.y + rectBox.getHeight() * 0.13f), textColor2, Font2, 0.7f * scaleFactor, 0);
					drawTextLeftAligned(loaderGetString("nointernetconnection"), (int)(rectBox.x + rectBox.getWidth() * 0.1f), (int)(rectBox.y + rectBox.getHeight() * 0.3f), textColor2, Font2, 0.5f * scaleFactor, (int)(rectBox.getWidth() * 0.8f));
					
					rectButton[1] = new Rectangle(-5, -5, 1, 1);
					rectButton[2] = new Rectangle(-5, -5, 1, 1);
					
					drawTextLeftAligned(loaderGetString("pleasetryagainlater"), (int)(rectBox.x + rectBox.getWidth() * 0.1f), (int)(rectBox.y + rectBox.getHeight() * 0.5f), textColor2, Font2, 0.5f * scaleFactor, (int)(rectBox.getWidth() * 0.8f));
					
					// Three items, of which only 0 (back) has an action in menustate 7.
					drawMenu(3);
				} else if (menustate == 8) // Dialog - Checking Facebook!
				{
					// Waiting dialog (menustate 8): update returns to the character screen after
					// 20 seconds.
					Rectangle rectBox = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * 0.5f * scaleFactor), (int)(rectButton[2].y + rectButton[2].getHeight() * 0.5f - mSpriteGUIDisplayboard.getHeight() * 0.5f * scaleFactor), (int)(mSpriteGUIDisplayboard.getWidth() * 1.0f * scaleFactor), (int)(mSpriteGUIDisplayboard.getHeight() * 1.0f * scaleFactor));
					batchdraw(mSpriteGUIDisplayboard, rectBox);
					// The text brightness cycles with displayTimer. Example: displayTimer 0.5
					// gives 350 % 255 = 95, a brightness of 95 / 255.
					float colorValue = (int)(displayTimer * 700) % 255 / 255f;
					
					// The same value is used for alpha, so the text fades in and out as well as
					// brightening.
					Color col = new Color(colorValue, colorValue, colorValue, colorValue);
					
					drawText(loaderGetString("Checking Facebook!"), (int)(rectBox.x + rectBox.getWidth() * 0.5f),  (int)(rectBox.y + rectBox.getHeight() * 0.3f), col, Font2, 0.5f * scaleFactor, (int)(rectBox.getWidth() * 0.8f));
					drawText(loaderGetString("Please wait ..."), (int)(rectBox.x + rectBox.getWidth() * 0.5f),  (int)(rectBox.y + rectBox.getHeight() * 0.6f), col, Font2, 0.5f * scaleFactor, (int)(rectBox.getWidth() * 0.8f));
			
					// The cards stay drawn but cannot be tapped while the dialog shows; no
					// drawMenu call happens here, so numberOfMenuItems keeps the value from
					// drawMenu(3) above.
					rectButton[1] = new Rectangle(-5, -5, 1, 1);
					rectButton[2] = new Rectangle(-5, -5, 1, 1);
				}
			}
			
		} 
		else
		{
		    // Back to front: sky and parallax, decoration tiles, layer-1 objects and shots, the
		    // player when swimming, map layers 2 and 1, particles, layer-2 objects and shots, the
		    // player on land, flying jewels and the HUD.
		    drawBackground();
		    
			// Pass 1 draws only the decoration layer, so it appears behind the map tiles drawn in
			// pass 2.
			drawGameField(1);
			drawObjects(1);
			// Layer-1 objects and shots sit behind the tiles, e.g. the grinder and spike wheels
			// newObject puts on layer 1.
			drawShots(1);

			if (imagePlayer.mode == 1)	// This is needed for correct Z-Order Background / Player / Items / Ground in game
			{
				drawPlayer();
			}
			
			// Pass 2 draws map layer 2 then layer 1 for each cell.
			drawGameField(2);
			drawParticles();
			drawObjects(2);
			drawShots(2);
			
			if (imagePlayer.mode == 0)
				drawPlayer();
			
			drawAnimatedItems();
			
			drawHUD();
			
			// Game over board: a single level-list button at index 0, which checkInput maps to the
			// main menu after a high-score check.
			if (gamestate == 2) // game over
			{
				batch.draw(mSpriteGUIDisplayboard, (int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.5f), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.5f),  (int)(mSpriteGUIDisplayboard.getWidth() * scaleFactor), (int)(mSpriteGUIDisplayboard.getHeight() * scaleFactor));
				
				drawText(loaderGetString("Game Over!"), (int)(mCanvasWidth * 0.5f), (int)(mCanvasHeight * 0.6f + mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.18f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.9f));
				
				// Only index 0 exists on this board.
				rectButton[0] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIButtonLevellist.getWidth() * scaleFactor * 0.5f), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.4f), (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonLevellist;
				
				drawMenu(1);
				
			}
			else if (gamestate == 3) // lost 1 life
			{
				// Lost-life board: index 0 returns to the menu, index 1 replays the level if lives
				// remain.
				batch.draw(mSpriteGUIDisplayboard, (int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.5f), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.5f),  (int)(mSpriteGUIDisplayboard.getWidth() * scaleFactor), (int)(mSpriteGUIDisplayboard.getHeight() * scaleFactor));
				
				drawText(loaderGetString("You lost 1 life!"), (int)(mCanvasWidth * 0.5f), (int)(mCanvasHeight * 0.6f + mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.18f),  textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.9f));
				
				// The two buttons sit symmetrically 10% of the board width left and right of
				// centre.
				rectButton[0] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.1f - mSpriteGUIButtonLevellist.getWidth() * scaleFactor  ), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.4f), (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonLevellist;
				
				rectButton[1] = new Rectangle((int)(mCanvasWidth * 0.5f + mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.1f ), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.4f), (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
				mSpriteMenuButtons[1] = mSpriteGUIButtonReplay;
				drawMenu(2);
				
			}
			else if (gamestate == 4) // Level Completed
			{
				// Level-completed board: a title, three star slots with the level title, jewel and
				// enemy lines beside them, and up to three buttons.
				Rectangle rectDisplayBoard = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard2.getWidth() * scaleFactor * 0.5f), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard2.getHeight() * scaleFactor * 0.5f),  (int)(mSpriteGUIDisplayboard2.getWidth() * scaleFactor), (int)(mSpriteGUIDisplayboard2.getHeight() * scaleFactor));
				batch.draw(mSpriteGUIDisplayboard2,  rectDisplayBoard.x, rectDisplayBoard.y, rectDisplayBoard.width, rectDisplayBoard.height);
				
				String levelClearedString = loaderGetString("Level") + " " + mLevel + " " + loaderGetString("Cleared!");
				// After level 30 the title changes to the finished-game text.
				if (mLevel >= 30) levelClearedString = loaderGetString("gamefinished");
				
				// The star slots are square: their height uses the blank star's width.
				Rectangle rectStar1 = new Rectangle( (int)(rectDisplayBoard.x + rectDisplayBoard.getWidth() * 0.7f), (int)(rectDisplayBoard.y + rectDisplayBoard.getHeight() * 0.75f), (int)(mSpriteGUIStarBlank.getWidth() * scaleFactor), (int)(mSpriteGUIStarBlank.getWidth() * scaleFactor));
				Rectangle rectStar2 = new Rectangle( (int)(rectDisplayBoard.x + rectDisplayBoard.getWidth() * 0.7f), (int)(rectDisplayBoard.y + rectDisplayBoard.getHeight() * 0.55f), (int)(mSpriteGUIStarBlank.getWidth() * scaleFactor), (int)(mSpriteGUIStarBlank.getWidth() * scaleFactor));
				Rectangle rectStar3 = new Rectangle( (int)(rectDisplayBoard.x + rectDisplayBoard.getWidth() * 0.7f), (int)(rectDisplayBoard.y + rectDisplayBoard.getHeight() * 0.35f), (int)(mSpriteGUIStarBlank.getWidth() * scaleFactor), (int)(mSpriteGUIStarBlank.getWidth() * scaleFactor));
				
				drawTextLeftAligned(levelClearedString, (int)(rectDisplayBoard.x + rectDisplayBoard.getWidth() * 0.05f), (int)(rectStar1.y + rectStar1.getHeight() * 0.50f), textColor2, Font2, 1.0f * scaleFactor, (int)(rectDisplayBoard.width * 0.64f));
				
				batch.draw(mSpriteGUIStarBlank, rectStar1.x, rectStar1.y, rectStar1.width, rectStar1.height);
				batch.draw(mSpriteGUIStarBlank, rectStar2.x, rectStar2.y, rectStar2.width, rectStar2.height);
				batch.draw(mSpriteGUIStarBlank, rectStar3.x, rectStar3.y, rectStar3.width, rectStar3.height);
				
				// The first star is drawn for finishing the level; the other two follow the 10%
				// rules below.
				batch.draw(mSpriteGUIStar, rectStar1.x, rectStar1.y, rectStar1.width, rectStar1.height);
				
				// e.g. 17 of 20 jewels gives (int)(0.85 * 100) = 85; with no jewels in the level
				// the float division gives NaN, which the int cast turns into 0.
				String jewelString = loaderGetString("Jewels collected") + ": " + jewelsCollected + "/" + numberOfJewels + " (" + (int)((jewelsCollected / (float)numberOfJewels) * 100) + "%)";
				drawTextLeftAligned(jewelString, (int)(rectDisplayBoard.x + rectDisplayBoard.getWidth() * 0.05f), (int)(rectStar2.y + rectStar2.getHeight() * 0.50f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.64f)); 
				
				String enemyString = loaderGetString("Enemies killed") + ": " + enemiesKilled + "/" + numberOfEnemies + " (" + (int)((enemiesKilled / (float)numberOfEnemies) * 100) + "%)";
				drawTextLeftAligned(enemyString, (int)(rectDisplayBoard.x + rectDisplayBoard.getWidth() * 0.05f), (int)(rectStar3.y + rectStar3.getHeight() * 0.50f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.64f));
				
				// The same star rule as in update; here it also decides which of the second and
				// third stars are filled.
				int numberOfStars = 3;
				if ((numberOfJewels - jewelsCollected) > (numberOfJewels * 0.1f)) 	// Jewel star only if not more than 10% of the jewels were missed
				{
					numberOfStars--; 
				}
				else
				{
					batch.draw(mSpriteGUIStar, rectStar2.x, rectStar2.y, rectStar2.width, rectStar2.height);
				}
				
				if ((numberOfEnemies - enemiesKilled) > (numberOfEnemies * 0.1f)) // Enemy star only if not more than 10% of the enemies were missed
				{
					numberOfStars--;
				}
				else
				{
					batch.draw(mSpriteGUIStar, rectStar3.x, rectStar3.y, rectStar3.width, rectStar3.height);
				}
				
				// Index 0 level list, 1 replay, 2 next level; checkInput maps 0 to the menu, 1 to
				// a restart and 2 to the next level.
				rectButton[0] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.4f ), (int)(rectDisplayBoard.y + rectDisplayBoard.getHeight() * 0.07f), (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonLevellist;
				
				rectButton[1] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIButtonLevellist.getWidth() * scaleFactor * 0.5f ), (int)rectButton[0].y, (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
				mSpriteMenuButtons[1] = mSpriteGUIButtonReplay;
				
				
				// With no level after 30, the next button is dropped and the other two are moved
				// to the symmetric positions.
				if (mLevel >= 30)
				{
					rectButton[0] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.1f - mSpriteGUIButtonLevellist.getWidth() * scaleFactor  ), (int)rectButton[0].y, (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));

					rectButton[1] = new Rectangle((int)(mCanvasWidth * 0.5f + mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.1f ), (int)rectButton[0].y, (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
					
					drawMenu(2);
				} 
				else
				{
					// The next-level button is right-aligned at 40% of the board width from the
					// centre.
					rectButton[2] = new Rectangle((int)(mCanvasWidth * 0.5f + mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.4f - mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)rectButton[0].y, (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
					mSpriteMenuButtons[2] = mSpriteGUIButtonNextLevel;
					drawMenu(3);
					
				}
				
				// Runs every frame while the board shows but only ever raises the stored best
				// stars and completed count; saving them to Preferences happens when a board
				// button is pressed. levelStars is indexed by level number, so its 40 entries
				// cover levels up to 39.
				if (worldSelected == 1) { if (numberOfStars > levelStars[mLevel]) levelStars[mLevel] = numberOfStars; }
				else if (worldSelected == 2) { if (numberOfStars > levelStars2[mLevel]) levelStars2[mLevel] = numberOfStars; }
				// levelsCompleted holds the highest level finished per world, which unlocks level
				// mLevel + 1 in level select.
				if (levelsCompleted[worldSelected] < mLevel) { levelsCompleted[worldSelected] = mLevel; }
			}
			else if (gamestate == 5) // Pause
			{
				// Darken the background
				drawTransparentBackground();
				
				// Pause board over the dimmed game: index 0 sound, 1 music, 2 level list, 3
				// replay, 4 resume.
				batch.draw(mSpriteGUIDisplayboard, (int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.5f), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.5f),  (int)(mSpriteGUIDisplayboard.getWidth() * scaleFactor), (int)(mSpriteGUIDisplayboard.getHeight() * scaleFactor));
				drawText(loaderGetString("level ") + mLevel, (int)(mCanvasWidth * 0.5f), (int)(mCanvasHeight * 0.6f + mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.38f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.9f));
				
				// On / Off Soundbutton
				rectButton[0] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIButtonOn.getWidth() * scaleFactor * 0.5f), (int)(mCanvasHeight * 0.6f + mSpriteGUIButtonOn.getHeight() * scaleFactor * 0.5f), (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor), (int)(mSpriteGUIButtonOn.getHeight() * scaleFactor));
				// The sound button shows its off image when sound is off, and its label follows.
				mSpriteMenuButtons[0] = mSpriteGUIButtonOn;
				String soundString = loaderGetString("Sound: On");
				if (!mSound) { mSpriteMenuButtons[0] = mSpriteGUIButtonOff; soundString = loaderGetString("Sound: Off"); }
				
				// On / Off Musicbutton
				rectButton[1] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIButtonOn.getWidth() * scaleFactor * 0.5f), (int)(mCanvasHeight * 0.6f - mSpriteGUIButtonOn.getHeight() * scaleFactor * 0.7f), (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor), (int)(mSpriteGUIButtonOn.getHeight() * scaleFactor));
				mSpriteMenuButtons[1] = mSpriteGUIButtonOn;
				String musicString = loaderGetString("Music: On");
				if (!mMusic) { mSpriteMenuButtons[1] = mSpriteGUIButtonOff; musicString = loaderGetString("Music: Off"); }
				
				// level selection
				rectButton[2] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.4f ), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.4f), (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
				// The three bottom buttons are left-aligned, centred and right-aligned within 40%
				// of the board width from centre.
				mSpriteMenuButtons[2] = mSpriteGUIButtonLevellist;
				
				// Replay
				rectButton[3] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIButtonLevellist.getWidth() * scaleFactor * 0.5f ), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.4f), (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
				mSpriteMenuButtons[3] = mSpriteGUIButtonReplay;
				
				// Play
				rectButton[4] = new Rectangle((int)(mCanvasWidth * 0.5f + mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.4f - mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.4f), (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
				mSpriteMenuButtons[4] = mSpriteGUIButtonPlay;
				
				// Labels are drawn after drawMenu so they sit on top of the toggle buttons.
				drawMenu(5);
				drawText(soundString, (int)(mCanvasWidth * 0.5f), (int)(rectButton[0].y + rectButton[0].height * 0.5f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor * 0.9f));
				drawText(musicString, (int)(mCanvasWidth * 0.5f), (int)(rectButton[1].y + rectButton[1].height * 0.5f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor * 0.9f));
				
			}
		}
		
		// Everything for this frame is in the batch; the stage below uses its own.
		batch.end();
		
		// The dialog is drawn over the game or menu while open.
		if (highscoreInputRightNow)
			stage.draw();
		

	}
   	
	/**
	 * Forwards to the AdControl passed to the constructor; hideAds is called when play starts or
	 * resumes.
	 */
	void hideAds() {
		myRequestHandler.showAds(false);
	}
	/**
	 * Called when a level is completed or a life is lost, so ads show on the result boards.
	 */
	void showAds() {
		myRequestHandler.showAds(true);
	}
	
	/**
	 * Draws the icons (through batchdraw, y from the top), the counters (drawText, y up), the
	 * pause button and the four on-screen controls. It also rebuilds rectButtonSettings and the
	 * control rectangles each frame; checkInput and the touch handlers hit-test whatever was last
	 * built here.
	 */
	void drawHUD() {
		batchdraw(mSpriteGUILives, new Rectangle ((int)(mSpriteGUILives.getWidth()*scaleFactor*0.1f),(int)(mSpriteGUILives.getWidth()*scaleFactor*0.05f),(int)(mSpriteGUILives.getWidth()*scaleFactor), (int)(mSpriteGUILives.getHeight()*scaleFactor)));
		batchdraw(mSpriteGUITime, new Rectangle ((int)(mSpriteGUILives.getWidth()*scaleFactor*1.3f),(int)(mSpriteGUILives.getWidth()*scaleFactor*0.05f),(int)(mSpriteGUITime.getWidth()*scaleFactor), (int)(mSpriteGUITime.getHeight()*scaleFactor)));
		// With the special shot active the stone icon is replaced by its special variant, centred
		// lower.
		if (imagePlayer.hasSpecialShot) {
			batchdraw(mSpriteGUIStone2, new Rectangle ((int)(mCanvasWidth-mSpriteGUILives.getWidth()*scaleFactor*3.3f),(int)(mSpriteGUILives.getWidth()*scaleFactor*0.55f-mSpriteGUIStone2.getHeight()*0.5f*scaleFactor),(int)(mSpriteGUIStone2.getWidth()*scaleFactor), (int)(mSpriteGUIStone2.getHeight()*scaleFactor)));
		}
		else batchdraw(mSpriteGUIStone, new Rectangle ((int)(mCanvasWidth-mSpriteGUILives.getWidth()*scaleFactor*3.3f),(int)(mSpriteGUILives.getWidth()*scaleFactor*0.05f),(int)(mSpriteGUIStone.getWidth()*scaleFactor), (int)(mSpriteGUIStone.getHeight()*scaleFactor)));
		batchdraw(mSpriteGUIDiamond, new Rectangle ((int)(mCanvasWidth-mSpriteGUILives.getWidth()*scaleFactor*2.1f),(int)(mSpriteGUILives.getWidth()*scaleFactor*0.05f),(int)(mSpriteGUIDiamond.getWidth()*scaleFactor), (int)(mSpriteGUIDiamond.getHeight()*scaleFactor)));
		// The pause button's rectangle is y-up and drawn with batch.draw, matching the flipped
		// touch y checkInput compares against it.
		rectButtonSettings = new Rectangle ((int)(mCanvasWidth-mSpriteGUIButtonMenu.getWidth()*scaleFactor*1.2f),(int)(mCanvasHeight-mSpriteGUIButtonMenu.getWidth()*scaleFactor*1.1f),(int)(mSpriteGUIButtonMenu.getWidth()*scaleFactor), (int)(mSpriteGUIButtonMenu.getHeight()*scaleFactor));
		batch.draw(mSpriteGUIButtonMenu, rectButtonSettings.x, rectButtonSettings.y, rectButtonSettings.width, rectButtonSettings.height);
		//collectable Box
		Rectangle rectCollectableBox1 = new Rectangle ((int)(mCanvasWidth*0.5f-mSpriteGUICollectableBox.getWidth()*scaleFactor*0.7f),(int)(mSpriteGUILives.getWidth()*scaleFactor*0.05f),(int)(mSpriteGUICollectableBox.getWidth()*scaleFactor), (int)(mSpriteGUICollectableBox.getHeight()*scaleFactor));
		// The collectable box is centred slightly left of the middle; the fire helmet icon is
		// drawn into it when the player has one.
		batchdraw(mSpriteGUICollectableBox, rectCollectableBox1);
		if (imagePlayer.hasFireHelmet) {
			batchdraw(mSpriteGUIFirehelmet, rectCollectableBox1);
		}
		
		// The shield is drawn over the player's head with the remaining invincibility seconds,
		// truncated, as a number.
		if (imagePlayer.hasInvincibleShield) {
			Rectangle rectShield = new Rectangle ((int)(imagePlayer.positionx*tileWidthNew-offsetX),(int)(imagePlayer.positiony*tileWidthNew-offsetY+mSpritePlayerIdle[0].getHeight()*0.8f*scaleFactor),(int)(mSpriteGUIShield.getWidth()*scaleFactor), (int)(mSpriteGUIShield.getHeight()*scaleFactor));
			batch.draw(mSpriteGUIShield, rectShield.x, rectShield.y, rectShield.width, rectShield.height); 
			drawText("" + (int)imagePlayer.invincibleTimer , (int)(rectShield.x+rectShield.getWidth()*0.5f), (int)(rectShield.y+rectShield.getHeight()*0.5f), textColor1, Font1, scaleFactor*1.0f, 0);
		}
		// Score at top left, in y-up coordinates below the top edge.
		drawTextLeftAligned("" + score , (int)(mSpriteGUILives.getWidth()*scaleFactor*0.5f), (int)(mCanvasHeight-mSpriteGUILives.getWidth()*scaleFactor*1.4f), textColor1, Font1, scaleFactor*1.3f, 0);
		// lives drops to -1 on the last loss, which is shown as 0.
		int lives2 = lives;
		if (lives<0) lives2=0;
		drawText("" + lives2, (int)(mSpriteGUILives.getWidth()*scaleFactor*0.6f), (int)(mCanvasHeight-mSpriteGUILives.getWidth()*scaleFactor*0.9f), textColor1, Font1, scaleFactor*1.0f, 0);
		drawText("" + (int)leveltime, (int)(mSpriteGUILives.getWidth()*scaleFactor*1.8f), (int)(mCanvasHeight-mSpriteGUILives.getWidth()*scaleFactor*0.9f), textColor1, Font1, scaleFactor*1.0f, 0);
		drawText("" + numberStones, (int)(mCanvasWidth-mSpriteGUILives.getWidth()*scaleFactor*2.8f), (int)(mCanvasHeight-mSpriteGUILives.getWidth()*scaleFactor*0.9f), textColor1, Font1, scaleFactor*1.0f, 0);
		drawText("" + bonus, (int)(mCanvasWidth-mSpriteGUILives.getWidth()*scaleFactor*1.6f), (int)(mCanvasHeight-mSpriteGUILives.getWidth()*scaleFactor*0.9f), textColor1, Font1, scaleFactor*1.0f, 0);
		
		// draw the onscreen buttons
		rectOnscreenButton[0] = new Rectangle (mSpriteButtonL.getWidth()*scaleFactor*0, 0, mSpriteButtonL.getWidth()*scaleFactor, mSpriteButtonL.getHeight()*scaleFactor);
		// Left and right sit side by side at the bottom-left, jump 1.5 widths in from the right
		// edge, and the throw button one width in from the right and one height up, above the jump
		// button.
		rectOnscreenButton[1] = new Rectangle (mSpriteButtonL.getWidth()*scaleFactor*1, 0, mSpriteButtonL.getWidth()*scaleFactor, mSpriteButtonL.getHeight()*scaleFactor);
		rectOnscreenButton[2] = new Rectangle ((float)(mCanvasWidth-mSpriteButtonL.getWidth()*scaleFactor*1.5), 0, mSpriteButtonL.getWidth()*scaleFactor, mSpriteButtonL.getHeight()*scaleFactor);
		rectOnscreenButton[3] = new Rectangle (mCanvasWidth-mSpriteButtonL.getWidth()*scaleFactor*1, mSpriteButtonL.getHeight()*scaleFactor*1, mSpriteButtonL.getWidth()*scaleFactor, mSpriteButtonL.getHeight()*scaleFactor);
		// The touch areas of left and right are twice as tall as drawn, and right is also twice as
		// wide, extending into the empty space beside it; jump and throw use the drawn rectangles.
		rectOnscreenButtonTouch[0] = new Rectangle (rectOnscreenButton[0].x, rectOnscreenButton[0].y, rectOnscreenButton[0].width, rectOnscreenButton[0].height* 2);
		rectOnscreenButtonTouch[1] = new Rectangle (rectOnscreenButton[1].x, rectOnscreenButton[1].y, rectOnscreenButton[1].width*2, rectOnscreenButton[1].height* 2);
		rectOnscreenButtonTouch[2] = new Rectangle (rectOnscreenButton[2].x, rectOnscreenButton[2].y, rectOnscreenButton[2].width, rectOnscreenButton[2].height);
		rectOnscreenButtonTouch[3] = new Rectangle (rectOnscreenButton[3].x, rectOnscreenButton[3].y, rectOnscreenButton[3].width, rectOnscreenButton[3].height);
		batch.draw(mSpriteButtonL, rectOnscreenButton[0].x, rectOnscreenButton[0].y, rectOnscreenButton[0].width, rectOnscreenButton[0].height);
		batch.draw(mSpriteButtonR, rectOnscreenButton[1].x, rectOnscreenButton[1].y, rectOnscreenButton[1].width, rectOnscreenButton[1].height);
		batch.draw(mSpriteButtonO, rectOnscreenButton[2].x, rectOnscreenButton[2].y, rectOnscreenButton[2].width, rectOnscreenButton[2].height);
		// The throw button is hidden without stones, but its touch rectangle stays, and newShot
		// does nothing with 0 stones.
		if (numberStones > 0) {
			batch.draw(mSpriteButtonS, rectOnscreenButton[3].x, rectOnscreenButton[3].y, rectOnscreenButton[3].width, rectOnscreenButton[3].height);
		}
		
	}
	
	/**
	 * Draws the first numberItems buttons and records the count so checkInput hit-tests exactly
	 * these. The button being held (buttonPressed is 1-based) is drawn 10% larger around its
	 * centre; e.g. a 100x50 button at (200, 300) becomes 110x55 at (195, 297).
	 */
	void drawMenu(int numberItems) {
		numberOfMenuItems = numberItems;
		for (int i = 0; i < numberItems; i++) {
			if (buttonPressed != 0 && i == buttonPressed - 1) {
				Rectangle biggerButtonRect = new Rectangle ((int)(rectButton[i].x-rectButton[i].getWidth()*0.05f), (int)(rectButton[i].y-rectButton[i].getHeight()*0.05f), (int)(rectButton[i].getWidth()*1.1f), ((int)(rectButton[i].getHeight()*1.1f)));
				batch.draw(mSpriteMenuButtons[i], biggerButtonRect.x, biggerButtonRect.y, biggerButtonRect.getWidth(), biggerButtonRect.height);
			}
			else batch.draw(mSpriteMenuButtons[i], rectButton[i].x, rectButton[i].y, rectButton[i].getWidth(), rectButton[i].height);
		}
		
	}

	/**
	 * Draws each visible flying jewel with the first jewel frame; positions are screen pixels
	 * measured from the top, as collisionDetection passed them to newAnimatedItem.
	 */
	void drawAnimatedItems() {
		for (int i = 0; i < 20; i++) {
			if (animatedItems[i].visible) {
				batchdraw(mSpriteObjects[0][0],new Rectangle ((int)animatedItems[i].positionx,(int)animatedItems[i].positiony,(int)(mSpriteObjects[0][0].getWidth()*scaleFactor),(int)(mSpriteObjects[0][0].getHeight()*scaleFactor)));
			}
		}
	}

	/**
	 * Picks the frame for the current state, updates the player's width and height in tiles from
	 * that frame, and draws it rotated by degrees around its origin. Before any branch the first
	 * idle frame is the fallback.
	 */
	void drawPlayer() {
		Sprite playerTexture = mSpritePlayerIdle[0];
		int addToID = 0;
		Color playerColor = new Color(1,1,1,1);
		float alpha;
		// With the helmet, the index moves into the second set of each animation array.
		if (imagePlayer.hasHelmet) addToID = 1;
		// A dying player shows the dead sprite regardless of mode or motion.
		if (imagePlayer.hit) playerTexture = mSpritePlayerDead;
		else {
			if (imagePlayer.mode == 1) {
				playerTexture = mSpritePlayerSwim[(int)(imagePlayer.animFrame)+0+addToID*imagePlayer.numberFramesSwim];
			}
			else { if (imagePlayer.dy != 0 && imagePlayer.standingOnPlatform == -1 && imagePlayer.isOnSlope == false) {
					// In the air and not on a platform or slope: jump frame 1 while falling (dy
					// below 0) and frame 0 while rising.
					if (imagePlayer.dy < 0) playerTexture = mSpritePlayerJump[(addToID * imagePlayer.numberFramesJump) + 1];
					else  playerTexture = mSpritePlayerJump[(addToID * imagePlayer.numberFramesJump) + 0];
				}
				else {
					if (imagePlayer.dx == 0 && imagePlayer.dy == 0)  playerTexture = mSpritePlayerIdle[(int)(imagePlayer.animFrame)+0+addToID*imagePlayer.numberFramesIdle];
					else {
						if (imagePlayer.dx != 0)  playerTexture = mSpritePlayerWalk[(int)(imagePlayer.animFrame)+0+addToID*imagePlayer.numberFramesWalk];
					}
				}
			}
		}
		// Size in tiles follows the current frame; e.g. a 120-pixel frame at scaleFactor 1 with
		// 59-pixel tiles is 2.03 tiles wide. Height uses 90% of the frame.
		imagePlayer.width=(playerTexture.getWidth()*scaleFactor)/tileWidthNew;
		imagePlayer.height=(playerTexture.getHeight()*scaleFactor*0.9f)/tileWidthNew;
		// The height used for collisions and probes is capped at 2.2 tiles so tall frames do not
		// reach into the ceiling.
		if (imagePlayer.height > 2.2f) imagePlayer.height = 2.2f;
		// The narrower width used by movePlayer's probes and getPlayerRect.
		playerWidth = imagePlayer.width* 0.82f;
		
		// flicker while invincible
		if (imagePlayer.invincibleTimer > 0) {
			// A new random alpha every frame makes the player flicker while invincible; the tint
			// is reset to white after the draw.
			alpha = generator.nextFloat();
			playerColor = new Color(1,1,1,alpha);
			batch.setColor(playerColor);
		}
		// Per-character drawing offsets in tiles: 0.15 lower on slopes; the default is 0.1 to the
		// left, while character 2 is drawn 0.05 lower and 0.1 to the right, or 0.3 to the left
		// when facing left.
		float diffY = 0;
		float diffX =0.1f;
		if (imagePlayer.isOnSlope) diffY=0.15f;
		if (characterLoaded == 2) {
			diffY += 0.05f;
			diffX = -0.1f;
			if (imagePlayer.flipX) diffX = 0.3f; 
		}
		// flipX true means facing left.
		playerTexture.setFlip(imagePlayer.flipX, imagePlayer.flipY);
		float posX = ((imagePlayer.positionx-diffX)*tileWidthNew-offsetX);
		// Position and size convert from tiles to pixels minus the camera offsets.
		batch.draw(playerTexture, posX, (imagePlayer.positiony-diffY)*tileWidthNew-offsetY, imagePlayer.width*0.5f, imagePlayer.height*0.5f, imagePlayer.width*tileWidthNew, imagePlayer.height*tileWidthNew, 1f, 1f, imagePlayer.degrees);

		if (imagePlayer.invincibleTimer > 0) {
			batch.setColor(Color.WHITE);
		}
	}
	//draw visible objects
	void drawObjects(int layer) {
		// Draws visible objects of one layer (1 behind the map tiles, 2 in front) and recomputes
		// each object's width and height in tiles from its current frame, which collision code
		// uses on the next step.
		int addToFrame;
		for (int i = 0; i < 255; i++) {
			if (objects[i].visible && objects[i].layer == layer) {
				addToFrame = 0;
				// Bosses keep extra frame sets in the same row: type 25 in status 10 starts at
				// frame 8, and type 27 starts at 8 in status 1 and at 16 in status 10; type 24
				// gets its frame from update instead.
				if (objects[i].isEndBoss && objects[i].typ == 24) {
					
				}
				else {
					if (objects[i].isEndBoss && objects[i].typ == 25) {
						if (objects[i].status == 10) addToFrame = 8;
					}
					else {
						if (objects[i].isEndBoss && objects[i].typ == 27) {
							if (objects[i].status == 1) addToFrame = 8;
							if (objects[i].status == 10) addToFrame = 16;
						}
					}
				}
				Sprite objectTexture = mSpriteObjects[objects[i].typ-1][(int)(objects[i].animFrame)+addToFrame];
				// A hit object with a death frame shows that frame while its fade-out runs.
				if ( objects[i].hit && objects[i].killFrame != 0) objectTexture = mSpriteObjects[objects[i].typ-1][objects[i].killFrame];
				objects[i].width=(objectTexture.getWidth()*scaleFactor)/tileWidthNew;
				objects[i].height=(objectTexture.getHeight()*scaleFactor)/tileWidthNew;
				// Types 9 and 10 never flip; other objects face the way they move and keep their
				// facing when dx is 0.
				if (objects[i].typ != 10 && objects[i].typ != 9) {
					if (objects[i].dx < 0) objects[i].flipX = true;
					else if (objects[i].dx > 0) objects[i].flipX = false;
				}
				else {
					objects[i].flipX = false;
				}
				// A non-zero opacity (0 to 255) tints and fades the object; objectAI lowers it
				// during the last second of a death animation, e.g. animTimer 0.5 gives 127.5,
				// drawn at half alpha. 0 means full white.
				if (objects[i].opacity != 0) batch.setColor(objects[i].opacity/255, objects[i].opacity/255, objects[i].opacity/255, objects[i].opacity/255);
				else batch.setColor(Color.WHITE);
				// Type 12 is drawn from the rope texture cropped to length tiles, hanging down
				// from its position and rotated about its top centre by the swing angle.
				if (objects[i].typ==12) batch.draw(mSpriteRope, (objects[i].positionx-objects[i].anchorPointx*objects[i].width)*tileWidthNew-offsetX, ((objects[i].positiony-objects[i].length)*tileWidthNew)-offsetY, objects[i].width*0.5f*tileWidthNew, objects[i].length*tileWidthNew, objects[i].width*tileWidthNew, objects[i].length*tileWidthNew, 1f, 1f, -objects[i].degrees, 0, 0, (int)(objects[i].width*tileWidthNew), (int)(objects[i].length*tileWidthNew),false, false);				else {
					// Type 10 is drawn around its anchor (0.5, 0.5 from newObject) and rotated
					// about its centre.
					if (objects[i].typ==10) batch.draw(objectTexture,(objects[i].positionx-objects[i].anchorPointx*objects[i].width)*tileWidthNew-offsetX, (objects[i].positiony-objects[i].anchorPointy*objects[i].height)*tileWidthNew-offsetY, objects[i].width*0.5f*tileWidthNew, objects[i].height*0.5f*tileWidthNew, objects[i].width*tileWidthNew, objects[i].height*tileWidthNew, 1f, 1f, -objects[i].degrees);					
					else {
						objectTexture.setFlip(objects[i].flipX, objects[i].flipY);
						// Other objects are offset by their anchor and flipped by their facing.
						batch.draw(objectTexture,objects[i].positionx*tileWidthNew-objects[i].anchorPointx*objects[i].width*scaleFactor-offsetX, objects[i].positiony*tileWidthNew-(1-objects[i].anchorPointy)*objects[i].height*scaleFactor-offsetY, 0.5f*objects[i].width, 0.5f*objects[i].height, objects[i].width*tileWidthNew, objects[i].height*tileWidthNew, 1f, 1f, -objects[i].degrees);					
					}
					
				}
				// energy bar above end bosses
				if (objects[i].isEndBoss && objects[i].energy > 0) {
					// energy / maxEnergy scales both the drawn width and the cropped source width;
					// e.g. 3 of 7 left shows 43% of the bar. The frame is drawn on top at full
					// width.
					float energyFactor = objects[i].energy / objects[i].maxEnergy;
					batch.draw(mSpriteEnergybar2,objects[i].positionx*tileWidthNew-offsetX,objects[i].positiony*tileWidthNew-offsetY+objects[i].height*tileWidthNew*1.2f, mSpriteEnergybar2.getWidth()*scaleFactor*energyFactor*0.5f, mSpriteEnergybar2.getHeight()*scaleFactor*0.5f, 0,0,(int)(mSpriteEnergybar2.getWidth()*energyFactor),mSpriteEnergybar2.getHeight(), false, false);
				    batch.draw(mSpriteEnergybar1, (int)(objects[i].positionx*tileWidthNew-offsetX), (int)(objects[i].positiony*tileWidthNew-offsetY+objects[i].height*tileWidthNew*1.2f), (int)(mSpriteEnergybar1.getWidth()*scaleFactor), (int)(mSpriteEnergybar1.getHeight()*scaleFactor));
				}
			}
		}
		// Opacity tints from the loop must not leak into later draws.
		batch.setColor(Color.WHITE);
	}

    /**
     * Draws every visible particle. Types 5, 6 and 20 reuse the sprites of collectable objects 5,
     * 6 and 20 and are spawned when the player loses that power-up; the others come from
     * mSpriteParticles. Unlike objects, particle width and height are stored in pixels.
     */
    void drawParticles() {
        for (int i = 0; i < particles.length; i++) {
            if (particles[i].visible) {
                Sprite particleTexture;
                // typ2 selects the frame within a row and is 1-based.
                if (particles[i].typ == 5) {
                    particleTexture = mSpriteObjects[4][0];
                }
                else if (particles[i].typ == 6) {
                    particleTexture = mSpriteObjects[5][0];
                }
                else if (particles[i].typ == 20) {
                    particleTexture = mSpriteObjects[19][0];
                }
                else if (particles[i].typ == 7) {
                    particleTexture = mSpriteParticles[4][particles[i].typ2 - 1];
                }
                else if (particles[i].typ == 8) {
                    particleTexture = mSpriteParticles[5][particles[i].typ2 - 1];
                }
                else if (particles[i].typ == 9) {
                    particleTexture = mSpriteParticles[6][0];
                }
                else if (particles[i].typ == 10) {
                    particleTexture = mSpriteParticles[7][particles[i].typ2 - 1];
                }
                else {
                    particleTexture = mSpriteParticles[particles[i].typ - 1][particles[i].typ2 - 1];
                }
                
                // Pixel sizes, so the draw below uses them without multiplying by tileWidthNew.
                particles[i].width = (particleTexture.getWidth() * scaleFactor);
                particles[i].height = (particleTexture.getHeight() * scaleFactor);
        		// y is measured to the top of the particle, hence the subtraction of its height.
        		batch.draw(particleTexture, particles[i].positionx * tileWidthNew - offsetX, particles[i].positiony * tileWidthNew - offsetY - particles[i].height, particles[i].width * 0.5f, particles[i].height * 0.5f, particles[i].width, particles[i].height, 1.0f, 1.0f, particles[i].degrees);
            }
        }
    }
    
    /**
     * Draws visible stones of one layer; newShot puts shots on layer 2 on land and layer 1 in
     * water, so they are layered like the player. Type 1 is the homing stone with its own sprite.
     */
    void drawShots(int layer) {
        for (int i = 0; i < 10; i++) {
            if (shot[i].visible && shot[i].layer == layer) {
                Sprite sprite1 = mSpriteStone;
                if (shot[i].typ != 0) {
                    sprite1 = mSpriteStone2;
                }
                
                // shot size is kept in tile units
                shot[i].width = (sprite1.getWidth() * scaleFactor) / tileWidthNew;
                shot[i].height = (sprite1.getHeight() * scaleFactor) / tileWidthNew;
                // Drawn rotated about its centre by the spin moveShots applies.
                batch.draw(sprite1, shot[i].positionx * tileWidthNew - offsetX, (shot[i].positiony) * tileWidthNew - shot[i].height - offsetY, shot[i].width * 0.5f * tileWidthNew, shot[i].height * 0.5f * tileWidthNew, shot[i].width * tileWidthNew, shot[i].height * tileWidthNew, 1.0f, 1.0f, shot[i].degrees);
            }
        }
    }

    /**
     * Clears to the world's sky colour, then draws three bands: the far backdrop at a tenth of the
     * camera's x offset, clouds at 1/7.5 plus their own drift, and the near band at a fifth.
     */
    void drawBackground() {
        if (worldType == 1) {
            Gdx.gl.glClearColor(0.29f, 0.764f, 0.917f, 1);
        }
        else {
            Gdx.gl.glClearColor(0.443f, 0.462f, 0.698f, 1);
        }
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The far band scrolls at a tenth of the camera's x offset.
        offsetXParalax1 = (offsetX) / 10;
        float add = 1;
        // add scales the far band only for worldType 4; otherwise it is 1.
        if (worldType == 4) {
        	add = scaleFactorBackground2;
        }
        // The first copy starts at minus the remainder of the scrolled distance within one band
        // width, and copies repeat until past the right edge, each overlapping the previous by 5
        // pixels. e.g. offsetX 3000 gives 300, and with a 256-pixel band the start is -44 times
        // the scale.
        float startParalaxX1 = 0 - (int)(offsetXParalax1 % mSpriteBackground1.getWidth()) * scaleFactor * add;
        do {
            batch.draw(mSpriteBackground1, startParalaxX1, 0f - offsetY / 10, mSpriteBackground1.getWidth() * scaleFactor * 1f * add, mSpriteBackground1.getHeight() * scaleFactor * 1f * add);
            startParalaxX1 += mSpriteBackground1.getWidth() * scaleFactor * add - 5;
        }
        while (startParalaxX1 < mCanvasWidth);


        // Cloud positions combine the drift in cloudPosX with a parallax of 1/7.5; the band moves
        // up a tenth of offsetY.
        int startCloudX = (int)(cloudPosX + (offsetX) / 7.5f);
        int startCloudY = (int)((-mCanvasHeight * 0.1f) + offsetY / 10);
        // Length of one full strip of the five clouds with 20% spacing, used to wrap the strip.
        float CloudLengthOverall = 0;
        for (int x = 0; x < 5; x++) {
            CloudLengthOverall += mSpriteClouds[x].getWidth() * 1.2f;
    	}
        // Same wrapping as the far band, using the strip length.
        float startParalaxCloudsX = 0 - (int)(startCloudX % CloudLengthOverall) * scaleFactor;
        // x cycles through the five clouds until the strip passes the right edge.
        int x = 0;
        do {
            batchdraw(mSpriteClouds[x], new Rectangle((int)(startParalaxCloudsX), startCloudY,  (int)(mSpriteClouds[x].getWidth() * scaleFactor), (int)(mSpriteClouds[x].getHeight() * scaleFactor)));
            startParalaxCloudsX += mSpriteClouds[x].getWidth() * scaleFactor * 1.2f;
            x++;
            if (x >= 5) {
            	x = 0;
            }
        }
        while (startParalaxCloudsX < mCanvasWidth);

        // The near band scrolls at a fifth of the camera's x offset.
        offsetXParalax2 = (offsetX) / 5;

        add = scaleFactorBackground2;
        // The cast binds before the remainder, so this is the negative remainder of the integer
        // scroll distance within one band width.
        float startParalaxX2 = (0 - (int)offsetXParalax2 % mSpriteBackground2.getWidth()) * scaleFactor * add;
        do {
            // Anchored to the canvas bottom through batchdraw's top-based y; it moves down a fifth
            // as fast as the camera rises.
            batchdraw(mSpriteBackground2, new Rectangle((int)(startParalaxX2),
            		(int)(mCanvasHeight - (mSpriteBackground2.getHeight() * scaleFactor * add) + offsetY / 5),
            		(int)(mSpriteBackground2.getWidth() * scaleFactor * add), (int)(mSpriteBackground2.getHeight() * scaleFactor * add)));
            startParalaxX2 += mSpriteBackground2.getWidth() * scaleFactor * add - 5;
        }
        while (startParalaxX2 < mCanvasWidth);
    }

	void drawGameField(int layer) {
		// Draws the tiles in the visible window. Pass 2 draws map layers 2 and 1 from the tileset,
		// pass 1 the decoration layer. Tiles are 128x128 cells taken from an 11-column sheet with
		// rows 129 pixels apart.
		Rectangle tileRect = new Rectangle(0, 0, 128, 128);
		// maxY is the top map row shown when offsetY is 0; e.g. 20 rows of 59 pixels on a
		// 767-pixel canvas give round((1180 - 767) / 59) = 7.
		int maxY = (int)Math.round((mapHeight * tileWidthNew - mCanvasHeight) / (double)tileWidthNew);
		int tileDiffX = (int)(offsetX / tileWidthNew);
		// tileDiffX and tileDiffY here are locals that hide the fields getTileGID writes.
		int tileDiffY = maxY - (int)(offsetY / tileWidthNew);
		int tileID;
		int indexX, indexY;
		int shiftY = 0;

		// Any exception ends this pass for the current frame without drawing the rest.
		try {
			for (int x = 0; x < (int)((float)mCanvasWidth / tileWidthNew) + 2; x++) {
				for (int y = 0; y < (int)((float)mCanvasHeight / tileWidthNew) + 1; y++) {

					// Screen row y maps to map row y + tileDiffY - 1; getRawTileGID returns 0
					// above and below the map and 1 beyond its sides.
					tileID = getRawTileGID(x + tileDiffX, y + tileDiffY - 1, 2);
					if (layer == 2 && tileID > 0) {
						// e.g. GID 25 reads the cell at (24 % 11) * 128 = 256 and (24 / 11) * 129
						// = 258.
						indexX = ((tileID - 1) % 11) * 128;
						indexY = ((tileID - 1) / 11) * 129;

						tileRect.x = indexX;
						tileRect.y = indexY;
						// Screen y is (13 - y) tiles up minus the part of offsetY within one tile,
						// which scrolls the grid smoothly.
						batch.draw(mSpriteTiles[0], (int)(x * tileWidthNew - (offsetX % tileWidthNew)), ((13 - y)) * tileWidthNew - (offsetY % tileWidthNew) + shiftY, tileWidthNew, tileWidthNew, (int)tileRect.x, (int)tileRect.y, (int)tileRect.width, (int)tileRect.height, false, false);
						batch.setColor(Color.WHITE);
					}
					
					// decoration tiles start after the 132 ground tiles
					tileID = getRawTileGID(x + tileDiffX, y + tileDiffY - 1, 3);
					if (layer == 1 && tileID > 0) {
						// Decoration GIDs follow the tileset's 132 GIDs in the map, so 132 is
						// removed to index the decoration sheet.
						tileID -= 132;
						// The decoration sheet's column count is its pixel width divided by 128.
						indexX = ((tileID - 1) % (decorationWidth / 128)) * 128;
						indexY = ((tileID - 1) / (decorationWidth / 128)) * 129;

						tileRect.x = indexX;
						tileRect.y = indexY;
						// Decoration and layer 1 are drawn one pixel larger than a tile so
						// neighbouring tiles overlap and no gaps show.
						batch.draw(mSpriteTiles[1], (int)(x * tileWidthNew - (offsetX % tileWidthNew)), ((13 - y)) * tileWidthNew - (offsetY % tileWidthNew) + shiftY, tileWidthNew + 1, tileWidthNew + 1, (int)tileRect.x, (int)tileRect.y, (int)tileRect.width, (int)tileRect.height, false, false);
					}
					
					// Layer 1 holds the solid tiles and is drawn last in pass 2, in front of layer
					// 2.
					tileID = getRawTileGID(x + tileDiffX, y + tileDiffY - 1, 1);
					if (layer == 2 && tileID > 0) {
						indexX = ((tileID - 1) % 11) * 128;
						indexY = ((tileID - 1) / 11) * 129;

						tileRect.x = indexX;
						tileRect.y = indexY;
						batch.draw(mSpriteTiles[0], (int)(x * tileWidthNew - (offsetX % tileWidthNew)), ((13 - y)) * tileWidthNew - (offsetY % tileWidthNew) + shiftY, tileWidthNew + 1, tileWidthNew + 1, (int)tileRect.x, (int)tileRect.y, (int)tileRect.width, (int)tileRect.height, false, false);
					}
				}
			}
		}
		catch(Exception e) {

		}
	}
 
	
    /**
     * Turns the raw touch flag into press, hold and release states once per frame, then acts for
     * the current screen: during play the pause button and a held jump; on boards and menus it
     * tracks which button is under the finger and fires on release. A button fires only if the
     * finger lifts while still over it.
     */
    void checkInput() {
        // first, check if the user has just pressed or released
        if (mouseButtonPressedRightNow == 1) {
    		// beim ersten mal ist der wert 1
            if (mouseButtonPressed == 0) {
                mouseButtonPressed = 1;
            }
            else {
        		// ab dem 2. mal ist der wert 2, solange beibehalten bis man die maus loslaesst
                mouseButtonPressed = 2;
            }
        }
        else if (mouseButtonPressedRightNow == 0) {
            // A release reaches the checks below with buttonPressed still set, so the release
            // frame is when the button acts.
            mouseButtonPressed = 0;
        }


		// During play only the pause button and the held jump are handled here; movement is
		// handled directly in the touch callbacks.
		if (gamestate == 1) {
			// settings button pressed in game
            if (mouseButtonPressed == 1) {
                // rectButtonSettings is built by drawHUD, so it exists after the first in-game
                // frame has been drawn.
                if (rectButtonSettings.contains(new Vector2(mousex[0], mousey[0]))) {
                    gamestate = 5;
                }
            }


            // A jump only starts while jumpButtonPointer is 0 or more and the player is not locked
            // in a jump.
            if (jumpButtonPointer >= 0) {
            	// jump sets lockJump and landing clears it, so holding the button jumps again
            	// right after each landing.
            	if (!imagePlayer.lockJump) {
            		jump();
                }
			}
		}

		else if (gamestate == 2) {
            // first, check if the user is hitting on any of the buttons
            if (mouseButtonPressed == 1) {
            	// go through each button they could be holding
                for (int i = 0; i < numberOfMenuItems; i++) {
                    // Later buttons overwrite earlier ones where they overlap; the index is stored
                    // 1-based so 0 can mean none.
                    if (rectButton[i].contains(new Vector2(mousex[0], mousey[0]))) {
                        buttonPressed = i + 1;
                    }
                }
            }
            
            if (mouseButtonPressed == 2 && buttonPressed != 0) {
                // if they drag off the button, this releases it
                if (!rectButton[buttonPressed - 1].contains(new Vector2(mousex[0], mousey[0]))) {
                    buttonPressed = 0;
                }
            }
            
            if (mouseButtonPressed == 0) {
                if (buttonPressed != 0) {
                    // The only button on the game-over board leads to the main menu.
                    switch (buttonPressed - 1) {
                    //menu
                    case 0:
                    	HighScoreData[] hiscore = hiscore_world1;
						if (worldSelected == 2) {
							hiscore = hiscore_world2;
						}
                    	// A score above the third entry of the current world's list opens the name
                    	// dialog, which inserts the score at its place.
                    	if (score > hiscore[2].Score) {
			        		this.showHighscoreInput();
			        	}
			        	gamestate = 0;
		    			menustate = 0;
                        break;
                    default:
                        break;
                    }
                }
                
                buttonPressed = 0;
            }
        }
		
		else if (gamestate == 3) {
            // first, check if the user is hitting on any of the buttons
            if (mouseButtonPressed == 1) {
            	// go through each button they could be holding
                for (int i = 0; i < numberOfMenuItems; i++) {
                    if (rectButton[i].contains(new Vector2(mousex[0], mousey[0]))) {
                        buttonPressed = i + 1;
                    }
                }
            }
            
            if (mouseButtonPressed == 2 && buttonPressed != 0) {
                // if they drag off the button, this releases it
                if (!rectButton[buttonPressed - 1].contains(new Vector2(mousex[0], mousey[0]))) {
                    buttonPressed = 0;
                }
            }
            
            if (mouseButtonPressed == 0) {
                if (buttonPressed != 0) {
                    switch (buttonPressed - 1) {
                    //menu
                    case 0:
                    	HighScoreData[] hiscore = hiscore_world1;
						if (worldSelected == 2) {
							hiscore = hiscore_world2;
						}
						if (score > hiscore[2].Score) {
			        		//Highscore
			        		this.showHighscoreInput();
			        	}
			        	gamestate = 0;
		    			menustate = 0;
                        break;
                    //retry
                    case 1:
                    	// Retry with no lives left shows the game-over board instead.
                    	if (lives < 0) {
                    		//gameover
                    		gamestate = 2;
                		}
                        else {
	                        // Replaying after a lost life keeps score, lives and power-ups, since
	                        // initReplay is not called.
	                        loadLevel(mLevel, worldSelected);
	                        gamestate = 1;
	                        hideAds();
                        }
                        break;
                    }
                }
                
                buttonPressed = 0;
            }
        }
        
		
		else if (gamestate == 4) {
            // first, check if the user is hitting on any of the buttons
            if (mouseButtonPressed == 1) {
            	// go through each button they could be holding
                for (int i = 0; i < numberOfMenuItems; i++) {
                    if (rectButton[i].contains(new Vector2(mousex[0], mousey[0]))) {
                        buttonPressed = i + 1;
                    }
                }
            }
            
            if (mouseButtonPressed == 2 && buttonPressed != 0) {
                // if they drag off the button, this releases it
                if (!rectButton[buttonPressed - 1].contains(new Vector2(mousex[0], mousey[0]))) {
                    buttonPressed = 0;
                }
            }
            
            if (mouseButtonPressed == 0) {
                if (buttonPressed != 0) {
                    switch (buttonPressed - 1) {
                    //menu
                    case 0:
                    	HighScoreData[] hiscore = hiscore_world1;
						if (worldSelected == 2) {
							hiscore = hiscore_world2;
						}
						if (score > hiscore[2].Score) {
			        		//Highscore
			        		this.showHighscoreInput();
			        	}
			        	gamestate = 0;
		    			menustate = 0;
                        // Leaving a finished level switches to the menu track and saves the
                        // progress raised by render.
                        stopMusic();
                        playMusic(1);
                        saveData();
                        break;

                    //restart, no level change
                    case 1:
			        	// Saved first so the stars and completed count set by the board survive
			        	// the restart.
			        	saveData();
			        	
			        	// initReplay clears power-ups before the level is rebuilt.
			        	initReplay();
                        loadLevel(mLevel, worldSelected);
                        gamestate = 1;
                        hideAds();
                        break;
                    //continue
                    case 2:
			        	saveData();
			        	
                        // Continuing keeps power-ups, score and lives; only the checkpoint is
                        // cleared.
                        mLevel++;
                        this.checkpointHit = 0;
                        // After level 30 the game returns to the menu.
                        if (mLevel > 30) {
                        	gamestate = 0;
		        			menustate = 0;
		                    stopMusic();
		                    playMusic(1);
		                    break;
                        }
                        
                        // The player starts the new level on land.
                        this.imagePlayer.mode = 0;
                        loadLevel(mLevel, worldSelected);
                        gamestate = 1;
                        this.hideAds();
                        break;
                    default:
                        break;
                    }
                }
                
                buttonPressed = 0;
            }
        }
        
		
		else if (gamestate == 5) {
            // first, check if the user is hitting on any of the buttons
            if (mouseButtonPressed == 1) {
            	// go through each button they could be holding
                for (int i = 0; i < numberOfMenuItems; i++) {
                    if (rectButton[i].contains(new Vector2(mousex[0], mousey[0]))) {
                        buttonPressed = i + 1;
                    }
                }
            }
            
            if (mouseButtonPressed == 2 && buttonPressed != 0) {
                // if they drag off the button, this releases it
                if (!rectButton[buttonPressed - 1].contains(new Vector2(mousex[0], mousey[0]))) {
                    buttonPressed = 0;
                }
            }
            
            if (mouseButtonPressed == 0) {
                if (buttonPressed != 0) {
                    switch (buttonPressed - 1) {
                    
                    //sound
                    case 0:
                        // Toggles are saved right away.
                        mSound = !(mSound);
                        saveData();
                        break;
                    //music
                    case 1:
                        mMusic = !(mMusic);
                        stopMusic();
                        // Restarts the level music; playMusic leaves both tracks stopped when
                        // music is off.
                        playMusic(2);
                        saveData();
                        break;
                    //menu
                    case 2:
                    	HighScoreData[] hiscore = hiscore_world1;
						if (worldSelected == 2) {
							hiscore = hiscore_world2;
						}
                    	// Same high-score check as on the other boards before going to the menu.
                    	if (score > hiscore[2].Score) {
			        		this.showHighscoreInput();
			        	}
			        	gamestate = 0;
		    			menustate = 0;
                        stopMusic();
                        
                        playMusic(1);
                        break;
                    //Restart
                    case 3:
			        	//restart, no level change
                        initReplay();
                        // Restart from pause clears power-ups and rebuilds the level but keeps
                        // score and lives.
                        loadLevel(mLevel, worldSelected);
                        gamestate = 1;
                        hideAds();
                        break;
                    //continue
                    case 4:
                        // Resume just returns to play; the level is untouched.
                        gamestate = 1;
                        hideAds();
                        break;
                    default:
                        break;
                    }
                }
                
                buttonPressed = 0;
            }
        }
        
		
		else if (gamestate == 0) {
            //first, check if the user is hitting on any of the buttons
            if (mouseButtonPressed == 1) {
                for (int i = 0; i < numberOfMenuItems; i++) {
                    if (rectButton[i].contains(new Vector2(mousex[0], mousey[0]))) {
                        buttonPressed = i + 1;
                    }
                }
            }
            
            if (mouseButtonPressed == 2 && buttonPressed != 0) {
                //if they drag off the button, this releases it
                if (!rectButton[buttonPressed - 1].contains(new Vector2(mousex[0], mousey[0]))) {
                    buttonPressed = 0;
                }
            }
            
            if (mouseButtonPressed == 0) {
                // Main menu: 0 goes to character select, 1 opens an external page, 2 credits, 3
                // settings, 4 and 5 open external pages.
                if (buttonPressed != 0 && menustate == 0) {
                    switch (buttonPressed - 1) {
                    // character selection
                    case 0:
			        	menustate = 5;
                        break;

                    case 1:
                        // Gdx.net.openURI hands the link to the platform's browser.
                        Gdx.net.openURI("http://www.studio.example/apps/android.php?ref=057");
                        break;

                    case 2:
                        menustate = 1;
                        break;
                    // sound settings
                    case 3:
			        	menustate = 2;
                        break;

			        // facebook
                    case 4:
                        Gdx.net.openURI("https://www.facebook.com/examplestudio");
                        break;
                    // twitter
			        case 5:
                        Gdx.net.openURI("https://twitter.com/ExampleStudio");
                        break;
                    default:
                        break;
                    }
                }
                else if (buttonPressed != 0 && menustate == 1) {
                    switch (buttonPressed - 1) {
                    // main menu
                    case 0:
                        menustate = 0;
                        break;
                    default:
                        break;
                    }
                }
                //Sound Volume
                else if (buttonPressed != 0 && menustate == 2) {
                    switch (buttonPressed - 1) {
    
                    //sound
                    case 0:
                        mSound = !(mSound);
                        saveData();
                        break;
                    //music
                    case 1:
                        mMusic = !(mMusic);
                        stopMusic();
                        playMusic(2);
                        saveData();
                        break;
                        
                    //main menu
                    case 2:
                        menustate = 0;
                        break;
                    default:
                        break;
                    }
                }
                //Level select
                else if (buttonPressed != 0 && menustate == 3) {
                    switch (buttonPressed - 1) {
                    //back
                    case 0:
			        	// Back from level select returns to world select.
			        	menustate = 4;
				    	break;
                    //next
                    case 16:
				    	// Index 16 toggles between the two pages.
				    	if (page == 1) {
				    		page = 0;
				    	}
				    	else {
				    		page = 1;
				    	}
                    	break;
                    default:
                        break;
                    }
                    
                    // buttons 2 to 16 are the 15 levels of the current page
                    if (buttonPressed > 1 && buttonPressed <= 16) {
	                    // buttonPressed - 1 is the button index and adding page * 15 gives the
	                    // level; it is playable when levelsCompleted reaches level - 1, e.g.
	                    // button 3 on page 1 is level 18 and needs 17 completed.
	                    if (levelsCompleted[worldSelected] >= buttonPressed - 2 + page * 15) {
	                        this.checkpointHit = 0;
	                        // The chosen character's frames are loaded before the level so
	                        // drawPlayer has them on the first frame.
	                        loadPlayerSprite(characterSelected);
	                    	initReplay();
	                        loadLevel(buttonPressed -1 + page * 15, worldSelected);
	                        // A fresh run from level select gets two spare lives and zero score.
	                        lives = 2;
	                        score = 0;
	                        
	                        // Switching gamestate here makes update start the timer on the next
	                        // frame.
	                        gamestate = 1;
	                        stopMusic();
	                        playMusic(2);
	                        this.hideAds();
                    	}
               		}
                }
                //World select
                else if (buttonPressed != 0 && menustate == 4) {
                    switch (buttonPressed - 1) {
                    
                    //back
                    case 0:
			        	// Back from world select returns to character select.
			        	menustate = 5;
				    	break;
                    
                    //first world
                    case 1:
                    	// Choosing a world opens its level select on page 0.
                    	this.menustate = 3;
                    	worldSelected = 1;
                    	page = 0;
                    	break;
                        
                    //second world
                    case 2:
                    	this.menustate = 3;
                    	worldSelected = 2;
                    	page = 0;
                    	break;
                    default:
                        break;
                    }
                }
                //character select
                else if (buttonPressed != 0 && menustate == 5) {
                    switch (buttonPressed - 1) {
    
                    //main menu
                    case 0:
                        menustate = 0;
                        break;
                    //normal Roodie
                    case 1:
                        // Character 1 is always available; character 2 needs roodieAvailable,
                        // otherwise the unlock dialog opens.
                        menustate = 4;
                        this.characterSelected = 1;
                        break;
                    //other Roodie
                    case 2:
                    	if (roodieAvailable) {
	                        menustate = 4;
	                        this.characterSelected = 2;
                    	}
                    	else {
                    		menustate = 6;
                    	}
                        break;
                    default:
                        break;
                    }
                }
                //unlock character
                else if (buttonPressed != 0 && menustate == 6) {
                    switch (buttonPressed - 1) {
    
                    //character select
                    case 0:
                        menustate = 5;
                        break;
                    //unlock
                    case 3:
                    	// The unlock opens an external page, marks the character available and
                    	// saves it straight away, then shows the waiting dialog, which update
                    	// closes after 20 seconds.
                    	Gdx.net.openURI("https://www.facebook.com/examplestudio");
                    	roodieAvailable = true;
                    	saveData();
                    	this.displayTimer = 0;
                    	menustate = 8;
                        break;
                    default:
                        break;
                    }
                }
                else if (buttonPressed != 0 && menustate == 7) {
                    switch (buttonPressed - 1) {
    
                    //character select
                    case 0:
                        menustate = 5;
                        break;
                    default:
                        break;
                    }
                }
                else if (buttonPressed != 0 && menustate == 8) {
                    switch (buttonPressed - 1) {
    
                    //character select
                    case 0:
                        menustate = 5;
                        break;
                    default:
                        break;
                    }
                }
                
                // Every release ends the press, whether or not a button fired.
                buttonPressed = 0;
            }
        }
    }


	/**
	 * Returns the key unchanged, so the text passed in is the text drawn.
	 */
	String loaderGetString(String current) {
		return current;
	}

	/**
	 * Reads "level<world>-<level>.tmx", takes the map size from the first layer element and
	 * decodes the named layers from base64 into gameField. Each tile reads only the first byte of
	 * its 4-byte little-endian GID, so tile IDs 0 to 255 come through.
	 */
	void loadLevelData(int level, int world) {
		mapWidth = 0;
		mapHeight = 0;

		mLevel = level;

		// Parsing failures throw SerializationException, caught below; the map size then stays 0
		// by 0.
		XmlReader reader = new XmlReader();

		byte[] byteArray1;
		// 100-byte zero arrays stand in for layers the file does not contain.
		byteArray1 = new byte[100];
		byte[] byteArray2;
		byteArray2 = new byte[100];
		byte[] byteArray3;
		byteArray3 = new byte[100];

		try {
			// The file name is built as "level<world>-<level>.tmx". On a SerializationException the map stays
			// 0x0, and gameField keeps whatever it held before.
			XmlReader.Element root = reader.parse(Gdx.files.internal("level" + world + "-" + level + ".tmx"));

			// Width and height come from the first layer element; the layers are expected to share
			// that size.
			mapWidth = Integer.valueOf(root.getChildByName("layer").getAttribute("width"));
			mapHeight = Integer.valueOf(root.getChildByName("layer").getAttribute("height"));
			Gdx.app.log("xml", "MapWidth:" + mapWidth + " - mapHeight:" + mapHeight);

			// Each layer's data element holds the encoded tiles as text.
			Array<XmlReader.Element> items = root.getChildrenByName("layer");
			for (XmlReader.Element child : items) {
				child.getChildByName("data").getAttribute("encoding");
				String layerName = child.getAttribute("name");
				// Layer "Ebene1" fills layer 1 (gameField index 0), "Ebene2" layer 2 and
				// "Decoration" layer 3; other names are ignored.
				if (layerName.equalsIgnoreCase("Ebene1")) {
					byteArray1 = Base64Coder.decode(child.getChildByName("data").getText());
				} else if (layerName.equalsIgnoreCase("Ebene2")) {
					byteArray2 = Base64Coder.decode(child.getChildByName("data").getText());
				} else if (layerName.equalsIgnoreCase("Decoration")) {
					byteArray3 = Base64Coder.decode(child.getChildByName("data").getText());
				}
			}

			// The arrays are replaced for every level, so nothing of the previous map remains.
			gameField = new int[mapWidth][mapHeight][3];
			gameFieldType = new int[mapWidth][mapHeight][3];

			// Byte to int
			for (int x = 0; x < mapWidth; x++) {
				for (int y = 0; y < mapHeight; y++) {
					// Row-major with 4 bytes per tile: tile (x, y) starts at byte (y * mapWidth +
					// x) * 4; e.g. x 3, y 2 on a 100-wide map is byte 812.
					gameField[x][y][0] = byteArray1[x * 4 + mapWidth * y * 4];
					gameField[x][y][1] = byteArray2[x * 4 + mapWidth * y * 4];
					gameField[x][y][2] = byteArray3[x * 4 + mapWidth * y * 4];

					// remove negative values
					if (gameField[x][y][0] < 0) {
						// Java bytes are signed, so 128 to 255 arrive as -128 to -1; adding 256
						// restores them, e.g. -3 becomes 253.
						gameField[x][y][0] = gameField[x][y][0] + 128 + 128;
					}
					if (gameField[x][y][1] < 0) {
						gameField[x][y][1] = gameField[x][y][1] + 128 + 128;
					}
					if (gameField[x][y][2] < 0) {
						gameField[x][y][2] = gameField[x][y][2] + 128 + 128;
					}
				}
			}
		} catch (SerializationException e) {
			// The stack trace goes to the console; the caller continues with the map size set
			// above.
			e.printStackTrace();
		}
		// Logs the decoded size of layer 1, or 100 when it was not found.
		Gdx.app.log("xml", "mapData1.length:" + byteArray1.length);
	}

	/**
	 * Resets objects and counters, loads the world's art, fixes the tile-ID constants, decodes the
	 * map, then turns marker tiles in layer 1 into objects and clears most markers from the map.
	 * It ends with one camera update and hides objects that start below the map.
	 */
	void loadLevel(int level, int world) {
		// initObjects resets the object slots, the player's motion, the camera and the boss flag
		// before anything is created.
		initObjects();

		// Every level starts with 100 seconds.
		leveltime = 100;

		numberOfEnemies = 0;
		numberOfJewels = 0;
		jewelsCollected = 0;
		enemiesKilled = 0;

		// worldSelected also selects the star and completion arrays used on the boards.
		worldSelected = world;
		worldType = world;
		if (worldType == 1) {
			// Worlds other than 1 and 2 load no art here.
			mSpriteBackground1 = spriteSheet3.createSprite("World01_BG_01And");
			mSpriteBackground2 = spriteSheet2.createSprite("World01_BG_02And");

			// Each call creates new Textures, so the previous level's are disposed of first.
			if (mSpriteTiles[0] != null) { mSpriteTiles[0].dispose(); mSpriteTiles[1].dispose(); }
			// The tileset and decoration sheet for world 1.
			mSpriteTiles[0] = new Texture(Gdx.files.internal("tileset1.png"));
			mSpriteTiles[1] = new Texture(Gdx.files.internal("World_01_Decor.png"));

			// World 1 debris frames; rows 0, 1 and 4 are the block debris types destroyStoneBlock
			// and the disappearing tiles spawn.
			mSpriteParticles[0][0] = spriteSheet.createSprite("piece1-1");
			mSpriteParticles[0][1] = spriteSheet.createSprite("piece1-2");
			mSpriteParticles[0][2] = spriteSheet.createSprite("piece1-3");
			mSpriteParticles[0][3] = spriteSheet.createSprite("piece1-4");
			mSpriteParticles[1][0] = spriteSheet.createSprite("piece2-1");
			mSpriteParticles[1][1] = spriteSheet.createSprite("piece2-2");
			mSpriteParticles[1][2] = spriteSheet.createSprite("piece2-3");
			mSpriteParticles[1][3] = spriteSheet.createSprite("piece2-4");
			mSpriteParticles[4][0] = spriteSheet.createSprite("piece5-1");
			mSpriteParticles[4][1] = spriteSheet.createSprite("piece5-2");
			mSpriteParticles[4][2] = spriteSheet.createSprite("piece5-3");

			// Object rows 8 and 17 have world-specific art.
			mSpriteObjects[8][0] = spriteSheet.createSprite("object9-1-world1");

			// Row 17 (type 18) has five frames, matching newObject's numberFrames for that type.
			mSpriteObjects[17][0] = spriteSheet.createSprite("object18-1-world1");
			mSpriteObjects[17][1] = spriteSheet.createSprite("object18-2-world1");
			mSpriteObjects[17][2] = spriteSheet.createSprite("object18-3-world1");
			mSpriteObjects[17][3] = spriteSheet.createSprite("object18-4-world1");
			mSpriteObjects[17][4] = spriteSheet.createSprite("object18-5-world1");
		} else if (worldType == 2) {
			mSpriteBackground1 = spriteSheet3.createSprite("World02_BG_01And");
			mSpriteBackground2 = spriteSheet.createSprite("World02_BG_02And");

			if (mSpriteTiles[0] != null) { mSpriteTiles[0].dispose(); mSpriteTiles[1].dispose(); }
			mSpriteTiles[0] = new Texture(Gdx.files.internal("tileset2.png"));
			mSpriteTiles[1] = new Texture(Gdx.files.internal("World_02_Decor.png"));

			mSpriteParticles[7][0] = spriteSheet.createSprite("World02_Particle_01");
			mSpriteParticles[7][1] = spriteSheet.createSprite("World02_Particle_02");
			mSpriteParticles[7][2] = spriteSheet.createSprite("World02_Particle_03");

			mSpriteParticles[0][0] = spriteSheet.createSprite("piece1-1-world2");
			mSpriteParticles[0][1] = spriteSheet.createSprite("piece1-2-world2");
			mSpriteParticles[0][2] = spriteSheet.createSprite("piece1-3-world2");
			mSpriteParticles[0][3] = spriteSheet.createSprite("piece1-4-world2");
			mSpriteParticles[1][0] = spriteSheet.createSprite("piece2-1");
			mSpriteParticles[1][1] = spriteSheet.createSprite("piece2-2");
			mSpriteParticles[1][2] = spriteSheet.createSprite("piece2-3");
			mSpriteParticles[1][3] = spriteSheet.createSprite("piece2-4");
			mSpriteParticles[4][0] = spriteSheet.createSprite("piece5-1-world2");
			mSpriteParticles[4][1] = spriteSheet.createSprite("piece5-2-world2");
			mSpriteParticles[4][2] = spriteSheet.createSprite("piece5-3-world2");

			mSpriteObjects[8][0] = spriteSheet.createSprite("object9-1-world2");

			mSpriteObjects[17][0] = spriteSheet.createSprite("object18-1");
			mSpriteObjects[17][1] = spriteSheet.createSprite("object18-2");
			mSpriteObjects[17][2] = spriteSheet.createSprite("object18-3");
			mSpriteObjects[17][3] = spriteSheet.createSprite("object18-4");
			mSpriteObjects[17][4] = spriteSheet.createSprite("object18-5");

		}

		// Cloud names are built from the world number, e.g. "World01Cloud03".
		for (int i = 0; i < 5; i++) {
			mSpriteClouds[i] = spriteSheet3.createSprite("World0" + worldType + "Cloud0" + (i + 1));
		}

		// Read after the textures are loaded, since drawGameField divides by it.
		decorationWidth = mSpriteTiles[1].getWidth();

		// The same IDs are used for both worlds; they are set before loadLevelData and the marker
		// scan, which compare against them.
		const_IDPlatform = 5;
		const_IDPlatformVert = 16;
		const_IDPlatformHoriz = 17;

		const_IDJewel = 45;
		const_IDSnail = 58;
		const_IDCroc = 46;
		const_IDBee = 57;
		const_IDFish = 56;
		const_IDCrab = 48;
		const_IDFastEnemy = 49;
		const_IDJumper = 50;
		const_IDPoisonBug = 51;
		const_IDHedgehog = 47;

		const_IDSpikeBoard = 27;
		const_IDSpikeball = 28;
		const_IDHinge = 29;

		const_IDCheckpoint = 30;
		// Star blocks occupy 89 to 98 and water 59 to 63.
		const_firstStarBlock = 89;
		const_lastStarBlock = 98;
		const_firstWater = 59;
		const_lastWater = 63;
		const_IDWater = 38;
		const_IDBridge = 39;
		const_IDLeftWall = 13;
		const_IDRightWall = 12;
		const_IDStoneblock = 67;
		const_IDFire = 31;
		const_IDDisappearingTile1 = 68;
		const_IDDisappearingTile2 = 33;
		const_IDDisappearingTile3 = 44;
		const_IDDisappearingTile4 = 55;
		const_IDSlope1 = 69;
		const_IDSlope2 = 53;
		const_IDSlope2Edge = 64;
		const_IDSlope2LevelTile = 2;

		// Each item-block strip starts at these GIDs and spans 10, animated in step with the star
		// blocks.
		const_IDStoneShield = 122;
		const_IDStoneFireHelmet = 111;
		const_IDStoneFastShoes = 100;

		// Door and boss marker GIDs; a boss marker becomes object types 24 to 27.
		const_IDEndBoss1 = 18;
		const_IDEndBoss2 = 19;
		const_IDEndBoss3 = 20;
		const_IDEndBoss4 = 9;

		const_IDDoor1 = 32;
		const_IDDoor2 = 43;

		const_IDJellyFish = 78;
		const_IDBlueFish = 52;

		const_IDArmadillo = 41;
		const_IDStatue = 10;
		const_IDBeeVert = 66;
		const_IDTimeBonus = 77;

		// From here on mapWidth, mapHeight, gameField and gameFieldType describe the new level.
		loadLevelData(level, world);

		// Checkpoints are numbered again from 1 in scan order.
		counterCheckpoint = 0;
		// Map rows count down from the top while object positions count up from the bottom, so row
		// y becomes positiony mapHeight - y - 1; e.g. row 0 of a 20-row map is 19.
		for (int x = 0; x < mapWidth; x++) {
			for (int y = 0; y < mapHeight; y++) {

				// Each marker test below is a separate if, so a tile cleared by one test reads 0
				// in the following ones.
				if (getRawTileGID(x, y, 1) != 0) {
					// Item blocks keep their tile; only their content goes into gameFieldType,
					// which movePlayer reads when the block is bumped.
					if (getRawTileGID(x, y, 1) == const_IDStoneFireHelmet) {
						gameFieldType[x][y][0] = 2;
					}

					if (getRawTileGID(x, y, 1) == const_IDStoneFastShoes) {
						gameFieldType[x][y][0] = 3;
					}

					if (getRawTileGID(x, y, 1) == const_IDStoneShield) {
						gameFieldType[x][y][0] = 1;
					}

					// newObject subtracts 0.5 for most types, so passing x + 0.5 centres the
					// object in the cell. Each jewel adds to numberOfJewels for the star rule.
					if (getRawTileGID(x, y, 1) == const_IDJewel) {
						newObject(1, x + 0.5f, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfJewels++;
					}

					if (getRawTileGID(x, y, 1) == const_IDBee) {
						newObject(2, x + 0.5f, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getRawTileGID(x, y, 1) == const_IDFish) {
						newObject(3, x + 0.5f, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getRawTileGID(x, y, 1) == const_IDSnail) {
						// Enemies add to numberOfEnemies, which decides the second star.
						newObject(4, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getRawTileGID(x, y, 1) == const_IDCroc) {
						// The player starts half a tile left of the marker's column, and the
						// camera's vertical offset is set to his height.
						imagePlayer.positionx = x - 0.5f;
						imagePlayer.positiony = (mapHeight - y - 1);
						offsetY = imagePlayer.positiony * tileWidthNew;
						setTileGID(x, y, 1, 0);
					}

					if (getRawTileGID(x, y, 1) == const_IDCheckpoint) {
						// counterCheckpoint is incremented before newObject, which copies it into
						// checkpointID.
						counterCheckpoint++;
						newObject(13, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
					}

					if (getRawTileGID(x, y, 1) == const_IDHedgehog) {
						newObject(7, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getRawTileGID(x, y, 1) == const_IDCrab) {
						newObject(8, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getRawTileGID(x, y, 1) == const_IDFastEnemy) {
						newObject(16, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getRawTileGID(x, y, 1) == const_IDJumper) {
						newObject(17, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getRawTileGID(x, y, 1) == const_IDPoisonBug) {
						newObject(15, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getRawTileGID(x, y, 1) == const_IDFire) {
						newObject(18, x + 0.5f, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
					}

					if (getRawTileGID(x, y, 1) == const_IDDisappearingTile1) {
						// The disappearing tile stays in the map; the object only watches the
						// player standing on it and removes the tile later.
						newObject(19, x + 0.5f, (mapHeight - y - 0.95f));
					}


					if (getRawTileGID(x, y, 1) == const_IDEndBoss1) {
						// Bosses count as enemies for the stars and are drawn with an energy bar.
						newObject(24, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getRawTileGID(x, y, 1) == const_IDEndBoss2) {
						newObject(25, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getRawTileGID(x, y, 1) == const_IDEndBoss3) {
						newObject(26, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getRawTileGID(x, y, 1) == const_IDEndBoss4) {
						newObject(27, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getRawTileGID(x, y, 1) == const_IDPlatform) {
						// A platform marker spans four tiles from x. Track tiles of
						// const_IDPlatformVert above or below make a vertical platform;
						// const_IDPlatformHoriz left of it or four tiles to the right make a
						// horizontal one. The track tiles are cleared and turned into travel
						// limits.
						int idx = newObject(9, x, (mapHeight - y - 1));
						if (getTileGID(x, y + 1, 1) == const_IDPlatformVert || getTileGID(x, y - 1, 1) == const_IDPlatformVert) {
							// vertical
							int tempy1 = y;
							int tempy2 = y;

							// Rows above the marker have smaller indices, so tempy1 ends at the
							// top of the track and tempy2 at the bottom.
							while (getTileGID(x, tempy1 - 1, 1) == const_IDPlatformVert) {
								tempy1--;
								setTileGID(x, tempy1, 1, 0);
							}

							while (getTileGID(x, tempy2 + 1, 1) == const_IDPlatformVert) {
								tempy2++;
								setTileGID(x, tempy2, 1, 0);
							}

							// e.g. two track tiles above and one below a platform at positiony 10
							// give limitY1 12 and limitY2 9; the platform starts moving down.
							objects[idx].limitY1 = objects[idx].positiony + Math.abs(y - tempy1);
							objects[idx].limitY2 = objects[idx].positiony - Math.abs(y - tempy2);
							objects[idx].dy = -1;
						} else if (getRawTileGID(x - 1, y, 1) == const_IDPlatformHoriz || getTileGID(x + 4, y, 1) == const_IDPlatformHoriz) {
							// horizontal
							int tempx1 = x;
							// tempx2 starts at the platform's last tile, x + 3.
							int tempx2 = x + 3;

							while (getRawTileGID(tempx1 - 1, y, 1) == const_IDPlatformHoriz) {
								tempx1--;
								setTileGID(tempx1, y, 1, 0);
							}

							while (getRawTileGID(tempx2 + 1, y, 1) == const_IDPlatformHoriz) {
								tempx2++;
								setTileGID(tempx2, y, 1, 0);
							}

							// e.g. one track tile left and two right of a platform at x 20 with
							// positionx 19.5 give limits 18.5 and 24.5.
							objects[idx].limitX1 = objects[idx].positionx - Math.abs(x - tempx1);
							objects[idx].limitX2 = objects[idx].positionx + Math.abs(x - tempx2);
							objects[idx].dx = 1f;
						}

						// The four platform tiles are cleared so only the moving object remains.
						setTileGID(x, y, 1, 0);
						setTileGID(x + 1, y, 1, 0);
						setTileGID(x + 2, y, 1, 0);
						setTileGID(x + 3, y, 1, 0);
					}

					if (getRawTileGID(x, y, 1) == const_IDSpikeball) {
						// Builds a swinging ball from three objects: the ball (type 10), the hinge
						// (type 11) found higher up the same column, and the rope (type 12)
						// created from the hinge's centre.
						int idx = newObject(10, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);

						// scan upwards for hinge
						int tempY = y;
						// The level must have a hinge tile above each spike ball in the same
						// column; the scan stops only on finding it.
						while (getRawTileGID(x, tempY, 1) != const_IDHinge) {
							tempY--;
						}
						int idx2 = newObject(11, x, (mapHeight - tempY - 1));

						// The swing centre is the hinge's centre, which objectAI uses with the
						// rope length to place the ball.
						objects[idx].startPosX = x + 0.5f * objects[idx2].width;
						objects[idx].startPosY = mapHeight - tempY - 1 + 0.5f * objects[idx2].height;
						objects[idx].degrees = 270;
						// animTimer 2.5 is the midpoint of the 5-second swing, where the eased
						// angle is 270 degrees, straight down.
						objects[idx].animTimer = 2.5f;

						// newObject takes the first free slots in order, so the rope lands two
						// slots after the ball when those are free; objectAI copies the ball's
						// angle to that slot.
						int idx3 = newObject(12, objects[idx].startPosX, objects[idx].startPosY);

						// Length in tiles from the hinge row to the ball row.
						int tempLength = y - tempY;
						objects[idx].length = tempLength;
						objects[idx3].length = tempLength;
					}

					if (getRawTileGID(x, y, 1) == const_IDArmadillo) {
						newObject(31, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getRawTileGID(x, y, 1) == const_IDBlueFish) {
						newObject(32, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getRawTileGID(x, y, 1) == const_IDJellyFish) {
						newObject(33, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getRawTileGID(x, y, 1) == const_IDStatue) {
						// The statue marker is not cleared, so its tile stays solid under the
						// object.
						newObject(35, x, (mapHeight - y - 1));
					}

					if (getRawTileGID(x, y, 1) == const_IDBeeVert) {
						newObject(36, x + 0.5f, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getRawTileGID(x, y, 1) == const_IDTimeBonus) {
						newObject(37, x + 0.5f, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
					}

					// When a checkpoint was reached earlier, the player is moved onto the
					// checkpoint object with that ID; the search repeats for each non-empty tile
					// and takes effect once that object exists.
					if (checkpointHit > 0) {
						for (int i = 0; i < objects.length; i++) {
							if (checkpointHit == objects[i].checkpointID) {
								imagePlayer.positionx = objects[i].positionx;
								imagePlayer.positiony = objects[i].positiony;
							}
						}
					}
				}
			}
		}

		// Places the camera for the new position with zero delta, so the look-ahead shift does not
		// move.
		scrollScreen(0);

		// Objects created below the map are hidden at once; type 3 is exempt because it starts
		// below its start height.
		for (int i = 0; i < 255; i++) {
			if (objects[i].visible) {
				if (objects[i].typ != 3) {
					if (objects[i].positiony < (-objects[i].height)) {
						objects[i].visible = false;
					}
				}
			}
		}
	}

	// special conditions for different tiles

	// Parameters

	// Animated Icons

	// sound effects

	// called whenever a sound needs to be played
	void playSound(int sound) {
		// Plays numbers 1 to 11 as soundEffect index sound - 1; other numbers and a muted game
		// play nothing.
		if(mSound) {
			if (sound > 0 && sound < 12)
				soundEffect[sound-1].play();
		}
	}

	/* get nearest shootable, visible object on screen in the player's facing direction; -1 if none */
	int getNearestEnemy( float posX, float posY) {
		// Candidates must be shootable, visible, not hit and strictly inside the current screen in
		// tile units; among them the closest by straight-line distance wins, provided it lies on
		// the side the player faces.
		double minDist = 99999, actDist;
		int retValue = -1;
		for ( int i = 0; i < 255; i++ ) {
			// take only shoot able objects
			if ( objects[i] == null
					|| !objects[i].canBeShot
					|| !objects[i].visible || objects[i].hit
					// spare out invisible objects
					|| objects[i].positionx <= offsetX / tileWidthNew
					|| objects[i].positionx >= (offsetX + mCanvasWidth) / tileWidthNew
					|| objects[i].positiony <= offsetY / tileWidthNew
					|| objects[i].positiony >= (offsetY + mCanvasHeight) / tileWidthNew )
				continue;

			// Distance in tiles between the given point and the object's position, not its centre.
			actDist = Math.sqrt( Math.pow(posX - objects[i].positionx, 2.0) + Math.pow(posY - objects[i].positiony, 2.0) );

			// flipX true means facing left, so then only objects left of posX count.
			if ( actDist < minDist ) {
				// if shot is facing in players direction it can only use enemy candidates in the same direction
				if ( posX > objects[i].positionx && imagePlayer.flipX ||
						posX < objects[i].positionx && !imagePlayer.flipX ) {
					retValue = i;
					minDist = actDist;
				}
			}
		}
		return retValue;
	}

	/**
	 * New shot
	 * @param shotPositionX
	 * @param shotPositionY
	 * @param leftDir    : left=true, right=false
	 * @param speed      : speedX
	 */
	void newShot( float shotPositionX, float shotPositionY, boolean leftDir, float speed) {
		// Uses the first free of the 10 slots and one stone; when the last stone goes, the special
		// shot ends and a stone particle falls off the player.
		if (numberStones > 0) {
			for (int i = 0; i < 10; i++) {
				if (!shot[i].visible) {
					if ( imagePlayer.mode == 0 )
						shot[i].layer = 2;
					else
						shot[i].layer = 1;
					// Pre-decrement: the count drops before the test, so throwing the last stone
					// triggers the reset.
					if (--numberStones <= 0) {
						numberStones = 0;
						imagePlayer.hasSpecialShot = false;
						newParticle(imagePlayer.positionx + imagePlayer.width * 0.5f,
								imagePlayer.positiony + imagePlayer.height * 0.8f,
								(float) (-1.0 + generator.nextDouble()),
								(float) (5.5 + generator.nextDouble() * 3.0),
								6, 1);
						// !hasSpecialShot -> black-white stone is in the particle stone stack
					}
					// Sound 10 is the throw sound.
					playSound(10);
					shot[i].visible = true;
					shot[i].velX = speed;
					// starting position
					shot[i].positionx = shotPositionX;
					// A shot to the right starts ahead of the player by his width scaled by
					// scaleFactor.
					if (!leftDir) {
						shot[i].positionx = shotPositionX + imagePlayer.width * scaleFactor;
					}
					shot[i].positiony = shotPositionY;
					shot[i].hit = false;
					// speed
					shot[i].dy = 0;
					if (leftDir) {
						shot[i].dx = -speed;
					}
					else {
						shot[i].dx = speed;
					}

					// A homing stone stores its target's object index in typ2; without a target on
					// screen it flies as a normal stone.
					if ( imagePlayer.hasSpecialShot ) {
						shot[i].typ2 = getNearestEnemy(shot[i].positionx, shot[i].positiony);
						if ( shot[i].typ2 == -1 ) // no target
							shot[i].typ = 0; // normal shot
						else
							shot[i].typ  = 1; // initiate special effect
					}
					else {
						shot[i].typ  = 0; // normal shot
					}
					return;
				}
			}
		}
	}

	/**
	 * New item moving towards the target position
	 * @param posX
	 * @param posY
	 * @param targetX
	 * @param targetY
	 */
	void newAnimatedItem( float posX, float posY, float targetX, float targetY ) {
		// Stores the target in startPos and the whole distance in dx and dy; moveAnimatedItems
		// covers three times that distance per second, so every flight takes about a third of a
		// second whatever its length. When all 20 slots are busy nothing is spawned.
		for (int i = 0; i < 20; i++) {
			if (!animatedItems[i].visible) {
				animatedItems[i].positionx = posX;
				animatedItems[i].positiony = posY;
				animatedItems[i].startPosX = targetX;
				animatedItems[i].startPosY = targetY;
				animatedItems[i].dx = targetX - posX;
				animatedItems[i].dy = targetY - posY;
				animatedItems[i].visible = true;
				break;
			}
		}
	}
	/**
	 * Moving animatedItems
	 */
	void moveAnimatedItems( float delta ) {
		// Moves each visible item toward its target at three times its distance per second.
		for (int i = 0; i < 20; i++) {
			if (animatedItems[i].visible) {
				animatedItems[i].positionx += animatedItems[i].dx * delta*3.0f;
				animatedItems[i].positiony += animatedItems[i].dy * delta*3.0f;
				// Only the vertical coordinate is tested against the target, in the direction of
				// travel.
				if ( ( animatedItems[i].dy > 0 && animatedItems[i].positiony > animatedItems[i].startPosY ) ||
						( animatedItems[i].dy < 0 && animatedItems[i].positiony < animatedItems[i].startPosY ) )
					animatedItems[i].visible = false;
			}
		}
	}

	/** Moving shots (stones) */
	void moveShots( float delta ) {
		// Hit stones fall under 0.3 gravity; others fly straight, or for homing stones steer
		// diagonally toward their target at velX on both axes. A stone stops on a solid tile and
		// disappears off-screen or below the map.
		for (int i = 0; i < 10; i++) {
			if (shot[i].visible) {
				// A stone that hit something drops where it is and can no longer hit anything.
				if (shot[i].hit) { // if shot has hit then let it fall to the ground
					shot[i].dy += player_acc * delta*0.3f; // use player-acc., but slower
					shot[i].positionx = shot[i].positionx;
					shot[i].positiony = shot[i].positiony + shot[i].dy * delta;
				} else {
					// "smart shot":
					//		shots lock onto nearest target within same facing direction as shot
					//      shot is attracted to target with constant speed and direct line-of-sight

					if ( shot[i].typ == 1 && shot[i].typ2 >= 0 ) {
						// The target point is half a tile above the object's position.
						float posX1 = objects[shot[i].typ2].positionx, posY1 = objects[shot[i].typ2].positiony + 0.5f,
							  posX2 = shot[i].positionx, posY2 = shot[i].positiony,
								oldShotDY = shot[i].dy;
						// The stone moves diagonally toward whichever quadrant the target lies in,
						// at the same speed on both axes.
						if ( posX1 >= posX2 && posY1 >= posY2 ) { // attractor is up-right of shot
							shot[i].dx = shot[i].velX;
							shot[i].dy = shot[i].velX;
						}
						else if ( posX1 >= posX2 && posY1 < posY2 ) { // attractor is down-right of shot
							shot[i].dx =  shot[i].velX;
							shot[i].dy = -shot[i].velX;
						}
						else if ( posX1 < posX2 && posY1 >= posY2 ) { // attractor is up-left of shot
							shot[i].dx = -shot[i].velX;
							shot[i].dy = shot[i].velX;
						}
						else if ( posX1 < posX2 && posY1 < posY2 ) { // attractor is down-left of shot
							shot[i].dx = -shot[i].velX;
							shot[i].dy = -shot[i].velX;
						}
						else if ( posY1 == posY2 )
							shot[i].dy = 0;

						// avoid passing the object
						if ( ( oldShotDY < 0 && shot[i].dy > 0 ) ||
							 ( oldShotDY > 0 && shot[i].dy < 0 ) ) {
							// When the vertical direction flips, the stone is set level with the
							// target instead of zigzagging around it.
							shot[i].dy = 0;
							shot[i].positiony = posY1;
						}

						// When the target dies, the stone picks the nearest remaining enemy, or
						// -1, which stops the homing.
						if ( objects[shot[i].typ2].hit ) {
							// searching for next target
							shot[i].typ2 = getNearestEnemy(shot[i].positionx, shot[i].positiony);
						}
					}

					// Stones move at dx tiles per second; 11 when thrown from touchDown.
					shot[i].positionx = shot[i].positionx + shot[i].dx * delta;
					shot[i].positiony = shot[i].positiony + shot[i].dy * delta;
					// The stone spins at 200 degrees per second against its flight direction.
					if ( shot[i].dx > 0 ) // turn shot on move
						shot[i].degrees -= 200 * delta;
					else
						shot[i].degrees += 200 * delta;
				}

				// The tile test uses the stone's position with a vertical reach of 0.2 tiles above
				// and below.
				float tposx = shot[i].positionx;
				// vertical extension of shot-rect
				float topy = shot[i].positiony - 0.2f,
						bottomy = shot[i].positiony + 0.2f;
				if (shot[i].dx > 0)
					tposx = shot[i].positionx;
				else
					tposx = shot[i].positionx;

				// Converted to tile rows counted down from the top.
				topy = mapHeight - topy;
				bottomy = mapHeight - bottomy;

				// getTileGID returns 1 beyond the map's sides, so stones also stop at the map
				// edges.
				if ((getTileGID(tposx, topy,   1) != 0 ||
						 getTileGID(tposx, bottomy,1) != 0) && !shot[i].hit) {
					shot[i].hit = true;
					shot[i].dx = 0;
					shot[i].dy = 0;
				}
				// Hidden 10% of the canvas width past either side of the screen, or once below the
				// map.
				if (shot[i].positionx * tileWidthNew - offsetX > mCanvasWidth * 1.1f ||
					shot[i].positionx * tileWidthNew - offsetX < -0.1 * mCanvasWidth || shot[i].positiony < -shot[i].height)
					shot[i].visible = false;
			}
		}
	}

	/**
	 * Set new Tile with Type newID at Position tileX;tileY;layer
	 *
	 * @param tileX
	 * @param tileY
	 * @param layer
	 * @param newID
	 */
	void setTileGID( float tileX, float tileY, int layer, int newID ) {
		// Coordinates outside the map or a layer outside 1 to 3 are ignored; floats are truncated,
		// so 3.9 writes column 3.
		if ( tileX < 0 || tileX >= mapWidth || tileY < 0 || tileY >= mapHeight || layer < 1 || layer >= 4 )
			return;

		// Layers are 1-based for callers and 0-based in gameField.
		gameField[(int) tileX][(int) tileY][layer-1] = newID;
	}

	/**
	 * Tileoffset in tileDiffX=;tileDiffY; for getting the exact position on a slope
	 * @param tileX
	 * @param tileY
	 * @param layer
	 * @return ID of specified Tile
	 */
	int getTileGID( float tileX, float tileY, int layer ) {
		// Outside the map this returns 0 above or below (x inside) and 1 beyond the left or right
		// edge, so the sides act as walls and the top and bottom are open.
		if ( tileX < 0 || tileX >= mapWidth || tileY < 0 || tileY >= mapHeight || layer < 1 || layer >= 4 ) {
			// The x check comes first, so a point both above the map and beyond its side counts as
			// a wall.
			if ( tileX >= 0 && tileX < mapWidth ) return 0;
			return 1; // non existing field = left and right edges
		}
		// Both offsets are reset on every in-range call, so callers read them right after the call
		// for the tile they want.
		tileDiffX = tileDiffY = 0;
		int gid = gameField[(int) tileX][(int) tileY][layer-1];
		if ( layer == 1 ) {
			// GIDs 24 to 26 read as empty when the fractional part of tileY is above 0.5;
			// otherwise they are solid with a 0.5 surface offset.
			if ( gid >= 24 && gid <= 26 ) {
				if ( tileY - (int) tileY > 0.5f )
					gid = 0;
				else
					tileDiffY = 0.5f;
			}
			else if ( gid == const_IDBridge ) {
				if ( tileY - (int) tileY > 0.5f )
					gid = 0;
			}

			// The left wall tile is solid only up to 0.85 of the cell width, the right wall up to
			// 0.75, with offsets 0.15 and 0.25 for movePlayer to push the player back by.
			if ( gid == const_IDLeftWall ) { // left
				if ( tileX - (int) tileX > 0.85f )
					gid = 0;
				else
					tileDiffX = 0.15f;
			}

			if ( gid == const_IDRightWall ) { // right
				if ( tileX - (int) tileX > 0.75f )
					gid = 0;
				else
					tileDiffX = +0.25f;
			}

			// slope up *****
			if ( gid >= const_IDSlope1 && gid <= const_IDSlope1+3 ) {
				// Four-tile ramps, each GID covering a quarter of the height: testY is the surface
				// depth at this x. e.g. const_IDSlope1 + 1 at x fraction 0.4 gives 0.75 - 0.1 =
				// 0.65, so points whose y fraction is below 0.65 are empty and others are solid
				// with tileDiffY 0.65.
				float testY = 0.99f - (tileX - (int) tileX) * 0.25f;
				if (gid == const_IDSlope1+1) {
					testY = 0.75f - (tileX - (int) tileX) * 0.25f;
				}
				else if (gid == const_IDSlope1+2) {
					testY = 0.5f - (tileX - (int) tileX) * 0.25f;
				}
				else if (gid == const_IDSlope1+3) {
					testY = 0.25f - (tileX - (int) tileX) * 0.25f;
				}
				if (tileY - (int) tileY < testY) { // ignore tile
					gid = 0;
				}
				else
					tileDiffY = testY;
			}
			else if ( gid >= const_IDSlope1 +4 && gid <= const_IDSlope1+7 ) {
				// The opposite ramp, with the quarter ordering reversed; e.g. const_IDSlope1 + 5
				// at x fraction 0.4 gives 0.25 + 0.1 = 0.35.
				float testY = 0.74f + (tileX - (int) tileX) * 0.25f;
				if (gid == const_IDSlope1+6) {
					testY = 0.5f + (tileX - (int) tileX) * 0.25f;
				}
				else if (gid == const_IDSlope1+5) {
					testY = 0.25f + (tileX - (int) tileX) * 0.25f;
				}
				else if (gid == const_IDSlope1+4) {
					testY = 0.0f  + (tileX - (int) tileX) * 0.25f;
				}
				if (tileY - (int) tileY < testY) { // ignore tile
					gid = 0;
				}
				else
					tileDiffY = testY;
			}
			else if ( gid == const_IDSlope2 ) {
				// Single-tile 45-degree slopes: the surface depth changes by a full tile across
				// the cell, e.g. x fraction 0.3 gives 0.69 for const_IDSlope2.
				float testY = 0.99f - (tileX - (int) tileX);
				if (tileY - (int) tileY < testY) { // ignore tile
					gid = 0;
				}
				else
					tileDiffY = testY;
			}
			else if ( gid == const_IDSlope2+1 ) {
				// The other direction, starting just below 0; a negative testY is stored as 0.
				float testY = -0.01f + (tileX - (int) tileX);
				if (tileY - (int) tileY < testY) { // ignore tile
					gid = 0;
				}
				else
					tileDiffY = testY<0.0f?0.0f:testY;
			}
		}
		// The result may be 0 for a non-empty tile when the point is on the empty side of its
		// surface.
		return gid;
	}

	/**
	 * Raw tile ID without slope handling
	 * @param tileX
	 * @param tileY
	 * @param layer
	 * @return ID of specified Tile
	 */
	int getRawTileGID( float tileX, float tileY, int layer ) {
		// Same bounds rules as getTileGID but with no surface handling and without touching
		// tileDiffX or tileDiffY.
		if ( tileX < 0 || tileX >= mapWidth || tileY < 0 || tileY >= mapHeight || layer < 1 || layer >= 4 ) {
			if ( tileX >= 0 && tileX < mapWidth ) return 0;
			return 1; // non existing field = left and right edges
		}
		// Float coordinates are truncated to the cell.
		return gameField[(int) tileX][(int) tileY][layer-1];
	}

	/**
	 * new particle
	 * @param particlePositionX
	 * @param particlePositionY
	 * @param dx
	 * @param dy
	 * @param typ1
	 * @param typ2
	 */
	void newParticle( float particlePositionX, float particlePositionY, float dx, float dy, int typ1, int typ2) {
		// Takes the first invisible of the 255 slots; if none is free, nothing is spawned. velX is
		// used as a spin factor: 0.1 for the power-up particles 5 and 6, otherwise 1.
		for (int i = 0; i < particles.length; i++) {
			if (!particles[i].visible) {
				particles[i].velX = 1;
				particles[i].typ = typ1;
				particles[i].typ2 = typ2;
				// The slower spin keeps the lost helmet and stone icons readable while they fall.
				if (typ1 == 5 || typ1 == 6)
					particles[i].velX = 0.1f;
				particles[i].visible = true;
				particles[i].positionx = particlePositionX;
				particles[i].positiony = particlePositionY;
				particles[i].hit = false;
				particles[i].dy = dy;
				particles[i].dx = dx;
				break;
			}
		}
	}

	/**
	 * move particles
	 * @param delta
	 */
	void moveParticles( float delta ) {
		// Bubbles rise and zigzag until they leave water, type 10 drifts and wraps around the
		// screen, and the rest fall under 0.3 gravity while spinning until they drop below the
		// map.
		for (int i = 0; i <particles.length; i++) {
			if (particles[i].visible) {
				// Bubbles rise 2 tiles per second and flip their horizontal drift every 0.2 s.
				if (particles[i].typ == 9) {// bubbles
					particles[i].positiony += 2 * delta;
					particles[i].positionx += particles[i].dx*delta;
					particles[i].bubbleTimer -= delta;
					if (particles[i].bubbleTimer < 0.0f ) {
						particles[i].bubbleTimer = 0.2f;
						particles[i].dx = -particles[i].dx;
					}
					// A bubble vanishes when its tile on layer 2 is no longer water.
					if (getTileGID(particles[i].positionx, mapHeight - particles[i].positiony, 2) != const_IDWater)
						particles[i].visible = false;
					continue;
				}
				else if (particles[i].typ == 10) { // wraps around the screen
					// Type 10 positions are compared against the canvas size in pixels, so they
					// wrap around the screen rather than the map.
					particles[i].positionx += particles[i].dx * delta;
					particles[i].positiony += particles[i].dy * delta;
					if ( particles[i].positiony < -particles[i].height )
						particles[i].positiony = mCanvasHeight + particles[i].height;
					if ( particles[i].positionx < -particles[i].width )
						particles[i].positionx = mCanvasWidth + particles[i].width;
					else if ( particles[i].positionx > mCanvasWidth )
						particles[i].positionx = -particles[i].width;
					continue;
				}
				// Debris falls under the same 0.3 gravity as dead enemies.
				particles[i].dy += player_acc * delta * 0.3f;
				particles[i].positionx = particles[i].positionx + particles[i].dx * delta;
				particles[i].positiony = particles[i].positiony + particles[i].dy * delta;

				// Spin follows the horizontal direction at 100 degrees per second times velX.
				if (particles[i].dx > 0)
						particles[i].degrees += delta * 100 * particles[i].velX;
				else
					particles[i].degrees -= delta * 100 * particles[i].velX;

				// Hidden once fully below the map.
				if ( particles[i].positiony < -particles[i].height ) {
					particles[i].visible = false;
				}
			}
		}
	}

	void jump() {
		// Initial dy 7.48; movePlayer moves 2 * dy tiles per second and adds -10.8 per second, so
		// a held jump rises for about 0.69 s and about 5.2 tiles. Releasing the button during the
		// rise quadruples the pull.
		imagePlayer.dy = 7.48f;
		imagePlayer.standingOnPlatform = -1;
		imagePlayer.lockJump = true;
		imagePlayer.isOnSlope = false;

		if ( imagePlayer.mode == 0 )
			playSound(6);
	}

	void bumpOffEnemy() {
		// A smaller rebound than a jump, used after a stomp and at the start of the death fall.
		imagePlayer.dy = 4.63f;
	}

	void scrollScreen( float delta ) {

		// scroll to look left or right (delta) while walking
		if ( (int) ( imagePlayer.positionx * tileWidthNew - offsetX ) <  mCanvasWidth * 0.5f && imagePlayer.flipX )
			offsetXShift -= 450*delta * scaleFactor;
		else if ( (int) ( imagePlayer.positionx * tileWidthNew - offsetX ) >  mCanvasWidth * 0.5f && !imagePlayer.flipX )
			offsetXShift += 450*delta * scaleFactor;

		// offsetXShift lets the view lead when the player faces left: facing left left of
		// mid-screen it moves 450 * scaleFactor pixels per second toward -20% of the canvas width,
		// and facing right right of mid-screen it moves back toward 0.
		if ( offsetXShift > 0 )
			offsetXShift = 0;
		if ( offsetXShift < mCanvasWidth * -0.2f )
			offsetXShift = mCanvasWidth * -0.2f;

		// offsetXOrig keeps the player at mid-screen once he passes it, up to the map's last
		// screen; walking back left it keeps him at least 5 tiles from the left edge.
		if ( imagePlayer.positionx * tileWidthNew > offsetXOrig + mCanvasWidth / 2 ) {
			if ( offsetXOrig + mCanvasWidth < mapWidth * tileWidthNew )
				offsetXOrig = imagePlayer.positionx * tileWidthNew - mCanvasWidth / 2;
			if ( offsetXOrig + mCanvasWidth >= mapWidth * tileWidthNew)
				offsetXOrig = mapWidth * tileWidthNew - mCanvasWidth ;
		}
		else if ( imagePlayer.positionx * tileWidthNew < offsetXOrig + tileWidthNew*5 ) {
			// This branch can move offsetXOrig below 0; the clamp on offsetX below covers it.
			offsetXOrig = imagePlayer.positionx * tileWidthNew - tileWidthNew * 5;
		}
		// Vertical dead zone between 40% and 60% of the canvas height; the camera only rises while
		// the map extends more than half a tile above the screen and never goes below 0.
		if ( imagePlayer.positiony * tileWidthNew > offsetY + mCanvasHeight * 0.6f ) {
			if ( offsetY + mCanvasHeight + tileWidthNew * 0.5f < mapHeight * tileWidthNew )
				offsetY = imagePlayer.positiony * tileWidthNew - mCanvasHeight * 0.6f;
		}
		else if ( imagePlayer.positiony * tileWidthNew < offsetY + mCanvasHeight * 0.4f ) {
			offsetY = imagePlayer.positiony * tileWidthNew - mCanvasHeight * 0.4f;
			if ( offsetY < 0 )
				offsetY = 0;
		}

		// The lead shift is applied on top of the follow position.
		offsetX = offsetXOrig + offsetXShift;

		// The final offset is kept between the map's left edge and its last full screen on the
		// right.
		if ( offsetX < 0 )
			offsetX = 0;

		if ( offsetX + mCanvasWidth >= mapWidth * tileWidthNew )
			offsetX = mapWidth * tileWidthNew - mCanvasWidth;
	}

	/**
	 * Hit box in y-up pixels. On land it is 60% of playerWidth wide and full height, starting 40%
	 * or, facing left, 20% in from the position; in water it is 95% wide and covers 55% of the
	 * height from 30% up.
	 */
	Rectangle getPlayerRect() {
		Rectangle rectPlayer;

		if ( imagePlayer.mode == 0 ) {
			rectPlayer = new Rectangle(
					(int) ((imagePlayer.positionx + playerWidth * 0.4f) * tileWidthNew),
					(int) ((imagePlayer.positiony) * tileWidthNew),
					(int) (playerWidth * tileWidthNew * 0.6f),
					(int) (imagePlayer.height * tileWidthNew));

			if ( imagePlayer.flipX )
				rectPlayer = new Rectangle(
						(int) ((imagePlayer.positionx + playerWidth * 0.2f) * tileWidthNew),
						(int) ((imagePlayer.positiony) * tileWidthNew),
						(int) (playerWidth * tileWidthNew * 0.6f),
						(int) (imagePlayer.height * tileWidthNew));
		}
		else {
			rectPlayer = new Rectangle(
					(int) ((imagePlayer.positionx + playerWidth * 0.1f) * tileWidthNew),
					(int) ((imagePlayer.positiony+imagePlayer.height*0.3f) * tileWidthNew),
					(int) (playerWidth * tileWidthNew * 0.95f),
					(int) (imagePlayer.height * tileWidthNew * 0.55f));

			if ( imagePlayer.flipX )
				rectPlayer = new Rectangle(
						(int) ((imagePlayer.positionx + playerWidth * 0.2f) * tileWidthNew),
						(int) ((imagePlayer.positiony+imagePlayer.height*0.3f) * tileWidthNew),
						(int) (playerWidth * tileWidthNew * 0.95f),
						(int) (imagePlayer.height * tileWidthNew * 0.55f));
		}

		return rectPlayer;
	}

	/**
	 * Hit box in y-up pixels: by default 90% of the width, centred, and full height; some types
	 * use their own boxes below.
	 */
	Rectangle getObjectRect(int i) {
		Rectangle returnRect = new Rectangle ((int) ((objects[i].positionx+objects[i].width*0.05f)*	tileWidthNew) , (int) (objects[i].positiony*tileWidthNew) , (int) (objects[i].width*0.9f*tileWidthNew) , (int) (objects[i].height* tileWidthNew));
		// Type 2's box is 70% wide and shifted toward its front depending on facing.
		if (objects[i].typ == 2) {
			returnRect = new Rectangle ((int) ((objects[i].positionx+objects[i].width*0.3f)*	tileWidthNew) , (int) (objects[i].positiony*tileWidthNew) , (int) (objects[i].width* tileWidthNew*0.7f) , (int) (objects[i].height*tileWidthNew *0.9f));
			if (objects[i].flipX) returnRect = new Rectangle ((int) (objects[i].positionx*	tileWidthNew) , (int) (objects[i].positiony*tileWidthNew) , (int) (objects[i].width* tileWidthNew*0.7f) , (int) (objects[i].height*tileWidthNew *0.9f));
		}
		// Platforms start a quarter of their height higher; the cast binds to width alone, so its
		// width is truncated before scaling.
		if (objects[i].typ == 9) returnRect = new Rectangle ((int) (objects[i].positionx*	tileWidthNew) , (int) (objects[i].positiony*tileWidthNew+objects[i].height*0.25f) , (int) objects[i].width* tileWidthNew , (int) (objects[i].height*tileWidthNew *0.9f));
		if (objects[i].typ == 18) returnRect = new Rectangle ((int) ((objects[i].positionx+objects[i].width*0.2f)*	tileWidthNew) , (int) ((objects[i].positiony+objects[i].height*0.0f)*tileWidthNew) , (int) (objects[i].width* tileWidthNew*0.6f) , (int) (objects[i].height*tileWidthNew *1.0f));
		// Disappearing tiles use a thin strip 0.25 tiles high sitting 0.9 tiles above the
		// position, so only a player standing on top touches it.
		if (objects[i].typ == 19) returnRect = new Rectangle ((int) ((objects[i].positionx+0.025)*	tileWidthNew) , (int) ((objects[i].positiony+0.9f)*tileWidthNew) , (int) (0.95f* tileWidthNew) , (int) (0.25f*tileWidthNew));
		if (objects[i].typ == 27) returnRect = new Rectangle ((int) ((objects[i].positionx+objects[i].width*0.2f)*	tileWidthNew) , (int) (objects[i].positiony*tileWidthNew) , (int) (objects[i].width* tileWidthNew*0.6f) , (int) (objects[i].height*tileWidthNew));
		if (objects[i].typ == 32) returnRect = new Rectangle ((int) ((objects[i].positionx+objects[i].width*0.1f)*	tileWidthNew) , (int) ((objects[i].positiony+objects[i].height*0.1f)*tileWidthNew) , (int) (objects[i].width* tileWidthNew*0.8f) , (int) (objects[i].height*tileWidthNew *0.8f));
		return returnRect;
	}

	/**
	 * Converts the circle from tiles to pixels, then compares the distances between the circle
	 * centre and the rectangle centre on each axis: beyond half the size plus the radius there is
	 * no overlap, and when outside both half-sizes only the corner distance decides. e.g. radius
	 * 10 and a 40x40 rectangle with offsets 25 and 25: the corner distance squared is 25 + 25 =
	 * 50, at most 100, so they touch.
	 */
	boolean CircleIntersectsRect(float circleXpos, float circleYpos, float circleRadius, Rectangle rect)
	{
		boolean returnValue = true;
		circleXpos*=tileWidthNew;
		circleYpos*=tileWidthNew;
		circleRadius*=tileWidthNew;

		if((circleYpos<0.0f) && (circleYpos>mapHeight)) if ((circleXpos+circleRadius>rect.x) && (circleXpos+circleRadius<rect.x+rect.getWidth())) return true;
		// Distances are absolute, so the test is the same on every side of the rectangle.
		float circleDistance_x = Math.abs(circleXpos - (rect.x + rect.width*0.5f));
		float circleDistance_y = Math.abs(circleYpos - (rect.y + rect.height*0.5f));

		// Within half the size on at least one axis, the circle overlaps an edge directly.
		if (circleDistance_x > (rect.getWidth() / 2.0f + circleRadius)) { returnValue=false;}
		else if (circleDistance_y > (rect.getHeight() / 2.0f + circleRadius)) { returnValue=false;}
		else if ((circleDistance_x > (rect.getWidth()/2.0f)) && (circleDistance_y > (rect.getHeight()/2.0f))) {
			// circle can only touch the rectangle at a corner
			float cornerDistance_sq = (circleDistance_x - rect.getWidth()/2.0f) * (circleDistance_x - rect.getWidth()/2.0f)+
					(circleDistance_y - rect.getHeight()/2.0f)*(circleDistance_y - rect.getHeight()/2.0f);

			if (!(cornerDistance_sq <= (circleRadius * circleRadius)))
				{returnValue = false;}
		}

		return returnValue;
	}

	/**
	 * Ends the boss fight: clearing endbossActive restarts the level timer, and every
	 * const_IDDoor2 tile on layer 1 is broken with destroyStoneBlock type 1.
	 */
	void destroyDoors() {
		endbossActive = false;
		for (int x=0;x<mapWidth;x++) {
			for (int y=0;y<mapHeight;y++) {
				if (getRawTileGID(x, y, 1) == const_IDDoor2) destroyStoneBlock(x, y, 1);
			}
		}
	}

	/**
	 * Checks every live object against the stones and then the player. Stones kill non-boss
	 * shootable objects outright. On contact, jewels, time bonuses, checkpoints and disappearing
	 * tiles react first, then stomps from above, then power-ups and last harmful contact, which
	 * removes power-ups in a fixed order before killing. A successful stomp bounces the player
	 * once after the loop.
	 */
	void collisionDetection(float delta) {
		Rectangle rectPlayer = getPlayerRect();
		boolean killedEnemy = false;
		for (int i=0;i<255;i++) {
			if ((objects[i]==null) || (!objects[i].visible) || (objects[i].hit)) continue;
			Rectangle rectObject = getObjectRect(i);

			// shots hitting this object
			for (int j=0;j<10;j++) {
				// The stone's box is built from its tile position and size in pixels.
				if (shot[j].visible && !shot[j].hit && objects[i].canBeShot
						&& rectObject.overlaps(new Rectangle((int) (shot[j].positionx*tileWidthNew), (int) (shot[j].positiony*tileWidthNew), (int) (shot[j].width*tileWidthNew), (int) (shot[j].height*tileWidthNew)))) {
					// Stones cost a boss nothing; they only drop.
					if (!objects[i].isEndBoss) {
						playSound(2);
						objects[i].hit = true;
						// Objects with a death frame fade out over 3 seconds in objectAI instead
						// of falling.
						if (objects[i].killFrame != 0) objects[i].animTimer = 3.0f;
						shot[j].hit = true;
						shot[j].dy = 0;
						score += 30;
						enemiesKilled++;
					} else {
						shot[j].hit = true;
						shot[j].dy = 0;
					}
				}
			}

			// Rectangle objects in status 10 do not touch the player; circle objects use the
			// circle test with their centre offsets.
			boolean touchesPlayer = (!objects[i].isCircle && rectObject.overlaps(rectPlayer) && objects[i].status != 10)
					|| (objects[i].isCircle && CircleIntersectsRect(objects[i].positionx+objects[i].deltaCenterPositionx, objects[i].positiony+objects[i].deltaCenterPositiony, objects[i].width*0.5f, rectPlayer));
			if (!touchesPlayer || objects[i].hit) continue;

			// jewel
			if (objects[i].typ == 1) {
				playSound(3);
				objects[i].hit = true;
				objects[i].visible = false;
				score += 10;
				// The jewel flies from its screen position to the jewel counter icon in the HUD,
				// in top-based screen pixels.
				newAnimatedItem(objects[i].positionx*tileWidthNew - offsetX - mSpriteObjects[0][0].getWidth()*scaleFactor*0.5f,
						mCanvasHeight - objects[i].positiony*tileWidthNew + offsetY - mSpriteObjects[0][0].getHeight()*scaleFactor*0.5f,
						(int) (mCanvasWidth - mSpriteGUILives.getWidth()*scaleFactor*2.1f),
						mSpriteGUILives.getWidth()*scaleFactor*0.05f);
				jewelsCollected++;
				bonus++;
				// Every 100 jewels give an extra life and reset the count.
				if (bonus > 99) {
					playSound(11);
					lives++;
					bonus = 0;
				}
				continue;
			}

			// extra time
			if (objects[i].typ == 37) {
				// The time bonus adds 99 seconds.
				playSound(3);
				objects[i].hit = true;
				objects[i].visible = false;
				leveltime += 99;
				continue;
			}

			// checkpoint
			if ((objects[i].typ == 13) || (objects[i].typ == 14)) {
				// A touched checkpoint switches to its animated type 14 and becomes the restart
				// point.
				objects[i].typ = 14;
				objects[i].numberFrames = 4;
				checkpointHit = objects[i].checkpointID;
				continue;
			}

			// disappearing tile
			if (objects[i].typ == 19) {
				// The timer only runs while the player touches the tile: after 0.15, 0.3 and 0.45
				// s it shows the next crumbling tile, and after 0.6 s the tile is removed and
				// jumping is locked until the next landing.
				objects[i].disappearTimer += delta;
				if (objects[i].disappearTimer > 0.6f) {
					setTileGID(objects[i].positionx, mapHeight - objects[i].positiony, 1, 0);
					imagePlayer.lockJump = true;
					objects[i].visible = false;
				} else if (objects[i].disappearTimer > 0.45f) {
					setTileGID(objects[i].positionx, mapHeight - objects[i].positiony, 1, const_IDDisappearingTile4);
				} else if (objects[i].disappearTimer > 0.3f) {
					setTileGID(objects[i].positionx, mapHeight - objects[i].positiony, 1, const_IDDisappearingTile3);
				} else if (objects[i].disappearTimer > 0.15f) {
					setTileGID(objects[i].positionx, mapHeight - objects[i].positiony, 1, const_IDDisappearingTile2);
				}
				// one particle each tenth of a second
				float disappearTimer = objects[i].disappearTimer;
				// (int)(10 * t) changes when t crosses a multiple of 0.1, e.g. from 0.28 to 0.31
				// it goes from 2 to 3, so one particle spawns per tenth of a second.
				if ((int) (10.0f*disappearTimer) != (int) ((disappearTimer-delta)*10.0f)) {
					newParticle((float) generator.nextDouble() + objects[i].positionx, (float) generator.nextDouble() + objects[i].positiony, 0f, 0f, 7, generator.nextInt(3)+1);
				}
				continue;
			}

			// player lands on top of the object
			if (objects[i].canBeJumpedOn
					&& ((!objects[i].isEndBoss && imagePlayer.dy < 0) || objects[i].isEndBoss)
					&& oldPlayerY*tileWidthNew > objects[i].oldPosY*tileWidthNew + rectObject.getHeight()*0.5f) {
				// A stomp needs the player's previous y above the object's previous y plus half
				// its box height; non-bosses also require the player to be falling. Platforms and
				// disappearing tiles are landed on instead of killed.
				if ((objects[i].typ != 9) && (objects[i].typ != 19)) {
					// Each stomp takes one energy and puts the boss into status 10 for 2 to 4 s,
					// during which further stomps do nothing; at energy 0 it dies and the doors
					// open.
					if (objects[i].isEndBoss) {
						if (objects[i].status != 10) {
							objects[i].energy -= 1;
							objects[i].status = 10;
							objects[i].disappearTimer = 2.0f + (float) (generator.nextDouble()*2.0);
							objects[i].dy = 0;
							if (objects[i].energy == 0) {
								playSound(2);
								score += 500;
								enemiesKilled++;
								objects[i].hit = true;
								destroyDoors();
							}
						}
						killedEnemy = true;
						continue;
					}
					playSound(2);
					objects[i].hit = true;
					score += 30;
					enemiesKilled++;
					if (objects[i].killFrame != 0) objects[i].animTimer = 3.0f;
					killedEnemy = true;
					continue;
				}
				// platform
				imagePlayer.standingOnPlatform = i;
				imagePlayer.lockJump = false;
				continue;
			}

			// Power-ups and harm apply only during play; objects in status 10 are harmless.
			if ((gamestate != 1) || (objects[i].status == 10)) continue;

			if (objects[i].isCollectableItem) {
				// Types 5, 6 and 20 give the helmet, 20 stones, or 20 special stones with the
				// homing shot; they can be picked up only after rising out of their block (status
				// 1), though the sound plays on every touch.
				if ((objects[i].typ == 5) || (objects[i].typ == 6) || (objects[i].typ == 20)) {
					playSound(7);
					if (objects[i].status == 1) {
						objects[i].hit = true;
						objects[i].visible = false;
						if (objects[i].typ == 5) imagePlayer.hasHelmet = true;
						else if (objects[i].typ == 6) numberStones += 20;
						else if (objects[i].typ == 20) {
							numberStones += 20;
							imagePlayer.hasSpecialShot = true;
						}
					}
					continue;
				}
				// Type 21 gives the shield with 10 seconds of invincibility.
				if ((objects[i].status == 1) && (objects[i].typ == 21)) {
					objects[i].hit = true;
					objects[i].visible = false;
					imagePlayer.invincibleTimer = 10.0f;
					imagePlayer.hasInvincibleShield = true;
					continue;
				}
				// Type 22 gives the fire helmet, which protects against type 18 objects.
				if ((objects[i].status == 1) && (objects[i].typ == 22)) {
					objects[i].hit = true;
					objects[i].visible = false;
					imagePlayer.hasFireHelmet = true;
				}
				continue;
			}

			if (objects[i].killsPlayer) {
				// While invincible, contact does no harm; with the shield it also knocks shootable
				// objects away for 30 points.
				if (imagePlayer.invincibleTimer > 0) {
					if (imagePlayer.hasInvincibleShield && objects[i].canBeShot) {
						objects[i].hit = true;
						objects[i].dy = 5.0f;
						score += 30;
						enemiesKilled++;
						playSound(2);
					}
					continue;
				}
				// Protection order: the fire helmet against type 18, then the special shot, then
				// the stones, then the helmet, each costing that power-up and the fire helmet and
				// granting 2 seconds of invincibility, with a particle of the lost item; without
				// any, the player dies.
				if (imagePlayer.hasFireHelmet && (objects[i].typ == 18)) continue;
				if (imagePlayer.hasSpecialShot) {
					playSound(5);
					imagePlayer.hasSpecialShot = false;
					imagePlayer.hasFireHelmet = false;
					imagePlayer.invincibleTimer = 2.0f;
					newParticle(imagePlayer.positionx + imagePlayer.width*0.5f, imagePlayer.positiony + imagePlayer.height*0.8f, (float) generator.nextDouble() - 1.0f, (float) generator.nextDouble() + 5.0f, 20, 1);
					continue;
				}
				if (numberStones > 0) {
					playSound(5);
					numberStones = 0;
					imagePlayer.hasFireHelmet = false;
					imagePlayer.invincibleTimer = 2.0f;
					newParticle(imagePlayer.positionx + imagePlayer.width*0.5f, imagePlayer.positiony + imagePlayer.height*0.8f, (float) generator.nextDouble() - 1.0f, (float) generator.nextDouble() + 5.0f, 6, 1);
					continue;
				}
				if (imagePlayer.hasHelmet) {
					playSound(5);
					imagePlayer.hasHelmet = false;
					imagePlayer.hasFireHelmet = false;
					imagePlayer.invincibleTimer = 2.0f;
					newParticle(imagePlayer.positionx + imagePlayer.width*0.5f, imagePlayer.positiony + imagePlayer.height*0.8f, (float) generator.nextDouble() - 1.0f, (float) generator.nextDouble() + 5.0f, 5, 1);
					continue;
				}
				playerDieAnimation();
			}
		}
		// The bounce is applied once even if several enemies were stomped in the same step.
		if (killedEnemy) bumpOffEnemy();
	}

	void playerDieAnimation()
	{
		// Has an effect only on the first call; the dead player then falls in movePlayer until
		// update sees him below the map and calls loseLife.
		if (!imagePlayer.hit) {
			playSound(5);
			bumpOffEnemy();
			imagePlayer.hit = true;
			imagePlayer.lockJump = true;
		}
	}

	void loseLife() {
		// Removes a life and all power-ups, shows ads and the board: lives below 0 give game over
		// (2), otherwise the lost-life board (3).
		playSound(1);
		lives--;
		imagePlayer.mode = 0;
		imagePlayer.hasHelmet=false;
		imagePlayer.hasSpecialShot=false;
		imagePlayer.hasFireHelmet=false;
		imagePlayer.flipX=false;
		numberStones=0;
		bonus=0;
		showAds();
		if (lives < 0) gamestate = 2; else gamestate = 3;
		imagePlayer.dx = 0; imagePlayer.dy = 0;
	}

	float EaseCubicInGetPercentage(float pSecondsElapsed, float pDuration) {
		// Cubic ease-in of elapsed / duration; e.g. 1 of 2 seconds gives 0.125.
		return EaseCubicInGetValue(pSecondsElapsed / pDuration);
	}

	float EaseCubicInGetValue(float pPercentage) {
		// t cubed; 0 at 0 and 1 at 1.
		return pPercentage * pPercentage * pPercentage;
	}

	float EaseCubicOutGetPercentage(float pSecondsElapsed, float pDuration) {
		return EaseCubicOutGetValue(pSecondsElapsed / pDuration);
	}

	float EaseCubicOutGetValue(float pPercentage) {
		// (t - 1) cubed + 1; e.g. 0.5 gives 0.875.
		final float _pPercentageMinusOne = (pPercentage - 1);
		return _pPercentageMinusOne * _pPercentageMinusOne * _pPercentageMinusOne + 1;
	}

	float EaseCubicInOutGetPercentage(float pSecondsElapsed, float pDuration) {
		// The first half is 4t cubed and the second half mirrors it; e.g. t 0.25 gives 0.0625 and
		// t 0.75 gives 0.9375.
		final float _pPercentage = (pSecondsElapsed / pDuration);
		return (_pPercentage < 0.5f)
				?	EaseCubicInGetValue(_pPercentage * 2) * 0.5f
				:	EaseCubicOutGetValue((_pPercentage * 2) - 1) * 0.5f + 0.5f;
	}


	//Game state

	//Player

	//Objects
	
	//Consts

	//Tilemap

	
	/* ----------------------------------------------------------------- */
	
	void objectAI(float delta)
	{
		// First hides fallen objects and animates hit ones in every gamestate; the movement below
		// runs only during play. Each object's current y is copied into oldPosY before it moves,
		// for the stomp test in the next collisionDetection.
		int temp;

		//Hide objects that dropped below the map
		for (temp=0;temp<255;temp++) {
			// Type 3 starts below its start height, so it is exempt from the below-the-map check.
			if (objects[temp].visible) {
				if (objects[temp].typ != 3) {
					if (objects[temp].positiony < -objects[temp].height) objects[temp].visible = false;
				}
			}
		}
		
		//Hit objects
		for (temp=0;temp<255;temp++) {
			if (objects[temp].visible) {
				if (objects[temp].hit) {
					// Objects with a death frame count down 3 seconds, fading during the last
					// second and disappearing at 0.
					if ((objects[temp].killFrame != 0) && (objects[temp].animTimer != 0)) {
						objects[temp].animTimer -= delta;
						if (objects[temp].animTimer < 1) {
							if (objects[temp].animTimer <= 0) objects[temp].visible = false;
							   else objects[temp].opacity = (objects[temp].animTimer / 1) * 255.0f;
						}
					} else {
						//Gegner faellt runter
						objects[temp].flipY = true;
						// Other hit objects fall upside down under 0.3 gravity until they leave
						// the map.
						objects[temp].dy += player_acc*delta*0.3f;
						objects[temp].positiony += objects[temp].dy*delta;
						if (objects[temp].positiony < -objects[temp].height) objects[temp].visible = false;
					}			
				}
			}
		}
		
		// On boards, menus and pause, objects stay where they are.
		if (gamestate != 1) return;

		
		//Objects
		for (temp=0;temp<255;temp++) {
			if (objects[temp].visible) {
				if (objects[temp].hit == false) {
					
					// Recorded before the type's movement, so it is the position at the start of
					// this step.
					objects[temp].oldPosY = objects[temp].positiony;
					float newX,newX2,newX3,newY,fx,fx2,fy,fy2;
					int n,n2,n3;
					
					switch (objects[temp].typ) {
					case 2: //Moving creatures
						// Type 2 flies level, turning on a solid tile at 10% or 90% of its height;
						// moving right it looks 1.5 tiles ahead.
						newX = objects[temp].positionx + objects[temp].dx*delta;
						newX2 = objects[temp].positiony + objects[temp].height*0.1f;
						newX3 = objects[temp].positiony + objects[temp].height*0.9f;
						if (objects[temp].dx > 0) n=(int) (newX+1.5f);
						   else n = (int) (newX);
						n2 = (int) (mapHeight-newX2);
						n3 = (int) (mapHeight-newX3);
						
						if ((getTileGID(n,n2,1) != 0) || (getTileGID(n,n3,1) != 0)){
							objects[temp].dx = objects[temp].dx * -1;
							
							if (objects[temp].dx < 0) objects[temp].flipX = true;
						      else objects[temp].flipX = false;
						} else {
							objects[temp].positionx = newX;
							objects[temp].positiony = objects[temp].positiony;
						}
						break;
					case 3:
						// Type 3 leaps from startPosY with dy 12.5 under 0.3 gravity; once below
						// startPosY it is pushed back up by a reversed 0.7 pull until it reaches
						// startPosY and leaps again. It faces down while falling.
						if (objects[temp].status == 0) {
							objects[temp].dy += player_acc*delta*0.3f;
							objects[temp].positiony += objects[temp].dy*delta;
							if (objects[temp].positiony < objects[temp].startPosY) {
								objects[temp].status = 1;
							}
						} else if (objects[temp].status == 1) {
							objects[temp].dy -= player_acc*delta*0.7f;
							objects[temp].positiony += objects[temp].dy*delta;
							if (objects[temp].positiony > objects[temp].startPosY) {
								objects[temp].positiony = objects[temp].startPosY;
								objects[temp].dy = 12.5f;
								objects[temp].status = 0;
							}
						}
						if (objects[temp].dy > 0) objects[temp].flipY = false;
						else objects[temp].flipY = true;
						break;
					case 15:
						// Type 15 flies like type 2 but on a wave: its y is startPosY + sin(x /
						// 2).
						newX = objects[temp].positionx + objects[temp].dx*delta;

						// e.g. at x = π the wave is one tile above startPosY.
						newY = (float) (objects[temp].startPosY+(Math.sin(newX/2.0f)));
						newX2 = newY + objects[temp].height*0.1f;
						newX3 = newY + objects[temp].height*0.9f;
						if (objects[temp].dx > 0) n=(int) (newX+1.5f);
						   else n = (int) (newX);
						n2 = (int) (mapHeight-newX2);
						n3 = (int) (mapHeight-newX3);
						
						if ((getTileGID(n,n2,1) != 0) || (getTileGID(n,n3,1) != 0)){
							objects[temp].dx = objects[temp].dx * -1;
							
							if (objects[temp].dx < 0) objects[temp].flipX = true;
						      else objects[temp].flipX = false;
						} else {
							objects[temp].positionx = newX;
							objects[temp].positiony = newY;
						}
						break;
					case 24: //ENDBOSS: Lurchi jumps out of the water
						if (!endbossActive) break;
						
						// Within 10 tiles, and not already leaping or stunned, it leaps with dy
						// 10.7 and a horizontal speed of half the distance to the player.
						float x = imagePlayer.positionx - objects[temp].positionx;
						float x2 = 10;
						if ((Math.abs(x) < x2) && (objects[temp].status != 1) && (objects[temp].status != 10)) {
							objects[temp].status = 1;
							objects[temp].dy = 10.7f;
							objects[temp].dx = x*0.5f;
						}
						
						if (objects[temp].status == 1) {
							objects[temp].dy += player_acc*delta*0.3f;
							objects[temp].positiony += objects[temp].dy*delta;
							newX2 = objects[temp].positiony+(objects[temp].height*0.5f);
							newX = objects[temp].positionx + objects[temp].dx*delta;
							// Moving right it looks 4 tiles ahead, moving left at its position; a
							// solid tile stops its horizontal motion.
							if (objects[temp].dx > 0) n2=+4;
						    else n2 = 0;
							n=(int) (newX+n2); 
							n2 = (int) (mapHeight-newX2);
							if (getTileGID(n,n2,1) != 0) {
								objects[temp].dx = 0;
							} else {
								objects[temp].positionx = newX;
							}
						}						
						
						if (objects[temp].status == 10) { //Lurchi came outside -> gravity back to water mode
							objects[temp].dy += player_acc*delta*0.3f;
							objects[temp].positiony += objects[temp].dy*delta;
						}						

						// Back at startPosY a leap ends in status 2, which lets the next check
						// start another leap; when stunned it waits out disappearTimer, then
						// returns to status 1.
						if (objects[temp].positiony < objects[temp].startPosY) {
							objects[temp].positionx = objects[temp].positionx;
							objects[temp].positiony = objects[temp].startPosY; 
							if (objects[temp].status == 1) objects[temp].status = 2;
							if (objects[temp].status == 10) {
								objects[temp].disappearTimer -= delta;
								if (objects[temp].disappearTimer < 0) {
									objects[temp].status = 1;
								}
							}
						}
						break;
					case 25: //ENDBOSS: Flame
						if (endbossActive == false) break;
						// Stunned, it falls back to startPosY; when disappearTimer runs out
						// checkpointID is set to 8, which makes it rise again.
						if (objects[temp].status == 10) { //Flame burns out
							objects[temp].dy += player_acc*delta*0.3f;
							objects[temp].positiony += objects[temp].dy*delta;
							objects[temp].disappearTimer -= delta;
							if (objects[temp].disappearTimer < 0) {
								//Reset flame
								objects[temp].checkpointID = 8;
								objects[temp].status = 1; //new flame created
							}
							if (objects[temp].positiony < objects[temp].startPosY) {
								objects[temp].positionx = objects[temp].positionx;
								objects[temp].positiony = objects[temp].startPosY; 
							}
						} else { //Floats over the waters
							// It sweeps 8 tiles either side of startPosX, counting turns in
							// checkpointID; after 2 turns it sinks toward startPosY + 1, after 8
							// it rises until startPosY + 5, where the count resets.
							objects[temp].positionx += objects[temp].dx*delta;
							objects[temp].positiony += objects[temp].dy*delta;
							
							if (objects[temp].dx < 0) if (objects[temp].positionx < (objects[temp].startPosX -8.0f)) {
								objects[temp].checkpointID++;
								objects[temp].dx = -objects[temp].dx;
							}
							if (objects[temp].dx > 0) if (objects[temp].positionx > (objects[temp].startPosX + 8.0f)) {
								objects[temp].checkpointID++;
								objects[temp].dx = -objects[temp].dx;
							}
							if (objects[temp].checkpointID > 1) {
								objects[temp].dy = -1.79f;
							}
							if (objects[temp].checkpointID > 7) {
								objects[temp].dy = 1.79f;
							}
							
							if (objects[temp].dy < 0) if (objects[temp].positiony < (objects[temp].startPosY+1.0f)) {
								objects[temp].dy = 0.0f;
							}
							if (objects[temp].dy > 0) if (objects[temp].positiony > (objects[temp].startPosY+5.0f)) {
								objects[temp].dy = 0.0f;
								objects[temp].checkpointID = 0;
							}
							
							//Produce smoke
							objects[temp].disappearTimer += delta;
							// A smoke object spawns from its centre every 0.75 s.
							if (objects[temp].disappearTimer > 0.75f) {
								newObject(28,objects[temp].positionx + objects[temp].width*0.5f,objects[temp].positiony + objects[temp].height*0.5f);
								objects[temp].disappearTimer = 0;
							}
						}
						break;
					case 26: //ENDBOSS: Lurchi
						if (endbossActive == false) break;
						if (imagePlayer.hit) break;
						
						// Stunned, it waits out disappearTimer; typ2 = 1 lets the next volley
						// include a third drop, and resetting the timer to 2 makes that volley
						// fire right after recovery.
						if (objects[temp].status == 10) {
							objects[temp].disappearTimer -= delta;
							objects[temp].typ2 = 1;
							if (objects[temp].disappearTimer < 0) {
								objects[temp].status = 0;
								objects[temp].disappearTimer = 2;
							}
						} else {
							// Otherwise it moves toward the player at its speed and fires a volley
							// every 2 seconds.
							objects[temp].positionx += objects[temp].dx*delta;
							
							//Watch player mode
							if (objects[temp].positionx < imagePlayer.positionx) objects[temp].dx = Math.abs(objects[temp].dx);
							   else objects[temp].dx = -Math.abs(objects[temp].dx);
							
							//Shoot at player
							objects[temp].disappearTimer += delta;
							// Two drops aimed by the horizontal distance: one with dx up to ±8 and
							// dy 2.7, one with up to ±6 and dy 6.
							if (objects[temp].disappearTimer > 2) {   //time between shots
								//Produce first waterdrop
								float n6 = objects[temp].positionx;
								if (objects[temp].dx > 0) n6 = objects[temp].positionx + objects[temp].width;
								n2 = newObject(29,n6,objects[temp].positiony + objects[temp].height*0.2f);
								objects[n2].dx = (imagePlayer.positionx - objects[temp].positionx)*1.0f;
								// Clamping the aim keeps far shots from crossing the screen.
								if (objects[n2].dx > 8) objects[n2].dx = 8;
								if (objects[n2].dx < -8) objects[n2].dx = -8;
								objects[n2].dy = 2.7f;
								
								//Produce second waterdrop
								n2 = newObject(29,n6,objects[temp].positiony + objects[temp].height*0.5f);
								objects[n2].dx = (imagePlayer.positionx - objects[temp].positionx)*0.9f;
								if (objects[n2].dx > 6) objects[n2].dx = 6;
								if (objects[n2].dx < -6) objects[n2].dx = -6;
								objects[n2].dy = 6.0f;

								//Produce third waterdrop
								if (objects[temp].typ2 == 1) {
								// The third drop goes almost straight up at dy 10, once per
								// recovery.
								objects[temp].typ2 = 0;
								n2 = newObject(29,objects[temp].positionx + objects[temp].width*0.5f,objects[temp].positiony + objects[temp].height*0.5f);
								objects[n2].dx = (imagePlayer.positionx - objects[temp].positionx)*0.1f;
								if (objects[n2].dx > 0.5f) objects[n2].dx = 0.5f;
								if (objects[n2].dx < -0.5f) objects[n2].dx = -0.5f;
								objects[n2].dy = 10.0f;
								}
								
								objects[temp].disappearTimer = 0;
							}
						}

						break;
					case 27: //ENDBOSS: Bone
						if (endbossActive == false) break;
						// Stunned, it drops until it is back at startPosY and jumps with dy 3.5
						// when disappearTimer runs out.
						if (objects[temp].status == 10) {
							objects[temp].dy += player_acc*delta*0.3f;
							objects[temp].disappearTimer -= delta;
							if (objects[temp].positiony < objects[temp].startPosY) {
								objects[temp].dy = 0;
							}
							if (objects[temp].disappearTimer < 0) {
								objects[temp].dy = 3.5f;  //Jump later again
								objects[temp].status = 0;
								
							}
							objects[temp].positiony += objects[temp].dy*delta;
						} else if (objects[temp].status == 1) { //Disappeared
							// After a dive it keeps falling to at most one tile below startPosY
							// and jumps again after 1.5 s.
							objects[temp].positiony += objects[temp].dy*delta;							
							objects[temp].disappearTimer += delta;
							if (objects[temp].disappearTimer > 1.5f) {  //Jump again
								objects[temp].dy = 3.5f;
								objects[temp].status = 0;
							}
							if (objects[temp].dy < 0) if (objects[temp].positiony < (objects[temp].startPosY-1.0f)) {
								objects[temp].dy = 0.0f;
							}
						} else {
							
							// Otherwise it moves toward the player and rises to startPosY + 5;
							// within one tile horizontally it dives with dy -7.15.
							objects[temp].positionx += objects[temp].dx*delta;
							objects[temp].positiony += objects[temp].dy*delta;
							
							//Watch player mode
							if (objects[temp].positionx < imagePlayer.positionx) objects[temp].dx = Math.abs(objects[temp].dx);
							   else objects[temp].dx = -Math.abs(objects[temp].dx);
							
							if ((objects[temp].positionx > (imagePlayer.positionx - 1.0f)) && (objects[temp].positionx < (imagePlayer.positionx + 1.0f)))  {
								objects[temp].dy = -7.15f;
								objects[temp].disappearTimer = 0;
								objects[temp].status = 1;
							}
							
							if (objects[temp].dy > 0) if (objects[temp].positiony > (objects[temp].startPosY +5.0f)) {
								objects[temp].dy = 0.0f;
							}
						}
						break;
					case 28: //ENDBOSS: Smoke
						// Smoke falls under 0.3 gravity and vanishes below the map bottom.
						objects[temp].dy += player_acc*delta*0.3f;
						objects[temp].positionx = objects[temp].positionx;
						objects[temp].positiony += objects[temp].dy*delta;

						if (objects[temp].positiony < 0) objects[temp].visible = false;
						break;
					case 29: //ENDBOSS: Rain for flame
						//Falling water
						objects[temp].dy += player_acc*delta*0.3f;
						// Boss drops move along their aimed dx while falling under 0.3 gravity.
						objects[temp].positionx += objects[temp].dx*delta;
						objects[temp].positiony += objects[temp].dy*delta;

						if (objects[temp].positiony < 0) objects[temp].visible = false;
						break;
					case 17:
						// Type 17 falls to startPosY; within 4 tiles of the player it bounces with
						// dy 8.15 each time it lands there. dx only records the direction to the
						// player, and x does not change.
						objects[temp].dy += player_acc*delta*0.3f;
						objects[temp].positionx = objects[temp].positionx;
						objects[temp].positiony += objects[temp].dy*delta;
						objects[temp].status = 0;
						if ((Math.abs(imagePlayer.positionx - objects[temp].positionx)) < 4) {
							objects[temp].status = 1;
							if (objects[temp].positiony < objects[temp].startPosY) {
								objects[temp].positionx = objects[temp].positionx;
								objects[temp].positiony = objects[temp].startPosY; 
								objects[temp].dy = 8.15f;
							}
						} else
							if (objects[temp].positiony < objects[temp].startPosY) {
								objects[temp].positionx = objects[temp].positionx;
								objects[temp].positiony = objects[temp].startPosY; 
							}
						
						if (objects[temp].positionx < imagePlayer.positionx) objects[temp].dx = 1.00f;
						   else objects[temp].dx = -1.00f;
						
						break;							
					}
					
					switch(objects[temp].typ) {
					case 4:
					case 7:
					case 8:
					case 31:
						// Ground walkers 4, 7, 8 and 31: the probe x is 0.75 tiles in from the
						// position, at half the height for walls and 0.2 below the feet for
						// ground.
						newX = objects[temp].positionx;
						newX2 = objects[temp].positiony;
						newX = objects[temp].positionx + objects[temp].dx*delta;
						newX2 = objects[temp].positiony + objects[temp].height*0.5f;
						newX3 = objects[temp].positiony - objects[temp].height*0.2f;
						if (objects[temp].dx > 0) {
							fx = newX+0.75f;
							fx2 = newX+0.75f;
						}
						else {
							fx = newX+0.75f;
							fx2 = newX+0.75f;
						}
						// Converted to rows counted down from the top, as getTileGID expects.
						fy = mapHeight-newX2;
						fy2 = mapHeight-newX3;
						
						//Walk on while there is ground below and no wall ahead
						if ((getTileGID(fx2,fy2,1) != 0) && (!(objects[temp].dx > 0) || getTileGID(fx+1,fy,1) == 0 || getTileGID(fx+1,fy,1) == const_IDSlope2 || getTileGID(fx+1,fy,1) == const_IDSlope2Edge || getTileGID(fx+1,fy,1) == const_IDSlope2LevelTile) &&
								(!(objects[temp].dx < 0) || getTileGID(fx-0.5f,fy,1) == 0 || getTileGID(fx-0.5f,fy,1) == const_IDSlope2+1 ||getTileGID(fx-0.5f,fy,1) == const_IDSlope2Edge+1 || getTileGID(fx-0.5f,fy,1) == const_IDSlope2LevelTile+1)) {
							// It walks while there is ground under the probe and no wall ahead;
							// slope tiles ahead count as open. Otherwise it turns around.
							objects[temp].positionx = newX;
							
							// Feet inside a solid tile (a rising slope) are lifted onto its
							// surface, and a slope tile just below lowers the walker onto it;
							// otherwise a y within 0.02 above a whole number snaps down to it.
							newX2 = mapHeight-objects[temp].positiony;
							newX2 -= 0.01f;
							if (getRawTileGID(fx,newX2,1) != 0) {
								newX2 = (float) Math.ceil(newX2)-0.01f;
								n2 = getTileGID(fx,newX2,1);
								objects[temp].positiony = mapHeight-(int)newX2 - tileDiffY;
							} else if (((getRawTileGID(fx,newX2+1,1) >= const_IDSlope1)  && (getRawTileGID(fx,newX2+1,1) <= const_IDSlope1+7)) || ((getRawTileGID(fx,newX2+1,1) >= const_IDSlope2)  && (getRawTileGID(fx,newX2+1,1) <= const_IDSlope2+1))) {
								// getTileGID is called for its tileDiffY, which gives the slope
								// surface at the probe.
								newX2 = (float) Math.ceil(newX2+1)-0.01f;
								n2 = getTileGID(fx,newX2,1);
								objects[temp].positiony = mapHeight-(int)newX2 - tileDiffY;
							}
							else if (objects[temp].positiony - (int)Math.floor(objects[temp].positiony) < 0.02f) objects[temp].positiony = (int)Math.floor(objects[temp].positiony);
						} else {
							// Turning also flips the sprite to face the new direction.
							objects[temp].dx = objects[temp].dx * -1;
							
							if (objects[temp].dx < 0) objects[temp].flipX = true;
						      else objects[temp].flipX = false;
						}
						
						break;
					case 16:
						// Type 16 runs only within 15 tiles of the player and while dx is
						// non-zero; at a ledge it stores its speed in limitX1, stops and falls,
						// restoring the speed on landing.
						if ((objects[temp].dx != 0) && (Math.abs(imagePlayer.positionx - objects[temp].positionx)) < 15) {
							//Move in x

							newX = objects[temp].positionx;
							newX2 = objects[temp].positiony;
							newX = objects[temp].positionx + objects[temp].dx*delta;
							newX2 = objects[temp].positiony + objects[temp].height*0.5f;
							newX3 = objects[temp].positiony - objects[temp].height*0.2f;
							if (objects[temp].dx > 0) {
								fx = newX+0.75f;
							}
							else {
								fx = newX+0.75f;
							}
							fy = mapHeight-newX2;
							
							// Unlike the walkers, it turns only at walls, not at ledges, which
							// make it fall instead.
							if (((objects[temp].dx > 0) && (getTileGID(fx+1,fy,1) != 0) && (getTileGID(fx+1,fy,1) != const_IDSlope2) && (getTileGID(fx+1,fy,1) != const_IDSlope2Edge) && (getTileGID(fx+1,fy,1) != const_IDSlope2LevelTile)) ||
									((objects[temp].dx < 0) && (getTileGID(fx-0.5f,fy,1) != 0) && (getTileGID(fx-0.5f,fy,1) != const_IDSlope2+1) && (getTileGID(fx-0.5f,fy,1) != const_IDSlope2Edge+1) && (getTileGID(fx-0.5f,fy,1) != const_IDSlope2LevelTile+1))) {							
								objects[temp].dx = objects[temp].dx * -1;
								
								if (objects[temp].dx < 0) objects[temp].flipX = true;
							      else objects[temp].flipX = false;
							} else {
								objects[temp].positionx = newX;
								
								newX2 = mapHeight-objects[temp].positiony;
								newX2 -= 0.01f;
								if (getRawTileGID(fx,newX2,1) != 0) {
									newX2 = (float) Math.ceil(newX2)-0.01f;
									n2 = getTileGID(fx,newX2,1);
									objects[temp].positiony = mapHeight-(int)newX2 - tileDiffY;
								} else if (((getRawTileGID(fx,newX2+1,1) >= const_IDSlope1)  && (getRawTileGID(fx,newX2+1,1) <= const_IDSlope1+7)) || ((getRawTileGID(fx,newX2+1,1) >= const_IDSlope2)  && (getRawTileGID(fx,newX2+1,1) <= const_IDSlope2+1))) {
									newX2 = (float) Math.ceil(newX2+1)-0.01f;
									n2 = getTileGID(fx,newX2,1);
									objects[temp].positiony = mapHeight-(int)newX2 - tileDiffY;
								}
								else if (objects[temp].positiony - (int)Math.floor(objects[temp].positiony) < 0.02f) objects[temp].positiony = (int)Math.floor(objects[temp].positiony);
							}
							
							//No ground below -> start falling
							newX2 = objects[temp].positiony - objects[temp].height*0.5f;
							// Moving left, the ground probe uses the next column, the one its back
							// is over.
							n = (int) (newX);
							if (objects[temp].dx < 0) n++;
							n2 = (int) (mapHeight-newX2);
							if (getRawTileGID(n,n2,1) == 0) {								
								objects[temp].limitX1 = objects[temp].dx;
								objects[temp].dx = 0;
								objects[temp].dy = -1.0f;
							}									
						} else {
							//Fall down
							if (objects[temp].dy < 0) {
							// Falling uses 0.3 gravity and lands on the first solid tile under its
							// centre column.
							objects[temp].dy += player_acc*delta*0.3f;
							objects[temp].positionx = objects[temp].positionx;
							objects[temp].positiony += objects[temp].dy*delta;

							newX2 = objects[temp].positiony;
							n = (int) (objects[temp].positionx+0.5f);									
							n2 = (int) (mapHeight-newX2);
							if (getTileGID(n,n2,1) != 0) {
								objects[temp].positionx = objects[temp].positionx;
								objects[temp].positiony = mapHeight-n2;
								objects[temp].dy = 0;
								objects[temp].dx = objects[temp].limitX1;
							}
							}
						}
						break;
					default:
						//Collectable items
						if (objects[temp].isCollectableItem) {
							
							// Items from bumped blocks rise 3.57 tiles per second until one item
							// height above their start, then walk.
							if (objects[temp].status == 0) {
								//Rise out of the start position
								objects[temp].positionx = objects[temp].positionx;
								// Items rise straight out of the block before they can be
								// collected (status 1).
								objects[temp].positiony += 3.57f*delta;

								
								// Once out, it starts walking right at dx 1.
								if (objects[temp].positiony > (objects[temp].startPosY + objects[temp].height)) {
									objects[temp].positiony = objects[temp].startPosY + objects[temp].height;
									objects[temp].dx = 1.0f;
									objects[temp].status = 1;
								}
							} else if (objects[temp].status == 1) {
								// Walking items move at 1.43 tiles per second, turn at walls and
								// fall off ledges like type 16.
								if (objects[temp].dx != 0) {  //Move in x
								objects[temp].positionx += objects[temp].dx*delta*1.43f; //Speed
								objects[temp].positiony = objects[temp].positiony;
								newX = objects[temp].positionx + objects[temp].dx*delta;
								newX2 = objects[temp].positiony + objects[temp].height*0.5f;
								if (objects[temp].dx > 0) n=(int) (newX+1.5f); else n = (int) (newX);									
								n2 = (int) (mapHeight-newX2);
								// The wall probe looks 1.5 tiles ahead when moving right.
								if ((getTileGID(n,n2,1) != 0)) {
									objects[temp].dx = -objects[temp].dx;
								}
								
								newX2 = objects[temp].positiony - objects[temp].height*0.5f;
								n = (int) (newX);
								if (objects[temp].dx < 0) n++;
								n2 = (int) (mapHeight-newX2);
								// No ground under the back edge: store the speed, stop and fall.
								if ((getTileGID(n,n2,1) == 0)) {	
									
									objects[temp].limitX1 = objects[temp].dx;
									objects[temp].dx = 0;
									objects[temp].dy = -1.0f;
								}
							
								} else if (objects[temp].dy < 0) {  //Fall down
									// Falling items land on the first solid tile under their
									// centre and resume their stored speed.
									objects[temp].dy += player_acc*delta*0.3f;
									objects[temp].positionx = objects[temp].positionx;
									objects[temp].positiony += objects[temp].dy*delta;

									newX2 = objects[temp].positiony;
									n = (int) (objects[temp].positionx+0.5f);									
									n2 = (int) (mapHeight-newX2);
									if (getTileGID(n,n2,1) != 0) {
										objects[temp].positionx = objects[temp].positionx;
										objects[temp].positiony = mapHeight-n2;
										objects[temp].dy = 0;
										objects[temp].dx = objects[temp].limitX1;
									}
									
								}
							}
						} else if (objects[temp].typ == 9) { //Platform

							// Platforms move 1.8 tiles per second between their limits, vertically
							// when dy is non-zero, otherwise horizontally.
							if (objects[temp].dy != 0) { //Moving up and down
								objects[temp].positionx = objects[temp].positionx;
								objects[temp].positiony += 1.80f*delta*objects[temp].dy;
								if ((objects[temp].dy > 0) && (objects[temp].positiony > objects[temp].limitY1)) objects[temp].dy = -objects[temp].dy;
								    else if ((objects[temp].dy < 0) && (objects[temp].positiony < objects[temp].limitY2)) objects[temp].dy = -objects[temp].dy;
							} else { //Moving forwards
								objects[temp].positionx += 1.80f*delta*objects[temp].dx;
								objects[temp].positiony = objects[temp].positiony;
								// A player standing on a horizontal platform is carried along with
								// it.
								if (imagePlayer.standingOnPlatform == temp)
									imagePlayer.positionx += 1.80f*delta*objects[temp].dx;
								if ((objects[temp].dx > 0) && (objects[temp].positionx > objects[temp].limitX2)) objects[temp].dx = -objects[temp].dx;
								    else if ((objects[temp].dx < 0) && (objects[temp].positionx < objects[temp].limitX1)) objects[temp].dx = -objects[temp].dx;
							}
							
						} else if (objects[temp].typ == 10) { //Weight
							// animTimer runs between 0 and 5 seconds and back; eased in and out it
							// maps to 225 to 315 degrees, and the ball sits length tiles from
							// startPos at that angle. e.g. animTimer 2.5 gives 270 degrees,
							// straight below the hinge.
							objects[temp].animTimer += (objects[temp].dx*delta);
							if (objects[temp].animTimer > 5) {
								objects[temp].animTimer = 5;
								objects[temp].dx = -1.0f;
							} else if (objects[temp].animTimer < 0) {
								objects[temp].animTimer = 0;
								objects[temp].dx = 1.0f;
							}
							
							float midX = objects[temp].startPosX;
							float midY = objects[temp].startPosY;
							float degreeStart = 225.0f;
							float degreeEnd = 315.0f;
							// Easing slows the swing at both ends and speeds it up at the bottom.
							float degrees = degreeStart + ((degreeEnd - degreeStart)*EaseCubicInOutGetPercentage(objects[temp].animTimer,5.0f));
							float length = objects[temp].length;
							
							// cos and sin of the angle place the ball on a circle around the hinge
							// centre.
							newX = (float) (midX + (length * Math.cos(DegreesToRadians(degrees))));
							newX2 = (float) (midY + (length * Math.sin(DegreesToRadians(degrees))));
							
							objects[temp].degrees = -(degrees + 90.0f);
							// The rope, two slots after the ball, gets the same angle so it points
							// at the ball.
							objects[temp+2].degrees = objects[temp].degrees;
							
							objects[temp].positionx = newX;
							objects[temp].positiony = newX2;
						} else if (objects[temp].typ == 30) { //Door
							// The door rises 3.57 tiles per second; 3 tiles up it disappears and
							// writes const_IDDoor2 into the three tiles whose column and row were
							// stored in maxEnergy and energy.
							objects[temp].positiony += objects[temp].dy*delta;
							if (objects[temp].positiony > objects[temp].startPosY+3.0f) {
								objects[temp].visible = false;
								// maxEnergy and energy hold the door's tile column and row, set
								// when the door was spawned in movePlayer.
								setTileGID(objects[temp].maxEnergy,objects[temp].energy,1,const_IDDoor2);
								setTileGID(objects[temp].maxEnergy,objects[temp].energy-1,1,const_IDDoor2);
								setTileGID(objects[temp].maxEnergy,objects[temp].energy-2,1,const_IDDoor2);
							}
						} else if (objects[temp].typ == 32) { //Laser
							// Type 32 moves level like type 2, turning at walls.
							newX = objects[temp].positionx + objects[temp].dx*delta;
							newX2 = objects[temp].positiony + objects[temp].height*0.1f;
							float newX4 = objects[temp].positiony + objects[temp].height*0.9f;
							if (objects[temp].dx > 0) n=(int) (newX+1.5f);
							   else n = (int) (newX);
							n2 = (int) (mapHeight-newX2);
							n3 = (int) (mapHeight-newX4);
							
							if ((getTileGID(n,n2,1) != 0) || (getTileGID(n,n3,1) != 0)){
								objects[temp].dx = objects[temp].dx * -1;
								
								if (objects[temp].dx < 0) objects[temp].flipX = true;
							      else objects[temp].flipX = false;
							} else {
								objects[temp].positionx = newX;
								objects[temp].positiony = objects[temp].positiony;
							}						
						} else if (objects[temp].typ == 33) { //Fish

							// Type 33 moves only vertically and only while both its side probes
							// are in free water tiles; otherwise it reverses.
							newX = objects[temp].positiony + objects[temp].dy*delta;
							newX2 = objects[temp].positionx - objects[temp].width*0.3f;
							float newX4 = objects[temp].positionx + objects[temp].width*0.3f;
							// Moving up it looks two rows above its position, moving down one.
							if (objects[temp].dy > 0) n3 = (int) (2+newX);
							   else n3 = (int) (1+newX);
							n3 = mapHeight - n3;
							n2 = (int) newX2;
							n = (int) newX4;
							
							//Swim only inside free water tiles
							if ((getTileGID(n2,n3,1) == 0) && (getTileGID(n,n3,1) == 0) && (getTileGID(n2,n3,2) == const_IDWater) && (getTileGID(n,n3,2) == const_IDWater)) {
								// Inside water the new y is taken; any solid tile or missing water
								// reverses it.
								objects[temp].positiony = newX;
							} else {
								objects[temp].dy = objects[temp].dy * -1;
							}
						} else if (objects[temp].typ == 34) { //Laser
							// Type 34 flies left at dx tiles per second, 10 from newObject, and
							// disappears on the first solid tile.
							newX = objects[temp].positionx - objects[temp].dx*delta;
							newX2 = objects[temp].positiony + objects[temp].height*0.1f;
							float newX4 = objects[temp].positiony + objects[temp].height*0.9f;
							n=(int) (newX);
							n2 = (int) (mapHeight-newX2);
							n3 = (int) (mapHeight-newX4);
							
							// Probes at 10% and 90% of its height in the column it enters.
							if ((getTileGID(n,n2,1) != 0) || (getTileGID(n,n3,1) != 0)){

								//Remove the shot
								objects[temp].visible = false;
							      
							} else {
								objects[temp].positionx = newX;
								objects[temp].positiony = objects[temp].positiony;
							}						
						} else if (objects[temp].typ == 35) { //Laser basis
							
							//Wait
							objects[temp].dx -= delta;
							// dx is used as a cooldown timer: a shot fires once it drops below 0
							// while the player is less than 15 units away, then it resets to 2
							// seconds.
							if (Math.abs(objects[temp].positionx - imagePlayer.positionx) < 15) {
							// The shot starts 0.2 tiles below the base's position.
							if (objects[temp].dx < 0) {
								//Shoot laser beam
								newObject(34,objects[temp].positionx,objects[temp].positiony - 0.2f);	
								
								objects[temp].dx = 2;
							}
							}
							
						} else if (objects[temp].typ == 36) { //Hornet
							
								// Type 36 hovers around startPosY: beyond 1.5 tiles either way it
								// accelerates back at 2 tiles per second squared, with speed
								// capped at 2.5, and it faces the player.
								objects[temp].positiony += objects[temp].dy*delta;

								if (objects[temp].positiony > (objects[temp].startPosY + 1.5f)) {
									objects[temp].dy -= 2.0f*delta;
									if (objects[temp].dy < -2.5f) objects[temp].dy = -2.5f;
								} else if (objects[temp].positiony < (objects[temp].startPosY - 1.5f)) {
									objects[temp].dy += 2.0f*delta;
									if (objects[temp].dy > 2.5f) objects[temp].dy = 2.5f;
								}
								if (objects[temp].positionx > imagePlayer.positionx) objects[temp].flipX = true;
								else objects[temp].flipX = false;
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Converts degrees to radians for Math.cos and Math.sin.
	 */
	public double DegreesToRadians(double angle) {
		final double ratio = Math.PI / 180;
		return ratio*angle;
	}

	void movePlayer(float deltaTime) {

		// Moves the player only while alive and in gamestate 1 or 4, so the walk continues under
		// the level-end board. Horizontal speed is 5.7 tiles per second at dx 1 and vertical speed
		// 2 * dy. Side probes at 10%, 50% and 90% of the height resolve walls and slopes, foot
		// probes handle landing, spikes and doors, and head probes bump blocks.
		if ( (!imagePlayer.hit) && ( (gamestate==1) || (gamestate==4) ) ) {

			// Kept for the stomp test in the next collisionDetection.
			oldPlayerX=imagePlayer.positionx;
			oldPlayerY=imagePlayer.positiony;

			// e.g. dx 1 at 1/60 s moves 0.095 tiles.
			float velx = imagePlayer.dx * 5.7f * deltaTime;

			if (imagePlayer.mode==0) {
				// On land gravity is player_acc * 0.3, i.e. -10.8 per second.
				imagePlayer.dy += player_acc * deltaTime * 0.3f;
				// stronger pull while rising with the jump button released
				if (jumpButtonPointer==-1)
					if (imagePlayer.dy>0)
						imagePlayer.dy+=player_acc * 3 * deltaTime * 0.3f;
			}
			else {
				// in water: emit bubbles and sink slowly
				imagePlayer.bubbleTimer-=deltaTime;
				// A bubble leaves from the player's front every 0.5 to 1 s.
				if (imagePlayer.bubbleTimer<0.0f) {
					float px=imagePlayer.positionx+imagePlayer.width*0.2f;
					if (!imagePlayer.flipX) px=imagePlayer.positionx+imagePlayer.width*0.8f;
					newParticle(px, imagePlayer.positiony+imagePlayer.height*0.5f, 1.0f, 0.0f, 9, 0);
					imagePlayer.bubbleTimer=(float)(0.5+generator.nextDouble()*0.5);
				}
				// The player can always jump in water.
				imagePlayer.lockJump=false;
				// In water, rising slows at 15 times the land gravity; otherwise dy is set to a
				// small sinking value that grows with the frame time, about -1.2 at 1/60 s.
				if (imagePlayer.dy>0) {
					imagePlayer.dy+=player_acc * 15 * deltaTime * 0.3f;
				}
				else imagePlayer.dy=player_acc * deltaTime * 2;
			}

			// Vertical movement uses twice dy, so jump values are half the speed in tiles per
			// second.
			float vely = imagePlayer.dy * 2 * deltaTime;

			// invincibleTimer counts down here; at zero the shield ends.
			if (imagePlayer.invincibleTimer>=0) {
				imagePlayer.invincibleTimer-=deltaTime;
				// The random opacity is stored on the player; drawPlayer makes its own random
				// alpha for the flicker.
				imagePlayer.opacity=generator.nextInt(255);
				if (imagePlayer.invincibleTimer<=0) {
					imagePlayer.opacity=255.0f;
					imagePlayer.hasInvincibleShield=false;
				}
			}

			if (imagePlayer.dx < 0) {
				// check for collision on the left side at three heights

				float up = imagePlayer.positiony + imagePlayer.height * 0.1f;
				float middle = imagePlayer.positiony + imagePlayer.height * 0.5f;
				float down = imagePlayer.positiony + imagePlayer.height * 0.9f;
				float newX=imagePlayer.positionx + velx;

				// Moving left, the player cannot pass x 0.
				if (newX<0) newX=0;
				// The left probe sits 0.25 tiles inside the position.
				float border=0.25f;

				// The probe points are recorded in debugObjects 2 to 4 for inspection.
				debugObjects[2].positionx=newX+border;
				debugObjects[2].positiony=mapHeight-(mapHeight-up);
				debugObjects[2].visible=true;

				debugObjects[3].positionx=newX+border;
				debugObjects[3].positiony=mapHeight-(mapHeight-middle);
				debugObjects[3].visible=true;

				debugObjects[4].positionx=newX+border;
				debugObjects[4].positiony=mapHeight-(mapHeight-down);
				debugObjects[4].visible=true;

				// Moving left makes the player face left.
				imagePlayer.flipX=true;

				// Bridges never block sideways movement.
				if (getTileGID(newX+border, mapHeight - up, 1)==const_IDBridge  ||
					getTileGID(newX+border, mapHeight - middle, 1)==const_IDBridge  ||
					getTileGID(newX+border, mapHeight - down, 1)==const_IDBridge	)
					imagePlayer.positionx = newX;
				else {
					// A solid tile at a probe, other than slope tiles the player may walk up,
					// stops him flush with the tile's right edge, moved in by the wall offset from
					// getTileGID.
					if (
						(((getTileGID(newX+border, mapHeight - up, 1)!=0) && (getTileGID(newX+border, mapHeight - up, 1)!=const_IDSlope2Edge+1) && (getTileGID(newX+border, mapHeight - up, 1)!=const_IDSlope2LevelTile)) ||(getTileGID(newX+border, mapHeight - middle, 1)!=0)||(getTileGID(newX+border, mapHeight - down, 1)!=0))
						&& (getRawTileGID(newX+border, mapHeight - up, 1)!=const_IDSlope2+1) && ( (getRawTileGID(newX+border, mapHeight - up, 1)<const_IDSlope1+4) ||(getRawTileGID(newX+border, mapHeight - up, 1)>const_IDSlope1+7) )
						)
					{
						getTileGID(newX+border, mapHeight - middle, 1);
						// e.g. probe x 5.3 gives (int)(6.3) = 6, minus the border 0.25, so the
						// player stands at 5.75 with the probe exactly at 6.0.
						imagePlayer.positionx = (int) (1+(newX+border)) -tileDiffX- border;
					}
					else
					{
						// With all three probes free the move is taken as is.
						if (
								(getTileGID(newX+border, mapHeight - up, 1)==0) &&
								(getTileGID(newX+border, mapHeight - middle, 1)==0) &&
								(getTileGID(newX+border, mapHeight - down, 1)==0)  )
							imagePlayer.positionx = newX;
						else
						{
							// On a slope rising to the left the player moves on, shifted by the
							// slope's x offset; any other tile stops him at the tile boundary.
							if ((getTileGID(newX+border, mapHeight - up, 1)>=const_IDSlope1+4) && (getTileGID(newX+border, mapHeight - up, 1)<=const_IDSlope1+7) ||
								getTileGID(newX+border, mapHeight - up, 1) == const_IDSlope2+1	||
								getRawTileGID(newX+border, mapHeight - up, 1) == const_IDSlope2Edge+1	||
								getRawTileGID(newX+border, mapHeight - up, 1) == const_IDSlope2LevelTile
							)
								imagePlayer.positionx = newX-tileDiffX;
							else
							{
								imagePlayer.positionx = (int) (newX+border) -tileDiffX;
							}
						}
					}
				}

			} else if (imagePlayer.dx > 0) {
				// check for collision on the right side at three heights

				float up = imagePlayer.positiony + imagePlayer.height * 0.1f;
				float middle = imagePlayer.positiony + imagePlayer.height * 0.5f;
				float down = imagePlayer.positiony + imagePlayer.height * 0.9f;
				float newX=imagePlayer.positionx +velx;

				// Moving right, the player stops 1.8 tiles before the map's right edge.
				if (newX>mapWidth-2+0.2f) newX=mapWidth-2+0.2f;
				// The right probe sits playerWidth to the right of the position.
				float border=playerWidth;

				debugObjects[2].positionx=newX+border;
				debugObjects[2].positiony=mapHeight-(mapHeight-up);
				debugObjects[2].visible=true;

				debugObjects[3].positionx=newX+border;
				debugObjects[3].positiony=mapHeight-(mapHeight-middle);
				debugObjects[3].visible=true;

				debugObjects[4].positionx=newX+border;
				debugObjects[4].positiony=mapHeight-(mapHeight-down);
				debugObjects[4].visible=true;

				imagePlayer.flipX=false;

				// Bridges never block sideways movement.
				if (getTileGID(newX+border, mapHeight - up, 1)==const_IDBridge  ||
					getTileGID(newX+border, mapHeight - middle, 1)==const_IDBridge  ||
					getTileGID(newX+border, mapHeight - down, 1)==const_IDBridge	)
					imagePlayer.positionx = newX;
				else
				if (
					(((getTileGID(newX+border, mapHeight - up, 1)!=0) && (getTileGID(newX+border, mapHeight - up, 1)!=const_IDSlope2Edge) && (getTileGID(newX+border, mapHeight - up, 1)!=const_IDSlope2LevelTile)) ||(getTileGID(newX+border, mapHeight - middle, 1)!=0)||(getTileGID(newX+border, mapHeight - down, 1)!=0)) && (getRawTileGID(newX+border, mapHeight - up, 1)!=const_IDSlope2) &&
					((getRawTileGID(newX+border, mapHeight - up, 1)<const_IDSlope1) ||(getRawTileGID(newX+border, mapHeight - up, 1)>const_IDSlope1+3))
					)
				{
					// Stops the player with his right probe on the tile boundary, shifted by the
					// wall offset; e.g. probe 12.7 with border 0.9 gives 12 - 0.9 = 11.1.
					imagePlayer.positionx = (int) (newX + border) -border + tileDiffX;
				}
				else
				{
					if (
							(getTileGID(newX+border, mapHeight - up, 1)==0) &&
							(getTileGID(newX+border, mapHeight - middle, 1)==0) &&
							(getTileGID(newX+border, mapHeight - down, 1)==0)
							)
					{
						// With all three probes free the move is taken as is.
						imagePlayer.positionx = newX;
					}
					else
					{
						// walking up a slope
						if ( (((getRawTileGID(newX+border, mapHeight - up, 1))>=const_IDSlope1) && ((getRawTileGID(newX+border, mapHeight - up, 1))<=const_IDSlope1+3)) ||
							(getRawTileGID(newX+border, mapHeight - up, 1) == const_IDSlope2)	||
							(getRawTileGID(newX+border, mapHeight - up, 1) == const_IDSlope2Edge)	||
							(getRawTileGID(newX+border, mapHeight - up, 1) == const_IDSlope2LevelTile))
						{
							// Walking up a slope to the right keeps the full move; the vertical
							// placement happens in the landing code.
							imagePlayer.positionx = newX;
							tileDiffY=0;
						}
						else
						{
							imagePlayer.positionx = (int) (newX + border) -border + tileDiffX;
						}
					}
				}
			}

			// Falling: two foot probes check the tiles at the new feet position.
			if (imagePlayer.dy < 0) {
				// check if moving downwards
				float leftProbeX = imagePlayer.positionx + playerWidth * 0.45f;
				// Facing right the foot probes sit at 45% and 85% of playerWidth, facing left at
				// 25% and 65%, matching the hit box.
				float rightProbeX = imagePlayer.positionx + playerWidth * 0.85f;

				if (imagePlayer.flipX){
					leftProbeX = imagePlayer.positionx + playerWidth * 0.25f;
					rightProbeX = imagePlayer.positionx + playerWidth * 0.65f;
				}

				// newY is the feet position after this step.
				float newY = imagePlayer.positiony+ vely;
				// Tile lookups use a y flipped against mapHeight, so probeY is the tile-space row of
				// the new feet position.
				float probeY = mapHeight - newY;

				// Foot probes are recorded in debugObjects 0 and 1.
				debugObjects[0].positionx=leftProbeX;
				debugObjects[0].positiony=mapHeight-probeY;
				debugObjects[0].visible=true;

				debugObjects[1].positionx=rightProbeX;
				debugObjects[1].positiony=mapHeight-probeY;
				debugObjects[1].visible=true;

				// getTileGID's surface handling lets the feet pass through the empty side of
				// slopes and half tiles.
				int ground1 = getTileGID(leftProbeX, probeY, 1);
				int ground2 = getTileGID(rightProbeX, probeY, 1);

				// With no ground under either probe the player keeps falling; a water tile on
				// layer 2 switches to swimming instead, and without water jumping stays locked
				// until landing.
				if ((ground1==0) && (ground2==0)) {
					if ((getTileGID(leftProbeX, probeY, 2) == const_IDWater)
						|| (getTileGID(rightProbeX, probeY, 2) == const_IDWater))  {
						imagePlayer.mode=1;
						imagePlayer.positiony = newY;
					}
					else {
						imagePlayer.positiony = newY;
						imagePlayer.lockJump=true;
					}
				}
				else
				if ((ground1==const_IDSpikeBoard) || (ground2==const_IDSpikeBoard)) {
					// spikes take away the best power-up first, otherwise the player dies
					imagePlayer.lockJump=false;
					// While invincible the player just stops on the spikes and jumping stays
					// possible.
					if (imagePlayer.invincibleTimer>0) imagePlayer.dy=0;
					else if (imagePlayer.hasSpecialShot) {
						playSound(5);
						imagePlayer.hasSpecialShot=false;
						imagePlayer.invincibleTimer=2;
						newParticle(imagePlayer.positionx+imagePlayer.width*0.5f,
								imagePlayer.positiony+imagePlayer.height*0.8f,
								-1+(float)generator.nextDouble(),5+(float)generator.nextDouble(), 20,1
								);
					}
					else if (numberStones>0) {
						playSound(5);
						numberStones=0;
						imagePlayer.invincibleTimer=2;
						newParticle(imagePlayer.positionx+imagePlayer.width*0.5f,
								imagePlayer.positiony+imagePlayer.height*0.8f,
								-1+(float)generator.nextDouble(),5+(float)generator.nextDouble(), 6,1
								);
					}
					else
						if (imagePlayer.hasHelmet) {
							playSound(5);
							imagePlayer.hasHelmet=false;
							imagePlayer.invincibleTimer=2;
							newParticle(imagePlayer.positionx+imagePlayer.width*0.5f,
									imagePlayer.positiony+imagePlayer.height*0.8f,
									-1+(float)generator.nextDouble(),5+(float)generator.nextDouble(), 5,1
									);
						}
						else
						playerDieAnimation();
				}
				else
				if ((ground1==const_IDDoor1) || (ground2==const_IDDoor1)) {
					// stepping on the door tile spawns the end boss
					if (ground1==const_IDDoor1) {
						// Stepping on a const_IDDoor1 tile replaces it with a walkable tile,
						// spawns the rising door object two and a quarter tiles below and starts
						// the boss fight; the door's tile column and row are stored in maxEnergy
						// and energy for objectAI.
						setTileGID(leftProbeX, probeY, 1, const_IDSlope2LevelTile);

						int number=newObject(30, leftProbeX-0.35f, mapHeight-probeY-2.25f);
						objects[number].maxEnergy=leftProbeX;
						objects[number].energy=probeY-1;
						endbossActive=true;
					}
					else
						if (ground2==const_IDDoor1) {
							setTileGID(rightProbeX, probeY, 1, const_IDSlope2LevelTile);
							int number=newObject(30, rightProbeX-0.35f, mapHeight-probeY-2.25f);
							objects[number].maxEnergy=rightProbeX;
							objects[number].energy=probeY-1;
							endbossActive=true;
						}
				}
				else {
				// Landing on anything else unlocks jumping and stops the fall.
				imagePlayer.lockJump=false;

				imagePlayer.dy = 0;

				// isOnSlope changes the jump check in drawPlayer and the drawing offset.
				if (((getRawTileGID(leftProbeX, probeY, 1)>=const_IDSlope1) && (getTileGID(leftProbeX, probeY, 1)<=const_IDSlope1+7)) ||
					((getRawTileGID(rightProbeX, probeY, 1)>=const_IDSlope1) && (getTileGID(rightProbeX, probeY, 1)<=const_IDSlope1+7))||
					 getRawTileGID(leftProbeX, probeY, 1) == const_IDSlope2 ||
					 getRawTileGID(leftProbeX, probeY, 1) == const_IDSlope2+1 ||
					 getRawTileGID(rightProbeX, probeY, 1) == const_IDSlope2 ||
					 getRawTileGID(rightProbeX, probeY, 1) == const_IDSlope2+1)
					imagePlayer.isOnSlope=true;
				else imagePlayer.isOnSlope=false;
				// slope in the tile below: move the check point slightly down
				if (((getRawTileGID(leftProbeX, probeY-1.0f, 1)>=const_IDSlope1) && (getTileGID(leftProbeX, probeY-1.0f, 1)<=const_IDSlope1+7)) ||
						((getRawTileGID(rightProbeX, probeY-1.0f, 1)>=const_IDSlope1) && (getTileGID(rightProbeX, probeY-1.0f, 1)<=const_IDSlope1+7))||
						 getRawTileGID(leftProbeX, probeY-1.0f, 1) == const_IDSlope2 ||
						 getRawTileGID(leftProbeX, probeY-1.0f, 1) == const_IDSlope2+1 ||
						 getRawTileGID(rightProbeX, probeY-1.0f, 1) == const_IDSlope2 ||
						 getRawTileGID(rightProbeX, probeY-1.0f, 1) == const_IDSlope2+1)
					probeY-=0.01f;

				// Called for the right probe's surface offset in tileDiffY.
				getTileGID(rightProbeX, probeY, 1);

				// keep the offset of the right contact point if the left one gives none
				float dify=tileDiffY;
				// The left probe's offset wins; when it gives none, the right probe's offset is
				// kept.
				getTileGID(leftProbeX, probeY, 1);
				if (tileDiffY==0) tileDiffY=dify;

				// The feet are put on the surface: the top of the probed row minus the surface
				// offset; e.g. mapHeight 20, probeY 12.3 and offset 0.25 give 20 - 12 - 0.25 =
				// 7.75.
				imagePlayer.positiony = mapHeight-(int) (probeY) - tileDiffY;
				tileDiffY=0;
				}
			}

			// Rising: the head probes check the tiles at the new head position.
			if (imagePlayer.dy > 0) {
				// check if moving upwards
				float leftProbeX = imagePlayer.positionx + playerWidth * 0.45f;
				// Same probe positions as for landing.
				float rightProbeX = imagePlayer.positionx + playerWidth * 0.85f;

				if (imagePlayer.flipX){
					leftProbeX = imagePlayer.positionx + playerWidth * 0.25f;
					rightProbeX = imagePlayer.positionx + playerWidth * 0.65f;
				}

				float newY = imagePlayer.positiony+ vely;
				// The head row is the feet row minus the player's height.
				float probeY = mapHeight - newY - imagePlayer.height;

				debugObjects[0].positionx=leftProbeX;
				debugObjects[0].positiony=mapHeight-probeY;
				debugObjects[0].visible=true;

				debugObjects[1].positionx=rightProbeX;
				debugObjects[1].positiony=mapHeight-probeY;
				debugObjects[1].visible=true;

				// leaving the water
				if ((imagePlayer.mode==1)
						&& ((getTileGID(leftProbeX, probeY+2.0f, 2) != const_IDWater)
								&& (getTileGID(rightProbeX, probeY+2.0f, 2) != const_IDWater)   )
									)
				{
					// Leaving the water two rows under the head: back to land mode, jumping
					// locked, with three quarters of the upward speed.
					imagePlayer.mode=0;
					imagePlayer.lockJump=true;
					imagePlayer.dy=imagePlayer.dy*0.75f;
					imagePlayer.positiony = newY;
				}

				// Empty tiles or bridges let the player rise through.
				if (
					((getTileGID(leftProbeX, probeY, 1)==0) &&
					(getTileGID(rightProbeX, probeY, 1)==0))
					 ||
						( (getTileGID(leftProbeX, probeY, 1)==const_IDBridge) ||
						 (getTileGID(rightProbeX, probeY, 1)==const_IDBridge)
						    ))
						imagePlayer.positiony = newY;
				else
				{
					// Hitting a ceiling stops the rise and puts the head just under the tile.
					imagePlayer.dy = 0;

					imagePlayer.positiony = mapHeight-(int) (probeY+1.0f) -imagePlayer.height + tileDiffY;
					tileDiffY=0;

					// bumping a star block from below turns it into a stone block and releases an item
					if ((getTileGID(leftProbeX, probeY, 1)>=const_firstStarBlock) &&
							(getTileGID(leftProbeX, probeY, 1)<=const_IDStoneShield+9)	)
					{
						// The bumped block turns into a stone block and releases an item at the
						// cell above.
						setTileGID((int) leftProbeX, (int) probeY, 1, const_IDStoneblock);

						int newObjectID=5;

						// Plain star blocks release by what the player already has: the shield
						// (21) with the fire helmet, the fire helmet (22) with the special shot,
						// special stones (20) with stones, stones (6) with the helmet, otherwise
						// the helmet (5). Item blocks release their stored type 21, 22 or 23.
						if (gameFieldType[(int) leftProbeX][(int) probeY][0]==0)
						{
							if (imagePlayer.hasFireHelmet)
								newObjectID=21;
							else
								if (imagePlayer.hasSpecialShot)
									newObjectID=22;
								else
									if (numberStones>0) newObjectID=20;
									else
										if (imagePlayer.hasHelmet)
											newObjectID=6;
						}
						else
							if (gameFieldType[(int) leftProbeX][(int) probeY][0]==1)
								newObjectID=21;
							else
								if (gameFieldType[(int) leftProbeX][(int) probeY][0]==2)
									newObjectID=22;
								else
									if (gameFieldType[(int) leftProbeX][(int) probeY][0]==3)
										newObjectID=23;

						// Passed in tiles: the block's column and the row above in y-up
						// coordinates.
						newObject(newObjectID, (int) leftProbeX, mapHeight-(int) probeY);

						// Plain star blocks scatter particle type 2; item blocks use type 3, which
						// destroyStoneBlock maps to 8.
						if (gameFieldType[(int) leftProbeX][(int) probeY][0]==0) {
							destroyStoneBlock(leftProbeX, probeY, 2);
						}
						else
							destroyStoneBlock(leftProbeX, probeY, 3);
					} else if ((getTileGID(rightProbeX, probeY, 1)>=const_firstStarBlock) &&
							(getTileGID(rightProbeX, probeY, 1)<=const_IDStoneShield+9)	)
					{
						// Same as for the left probe, using the right probe's column.
						setTileGID((int) rightProbeX, (int) probeY, 1, const_IDStoneblock);

						int newObjectID=5;

						if (gameFieldType[(int) rightProbeX][(int) probeY][0]==0)
						{
							if (imagePlayer.hasFireHelmet)
								newObjectID=21;
							else
								if (imagePlayer.hasSpecialShot)
									newObjectID=22;
								else
									if (numberStones>0) newObjectID=20;
									else
										if (imagePlayer.hasHelmet)
											newObjectID=6;
						}
						else
							if (gameFieldType[(int) rightProbeX][(int) probeY][0]==1)
								newObjectID=21;
							else
								if (gameFieldType[(int) rightProbeX][(int) probeY][0]==2)
									newObjectID=22;
								else
									if (gameFieldType[(int) rightProbeX][(int) probeY][0]==3)
										newObjectID=23;

						newObject(newObjectID, (int) rightProbeX, mapHeight-(int) probeY);

						if (gameFieldType[(int) rightProbeX][(int) probeY][0]==0) {
							destroyStoneBlock(rightProbeX, probeY, 2);
						}
						else
							destroyStoneBlock(rightProbeX, probeY, 3);
					}
					else if ((imagePlayer.hasHelmet) && (getTileGID(leftProbeX, probeY, 1)==const_IDStoneblock)) {
						// With the helmet, hitting a stone block from below breaks it, killing
						// harmful objects on top.
						destroyStoneBlock(leftProbeX, probeY, 1);
					}
					else if ((imagePlayer.hasHelmet) && (getTileGID(rightProbeX, probeY, 1)==const_IDStoneblock)) {
						destroyStoneBlock(rightProbeX, probeY, 1);
					}
				}

			}

			// While standing on a platform the player is held on it, jumping is allowed, and he
			// drops off when the hit boxes stop overlapping.
			if (imagePlayer.standingOnPlatform!=-1)
			{
			// Only platforms of type 9 set the height: 0.8 tiles above the platform's position.
			if 	(objects[imagePlayer.standingOnPlatform].typ==9)
				imagePlayer.positiony=objects[imagePlayer.standingOnPlatform].positiony+0.8f;
			// Standing removes any vertical speed, so gravity does not build up on a platform.
			imagePlayer.dy=0;
			imagePlayer.lockJump=false;

			if (imagePlayer.standingOnPlatform!=-1)
				if (!(getPlayerRect().overlaps(getObjectRect(imagePlayer.standingOnPlatform))))
				{
					imagePlayer.standingOnPlatform=-1;
					imagePlayer.lockJump=true;
				}

			}
		}

		// A dying player falls under 0.3 gravity regardless of gamestate until update sees him
		// below the map.
		if (imagePlayer.hit) {
			imagePlayer.dy += player_acc * deltaTime * 0.3f;

			imagePlayer.positiony=imagePlayer.positiony+imagePlayer.dy*deltaTime;
		}

	}

	/**
	 * Type 1 removes the tile and the decoration tile above it and kills harmful objects
	 * overlapping the cell; every type spawns four debris particles at the cell's corners, flung
	 * upward with random sideways speed.
	 */
	void destroyStoneBlock(float posX, float posY, int typ) {
		
		int i;
		// Sound 9 is the block sound.
		playSound(9); // destroy
		if (typ == 1) {
			setTileGID((int)posX, (int)posY, 1, 0);	
			// posY - 1 is the row above, since rows count down.
			if (getTileGID(posX, posY - 1, 3) != 0) setTileGID((int)posX, (int)posY - 1, 3, 0);	
			
			// The block's box in y-up pixels, one tile square, for the overlap test with objects.
			Rectangle blockRect = new Rectangle((int)(tileWidthNew*posX), (mapHeight - (int)posY)*tileWidthNew, tileWidthNew*1, tileWidthNew*1);
			
			// destroy any enemies overlapping the block
			for (i=0; i<255; i++) {
				// Objects overlapping the broken block die and fall upside down, counting 30
				// points and a kill each.
				if (objects[i] != null) {
					if (!objects[i].hit && objects[i].killsPlayer) {
						Rectangle rectObject = getObjectRect(i);	    	    
						if (rectObject.overlaps(blockRect)) {
							objects[i].hit = true;
							score += 30;
							enemiesKilled++;
							objects[i].flipY = true;
						}
					}
				}
			}			
		}		
		// Particle type follows the block type, with 3 mapped to 8; the particle's typ2 1 to 4
		// picks one of four debris frames.
		if (typ == 3) typ = 8;
		newParticle(posX + 0.2f, (mapHeight - posY) + 0.2f, (float)(-1 + generator.nextDouble()), (float)(5.5 + generator.nextDouble()), typ, 1);
		newParticle(posX + 0.8f, (mapHeight - posY) + 0.2f, (float)(1 + generator.nextDouble()), (float)(5.5 + generator.nextDouble()), typ, 2);
		newParticle(posX + 0.2f, (mapHeight - posY) + 0.8f, (float)(-1 + generator.nextDouble()), (float)(5.5 + generator.nextDouble()), typ, 3);
		newParticle(posX + 0.8f, (mapHeight - posY) + 0.8f, (float)(1 + generator.nextDouble()), (float)(5.5 + generator.nextDouble()), typ, 4);
	}
	
	// reset the objects and the player state
	void initObjects() {
		// Replaces all 255 object slots with new sprites, so nothing of the previous level
		// survives, and resets the player's motion, the camera and the boss flag. Power-ups
		// survive; initReplay clears those.
		int i;
		for (i=0; i<255; i++) objects[i] = new sprite();
		
		imagePlayer.dy = 0; 
		imagePlayer.dx = 0;
		imagePlayer.hit = false;
		imagePlayer.standingOnPlatform = -1;
		imagePlayer.lockJump = false;
		// Gravity for everything uses this value times a per-mover factor.
		player_acc = -36.0f; // acceleration in the air
		offsetY = 0.0f;
		offsetXOrig = 0.0f;
		endbossActive = false;
		imagePlayer.mode = 0;
		bonus = 0;
		imagePlayer.flipX = false;
		jewelsCollected = 0;
	}	
	
	/**
	 * Clears power-ups and per-attempt counters; called before restarting or choosing a level but
	 * not when continuing to the next level, so power-ups carry over there.
	 */
	void initReplay() {
		numberStones = 0;
		imagePlayer.mode = 0;
		imagePlayer.hasHelmet = false;
		imagePlayer.hasSpecialShot = false;
		imagePlayer.hasFireHelmet = false;
		bonus = 0;
		imagePlayer.flipX = false;
		jewelsCollected = 0;
	}	
	
	/**
	 * Fills the first invisible slot with a new sprite, applies the defaults, then the settings
	 * for the type. Size in tiles comes from the type's first frame, and most types shift x by
	 * -0.5 so callers can pass a centre. Returns the slot index so the caller can adjust the
	 * object further.
	 */
	int newObject(int type, float posX, float posY) {
		int i;
		
		// find the first free slot
		for (i=0; objects[i].visible; i++);
		// A fresh sprite clears every field left over from the slot's previous object.
		objects[i] = new sprite();

		objects[i].typ = type;		
		objects[i].anchorPointx = 0.0f;
		objects[i].anchorPointy = 0.0f;
		
		// default properties
		objects[i].killsPlayer = true;			// can collide with the player
		objects[i].killFrame = 0;               // collision is only important in the frame with this number
		// e.g. a 64-pixel frame at scaleFactor 1 with 59-pixel tiles gives 1.08 tiles.
		objects[i].width = mSpriteObjects[type-1][0].getWidth()*scaleFactor/tileWidthNew; 	// default width
		objects[i].height = mSpriteObjects[type-1][0].getHeight()*scaleFactor/tileWidthNew;	// default height
		objects[i].isCircle = false;       	    // shape	            		
		objects[i].canBeShot = true;            // can be shot by the player if true
		objects[i].canBeJumpedOn = true;        // can be jumped on by the player
		objects[i].isCollectableItem = false;
		objects[i].visible = true;  
		objects[i].animDelta = 1; 
		objects[i].animMirror = false;
		objects[i].hit = false;
		// Overrides the 0 set above: by default objects are anchored at their top.
		objects[i].anchorPointy = 1.0f;
		objects[i].layer = 2;
		objects[i].energy = 1.0f;
		objects[i].maxEnergy = 1.0f;             
		objects[i].isEndBoss = false;
		objects[i].frameRate = 0.2f;
		
		// Types without a case keep the defaults, including a position of 0, 0.
		switch (type) {
		
			case 1:
				// Jewels: 11 frames at 20 per second, harmless, collected on touch through the
				// circle test around their centre.
				objects[i].numberFrames = 11;
				objects[i].dx = 0;
				objects[i].frameRate = 0.05f;
				
				objects[i].killsPlayer = false;
				objects[i].layer = 1;
				objects[i].isCircle = true;            
				objects[i].canBeShot = false;				
				// -0.5 turns the centred x passed in into the left edge.
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				
				// offset for centerpoint (xmiddle, ymiddle)
				objects[i].deltaCenterPositionx = objects[i].width*0.5f;
				objects[i].deltaCenterPositiony = objects[i].height*0.5f;
				break;	
			case 2:
				objects[i].numberFrames = 4;
				objects[i].dx = 3.5f;
				objects[i].frameRate = 0.02f;
				
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				break;
			case 3: //laser
				objects[i].numberFrames = 8;
				objects[i].layer = 1;
				objects[i].dx=0;
				objects[i].canBeJumpedOn = false;
				// Type 3 starts one height below the marker and leaps up from there.
				objects[i].dy = 12.5f;
				objects[i].frameRate = 0.1f;
				objects[i].positionx = posX - 0.5f;
				// Starting below its start height, it is exempt from the below-the-map hiding.
				objects[i].positiony = posY - objects[i].height;
				objects[i].startPosY = objects[i].positiony;
				break;	
			case 4: // enemy, snake
				objects[i].numberFrames = 7;
				objects[i].dx = 0.89f;
				objects[i].frameRate = 0.1f;
				// Frame 7 is the death frame shown through killFrame.
				objects[i].killFrame = 7;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				objects[i].animMirror = true;
				break;
			case 5: // collectable item
				objects[i].numberFrames = 0;
				objects[i].dx = 0.89f;
				objects[i].status = 0;
				objects[i].canBeJumpedOn = false;
				objects[i].killsPlayer = false;
				objects[i].canBeShot = false;
				objects[i].positionx = posX;
				// Items start inside their block, one height below, and rise out in objectAI.
				objects[i].positiony = posY - objects[i].height;
				objects[i].startPosY = objects[i].positiony;
				objects[i].isCollectableItem = true;
				break;					
			case 6: // collectable item
				objects[i].numberFrames = 0;
				objects[i].dx = 0.89f;
				objects[i].status = 0;
				objects[i].canBeJumpedOn = false;
				objects[i].killsPlayer = false;
				objects[i].canBeShot = false;
				objects[i].positionx = posX;
				objects[i].positiony = posY - objects[i].height;
				objects[i].startPosY = objects[i].positiony;
				objects[i].isCollectableItem = true;
				break;	
			case 7:
				objects[i].numberFrames = 8;
				objects[i].dx = 0.89f;
				objects[i].frameRate = 0.1f;
				objects[i].canBeJumpedOn = false;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				break;
			case 8: // wheel enemy
				objects[i].numberFrames = 9;
				objects[i].dx = 1.78f;
				objects[i].frameRate = 0.1f;
				// Frame 9 is the death frame.
				objects[i].killFrame = 9;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				break;	
			case 9: // stone block
				objects[i].numberFrames = 0;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				objects[i].canBeShot = false;
				objects[i].killsPlayer = false;
				break;
			case 10: // falling stone
				objects[i].numberFrames = 0;
				objects[i].anchorPointx = 0.5f;
				objects[i].anchorPointy = 0.5f;
				objects[i].dx = 1;
				objects[i].isCircle = true;            // shape
				objects[i].canBeShot = false;				
				objects[i].positionx = posX;
				objects[i].positiony = posY;			
				
				// for correct collision detection, the mid point coordinates of the circle must be known (xmiddle, ymiddle)
				objects[i].deltaCenterPositionx = 0;
				// The circle centre sits at the anchor, slightly raised by 10% of the height.
				objects[i].deltaCenterPositiony = -objects[i].height*0.1f;
				break;
			case 11: // entry pipe
				objects[i].numberFrames = 0;
				objects[i].positionx = posX;
				objects[i].positiony = posY;
				objects[i].killsPlayer = false;
				objects[i].canBeShot = false;
				break;
			case 12: // wall switch
				objects[i].numberFrames = 0;
				objects[i].layer = 1;
				objects[i].anchorPointx = 0.5f;
				objects[i].anchorPointy = 0.0f;
				objects[i].positionx = posX;
				objects[i].positiony = posY;
				objects[i].killsPlayer = false;
				objects[i].canBeShot = false;
				break;
			case 13: // checkpoint
				objects[i].numberFrames = 1;
				objects[i].dx = 0;
				objects[i].frameRate = 0.3f;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				// The number counterCheckpoint had when loadLevel met this checkpoint.
				objects[i].checkpointID = counterCheckpoint;
				objects[i].killsPlayer = false;
				objects[i].canBeShot = false;
				break;		
			case 15: // bee
				objects[i].numberFrames = 4;
				objects[i].dx = 3.57f;
				objects[i].frameRate = 0.1f;
				objects[i].canBeJumpedOn = false;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				objects[i].startPosY = objects[i].positiony;
				break;	
			case 16: // bee
				objects[i].numberFrames = 6;
				objects[i].dx = -3.57f;
				// limitX1 stores the walking speed restored after a fall.
				objects[i].limitX1 = objects[i].dx;
				objects[i].frameRate = 0.1f;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				break;			
			case 17: // laser bottom
				objects[i].numberFrames = 8;
				objects[i].dx=0;
				objects[i].frameRate = 0.1f;
				objects[i].canBeJumpedOn = false;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				objects[i].startPosY = objects[i].positiony;
				objects[i].animMirror = true;
				break;
			case 18:				
				objects[i].numberFrames = 5;
				// A random start frame keeps neighbouring fires out of step.
				objects[i].animFrame = (float)(generator.nextDouble()*objects[i].numberFrames);
				objects[i].dx = 0;
				objects[i].frameRate = 0.1f;
				objects[i].canBeJumpedOn = false;
				objects[i].canBeShot = false;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				// offset for centerpoint (xmiddle, ymiddle)
				objects[i].deltaCenterPositionx = objects[i].width*0.5f;
				objects[i].deltaCenterPositiony = objects[i].height*0.5f;
				break;
			case 19:
				objects[i].numberFrames = 0;
				// Fixed size one tile wide, 1.2 high, independent of its frame.
				objects[i].width = 1.0f;
				objects[i].height = 1.2f;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				objects[i].canBeShot = false;
				objects[i].killsPlayer = false;
				break;
			case 20: // collectable item
				objects[i].numberFrames = 0;
				objects[i].dx = 0.89f;
				objects[i].status = 0;
				objects[i].canBeJumpedOn = false;
				objects[i].killsPlayer = false;
				objects[i].canBeShot = false;
				objects[i].positionx = posX;
				objects[i].positiony = posY - objects[i].height;
				objects[i].startPosY = objects[i].positiony;
				objects[i].isCollectableItem = true;
				break;	
			case 21: // collectable item
				objects[i].numberFrames = 0;
				objects[i].dx = 0.89f;
				objects[i].status = 0;
				objects[i].canBeJumpedOn = false;
				objects[i].killsPlayer = false;
				objects[i].canBeShot = false;
				objects[i].positionx = posX;
				objects[i].positiony = posY - objects[i].height;
				objects[i].startPosY = objects[i].positiony;
				objects[i].isCollectableItem = true;
				break;				
			case 22: // collectable item
				objects[i].numberFrames = 0;
				objects[i].dx = 0.89f;
				objects[i].status = 0;
				objects[i].canBeJumpedOn = false;
				objects[i].killsPlayer = false;
				objects[i].canBeShot = false;
				objects[i].positionx = posX;
				objects[i].positiony = posY - objects[i].height;
				objects[i].startPosY = objects[i].positiony;
				objects[i].isCollectableItem = true;
				break;	
			case 23: // collectable item
				objects[i].numberFrames = 0;
				objects[i].dx = 0.89f;
				objects[i].status = 0;
				objects[i].canBeJumpedOn = false;
				objects[i].killsPlayer = false;
				objects[i].canBeShot = false;
				objects[i].positionx = posX;
				objects[i].positiony = posY - objects[i].height;
				objects[i].startPosY = objects[i].positiony;
				objects[i].isCollectableItem = true;
				break;					
			case 24: // end boss ping, floating
				objects[i].numberFrames = 4;				
				objects[i].animMirror = true;
				objects[i].frameRate = 0.1f;
				objects[i].status = 0;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				objects[i].startPosY = objects[i].positiony;
				objects[i].isEndBoss = true;
				// Seven stomps to defeat; the energy bar scales by energy / maxEnergy.
				objects[i].energy = 7.0f;
				objects[i].maxEnergy = objects[i].energy;
				break;
			case 25: // end boss gop, floating
				objects[i].numberFrames = 4;				
				// This boss starts sweeping right and rising.
				objects[i].dx = 2.68f;
				objects[i].dy = 1.79f;
				objects[i].frameRate = 0.1f;
				objects[i].status = 0;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				objects[i].startPosX = objects[i].positionx;
				objects[i].startPosY = objects[i].positiony;
				objects[i].isEndBoss = true;
				objects[i].energy = 5.0f;
				objects[i].maxEnergy = objects[i].energy;
				break;	
			case 26: // end boss flu, floating
				objects[i].numberFrames = 10;		
				objects[i].animMirror = true;
				objects[i].dx = 0.89f;
				objects[i].frameRate = 0.1f;
				objects[i].status = 0;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				objects[i].startPosY = objects[i].positiony;
				objects[i].isEndBoss = true;
				objects[i].energy = 7.0f;
				objects[i].maxEnergy = objects[i].energy;
				break;
			case 27: // end boss moose, floating
				objects[i].numberFrames = 8;				
				objects[i].dx = 2.68f;
				objects[i].dy = 3.57f;
				objects[i].frameRate = 0.1f;
				objects[i].status = 0;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				objects[i].startPosX = objects[i].positionx;
				objects[i].startPosY = objects[i].positiony;
				objects[i].isEndBoss = true;
				objects[i].energy = 5.0f;
				objects[i].maxEnergy = objects[i].energy;
				break;	
			case 28:
				objects[i].numberFrames = 0;
				objects[i].dx = 0;
				objects[i].dy = 0;
				objects[i].frameRate = 0.05f;
				objects[i].killsPlayer = true;
				objects[i].isCircle = true;            
				objects[i].canBeShot = false;				
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				// offset for centerpoint
				objects[i].deltaCenterPositionx = objects[i].width*0.5f;
				objects[i].deltaCenterPositiony = objects[i].height*0.5f;
				break;		
			case 29: // moving enemy ball
				objects[i].numberFrames = 0;
				objects[i].dx = 0;
				objects[i].dy = 0;
				objects[i].frameRate = 0.05f;
				objects[i].killsPlayer = true;
				objects[i].isCircle = true;            
				objects[i].canBeShot = false;			
				objects[i].canBeJumpedOn = false;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				// offset for centerpoint
				objects[i].deltaCenterPositionx = objects[i].width*0.5f;
				objects[i].deltaCenterPositiony = objects[i].height*0.5f;
				break;
			
			case 30:
				objects[i].numberFrames = 0;
				objects[i].dx = 0;
				// The door rises at 3.57 tiles per second from one tile below where it is spawned.
				objects[i].dy = 3.57f;
				objects[i].layer = 1;
				objects[i].positionx = posX;
				// One tile below the position passed in.
				objects[i].positiony = posY - 1.0f;
				objects[i].startPosY = objects[i].positiony;
				// Set here, but replaced by movePlayer with the door's map coordinates in energy
				// and maxEnergy; checkpointID itself is not read for doors.
				objects[i].checkpointID = counterCheckpoint;
				objects[i].killsPlayer = false;
				objects[i].canBeShot = false;
				objects[i].canBeJumpedOn = false;				
				break;
				
			case 31: // jumping enemy, e.g. fish
				objects[i].numberFrames = 8;
				objects[i].dx = 2.89f;
				objects[i].frameRate = 0.05f;
				objects[i].canBeJumpedOn = true;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				break;
				
			case 32: // spike wheel enemy, looks like a circle, but is a rectangle with the correct border values 
				objects[i].numberFrames = 5;
				objects[i].animMirror = true;
				objects[i].dx = 1.5f;		
				objects[i].layer = 1;//spikey is in foreground 
				objects[i].frameRate = 0.1f;
				objects[i].canBeJumpedOn = false;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				break;	
				
			case 33: // grinder wheel enemy, collides as a circle
				objects[i].numberFrames = 11;
				objects[i].animMirror = true;
				objects[i].dy = 0.89f;
				objects[i].isCircle = true;
				objects[i].deltaCenterPositionx = objects[i].width*0.5f;
				objects[i].deltaCenterPositiony = objects[i].height*0.5f;
				objects[i].layer = 1; //grinder is in foreground
				objects[i].frameRate = 0.1f;
				objects[i].canBeJumpedOn = false;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				break;	
			case 34: //electric shield
				objects[i].numberFrames = 1;
				objects[i].dx = 10.0f; //this also acts as a switch for turning on or off the shield	
				objects[i].canBeJumpedOn = true;
				objects[i].canBeShot = false;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				break;
			case 35:	//Water bubbles
				objects[i].dx = 2.0f;
				// Unlike most types, x is shifted right by half a tile.
				objects[i].positionx = posX + 0.5f;
				objects[i].positiony = posY;
				objects[i].killsPlayer = false;
				objects[i].canBeShot = false;
				break;
			case 36: // Harpoon kos
				objects[i].numberFrames = 4;
				objects[i].dy = 2.5f;
				objects[i].frameRate = 0.02f;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				objects[i].startPosY = posY;
				break;
			case 37: // spike ball, looks like a circle
				objects[i].numberFrames = 3;
				objects[i].dx = 0;
				objects[i].animMirror = true;
				objects[i].frameRate = 0.2f;
				objects[i].killsPlayer = false;		
				objects[i].layer = 1;//spikeball is in foreground 
				objects[i].isCircle = true;            
				objects[i].canBeShot = false;				
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				objects[i].deltaCenterPositionx = objects[i].width*0.5f;
				objects[i].deltaCenterPositiony = objects[i].height*0.5f;
				break;	
			
		}
		
		// remove object, if it is above the upper border of the map
		if (objects[i].typ!=3 && objects[i].positiony < -objects[i].height) objects[i].visible = false;
		// The caller can refine the object through this index, as loadLevel does for platforms and
		// spike balls.
		return i;
	}		
	
	public void drawText(String output, int x, int y, Color c, BitmapFont font, float scale, int maxWidth)
	{
		// Colour and scale are stored in the shared font, so each call sets both.
		font.setColor(c);
		font.getData().setScale(scale);
		layout.setText(font, output);
		// When maxWidth is positive and the text is wider, the scale is reduced to fit; e.g. 300
		// pixels at scale 1 with maxWidth 240 is laid out again at 0.8.
		if (maxWidth > 0 && layout.width > maxWidth)
		{
			float correctionScale = (float)(maxWidth)/layout.width;
			scale = scale*correctionScale;
			font.getData().setScale(scale);
			layout.setText(font, output);
		}
		
		Vector2 textSize = new Vector2(layout.width, layout.height);
		// BitmapFont.draw takes the top of the text, so adding half the height centres it
		// vertically on y; x is moved back by half the width to centre it horizontally.
		font.draw(batch, output, x  - (int) (textSize.x/2), (int) (textSize.y*0.5f) + y);
	}
	
	public void drawTextLeftAligned(String output, int x, int y, Color c, BitmapFont font, float scale, int maxWidth)
	{
		// Same scaling as drawText, but the text starts at x.
		font.setColor(c);
		font.getData().setScale(scale);
		layout.setText(font, output);
		if (maxWidth > 0 && layout.width > maxWidth)
		{
			float correctionScale = (float)(maxWidth)/layout.width;
			scale = scale*correctionScale;
			font.getData().setScale(scale);
			layout.setText(font, output);
		}
		
		Vector2 textSize = new Vector2(layout.width, layout.height);
		// Vertically centred on y like drawText.
		font.draw(batch, output, x, (int)(textSize.y)/2 + y);
	}
	
	public void drawTextRightAligned(String output, int x, int y, Color c, BitmapFont font, float scale, int maxWidth)
	{
		// Same scaling as drawText, with the text ending at x.
		font.setColor(c);
		font.getData().setScale(scale);
		layout.setText(font, output);
		if (maxWidth > 0 && layout.width > maxWidth)
		{
			float correctionScale = (float)(maxWidth)/layout.width;
			scale = scale*correctionScale;
			font.getData().setScale(scale);
			layout.setText(font, output);
		}
		
		Vector2 textSize = new Vector2(layout.width, layout.height);
		// The layout width already includes the scale, so the text ends at x.
		font.draw(batch, output, x - (int)(textSize.x), (int)(textSize.y)/2 + y);
	}

    //highscore stuff

    private void loadData() {
        // Reads settings and progress from the game's preferences; absent keys give music and
        // sound on, character 2 locked and nothing completed. Worlds use indices 1 and 2 of
        // levelsCompleted.
        Preferences prefs = Gdx.app.getPreferences("CrocsWorld3");
        levelsCompleted = new int[3];

        // Music and sound default to on for a first start.
        mMusic = prefs.getBoolean("mMusic", true);
        mSound = prefs.getBoolean("mSound", true);
        roodieAvailable = prefs.getBoolean("roodieAvailable", false);
        // World 1 and world 2 completion use separate keys.
        levelsCompleted[1] = prefs.getInteger("levelsCompleted", 0);
        levelsCompleted[2] = prefs.getInteger("levelsCompleted2", 0);

        // 40 entries per world, indexed by level number.
        levelStars = new int[40];
        levelStars2 = new int[40];

        for (int i = 0; i < levelStars.length; i++) {
            // Keys are "levelStars" plus the level, e.g. "levelStars5", and "levelStars_2" plus
            // the level for world 2, e.g. "levelStars_25".
            levelStars[i] = prefs.getInteger("levelStars" + i, 0);
            levelStars2[i] = prefs.getInteger("levelStars_2" + i, 0);
        }
    }

    void saveData() {
        // Writes the same keys loadData reads; called after toggles, the unlock and board buttons.
        Preferences prefs = Gdx.app.getPreferences("CrocsWorld3");

        prefs.putBoolean("mMusic", mMusic);
        prefs.putBoolean("mSound", mSound);
        prefs.putBoolean("roodieAvailable", roodieAvailable);
        prefs.putInteger("levelsCompleted", levelsCompleted[1]);
        prefs.putInteger("levelsCompleted2", levelsCompleted[2]);
        for (int i = 0; i < levelStars.length; i++) {
            prefs.putInteger("levelStars" + i, levelStars[i]);
            prefs.putInteger("levelStars_2" + i, levelStars2[i]);
        }
        // flush writes the values to storage; without it they would be lost on exit.
        prefs.flush();
    }

    void stopMusic() {
        // Stops both tracks; playMusic calls this first, so at most one track plays.
        music1.stop();
        music2.stop();
    }

    void playMusic(int music) {
        // With music off both tracks stay stopped.
        stopMusic();
        if (mMusic) {
            if (music == 1)
                music1.play();
            else if (music == 2)
                music2.play();
        }
    }

    private void SaveHighScores() {
        // Writes 10 entries per world to a second preferences file; world 1 keys contain "normal"
        // and world 2 keys "quick", followed by the entry index.
        Preferences prefs = Gdx.app.getPreferences("JewelRotation");

        // Both arrays must hold 10 entries, as LoadHighScores creates them.
        for (int i = 0; i < 10; i++) {
            prefs.putLong("hiscorenormalscore" + i, hiscore_world1[i].Score);
            prefs.putString("hiscorenormalplayername" + i, hiscore_world1[i].PlayerName);
            prefs.putInteger("hiscorenormalplayerlevel" + i, hiscore_world1[i].Level);

            prefs.putLong("hiscorequickscore" + i, hiscore_world2[i].Score);
            prefs.putString("hiscorequickplayername" + i, hiscore_world2[i].PlayerName);
            prefs.putInteger("hiscorequickplayerlevel" + i, hiscore_world2[i].Level);
        }
        prefs.flush();

    }

    private void LoadHighScores() {
        // Missing entries default to score 0, an empty name and level 0.
        Preferences prefs = Gdx.app.getPreferences("JewelRotation");

        // Replaces the 3-entry arrays created in initializeVars with 10 entries each.
        hiscore_world1 = new HighScoreData[10];
        hiscore_world2 = new HighScoreData[10];

        for (int i = 0; i < 10; i++) {
            hiscore_world1[i] = new HighScoreData();
            hiscore_world2[i] = new HighScoreData();

            hiscore_world1[i].Score = prefs.getLong("hiscorenormalscore" + i, 0);
            hiscore_world1[i].PlayerName = prefs.getString("hiscorenormalplayername" + i, "");
            hiscore_world1[i].Level = prefs.getInteger("hiscorenormalplayerlevel" + i, 0);

            hiscore_world2[i].Score = prefs.getLong("hiscorequickscore" + i, 0);
            hiscore_world2[i].PlayerName = prefs.getString("hiscorequickplayername" + i, "");
            hiscore_world2[i].Level = prefs.getInteger("hiscorequickplayerlevel" + i, 0);
        }

    }

    private void SaveHighScore(long score, String playername) {
        // Inserts into the current world's list at the first entry it beats, shifting lower
        // entries down and dropping the last; a null name or a score not above any entry changes
        // nothing. e.g. with 500, 300, 100 a score of 350 goes to index 1 and 300 moves to index
        // 2.
        HighScoreData[] hiscore = hiscore_world1;

        if (worldSelected == 2)
            hiscore = hiscore_world2;

        // A null name skips saving.
        if (playername != null) {
            int highscore = -1;

            // Strictly greater, so a tie goes below the existing entry.
            for (int i = 0; i < hiscore.length; i++) {
                if (score > hiscore[i].Score) {
                    highscore = i;
                    break;
                }
            }

            if (highscore > -1) {
                // Shifted from the bottom up so no entry is overwritten before it is copied.
                for (int i = hiscore.length - 1; i > highscore; i--) {
                    hiscore[i].PlayerName = hiscore[i - 1].PlayerName;
                    hiscore[i].Score = hiscore[i - 1].Score;
                    hiscore[i].Level = hiscore[i - 1].Level;
                }

                // Level is stored as 0 for new entries.
                hiscore[highscore].PlayerName = playername;
                hiscore[highscore].Score = score;
                hiscore[highscore].Level = 0;

                SaveHighScores();
            }
        }
    }

    void showHighscoreInput() {
        // The previous dialog's stage and skin hold textures of their own.
        if (stage != null) { stage.dispose(); skin.dispose(); }
        // Builds the name dialog as its own Stage with a text field prefilled with the last name
        // and an Okay button, routes input to it and sets highscoreInputRightNow so render draws
        // it.
        skin = new Skin(Gdx.files.internal("data/uiskin.json"));
        textfield = new TextField(highscoreName, skin);
        final Button button = new TextButton("Okay", skin, "toggle");
        // The width uses integer division of the canvas sides; e.g. 1280 by 720 gives 1 and a 600
        // by 400 viewport.
        stage = new Stage(new StretchViewport(((mCanvasWidth / mCanvasHeight) * 600), 400));

        final Window window = new Window("Highscore!", skin);
        // Centres the 300-wide window at half the viewport width, 150 up.
        window.setPosition(((mCanvasWidth / mCanvasHeight) * 300) - 150, 150);

        Label myLabel = new Label("You entered the highscore!\nPlease enter your name!", skin);
        window.row();
        window.add(myLabel);
        window.row();
        window.add(textfield).width(300).height(50);
        window.row();
        window.add(button).width(100).height(50);
        window.pack();
        stage.addActor(window);

        // From here on touches go to the dialog, not to the game, until the button is pressed.
        Gdx.input.setInputProcessor(stage);

        // Pressing the button saves the score under the typed name, keeps the name for next time,
        // closes the dialog and returns input to the game.
        button.addListener(new ChangeListener() {

            public void changed(ChangeEvent event, Actor actor) {
                // The name is remembered to prefill the next dialog.
                highscoreName = textfield.getText();
                SaveHighScore(score, textfield.getText());
                highscoreInputRightNow = false;
                Gdx.input.setInputProcessor(defaultInputProcessor);
            }
        });

        // render draws the stage while this is true.
        highscoreInputRightNow = true;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Keys are not handled; false lets other processors see them.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // Key releases are not handled.
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        // Typed characters are not handled here; the dialog's text field gets them through its
        // stage.
        return false;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Records the press for checkInput and flips y to count from the bottom. During play it
        // acts on the controls directly: each control stores the pointer id holding it so touchUp
        // can release the right one, and left and right cancel each other.
        mouseButtonPressedRightNow = 1;
        mousex[0] = screenX;
        // Flipped to y-up to match rectangles drawn with batch.draw.
        mousey[0] = mCanvasHeight - screenY;
        // The control rectangles are built by drawHUD, which runs every in-game frame.
        if (gamestate == 1) {
            if (rectOnscreenButtonTouch[0].contains(new Vector2(mousex[0], mousey[0]))) {
                // Seeding dx at ±0.01 gives update the sign it needs to ramp the speed; pressing
                // again while held does not reset it.
                if (leftButtonPointer < 0)
                    imagePlayer.dx = -0.01f;

                // Taking left releases right, so only one direction is held.
                leftButtonPointer = pointer;
                rightButtonPointer = -1;
            }
            if (rectOnscreenButtonTouch[1].contains(new Vector2(mousex[0], mousey[0]))) {
                if (rightButtonPointer < 0)
                    imagePlayer.dx = 0.01f;

                rightButtonPointer = pointer;
                leftButtonPointer = -1;
            }
            // The jump fires on press if allowed; holding it is handled in checkInput.
            if (rectOnscreenButtonTouch[2].contains(new Vector2(mousex[0], mousey[0]))) {
                if (!imagePlayer.lockJump)
                    jump();

                jumpButtonPointer = pointer;
            }
            if (rectOnscreenButtonTouch[3].contains(new Vector2(mousex[0], mousey[0]))) {
                // The stone starts 20% of the player's width to the facing side and 40% up, flying
                // at 11 tiles per second.
                if (imagePlayer.flipX)
                    newShot(imagePlayer.positionx - (imagePlayer.width * 0.2f), imagePlayer.positiony + (imagePlayer.height * 0.4f), imagePlayer.flipX, 11);
                else
                    newShot(imagePlayer.positionx + (imagePlayer.width * 0.2f), imagePlayer.positiony + (imagePlayer.height * 0.4f), imagePlayer.flipX, 11);

                // Stored for release; throwing happens only on touchDown.
                stoneButtonPointer = pointer;
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Any finger lifting clears the press flag and position, so with two fingers down
        // checkInput sees a release.
        mouseButtonPressedRightNow = 0;
        mousex[0] = 0;
        mousey[0] = 0;
        // Each control is released only by the finger that holds it.
        if (pointer == leftButtonPointer)
            leftButtonPointer = -1;

        if (pointer == rightButtonPointer)
            rightButtonPointer = -1;

        if (pointer == jumpButtonPointer)
            jumpButtonPointer = -1;

        if (pointer == stoneButtonPointer)
            stoneButtonPointer = -1;

        // With neither direction held the player stops at once, outside the menu where the walker
        // keeps its speed.
        if (gamestate != 0) {
            if (leftButtonPointer < 0 && rightButtonPointer < 0)
                imagePlayer.dx = 0;
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Sliding a finger onto a control takes it over like a press, except the throw button,
        // which fires only on touchDown.
        mousex[0] = screenX;
        mousey[0] = mCanvasHeight - screenY;
        // Only during play; on menus only the position is updated for checkInput's drag-off test.
        if (gamestate == 1) {
            if (rectOnscreenButtonTouch[0].contains(new Vector2(mousex[0], mousey[0]))) {
                if (leftButtonPointer < 0)
                    imagePlayer.dx = -0.01f;

                leftButtonPointer = pointer;
                rightButtonPointer = -1;
            }
            if (rectOnscreenButtonTouch[1].contains(new Vector2(mousex[0], mousey[0]))) {
                if (rightButtonPointer < 0)
                    imagePlayer.dx = 0.01f;

                rightButtonPointer = pointer;
                leftButtonPointer = -1;
            }
            if (rectOnscreenButtonTouch[2].contains(new Vector2(mousex[0], mousey[0]))) {
                if (!imagePlayer.lockJump)
                    jump();

                jumpButtonPointer = pointer;
            }
        }
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        // Mouse movement updates the position checkInput reads, without a press.
        mousex[0] = screenX;
        mousey[0] = mCanvasHeight - screenY;
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Scrolling is not handled.
        return false;
    }

    @Override
    public void dispose() {
        // Releases the batch, atlases, textures, fonts and audio created in create and loadLevel,
        // and the high-score stage and skin if a dialog was built.
        batch.dispose();
        spriteSheet.dispose();
        spriteSheet2.dispose();
        spriteSheet3.dispose();
        mSpriteEnergybar2.dispose();
        mSpriteBackground.dispose();
        mSpriteRope.dispose();
        mSpriteTiles[0].dispose();
        mSpriteTiles[1].dispose();
        Font1.dispose();
        Font2.dispose();
        // Each of the 11 sounds was created in create.
        for (Sound sound : soundEffect) sound.dispose();
        music1.dispose();
        music2.dispose();
        // The stage and skin exist only after the first high-score dialog.
        if (stage != null) { stage.dispose(); skin.dispose(); }
    }
}
