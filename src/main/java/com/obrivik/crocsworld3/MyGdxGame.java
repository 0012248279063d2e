package com.obrivik.crocsworld3;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import java.util.Random;

/**
 * As a libGDX ApplicationAdapter this class receives the application lifecycle callbacks, and as
 * an InputProcessor it can itself be registered as the input handler. None of the fields below has
 * an initializer, so each starts at Java's default (0, 0.0, false or null) until assigned.
 */
public class MyGdxGame extends ApplicationAdapter implements InputProcessor {

    // Tile- und Objekt-IDs
    int const_IDCroc;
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
     * Each first/last pair describes a range of IDs. Both ends are 0 until set, so a range check
     * against them matches only the value 0.
     */
    int const_firstStarBlock;     // StarBlocks
    int const_lastStarBlock;

    int const_firstWater;         // Water
    int const_lastWater;

    int starBlockGID;
    int starBlockDX;
    int waterGID;
    int waterDX;

    int worldSelected;
    int jewelsCollected;            // gesammelte Juwelen
    long score;                     // Score
    int enemiesKilled;              // Getötete Gegner (für Statistik)
    float leveltime;                // Level Zeit
    float nextRubyUpdate;
    int counterCheckpoint;
    int checkpointHit;
    int characterSelected;          // Welcher Character aktiv ist
    int characterLoaded;            // Welcher Character geladen ist
    int numberOfMenuItems;
    int worldType;                  // Welcher Grundtyp
    int decorationWidth;            // Breite der Dekoration in den Leveln
    public String highscoreName;    // Name beim Highscore
    /**
     * The mouse coordinate arrays are null until allocated, and indexing them before that throws a
     * NullPointerException.
     */
    int[] mousex;                   // Maus X und Y
    int[] mousey;
    int mouseButtonPressed;           // ist die aktuelle Maustaste gedrückt?
    int mouseButtonPressedRightNow;
    int buttonPressed;

    /**
     * The generator is null until created, so calling it before that throws a
     * NullPointerException.
     */
    private Random generator;      // Zufallsgenerator
    InputProcessor defaultInputProcessor;

    int showHighscoreDialog;

    /**
     * This holds the handler exactly as passed to the constructor. A null handler is not rejected
     * here.
     */
    private AdControl myRequestHandler;

    float tileDiffX;
    float tileDiffY;
    int tileWidthNew;

    Sprite mSpriteBackground2;
    Sprite mSpriteBackground1;

    Sprite mSpriteStone, mSpriteStone2, mSpriteEnergybar1, mSpriteAndroid, mSpriteiOS, mSpriteTitle, mSpriteLikeButton, mSpriteWorldSelect1, mSpriteWorldSelect2, mSpriteCharacterSelectCroc, mSpriteCharacterSelectRoo, mSpriteCloudMainMenu1, mSpriteCloudMainMenu2, mSpriteButtonL, mSpriteButtonS, mSpriteButtonR, mSpriteButtonO, mSpritePlayerDead, mSpriteGUITime, mSpriteGUIDisplayboard, mSpriteGUIStarBlank, mSpriteGUIStar, mSpriteGUILives, mSpriteGUICollectableBox, mSpriteGUIStone, mSpriteGUIStone2, mSpriteGUIDiamond, mSpriteGUIShield, mSpriteGUIFirehelmet, mSpriteGUIFastShoe, mSpriteGUIButtonFacebook, mSpriteGUIButtonTwitter, mSpriteGUIButtonCredits, mSpriteGUIButtonSettings, mSpriteGUIBlackCircle, mSpriteGUIWhiteCircle, mSpriteGUIButtonBackward, mSpriteGUIButtonForward, mSpriteGUIButtonOn, mSpriteGUIButtonOff, mSpriteGUIButtonLevellist, mSpriteGUIButtonMenu, mSpriteGUIButtonReplay, mSpriteGUIButtonNextLevel, mSpriteGUIButtonLevelLocked;
    Sprite mSpriteGUIDisplayboard2, mSpriteGUIButtonLevel0Stars, mSpriteGUIButtonLevel1Stars, mSpriteGUIButtonLevel2Stars, mSpriteGUIButtonLevel3Stars, mSpriteGUIButtonBack;

    Sprite mSpriteSplashscreen;
    Sprite mSpriteGUIButtonPlay;
    Sprite mSpriteGUIButtonLevel1;
    Sprite mSpriteGUIButtonLevel2;

    Texture mSpriteRope;
    Sprite pixel;


    // Bitmapfont -----------------------------------------------------------------------
    BitmapFont Font1, Font2;
    boolean bitmapFont;
    GlyphLayout layout;
    Color textColor1, textColor2, textColorBG1, textColorBG2;

    SpriteBatch batch;
    Texture mSpriteBackground;
    float cloudPosX;

    Skin skin;                   //  Skin für Scene2D

    // Animationen
    Sprite[][] mSpriteObjects, mSpriteParticles;
    Sprite[] mSpritePlayerSwim, mSpritePlayerJump, mSpritePlayerWalk, mSpritePlayerIdle;
    Sprite[] mSpriteClouds, mSpriteMenuButtons;
    Texture[] mSpriteTiles;

    Texture mSpriteEnergybar2;
    // Gameplaydata
    double now;
    double mLastTime;
    long logoTimer;
    float displayTimer;
    int gamestate, menustate;
    int mLevel;
    int lives;
    int bonus;

    TextureAtlas spriteSheet, spriteSheet2, spriteSheet3;

    Rectangle rectButtonSettings;
    Rectangle rectButtonAndroid;
    Rectangle rectButtoniOS;
    /**
     * The button rectangle arrays are null until allocated, so touch tests that index them must
     * run after setup.
     */
    Rectangle[] rectButton;
    Rectangle[] rectOnscreenButton;    //Buttonrechtecke für Touchboundries
    Rectangle[] rectOnscreenButtonTouch;
    int hashButton1;
    int hashButton2;
    int hashButton3;
    int hashButton4;

    boolean roodieAvailable;
    int page;

    // Scene2D
    TextField textfield;
    Stage stage;
    boolean highscoreInputRightNow;

    // Musik und Sounddaten
    int musicIsPlaying;
    boolean mMusic;
    boolean mSound;

    Music music1;
    Music music2;

    Sound[] soundEffect;

    /**
     * Both highscore tables are null until filled.
     */
    HighScoreData[] hiscore_world1;
    HighScoreData[] hiscore_world2;

    // Playerdata
    float player_acc;     // Beschleunigung
    float scaleFactor;    // Skalierungsfaktor
    float scaleFactorBackground2;

    sprite imagePlayer;
    float oldPlayerX;
    float oldPlayerY;

    // World data
    int mapWidth;
    int mapHeight;
    float playerWidth;
    /**
     * The per-level star and completion arrays are null until allocated. Index bounds are fixed by
     * whatever length they are created with.
     */
    int[] levelStars;
    int[] levelStars2;
    int[] levelsCompleted;

    /**
     * These are three-dimensional grids that are null until built. gameField and gameFieldType are
     * declared with the same shape.
     */
    int[][][] gameField;
    int[][][] gameFieldType;

    sprite[] debugObjects;  // Debug

    /**
     * Items, particles, shots and animated items are separate pools of the sprite class. Each is
     * null until allocated.
     */
    sprite[] objects;    // Items
    sprite[] particles;  // Particles
    sprite[] shot;
    sprite[] animatedItems;

    int numberOfEnemies;
    int numberOfJewels;
    int numberStones;
    boolean endbossActive;

    float offsetXParalax1;         // Für paralaktischen Hintergrund
    float offsetXParalax2;

    // Offsets
    float offsetX;     // Level Offset
    float offsetY;
    float offsetXOrig;
    float offsetXShift;

    // Views ---------------------------------------------------------------------------------------
    int mCanvasWidth;
    int mCanvasHeight;

    Texture img;

    /**
     * The constructor only stores the handler. Graphics, audio and game state are not set up here,
     * so no field other than myRequestHandler is ready after construction.
     */
    public MyGdxGame(AdControl handler) {
        myRequestHandler = handler;
    }
}
