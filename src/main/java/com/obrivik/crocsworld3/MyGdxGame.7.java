package com.obrivik.crocsworld3;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.XmlReader;

import java.io.IOException;

public class MyGdxGame extends ApplicationAdapter implements InputProcessor {
	TextureAtlas spriteSheet;
	TextureAtlas spriteSheet2;
	TextureAtlas spriteSheet3;

	float leveltime = 0;


	Texture mSpriteTiles[];
	Sprite mSpriteParticles[][];
	Sprite mSpriteObjects[][];
	Sprite mSpriteClouds[];
	Sprite mSpriteBackground1;
	Sprite mSpriteBackground2;

	sprite imagePlayer;
	sprite objects[];


	int tileWidthNew;
	int checkpointHit = 0;

	float offsetY;
	int counterCheckpoint = 0;

	int mapHeight;
	int mapWidth;
	int decorationWidth;

	int[][][] gameField;
	int[][][] gameFieldType;		// 0: nothing / 1: shield / 2: fire helmet / 3: fast shoes

	int jewelsCollected = 0;
	int numberOfJewels = 0;

	int enemiesKilled = 0;
	int numberOfEnemies = 0;

	int mLevel;
	int worldSelected;
	int worldType;


	int const_IDPlatform;
	int const_IDPlatformVert;
	int const_IDPlatformHoriz;
	int const_IDJewel;
	int const_IDSnail;
	int const_IDCroc;
	int const_IDFish;
	int const_IDBee;
	int const_IDHedgehog;
	int const_IDCrab;
	int const_IDSpikeBoard;
	int const_IDSpikeball;
	int const_IDHinge;

	int const_IDCheckpoint;
	int const_firstStarBlock;
	int const_lastStarBlock;

	int const_IDWater;
	int const_IDBridge;
	int const_IDLeftWall;
	int const_IDRightWall;
	int const_IDStoneblock;
	int const_IDFire;
	int const_IDDisappearingTile1;
	int const_IDDisappearingTile2;
	int const_IDDisappearingTile3;
	int const_IDDisappearingTile4;
	int const_IDSlope1;
	int const_IDSlope2LevelTile;
	int const_IDSlope2Edge;
	int const_IDSlope2;
	int const_IDStoneShield;
	int const_IDStoneFireHelmet;
	int const_IDStoneFastShoes;

	int const_firstWater;
	int const_lastWater;

	int const_IDEndBoss1;
	int const_IDEndBoss2;
	int const_IDEndBoss3;
	int const_IDEndBoss4;
	int const_IDDoor1;
	int const_IDDoor2;
	int const_IDFastEnemy;
	int const_IDJumper;
	int const_IDPoisonBug;
	int const_IDJellyFish;
	int const_IDBlueFish;
	int const_IDTimeBonus;

	int const_IDArmadillo;
	int const_IDStatue;
	int const_IDBeeVert;


	/**
	 * Loads the three tile layers of one level into gameField as ints in 0..255. It resets
	 * mapWidth and mapHeight to 0 first, so a failed parse leaves an empty map.
	 */
	void loadLevelData(int page, int world) {
		mapWidth = 0;
		mapHeight = 0;

		mLevel = page;

		XmlReader reader = new XmlReader();

		byte[] byteArray1;
		byteArray1 = new byte[100];
		byte[] byteArray2;
		byteArray2 = new byte[100];
		byte[] byteArray3;
		byteArray3 = new byte[100];

		try {
			// The file name is built as "level<world>-<page>.tmx". On an IOException the map stays
			// 0x0, and gameField keeps whatever it held before.
			XmlReader.Element root = reader.parse(Gdx.files.internal("level" + world + "-" + page + ".tmx"));

			// Width and height come from the first layer only; every layer is assumed to have the
			// same size.
			mapWidth = Integer.valueOf(root.getChildByName("layer").getAttribute("width"));
			mapHeight = Integer.valueOf(root.getChildByName("layer").getAttribute("height"));
			Gdx.app.log("xml", "MapWidth:" + mapWidth + " - mapHeight:" + mapHeight);

			Array<XmlReader.Element> items = root.getChildrenByName("layer");
			for (XmlReader.Element child : items) {
				child.getChildByName("data").getAttribute("encoding");
				String layerName = child.getAttribute("name");
				if (layerName.equalsIgnoreCase("Ebene1")) {
					// A layer that is missing from the file keeps its 100-byte zero array, and
					// indexing past byte 99 then throws ArrayIndexOutOfBoundsException for any map
					// larger than 25 cells.
					byteArray1 = Base64Coder.decode(child.getChildByName("data").getText());
				} else if (layerName.equalsIgnoreCase("Ebene2")) {
					byteArray2 = Base64Coder.decode(child.getChildByName("data").getText());
				} else if (layerName.equalsIgnoreCase("Decoration")) {
					byteArray3 = Base64Coder.decode(child.getChildByName("data").getText());
				}
			}

			// Index order is [x][y][layer]: layer 0 is "Ebene1", layer 1 is "Ebene2" and layer 2
			// is "Decoration".
			gameField = new int[mapWidth][mapHeight][3];
			gameFieldType = new int[mapWidth][mapHeight][3];

			// Byte to int
			for (int x = 0; x < mapWidth; x++) {
				for (int y = 0; y < mapHeight; y++) {
					// Tiled stores each gid as 4 little-endian bytes per cell, row by row; only
					// the low byte is read, so any gid above 255 is cut to its low 8 bits.
					// Example: mapWidth 20, cell (3,2) reads byte 3*4 + 20*2*4 = 92.
					gameField[x][y][0] = byteArray1[x * 4 + mapWidth * y * 4];
					gameField[x][y][1] = byteArray2[x * 4 + mapWidth * y * 4];
					gameField[x][y][2] = byteArray3[x * 4 + mapWidth * y * 4];

					// remove negative values
					if (gameField[x][y][0] < 0) {
						// Java bytes are signed, so a low byte of 200 arrives as -56; adding 256
						// brings it back into 0..255.
						gameField[x][y][0] = gameField[x][y][0] + 128 + 128;
					}
					if (gameField[x][y][1] < 0) {
						gameField[x][y][1] = gameField[x][y][1] + 128 + 128;
					}
					if (gameField[x][y][2] < 0) {
						gameField[x][y][2] = gameField[x][y][2] + 128 + 128;
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Gdx.app.log("xml", "mapData1.length:" + byteArray1.length);
	}

	/**
	 * Builds a level: loads per-world sprites, sets the tile ids, reads the map, then turns marker
	 * tiles on layer 1 into objects and clears most of those tiles. It must run after the sprite
	 * sheets and sprite arrays have been created.
	 */
	void loadLevel(int page, int world) {
		initObjects();

		leveltime = 100;

		numberOfEnemies = 0;
		numberOfJewels = 0;
		jewelsCollected = 0;
		enemiesKilled = 0;

		worldSelected = world;
		worldType = world;
		// Only worlds 1 and 2 load tiles and particles here; any other world keeps the textures
		// from the previous level.
		if (worldType == 1) {
			mSpriteBackground1 = spriteSheet3.createSprite("World01_BG_01And");
			mSpriteBackground2 = spriteSheet2.createSprite("World01_BG_02And");

			// Each call creates new Textures and replaces the old references without disposing of
			// them.
			mSpriteTiles[0] = new Texture(Gdx.files.internal("tileset1.png"));
			mSpriteTiles[1] = new Texture(Gdx.files.internal("World_01_Decor.png"));

			mSpriteParticles[0][0] = spriteSheet.createSprite("piece1-1");
			mSpriteParticles[0][1] = spriteSheet.createSprite("piece1-2");
			mSpriteParticles[0][2] = spriteSheet.createSprite("piece1-3");
			mSpriteParticles[0][3] = spriteSheet.createSprite("piece1-4");
			mSpriteParticles[1][0] = spriteSheet.createSprite("piece2-1");
			mSpriteParticles[1][1] = spriteSheet.createSprite("piece2-2");
			mSpriteParticles[1][2] = spriteSheet.createSprite("piece2-3");
			mSpriteParticles[1][3] = spriteSheet.createSprite("piece2-4");
			mSpriteParticles[4][0] = spriteSheet.createSprite("piece5-1");
			mSpriteParticles[4][1] = spriteSheet.createSprite("piece5-2");
			mSpriteParticles[4][2] = spriteSheet.createSprite("piece5-3");

			mSpriteObjects[8][0] = spriteSheet.createSprite("object9-1-world1");

			mSpriteObjects[17][0] = spriteSheet.createSprite("object18-1-world1");
			mSpriteObjects[17][1] = spriteSheet.createSprite("object18-2-world1");
			mSpriteObjects[17][2] = spriteSheet.createSprite("object18-3-world1");
			mSpriteObjects[17][3] = spriteSheet.createSprite("object18-4-world1");
			mSpriteObjects[17][4] = spriteSheet.createSprite("object18-5-world1");
		} else if (worldType == 2) {
			mSpriteBackground1 = spriteSheet3.createSprite("World02_BG_01And");
			mSpriteBackground2 = spriteSheet.createSprite("World02_BG_02And");

			mSpriteTiles[0] = new Texture(Gdx.files.internal("tileset2.png"));
			mSpriteTiles[1] = new Texture(Gdx.files.internal("World_02_Decor.png"));

			mSpriteParticles[7][0] = spriteSheet.createSprite("World02_Particle_01");
			mSpriteParticles[7][1] = spriteSheet.createSprite("World02_Particle_02");
			mSpriteParticles[7][2] = spriteSheet.createSprite("World02_Particle_03");

			mSpriteParticles[0][0] = spriteSheet.createSprite("piece1-1-world2");
			mSpriteParticles[0][1] = spriteSheet.createSprite("piece1-2-world2");
			mSpriteParticles[0][2] = spriteSheet.createSprite("piece1-3-world2");
			mSpriteParticles[0][3] = spriteSheet.createSprite("piece1-4-world2");
			mSpriteParticles[1][0] = spriteSheet.createSprite("piece2-1");
			mSpriteParticles[1][1] = spriteSheet.createSprite("piece2-2");
			mSpriteParticles[1][2] = spriteSheet.createSprite("piece2-3");
			mSpriteParticles[1][3] = spriteSheet.createSprite("piece2-4");
			mSpriteParticles[4][0] = spriteSheet.createSprite("piece5-1-world2");
			mSpriteParticles[4][1] = spriteSheet.createSprite("piece5-2-world2");
			mSpriteParticles[4][2] = spriteSheet.createSprite("piece5-3-world2");

			mSpriteObjects[8][0] = spriteSheet.createSprite("object9-1-world2");

			mSpriteObjects[17][0] = spriteSheet.createSprite("object18-1");
			mSpriteObjects[17][1] = spriteSheet.createSprite("object18-2");
			mSpriteObjects[17][2] = spriteSheet.createSprite("object18-3");
			mSpriteObjects[17][3] = spriteSheet.createSprite("object18-4");
			mSpriteObjects[17][4] = spriteSheet.createSprite("object18-5");

		}

		for (int i = 0; i < 5; i++) {
			mSpriteClouds[i] = spriteSheet3.createSprite("World0" + worldType + "Cloud0" + (i + 1));
		}

		// This needs mSpriteTiles[1] to be set, either by the branch above or by an earlier level.
		decorationWidth = mSpriteTiles[1].getWidth();

		// The ids must be set before loadLevelData and the scan below, because the scan compares
		// tiles against them.
		const_IDPlatform = 5;
		const_IDPlatformVert = 16;
		const_IDPlatformHoriz = 17;

		const_IDJewel = 45;
		const_IDSnail = 58;
		const_IDCroc = 46;
		const_IDBee = 57;
		const_IDFish = 56;
		const_IDCrab = 48;
		const_IDFastEnemy = 49;
		const_IDJumper = 50;
		const_IDPoisonBug = 51;
		const_IDHedgehog = 47;

		const_IDSpikeBoard = 27;
		const_IDSpikeball = 28;
		const_IDHinge = 29;

		const_IDCheckpoint = 30;
		const_firstStarBlock = 89;
		const_lastStarBlock = 98;
		const_firstWater = 59;
		const_lastWater = 63;
		const_IDWater = 38;
		const_IDBridge = 39;
		const_IDLeftWall = 13;
		const_IDRightWall = 12;
		const_IDStoneblock = 67;
		const_IDFire = 31;
		const_IDDisappearingTile1 = 68;
		const_IDDisappearingTile2 = 33;
		const_IDDisappearingTile3 = 44;
		const_IDDisappearingTile4 = 55;
		const_IDSlope1 = 69;
		const_IDSlope2 = 53;
		const_IDSlope2Edge = 64;
		const_IDSlope2LevelTile = 2;

		const_IDStoneShield = 122;
		const_IDStoneFireHelmet = 111;
		const_IDStoneFastShoes = 100;

		const_IDEndBoss1 = 18;
		const_IDEndBoss2 = 19;
		const_IDEndBoss3 = 20;
		const_IDEndBoss4 = 9;

		const_IDDoor1 = 32;
		const_IDDoor2 = 43;

		const_IDJellyFish = 78;
		const_IDBlueFish = 52;

		const_IDArmadillo = 41;
		const_IDStatue = 10;
		const_IDBeeVert = 66;
		const_IDTimeBonus = 77;

		// The scan below reads gameField, so the map must be loaded before it starts.
		loadLevelData(page, world);

		counterCheckpoint = 0;
		for (int x = 0; x < mapWidth; x++) {
			for (int y = 0; y < mapHeight; y++) {

				// The checks are separate ifs, not else-ifs. Once a tile has been cleared to 0,
				// the later checks in the same cell no longer match it.
				if (getTileGID2(x, y, 1) != 0) {
					if (getTileGID2(x, y, 1) == const_IDStoneFireHelmet) {
						gameFieldType[x][y][0] = 2;
					}

					if (getTileGID2(x, y, 1) == const_IDStoneFastShoes) {
						gameFieldType[x][y][0] = 3;
					}

					if (getTileGID2(x, y, 1) == const_IDStoneShield) {
						gameFieldType[x][y][0] = 1;
					}

					if (getTileGID2(x, y, 1) == const_IDJewel) {
						// Tile row y counts from the top of the map, while object y counts from
						// the bottom. Example: mapHeight 30, row 4 gives 30 - 4 - 1 = 25.
						newObject(1, x + 0.5f, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfJewels++;
					}

					if (getTileGID2(x, y, 1) == const_IDBee) {
						newObject(2, x + 0.5f, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getTileGID2(x, y, 1) == const_IDFish) {
						newObject(3, x + 0.5f, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getTileGID2(x, y, 1) == const_IDSnail) {
						newObject(4, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getTileGID2(x, y, 1) == const_IDCroc) {
						imagePlayer.positionx = x - 0.5f;
						imagePlayer.positiony = (mapHeight - y - 1);
						offsetY = imagePlayer.positiony * tileWidthNew;
						setTileGID(x, y, 1, 0);
					}

					if (getTileGID2(x, y, 1) == const_IDCheckpoint) {
						counterCheckpoint++;
						newObject(13, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
					}

					if (getTileGID2(x, y, 1) == const_IDHedgehog) {
						newObject(7, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getTileGID2(x, y, 1) == const_IDCrab) {
						newObject(8, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getTileGID2(x, y, 1) == const_IDFastEnemy) {
						newObject(16, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getTileGID2(x, y, 1) == const_IDJumper) {
						newObject(17, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getTileGID2(x, y, 1) == const_IDPoisonBug) {
						newObject(15, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getTileGID2(x, y, 1) == const_IDFire) {
						newObject(18, x + 0.5f, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
					}

					// The disappearing tile stays on the map, and the object is placed 0.05 higher
					// than the others.
					if (getTileGID2(x, y, 1) == const_IDDisappearingTile1) {
						newObject(19, x + 0.5f, (mapHeight - y - 0.95f));
					}


					if (getTileGID2(x, y, 1) == const_IDEndBoss1) {
						newObject(24, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getTileGID2(x, y, 1) == const_IDEndBoss2) {
						newObject(25, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getTileGID2(x, y, 1) == const_IDEndBoss3) {
						newObject(26, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getTileGID2(x, y, 1) == const_IDEndBoss4) {
						newObject(27, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getTileGID2(x, y, 1) == const_IDPlatform) {
						// A platform takes four tiles in a row, from x to x+3, and all four are
						// cleared at the end. Marker tiles next to it set how far it travels.
						int idx = newObject(9, x, (mapHeight - y - 1));
						if (getTileGID(x, y + 1, 1) == const_IDPlatformVert || getTileGID(x, y - 1, 1) == const_IDPlatformVert) {
							// vertical
							int tempy1 = y;
							int tempy2 = y;

							while (getTileGID(x, tempy1 - 1, 1) == const_IDPlatformVert) {
								tempy1--;
								setTileGID(x, tempy1, 1, 0);
							}

							while (getTileGID(x, tempy2 + 1, 1) == const_IDPlatformVert) {
								tempy2++;
								setTileGID(x, tempy2, 1, 0);
							}

							// The vertical range runs from the highest to the lowest marker tile.
							// Positive y is up, so the tile rows above give limitY1 and the rows
							// below give limitY2.
							objects[idx].limitY1 = objects[idx].positiony + Math.abs(y - tempy1);
							objects[idx].limitY2 = objects[idx].positiony - Math.abs(y - tempy2);
							objects[idx].dy = -1;
						} else if (getTileGID2(x - 1, y, 1) == const_IDPlatformHoriz || getTileGID(x + 4, y, 1) == const_IDPlatformHoriz) {
							// horizontal
							int tempx1 = x;
							int tempx2 = x + 3;

							while (getTileGID2(tempx1 - 1, y, 1) == const_IDPlatformHoriz) {
								tempx1--;
								setTileGID(tempx1, y, 1, 0);
							}

							while (getTileGID2(tempx2 + 1, y, 1) == const_IDPlatformHoriz) {
								tempx2++;
								setTileGID(tempx2, y, 1, 0);
							}

							// Example: markers from x-2 to x+5 give limitX1 = posX - 2 and limitX2
							// = posX + 5.
							objects[idx].limitX1 = objects[idx].positionx - Math.abs(x - tempx1);
							objects[idx].limitX2 = objects[idx].positionx + Math.abs(x - tempx2);
							objects[idx].dx = 1f;
						}

						setTileGID(x, y, 1, 0);
						setTileGID(x + 1, y, 1, 0);
						setTileGID(x + 2, y, 1, 0);
						setTileGID(x + 3, y, 1, 0);
					}

					if (getTileGID2(x, y, 1) == const_IDSpikeball) {
						int idx = newObject(10, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);

						// scan upwards for hinge
						int tempY = y;
						while (getTileGID2(x, tempY, 1) != const_IDHinge) {
							tempY--;
						}
						int idx2 = newObject(11, x, (mapHeight - tempY - 1));

						// The hinge centre becomes the pivot the ball swings around. The chain
						// object (type 12) is placed there, and its length is the number of rows
						// between the hinge and the ball.
						objects[idx].startPosX = x + 0.5f * objects[idx2].width;
						objects[idx].startPosY = mapHeight - tempY - 1 + 0.5f * objects[idx2].height;
						objects[idx].degrees = 270;
						objects[idx].animTimer = 2.5f;

						int idx3 = newObject(12, objects[idx].startPosX, objects[idx].startPosY);

						int tempLength = y - tempY;
						objects[idx].length = tempLength;
						objects[idx3].length = tempLength;
					}

					if (getTileGID2(x, y, 1) == const_IDArmadillo) {
						newObject(31, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getTileGID2(x, y, 1) == const_IDBlueFish) {
						newObject(32, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getTileGID2(x, y, 1) == const_IDJellyFish) {
						newObject(33, x, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					// The statue tile is not cleared, so it stays on the map as well as becoming
					// an object.
					if (getTileGID2(x, y, 1) == const_IDStatue) {
						newObject(35, x, (mapHeight - y - 1));
					}

					if (getTileGID2(x, y, 1) == const_IDBeeVert) {
						newObject(36, x + 0.5f, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
						numberOfEnemies++;
					}

					if (getTileGID2(x, y, 1) == const_IDTimeBonus) {
						newObject(37, x + 0.5f, (mapHeight - y - 1));
						setTileGID(x, y, 1, 0);
					}

					// This runs once for every non-empty tile. When a checkpoint has been hit, the
					// player is moved to the matching checkpoint object, which overrides the croc
					// start position.
					if (checkpointHit > 0) {
						for (int i = 0; i < objects.length; i++) {
							if (checkpointHit == objects[i].checkpointID) {
								imagePlayer.positionx = objects[i].positionx;
								imagePlayer.positiony = objects[i].positiony;
							}
						}
					}
				}
			}
		}

		scrollScreen(0);

		// This assumes objects has at least 255 entries. Visible objects other than type 3 that
		// start below the bottom edge are hidden.
		for (int i = 0; i < 255; i++) {
			if (objects[i].visible) {
				if (objects[i].typ != 3) {
					if (objects[i].positiony < (-objects[i].height)) {
						objects[i].visible = false;
					}
				}
			}
		}
	}

}
