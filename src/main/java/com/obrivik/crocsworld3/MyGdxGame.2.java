package com.obrivik.crocsworld3;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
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

/**
 * This is the application entry point. It loads all assets in create and also handles input itself
 * as the InputProcessor.
 */
public class MyGdxGame extends ApplicationAdapter implements InputProcessor{

	//variable definition
	Texture mSpriteBackground;
	Texture mSpriteRope;
	
	Sprite[][] mSpriteObjects,mSpriteParticles;
	GlyphLayout layout;
    float scaleFactorBackground2;
	
	Texture[] mSpriteTiles;
	Texture mSpriteEnergybar2;
	Sprite mSpriteGUILives,mSpriteGUITime,mSpriteGUIStone,mSpriteGUIStone2,mSpriteGUIDiamond,mSpriteGUIButtonMenu;
	Sprite mSpriteGUIWhiteCircle, mSpriteGUIBlackCircle, mSpriteGUICollectableBox, mSpriteGUIShield, mSpriteGUIFirehelmet, mSpriteGUIFastShoe;
	Sprite mSpriteGUIDisplayboard, mSpriteGUIDisplayboard2;
	Sprite mSpriteGUIButtonPlay, mSpriteGUIButtonReplay, mSpriteGUIButtonLevellist,mSpriteGUIButtonOn,mSpriteGUIButtonOff,mSpriteGUIButtonCredits,mSpriteGUIButtonSettings,mSpriteGUIButtonFacebook,mSpriteGUIButtonTwitter,mSpriteGUIButtonBack;
	Sprite mSpriteGUIButtonLevel1,mSpriteGUIButtonLevel2,mSpriteGUIButtonLevelLocked,mSpriteGUIButtonNextLevel,mSpriteGUIButtonForward,mSpriteGUIButtonBackward,mSpriteGUIButtonLevel0Stars,mSpriteGUIButtonLevel1Stars,mSpriteGUIButtonLevel2Stars,mSpriteGUIButtonLevel3Stars;
	Sprite mSpriteCharacterSelectCroc,mSpriteCharacterSelectRoo;
	Sprite mSpriteButtonL,mSpriteButtonR,mSpriteButtonO,mSpriteStone,mSpriteStone2,mSpriteButtonS;
	Sprite mSpriteWorldSelect1,mSpriteWorldSelect2,mSpriteGUIStar,mSpriteGUIStarBlank,mSpriteTitle;
	Sprite mSpriteLikeButton;
	Sprite mSpriteEnergybar1;
	Sprite mSpriteCloudMainMenu1,mSpriteCloudMainMenu2;
	Sprite[] mSpriteClouds;
	Sprite pixel;
	
	BitmapFont Font1,Font2;
	Color textColor1,textColor2;
	
	Sound[] soundEffect;
	   
	Music music1,music2;
   
	TextureAtlas spriteSheet;
	TextureAtlas spriteSheet2;
	TextureAtlas spriteSheet3;

	SpriteBatch batch;

	int mCanvasWidth, mCanvasHeight;

	InputProcessor defaultInputProcessor;
	
	/**
	 * All assets are loaded at once, in one go, when the app starts. Files must be in the internal
	 * assets folder with the exact names used here.
	 */
	@Override
	public void create () 
	{
		// Libgdx settings
		Gdx.app.setLogLevel(Application.LOG_DEBUG);   // Log level (Use "Gdx.app.debug("TAG", "Info message");" for debugging, these will only be created if the log level is set to LOG_DEBUG
	    Gdx.app.log("Libgdx", "Version:"+Gdx.app.getVersion());      // Write Libgdx version in logcat
		
		// SpriteBatch, will be used to draw everything
		batch = new SpriteBatch();

		// 2D assets
		spriteSheet=new TextureAtlas("texture.txt");      // load texture atlas, use image texture.png and data from texture.txt
		spriteSheet2=new TextureAtlas("texture2.txt");
		spriteSheet3=new TextureAtlas("texture3.txt");

		// Load sprites
		mCanvasWidth  = Gdx.graphics.getWidth();
		mCanvasHeight = Gdx.graphics.getHeight();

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
		// This energy bar is a Texture of its own, not an atlas region, so it is a separate GPU
		// texture that has to be disposed of on its own.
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
		// The background and the rope are loaded as standalone Textures as well. "object12-1" is
		// also taken from the atlas for row 11, so both copies exist at the same time.
		mSpriteBackground           = new Texture(Gdx.files.internal("background.png"));
		mSpriteRope                 = new Texture(Gdx.files.internal("object12-1.png"));
		
		//letters
		mSpriteTitle                = spriteSheet2.createSprite("title");
		
		// The second background scale starts at 1.0, which means unscaled.
		scaleFactorBackground2      = 1.0f;
		
		//Clouds
		mSpriteCloudMainMenu1      = spriteSheet3.createSprite("cloud1mainmenu");
		mSpriteCloudMainMenu2      = spriteSheet3.createSprite("cloud2mainmenu");
		// Only the array is created here. All five cloud slots are null until they are filled
		// later.
		mSpriteClouds              = new Sprite[5];

		// animated frames
		mSpriteTiles           = new Texture[2];

		// Level objects & particles
		mSpriteObjects = new Sprite[37][24];
		// Row index is the object number minus one, and column is the frame number minus one, so
		// "object25-16" lands in [24][15]. The array is 37 by 24 because row 26 fills all 24
		// columns, object27-1 to object27-24. Rows and columns that are never assigned below stay
		// null, including rows 8 and 17, so any lookup must stay within the frames loaded for that
		// row.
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
		// The dead snail frame follows the seven object4 frames in the same row, at column 7.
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
		
		// The dead crab frame is stored as the tenth column of the object8 row, right after its
		// nine animation frames. Code that cycles through frames 0 to 8 therefore never shows it
		// by accident.
		mSpriteObjects[7][9]=spriteSheet.createSprite("crabdead");
		mSpriteObjects[9][0]=spriteSheet.createSprite("object10-1");
		mSpriteObjects[10][0]=spriteSheet.createSprite("object11-1");
		mSpriteObjects[11][0]=spriteSheet.createSprite("object12-1");
		mSpriteObjects[12][0]=spriteSheet.createSprite("object13-1");
		mSpriteObjects[13][0]=spriteSheet.createSprite("object14-1");
		mSpriteObjects[13][1]=spriteSheet.createSprite("object14-2");
		mSpriteObjects[13][2]=spriteSheet.createSprite("object14-3");
		mSpriteObjects[13][3]=spriteSheet.createSprite("object14-4");
		// From here some rows come from texture2 or texture3 instead of texture. Each name must
		// exist in the atlas it is asked from, or createSprite returns null and the slot stays
		// empty.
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
		// Row 18 and row 34 both take the "object35-1" region from the same atlas. Each
		// createSprite call returns its own Sprite, so changing the position or tint of one leaves
		// the other as it is.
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
		
		// Particle rows follow the same numbering as the objects: "piece6-n" goes to row 5. Only
		// rows 5 and 6 are filled; every other slot is null.
		mSpriteParticles = new Sprite[8][4];
		mSpriteParticles[5][0]=spriteSheet.createSprite("piece6-1");
		mSpriteParticles[5][1]=spriteSheet.createSprite("piece6-2");
		mSpriteParticles[5][2]=spriteSheet.createSprite("piece6-3");
		mSpriteParticles[5][3]=spriteSheet.createSprite("piece6-4");
		// The bubble has a single frame, so only column 0 of row 6 is set.
		mSpriteParticles[6][0]=spriteSheet.createSprite("bubble01");
	
		
		// Initialize text fonts
		Font1 = new BitmapFont(Gdx.files.internal("font-crocsworld-ipad.fnt"), Gdx.files.internal("font-crocsworld-ipad.png"), false);        // font1
		Font2 = new BitmapFont(Gdx.files.internal("font2-crocsworld-ipad.fnt"), Gdx.files.internal("font2-crocsworld-ipad.png"), false);        // font2
		// Each text color gets its own Color object, so tinting one font leaves the other as it
		// is.
		textColor1 = new Color(1.0f, 1.0f, 1.0f, 1.0f);    // reset color to fully white
		textColor2 = new Color(1.0f, 1.0f, 1.0f, 1.0f);    // reset color to fully white
		
		// Initialize sound fx
		soundEffect = new Sound[11];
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
        // Looping keeps the track playing when it ends, so only an explicit stop or a switch ends
        // it.
        music1.setLooping(true);
        music2 = Gdx.audio.newMusic(Gdx.files.internal("music2.mp3"));
        music2.setLooping(true);

        // Screen & input settings
	    Gdx.app.log("create", "Width:"+mCanvasWidth+" - Height:"+mCanvasHeight);

		// Registering this class means it receives every touch and key event through the
		// InputProcessor methods it implements.
		Gdx.input.setInputProcessor(this);      // Set inputs to the current class (will require implementing all basic input functions!)
	    layout = new GlyphLayout();

	    // Variables are set up only after all sprites, sounds and fonts exist, so the setup code
	    // can use any of them.
	    initializeVars();

		// The player atlas is loaded before the level, so level setup can already refer to the
		// player sprites.
		loadPlayerSprite(0);   // load player sprite atlas
		// Arguments 1,1 select the starting level. The level is loaded before input is set again
		// and before music starts.
		loadLevel(1,1);    		// load the first level data
		
		// The input processor is set to this class a second time, after the level has loaded.
		Gdx.input.setInputProcessor(this);
		
		// The default processor is kept so input can be handed back to this class after another
		// processor has taken over.
		defaultInputProcessor=this;   // set default input processor and play music
		// Music starts last, so it does not play while assets are still loading.
		playMusic(1);
	}
	
}
