package com.obrivik.crocsworld3;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Rectangle;
import java.util.Random;

public class MyGdxGame extends ApplicationAdapter implements InputProcessor {

	boolean mSound;

	float scaleFactor;

	int mCanvasWidth, mCanvasHeight;
	int mapHeight, mapWidth;
	int[][][] gameField; // tileposition:x;y;layer
	float offsetX, offsetXShift, offsetY, offsetXOrig;
	sprite[] objects;
	sprite imagePlayer;
	private Random generator;

	// special conditions for different tiles
	int const_IDLeftWall;
	int const_IDRightWall;
	int const_IDSlope1;
	int const_IDSlope2;
	int const_IDBridge;
	int const_IDWater;

	int numberStones;

	sprite[] shot;
	sprite[] particles;
	int tileWidthNew;

	// Parameters
	float playerWidth;
	float player_acc;
	float tileDiffX, tileDiffY;

	// Animated Icons
	sprite[] animatedItems;

	// sound effects
	Sound [] soundEffect;

	// called whenever a sound needs to be played
	void playSound(int sound) {
		if(mSound) {
			if (sound > 0 && sound < 12)
				soundEffect[sound-1].play();
		}
	}

	/* get nearest shootable, visible object on screen in the player's facing direction; -1 if none */
	int getNearestEnemy( float posX, float posY) {
		double minDist = 99999, actDist;
		int retValue = -1;
		// Only the first 255 slots of objects are scanned, so objects must hold at least 255
		// entries.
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

			actDist = Math.sqrt( Math.pow(posX - objects[i].positionx, 2.0) + Math.pow(posY - objects[i].positiony, 2.0) );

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
		if (numberStones > 0) {
			// Only 10 shot slots exist; if all are in flight the call does nothing and no stone is
			// used up.
			for (int i = 0; i < 10; i++) {
				if (!shot[i].visible) {
					if ( imagePlayer.mode == 0 )
						shot[i].layer = 2;
					else
						shot[i].layer = 1;
					// Using the last stone clears hasSpecialShot before the homing check further
					// down, so that final stone always flies as a normal shot.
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
					playSound(10);
					shot[i].visible = true;
					shot[i].velX = speed;
					// starting position
					shot[i].positionx = shotPositionX;
					// A shot to the right starts at the player's right edge, so the stone does not
					// appear inside the sprite.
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

					if ( imagePlayer.hasSpecialShot ) {
						// typ2 holds the index of the target in objects; -1 means no target.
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
		for (int i = 0; i < 20; i++) {
			if (!animatedItems[i].visible) {
				animatedItems[i].positionx = posX;
				animatedItems[i].positiony = posY;
				// startPosX/startPosY hold the target here, not the start; moveAnimatedItems stops
				// the item once it moves past it.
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
		for (int i = 0; i < 20; i++) {
			if (animatedItems[i].visible) {
				// The item covers dx,dy three times per second, so it reaches the target in about
				// 1/3 s whatever the distance.
				animatedItems[i].positionx += animatedItems[i].dx * delta*3.0f;
				animatedItems[i].positiony += animatedItems[i].dy * delta*3.0f;
				// Only the vertical passing is checked, so an item with dy == 0 stays visible
				// after it reaches the target.
				if ( ( animatedItems[i].dy > 0 && animatedItems[i].positiony > animatedItems[i].startPosY ) ||
						( animatedItems[i].dy < 0 && animatedItems[i].positiony < animatedItems[i].startPosY ) )
					animatedItems[i].visible = false;
			}
		}
	}

	/** Moving shots (stones) */
	void moveShots( float delta ) {
		for (int i = 0; i < 10; i++) {
			if (shot[i].visible) {
				if (shot[i].hit) { // if shot has hit then let it fall to the ground
					shot[i].dy += player_acc * delta*0.3f; // use player-acc., but slower
					shot[i].positionx = shot[i].positionx;
					shot[i].positiony = shot[i].positiony + shot[i].dy * delta;
				} else {
					// "smart shot":
					//		shots lock onto nearest target within same facing direction as shot
					//      shot is attracted to target with constant speed and direct line-of-sight

					if ( shot[i].typ == 1 && shot[i].typ2 >= 0 ) {
						float posX1 = objects[shot[i].typ2].positionx, posY1 = objects[shot[i].typ2].positiony + 0.5f,
							  posX2 = shot[i].positionx, posY2 = shot[i].positiony,
								oldShotDX = shot[i].dx, oldShotDY = shot[i].dy;
						// The homing shot only moves along the four diagonals at speed velX, so it
						// closes in with a zigzag instead of a straight line.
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
							shot[i].dy = 0;
							shot[i].positiony = posY1;
						}

						// If the target has been hit, a new target is picked; -1 ends the homing
						// because moveShots checks typ2 >= 0.
						if ( objects[shot[i].typ2].hit ) {
							// searching for next target
							shot[i].typ2 = getNearestEnemy(shot[i].positionx, shot[i].positiony);
						}
					}

					shot[i].positionx = shot[i].positionx + shot[i].dx * delta;
					shot[i].positiony = shot[i].positiony + shot[i].dy * delta;
					if ( shot[i].dx > 0 ) // turn shot on move
						shot[i].degrees -= 200 * delta;
					else
						shot[i].degrees += 200 * delta;
				}

				float tposx = shot[i].positionx;
				// vertical extension of shot-rect
				float topy = shot[i].positiony - 0.2f,
						bottomy = shot[i].positiony + 0.2f;
				if (shot[i].dx > 0)
					tposx = shot[i].positionx;
				else
					tposx = shot[i].positionx;

				// Shot y counts upward, while gameField rows count downward, so y is mirrored
				// against mapHeight before the lookup.
				topy = mapHeight - topy;
				bottomy = mapHeight - bottomy;

				// Layer 1 is the solid layer; either end of the ±0.2 band touching it makes the
				// shot stop and drop.
				if ((getTileGID(tposx, topy,   1) != 0 ||
						 getTileGID(tposx, bottomy,1) != 0) && !shot[i].hit) {
					shot[i].hit = true;
					shot[i].dx = 0;
					shot[i].dy = 0;
				}
				// Shots are removed 10% of the canvas width past either screen edge, or when they
				// fall below the map bottom.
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
		// Layers are numbered 1..3 and stored at index layer-1; writes outside the map or layer
		// range are ignored.
		if ( tileX < 0 || tileX >= mapWidth || tileY < 0 || tileY >= mapHeight || layer < 1 || layer >= 4 )
			return;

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
		// Outside the map horizontally reads as solid (1), so the left and right edges act as
		// walls; above/below or a bad layer reads as empty (0).
		if ( tileX < 0 || tileX >= mapWidth || tileY < 0 || tileY >= mapHeight || layer < 1 || layer >= 4 ) {
			if ( tileX >= 0 && tileX < mapWidth ) return 0;
			return 1; // non existing field = left and right edges
		}
		// tileDiffX/tileDiffY are side results of this call and are overwritten on every lookup
		// that lands inside the map.
		tileDiffX = tileDiffY = 0;
		int retidgid = gameField[(int) tileX][(int) tileY][layer-1];
		if ( layer == 1 ) {
			// IDs 24..26 and the bridge are only solid in the lower half of the tile's fractional
			// y; in the upper half they read as empty.
			if ( retidgid >= 24 && retidgid <= 26 ) {
				if ( tileY - (int) tileY > 0.5f )
					retidgid = 0;
				else
					tileDiffY = 0.5f;
			}
			else if ( retidgid == const_IDBridge ) {
				if ( tileY - (int) tileY > 0.5f )
					retidgid = 0;
			}

			if ( retidgid == const_IDLeftWall ) { // left
				if ( tileX - (int) tileX > 0.85f )
					retidgid = 0;
				else
					tileDiffX = 0.15f;
			}

			if ( retidgid == const_IDRightWall ) { // right
				if ( tileX - (int) tileX > 0.75f )
					retidgid = 0;
				else
					tileDiffX = +0.25f;
			}

			// slope up *****
			if ( retidgid >= const_IDSlope1 && retidgid <= const_IDSlope1+3 ) {
				// Each of the four slope pieces drops 0.25 over the tile width; e.g. at x fraction
				// 0.4, const_IDSlope1 gives testY = 0.99 - 0.1 = 0.89.
				float testY = 0.99f - (tileX - (int) tileX) * 0.25f;
				if (retidgid == const_IDSlope1+1) {
					testY = 0.75f - (tileX - (int) tileX) * 0.25f;
				}
				else if (retidgid == const_IDSlope1+2) {
					testY = 0.5f - (tileX - (int) tileX) * 0.25f;
				}
				else if (retidgid == const_IDSlope1+3) {
					testY = 0.25f - (tileX - (int) tileX) * 0.25f;
				}
				if (tileY - (int) tileY < testY) { // ignore tile
					retidgid = 0;
				}
				else
					tileDiffY = testY;
			}
			else if ( retidgid >= const_IDSlope1 +4 && retidgid <= const_IDSlope1+7 ) {
				// The mirrored slope set rises 0.25 across the tile; +7 starts at 0.74, +4 at 0.0.
				float testY = 0.74f + (tileX - (int) tileX) * 0.25f;
				if (retidgid == const_IDSlope1+6) {
					testY = 0.5f + (tileX - (int) tileX) * 0.25f;
				}
				else if (retidgid == const_IDSlope1+5) {
					testY = 0.25f + (tileX - (int) tileX) * 0.25f;
				}
				else if (retidgid == const_IDSlope1+4) {
					testY = 0.0f  + (tileX - (int) tileX) * 0.25f;
				}
				if (tileY - (int) tileY < testY) { // ignore tile
					retidgid = 0;
				}
				else
					tileDiffY = testY;
			}
			else if ( retidgid == const_IDSlope2 ) {
				// const_IDSlope2 and +1 are full 45° slopes that drop or rise a whole tile across
				// its width.
				float testY = 0.99f - (tileX - (int) tileX);
				if (tileY - (int) tileY < testY) { // ignore tile
					retidgid = 0;
				}
				else
					tileDiffY = testY;
			}
			else if ( retidgid == const_IDSlope2+1 ) {
				float testY = -0.01f + (tileX - (int) tileX);
				if (tileY - (int) tileY < testY) { // ignore tile
					retidgid = 0;
				}
				else
					tileDiffY = testY<0.0f?0.0f:testY;
			}
		}
		return retidgid;
	}

	/**
	 * Raw tile ID without slope handling
	 * @param tileX
	 * @param tileY
	 * @param layer
	 * @return ID of specified Tile
	 */
	int getTileGID2( float tileX, float tileY, int layer ) {
		// Same bounds rules as getTileGID, but returns the stored ID without slope or wall
		// trimming and leaves tileDiffX/tileDiffY unchanged.
		if ( tileX < 0 || tileX >= mapWidth || tileY < 0 || tileY >= mapHeight || layer < 1 || layer >= 4 ) {
			if ( tileX >= 0 && tileX < mapWidth ) return 0;
			return 1; // non existing field = left and right edges
		}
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
		// If every particle slot is in use, the new particle is dropped.
		for (int i = 0; i < particles.length; i++) {
			if (!particles[i].visible) {
				particles[i].velX = 1;
				particles[i].typ = typ1;
				particles[i].typ2 = typ2;
				// Types 5 and 6 spin at a tenth of the normal rate.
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
		for (int i = 0; i <particles.length; i++) {
			if (particles[i].visible) {
				if (particles[i].typ == 9) {// bubbles
					particles[i].positiony += 2 * delta;
					particles[i].positionx += particles[i].dx*delta;
					particles[i].bubbleTimer -= delta;
					if (particles[i].bubbleTimer < 0.0f ) {
						particles[i].bubbleTimer = 0.2f;
						particles[i].dx = -particles[i].dx;
					}
					// A bubble disappears as soon as it leaves water on layer 2.
					if (getTileGID(particles[i].positionx, mapHeight - particles[i].positiony, 2) != const_IDWater)
						particles[i].visible = false;
					continue;
				}
				else if (particles[i].typ == 10) { // wraps around the screen
					// Type 10 moves in screen pixels instead of tiles and wraps around the canvas
					// without gravity.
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
				// Particles fall at 0.3 of the player's gravity, the same as a stone that has hit.
				particles[i].dy += player_acc * delta * 0.3f;
				particles[i].positionx = particles[i].positionx + particles[i].dx * delta;
				particles[i].positiony = particles[i].positiony + particles[i].dy * delta;

				if (particles[i].dx > 0)
						particles[i].degrees += delta * 100 * particles[i].velX;
				else
					particles[i].degrees -= delta * 100 * particles[i].velX;

				if ( particles[i].positiony < -particles[i].height ) {
					particles[i].visible = false;
				}
			}
		}
	}

	void jump() {
		imagePlayer.dy = 7.48f;
		// -1 marks the player as standing on no platform.
		imagePlayer.standingOnPlatform = -1;
		imagePlayer.lockJump = true;
		imagePlayer.isOnSlope = false;

		if ( imagePlayer.mode == 0 )
			playSound(6);
	}

	void bumpOffEnemy() {
		imagePlayer.dy = 4.63f;
	}

	void scrollScreen( float delta ) {

		// scroll to look left or right (delta) while walking
		if ( (int) ( imagePlayer.positionx * tileWidthNew - offsetX ) <  mCanvasWidth * 0.5f && imagePlayer.flipX )
			offsetXShift -= 450*delta * scaleFactor;
		else if ( (int) ( imagePlayer.positionx * tileWidthNew - offsetX ) >  mCanvasWidth * 0.5f && !imagePlayer.flipX )
			offsetXShift += 450*delta * scaleFactor;

		// The look-ahead shift stays between -20% of the canvas width and 0, so it can only move
		// the view left of the follow position.
		if ( offsetXShift > 0 )
			offsetXShift = 0;
		if ( offsetXShift < mCanvasWidth * -0.2f )
			offsetXShift = mCanvasWidth * -0.2f;

		// The camera follows once the player passes the screen middle and stops at the right map
		// end; going left it keeps the player 5 tiles from the left edge.
		if ( imagePlayer.positionx * tileWidthNew > offsetXOrig + mCanvasWidth / 2 ) {
			if ( offsetXOrig + mCanvasWidth < mapWidth * tileWidthNew )
				offsetXOrig = imagePlayer.positionx * tileWidthNew - mCanvasWidth / 2;
			if ( offsetXOrig + mCanvasWidth >= mapWidth * tileWidthNew)
				offsetXOrig = mapWidth * tileWidthNew - mCanvasWidth ;
		}
		else if ( imagePlayer.positionx * tileWidthNew < offsetXOrig + tileWidthNew*5 ) {
			offsetXOrig = imagePlayer.positionx * tileWidthNew - tileWidthNew * 5;
		}
		// Vertically the player is kept between 40% and 60% of the canvas height, and offsetY
		// never goes below 0.
		if ( imagePlayer.positiony * tileWidthNew > offsetY + mCanvasHeight * 0.6f ) {
			if ( offsetY + mCanvasHeight + tileWidthNew * 0.5f < mapHeight * tileWidthNew )
				offsetY = imagePlayer.positiony * tileWidthNew - mCanvasHeight * 0.6f;
		}
		else if ( imagePlayer.positiony * tileWidthNew < offsetY + mCanvasHeight * 0.4f ) {
			offsetY = imagePlayer.positiony * tileWidthNew - mCanvasHeight * 0.4f;
			if ( offsetY < 0 )
				offsetY = 0;
		}

		offsetX = offsetXOrig + offsetXShift;

		// The final offset is kept inside the map; the right-edge clamp comes last, so on maps
		// narrower than the canvas offsetX can be negative.
		if ( offsetX < 0 )
			offsetX = 0;

		if ( offsetX + mCanvasWidth >= mapWidth * tileWidthNew )
			offsetX = mapWidth * tileWidthNew - mCanvasWidth;
	}

	Rectangle getPlayerRect() {
		Rectangle rectPlayer;

		// Mode 0 uses a narrow box of 60% of the width over the full height; the other mode uses a
		// wide, lower box of 95% width, 55% height, starting 30% up. With flipX the box moves to
		// the other side of the sprite.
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
}
