package com.obrivik.crocsworld3;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import java.util.Random;

/**
 * Game screen and input handler. Positions and speeds are in tile units; tileWidthNew turns them
 * into pixels.
 */
public class MyGdxGame extends ApplicationAdapter implements InputProcessor {

	SpriteBatch batch;
	int const_firstWater;
	int const_lastWater;
	int const_firstStarBlock;
	int const_lastStarBlock;

	int const_IDStoneFastShoes;
	int const_IDStoneFireHelmet;
	int const_IDStoneShield;
	int starBlockGID;
	int starBlockDX;
	int waterGID;
	int waterDX;
	float nextRubyUpdate;

	private Random generator;
	sprite[] animatedItems;

	float offsetX, offsetY;
	float cloudPosX;
	Sprite pixel;
	float scaleFactor;

	int hashButton1;
	int hashButton2;
	int hashButton3;
	int hashButton4;
	int mapHeight, mapWidth, tileWidthNew;

	int characterLoaded;

	int enemiesKilled, jewelsCollected, numberOfEnemies, numberOfJewels;
	sprite imagePlayer;
	sprite[] objects, debugObjects, particles, shot; // max 255 Objects per
														// Level;
	long score;
	float displayTimer;

	int[] levelStars;
	HighScoreData[] hiscore_world1;
	HighScoreData[] hiscore_world2;

	TextureAtlas spriteSheet;
	TextureAtlas spriteSheet2;
	Sprite mSpritePlayerDead;
	Sprite[] mSpritePlayerIdle;
	Sprite[] mSpritePlayerWalk;
	Sprite[] mSpritePlayerSwim;
	Sprite[] mSpritePlayerJump;


	Sprite[] mSpriteMenuButtons;

	double mLastTime;
	double now;

	int gamestate;
	int menustate;

	Rectangle[] rectButton, rectOnscreenButton, rectOnscreenButtonTouch;
	// Coordinates for Touch coordinates
	int[] mousex, mousey;

	float leveltime;

	boolean endbossActive;

	int mCanvasHeight;
	int mCanvasWidth;

	/**
	 * Loads the animation frames for character typ 0, 1 or 2, and resets the frame counter so an
	 * index from the old set is not reused. Each array holds two rows of frames: the second row
	 * starts at index numberFrames*. typ 0 replaces only the walk frames, so its idle, jump, swim
	 * and dead sprites stay from the previous call. imagePlayer must already exist.
	 */
	void loadPlayerSprite(int typ) {
		imagePlayer.animFrame = 0;
		characterLoaded = typ;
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

		if (typ == 1) {
			imagePlayer.numberFramesIdle = 5;
			// There are 5 idle frames per row and two rows, so the array has 10 entries.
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

			imagePlayer.numberFramesSwim = 6;
			mSpritePlayerSwim = new Sprite[imagePlayer.numberFramesSwim * 2];
			// The loop runs from 1 so the index matches the 1-based frame names; slot i-1 holds
			// row 1 and slot i-1+6 holds row 2.
			for (int i = 1; i < imagePlayer.numberFramesSwim + 1; i++) {
				mSpritePlayerSwim[i - 1] = spriteSheet.createSprite("player1swim1-"
						+ i);
				mSpritePlayerSwim[i - 1 + imagePlayer.numberFramesSwim] = spriteSheet
						.createSprite("player1swim2-" + i);
			}
		}

		if (typ == 2) {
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

			imagePlayer.numberFramesWalk = 13;
			mSpritePlayerWalk = new Sprite[imagePlayer.numberFramesWalk * 2];
			for (int i = 1; i < imagePlayer.numberFramesWalk + 1; i++) {
				mSpritePlayerWalk[i - 1] = spriteSheet.createSprite("player2walk1-"
						+ i);
				mSpritePlayerWalk[i - 1 + imagePlayer.numberFramesWalk] = spriteSheet
						.createSprite("player2walk2-" + i);

			}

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
	 * Creates the object pools before loadData fills them. mCanvasWidth and mCanvasHeight must be
	 * set first, because the tile size and scale come from them.
	 */
	void initializeVars() {
		generator = new Random();

		// Thirteen tile rows fit the screen height. For example, 768 / 13 gives 59 pixels per tile
		// after truncation.
		tileWidthNew = (int) (mCanvasHeight / 13f);
		shot = new sprite[10];
		for (int i = 0; i < 10; i++) {
			shot[i] = new sprite();
		}

		objects = new sprite[255]; // max 255 Objects per Level;
		for (int i = 0; i < objects.length; i++) {
			objects[i] = new sprite();
		}

		debugObjects = new sprite[255]; // max 255 Objects per
		// Level;
		for (int i = 0; i < debugObjects.length; i++) {
			debugObjects[i] = new sprite();
		}

		particles = new sprite[255];
		animatedItems = new sprite[20];
		for (int i = 0; i < 20; i++) {
			animatedItems[i] = new sprite();
		}
		for (int i = 0; i < particles.length; i++) {
			particles[i] = new sprite();
		}

		imagePlayer = new sprite();

		mSpriteMenuButtons = new Sprite[50];

		// Scale is relative to a 768-pixel-high reference screen, so a 1080-pixel screen gives
		// about 1.41.
		scaleFactor = (float) mCanvasHeight / 768f;

		rectButton = new Rectangle[100]; // Rectangle for onscreen buttons
		rectOnscreenButton = new Rectangle[4];
		rectOnscreenButtonTouch = new Rectangle[4];

		gamestate = 0;

		waterDX = 1;
		starBlockDX = 1;
		imagePlayer.animDelta = 1;


		levelStars = new int[40];

		hiscore_world1 = new HighScoreData[3];
		hiscore_world2 = new HighScoreData[3];

		LoadHighScores();

		mousex = new int[10];
		mousey = new int[10];
		for (int i = 0; i < 10; i++) {
			mousex[i] = 0;
			mousey[i] = 0;
		}

		// -1 means no pointer is holding that button. update() tests for exactly this value to
		// start braking.
		hashButton1 = -1;
		hashButton2 = -1;
		hashButton3 = -1;
		hashButton4 = -1;

		loadData();
	}


	// The game loop function
	void update() {
		float delta;

		delta = Gdx.graphics.getDeltaTime();
		// Caps the step at 50 ms so a long frame, such as after a pause, cannot move objects
		// through walls in one step.
		if (delta > 0.05f) {
			delta = 0.05f;
		}

		// calculate player position & animation

		if (menustate == 8){
			displayTimer = displayTimer + delta;
			// After 20 seconds in menustate 8, the menu moves on to state 5.
			if (displayTimer > 20){
				menustate = 5;
			}
		}
		checkInput();
		cloudPosX = cloudPosX + 50f * delta;

		if (gamestate != 0) { // No controls when in the menu
			// A held direction speeds up at 2 units per second until it reaches full speed 1. From
			// a standstill it takes about half a second.
			if (imagePlayer.dx > 0 && imagePlayer.dx < 1 && hashButton2 >= 0) {
				imagePlayer.dx = imagePlayer.dx + 2f * delta;

				if (imagePlayer.dx > 1) {
					imagePlayer.dx = 1;
				}
			} else if (imagePlayer.dx < 0 && imagePlayer.dx > -1
					&& hashButton1 >= 0) {
				imagePlayer.dx = imagePlayer.dx - 2f * delta;

				if (imagePlayer.dx < -1f) {
					imagePlayer.dx = -1f;
				}
			}
			// A released direction brakes at 7 units per second and stops at 0 instead of
			// reversing.
			if (imagePlayer.dx > 0 && hashButton2 == -1) {
				imagePlayer.dx = imagePlayer.dx - 7f * delta;
				if (imagePlayer.dx < 0) {
					imagePlayer.dx = 0;
				}
			} else if (imagePlayer.dx < 0 && hashButton1 == -1) {
				imagePlayer.dx = imagePlayer.dx + 7f * delta;
				if (imagePlayer.dx > 0) {
					imagePlayer.dx = 0;
				}
			}
		}

		// The level timer stops while the end boss fight is active.
		if (gamestate == 1 && endbossActive == false) {
			leveltime -= delta;
		}
		// This check does not depend on gamestate, so it runs on every frame while leveltime stays
		// at or below zero.
		if (leveltime <= 0) {
			playerDieAnimation();
		}
		nextRubyUpdate -= delta;
		// Tile animations step 20 times a second, because the timer is reset to 0.05 s. Only the
		// columns on screen are touched, plus one extra for the partly visible column.
		if (nextRubyUpdate < 0) {
			for (int x = (int) (offsetX / tileWidthNew); x < offsetX
					/ tileWidthNew + mCanvasWidth / tileWidthNew + 1
					&& x < mapWidth; x++) {
				for (int y = 0; y < mapHeight; y++) {
					if (getTileGID2(x, y, 2) >= const_firstWater
							&& getTileGID2(x, y, 2) <= const_lastWater) {

						// waterGID may have stepped one past the range last time. Clamping before
						// writing keeps every tile inside firstWater..lastWater and makes the
						// cycle bounce back and forth.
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
			waterGID = waterGID + waterDX;

			for (int x = (int) (offsetX / tileWidthNew); x < offsetX
					/ tileWidthNew + mCanvasWidth / tileWidthNew + 1
					&& x < mapWidth; x++) {
				// Rows are counted from the top of the map while offsetY counts from the bottom,
				// so the visible rows are flipped against mapHeight.
				for (int y = (int) (mapHeight
						- (offsetY / tileWidthNew + (mCanvasHeight)
						/ tileWidthNew));
					 y < mapHeight - offsetY / tileWidthNew; y++) {
					if (getTileGID2(x, y, 1) >= const_firstStarBlock
							&& getTileGID2(x, y, 1) <= const_lastStarBlock) {
						setTileGID(x, y, 1, starBlockGID);
					}
					// Item stones use the same frame offset as star blocks. This only stays inside
					// their 10-tile ranges while the star block range is at most 10 tiles wide.
					if (getTileGID2(x, y,1) >= const_IDStoneFastShoes && getTileGID2(x,y,1) <= const_IDStoneFastShoes + 9) {
						setTileGID(x,y,1,starBlockGID - const_firstStarBlock + const_IDStoneFastShoes);
					}
					if (getTileGID2(x, y,1) >= const_IDStoneFireHelmet && getTileGID2(x,y,1) <= const_IDStoneFireHelmet + 9) {
						setTileGID(x,y,1,starBlockGID - const_firstStarBlock + const_IDStoneFireHelmet);
					}
					if (getTileGID2(x, y,1) >= const_IDStoneShield && getTileGID2(x,y,1) <= const_IDStoneShield + 9) {
						setTileGID(x,y,1,starBlockGID - const_firstStarBlock + const_IDStoneShield);
					}
				}
			}
			// Same back-and-forth stepping as the water, but clamped after the step.
			starBlockGID += starBlockDX;
			if (starBlockGID > const_lastStarBlock) {
				starBlockGID = const_lastStarBlock;
				starBlockDX = starBlockDX * -1;
			} else if (starBlockGID < const_firstStarBlock) {
				starBlockGID = const_firstStarBlock;
				starBlockDX = starBlockDX * -1;
			}

			nextRubyUpdate = 0.05f;
		}

		scrollScreen(delta);

		// The player has fallen a full body height below the bottom of the map.
		if (gamestate == 1 && imagePlayer.positiony < -imagePlayer.height ) {
			loseLife();
		}

		// On the menu the player walks about 5 tiles past each screen edge before turning around.
		if (gamestate == 0) { // player walks back and forth on the menu screen
			if (imagePlayer.dx == 0) {
				imagePlayer.dx = 1;
			}
			float velx = imagePlayer.dx * 5.7f * delta;
			imagePlayer.positionx += velx;
			if (imagePlayer.dx > 0) {

				if (imagePlayer.positionx > mCanvasWidth / tileWidthNew + 5) {
					imagePlayer.dx = -1f;
				}
			} else if (imagePlayer.dx < 0) {
				if (imagePlayer.positionx < -5) {
					imagePlayer.dx = 1f;
				}

			}

		}

		// While the player is hit, collisions are skipped so the death animation is not
		// interrupted.
		if (imagePlayer.hit == false) {
			collisionDetection(delta);
		}
		objectAI(delta);

		movePlayer(delta);

		moveShots(delta);

		moveAnimatedItems(delta);

		moveParticles(delta);

		// The level ends 2.3 tiles before the right edge of the map.
		if (imagePlayer.positionx > mapWidth - (2.3f) && gamestate == 1) {
			playSound(8);

			gamestate = 4;

			showAds();

			// Adding a float to a long drops the fractional seconds.
			score += leveltime;
			imagePlayer.dx = 0;
			imagePlayer.dy = 0;

			int numberOfStars = 3;
			// One star is lost for each category where more than 10% was missed. For example, with
			// 20 jewels and 17 collected, 3 are missed, which is more than 2.
			if (numberOfJewels - jewelsCollected > numberOfJewels * 0.1f) {
				numberOfStars--;
			}
			if (numberOfEnemies - enemiesKilled > numberOfEnemies * 0.1f) {
				numberOfStars--;
			}

		}

		if (imagePlayer.hit == false || gamestate == 0) {
			// set the right animation
			if (imagePlayer.mode == 1) { // swimming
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
				// The idle animation swings between 0.5 and numberFramesIdle-0.5, so rounding
				// never reaches an index past the last frame.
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
					// Characters 0 and 1 walk at 10 frames per second; the other character walks
					// at 40.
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
			if (objects[a].visible == true && objects[a].numberFrames > 0
					&& objects[a].hit == false) {

				if (objects[a].typ == 17 && objects[a].status == 1) {
					if (objects[a].dy < 0){
						objects[a].animFrame = 9f;
					}
					else {
						objects[a].animFrame = 8f;
					}

				
				} else if (objects[a].typ == 24 && objects[a].status == 10) {
	                // frameRate is seconds per frame. This loops over frames 4 to 6.
	                objects[a].animFrame = objects[a].animFrame + (1f/objects[a].frameRate) * delta;
	                if (objects[a].animFrame >= 7) {
	                    objects[a].animFrame = 4;
	                }
                    
                } else if (objects[a].typ == 24 && objects[a].status == 1) {
					if (objects[a].dy > 0){
						objects[a].animFrame = 8f;
					}
		
					else if (objects[a].dy < 0){
						objects[a].animFrame = 8f;
					}

				} else if (objects[a].typ == 26 && objects[a].status == 10) {
						// Loops over frames 11 to 17. The lower clamp snaps the animation into
						// range when it starts.
						objects[a].animFrame = objects[a].animFrame + (1f/objects[a].frameRate) * delta;
						if (objects[a].animFrame >= 18) {
							objects[a].animFrame = 11;
						}
						if (objects[a].animFrame < 11) {
							objects[a].animFrame = 11;
						}
                    
                } else {

					objects[a].animFrame = objects[a].animFrame
							+ objects[a].animDelta * delta
							* (1f / objects[a].frameRate);
					if (objects[a].animFrame >= objects[a].numberFrames) {
						// Mirrored animations play forward and then backward. The others wrap back
						// to frame 0.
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

		mLastTime = now;
	}

	/**
	 * Rectangles use a top-left origin, while SpriteBatch draws from the bottom-left. With a
	 * canvas height of 768, a rect at y=0 with height 100 is drawn at y=668.
	 */
	void batchdraw(Sprite spr, Rectangle rect) {
        batch.draw(spr, rect.x, mCanvasHeight - rect.y - rect.height, rect.width,
                rect.height);
 }

 void drawTransparentBackground() {
        batch.getColor();
        batch.setColor(0, 0, 0, 0.5f);
        batchdraw(
                pixel,
                new Rectangle((int) (-mCanvasWidth * 0.5f), (int) (-mCanvasHeight * 0.5f), (int) (mCanvasWidth * 2),
                        (int) (mCanvasHeight * 2)));
        // The batch colour tints every later draw, so it must be reset to white.
        batch.setColor(Color.WHITE);

 }

}
