package com.obrivik.crocsworld3;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class MyGdxGame extends ApplicationAdapter implements InputProcessor {

	long score;
    float cloudPosX;
    sprite imagePlayer;

	int lives;
	SpriteBatch batch;
	int mLevel;
    int tileWidthNew;
    int checkpointHit;
    float scaleFactor;
    int mCanvasWidth, mCanvasHeight;
    int decorationWidth;
    float offsetX, offsetY;
    int mouseButtonPressed, mouseButtonPressedRightNow;
    int[] mousex;
    int[] mousey;
    int gamestate;
    int menustate;
    int buttonPressed;
	int hashButton3;
    Rectangle rectButtonSettings;
    float scaleFactorBackground2;
    float offsetXParalax1;
    float offsetXParalax2;
    sprite[] particles;
    int worldType;
    int numberOfMenuItems;

    int page;
    int worldSelected;
    int[] levelsCompleted;
    sprite[] shot;
    int characterSelected;
    int mapHeight;
    boolean mSound;
    boolean mMusic;
    HighScoreData[] hiscore_world1;
    HighScoreData[] hiscore_world2;

	boolean roodieAvailable;
	float displayTimer;

    void drawParticles() {


        Sprite sprite1 = mSpriteParticles[0][0];
        for (int i = 0; i < particles.length; i++) {
            if (particles[i].visible) {
                Sprite particleTexture;
                // Types 5, 6 and 20 draw object sprites instead of particle sprites; the row is
                // the type minus one.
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
                    // Types 7, 8 and 10 keep their own row but still choose the column by typ2-1;
                    // type 9 always takes column 0.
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
                    // Any other type picks the sheet row typ-1 and the column typ2-1, so both must
                    // be 1 or more or the index goes below zero.
                    particleTexture = mSpriteParticles[particles[i].typ - 1][particles[i].typ2 - 1];
                }
                
                particles[i].width = (particleTexture.getWidth() * scaleFactor);
                particles[i].height = (particleTexture.getHeight() * scaleFactor);
        		// Particle position is in tile units and its width and height in pixels; the y
        		// value is taken down by the height, so positiony marks the bottom edge. The draw
        		// rotates about the centre by degrees.
        		batch.draw(particleTexture, particles[i].positionx * tileWidthNew - offsetX, particles[i].positiony * tileWidthNew - offsetY - particles[i].height, particles[i].width * 0.5f, particles[i].height * 0.5f, particles[i].width, particles[i].height, 1.0f, 1.0f, particles[i].degrees);
            }
        }
    }
    
    void drawShots(int layer) {
        // Only the first 10 shots are drawn, so shot must hold at least 10 entries. A shot is
        // drawn only when its layer matches, which lets it go behind or in front of tiles.
        for (int i = 0; i < 10; i++) {
            if (shot[i].visible && shot[i].layer == layer) {
                Sprite sprite1 = mSpriteStone;
                // Typ 0 uses the plain stone sprite; every other typ uses the second stone.
                if (shot[i].typ != 0) {
                    sprite1 = mSpriteStone2;
                }
                
                // shot size is kept in tile units
                shot[i].width = (sprite1.getWidth() * scaleFactor) / tileWidthNew;
                shot[i].height = (sprite1.getHeight() * scaleFactor) / tileWidthNew;
                // Width and height are turned back into pixels here, so a shot scales with the
                // tile size the same way tiles do.
                batch.draw(sprite1, shot[i].positionx * tileWidthNew - offsetX, (shot[i].positiony) * tileWidthNew - shot[i].height - offsetY, shot[i].width * 0.5f * tileWidthNew, shot[i].height * 0.5f * tileWidthNew, shot[i].width * tileWidthNew, shot[i].height * tileWidthNew, 1.0f, 1.0f, shot[i].degrees);
            }
        }
    }

    void drawBackground() {
        // World 1 clears to a lighter sky colour; every other world gets the darker one.
        if (worldType == 1) {
            Gdx.gl.glClearColor(0.29f, 0.764f, 0.917f, 1);
        }
        else {
            Gdx.gl.glClearColor(0.443f, 0.462f, 0.698f, 1);
        }
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The far layer scrolls at a tenth of the camera speed. With offsetX 2500 and a layer 1000
        // wide it starts 500 texture pixels to the left, times scaleFactor.
        offsetXParalax1 = (offsetX) / 10;
        float add = 1;
        // Only world 4 scales the far layer by scaleFactorBackground2; the others draw it at plain
        // scaleFactor.
        if (worldType == 4) {
        	add = scaleFactorBackground2;
        }
        float startParalaxX1 = 0 - (int)(offsetXParalax1 % mSpriteBackground1.getWidth()) * scaleFactor * add;
        // A do-while draws at least one copy even on a zero width canvas. Each step is 5 pixels
        // short of the width, so copies overlap and leave no seam.
        do {
            batch.draw(mSpriteBackground1, startParalaxX1, 0f - offsetY / 10, mSpriteBackground1.getWidth() * scaleFactor * 1f * add, mSpriteBackground1.getHeight() * scaleFactor * 1f * add);
            startParalaxX1 += mSpriteBackground1.getWidth() * scaleFactor * add - 5;
        }
        while (startParalaxX1 < mCanvasWidth);


        // Clouds move at 1/7.5 of the camera plus their own drift in cloudPosX, so they look
        // further away than the hills.
        int startCloudX = (int)(cloudPosX + (offsetX) / 7.5f);
        int startCloudY = (int)((-mCanvasHeight * 0.1f) + offsetY / 10);
        float CloudLengthOverall = 0;
        // The five clouds are spaced at 1.2 times their width, so the whole cloud strip repeats
        // every sum of width*1.2.
        for (int x = 0; x < 5; x++) {
            CloudLengthOverall += mSpriteClouds[x].getWidth() * 1.2f;
    	}
        float startParalaxCloudsX = 0 - (int)(startCloudX % CloudLengthOverall) * scaleFactor;
        int x = 0;
        do {
            batchdraw(mSpriteClouds[x], new Rectangle((int)(startParalaxCloudsX), startCloudY,  (int)(mSpriteClouds[x].getWidth() * scaleFactor), (int)(mSpriteClouds[x].getHeight() * scaleFactor)));
            startParalaxCloudsX += mSpriteClouds[x].getWidth() * scaleFactor * 1.2f;
            x++;
            // The cloud index wraps so the five cloud sprites repeat in the same order across the
            // screen.
            if (x >= 5) {
            	x = 0;
            }
        }
        while (startParalaxCloudsX < mCanvasWidth);

        // The near layer scrolls at a fifth of the camera speed, twice as fast as the far layer.
        offsetXParalax2 = (offsetX) / 5;

        add = scaleFactorBackground2;
        // Here the int cast binds to offsetXParalax2 before the modulo, unlike the far layer, so
        // the fraction is dropped before the wrap.
        float startParalaxX2 = (0 - (int)offsetXParalax2 % mSpriteBackground2.getWidth()) * scaleFactor * add;
        do {
            batchdraw(mSpriteBackground2, new Rectangle((int)(startParalaxX2),
            		(int)(mCanvasHeight - (mSpriteBackground2.getHeight() * scaleFactor * add) + offsetY / 5),
            		(int)(mSpriteBackground2.getWidth() * scaleFactor * add), (int)(mSpriteBackground2.getHeight() * scaleFactor * add)));
            startParalaxX2 += mSpriteBackground2.getWidth() * scaleFactor * add - 5;
        }
        while (startParalaxX2 < mCanvasWidth);
    }

	void drawGameField(int layer) {
		Rectangle tileRect = new Rectangle(0, 0, 128, 128);
		// maxY is the map height in tiles less the screen height, rounded; it is the top tile row
		// while the camera is at offsetY 0.
		int maxY = (int)Math.round((mapHeight * tileWidthNew - mCanvasHeight) / (double)tileWidthNew);
		// tileDiffX and tileDiffY are the first tile column and row that can be seen; y runs down
		// the map, so the row goes up as offsetY goes down.
		int tileDiffX = (int)(offsetX / tileWidthNew);
		int tileDiffY = maxY - (int)(offsetY / tileWidthNew);
		int rest = (mCanvasHeight % tileWidthNew) - 2;
		int tileID;
		int indexX, indexY;
		int shiftY = 0;

		// Any exception while drawing, such as a tile outside the map, ends the drawing of this
		// layer without a message.
		try {
			// One extra column at the right edge and one extra row cover the part tile that shows
			// while the view scrolls.
			for (int x = 0; x < (int)((float)mCanvasWidth / tileWidthNew) + 2; x++) {
				for (int y = 0; y < (int)((float)mCanvasHeight / tileWidthNew) + 1; y++) {

					// Map layer 2 is drawn in render layer 2, before layer 1 of the map, so layer
					// 1 tiles cover it.
					tileID = getTileGID2(x + tileDiffX, y + tileDiffY - 1, 2);
					if (layer == 2 && tileID > 0) {
						// The ground sheet has 11 tiles per row, 128 wide and 129 apart in height.
						// Tile 13 maps to x 128, y 129.
						indexX = ((tileID - 1) % 11) * 128;
						indexY = ((tileID - 1) / 11) * 129;

						tileRect.x = indexX;
						tileRect.y = indexY;
						// Screen rows are turned over (13 - y) so row 0 of the view is at the top.
						// The sub-tile remainder of offsetX and offsetY gives smooth scrolling.
						batch.draw(mSpriteTiles[0], (int)(x * tileWidthNew - (offsetX % tileWidthNew)), ((13 - y)) * tileWidthNew - (offsetY % tileWidthNew) + shiftY, tileWidthNew, tileWidthNew, (int)tileRect.x, (int)tileRect.y, (int)tileRect.width, (int)tileRect.height, false, false);
						batch.setColor(Color.WHITE);
					}
					
					// decoration tiles start after the 132 ground tiles
					tileID = getTileGID2(x + tileDiffX, y + tileDiffY - 1, 3);
					if (layer == 1 && tileID > 0) {
						tileID -= 132;
						// The number of columns in the decoration sheet comes from decorationWidth
						// / 128, so the sheet width must be at least 128 or this divides by zero.
						indexX = ((tileID - 1) % (int)(decorationWidth / 128)) * 128;
						indexY = ((tileID - 1) / (int)(decorationWidth / 128)) * 129;

						tileRect.x = indexX;
						tileRect.y = indexY;
						// One extra pixel in width and height hides gaps between tiles at scaled
						// sizes.
						batch.draw(mSpriteTiles[1], (int)(x * tileWidthNew - (offsetX % tileWidthNew)), ((13 - y)) * tileWidthNew - (offsetY % tileWidthNew) + shiftY, tileWidthNew + 1, tileWidthNew + 1, (int)tileRect.x, (int)tileRect.y, (int)tileRect.width, (int)tileRect.height, false, false);
					}
					
					tileID = getTileGID2(x + tileDiffX, y + tileDiffY - 1, 1);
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
            mouseButtonPressed = 0;
        }


		if (gamestate == 1) {
			// settings button pressed in game
            if (mouseButtonPressed == 1) {
                if (rectButtonSettings.contains(new Vector2(mousex[0], mousey[0]))) {
                    gamestate = 5;
                }
            }


            // A jump only starts while hashButton3 is 0 or more and the player is not locked in a
            // jump.
            if (hashButton3 >= 0) {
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
                    // Buttons are 1-based in buttonPressed, 0 meaning none, so the switch takes
                    // buttonPressed - 1.
                    switch (buttonPressed - 1) {
                    //menu
                    case 0:
                    	HighScoreData[] hiscore = hiscore_world1;
						// Only world 2 uses its own table; every other value falls back to world
						// 1.
						if (worldSelected == 2) {
							hiscore = hiscore_world2;
						}
                    	// A score only counts as a high score when it beats entry 2, the lowest of
                    	// the first three; hiscore needs at least 3 entries.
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
                    	// Below zero lives sends the player to game over (state 2) instead of a
                    	// retry.
                    	if (lives < 0) {
                    		//gameover
                    		gamestate = 2;
                		}
                        else {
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
                        stopMusic();
                        playMusic(1);
                        saveData();
                        break;

                    //restart, no level change
                    case 1:
			        	saveData();
			        	
			        	// The replay is reset before loading, so a restart does not carry the last
			        	// run's replay data.
			        	initReplay();
                        loadLevel(mLevel, worldSelected);
                        gamestate = 1;
                        hideAds();
                        break;
                    //continue
                    case 2:
			        	saveData();
			        	
                        // Checkpoints are cleared so the next level starts from its beginning.
                        mLevel++;
                        this.checkpointHit = 0;
                        // After level 30 the menu music starts, but the code goes on to load
                        // mLevel and set gamestate 1, so play continues.
                        if (mLevel > 30) {
                        	gamestate = 0;
		        			menustate = 0;
		                    stopMusic();
		                    playMusic(1);
                        }
                        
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
                        mSound = !(mSound);
                        saveData();
                        break;
                    //music
                    case 1:
                        // Music is restarted after the switch so the new on/off setting takes
                        // effect at once.
                        mMusic = !(mMusic);
                        stopMusic();
                        playMusic(2);
                        saveData();
                        break;
                    //menu
                    case 2:
                    	HighScoreData[] hiscore = hiscore_world1;
						if (worldSelected == 2) {
							hiscore = hiscore_world2;
						}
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
                        loadLevel(mLevel, worldSelected);
                        gamestate = 1;
                        hideAds();
                        break;
                    //continue
                    case 4:
                        // Continue only goes back to play; the level and player state stay as they
                        // are.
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
                // In gamestate 0, menustate picks the menu page: 0 main, 1 info, 2 sound, 3 level
                // select, 4 world select, 5 character select, 6 unlock, 7 and 8 return to
                // character select.
                if (buttonPressed != 0 && menustate == 0) {
                    switch (buttonPressed - 1) {
                    // character selection
                    case 0:
			        	menustate = 5;
                        break;

                    case 1:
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
			        	menustate = 4;
				    	break;
                    //next
                    case 16:
				    	// Button 17 flips between the two pages of level buttons.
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
	                    if (levelsCompleted[worldSelected] >= buttonPressed - 2 + page * 15) {
	                        this.checkpointHit = 0;
	                        loadPlayerSprite(characterSelected);
	                    	initReplay();
	                        // The level number starts at 1: button 2 on page 0 loads level 1.
	                        loadLevel(buttonPressed -1 + page * 15, worldSelected);
	                        // A new run from the level menu always starts with lives 2 and score
	                        // 0.
	                        lives = 2;
	                        score = 0;
	                        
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
			        	menustate = 5;
				    	break;
                    
                    //first world
                    case 1:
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
                        menustate = 4;
                        this.characterSelected = 1;
                        break;
                    //other Roodie
                    case 2:
                    	// The second character can only be chosen after roodieAvailable is set;
                    	// before that the unlock page opens.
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
                    	Gdx.net.openURI("https://www.facebook.com/examplestudio");
                    	// The unlock is set and saved when the link is opened; displayTimer is set
                    	// to 0 as page 8 opens.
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
                
                // Every release clears the pressed button, whether or not a case matched.
                buttonPressed = 0;
            }
        }
    }

	Texture[] mSpriteTiles;

	/**
	 * Returns its argument unchanged.
	 */
	String loaderGetString(String current) {
		return current;
	}

	Rectangle[] rectButton;
	Sprite[] mSpriteClouds;
	Sprite[][] mSpriteParticles;
	Sprite[][] mSpriteObjects;
	Sprite mSpriteStone;
	Sprite mSpriteStone2;
	Sprite mSpriteBackground1;
	Sprite mSpriteBackground2;
}
