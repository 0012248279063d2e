package com.obrivik.crocsworld3;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import java.util.Random;

public class MyGdxGame extends ApplicationAdapter implements InputProcessor {
	Sprite[][] mSpriteObjects;
	Sprite mSpriteGUILives;

	boolean endbossActive;

	int enemiesKilled;
	float leveltime;

	long score;

	float oldPlayerY;

	/**
	 * Hit box in pixels for object i: its tile-unit position and size scaled by tileWidthNew and
	 * truncated to int. By default the width is trimmed 5% per side, so a 2-tile-wide object at
	 * x=3 with tileWidthNew=32 gives x=(3+0.1)*32=99, width=(int)(1.8*32)=57.
	 */
	Rectangle getObjectRect(int i) {
		Rectangle returnRect = new Rectangle ((int) ((objects[i].positionx+objects[i].width*0.05f)*	tileWidthNew) , (int) (objects[i].positiony*tileWidthNew) , (int) (objects[i].width*0.9f*tileWidthNew) , (int) (objects[i].height* tileWidthNew));
		// Type 2 keeps 70% of the width and 90% of the height; which side is trimmed depends on
		// flipX, so the box follows the facing direction.
		if (objects[i].typ == 2) {
			returnRect = new Rectangle ((int) ((objects[i].positionx+objects[i].width*0.3f)*	tileWidthNew) , (int) (objects[i].positiony*tileWidthNew) , (int) (objects[i].width* tileWidthNew*0.7f) , (int) (objects[i].height*tileWidthNew *0.9f));
			if (objects[i].flipX) returnRect = new Rectangle ((int) (objects[i].positionx*	tileWidthNew) , (int) (objects[i].positiony*tileWidthNew) , (int) (objects[i].width* tileWidthNew*0.7f) , (int) (objects[i].height*tileWidthNew *0.9f));
		}
		if (objects[i].typ == 9) returnRect = new Rectangle ((int) (objects[i].positionx*	tileWidthNew) , (int) (objects[i].positiony*tileWidthNew+objects[i].height*0.25f) , (int) objects[i].width* tileWidthNew , (int) (objects[i].height*tileWidthNew *0.9f));
		if (objects[i].typ == 18) returnRect = new Rectangle ((int) ((objects[i].positionx+objects[i].width*0.2f)*	tileWidthNew) , (int) ((objects[i].positiony+objects[i].height*0.0f)*tileWidthNew) , (int) (objects[i].width* tileWidthNew*0.6f) , (int) (objects[i].height*tileWidthNew *1.0f));
		// Type 19 ignores the object's size: a strip 0.95 tiles wide and 0.25 tiles high, starting
		// 0.9 tiles above positiony, so only contact with the top edge counts.
		if (objects[i].typ == 19) returnRect = new Rectangle ((int) ((objects[i].positionx+0.025)*	tileWidthNew) , (int) ((objects[i].positiony+0.9f)*tileWidthNew) , (int) (0.95f* tileWidthNew) , (int) (0.25f*tileWidthNew));
		if (objects[i].typ == 27) returnRect = new Rectangle ((int) ((objects[i].positionx+objects[i].width*0.2f)*	tileWidthNew) , (int) (objects[i].positiony*tileWidthNew) , (int) (objects[i].width* tileWidthNew*0.6f) , (int) (objects[i].height*tileWidthNew));
		if (objects[i].typ == 32) returnRect = new Rectangle ((int) ((objects[i].positionx+objects[i].width*0.1f)*	tileWidthNew) , (int) ((objects[i].positiony+objects[i].height*0.1f)*tileWidthNew) , (int) (objects[i].width* tileWidthNew*0.8f) , (int) (objects[i].height*tileWidthNew *0.8f));
		return returnRect;
	}

	int numberStones;
	/**
	 * Circle centre and radius arrive in tile units and are scaled to pixels here to match rect,
	 * which is already in pixels.
	 */
	boolean CircleIntersectsRect(float circleXpos, float circleYpos, float circleRadius, Rectangle rect)
	{
		boolean returnValue = true;
		circleXpos*=tileWidthNew;
		circleYpos*=tileWidthNew;
		circleRadius*=tileWidthNew;

		if((circleYpos<0.0f) && (circleYpos>mapHeight)) if ((circleXpos+circleRadius>rect.x) && (circleXpos+circleRadius<rect.x+rect.getWidth())) return true;
		// Distances from the circle centre to the rectangle centre; the tests below compare them
		// with the half extents widened by the radius.
		float circleDistance_x = (float) Math.abs(circleXpos - (rect.x + rect.width*0.5f));
		float circleDistance_y = (float) Math.abs(circleYpos - (rect.y + rect.height*0.5f));

		if (circleDistance_x > (rect.getWidth() / 2.0f + circleRadius)) { returnValue=false;}
		else if (circleDistance_y > (rect.getHeight() / 2.0f + circleRadius)) { returnValue=false;}
		else if ((circleDistance_x > (rect.getWidth()/2.0f)) && (circleDistance_y > (rect.getHeight()/2.0f))) {
			// circle can only touch the rectangle at a corner
			float cornerDistance_sq = (circleDistance_x - rect.getWidth()/2.0f) * (circleDistance_x - rect.getWidth()/2.0f)+
					(circleDistance_y - rect.getHeight()/2.0f)*(circleDistance_y - rect.getHeight()/2.0f);

			if (!(cornerDistance_sq <= (circleRadius * circleRadius)))
				{returnValue = false;}
		}

		return returnValue;
	}

	void destroyDoors() {
		endbossActive = false;
		for (int x=0;x<mapWidth;x++) {
			for (int y=0;y<mapHeight;y++) {
				if (getTileGID2(x, y, 1) == const_IDDoor2) destroyStoneBlock(x, y, 1);
			}
		}
	}

	/**
	 * Runs once per frame. Every checked object is taken by at most one branch below, because each
	 * branch ends in continue. Their order therefore sets priority: pickups, checkpoints and
	 * disappearing tiles, then stomping, then items, then damage.
	 */
	void collisionDetection(float delta) {
		Rectangle rectPlayer = getPlayerRect();
		boolean killedEnemy = false;
		// Walks 255 slots; empty, hidden or already hit slots are skipped, so an object that was
		// hit is not processed twice.
		for (int i=0;i<255;i++) {
			if ((objects[i]==null) || (!objects[i].visible) || (objects[i].hit)) continue;
			Rectangle rectObject = getObjectRect(i);

			// shots hitting this object
			for (int j=0;j<10;j++) {
				// Shots are checked before player contact, so an enemy shot in this frame is
				// already hit and is not handled again this frame.
				if (shot[j].visible && !shot[j].hit && objects[i].canBeShot
						&& rectObject.overlaps(new Rectangle((int) (shot[j].positionx*tileWidthNew), (int) (shot[j].positiony*tileWidthNew), (int) (shot[j].width*tileWidthNew), (int) (shot[j].height*tileWidthNew)))) {
					// End bosses absorb shots: the shot is used up but the boss takes no damage.
					if (!objects[i].isEndBoss) {
						playSound(2);
						objects[i].hit = true;
						if (objects[i].killFrame != 0) objects[i].animTimer = 3.0f;
						shot[j].hit = true;
						shot[j].dy = 0;
						score += 30;
						enemiesKilled++;
					} else {
						shot[j].hit = true;
						shot[j].dy = 0;
					}
				}
			}

			boolean touchesPlayer = (!objects[i].isCircle && rectObject.overlaps(rectPlayer) && objects[i].status != 10)
					|| (objects[i].isCircle && CircleIntersectsRect(objects[i].positionx+objects[i].deltaCenterPositionx, objects[i].positiony+objects[i].deltaCenterPositiony, objects[i].width*0.5f, rectPlayer));
			if (!touchesPlayer) continue;

			// jewel
			if (objects[i].typ == 1) {
				playSound(3);
				objects[i].hit = true;
				objects[i].visible = false;
				score += 10;
				newAnimatedItem(objects[i].positionx*tileWidthNew - offsetX - mSpriteObjects[0][0].getWidth()*scaleFactor*0.5f,
						mCanvasHeight - objects[i].positiony*tileWidthNew + offsetY - mSpriteObjects[0][0].getHeight()*scaleFactor*0.5f,
						(int) (mCanvasWidth - mSpriteGUILives.getWidth()*scaleFactor*2.1f),
						mSpriteGUILives.getWidth()*scaleFactor*0.05f);
				jewelsCollected++;
				bonus++;
				// Every 100 collected jewels gives an extra life and resets the counter.
				if (bonus > 99) {
					playSound(11);
					lives++;
					bonus = 0;
				}
				continue;
			}

			// extra time
			if (objects[i].typ == 37) {
				playSound(3);
				objects[i].hit = true;
				objects[i].visible = false;
				leveltime += 99;
				continue;
			}

			// checkpoint
			if ((objects[i].typ == 13) || (objects[i].typ == 14)) {
				// Both checkpoint types land here, so touching an active checkpoint again only
				// records its ID again.
				objects[i].typ = 14;
				objects[i].numberFrames = 4;
				checkpointHit = objects[i].checkpointID;
				continue;
			}

			// disappearing tile
			if (objects[i].typ == 19) {
				// The tile decays while the player keeps touching it: a new tile image every 0.15
				// s, and after 0.6 s it is removed and jumping is locked.
				objects[i].disappearTimer += delta;
				if (objects[i].disappearTimer > 0.6f) {
					// Map rows run the other way from object y, so the tile row is mapHeight minus
					// positiony.
					setTileGID(objects[i].positionx, mapHeight - objects[i].positiony, 1, 0);
					imagePlayer.lockJump = true;
					objects[i].visible = false;
				} else if (objects[i].disappearTimer > 0.45f) {
					setTileGID(objects[i].positionx, mapHeight - objects[i].positiony, 1, const_IDDisappearingTile4);
				} else if (objects[i].disappearTimer > 0.3f) {
					setTileGID(objects[i].positionx, mapHeight - objects[i].positiony, 1, const_IDDisappearingTile3);
				} else if (objects[i].disappearTimer > 0.15f) {
					setTileGID(objects[i].positionx, mapHeight - objects[i].positiony, 1, const_IDDisappearingTile2);
				}
				// one particle each tenth of a second
				float disappearTimer = objects[i].disappearTimer;
				// True only in a frame where the timer passed a multiple of 0.1 s, e.g. 0.28 to
				// 0.31 gives 2 then 3.
				if ((int) (10.0f*disappearTimer) != (int) ((disappearTimer-delta)*10.0f)) {
					newParticle((float) generator.nextDouble() + objects[i].positionx, (float) generator.nextDouble() + objects[i].positiony, 0f, 0f, 7, generator.nextInt(3)+1);
				}
				continue;
			}

			// player lands on top of the object
			if (objects[i].canBeJumpedOn
					&& ((!objects[i].isEndBoss && imagePlayer.dy < 0) || objects[i].isEndBoss)
					&& oldPlayerY*tileWidthNew > objects[i].oldPosY*tileWidthNew + rectObject.getHeight()*0.5f) {
				if ((objects[i].typ != 9) && (objects[i].typ != 19)) {
					if (objects[i].isEndBoss) {
						// Status 10 marks the boss as stunned after a stomp. Further stomps are
						// ignored until the status changes, and touching a status-10 object does
						// not hurt the player.
						if (objects[i].status != 10) {
							objects[i].energy -= 1;
							objects[i].status = 10;
							objects[i].disappearTimer = 2.0f + (float) (generator.nextDouble()*2.0);
							objects[i].dy = 0;
							// The exact check against 0 means the boss dies on the stomp that
							// brings energy to zero.
							if (objects[i].energy == 0) {
								playSound(2);
								score += 500;
								enemiesKilled++;
								objects[i].hit = true;
								destroyDoors();
							}
						}
						killedEnemy = true;
						continue;
					}
					playSound(2);
					objects[i].hit = true;
					score += 30;
					enemiesKilled++;
					if (objects[i].killFrame != 0) objects[i].animTimer = 3.0f;
					killedEnemy = true;
					continue;
				}
				// platform
				imagePlayer.standingOnPlatform = i;
				imagePlayer.lockJump = false;
				continue;
			}

			// Items and damage apply only while gamestate is 1.
			if ((gamestate != 1) || (objects[i].status == 10)) continue;

			if (objects[i].isCollectableItem) {
				if ((objects[i].typ == 5) || (objects[i].typ == 6) || (objects[i].typ == 20)) {
					playSound(7);
					// Types 5, 6 and 20 play the sound on every touch but are collected only while
					// status is 1.
					if (objects[i].status == 1) {
						objects[i].hit = true;
						objects[i].visible = false;
						if (objects[i].typ == 5) imagePlayer.hasHelmet = true;
						else if (objects[i].typ == 6) numberStones += 20;
						else if (objects[i].typ == 20) {
							numberStones += 20;
							imagePlayer.hasSpecialShot = true;
						}
					}
					continue;
				}
				if ((objects[i].status == 1) && (objects[i].typ == 21)) {
					objects[i].hit = true;
					objects[i].visible = false;
					imagePlayer.invincibleTimer = 10.0f;
					imagePlayer.hasInvincibleShield = true;
					continue;
				}
				if ((objects[i].status == 1) && (objects[i].typ == 22)) {
					objects[i].hit = true;
					objects[i].visible = false;
					imagePlayer.hasFireHelmet = true;
				}
				continue;
			}

			// Protection is used up in this order: invincibility, fire helmet against type 18,
			// special shot, stones, helmet. Each one that is lost gives 2 s of invincibility.
			// Death follows only when none is left.
			if (objects[i].killsPlayer) {
				if (imagePlayer.invincibleTimer > 0) {
					if (imagePlayer.hasInvincibleShield && objects[i].canBeShot) {
						objects[i].hit = true;
						objects[i].dy = 5.0f;
						score += 30;
						enemiesKilled++;
						playSound(2);
					}
					continue;
				}
				if (imagePlayer.hasFireHelmet && (objects[i].typ == 18)) continue;
				if (imagePlayer.hasSpecialShot) {
					playSound(5);
					imagePlayer.hasSpecialShot = false;
					imagePlayer.hasFireHelmet = false;
					imagePlayer.invincibleTimer = 2.0f;
					newParticle(imagePlayer.positionx + imagePlayer.width*0.5f, imagePlayer.positiony + imagePlayer.height*0.8f, (float) generator.nextDouble() - 1.0f, (float) generator.nextDouble() + 5.0f, 20, 1);
					continue;
				}
				if (numberStones > 0) {
					playSound(5);
					numberStones = 0;
					imagePlayer.hasFireHelmet = false;
					imagePlayer.invincibleTimer = 2.0f;
					newParticle(imagePlayer.positionx + imagePlayer.width*0.5f, imagePlayer.positiony + imagePlayer.height*0.8f, (float) generator.nextDouble() - 1.0f, (float) generator.nextDouble() + 5.0f, 6, 1);
					continue;
				}
				if (imagePlayer.hasHelmet) {
					playSound(5);
					imagePlayer.hasHelmet = false;
					imagePlayer.hasFireHelmet = false;
					imagePlayer.invincibleTimer = 2.0f;
					newParticle(imagePlayer.positionx + imagePlayer.width*0.5f, imagePlayer.positiony + imagePlayer.height*0.8f, (float) generator.nextDouble() - 1.0f, (float) generator.nextDouble() + 5.0f, 5, 1);
					continue;
				}
				playerDieAnimation();
			}
		}
		// Called once after the loop, so stomping several enemies in one frame bounces the player
		// once.
		if (killedEnemy) bumpOffEnemy();
	}

	int lives;
	int bonus;
	int jewelsCollected;
	int checkpointHit;
	private Random generator;

	int gamestate;

	int const_IDDoor2;
	int const_IDDisappearingTile2;
	int const_IDDisappearingTile3;
	int const_IDDisappearingTile4;

	sprite shot[];
	sprite objects[];

	void playerDieAnimation()
	{
		// Guarded by imagePlayer.hit, so repeated lethal contacts start the death only once.
		if (!imagePlayer.hit) {
			playSound(5);
			bumpOffEnemy();
			imagePlayer.hit = true;
			imagePlayer.lockJump = true;
		}
	}

	void loseLife() {
		playSound(1);
		lives--;
		imagePlayer.mode = 0;
		imagePlayer.hasHelmet=false;
		imagePlayer.hasSpecialShot=false;
		imagePlayer.hasFireHelmet=false;
		imagePlayer.flipX=false;
		numberStones=0;
		bonus=0;
		showAds();
		// lives may drop to -1; below zero selects state 2, otherwise state 3.
		if (lives < 0) gamestate = 2; else gamestate = 3;
		imagePlayer.dx = 0; imagePlayer.dy = 0;
	}

	int mapWidth;
	int mapHeight;
	int mCanvasWidth;
	int mCanvasHeight;
	float scaleFactor;
	int tileWidthNew;
	float offsetX;
	float offsetY;

	sprite imagePlayer;

	/**
	 * Cubic easing on progress p = elapsed/duration: in is p³, out is (p-1)³+1. Both map 0..1 to
	 * 0..1, and duration must not be zero.
	 */
	float EaseCubicInGetPercentage(float pSecondsElapsed, float pDuration) {
		return EaseCubicInGetValue(pSecondsElapsed / pDuration);
	}

	float EaseCubicInGetValue(float pPercentage) {
		return pPercentage * pPercentage * pPercentage;
	}

	float EaseCubicOutGetPercentage(float pSecondsElapsed, float pDuration) {
		return EaseCubicOutGetValue(pSecondsElapsed / pDuration);
	}

	float EaseCubicOutGetValue(float pPercentage) {
		final float _pPercentageMinusOne = (pPercentage - 1);
		return _pPercentageMinusOne * _pPercentageMinusOne * _pPercentageMinusOne + 1;
	}

	float EaseCubicInOutGetPercentage(float pSecondsElapsed, float pDuration) {
		final float _pPercentage = (pSecondsElapsed / pDuration);
		// The two halves join at p=0.5 with value 0.5; for example p=0.25 gives 0.125³·... =
		// 0.5³·0.5 = 0.0625.
		return (_pPercentage < 0.5f)
				?	EaseCubicInGetValue(_pPercentage * 2) * 0.5f
				:	EaseCubicOutGetValue((_pPercentage * 2) - 1) * 0.5f + 0.5f;
	}


}
