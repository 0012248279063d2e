package com.obrivik.crocsworld3;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import java.util.Random;

public class MyGdxGame extends ApplicationAdapter implements InputProcessor {
	int mapWidth, mapHeight;
	private Random generator;

	float oldPlayerX, oldPlayerY;

	int const_firstStarBlock,const_IDStoneblock,const_IDDoor1,const_IDSpikeBoard,const_IDSlope1,const_IDSlope2,const_IDSlope2Edge,const_IDSlope2LevelTile,const_IDStoneShield;
	int const_IDWater, const_IDBridge;

	float tileDiffX,tileDiffY;
	boolean endbossActive;
	float playerWidth;

	float player_acc;

	int gamestate;

	int hashButton3;

	sprite imagePlayer;

	sprite[] objects,debugObjects;

	int numberStones;

	int gameFieldType[][][];

	public double DegreesToRadians(double angle) {
		final double ratio = Math.PI / 180;
		return ratio*angle;
	}

	void movePlayer(float deltaTime) {

		if ( (!imagePlayer.hit) && ( (gamestate==1) || (gamestate==4) ) ) {

			oldPlayerX=imagePlayer.positionx;
			oldPlayerY=imagePlayer.positiony;

			float velx = imagePlayer.dx * 5.7f * deltaTime;

			if (imagePlayer.mode==0) {
				imagePlayer.dy += player_acc * deltaTime * 0.3f;
				// stronger pull while rising with the jump button released
				if (hashButton3==-1)
					if (imagePlayer.dy>0)
						imagePlayer.dy+=player_acc * 3 * deltaTime * 0.3f;
			}
			else {
				// in water: emit bubbles and sink slowly
				imagePlayer.bubbleTimer-=deltaTime;
				if (imagePlayer.bubbleTimer<0.0f) {
					float px=imagePlayer.positionx+imagePlayer.width*0.2f;
					if (!imagePlayer.flipX) px=imagePlayer.positionx+imagePlayer.width*0.8f;
					newParticle(px, imagePlayer.positiony+imagePlayer.height*0.5f, 1.0f, 0.0f, 9, 0);
					imagePlayer.bubbleTimer=(float)(0.5+generator.nextDouble()*0.5);
				}
				imagePlayer.lockJump=false;
				if (imagePlayer.dy>0) {
					imagePlayer.dy+=player_acc * 15 * deltaTime * 0.3f;
				}
				else imagePlayer.dy=player_acc * deltaTime * 2;
			}

			float vely = imagePlayer.dy * 2 * deltaTime;

			if (imagePlayer.invincibleTimer>=0) {
				imagePlayer.invincibleTimer-=deltaTime;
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

				if (newX<0) newX=0;
				float border=0.25f;

				// Collision probes are placed at the tested points so the three side checks can be
				// shown; mapHeight-(mapHeight-up) equals up.
				debugObjects[2].positionx=newX+border;
				debugObjects[2].positiony=mapHeight-(mapHeight-up);
				debugObjects[2].visible=true;

				debugObjects[3].positionx=newX+border;
				debugObjects[3].positiony=mapHeight-(mapHeight-middle);
				debugObjects[3].visible=true;

				debugObjects[4].positionx=newX+border;
				debugObjects[4].positiony=mapHeight-(mapHeight-down);
				debugObjects[4].visible=true;

				imagePlayer.flipX=true;

				// A bridge tile at any of the three heights lets the player pass horizontally,
				// before any solid-tile test.
				if (getTileGID(newX+border, mapHeight - up, 1)==const_IDBridge  ||
					getTileGID(newX+border, mapHeight - middle, 1)==const_IDBridge  ||
					getTileGID(newX+border, mapHeight - down, 1)==const_IDBridge	)
					imagePlayer.positionx = newX;
				else {
					// Left side blocked: some solid tile is hit and the upper point is neither a
					// rising slope (Slope1+4..+7) nor Slope2+1, so the player snaps to the right
					// edge of the blocking tile.
					if (
						(((getTileGID(newX+border, mapHeight - up, 1)!=0) && (getTileGID(newX+border, mapHeight - up, 1)!=const_IDSlope2Edge+1) && (getTileGID(newX+border, mapHeight - up, 1)!=const_IDSlope2LevelTile)) ||(getTileGID(newX+border, mapHeight - middle, 1)!=0)||(getTileGID(newX+border, mapHeight - down, 1)!=0))
						&& (getTileGID2(newX+border, mapHeight - up, 1)!=const_IDSlope2+1) && ( (getTileGID2(newX+border, mapHeight - up, 1)<const_IDSlope1+4) ||(getTileGID2(newX+border, mapHeight - up, 1)>const_IDSlope1+7) )
						)
					{
						// Called only for its side effect of updating tileDiffX, which the next
						// line reads.
						getTileGID(newX+border, mapHeight - middle, 1);
						// Example: newX+border = 3.4 gives (int)(4.4) = 4, so positionx = 4 -
						// tileDiffX - 0.25.
						imagePlayer.positionx = (int) (1+(newX+border)) -tileDiffX- border;
					}
					else
					{
						if (
								(getTileGID(newX+border, mapHeight - up, 1)==0) &&
								(getTileGID(newX+border, mapHeight - middle, 1)==0) &&
								(getTileGID(newX+border, mapHeight - down, 1)==0)  )
							imagePlayer.positionx = newX;
						else
						{
							// Tile IDs Slope1+4..+7 and Slope2+1 count as slopes when walking
							// left; the player keeps moving, shifted by tileDiffX.
							if ((getTileGID(newX+border, mapHeight - up, 1)>=const_IDSlope1+4) && (getTileGID(newX+border, mapHeight - up, 1)<=const_IDSlope1+7) ||
								getTileGID(newX+border, mapHeight - up, 1) == const_IDSlope2+1	||
								getTileGID2(newX+border, mapHeight - up, 1) == const_IDSlope2Edge+1	||
								getTileGID2(newX+border, mapHeight - up, 1) == const_IDSlope2LevelTile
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

				// The right edge is clamped to mapWidth-2+0.2 so the front probe never leaves the
				// map.
				if (newX>mapWidth-2+0.2f) newX=mapWidth-2+0.2f;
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

				if (getTileGID(newX+border, mapHeight - up, 1)==const_IDBridge  ||
					getTileGID(newX+border, mapHeight - middle, 1)==const_IDBridge  ||
					getTileGID(newX+border, mapHeight - down, 1)==const_IDBridge	)
					imagePlayer.positionx = newX;
				else
				if (
					(((getTileGID(newX+border, mapHeight - up, 1)!=0) && (getTileGID(newX+border, mapHeight - up, 1)!=const_IDSlope2Edge) && (getTileGID(newX+border, mapHeight - up, 1)!=const_IDSlope2LevelTile)) ||(getTileGID(newX+border, mapHeight - middle, 1)!=0)||(getTileGID(newX+border, mapHeight - down, 1)!=0)) && (getTileGID2(newX+border, mapHeight - up, 1)!=const_IDSlope2) &&
					((getTileGID2(newX+border, mapHeight - up, 1)<const_IDSlope1) ||(getTileGID2(newX+border, mapHeight - up, 1)>const_IDSlope1+3))
					)
				{
					// Snap so the front edge (newX+border) sits at the start of its tile; e.g.
					// newX+border = 5.7 gives positionx = 5 - border + tileDiffX.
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
						imagePlayer.positionx = newX;
					}
					else
					{
						// walking up a slope
						if ( (((getTileGID2(newX+border, mapHeight - up, 1))>=const_IDSlope1) && ((getTileGID2(newX+border, mapHeight - up, 1))<=const_IDSlope1+3)) ||
							(getTileGID2(newX+border, mapHeight - up, 1) == const_IDSlope2)	||
							(getTileGID2(newX+border, mapHeight - up, 1) == const_IDSlope2Edge)	||
							(getTileGID2(newX+border, mapHeight - up, 1) == const_IDSlope2LevelTile))
						{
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

			if (imagePlayer.dy < 0) {
				// check if moving downwards
				float up = imagePlayer.positionx + playerWidth * 0.45f;
				float down = imagePlayer.positionx + playerWidth * 0.85f;

				if (imagePlayer.flipX){
					up = imagePlayer.positionx + playerWidth * 0.25f;
					down = imagePlayer.positionx + playerWidth * 0.65f;
				}

				float newY = imagePlayer.positiony+ vely;
				// Tile lookups use a y flipped against mapHeight, so up2 is the tile-space row of
				// the new feet position.
				float up2 = mapHeight - newY;
				float up3=up;
				float down3=down;

				debugObjects[0].positionx=up;
				debugObjects[0].positiony=mapHeight-up2;
				debugObjects[0].visible=true;

				debugObjects[1].positionx=down;
				debugObjects[1].positiony=mapHeight-up2;
				debugObjects[1].visible=true;

				int ground1 = getTileGID(up3, up2, 1);
				int ground2 = getTileGID(down3, up2, 1);

				// No ground in layer 1: water in layer 2 switches to swim mode, otherwise the
				// player falls with jumping locked.
				if ((ground1==0) && (ground2==0)) {
					if ((getTileGID(up3, up2, 2) == const_IDWater)
						|| (getTileGID(down3, up2, 2) == const_IDWater))  {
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
					// While invincible the spikes only stop the fall; otherwise one power-up is
					// lost per hit, in the order special shot, stones, helmet, and the loss grants
					// 2 seconds of invincibility.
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
						// The door tile is replaced first so the boss is spawned only once.
						setTileGID(up3, up2, 1, const_IDSlope2LevelTile);

						int number=newObject(30, up3-0.35f, mapHeight-up2-2.25f);
						// The boss stores the door position in maxEnergy and energy.
						objects[number].maxEnergy=up3;
						objects[number].energy=up2-1;
						endbossActive=true;
					}
					else
						if (ground2==const_IDDoor1) {
							setTileGID(down3, up2, 1, const_IDSlope2LevelTile);
							// This branch also spawns the boss at the left probe x (up3), although
							// the door was found under the right probe.
							int number=newObject(30, up3-0.35f, mapHeight-up2-2.25f);
							objects[number].maxEnergy=up3;
							objects[number].energy=up2-1;
							endbossActive=true;
						}
				}
				else {
				imagePlayer.lockJump=false;

				imagePlayer.dy = 0;

				// isOnSlope is true when either foot touches Slope1..Slope1+7 or Slope2/Slope2+1.
				if (((getTileGID2(up3, up2, 1)>=const_IDSlope1) && (getTileGID(up3, up2, 1)<=const_IDSlope1+7)) ||
					((getTileGID2(down3, up2, 1)>=const_IDSlope1) && (getTileGID(down3, up2, 1)<=const_IDSlope1+7))||
					 getTileGID2(up3, up2, 1) == const_IDSlope2 ||
					 getTileGID2(up3, up2, 1) == const_IDSlope2+1 ||
					 getTileGID2(down3, up2, 1) == const_IDSlope2 ||
					 getTileGID2(down3, up2, 1) == const_IDSlope2+1)
					imagePlayer.isOnSlope=true;
				else imagePlayer.isOnSlope=false;
				// slope in the tile below: move the check point slightly down
				if (((getTileGID2(up3, up2-1.0f, 1)>=const_IDSlope1) && (getTileGID(up3, up2-1.0f, 1)<=const_IDSlope1+7)) ||
						((getTileGID2(down3, up2-1.0f, 1)>=const_IDSlope1) && (getTileGID(down3, up2-1.0f, 1)<=const_IDSlope1+7))||
						 getTileGID2(up3, up2-1.0f, 1) == const_IDSlope2 ||
						 getTileGID2(up3, up2-1.0f, 1) == const_IDSlope2+1 ||
						 getTileGID2(down3, up2-1.0f, 1) == const_IDSlope2 ||
						 getTileGID2(down3, up2-1.0f, 1) == const_IDSlope2+1)
					up2-=0.01f;

				// Called only to set tileDiffY for the right foot; the left foot's call below
				// overwrites it unless it yields 0.
				getTileGID(down3, up2, 1);

				// keep the offset of the right contact point if the left one gives none
				float dify=tileDiffY;
				getTileGID(up3, up2, 1);
				if (tileDiffY==0) tileDiffY=dify;

				// Feet land on the integer row boundary, raised by the slope offset; tileDiffY is
				// cleared after use so it affects only this frame.
				imagePlayer.positiony = mapHeight-(int) (up2) - tileDiffY;
				tileDiffY=0;
				}
			}

			if (imagePlayer.dy > 0) {
				// check if moving upwards
				float up = imagePlayer.positionx + playerWidth * 0.45f;
				float down = imagePlayer.positionx + playerWidth * 0.85f;

				if (imagePlayer.flipX){
					up = imagePlayer.positionx + playerWidth * 0.25f;
					down = imagePlayer.positionx + playerWidth * 0.65f;
				}

				float newY = imagePlayer.positiony+ vely;
				// Moving up, the head row is probed: player height is subtracted from the flipped
				// y.
				float up2 = mapHeight - newY - imagePlayer.height;
				float up3=up;
				float down3=down;

				debugObjects[0].positionx=up;
				debugObjects[0].positiony=mapHeight-up2;
				debugObjects[0].visible=true;

				debugObjects[1].positionx=down;
				debugObjects[1].positiony=mapHeight-up2;
				debugObjects[1].visible=true;

				// leaving the water
				if ((imagePlayer.mode==1)
						&& ((getTileGID(up3, up2+2.0f, 2) != const_IDWater)
								&& (getTileGID(down3, up2+2.0f, 2) != const_IDWater)   )
									)
				{
					imagePlayer.mode=0;
					imagePlayer.lockJump=true;
					imagePlayer.dy=imagePlayer.dy*0.75f;
					imagePlayer.positiony = newY;
				}

				// Bridges never block from below, so the player can jump up through them.
				if (
					((getTileGID(up3, up2, 1)==0) &&
					(getTileGID(down3, up2, 1)==0))
					 ||
						( (getTileGID(up3, up2, 1)==const_IDBridge) ||
						 (getTileGID(down3, up2, 1)==const_IDBridge)
						    ))
						imagePlayer.positiony = newY;
				else
				{
					imagePlayer.dy = 0;

					// Head hit: snap the head to just below the blocking row and cancel upward
					// speed.
					imagePlayer.positiony = mapHeight-(int) (up2+1.0f) -imagePlayer.height + tileDiffY;
					tileDiffY=0;

					// bumping a star block from below turns it into a stone block and releases an item
					if ((getTileGID(up3, up2, 1)>=const_firstStarBlock) &&
							(getTileGID(up3, up2, 1)<=const_IDStoneShield+9)	)
					{
						setTileGID((int) up3, (int) up2, 1, const_IDStoneblock);

						int newObjectID=5;

						// gameFieldType value 0 gives an item based on the player's current best
						// power-up (fire helmet, special shot, stones, helmet, else 5); values 1
						// to 3 give a fixed item.
						if (gameFieldType[(int) up3][(int) up2][0]==0)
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
							if (gameFieldType[(int) up3][(int) up2][0]==1)
								newObjectID=21;
							else
								if (gameFieldType[(int) up3][(int) up2][0]==2)
									newObjectID=22;
								else
									if (gameFieldType[(int) up3][(int) up2][0]==3)
										newObjectID=23;

						newObject(newObjectID, (int) up3, mapHeight-(int) up2);

						// The third argument to destroyStoneBlock is 2 for type 0 and 3 otherwise.
						if (gameFieldType[(int) up3][(int) up2][0]==0) {
							destroyStoneBlock(up3, up2, 2);
						}
						else
							destroyStoneBlock(up3, up2, 3);
					} else if ((getTileGID(down3, up2, 1)>=const_firstStarBlock) &&
							(getTileGID(down3, up2, 1)<=const_IDStoneShield+9)	)
					{
						setTileGID((int) down3, (int) up2, 1, const_IDStoneblock);

						int newObjectID=5;

						if (gameFieldType[(int) down3][(int) up2][0]==0)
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
							if (gameFieldType[(int) down3][(int) up2][0]==1)
								newObjectID=21;
							else
								if (gameFieldType[(int) down3][(int) up2][0]==2)
									newObjectID=22;
								else
									if (gameFieldType[(int) down3][(int) up2][0]==3)
										newObjectID=23;

						newObject(newObjectID, (int) down3, mapHeight-(int) up2);

						if (gameFieldType[(int) down3][(int) up2][0]==0) {
							destroyStoneBlock(down3, up2, 2);
						}
						else
							destroyStoneBlock(down3, up2, 3);
					}
					else if ((imagePlayer.hasHelmet) && (getTileGID(up3, up2, 1)==const_IDStoneblock)) {
						destroyStoneBlock(up3, up2, 1);
					}
					else if ((imagePlayer.hasHelmet) && (getTileGID(down3, up2, 1)==const_IDStoneblock)) {
						destroyStoneBlock(down3, up2, 1);
					}
				}

			}

			// Riding a platform overrides gravity: dy stays 0 and jumping is allowed; type 9
			// platforms also carry the player at a 0.8 offset.
			if (imagePlayer.standingOnPlatform!=-1)
			{
			if 	(objects[imagePlayer.standingOnPlatform].typ==9)
				imagePlayer.positiony=objects[imagePlayer.standingOnPlatform].positiony+0.8f;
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

		// A hit player skips all collision and falls freely under gravity.
		if (imagePlayer.hit) {
			imagePlayer.dy += player_acc * deltaTime * 0.3f;

			imagePlayer.positiony=imagePlayer.positiony+imagePlayer.dy*deltaTime;
		}

	}

}
