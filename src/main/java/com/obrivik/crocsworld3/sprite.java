/*
 * Plain mutable record for one game object, with public fields and no behavior. Position, size,
 * speed, animation counters, timers, limits and status flags are all read and written directly by
 * other code. The power-up flags are the only fields with explicit initial values.
 */
package com.obrivik.crocsworld3;

public class sprite{
	public float positionx,positiony;
    public float width,height;
    public float dx,dy; //speed
    public float velX; //used for enemy (for example)
    public int typ,typ2;
    public float length,degrees;
    public float energy, maxEnergy;
    public float animFrame, animTimer;
    public int animDelta;
    public int numberFramesWalk, numberFramesIdle, numberFramesJump,numberFramesSwim;
    public int killFrame;
    public int mode;
    public int layer;
    public float bubbleTimer;
    public float disappearTimer;
    public float invincibleTimer;
    /**
     * These four flags start false explicitly; every other field is a primitive and starts at
     * Java's default of zero or false until a caller assigns it.
     */
    public boolean hasHelmet = false;
    public boolean hasFireHelmet = false;
    public boolean hasInvincibleShield = false;
    public boolean hasSpecialShot = false;
    public float startPosX,startPosY; //used for enemy
    public float oldPosY;
    public int standingOnPlatform;
    public float deltaCenterPositionx,deltaCenterPositiony;
    public float anchorPointx, anchorPointy;
    public float limitX1, limitY1, limitX2, limitY2;
    public boolean animMirror;
    public int numberFrames;
    public boolean killsPlayer;
    public float frameRate;
    public int checkpointID;
    public boolean isOnSlope;
    public boolean hit;
    public int status;
    public boolean canBeShot;
    public boolean canBeJumpedOn;
    public boolean isCollectableItem;
    public boolean visible;
    public boolean isCircle;
    public boolean lockJump;
    public float opacity;
    public boolean isEndBoss;
    public boolean flipX;
    public boolean flipY;
}
