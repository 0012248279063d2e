package com.obrivik.crocsworld3;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import java.util.Random;

public class MyGdxGame extends ApplicationAdapter implements InputProcessor {
	
	SpriteBatch batch;
	
    Sprite[][] mSpriteObjects;
	sprite imagePlayer;
    float scaleFactor;
	long score;

	int					tileWidthNew;
	int mapHeight;
	
	GlyphLayout layout;
	
	int bonus;
	int jewelsCollected;
	int numberStones;
	float offsetY;
	float offsetXOrig;
	float player_acc;
	int counterCheckpoint;
	int enemiesKilled;
	
	private Random generator;
	sprite[] objects;

	boolean endbossActive; 
	
	/**
	 * Removes a destroyed block at tile (posX, posY) and spawns four debris particles. Only typ 1
	 * clears map tiles and kills enemies; typ 3 is turned into particle type 8 before spawning.
	 */
	void destroyStoneBlock(float posX, float posY, int typ) {
		
		int i;
		playSound(9); // destroy
		if (typ == 1) {
			// Clears layer 1 at the block and, if layer 3 holds a tile directly above it, clears
			// that as well.
			setTileGID((int)posX, (int)posY, 1, 0);	
			if (getTileGID(posX, posY - 1, 3) != 0) setTileGID((int)posX, (int)posY - 1, 3, 0);	
			
			// The rectangle is in pixels, with y flipped because map rows count downward: row posY
			// lands at (mapHeight - posY) * tileWidthNew.
			Rectangle blockRect = new Rectangle((int)(tileWidthNew*posX), (mapHeight - (int)posY)*tileWidthNew, tileWidthNew*1, tileWidthNew*1);
			
			// destroy any enemies overlapping the block
			for (i=0; i<255; i++) {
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
		if (typ == 3) typ = 8;
		// Four particles start near the block's corners, at offsets 0.2 and 0.8 tiles. The left
		// pair drifts with dx in [-1, 0) and the right pair with dx in [1, 2), while all four rise
		// with dy in [5.5, 6.5).
		newParticle(posX + 0.2f, (mapHeight - posY) + 0.2f, (float)(-1 + generator.nextDouble()), (float)(5.5 + generator.nextDouble()), typ, 1);
		newParticle(posX + 0.8f, (mapHeight - posY) + 0.2f, (float)(1 + generator.nextDouble()), (float)(5.5 + generator.nextDouble()), typ, 2);
		newParticle(posX + 0.2f, (mapHeight - posY) + 0.8f, (float)(-1 + generator.nextDouble()), (float)(5.5 + generator.nextDouble()), typ, 3);
		newParticle(posX + 0.8f, (mapHeight - posY) + 0.8f, (float)(1 + generator.nextDouble()), (float)(5.5 + generator.nextDouble()), typ, 4);
	}
	
	// reset the objects and the player state
	void initObjects() {
		int i;
		for (i=0; i<255; i++) objects[i] = new sprite();
		
		imagePlayer.dy = 0; 
		imagePlayer.dx = 0;
		imagePlayer.hit = false;
		imagePlayer.standingOnPlatform = -1;
		imagePlayer.lockJump = false;
		// This is the downward acceleration applied while the player is airborne. A negative value
		// pulls the player down.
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
	 * Unlike initObjects, this clears the power-ups and the stone count, while leaving objects and
	 * the player's position untouched.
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
	
	int newObject(int type, float posX, float posY) {
		int i;
		
		// find the first free slot
		for (i=0; objects[i].visible; i++);
		// The slot gets a fresh sprite, so nothing from an earlier occupant carries over; every
		// field not set below keeps its Java default.
		objects[i] = new sprite();

		objects[i].typ = type;		
		objects[i].anchorPointx = 0.0f;
		objects[i].anchorPointy = 0.0f;
		
		// default properties
		objects[i].killsPlayer = true;			// can collide with the player
		objects[i].killFrame = 0;               // collision is only important in the frame with this number
		// Width is measured in tiles: frame 0's pixel width scaled by scaleFactor and divided by
		// tileWidthNew. For example, a 64 pixel frame at scale 1.5 with 96 pixel tiles gives 1.0
		// tile. The type index is one-based, so type 0 would fail here.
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
		// This overrides the 0.0 set just above, so every type starts with a y anchor of 1.0
		// unless its case sets it again.
		objects[i].anchorPointy = 1.0f;
		objects[i].layer = 2;
		objects[i].energy = 1.0f;
		objects[i].maxEnergy = 1.0f;             
		objects[i].isEndBoss = false;
		objects[i].frameRate = 0.2f;
		
		switch (type) {
		
			case 1:
				objects[i].numberFrames = 11;
				objects[i].dx = 0;
				objects[i].frameRate = 0.05f;
				
				objects[i].killsPlayer = false;
				objects[i].layer = 1;
				objects[i].isCircle = true;            
				objects[i].canBeShot = false;				
				// Most types are shifted half a tile left so the sprite is centred on the spawn
				// tile; the collectables use posX unchanged and sit one height above posY.
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY;
				
				// offset for centerpoint (xmiddle, ymiddle)
				objects[i].deltaCenterPositionx = objects[i].width*0.5f;
				// Circle collision needs the centre offset from the position; types without
				// isCircle ignore these fields.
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
				objects[i].dy = 12.5f;
				objects[i].frameRate = 0.1f;
				objects[i].positionx = posX - 0.5f;
				objects[i].positiony = posY - objects[i].height;
				objects[i].startPosY = objects[i].positiony;
				break;	
			case 4: // enemy, snake
				objects[i].numberFrames = 7;
				objects[i].dx = 0.89f;
				objects[i].frameRate = 0.1f;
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
				// The falling stone is anchored at its middle (0.5, 0.5), so its centre sits at
				// the position, nudged up by a tenth of its height.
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
				// limitX1 stores the starting speed, -3.57, rather than a coordinate.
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
				// A random start frame in [0, 5) keeps several objects of this type from animating
				// in step.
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
				// Fixed size in tiles, overriding the size taken from the sprite.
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
				objects[i].energy = 7.0f;
				// maxEnergy copies the starting energy, so the ratio energy / maxEnergy starts at
				// 1.
				objects[i].maxEnergy = objects[i].energy;
				break;
			case 25: // end boss gop, floating
				objects[i].numberFrames = 4;				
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
				objects[i].dy = 3.57f;
				objects[i].layer = 1;
				objects[i].positionx = posX;
				objects[i].positiony = posY - 1.0f;
				objects[i].startPosY = objects[i].positiony;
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
		// The returned value is the slot index in objects, not the type.
		return i;
	}		
	
	/**
	 * Draws text centred on (x, y). If maxWidth is positive and the text is wider, the scale
	 * shrinks by maxWidth / width so the text fits; for example, 300 px text with maxWidth 240 is
	 * drawn at 0.8 times the scale. The font's scale stays changed after the call.
	 */
	public void drawText(String output, int x, int y, Color c, BitmapFont font, float scale, int maxWidth)
	{
		font.setColor(c);
		font.getData().setScale(scale);
		layout.setText(font, output);
		if (maxWidth > 0 && layout.width > maxWidth)
		{
			float correctionScale = (float)(maxWidth)/(float)(layout.width);
			scale = scale*correctionScale;
			font.getData().setScale(scale);
			layout.setText(font, output);
		}
		
		Vector2 textSize = new Vector2(layout.width, layout.height);
		// Shifting by half the width centres the text horizontally, and adding half the height
		// centres it vertically, since BitmapFont draws from the top-left of the text.
		font.draw(batch, output, x  - (int) (textSize.x/2), (int) (textSize.y*0.5f) + y);
	}
	
	public void drawTextLeftAligned(String output, int x, int y, Color c, BitmapFont font, float scale, int maxWidth)
	{
		font.setColor(c);
		font.getData().setScale(scale);
		layout.setText(font, output);
		if (maxWidth > 0 && layout.width > maxWidth)
		{
			float correctionScale = (float)(maxWidth)/(float)(layout.width);
			scale = scale*correctionScale;
			font.getData().setScale(scale);
			layout.setText(font, output);
		}
		
		Vector2 textSize = new Vector2(layout.width, layout.height);
		// The text starts at x, and only the vertical position is centred.
		font.draw(batch, output, x, (int)(textSize.y)/2 + y);
	}
	
	public void drawTextRightAligned(String output, int x, int y, Color c, BitmapFont font, float scale, int maxWidth)
	{
		font.setColor(c);
		font.getData().setScale(scale);
		layout.setText(font, output);
		if (maxWidth > 0 && layout.width > maxWidth)
		{
			float correctionScale = (float)(maxWidth)/(float)(layout.width);
			scale = scale*correctionScale;
			font.getData().setScale(scale);
			layout.setText(font, output);
		}
		
		Vector2 textSize = new Vector2(layout.width, layout.height);
		// The layout width already includes the scale, so multiplying by scale again shifts the
		// text by width times scale, not by the width alone.
		font.draw(batch, output, (int)(x - (int)(textSize.x)*scale), (int)(textSize.y)/2 + y);
	}
}
