package com.obrivik.crocsworld3;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import java.util.Random;

public class MyGdxGame extends ApplicationAdapter implements InputProcessor {
	BitmapFont Font1;
	private Random generator;
	long score;
	int bonus;
	int tileWidthNew;
	int mCanvasWidth;
	int mCanvasHeight;
	float offsetX;
	float offsetY;
	float leveltime;
	int lives;
	int numberStones;
	int buttonPressed;
	float scaleFactor;
	float playerWidth;
	int characterLoaded; //PlayerType
	int numberOfMenuItems;
	Rectangle rectButtonSettings;
	Rectangle[] rectOnscreenButton;
	Rectangle[] rectOnscreenButtonTouch;
	Rectangle[] rectButton;
	SpriteBatch batch;
	Color textColor1;
	sprite imagePlayer;
	sprite[] objects;
	sprite[] animatedItems;
	Sprite mSpriteButtonL;
	Sprite mSpriteButtonO;
	Sprite mSpriteButtonR;
	Sprite mSpriteButtonS;
	Sprite mSpriteEnergybar1;
	Texture mSpriteEnergybar2;
	Sprite mSpriteGUIButtonMenu;
	Sprite mSpriteGUICollectableBox;
	Sprite mSpriteGUIDiamond;
	Sprite mSpriteGUIFirehelmet;
	Sprite mSpriteGUILives;
	Sprite mSpriteGUIShield;
	Sprite mSpriteGUIStone;
	Sprite mSpriteGUIStone2;
	Sprite mSpriteGUITime;
	Sprite[] mSpriteMenuButtons;
	Sprite[][] mSpriteObjects;
	Sprite mSpritePlayerDead;
	Sprite[] mSpritePlayerIdle;
	Sprite[] mSpritePlayerJump;
	Sprite[] mSpritePlayerSwim;
	Sprite[] mSpritePlayerWalk;
	Texture mSpriteRope;
	private AdControl myRequestHandler;
	void hideAds() {
		myRequestHandler.showAds(false);
	}
	void showAds() {
		myRequestHandler.showAds(true);
	}
	
	void drawHUD() {
		batchdraw(mSpriteGUILives, new Rectangle ((int)(mSpriteGUILives.getWidth()*scaleFactor*0.1f),(int)(mSpriteGUILives.getWidth()*scaleFactor*0.05f),(int)(mSpriteGUILives.getWidth()*scaleFactor), (int)(mSpriteGUILives.getHeight()*scaleFactor)));
		batchdraw(mSpriteGUITime, new Rectangle ((int)(mSpriteGUILives.getWidth()*scaleFactor*1.3f),(int)(mSpriteGUILives.getWidth()*scaleFactor*0.05f),(int)(mSpriteGUITime.getWidth()*scaleFactor), (int)(mSpriteGUITime.getHeight()*scaleFactor)));
		if (imagePlayer.hasSpecialShot) {
			// The special-shot stone icon is centred vertically on the HUD row instead of aligned
			// to its top.
			batchdraw(mSpriteGUIStone2, new Rectangle ((int)(mCanvasWidth-mSpriteGUILives.getWidth()*scaleFactor*3.3f),(int)(mSpriteGUILives.getWidth()*scaleFactor*0.55f-mSpriteGUIStone2.getHeight()*0.5f*scaleFactor),(int)(mSpriteGUIStone2.getWidth()*scaleFactor), (int)(mSpriteGUIStone2.getHeight()*scaleFactor)));
		}
		else batchdraw(mSpriteGUIStone, new Rectangle ((int)(mCanvasWidth-mSpriteGUILives.getWidth()*scaleFactor*3.3f),(int)(mSpriteGUILives.getWidth()*scaleFactor*0.05f),(int)(mSpriteGUIStone.getWidth()*scaleFactor), (int)(mSpriteGUIStone.getHeight()*scaleFactor)));
		batchdraw(mSpriteGUIDiamond, new Rectangle ((int)(mCanvasWidth-mSpriteGUILives.getWidth()*scaleFactor*2.1f),(int)(mSpriteGUILives.getWidth()*scaleFactor*0.05f),(int)(mSpriteGUIDiamond.getWidth()*scaleFactor), (int)(mSpriteGUIDiamond.getHeight()*scaleFactor)));
		// Rebuilt on every HUD draw and kept in a field, so its bounds match where the menu button
		// was last drawn.
		rectButtonSettings = new Rectangle ((int)(mCanvasWidth-mSpriteGUIButtonMenu.getWidth()*scaleFactor*1.2f),(int)(mCanvasHeight-mSpriteGUIButtonMenu.getWidth()*scaleFactor*1.1f),(int)(mSpriteGUIButtonMenu.getWidth()*scaleFactor), (int)(mSpriteGUIButtonMenu.getHeight()*scaleFactor));
		batch.draw(mSpriteGUIButtonMenu, rectButtonSettings.x, rectButtonSettings.y, rectButtonSettings.width, rectButtonSettings.height);
		//collectable Box
		Rectangle rectCollectableBox1 = new Rectangle ((int)(mCanvasWidth*0.5f-mSpriteGUICollectableBox.getWidth()*scaleFactor*0.7f),(int)(mSpriteGUILives.getWidth()*scaleFactor*0.05f),(int)(mSpriteGUICollectableBox.getWidth()*scaleFactor), (int)(mSpriteGUICollectableBox.getHeight()*scaleFactor));
		batchdraw(mSpriteGUICollectableBox, rectCollectableBox1);
		if (imagePlayer.hasFireHelmet) {
			batchdraw(mSpriteGUIFirehelmet, rectCollectableBox1);
		}
		
		if (imagePlayer.hasInvincibleShield) {
			// The shield and its remaining seconds are drawn at the player's position, just above
			// the idle sprite's height.
			Rectangle rectShield = new Rectangle ((int)(imagePlayer.positionx*tileWidthNew-offsetX),(int)(imagePlayer.positiony*tileWidthNew-offsetY+mSpritePlayerIdle[0].getHeight()*0.8f*scaleFactor),(int)(mSpriteGUIShield.getWidth()*scaleFactor), (int)(mSpriteGUIShield.getHeight()*scaleFactor));
			batch.draw(mSpriteGUIShield, rectShield.x, rectShield.y, rectShield.width, rectShield.height); 
			drawText("" + (int)imagePlayer.invincibleTimer , (int)(rectShield.x+rectShield.getWidth()*0.5f), (int)(rectShield.y+rectShield.getHeight()*0.5f), textColor1, Font1, scaleFactor*1.0f, 0);
		}
		drawTextLeftAligned("" + score , (int)(mSpriteGUILives.getWidth()*scaleFactor*0.5f), (int)(mCanvasHeight-mSpriteGUILives.getWidth()*scaleFactor*1.4f), textColor1, Font1, scaleFactor*1.3f, 0);
		int lives2 = lives;
		// A negative life count is shown as 0.
		if (lives<0) lives2=0;
		drawText("" + lives2, (int)(mSpriteGUILives.getWidth()*scaleFactor*0.6f), (int)(mCanvasHeight-mSpriteGUILives.getWidth()*scaleFactor*0.9f), textColor1, Font1, scaleFactor*1.0f, 0);
		drawText("" + (int)leveltime, (int)(mSpriteGUILives.getWidth()*scaleFactor*1.8f), (int)(mCanvasHeight-mSpriteGUILives.getWidth()*scaleFactor*0.9f), textColor1, Font1, scaleFactor*1.0f, 0);
		drawText("" + numberStones, (int)(mCanvasWidth-mSpriteGUILives.getWidth()*scaleFactor*2.8f), (int)(mCanvasHeight-mSpriteGUILives.getWidth()*scaleFactor*0.9f), textColor1, Font1, scaleFactor*1.0f, 0);
		drawText("" + bonus, (int)(mCanvasWidth-mSpriteGUILives.getWidth()*scaleFactor*1.6f), (int)(mCanvasHeight-mSpriteGUILives.getWidth()*scaleFactor*0.9f), textColor1, Font1, scaleFactor*1.0f, 0);
		
		// draw the onscreen buttons
		rectOnscreenButton[0] = new Rectangle ((float)(mSpriteButtonL.getWidth()*scaleFactor*0), (float)(0), (float)(mSpriteButtonL.getWidth()*scaleFactor), (float)(mSpriteButtonL.getHeight()*scaleFactor));
		rectOnscreenButton[1] = new Rectangle ((float)(mSpriteButtonL.getWidth()*scaleFactor*1), (float)(0), (float)(mSpriteButtonL.getWidth()*scaleFactor), (float)(mSpriteButtonL.getHeight()*scaleFactor));
		rectOnscreenButton[2] = new Rectangle ((float)(mCanvasWidth-mSpriteButtonL.getWidth()*scaleFactor*1.5), (float)(0), (float)(mSpriteButtonL.getWidth()*scaleFactor), (float)(mSpriteButtonL.getHeight()*scaleFactor));
		rectOnscreenButton[3] = new Rectangle ((float)(mCanvasWidth-mSpriteButtonL.getWidth()*scaleFactor*1), (float)(mSpriteButtonL.getHeight()*scaleFactor*1), (float)(mSpriteButtonL.getWidth()*scaleFactor), (float)(mSpriteButtonL.getHeight()*scaleFactor));
		// The touch areas for left and right reach twice the button height above the buttons. The
		// right one is also twice as wide, and the other two match their graphics.
		rectOnscreenButtonTouch[0] = new Rectangle (rectOnscreenButton[0].x, rectOnscreenButton[0].y, rectOnscreenButton[0].width, rectOnscreenButton[0].height* 2);
		rectOnscreenButtonTouch[1] = new Rectangle (rectOnscreenButton[1].x, rectOnscreenButton[1].y, rectOnscreenButton[1].width*2, rectOnscreenButton[1].height* 2);
		rectOnscreenButtonTouch[2] = new Rectangle (rectOnscreenButton[2].x, rectOnscreenButton[2].y, rectOnscreenButton[2].width, rectOnscreenButton[2].height);
		rectOnscreenButtonTouch[3] = new Rectangle (rectOnscreenButton[3].x, rectOnscreenButton[3].y, rectOnscreenButton[3].width, rectOnscreenButton[3].height);
		batch.draw(mSpriteButtonL, rectOnscreenButton[0].x, rectOnscreenButton[0].y, rectOnscreenButton[0].width, rectOnscreenButton[0].height);
		batch.draw(mSpriteButtonR, rectOnscreenButton[1].x, rectOnscreenButton[1].y, rectOnscreenButton[1].width, rectOnscreenButton[1].height);
		batch.draw(mSpriteButtonO, rectOnscreenButton[2].x, rectOnscreenButton[2].y, rectOnscreenButton[2].width, rectOnscreenButton[2].height);
		// The stone button is hidden when no stones are left. Its rectangle is still set above.
		if (numberStones > 0) {
			batch.draw(mSpriteButtonS, rectOnscreenButton[3].x, rectOnscreenButton[3].y, rectOnscreenButton[3].width, rectOnscreenButton[3].height);
		}
		
	}
	
	void drawMenu(int numberItems) {
		// Remembers how many buttons are shown, assuming rectButton and mSpriteMenuButtons have at
		// least that many entries.
		numberOfMenuItems = numberItems;
		for (int i = 0; i < numberItems; i++) {
			// buttonPressed is 1-based, and 0 means no button is pressed. The pressed button is
			// drawn 10% larger, moved back 5% on each side so it stays centred.
			if (buttonPressed != 0 && i == buttonPressed - 1) {
				Rectangle biggerButtonRect = new Rectangle ((int)(rectButton[i].x-rectButton[i].getWidth()*0.05f), (int)(rectButton[i].y-rectButton[i].getHeight()*0.05f), (int)(rectButton[i].getWidth()*1.1f), ((int)(rectButton[i].getHeight()*1.1f)));
				batch.draw(mSpriteMenuButtons[i], biggerButtonRect.x, biggerButtonRect.y, biggerButtonRect.getWidth(), biggerButtonRect.height);
			}
			else batch.draw(mSpriteMenuButtons[i], rectButton[i].x, rectButton[i].y, rectButton[i].getWidth(), rectButton[i].height);
		}
		
	}

	void drawAnimatedItems() {
		// Assumes animatedItems holds at least 20 entries. Their positions are used directly as
		// screen pixels, not tiles.
		for (int i = 0; i < 20; i++) {
			if (animatedItems[i].visible) {
				batchdraw(mSpriteObjects[0][0],new Rectangle ((int)animatedItems[i].positionx,(int)animatedItems[i].positiony,(int)(mSpriteObjects[0][0].getWidth()*scaleFactor),(int)(mSpriteObjects[0][0].getHeight()*scaleFactor)));
			}
		}
	}

	void drawPlayer() {
		Sprite playerTexture = mSpritePlayerIdle[0];
		int addToID = 0;
		Color playerColor = new Color(1,1,1,1);
		float colorInt;
		if (imagePlayer.hasHelmet) addToID = 1;
		if (imagePlayer.hit) playerTexture = mSpritePlayerDead;
		else {
			if (imagePlayer.mode == 1) {
				// Helmet frames are stored after the plain frames. With 4 walk frames, animFrame 2
				// with a helmet picks index 2+1*4 = 6. The same layout holds for idle, swim and
				// jump.
				playerTexture = mSpritePlayerSwim[(int)(imagePlayer.animFrame)+0+addToID*imagePlayer.numberFramesSwim];
			}
			else { if (imagePlayer.dy != 0 && imagePlayer.standingOnPlatform == -1 && imagePlayer.isOnSlope == false) {
					if (imagePlayer.dy < 0) playerTexture = mSpritePlayerJump[(addToID * imagePlayer.numberFramesJump) + 1];
					else  playerTexture = mSpritePlayerJump[(addToID * imagePlayer.numberFramesJump) + 0];
				}
				else {
					// If dx is 0 and dy is not, the idle frame 0 chosen above stays.
					if (imagePlayer.dx == 0 && imagePlayer.dy == 0)  playerTexture = mSpritePlayerIdle[(int)(imagePlayer.animFrame)+0+addToID*imagePlayer.numberFramesIdle];
					else {
						if (imagePlayer.dx != 0)  playerTexture = mSpritePlayerWalk[(int)(imagePlayer.animFrame)+0+addToID*imagePlayer.numberFramesWalk];
					}
				}
			}
		}
		imagePlayer.width=(playerTexture.getWidth()*scaleFactor)/tileWidthNew;
		// Height is taken as 90% of the sprite and capped at 2.2 tiles. This keeps tall frames
		// such as the dead sprite from growing the player's box.
		imagePlayer.height=(playerTexture.getHeight()*scaleFactor*0.9f)/tileWidthNew;
		if (imagePlayer.height > 2.2f) imagePlayer.height = 2.2f;
		// playerWidth is narrower than the drawn width, 82% of it.
		playerWidth = imagePlayer.width* 0.82f;
		
		// flicker while invincible
		if (imagePlayer.invincibleTimer > 0) {
			// A new random alpha each frame makes the player flicker while invincible.
			colorInt = generator.nextFloat();
			playerColor = new Color(1,1,1,colorInt);
			batch.setColor(playerColor);
		}
		float diffY = 0;
		float diffX =0.1f;
		if (imagePlayer.isOnSlope) diffY=0.15f;
		// Character 2 needs its own draw offsets, and its horizontal offset depends on facing.
		if (characterLoaded == 2) {
			diffY += 0.05f;
			diffX = -0.1f;
			if (imagePlayer.flipX) diffX = 0.3f; 
		}
		playerTexture.setFlip(imagePlayer.flipX, imagePlayer.flipY);
		float posX = ((float)(imagePlayer.positionx-diffX)*tileWidthNew-offsetX);
		batch.draw(playerTexture, posX, (float)((imagePlayer.positiony-diffY)*tileWidthNew-offsetY), imagePlayer.width*0.5f, imagePlayer.height*0.5f, imagePlayer.width*tileWidthNew, imagePlayer.height*tileWidthNew, 1f, 1f, imagePlayer.degrees);

		// Restores the tint set for the flicker so the rest of the frame is not see-through.
		if (imagePlayer.invincibleTimer > 0) {
			batch.setColor(Color.WHITE);
		}
	}
	//draw visible objects
	void drawObjects(int layer) {
		int addToFrame;
		Sprite firstObjectSprite = mSpriteObjects[0][0];
		// Assumes objects holds at least 255 entries. Only visible objects on the requested layer
		// are drawn, so each layer needs its own call.
		for (int i = 0; i < 255; i++) {
			if (objects[i].visible && objects[i].layer == layer) {
				addToFrame = 0;
				if (objects[i].isEndBoss && objects[i].typ == 24) {
					
				}
				else {
					// For typ 27, status 1 uses frames from 8 on and status 10 from 16 on. Other
					// bosses and normal objects add nothing.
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
				// typ is 1-based, so row typ-1 of mSpriteObjects holds its frames. Some end bosses
				// keep extra frame sets in the same row: for typ 25 with status 10, animFrame 2
				// shows frame 10.
				Sprite objectTexture = mSpriteObjects[objects[i].typ-1][(int)(objects[i].animFrame)+addToFrame];
				// A nonzero killFrame replaces the animation frame once the object is hit. Zero
				// means "no kill frame", so frame 0 can't be used this way.
				if ( objects[i].hit && objects[i].killFrame != 0) objectTexture = mSpriteObjects[objects[i].typ-1][objects[i].killFrame];
				// Size is kept in tile units so the movement code can work without pixels.
				// Example: a 64 px sprite at scaleFactor 1 with tileWidthNew 32 is 2 tiles wide.
				objects[i].width=(objectTexture.getWidth()*scaleFactor)/tileWidthNew;
				objects[i].height=(objectTexture.getHeight()*scaleFactor)/tileWidthNew;
				// Types 9 and 10 are never mirrored. Other types face the way dx points and keep
				// their last facing when dx is 0.
				if (objects[i].typ != 10 && objects[i].typ != 9) {
					if (objects[i].dx < 0) objects[i].flipX = true;
					else if (objects[i].dx > 0) objects[i].flipX = false;
				}
				else {
					objects[i].flipX = false;
				}
				// An opacity of 0 means "not set" and draws untinted, not invisible. Every draw
				// sets the colour, so no tint leaks from one object to the next.
				if (objects[i].opacity != 0) batch.setColor(objects[i].opacity/255, objects[i].opacity/255, objects[i].opacity/255, objects[i].opacity/255);
				else batch.setColor(Color.WHITE);
				// Type 12 is drawn as the rope texture, stretched by length tiles and hanging down
				// from positiony. The angle is negated because degrees and the batch rotate in
				// opposite senses.
				if (objects[i].typ==12) batch.draw(mSpriteRope, (float)((objects[i].positionx-objects[i].anchorPointx*objects[i].width)*tileWidthNew-offsetX), (float)(((objects[i].positiony-objects[i].length)*tileWidthNew)-offsetY), objects[i].width*0.5f*tileWidthNew, objects[i].length*tileWidthNew, objects[i].width*tileWidthNew, objects[i].length*tileWidthNew, 1f, 1f, -objects[i].degrees, 0, 0, (int)(objects[i].width*tileWidthNew), (int)(objects[i].length*tileWidthNew),false, false);				else {
					if (objects[i].typ==10) batch.draw(objectTexture,(float)((objects[i].positionx-objects[i].anchorPointx*objects[i].width)*tileWidthNew-offsetX), (float)((objects[i].positiony-objects[i].anchorPointy*objects[i].height)*tileWidthNew-offsetY), objects[i].width*0.5f*tileWidthNew, objects[i].height*0.5f*tileWidthNew, objects[i].width*tileWidthNew, objects[i].height*tileWidthNew, 1f, 1f, -objects[i].degrees);					
					else {
						objectTexture.setFlip(objects[i].flipX, objects[i].flipY);
						batch.draw(objectTexture,(float)(objects[i].positionx*tileWidthNew-objects[i].anchorPointx*objects[i].width*scaleFactor-offsetX), (float)(objects[i].positiony*tileWidthNew-(1-objects[i].anchorPointy)*objects[i].height*scaleFactor-offsetY), 0.5f*objects[i].width, 0.5f*objects[i].height, objects[i].width*tileWidthNew, objects[i].height*tileWidthNew, 1f, 1f, -objects[i].degrees);					
					}
					
				}
				// energy bar above end bosses
				if (objects[i].isEndBoss && objects[i].energy > 0) {
					// energyFactor is the fraction of energy left: 30 of 60 gives 0.5. Both the
					// drawn width and the source region are cut to that fraction, so the bar is
					// cropped, not squashed.
					float energyFactor = objects[i].energy / objects[i].maxEnergy;
					batch.draw(mSpriteEnergybar2,(float)(objects[i].positionx*tileWidthNew-offsetX),(float)(objects[i].positiony*tileWidthNew-offsetY+objects[i].height*tileWidthNew*1.2f), mSpriteEnergybar2.getWidth()*scaleFactor*energyFactor*0.5f, mSpriteEnergybar2.getHeight()*scaleFactor*0.5f, 0,0,(int)(mSpriteEnergybar2.getWidth()*energyFactor),mSpriteEnergybar2.getHeight(), false, false);
				    batch.draw(mSpriteEnergybar1, (int)(objects[i].positionx*tileWidthNew-offsetX), (int)(objects[i].positiony*tileWidthNew-offsetY+objects[i].height*tileWidthNew*1.2f), (int)(mSpriteEnergybar1.getWidth()*scaleFactor), (int)(mSpriteEnergybar1.getHeight()*scaleFactor));
				}
			}
		}
		// Resets the tint so later batch draws in the frame are not coloured by the last object.
		batch.setColor(Color.WHITE);
	}
}
