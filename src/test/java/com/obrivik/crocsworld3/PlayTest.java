/*
 * Plays levels through the harness: on-screen button presses and fixed 1/30 s frames move the
 * player, and the checks read the player sprite, score, counters, raw tile IDs and gamestate.
 * startLevel saves progress so that the chosen level is the last one unlocked, then restarts and
 * clicks through the menus. Many tests then place the player or set fields directly to reach one
 * spot of the map fast. Gamestates checked are 1 play, 2 game over, 3 life lost, 4 level cleared
 * and 5 pause.
 */
package com.obrivik.crocsworld3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import org.junit.Test;

/** Playing levels: moving, collecting and fighting, pause, losing, clearing, the end boss. */
public class PlayTest extends GameHarness {

    /** Starts a level as a user does: play, croc, the world, its page, the level's button. */
    private void startLevel(int world, int level) {
        Preferences progress = Gdx.app.getPreferences("CrocsWorld3");
        // A completed count of level - 1 makes the chosen level the first unlocked one; world 1
        // and world 2 keep separate keys.
        progress.putInteger(world == 1 ? "levelsCompleted" : "levelsCompleted2", level - 1);
        progress.flush();
        game = newGame();
        clickButton(0);
        clickButton(1);
        clickButton(world);
        if (level > 15)
            clickButton(16);
        // Each page holds 15 levels: after the page flip level 17 is button 2, and levels 15 and
        // 30 are both button 15.
        clickButton((level - 1) % 15 + 1);
        assertEquals(1, game.gamestate);
        assertEquals(level, game.mLevel);
    }

    private boolean onGround() {
        return game.imagePlayer.dy == 0 && !game.imagePlayer.lockJump;
    }

    /** Runs right until the condition holds, jumping at any enemy ahead, for at most 20 seconds. */
    private void runRightUntil(java.util.function.BooleanSupplier done) {
        // Each frame taps jump for one frame when a live, shootable enemy that is not a
        // collectable is 0 to 1.8 units ahead and the player stands; 600 frames are 20 s at 1/30
        // s.
        press(1);
        for (int frame = 0; frame < 600 && !done.getAsBoolean(); frame++) {
            for (sprite object : game.objects) {
                float ahead = object.positionx - game.imagePlayer.positionx;
                if (object.visible && !object.hit && object.canBeShot && !object.isCollectableItem
                        && ahead > 0 && ahead < 1.8f && onGround()) {
                    press(2);
                    game.render();
                    release(2);
                }
            }
            game.render();
        }
        release(1);
        game.render();
    }

    private sprite firstOfType(int typ) {
        for (sprite object : game.objects)
            if (object.visible && object.typ == typ)
                return object;
        return null;
    }

    @Test
    public void playerRunsJumpsAndTheClockCountsDown() {
        startLevel(1, 1);
        assertEquals(30, game.mapWidth);
        assertEquals(1.5f, game.imagePlayer.positionx, 0.01f);
        assertEquals(3f, game.imagePlayer.positiony, 0.01f);

        hold(1, 1.5f);
        float x = game.imagePlayer.positionx;
        assertTrue(x > 6);
        assertTrue(game.offsetX > 0);
        hold(0, 0.3f);
        assertTrue(game.imagePlayer.positionx < x);

        press(2);
        frames(0.3f);
        assertTrue(game.imagePlayer.positiony > 4);
        release(2);
        // Two seconds are enough to land back on the ground at y 3; the clock, which starts at
        // 100, has by now lost over 4 s.
        frames(2f);
        assertEquals(3f, game.imagePlayer.positiony, 0.01f);
        assertTrue(game.leveltime < 97);
        assertTrue(shows(String.valueOf((int) game.leveltime)) && drawnText.contains("2"));
    }

    @Test
    public void jewelsStarBlocksStonesAndEnemies() {
        startLevel(1, 1);
        hold(1, 1.2f);
        assertEquals(3, game.jewelsCollected);
        assertEquals(30, game.score);

        // Under the first star block: the bump turns it to a stone block and releases the helmet.
        runRightUntil(() -> game.imagePlayer.positionx > 7.3f);
        press(2);
        frames(0.5f);
        release(2);
        assertEquals(game.const_IDStoneblock, game.getRawTileGID(8, 3, 1));
        assertTrue(firstOfType(5) != null);
        frames(1.5f);
        runRightUntil(() -> game.imagePlayer.hasHelmet);
        assertTrue(game.imagePlayer.hasHelmet);

        // With the helmet the second block gives stones.
        while (game.imagePlayer.positionx > 9.6f)
            hold(0, FRAME);
        press(2);
        frames(0.5f);
        release(2);
        frames(1.5f);
        runRightUntil(() -> game.numberStones > 0);
        assertEquals(20, game.numberStones);

        // A stone thrown at the snail kills it.
        runRightUntil(() -> firstOfType(4).positionx - game.imagePlayer.positionx < 4);
        int killed = game.enemiesKilled;
        long score = game.score;
        // Button 3 throws one stone; the kill and its 30 points come within 1.5 s while the stone
        // flies.
        press(3);
        game.render();
        release(3);
        assertEquals(19, game.numberStones);
        frames(1.5f);
        assertEquals(killed + 1, game.enemiesKilled);
        assertEquals(score + 30, game.score);

        // The crab is stomped: wait for it, then hop as it comes close.
        sprite crab = firstOfType(8);
        runRightUntil(() -> crab.positionx - game.imagePlayer.positionx < 3);
        for (int frame = 0; frame < 150 && crab.positionx - game.imagePlayer.positionx > 1.1f; frame++)
            game.render();
        press(2);
        game.render();
        release(2);
        frames(0.6f);
        assertTrue(crab.hit);
        assertEquals(killed + 2, game.enemiesKilled);
    }

    @Test
    public void anEnemyHitByAStoneCannotHurtThePlayerInTheSameFrame() {
        startLevel(1, 1);
        // The player overlaps the snail, so a touch would hurt it; the shot placed inside the
        // snail must kill it first within the same frame, leaving imagePlayer.hit false.
        sprite snail = firstOfType(4);
        game.imagePlayer.positionx = snail.positionx;
        game.imagePlayer.positiony = snail.positiony;
        game.numberStones = 1;
        game.newShot(snail.positionx + 0.2f, snail.positiony + 0.2f, true, 11);
        game.render();
        assertTrue(snail.hit);
        assertEquals(1, game.enemiesKilled);
        assertFalse(game.imagePlayer.hit);
    }

    @Test
    public void pauseBoardButtons() {
        startLevel(1, 1);
        hold(1, 1f);
        click(game.rectButtonSettings);
        assertEquals(5, game.gamestate);
        assertTrue(shows("level 1"));
        float x = game.imagePlayer.positionx;
        frames(1f);
        assertEquals(x, game.imagePlayer.positionx, 0.001f);

        // Pause board buttons: 0 sound, 1 music (stopping music2), 4 resume, 3 restart the level
        // at x 1.5 with 100 s, 2 back to the menus.
        clickButton(0);
        assertFalse(game.mSound);
        clickButton(1);
        assertFalse(game.mMusic);
        assertFalse(game.music2.isPlaying());
        clickButton(4);
        assertEquals(1, game.gamestate);

        click(game.rectButtonSettings);
        clickButton(3);
        assertEquals(1, game.gamestate);
        assertEquals(1.5f, game.imagePlayer.positionx, 0.01f);
        assertEquals(100f, game.leveltime, 0.5f);

        click(game.rectButtonSettings);
        clickButton(2);
        assertEquals(0, game.gamestate);
        assertEquals(0, game.menustate);
    }

    @Test
    public void losingLivesRetriesFromTheCheckpointUntilGameOver() {
        startLevel(1, 1);
        runRightUntil(() -> game.checkpointHit == 1);
        float checkpointX = game.imagePlayer.positionx;

        frames(100f);
        assertEquals(3, game.gamestate);
        assertEquals(1, game.lives);
        assertTrue(shows("You lost 1 life!"));
        clickButton(1);
        assertEquals(1, game.gamestate);
        assertEquals(checkpointX, game.imagePlayer.positionx, 1f);

        // Lives go from 1 to 0 on the next loss; losing a life with none left gives game over
        // (gamestate 2), whose button 0 leads to the menus.
        frames(100f);
        clickButton(1);
        assertEquals(0, game.lives);
        frames(100f);
        assertEquals(2, game.gamestate);
        assertTrue(shows("Game Over!"));
        clickButton(0);
        assertEquals(0, game.gamestate);
        assertEquals(0, game.menustate);
    }

    @Test
    public void fallingIntoAPitCostsALife() {
        startLevel(1, 5);
        float lowest = game.imagePlayer.positiony;
        press(1);
        // Runs right for at most 10 s, until the level leaves play; the lowest y shows that the
        // player dropped below the map bottom (y < 0) before the life was lost.
        for (int frame = 0; frame < 300 && game.gamestate == 1; frame++) {
            game.render();
            lowest = Math.min(lowest, game.imagePlayer.positiony);
        }
        assertEquals(3, game.gamestate);
        assertEquals(1, game.lives);
        assertTrue(lowest < 0);
    }

    /** Puts the player at a spot of the map, as if it had walked or fallen there. */
    private void placePlayer(float x, float y) {
        game.imagePlayer.positionx = x;
        game.imagePlayer.positiony = y;
        game.imagePlayer.dy = -1;
    }

    @Test
    public void fallingIntoWaterSwims() {
        startLevel(1, 3);
        // As if the shield were worn: the fish in the pool can't end the swim.
        game.imagePlayer.invincibleTimer = 10;
        placePlayer(11.6f, 5);
        frames(1f);
        assertEquals(1, game.imagePlayer.mode);
        assertFalse(game.imagePlayer.hit);
        assertTrue(game.imagePlayer.positiony >= 1 && game.imagePlayer.positiony < 3);
    }

    @Test
    public void spikesTakeAPowerUpFirstAndThenALife() {
        startLevel(1, 2);
        game.numberStones = 20;
        // The first touch of the spikes costs all 20 stones and grants invincible time instead of
        // a hit; once that runs out the next touch hits, and within 3 s the life is lost
        // (gamestate 3).
        placePlayer(22.6f, 4.5f);
        frames(0.5f);
        assertEquals(0, game.numberStones);
        assertFalse(game.imagePlayer.hit);
        assertTrue(game.imagePlayer.invincibleTimer > 0);
        frames(2.5f);
        assertTrue(game.imagePlayer.hit);
        frames(3f);
        assertEquals(3, game.gamestate);
    }

    @Test
    public void disappearingTileDropsThePlayer() {
        startLevel(1, 5);
        // Standing there for a second removes the tile at column 12, row 7 of layer 1 (GID 0), and
        // the player falls below y 3.
        placePlayer(11.5f, 3.5f);
        frames(1f);
        assertEquals(0, game.getRawTileGID(12, 7, 1));
        assertTrue(game.imagePlayer.positiony < 3);
    }

    @Test
    public void movingPlatformCarriesThePlayer() {
        startLevel(1, 5);
        sprite platform = firstOfType(9);
        // The player is dropped onto the type 9 platform and given 0.5 s to land, then must ride
        // more than 0.5 units in one second, staying 0.8 above the platform's y.
        placePlayer(platform.positionx + 1, platform.positiony + 1.5f);
        frames(0.5f);
        float x = game.imagePlayer.positionx;
        frames(1f);
        assertTrue(game.imagePlayer.positionx - x > 0.5f);
        assertEquals(platform.positiony + 0.8f, game.imagePlayer.positiony, 0.01f);
        assertEquals(1, game.gamestate);
    }

    @Test
    public void timeBonusAndHundredJewels() {
        startLevel(1, 7);
        placePlayer(21.6f, 3);
        float time = game.leveltime;
        frames(0.5f);
        assertEquals(time + 99, game.leveltime, 1f);

        // Bonus 99 means the next jewel makes 100, which raises lives from 2 to 3 and starts the
        // count again, so the bonus ends below 3.
        game.bonus = 99;
        placePlayer(4, 3);
        frames(0.2f);
        assertEquals(3, game.lives);
        assertTrue(game.bonus < 3);
    }

    @Test
    public void clearingALevelSavesStarsAndProgressAndLoadsTheNext() {
        startLevel(1, 1);
        // Clearing records level 1 in levelsCompleted[1] with at least one star; button 2 loads
        // the next level, and a new start reads both values back.
        runRightUntil(() -> game.gamestate == 4);
        assertEquals(4, game.gamestate);
        assertTrue(shows("Level 1 Cleared!"));
        assertEquals(1, game.levelsCompleted[1]);
        int stars = game.levelStars[1];
        assertTrue(stars >= 1);

        clickButton(2);
        assertEquals(1, game.gamestate);
        assertEquals(2, game.mLevel);
        assertEquals(1, newGame().levelsCompleted[1]);
        assertEquals(stars, newGame().levelStars[1]);
    }

    @Test
    public void lastLevelOfAWorldOffersNoNextLevel() {
        startLevel(2, 30);
        game.imagePlayer.positionx = 28;
        frames(0.5f);
        assertEquals(4, game.gamestate);
        assertEquals(2, game.numberOfMenuItems);
        assertEquals(30, game.levelsCompleted[2]);
    }

    @Test
    public void doorTileWakesTheBossWhoseDeathOpensTheWayOut() {
        startLevel(1, 15);
        sprite boss = firstOfType(25);
        // Running into the boss room wakes the boss and turns tile (8, 7) of layer 1 into the
        // slope tile; after stepping back left, a door tile stands in column 7 or 8 of row 6.
        runRightUntil(() -> game.endbossActive);
        assertTrue(game.endbossActive);
        assertEquals(game.const_IDSlope2LevelTile, game.getRawTileGID(8, 7, 1));
        hold(0, 0.4f);
        frames(1.5f);
        int door = (int) game.imagePlayer.positionx;
        assertTrue(game.getRawTileGID(7, 6, 1) == game.const_IDDoor2 || game.getRawTileGID(8, 6, 1) == game.const_IDDoor2);
        float time = game.leveltime;
        frames(1f);
        assertEquals(time, game.leveltime, 0.001f);

        // As if the shield were worn: the boss's shots can't end the fight before the stomps.
        game.imagePlayer.invincibleTimer = 100;
        // Five stomps: each waits up to 10 s while the boss's status is 10, then drops the player
        // 0.3 above its top and follows its x for up to 30 frames until energy falls by one, from
        // 5 down to 0.
        for (int stomp = 1; stomp <= 5; stomp++) {
            for (int frame = 0; frame < 300 && boss.status == 10; frame++)
                game.render();
            game.imagePlayer.positiony = boss.positiony + boss.height + 0.3f;
            game.imagePlayer.dy = -1;
            for (int frame = 0; frame < 30 && boss.energy > 5 - stomp; frame++) {
                game.imagePlayer.positionx = boss.positionx;
                game.render();
            }
            assertEquals(5 - stomp, (int) boss.energy);
        }
        assertTrue(boss.hit);
        assertFalse(game.endbossActive);
        // The boss's death leaves no door tile in any row of column 22.
        for (int y = 0; y < 10; y++)
            assertTrue(game.getRawTileGID(22, y, 1) != game.const_IDDoor2);
    }

    @Test
    public void everyLevelOfBothWorldsLoadsFromTheLevelList() {
        // All 60 levels start through the menus, are 30 tiles wide, hold jewels and enemies, and
        // stay in play for half a second.
        for (int world = 1; world <= 2; world++) {
            for (int level = 1; level <= 30; level++) {
                startLevel(world, level);
                assertEquals(30, game.mapWidth);
                assertTrue(game.numberOfJewels > 0 && game.numberOfEnemies > 0);
                frames(0.5f);
                assertEquals(1, game.gamestate);
            }
        }
    }
}
