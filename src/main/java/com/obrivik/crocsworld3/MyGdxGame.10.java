package com.obrivik.crocsworld3;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;

/**
 * Game class that also receives input; objectAI advances every object in the fixed 255-slot
 * objects array once per frame.
 */
public class MyGdxGame extends ApplicationAdapter implements InputProcessor {
	//Game state
	int gamestate;
	boolean endbossActive;

	//Player
	sprite imagePlayer = null;
	float player_acc;

	//Objects
	sprite[] objects;
	
	//Consts
	int const_IDDoor2;
	int const_IDSlope1;
	int const_IDSlope2;
	int const_IDSlope2Edge;
	int const_IDSlope2LevelTile;
	int const_IDWater;

	//Tilemap
	int mapHeight;
	float tileDiffY;

	
	/* ----------------------------------------------------------------- */
	
	void objectAI(float delta)
	{
		int temp;

		//Hide objects that dropped below the map
		for (temp=0;temp<255;temp++) {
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
					// A hit object with a kill frame fades out over its last second: animTimer 0.5
					// gives opacity 0.5 * 255 = 127.5. Otherwise it flips upside down and falls
					// until it is below the map.
					if ((objects[temp].killFrame != 0) && (objects[temp].animTimer != 0)) {
						objects[temp].animTimer -= delta;
						if (objects[temp].animTimer < 1) {
							if (objects[temp].animTimer <= 0) objects[temp].visible = false;
							   else objects[temp].opacity = (objects[temp].animTimer / 1) * 255.0f;
						}
					} else {
						//Gegner faellt runter
						objects[temp].flipY = true;
						objects[temp].dy += player_acc*delta*0.3f;
						objects[temp].positiony += objects[temp].dy*delta;
						if (objects[temp].positiony < -objects[temp].height) objects[temp].visible = false;
					}			
				}
			}
		}
		
		// Removal and hit animations above run in every game state, but movement and AI below only
		// run while gamestate is 1, so objects freeze in other states.
		if (gamestate != 1) return;

		
		//Objects
		for (temp=0;temp<255;temp++) {
			if (objects[temp].visible) {
				if (objects[temp].hit == false) {
					
					// oldPosY is stored before any movement so the previous frame's height stays
					// available after this pass.
					objects[temp].oldPosY = objects[temp].positiony;
					float newX,newX2,newX3,newY,fx,fx2,fy,fy2;
					int n,n2,n3;
					
					switch (objects[temp].typ) {
					case 2: //Moving creatures
						newX = objects[temp].positionx + objects[temp].dx*delta;
						newX2 = objects[temp].positiony + objects[temp].height*0.1f;
						newX3 = objects[temp].positiony + objects[temp].height*0.9f;
						// Probe points for the wall test: moving right looks 1.5 tiles ahead of
						// the left edge, moving left uses the left edge itself. Rows are flipped
						// with mapHeight because tile rows count from the top and positiony counts
						// from the bottom.
						if (objects[temp].dx > 0) n=(int) (newX+1.5f);
						   else n = (int) (newX);
						n2 = (int) (mapHeight-newX2);
						n3 = (int) (mapHeight-newX3);
						
						// A solid tile at 10% or 90% of the body height reverses direction;
						// position only advances when both probes are free, so the creature never
						// enters a wall.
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
						// Status 0 falls under gravity until it drops below startPosY. Status 1 is
						// pushed upward by a stronger opposite pull until it rises past startPosY,
						// then it is snapped back and relaunched with dy 12.5.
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
						newX = objects[temp].positionx + objects[temp].dx*delta;

						// Height follows a sine of the x position, so the path bobs up to 1 unit
						// above or below startPosY as the object moves.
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
						
						float x = (float) imagePlayer.positionx - objects[temp].positionx;
						float x2 = 10;
						// The jump starts only when the player is within 10 units horizontally and
						// no jump (status 1) or return (status 10) is running. dx is half the
						// distance, so a player 6 units to the right gives dx 3.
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
							// n2=+4 assigns plus four; a right-moving jump tests the tile 4 units
							// ahead.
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
						
						
						
						// Falling below startPosY ends the jump: status 1 becomes 2 and stays
						// there. Status 10 waits at the water line until disappearTimer runs out,
						// then jumps again.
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
							objects[temp].positionx += objects[temp].dx*delta;
							objects[temp].positiony += objects[temp].dy*delta;
							
							// Each turn at startPosX plus or minus 8 increments checkpointID. From
							// the second turn the flame sinks, and after the eighth it rises until
							// it is 5 above startPosY, which resets the count to 0.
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
							if (objects[temp].disappearTimer > 0.75f) {
								newObject(28,objects[temp].positionx + objects[temp].width*0.5f,objects[temp].positiony + objects[temp].height*0.5f);
								objects[temp].disappearTimer = 0;
							}
						}
						break;
					case 26: //ENDBOSS: Lurchi
						if (endbossActive == false) break;
						// The boss pauses completely while the player is hit.
						if (imagePlayer.hit) break;
						
						if (objects[temp].status == 10) {
							objects[temp].disappearTimer -= delta;
							// typ2 is set to 1 while stunned, which arms the extra third drop for
							// the next volley after recovery.
							objects[temp].typ2 = 1;
							if (objects[temp].disappearTimer < 0) {
								objects[temp].status = 0;
								objects[temp].disappearTimer = 2;
							}
						} else {
							objects[temp].positionx += objects[temp].dx*delta;
							
							//Watch player mode
							if (objects[temp].positionx < imagePlayer.positionx) objects[temp].dx = Math.abs(objects[temp].dx);
							   else objects[temp].dx = -Math.abs(objects[temp].dx);
							
							//Shoot at player
							objects[temp].disappearTimer += delta;
							// Every 2 seconds a volley is fired. Drop speed is proportional to the
							// horizontal distance to the player and then clamped: a player 20
							// units away gives dx 20 for the first drop, clamped to 8.
							if (objects[temp].disappearTimer > 2) {   //time between shots
								//Produce first waterdrop
								float n6 = objects[temp].positionx;
								if (objects[temp].dx > 0) n6 = objects[temp].positionx + objects[temp].width;
								// newObject's return value is used directly as an index into
								// objects, so it must return a valid slot.
								n2 = newObject(29,n6,objects[temp].positiony + objects[temp].height*0.2f);
								objects[n2].dx = (imagePlayer.positionx - objects[temp].positionx)*1.0f;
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
						// Status 10 falls and is held at the start height until disappearTimer
						// expires, then jumps with dy 3.5. Status 1 sinks after a strike and jumps
						// again once 1.5 seconds have passed.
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
							
							float oldX = objects[temp].positionx;
							
							objects[temp].positionx += objects[temp].dx*delta;
							objects[temp].positiony += objects[temp].dy*delta;
							
							//Watch player mode
							if (objects[temp].positionx < imagePlayer.positionx) objects[temp].dx = Math.abs(objects[temp].dx);
							   else objects[temp].dx = -Math.abs(objects[temp].dx);
							
							// Getting within 1 unit of the player's x makes the bone dive with dy
							// -7.15 and switches it to status 1.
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
						objects[temp].dy += player_acc*delta*0.3f;
						objects[temp].positionx = objects[temp].positionx;
						objects[temp].positiony += objects[temp].dy*delta;

						if (objects[temp].positiony < 0) objects[temp].visible = false;
						break;
					case 29: //ENDBOSS: Rain for flame
						//Falling water
						objects[temp].dy += player_acc*delta*0.3f;
						objects[temp].positionx += objects[temp].dx*delta;
						objects[temp].positiony += objects[temp].dy*delta;

						if (objects[temp].positiony < 0) objects[temp].visible = false;
						break;
					case 17:
						objects[temp].dy += player_acc*delta*0.3f;
						objects[temp].positionx = objects[temp].positionx;
						objects[temp].positiony += objects[temp].dy*delta;
						objects[temp].status = 0;
						// Within 4 units of the player the object bounces with dy 8.15 each time
						// it reaches startPosY; farther away it only rests there. dx just mirrors
						// the side the player is on.
						if ((Math.abs((float) imagePlayer.positionx - objects[temp].positionx)) < 4) {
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
					
					// Ground walkers. They stay on a floor tile and turn at walls. Slope tiles
					// ahead do not block them: the plain slope IDs block a leftward walker's path
					// and the slope IDs plus one block a rightward one.
					switch(objects[temp].typ) {
					case 4:
					case 7:
					case 8:
					case 31:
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
						fy = mapHeight-newX2;
						fy2 = mapHeight-newX3;
						
						//Walk on while there is ground below and no wall ahead
						if ((getTileGID(fx2,fy2,1) != 0) && (!(objects[temp].dx > 0) || getTileGID(fx+1,fy,1) == 0 || getTileGID(fx+1,fy,1) == const_IDSlope2 || getTileGID(fx+1,fy,1) == const_IDSlope2Edge || getTileGID(fx+1,fy,1) == const_IDSlope2LevelTile) &&
								(!(objects[temp].dx < 0) || getTileGID(fx-0.5f,fy,1) == 0 || getTileGID(fx-0.5f,fy,1) == const_IDSlope2+1 ||getTileGID(fx-0.5f,fy,1) == const_IDSlope2Edge+1 || getTileGID(fx-0.5f,fy,1) == const_IDSlope2LevelTile+1)) {
							objects[temp].positionx = newX;
							
							// Snap to the ground. A solid tile at the feet lifts the walker to its
							// top; a slope tile one row down lowers it onto that slope; otherwise
							// a height within 0.02 above an integer is rounded down. The 0.01
							// offsets keep exact tile borders from reading the wrong row.
							newX2 = mapHeight-objects[temp].positiony;
							newX2 -= 0.01f;
							if (getTileGID2(fx,newX2,1) != 0) {
								newX2 = (float) Math.ceil(newX2)-0.01f;
								n2 = getTileGID(fx,newX2,1);
								objects[temp].positiony = mapHeight-(int)newX2 - tileDiffY;
							} else if (((getTileGID2(fx,newX2+1,1) >= const_IDSlope1)  && (getTileGID2(fx,newX2+1,1) <= const_IDSlope1+7)) || ((getTileGID2(fx,newX2+1,1) >= const_IDSlope2)  && (getTileGID2(fx,newX2+1,1) <= const_IDSlope2+1))) {
								newX2 = (float) Math.ceil(newX2+1)-0.01f;
								n2 = getTileGID(fx,newX2,1);
								objects[temp].positiony = mapHeight-(int)newX2 - tileDiffY;
							}
							else if (objects[temp].positiony - (int)Math.floor(objects[temp].positiony) < 0.02f) objects[temp].positiony = (int)Math.floor(objects[temp].positiony);
						} else {
							objects[temp].dx = objects[temp].dx * -1;
							
							if (objects[temp].dx < 0) objects[temp].flipX = true;
						      else objects[temp].flipX = false;
						}
						
						break;
					case 16:
						// Only moves when the player is within 15 units, and dx 0 means it is
						// falling. limitX1 stores the walking speed while it falls and restores it
						// on landing.
						if ((objects[temp].dx != 0) && (Math.abs((float) imagePlayer.positionx - objects[temp].positionx)) < 15) {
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
							
							if (((objects[temp].dx > 0) && (getTileGID(fx+1,fy,1) != 0) && (getTileGID(fx+1,fy,1) != const_IDSlope2) && (getTileGID(fx+1,fy,1) != const_IDSlope2Edge) && (getTileGID(fx+1,fy,1) != const_IDSlope2LevelTile)) ||
									((objects[temp].dx < 0) && (getTileGID(fx-0.5f,fy,1) != 0) && (getTileGID(fx-0.5f,fy,1) != const_IDSlope2+1) && (getTileGID(fx-0.5f,fy,1) != const_IDSlope2Edge+1) && (getTileGID(fx-0.5f,fy,1) != const_IDSlope2LevelTile+1))) {							
								objects[temp].dx = objects[temp].dx * -1;
								
								if (objects[temp].dx < 0) objects[temp].flipX = true;
							      else objects[temp].flipX = false;
							} else {
								objects[temp].positionx = newX;
								
								newX2 = mapHeight-objects[temp].positiony;
								newX2 -= 0.01f;
								if (getTileGID2(fx,newX2,1) != 0) {
									newX2 = (float) Math.ceil(newX2)-0.01f;
									n2 = getTileGID(fx,newX2,1);
									objects[temp].positiony = mapHeight-(int)newX2 - tileDiffY;
								} else if (((getTileGID2(fx,newX2+1,1) >= const_IDSlope1)  && (getTileGID2(fx,newX2+1,1) <= const_IDSlope1+7)) || ((getTileGID2(fx,newX2+1,1) >= const_IDSlope2)  && (getTileGID2(fx,newX2+1,1) <= const_IDSlope2+1))) {
									newX2 = (float) Math.ceil(newX2+1)-0.01f;
									n2 = getTileGID(fx,newX2,1);
									objects[temp].positiony = mapHeight-(int)newX2 - tileDiffY;
								}
								else if (objects[temp].positiony - (int)Math.floor(objects[temp].positiony) < 0.02f) objects[temp].positiony = (int)Math.floor(objects[temp].positiony);
							}
							
							//No ground below -> start falling
							newX2 = objects[temp].positiony - objects[temp].height*0.5f;
							n = (int) (newX);
							if (objects[temp].dx < 0) n++;
							n2 = (int) (mapHeight-newX2);
							// A gap under the leading edge stops horizontal motion and starts a
							// fall with dy -1.
							if (getTileGID2(n,n2,1) == 0) {								
								objects[temp].limitX1 = objects[temp].dx;
								objects[temp].dx = 0;
								objects[temp].dy = -1.0f;
							}									
						} else {
							//Fall down
							if (objects[temp].dy < 0) {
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
							
							// Collectables first rise out of their start position by their own
							// height at 3.57 units per second, then walk right, turning at walls
							// and falling off edges the same way as type 16.
							if (objects[temp].status == 0) {
								//Rise out of the start position
								objects[temp].positionx = objects[temp].positionx;
								objects[temp].positiony += 3.57f*delta;

								
								if (objects[temp].positiony > (objects[temp].startPosY + objects[temp].height)) {
									objects[temp].positiony = objects[temp].startPosY + objects[temp].height;
									objects[temp].dx = 1.0f;
									objects[temp].status = 1;
								}
							} else if (objects[temp].status == 1) {
								if (objects[temp].dx != 0) {  //Move in x
								objects[temp].positionx += objects[temp].dx*delta*1.43f; //Speed
								objects[temp].positiony = objects[temp].positiony;
								newX = objects[temp].positionx + objects[temp].dx*delta;
								newX2 = objects[temp].positiony + objects[temp].height*0.5f;
								if (objects[temp].dx > 0) n=(int) (newX+1.5f); else n = (int) (newX);									
								n2 = (int) (mapHeight-newX2);
								if ((getTileGID(n,n2,1) != 0)) {
									objects[temp].dx = -objects[temp].dx;
								}
								
								newX2 = objects[temp].positiony - objects[temp].height*0.5f;
								n = (int) (newX);
								if (objects[temp].dx < 0) n++;
								n2 = (int) (mapHeight-newX2);
								if ((getTileGID(n,n2,1) == 0)) {	
									
									objects[temp].limitX1 = objects[temp].dx;
									objects[temp].dx = 0;
									objects[temp].dy = -1.0f;
								}
							
								} else if (objects[temp].dy < 0) {  //Fall down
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

							// Platforms with dy move vertically between limitY2 and limitY1;
							// otherwise they move horizontally between limitX1 and limitX2. A
							// player standing on a horizontally moving platform is carried by the
							// same distance.
							if (objects[temp].dy != 0) { //Moving up and down
								objects[temp].positionx = objects[temp].positionx;
								objects[temp].positiony += 1.80f*delta*objects[temp].dy;
								if ((objects[temp].dy > 0) && (objects[temp].positiony > objects[temp].limitY1)) objects[temp].dy = -objects[temp].dy;
								    else if ((objects[temp].dy < 0) && (objects[temp].positiony < objects[temp].limitY2)) objects[temp].dy = -objects[temp].dy;
							} else { //Moving forwards
								objects[temp].positionx += 1.80f*delta*objects[temp].dx;
								objects[temp].positiony = objects[temp].positiony;
								if (imagePlayer.standingOnPlatform == temp)
									imagePlayer.positionx += 1.80f*delta*objects[temp].dx;
								if ((objects[temp].dx > 0) && (objects[temp].positionx > objects[temp].limitX2)) objects[temp].dx = -objects[temp].dx;
								    else if ((objects[temp].dx < 0) && (objects[temp].positionx < objects[temp].limitX1)) objects[temp].dx = -objects[temp].dx;
							}
							
						} else if (objects[temp].typ == 10) { //Weight
							// animTimer swings between 0 and 5. The eased angle runs from 225 to
							// 315 degrees around the start point, so the weight swings below the
							// pivot.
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
							float degrees = degreeStart + ((degreeEnd - degreeStart)*EaseCubicInOutGetPercentage(objects[temp].animTimer,5.0f));
							float length = objects[temp].length;
							
							newX = (float) (midX + (length * Math.cos(DegreesToRadians(degrees))));
							newX2 = (float) (midY + (length * Math.sin(DegreesToRadians(degrees))));
							
							objects[temp].degrees = -(degrees + 90.0f);
							// The slot two places after the weight must exist and receives the
							// same rotation, so weights cannot sit in the last two slots.
							objects[temp+2].degrees = objects[temp].degrees;
							
							objects[temp].positionx = newX;
							objects[temp].positiony = newX2;
						} else if (objects[temp].typ == 30) { //Door
							// Once the door has risen 3 units it is hidden, and the three tiles
							// from row energy up to energy-2 in column maxEnergy are replaced with
							// const_IDDoor2.
							objects[temp].positiony += objects[temp].dy*delta;
							if (objects[temp].positiony > objects[temp].startPosY+3.0f) {
								objects[temp].visible = false;
								setTileGID(objects[temp].maxEnergy,objects[temp].energy,1,const_IDDoor2);
								setTileGID(objects[temp].maxEnergy,objects[temp].energy-1,1,const_IDDoor2);
								setTileGID(objects[temp].maxEnergy,objects[temp].energy-2,1,const_IDDoor2);
							}
						} else if (objects[temp].typ == 32) { //Laser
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

							newX = objects[temp].positiony + objects[temp].dy*delta;
							newX2 = objects[temp].positionx - objects[temp].width*0.3f;
							float newX4 = objects[temp].positionx + objects[temp].width*0.3f;
							// The fish moves only vertically and only while both side probes are
							// empty on layer 1 and water on layer 2; otherwise it turns around.
							if (objects[temp].dy > 0) n3 = (int) (2+newX);
							   else n3 = (int) (1+newX);
							n3 = mapHeight - n3;
							n2 = (int) newX2;
							n = (int) newX4;
							
							//Swim only inside free water tiles
							if ((getTileGID(n2,n3,1) == 0) && (getTileGID(n,n3,1) == 0) && (getTileGID(n2,n3,2) == const_IDWater) && (getTileGID(n,n3,2) == const_IDWater)) {
								objects[temp].positiony = newX;
							} else {
								objects[temp].dy = objects[temp].dy * -1;
							}
						} else if (objects[temp].typ == 34) { //Laser
							// This shot moves against its dx and is hidden on its first wall
							// contact instead of bouncing.
							newX = objects[temp].positionx - objects[temp].dx*delta;
							newX2 = objects[temp].positiony + objects[temp].height*0.1f;
							float newX4 = objects[temp].positiony + objects[temp].height*0.9f;
							n=(int) (newX);
							n2 = (int) (mapHeight-newX2);
							n3 = (int) (mapHeight-newX4);
							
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
							// while the player is less than 15 units to the left side, then it
							// resets to 2 seconds.
							if (objects[temp].positionx - (float) imagePlayer.positionx < 15) {
							if (objects[temp].dx < 0) {
								//Shoot laser beam
								newObject(34,objects[temp].positionx,objects[temp].positiony - 0.2f);	
								
								objects[temp].dx = 2;
							}
							}
							
						} else if (objects[temp].typ == 36) { //Hornet
							
								objects[temp].positiony += objects[temp].dy*delta;

								// Beyond 1.5 units from startPosY the hornet accelerates back
								// toward it at 2 per second squared, with speed capped at 2.5.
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
}
