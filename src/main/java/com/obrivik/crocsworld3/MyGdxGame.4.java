package com.obrivik.crocsworld3;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Handles both the menus and the in-game screens. Each frame, gamestate and menustate choose what
 * gets drawn and which rectButton / mSpriteMenuButtons slots are filled, so every hit area matches
 * the screen drawn last.
 */
public class MyGdxGame extends ApplicationAdapter implements InputProcessor {
	// Resources
	Sprite mSpriteCloudMainMenu1;
	Sprite mSpriteCloudMainMenu2;
	Texture mSpriteBackground;
	Sprite mSpriteTitle; 
	Sprite mSpriteWorldSelect1;
	Sprite mSpriteWorldSelect2;
	
	Sprite mSpriteGUIButtonPlay;
	Sprite mSpriteGUIButtonOn;
	Sprite mSpriteGUIButtonOff;
	Sprite mSpriteGUIButtonBack;
	Sprite mSpriteGUIButtonForward;
	Sprite mSpriteGUIButtonBackward;
	Sprite mSpriteGUIButtonReplay;
	Sprite mSpriteGUIButtonNextLevel;
	Sprite mSpriteGUIButtonLevellist;
	Sprite mSpriteGUIButtonSettings;
	Sprite mSpriteGUIButtonCredits;
	Sprite mSpriteGUIButtonFacebook;
	Sprite mSpriteGUIButtonTwitter;
	
	Sprite mSpriteGUIButtonLevelLocked;
	Sprite mSpriteGUIButtonLevel1;
	Sprite mSpriteGUIButtonLevel2;
	
	Sprite mSpriteGUIButtonLevel0Stars;
	Sprite mSpriteGUIButtonLevel1Stars;
	Sprite mSpriteGUIButtonLevel2Stars;
	Sprite mSpriteGUIButtonLevel3Stars;
	
	Sprite mSpriteGUIDisplayboard;
	Sprite mSpriteGUIDisplayboard2;
	Sprite mSpriteGUIStarBlank;
	Sprite mSpriteGUIStar;
	Sprite mSpriteGUIBlackCircle;
	Sprite mSpriteGUIWhiteCircle;
	Sprite[] mSpriteMenuButtons;
	
	Sprite mSpriteCharacterSelectCroc;
	Sprite mSpriteCharacterSelectRoo;
	Sprite mSpriteLikeButton;
	
	Sprite[] mSpritePlayerWalk;
	sprite imagePlayer;
	
	float displayTimer;
	float cloudPosX;
	float scaleFactor;
	Rectangle rectButton[];
	
	// Game states
	int gamestate; // 0 and 100: menu, 2: game over, 3: lost 1 life, 4: level cleared, 5: pause
	int menustate; // 0: main menu, 1: credits, 2: settings, 3: level list, 4: world select, 5 - 8: choose character
	int worldSelected; 	// 1: world 1, 2: world 2
	
	int[] levelsCompleted;
	int page;
	
	int[] levelStars;
	int[] levelStars2;
	
	HighScoreData[] hiscore_world1;
	HighScoreData[] hiscore_world2;
	
	int jewelsCollected;
	int enemiesKilled;
	
	int numberOfJewels;
	int numberOfEnemies;
	
	Color textColor1;
	Color textColor2;
	
	// Level
	
	int mLevel;
	
	//Settings
	boolean mMusic;
	boolean mSound;
	boolean highscoreInputRightNow;
	
	int characterLoaded;
	
	int mCanvasWidth;
    int mCanvasHeight;
    
    int tileWidthNew;
	
	BitmapFont Font1;
	BitmapFont Font2;
            
    SpriteBatch batch;
    Stage stage;
    
    @Override
	public void render () {	
		// State is advanced before drawing, so the frame shows the state after this update.
		update();
		
		batch.begin();
		
		// gamestate 0 and 100 both show the menu branch; every other value draws the game field
		// plus an optional overlay.
		if ((gamestate == 0) || (gamestate == 100))
		{
			// On the main menu, a loaded character other than 0 is replaced by character 0, and
			// the walker restarts just left of the screen edge.
			if ((menustate == 0) && (characterLoaded != 0))
			{
				imagePlayer.positionx = -5;
				loadPlayerSprite(0);
			}
			
			Gdx.gl.glClearColor(0.486f, 0.780f, 1.0f, 1);
		    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		    
		    // The cloud x position wraps with the canvas width and is then stretched by 1.5 and
		    // shifted left by its doubled width, so it enters from off screen. Example: width 800,
		    // cloudPosX 400, sprite width 100, scale 1 gives 400*1.5-200 = 400.
		    batchdraw(mSpriteCloudMainMenu1, new Rectangle((int)(cloudPosX % mCanvasWidth * 1.5f - mSpriteCloudMainMenu1.getWidth() * 2.0f * scaleFactor), (int)(120 * scaleFactor), (int)(mSpriteCloudMainMenu1.getWidth() * 2.0f * scaleFactor), (int)(mSpriteCloudMainMenu1.getHeight() * 2.0f * scaleFactor)));
		    // The second cloud is offset by half the canvas width, so the two clouds stay apart
		    // while they travel.
		    batchdraw(mSpriteCloudMainMenu2, new Rectangle((int)((cloudPosX + mCanvasWidth * 0.5f) % mCanvasWidth * 1.5f - mSpriteCloudMainMenu2.getWidth() * 2.0f * scaleFactor), (int)(120 * scaleFactor), (int)(mSpriteCloudMainMenu2.getWidth() * 2.0f * scaleFactor), (int)(mSpriteCloudMainMenu2.getHeight() * 2.0f * scaleFactor)));
		    // The background is drawn after the clouds, so the clouds show only where the
		    // background texture leaves gaps.
		    batch.draw(mSpriteBackground, 0, 0, mCanvasWidth, mCanvasHeight);
		    
		    // animFrame is truncated to an index into the walk frames, so it must stay below the
		    // length of mSpritePlayerWalk.
		    Sprite img = mSpritePlayerWalk[(int)imagePlayer.animFrame];
		    // Moving left mirrors the frame horizontally; the vertical flip comes from the player
		    // object.
		    if (imagePlayer.dx < 0)
		    	img.setFlip(true, imagePlayer.flipY);
		    else
		    	img.setFlip(false, imagePlayer.flipY);
		    
		    // The walker's x is in tiles (positionx * tileWidthNew). Its y puts the top of the
		    // 1.5x-scaled sprite at the top edge of the canvas, since y grows upward from the
		    // bottom.
		    batchdraw(img, new Rectangle((int)(imagePlayer.positionx * tileWidthNew), (int)(mCanvasHeight - img.getHeight() * scaleFactor * 1.5f), (int)(img.getWidth() * 1.5f * scaleFactor), (int)(img.getHeight() * 1.5f * scaleFactor)));
		    
			// The title bobs with sin(cloudPosX / 15), with an amplitude of 5% of its unscaled
			// height.
			batchdraw(mSpriteTitle, new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteTitle.getWidth() * scaleFactor * 0.5f), (int)(mSpriteTitle.getHeight() * scaleFactor * 0.25f + Math.sin(cloudPosX / 15) * mSpriteTitle.getHeight() * 0.05f), (int)(mSpriteTitle.getWidth() * scaleFactor), (int)(mSpriteTitle.getHeight() * scaleFactor)));
			
			// bottomY is a fixed pixel value and is not multiplied by scaleFactor.
			int bottomY = 90;
			
			if (menustate == 0)	// Main Menu
			{
			
				// Slots 2 to 5 are laid out before the play buttons, because the play button
				// position below depends on rectButton[2].y.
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
				int startY = (int)(mCanvasHeight - mSpriteTitle.getHeight() * scaleFactor * 1.2f - (diffY * 0.5f) );
				
				// This button has special alignment
				rectButton[0] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIButtonOn.getWidth() * 0.5f * scaleFactor), (int)(startY + mSpriteGUIButtonOn.getHeight() * 1.2f * scaleFactor), (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor), (int)(mSpriteGUIButtonOn.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonOn;
				rectButton[1] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIButtonOn.getWidth() * 0.5f * scaleFactor), (int)(startY - mSpriteGUIButtonOn.getHeight() * 0.2f * scaleFactor), (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor), (int)(mSpriteGUIButtonOn.getHeight() * scaleFactor));
				mSpriteMenuButtons[1] = mSpriteGUIButtonOn;
					
				
				// Six slots (0 to 5) were filled above for this screen.
				drawMenu(6);
				
				drawText(loaderGetString("Play!"), (int)(mCanvasWidth * 0.5f), (int)(rectButton[0].y + rectButton[0].height * 0.5f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor * 0.9f));

				drawText(loaderGetString("Other games!"), (int)(mCanvasWidth * 0.5f), (int)(rectButton[1].y + rectButton[1].height * 0.5f), textColor2, Font2, 0.8f * scaleFactor, (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor * 0.9f));
			
			}
			else if (menustate == 1) // Credits
			{
				drawTransparentBackground();
				
				// The credit lines step down in half-button-height increments from startY.
				int startY = mCanvasHeight - (int)(mSpriteTitle.getHeight() * scaleFactor * 1.5f);

				drawText(loaderGetString("Credits:"), (int)(mCanvasWidth * 0.5f), startY, textColor1, Font1, 1.5f * scaleFactor, 0);
				drawText(loaderGetString(""), (int)(mCanvasWidth * 0.5f), (int)(startY - mSpriteGUIButtonCredits.getHeight() * scaleFactor * 0.5f), textColor1, Font1, 1.5f * scaleFactor, 0);
				drawText(loaderGetString("Developed by Sprakelsoft"), (int)(mCanvasWidth * 0.5f), (int)(startY - mSpriteGUIButtonCredits.getHeight() * scaleFactor * 1.0f), textColor1, Font1, 1.5f * scaleFactor, 0);
				drawText(loaderGetString(""), (int)(mCanvasWidth * 0.5f), (int)(startY - mSpriteGUIButtonCredits.getHeight() * scaleFactor * 1.5f), textColor1, Font1, 1.0f * scaleFactor, 0);
				drawText(loaderGetString("Art by Doomcube.com"), (int)(mCanvasWidth * 0.5f), (int)(startY - mSpriteGUIButtonCredits.getHeight() * scaleFactor * 2.0f), textColor1, Font1, 1.5f * scaleFactor, 0);
				drawText(loaderGetString(""), (int)(mCanvasWidth * 0.5f), (int)(startY - mSpriteGUIButtonCredits.getHeight() * scaleFactor * 2.5f), textColor1, Font1, 1.0f * scaleFactor, 0);
				drawText(loaderGetString("Copyright 2014/2015. All rights reserved."), (int)(mCanvasWidth * 0.5f), (int)(startY - mSpriteGUIButtonCredits.getHeight() * scaleFactor * 3.0f), textColor1, Font1, 1.5f * scaleFactor, 0);
				
				// The back button is the only slot used on this screen.
				rectButton[0] = new Rectangle((int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor * 0.2f), bottomY, (int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor), (int)(mSpriteGUIButtonCredits.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonBack;
				
				drawMenu(1);
				
			} 
			else if (menustate == 2) // Settings
			{
				drawTransparentBackground();

				// rectButton[2] still holds the previous frame's value here, and both the main
				// menu and this screen give it y = bottomY. That keeps this centre identical to
				// the main menu's.
				int diffY = (int)(mCanvasHeight - mSpriteTitle.getHeight() * scaleFactor * 1.2f - rectButton[2].y);
				int startY = (int)(mCanvasHeight - mSpriteTitle.getHeight() * scaleFactor * 1.2f - (diffY * 0.5f) );
				
				drawText(loaderGetString("Settings"), (int)(mCanvasWidth * 0.5f),  (int)(startY + mSpriteGUIButtonOn.getHeight() * 1.6f * scaleFactor), textColor2, Font2, 1.0f * scaleFactor, 0);
				
				rectButton[0] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIButtonOn.getWidth() * 0.5f * scaleFactor), (int)(startY + mSpriteGUIButtonOn.getHeight() * 0.2f * scaleFactor), (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor), (int)(mSpriteGUIButtonOn.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonOn;
				rectButton[1] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIButtonOn.getWidth() * 0.5f * scaleFactor), (int)(startY - mSpriteGUIButtonOn.getHeight() * 1.0f * scaleFactor), (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor), (int)(mSpriteGUIButtonOn.getHeight() * scaleFactor));
				mSpriteMenuButtons[1] = mSpriteGUIButtonOn;
				
				String soundString = loaderGetString("Sound: On");
				// Sprite and label are switched together, so the button always shows the current
				// setting.
				if (!mSound) { mSpriteMenuButtons[0] = mSpriteGUIButtonOff; soundString = loaderGetString("Sound: Off"); }
				
				String musicString = loaderGetString("Music: On");
				if (!mMusic) { mSpriteMenuButtons[1] = mSpriteGUIButtonOff; musicString = loaderGetString("Music: Off");  }
				
				// Slot 2 is reassigned only after the centre above has read its y.
				rectButton[2] = new Rectangle((int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor * 0.2f), bottomY, (int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor), (int)(mSpriteGUIButtonCredits.getHeight() * scaleFactor));
				mSpriteMenuButtons[2] = mSpriteGUIButtonBack;
				
				drawMenu(3);
				
				drawText(soundString, (int)(mCanvasWidth * 0.5f), (int)(rectButton[0].y + rectButton[0].height * 0.5f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor * 0.9f));
				drawText(musicString, (int)(mCanvasWidth * 0.5f), (int)(rectButton[1].y + rectButton[1].height * 0.5f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor * 0.9f));
			}
			else if (menustate == 3)
			{
				drawTransparentBackground();
				
				rectButton[0] = new Rectangle((int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor * 1.0f), bottomY, (int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor), (int)(mSpriteGUIButtonCredits.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonBack;
				
				//Calculating Level Positions
				int startY = mCanvasHeight - (int)(mSpriteTitle.getHeight() * scaleFactor * 2.3f);
				// The level list is a 5-column by 3-row grid, 15 levels per page. Pages 0 and 1
				// give 30 levels.
				for (int x = 0; x < 5; x++)
				{
					for (int y = 0; y < 3; y++)
					{
						// selectID is the absolute level number. Example: x=2, y=1, page=1 gives
						// 5+2+1+15 = 23, stored in slot 23-15 = 8.
						int selectID = ((y * 5) + x + 1) + (page * 15);
						Sprite levelTexture = mSpriteGUIButtonLevelLocked;
						// A level is unlocked once the level before it is completed, so level 1 is
						// always open (selectID-1 = 0).
						if (levelsCompleted[worldSelected] >= selectID - 1)
						{
							if (worldSelected == 1) levelTexture = mSpriteGUIButtonLevel1;
							else if (worldSelected == 2) levelTexture = mSpriteGUIButtonLevel2;
						}
						
						// The grid spans 4*1.2+1 = 5.8 button widths, so starting 2.9 widths left
						// of centre centres it. Slots 1 to 15 hold the levels and slot 0 holds the
						// back button.
						rectButton[selectID - (page * 15)] = new Rectangle((int)(mCanvasWidth * 0.5f - 2.9f * levelTexture.getWidth() * scaleFactor + x * 1.2f * levelTexture.getWidth() * scaleFactor), (int)(startY - levelTexture.getHeight() * 1.2f * y * scaleFactor), (int)(levelTexture.getWidth() * scaleFactor), (int)(levelTexture.getHeight() * scaleFactor));
						mSpriteMenuButtons[selectID - (page * 15)] = levelTexture;
					}
				}
				
				
				Rectangle rectCircle1 = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIBlackCircle.getWidth() * scaleFactor * 1.5f), bottomY, (int)(mSpriteGUIBlackCircle.getWidth() * scaleFactor), (int)(mSpriteGUIBlackCircle.getHeight() * scaleFactor));
				Rectangle rectCircle2 = new Rectangle((int)(mCanvasWidth * 0.5f + mSpriteGUIBlackCircle.getWidth() * scaleFactor * 0.5f), bottomY, (int)(mSpriteGUIBlackCircle.getWidth() * scaleFactor), (int)(mSpriteGUIBlackCircle.getHeight() * scaleFactor));
				// The dot drawn with the black sprite marks the current page. Slot 16 is an arrow
				// to the other page.
				if (page == 1)
				{
					batch.draw(mSpriteGUIBlackCircle, rectCircle1.x, rectCircle1.y, rectCircle1.width, rectCircle1.height);
					batch.draw(mSpriteGUIWhiteCircle, rectCircle2.x, rectCircle2.y, rectCircle2.width, rectCircle2.height);
					
					// On page 1 the backward arrow sits one button width left of slot 6, the first
					// column of the middle row.
					rectButton[16] = new Rectangle((int)(rectButton[6].x - 1.0f * mSpriteGUIButtonLevel1.getWidth() * scaleFactor), (int)(rectButton[6].y + rectButton[6].height * 0.5f - mSpriteGUIButtonForward.getHeight() * 0.5f * scaleFactor), (int)(mSpriteGUIButtonForward.getWidth() * scaleFactor), (int)(mSpriteGUIButtonForward.getHeight() * scaleFactor));
					mSpriteMenuButtons[16] = mSpriteGUIButtonBackward;
				}
				else
				{
					batchdraw(mSpriteGUIBlackCircle, rectCircle2);
					batchdraw(mSpriteGUIWhiteCircle, rectCircle1);
					
					// On page 0 the forward arrow sits to the right of slot 10, the last column of
					// the middle row.
					rectButton[16] = new Rectangle((int)(rectButton[10].x + mSpriteGUIButtonLevel1.getWidth() * 2 * scaleFactor - mSpriteGUIButtonForward.getWidth() * 1.0f * scaleFactor), (int)(rectButton[10].y + rectButton[10].height * 0.5f - mSpriteGUIButtonForward.getHeight() * 0.5f * scaleFactor), (int)(mSpriteGUIButtonForward.getWidth() * scaleFactor), (int)(mSpriteGUIButtonForward.getHeight() * scaleFactor));
					mSpriteMenuButtons[16] = mSpriteGUIButtonForward;
				}
				// 17 slots: back (0), levels (1 to 15) and the page arrow (16).
				drawMenu(17);
				
				for (int x = 0; x < 5; x++)
				{
					for (int y = 0; y < 3; y++)
					{
						// selectID here is page-local (1 to 15), so it indexes rectButton
						// directly; the star arrays add page*15.
						int selectID = ((y * 5) + x + 1);
						
						Sprite levelStarsTexture = mSpriteGUIButtonLevel0Stars;
						if (worldSelected == 1)
						{
							// The star arrays are indexed by absolute level number, 1 to 30, so
							// they need at least 31 entries.
							if (levelStars[(page * 15) + selectID] == 1) { levelStarsTexture = mSpriteGUIButtonLevel1Stars; } 
							else if (levelStars[(page * 15) + selectID] == 2) { levelStarsTexture = mSpriteGUIButtonLevel2Stars; }
							else if (levelStars[(page * 15) + selectID] == 3) {levelStarsTexture = mSpriteGUIButtonLevel3Stars; }
							
						} else if (worldSelected == 2)
						{
							if (levelStars2[(page * 15) + selectID] == 1) levelStarsTexture = mSpriteGUIButtonLevel1Stars;
							else if (levelStars2[(page * 15) + selectID] == 2) levelStarsTexture = mSpriteGUIButtonLevel2Stars;
							else if (levelStars2[(page * 15) + selectID] == 3) levelStarsTexture = mSpriteGUIButtonLevel3Stars;
							
						}
						
						// This uses the same unlock rule as the button texture, so locked levels
						// show no number.
						if (levelsCompleted[worldSelected] >= (page * 15) + selectID - 1)	// Text on locked level is not drawn
							drawText(String.valueOf(worldSelected) + "-" + String.valueOf((page * 15) + selectID), (int)(rectButton[selectID].x + rectButton[selectID].width * 0.5f), (int)(rectButton[selectID].y + rectButton[selectID].height * 0.62f), textColor2, Font2, 0.8f * scaleFactor, 0);
						// The star overlay is drawn after drawMenu, so it lies on top of the level
						// button.
						batch.draw(levelStarsTexture, (int)(rectButton[selectID].x), (int)(rectButton[selectID].y), (int)(levelStarsTexture.getWidth() * scaleFactor), (int)(levelStarsTexture.getHeight() * scaleFactor));
					}
					
				}
				
				
			} else if (menustate == 4)
			{
				drawTransparentBackground();
				
				rectButton[1] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteWorldSelect1.getWidth() * 1.3f * scaleFactor), (int)(mCanvasHeight * 0.5f - mSpriteWorldSelect1.getHeight() * 0.5f * scaleFactor), (int)(mSpriteWorldSelect1.getWidth() * scaleFactor), (int)(mSpriteWorldSelect1.getHeight() * scaleFactor));
				mSpriteMenuButtons[1] = mSpriteWorldSelect1;
				rectButton[2] = new Rectangle((int)(mCanvasWidth * 0.5f + mSpriteWorldSelect1.getWidth() * 0.3f * scaleFactor), (int)(mCanvasHeight * 0.5f - mSpriteWorldSelect1.getHeight() * 0.5f * scaleFactor), (int)(mSpriteWorldSelect1.getWidth() * scaleFactor), (int)(mSpriteWorldSelect1.getHeight() * scaleFactor));
				mSpriteMenuButtons[2] = mSpriteWorldSelect2;
				
				rectButton[0] = new Rectangle((int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor * 1.0f), bottomY, (int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor), (int)(mSpriteGUIButtonCredits.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonBack;
				
				drawMenu(3);
				
				drawText(loaderGetString("Highscore"), (int)(rectButton[1].x + rectButton[1].width * 0.5f), (int)(rectButton[1].y + mSpriteWorldSelect1.getHeight() * 0.68f * scaleFactor), textColor2, Font1, 0.8f * scaleFactor, 0);
				// Only the top three entries of each world's highscore list are shown, so each
				// array needs at least three entries.
				for (int i = 0; i < 3; i++)
				{
					drawText(hiscore_world1[i].PlayerName + " - " + hiscore_world1[i].Score, (int)(rectButton[1].x + rectButton[1].width * 0.5f), (int)(rectButton[1].y + mSpriteWorldSelect1.getHeight() * (0.55f - (i * 0.1f)) * scaleFactor), textColor2, Font1, 0.65f * scaleFactor, (int)(mSpriteMenuButtons[1].getWidth() * scaleFactor * 0.8f));
				}
				drawText(loaderGetString("Highscore"), (int)(rectButton[2].x + rectButton[2].width * 0.5f), (int)(rectButton[2].y + mSpriteWorldSelect1.getHeight() * 0.68f * scaleFactor), textColor2, Font1, 0.8f * scaleFactor, 0);
				for (int i = 0; i < 3; i++)
				{
					// The width limit for world 2 uses slot 1's sprite, which has the same size as
					// slot 2's.
					drawText(hiscore_world2[i].PlayerName + " - " + hiscore_world2[i].Score, (int)(rectButton[2].x + rectButton[2].width * 0.5f), (int)(rectButton[2].y + mSpriteWorldSelect1.getHeight() * (0.55f - (i * 0.1f)) * scaleFactor), textColor2, Font1, 0.65f * scaleFactor, (int)(mSpriteMenuButtons[1].getWidth() * scaleFactor * 0.8f));
				}
				
				drawText(loaderGetString("world") + " 1", (int)(rectButton[1].x + rectButton[1].width * 0.5f), (int)(rectButton[1].y + mSpriteWorldSelect1.getHeight() * 0.85f * scaleFactor), textColor2, Font2, 1.0f * scaleFactor, 0);
				drawText(loaderGetString("world") + " 2", (int)(rectButton[2].x + rectButton[2].width * 0.5f), (int)(rectButton[2].y + mSpriteWorldSelect1.getHeight() * 0.85f * scaleFactor), textColor2, Font2, 1.0f * scaleFactor, 0);
				
				// Each world is counted out of 30 levels, matching the two 15-level pages.
				drawText(levelsCompleted[1] + "/" + 30,  (int)(rectButton[1].x + rectButton[1].width * 0.5f), (int)(rectButton[1].y + mSpriteWorldSelect1.getHeight() * 0.15f * scaleFactor), textColor2, Font2, 1.0f * scaleFactor, 0);
				drawText(levelsCompleted[2] + "/" + 30,  (int)(rectButton[2].x + rectButton[2].width * 0.5f), (int)(rectButton[2].y + mSpriteWorldSelect1.getHeight() * 0.15f * scaleFactor), textColor2, Font2, 1.0f * scaleFactor, 0);
			
			} else if ((menustate == 5) || (menustate == 6) || (menustate == 7) || (menustate == 8)) // Choose Character
			{
				drawTransparentBackground();
				
				rectButton[1] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteCharacterSelectCroc.getWidth() * 1.2f * scaleFactor), (int)(mCanvasHeight * 0.5f - mSpriteCharacterSelectCroc.getHeight() * 0.5f * scaleFactor), (int)(mSpriteCharacterSelectCroc.getWidth() * scaleFactor), (int)(mSpriteCharacterSelectCroc.getHeight() * scaleFactor));
				mSpriteMenuButtons[1] = mSpriteCharacterSelectCroc;
				rectButton[2] = new Rectangle((int)(mCanvasWidth * 0.5f + mSpriteCharacterSelectCroc.getWidth() * 0.2f * scaleFactor), (int)(mCanvasHeight * 0.5f - mSpriteCharacterSelectCroc.getHeight() * 0.5f * scaleFactor), (int)(mSpriteCharacterSelectCroc.getWidth() * scaleFactor), (int)(mSpriteCharacterSelectCroc.getHeight() * scaleFactor));
				mSpriteMenuButtons[2] = mSpriteCharacterSelectRoo;
				
				rectButton[0] = new Rectangle((int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor * 1.0f), bottomY, (int)(mSpriteGUIButtonCredits.getWidth() * scaleFactor), (int)(mSpriteGUIButtonCredits.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonBack;
				
				drawMenu(3);
				
				drawText("Croc", (int)(rectButton[1].x + rectButton[1].width * 0.5f), (int)(rectButton[1].y + mSpriteWorldSelect1.getHeight() * 0.85f * scaleFactor), textColor2, Font2, 1.0f * scaleFactor, 0);
				drawText("Roodie", (int)(rectButton[2].x + rectButton[2].width * 0.5f), (int)(rectButton[2].y + mSpriteWorldSelect1.getHeight() * 0.85f * scaleFactor), textColor2, Font2, 1.0f * scaleFactor, 0);
				
				// Menustates 6 to 8 draw a dialog over the character screen, which stays laid out
				// underneath.
				if (menustate == 6) // Dialog - Do you want Roodie?
				{
					Rectangle rectBox = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * 0.5f * scaleFactor), (int)(rectButton[2].y + rectButton[2].getHeight() * 0.5f - mSpriteGUIDisplayboard.getHeight() * 0.5f * scaleFactor), (int)(mSpriteGUIDisplayboard.getWidth() * 1.0f * scaleFactor), (int)(mSpriteGUIDisplayboard.getHeight() * 1.0f * scaleFactor));
					batchdraw(mSpriteGUIDisplayboard, rectBox);
					drawText(loaderGetString("Do you want Roodie?"), (int)(rectBox.x + rectBox.getWidth() * 0.5f),  (int)(rectBox.y + rectBox.getHeight() * 0.87f), textColor2, Font2, 0.7f * scaleFactor, (int)(rectBox.getWidth() * 0.8f));
					drawTextLeftAligned(loaderGetString("1: Like us on Facebook!"), (int)(rectBox.x + rectBox.getWidth() * 0.1f), (int)(rectBox.y + rectBox.getHeight() * 0.7f), textColor2, Font2, 0.5f * scaleFactor, (int)(rectBox.getWidth() * 0.8f));
									
					// Slots 1 and 2 are parked off screen as 1x1 rectangles so the character cards
					// can't be hit while the dialog is open.
					rectButton[1] = new Rectangle(-5, -5, 1, 1);
					rectButton[2] = new Rectangle(-5, -5, 1, 1);
					rectButton[3] = new Rectangle((int)(rectBox.x + rectBox.getWidth() * 0.5f - mSpriteLikeButton.getWidth() * 0.5f * scaleFactor), (int)(rectBox.y + rectBox.getHeight() * 0.63f - mSpriteLikeButton.getHeight() * 1.0f * scaleFactor), (int)(mSpriteLikeButton.getWidth() * 1.0f * scaleFactor), (int)(mSpriteLikeButton.getHeight() * 1.0f * scaleFactor));
					mSpriteMenuButtons[3] = mSpriteLikeButton;
					
					
					drawTextLeftAligned(loaderGetString("2: Get Roodie for free!"), (int)(rectBox.x + rectBox.getWidth() * 0.1f), (int)(rectBox.y + rectBox.getHeight() * 0.3f), textColor2, Font2, 0.5f * scaleFactor, (int)(rectBox.getWidth() * 0.8f));
					
					// Four slots: back (0), the two parked cards, and the like button (3).
					drawMenu(4);
				} else if (menustate == 7) // Dialog - Cannot connect to the Internet
				{
					// This board is sized at half its texture size and is not multiplied by
					// scaleFactor, unlike the other two dialogs.
					Rectangle rectBox = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * 0.25f), (int)(rectButton[2].y + rectButton[2].getHeight() * 0.5f - mSpriteGUIDisplayboard.getHeight() * 0.25f), (int)(mSpriteGUIDisplayboard.getWidth() * 0.5f), (int)(mSpriteGUIDisplayboard.getHeight() * 0.5f));
					batchdraw(mSpriteGUIDisplayboard, rectBox);
					drawText(loaderGetString("error"), (int)(rectBox.x + rectBox.getWidth() * 0.5f),  (int)(rectBox.y + rectBox.getHeight() * 0.13f), textColor2, Font2, 0.7f * scaleFactor, 0);
					drawTextLeftAligned(loaderGetString("nointernetconnection"), (int)(rectBox.x + rectBox.getWidth() * 0.1f), (int)(rectBox.y + rectBox.getHeight() * 0.3f), textColor2, Font2, 0.5f * scaleFactor, (int)(rectBox.getWidth() * 0.8f));
					
					rectButton[1] = new Rectangle(-5, -5, 1, 1);
					rectButton[2] = new Rectangle(-5, -5, 1, 1);
					
					drawTextLeftAligned(loaderGetString("pleasetryagainlater"), (int)(rectBox.x + rectBox.getWidth() * 0.1f), (int)(rectBox.y + rectBox.getHeight() * 0.5f), textColor2, Font2, 0.5f * scaleFactor, (int)(rectBox.getWidth() * 0.8f));
					
					drawMenu(3);
				} else if (menustate == 8) // Dialog - Checking Facebook!
				{
					Rectangle rectBox = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * 0.5f * scaleFactor), (int)(rectButton[2].y + rectButton[2].getHeight() * 0.5f - mSpriteGUIDisplayboard.getHeight() * 0.5f * scaleFactor), (int)(mSpriteGUIDisplayboard.getWidth() * 1.0f * scaleFactor), (int)(mSpriteGUIDisplayboard.getHeight() * 1.0f * scaleFactor));
					batchdraw(mSpriteGUIDisplayboard, rectBox);
					// The text brightness cycles with displayTimer. Example: displayTimer 0.5
					// gives 350 % 255 = 95.
					int colorValue = (int)(displayTimer * 700) % 255;
					
					Color col = new Color(colorValue, colorValue, colorValue, colorValue);
					
					drawText(loaderGetString("Checking Facebook!"), (int)(rectBox.x + rectBox.getWidth() * 0.5f),  (int)(rectBox.y + rectBox.getHeight() * 0.3f), col, Font2, 0.5f * scaleFactor, (int)(rectBox.getWidth() * 0.8f));
					drawText(loaderGetString("Please wait ..."), (int)(rectBox.x + rectBox.getWidth() * 0.5f),  (int)(rectBox.y + rectBox.getHeight() * 0.6f), col, Font2, 0.5f * scaleFactor, (int)(rectBox.getWidth() * 0.8f));
			
					rectButton[1] = new Rectangle(-5, -5, 1, 1);
					rectButton[2] = new Rectangle(-5, -5, 1, 1);
				}
			}
			
		} 
		else
		{
		    drawBackground();
		    
			drawGameField(1);
			drawObjects(1);
			drawShots(1);

			// When mode is 1, the player is drawn between the first and second layers, behind the
			// foreground ground and objects. When mode is 0, the player is drawn on top of them.
			if (imagePlayer.mode == 1)	// This is needed for correct Z-Order Background / Player / Items / Ground in game
			{
				drawPlayer();
			}
			
			drawGameField(2);
			drawParticles();
			drawObjects(2);
			drawShots(2);
			
			if (imagePlayer.mode == 0)
				drawPlayer();
			
			// The HUD is drawn after all world layers, so it stays on top.
			drawAnimatedItems();
			
			drawHUD();
			
			if (gamestate == 2) // game over
			{
				batch.draw(mSpriteGUIDisplayboard, (int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.5f), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.5f),  (int)(mSpriteGUIDisplayboard.getWidth() * scaleFactor), (int)(mSpriteGUIDisplayboard.getHeight() * scaleFactor));
				
				drawText(loaderGetString("Game Over!"), (int)(mCanvasWidth * 0.5f), (int)(mCanvasHeight * 0.6f + mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.18f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.9f));
				
				rectButton[0] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIButtonLevellist.getWidth() * scaleFactor * 0.5f), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.4f), (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonLevellist;
				
				drawMenu(1);
				
			}
			else if (gamestate == 3) // lost 1 life
			{
				batch.draw(mSpriteGUIDisplayboard, (int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.5f), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.5f),  (int)(mSpriteGUIDisplayboard.getWidth() * scaleFactor), (int)(mSpriteGUIDisplayboard.getHeight() * scaleFactor));
				
				drawText(loaderGetString("You lost 1 life!"), (int)(mCanvasWidth * 0.5f), (int)(mCanvasHeight * 0.6f + mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.18f),  textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.9f));
				
				// Level list on the left and replay on the right, each placed 10% of the board
				// width away from the centre.
				rectButton[0] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.1f - mSpriteGUIButtonLevellist.getWidth() * scaleFactor  ), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.4f), (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonLevellist;
				
				rectButton[1] = new Rectangle((int)(mCanvasWidth * 0.5f + mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.1f ), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.4f), (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
				mSpriteMenuButtons[1] = mSpriteGUIButtonReplay;
				drawMenu(2);
				
			}
			else if (gamestate == 4) // Level Completed
			{
				Rectangle rectDisplayBoard = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard2.getWidth() * scaleFactor * 0.5f), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard2.getHeight() * scaleFactor * 0.5f),  (int)(mSpriteGUIDisplayboard2.getWidth() * scaleFactor), (int)(mSpriteGUIDisplayboard2.getHeight() * scaleFactor));
				batch.draw(mSpriteGUIDisplayboard2,  rectDisplayBoard.x, rectDisplayBoard.y, rectDisplayBoard.width, rectDisplayBoard.height);
				
				String levelClearedString = loaderGetString("Level") + " " + mLevel + " " + loaderGetString("Cleared!");
				// Level 30 is the last level, so it shows the finished message instead.
				if (mLevel >= 30) levelClearedString = loaderGetString("gamefinished");
				
				Rectangle rectStar1 = new Rectangle( (int)(rectDisplayBoard.x + rectDisplayBoard.getWidth() * 0.7f), (int)(rectDisplayBoard.y + rectDisplayBoard.getHeight() * 0.75f), (int)(mSpriteGUIStarBlank.getWidth() * scaleFactor), (int)(mSpriteGUIStarBlank.getWidth() * scaleFactor));
				Rectangle rectStar2 = new Rectangle( (int)(rectDisplayBoard.x + rectDisplayBoard.getWidth() * 0.7f), (int)(rectDisplayBoard.y + rectDisplayBoard.getHeight() * 0.55f), (int)(mSpriteGUIStarBlank.getWidth() * scaleFactor), (int)(mSpriteGUIStarBlank.getWidth() * scaleFactor));
				Rectangle rectStar3 = new Rectangle( (int)(rectDisplayBoard.x + rectDisplayBoard.getWidth() * 0.7f), (int)(rectDisplayBoard.y + rectDisplayBoard.getHeight() * 0.35f), (int)(mSpriteGUIStarBlank.getWidth() * scaleFactor), (int)(mSpriteGUIStarBlank.getWidth() * scaleFactor));
				
				drawTextLeftAligned(levelClearedString, (int)(rectDisplayBoard.x + rectDisplayBoard.getWidth() * 0.05f), (int)(rectStar1.y + rectStar1.getHeight() * 0.50f), textColor2, Font2, 1.0f * scaleFactor, (int)(rectDisplayBoard.width * 0.64f));
				
				batch.draw(mSpriteGUIStarBlank, rectStar1.x, rectStar1.y, rectStar1.width, rectStar1.height);
				batch.draw(mSpriteGUIStarBlank, rectStar2.x, rectStar2.y, rectStar2.width, rectStar2.height);
				batch.draw(mSpriteGUIStarBlank, rectStar3.x, rectStar3.y, rectStar3.width, rectStar3.height);
				
				// The first star is always earned for clearing the level.
				batch.draw(mSpriteGUIStar, rectStar1.x, rectStar1.y, rectStar1.width, rectStar1.height);
				
				// The percentage is truncated. Example: 9 of 10 jewels gives 90%, and 2 of 3 gives
				// 66%.
				String jewelString = loaderGetString("Jewels collected") + ": " + jewelsCollected + "/" + numberOfJewels + " (" + (int)((jewelsCollected / (float)numberOfJewels) * 100) + "%)";
				drawTextLeftAligned(jewelString, (int)(rectDisplayBoard.x + rectDisplayBoard.getWidth() * 0.05f), (int)(rectStar2.y + rectStar2.getHeight() * 0.50f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.64f)); 
				
				String enemyString = loaderGetString("Enemies killed") + ": " + enemiesKilled + "/" + numberOfEnemies + " (" + (int)((enemiesKilled / (float)numberOfEnemies) * 100) + "%)";
				drawTextLeftAligned(enemyString, (int)(rectDisplayBoard.x + rectDisplayBoard.getWidth() * 0.05f), (int)(rectStar3.y + rectStar3.getHeight() * 0.50f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.64f));
				
				int numberOfStars = 3;
				// This allows at most 10% misses. Example: with 20 jewels, 2 missed still earns
				// the star, but 3 missed does not.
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
				
				// The default layout puts level list, replay and next level across the board.
				rectButton[0] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.4f ), (int)(rectDisplayBoard.y + rectDisplayBoard.getHeight() * 0.07f), (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
				mSpriteMenuButtons[0] = mSpriteGUIButtonLevellist;
				
				rectButton[1] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIButtonLevellist.getWidth() * scaleFactor * 0.5f ), (int)rectButton[0].y, (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
				mSpriteMenuButtons[1] = mSpriteGUIButtonReplay;
				
				
				// After the last level there is no next level button, so slots 0 and 1 are
				// re-centred and drawn as a pair. Their sprites from above are kept.
				if (mLevel >= 30)
				{
					rectButton[0] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.1f - mSpriteGUIButtonLevellist.getWidth() * scaleFactor  ), (int)rectButton[0].y, (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));

					rectButton[1] = new Rectangle((int)(mCanvasWidth * 0.5f + mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.1f ), (int)rectButton[0].y, (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
					
					drawMenu(2);
				} 
				else
				{
					rectButton[2] = new Rectangle((int)(mCanvasWidth * 0.5f + mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.4f - mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)rectButton[0].y, (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
					mSpriteMenuButtons[2] = mSpriteGUIButtonNextLevel;
					drawMenu(3);
					
				}
				
				// This runs every frame while gamestate is 4. Stars are only raised, never
				// lowered, so repeating it has no extra effect.
				if (worldSelected == 1) { if (numberOfStars > levelStars[mLevel]) levelStars[mLevel] = numberOfStars; }
				else if (worldSelected == 2) { if (numberOfStars > levelStars2[mLevel]) levelStars2[mLevel] = numberOfStars; }
				// Progress is only raised, so replaying an earlier level can't lock later ones.
				if (levelsCompleted[worldSelected] < mLevel) { levelsCompleted[worldSelected] = mLevel; }
			}
			else if (gamestate == 5) // Pause
			{
				// Darken the background
				drawTransparentBackground();
				
				batch.draw(mSpriteGUIDisplayboard, (int)(mCanvasWidth * 0.5f - mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.5f), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.5f),  (int)(mSpriteGUIDisplayboard.getWidth() * scaleFactor), (int)(mSpriteGUIDisplayboard.getHeight() * scaleFactor));
				drawText(loaderGetString("level ") + mLevel, (int)(mCanvasWidth * 0.5f), (int)(mCanvasHeight * 0.6f + mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.38f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.9f));
				
				// On / Off Soundbutton
				rectButton[0] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIButtonOn.getWidth() * scaleFactor * 0.5f), (int)(mCanvasHeight * 0.6f + mSpriteGUIButtonOn.getHeight() * scaleFactor * 0.5f), (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor), (int)(mSpriteGUIButtonOn.getHeight() * scaleFactor));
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
				mSpriteMenuButtons[2] = mSpriteGUIButtonLevellist;
				
				// Replay
				rectButton[3] = new Rectangle((int)(mCanvasWidth * 0.5f - mSpriteGUIButtonLevellist.getWidth() * scaleFactor * 0.5f ), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.4f), (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
				mSpriteMenuButtons[3] = mSpriteGUIButtonReplay;
				
				// Play
				rectButton[4] = new Rectangle((int)(mCanvasWidth * 0.5f + mSpriteGUIDisplayboard.getWidth() * scaleFactor * 0.4f - mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mCanvasHeight * 0.6f - mSpriteGUIDisplayboard.getHeight() * scaleFactor * 0.4f), (int)(mSpriteGUIButtonLevellist.getWidth() * scaleFactor), (int)(mSpriteGUIButtonLevellist.getHeight() * scaleFactor));
				mSpriteMenuButtons[4] = mSpriteGUIButtonPlay;
				
				// The text is drawn after drawMenu so it sits on top of the toggle buttons.
				drawMenu(5);
				drawText(soundString, (int)(mCanvasWidth * 0.5f), (int)(rectButton[0].y + rectButton[0].height * 0.5f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor * 0.9f));
				drawText(musicString, (int)(mCanvasWidth * 0.5f), (int)(rectButton[1].y + rectButton[1].height * 0.5f), textColor2, Font2, 1.0f * scaleFactor, (int)(mSpriteGUIButtonOn.getWidth() * scaleFactor * 0.9f));
				
			}
		}
		
		batch.end();
		
		// The stage is drawn only after batch.end(), because it renders with its own batch and two
		// batches can't be active at once.
		if (highscoreInputRightNow)
			stage.draw();
		

	}
   	
}
