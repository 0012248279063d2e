/*
 * Drives the menus through the harness: clicks land on the rectangles the game lays out, and the
 * checks read gamestate, menustate, the text drawn in one frame, the music flags and the opened
 * links. Tests that need saved progress or highscores write the preferences first and then call
 * newGame, so the fresh start reads them. The harness clears both preference files before every
 * test.
 */
package com.obrivik.crocsworld3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import org.junit.Test;

/** The menus: main menu, credits, settings, links, character, world and level select, highscore. */
public class MenuTest extends GameHarness {

    @Test
    public void startShowsMainMenuWithMusic() {
        assertEquals(0, game.gamestate);
        assertEquals(0, game.menustate);
        // shows draws one fresh frame, so drawnText then holds only that frame's text, and the
        // second check reads the same frame.
        assertTrue(shows("Play!") && drawnText.contains("Other games!"));
        assertTrue(game.music1.isPlaying());
        assertFalse(game.music2.isPlaying());
    }

    @Test
    public void creditsAndBack() {
        clickButton(2);
        assertTrue(shows("Developed by Sprakelsoft"));
        clickButton(0);
        assertEquals(0, game.menustate);
    }

    @Test
    public void settingsAreKeptAcrossStarts() {
        // Button 3 opens settings, where button 0 toggles sound and button 1 toggles music;
        // turning music off stops music1 at once.
        clickButton(3);
        assertTrue(shows("Sound: On") && drawnText.contains("Music: On"));
        clickButton(0);
        clickButton(1);
        assertTrue(shows("Sound: Off") && drawnText.contains("Music: Off"));
        assertFalse(game.music1.isPlaying());

        game = newGame();
        assertFalse(game.mSound);
        assertFalse(game.mMusic);
        assertFalse(game.music1.isPlaying());
        // After the restart, turning music back on is expected to start music2, not music1, and to
        // set mMusic.
        clickButton(3);
        clickButton(1);
        assertTrue(game.music2.isPlaying() && game.mMusic);
    }

    @Test
    public void linksOpenTheirPages() {
        // Main menu buttons 1, 4 and 5 each open one page and leave the menu where it is, so the
        // URIs are recorded in click order.
        clickButton(1);
        clickButton(4);
        clickButton(5);
        assertEquals(3, openedUris.size());
        assertTrue(openedUris.get(0).contains("apps/android.php"));
        assertTrue(openedUris.get(1).contains("facebook.com"));
        assertTrue(openedUris.get(2).contains("twitter.com"));
        assertEquals(0, game.menustate);
    }

    @Test
    public void crocLeadsToWorldSelect() {
        clickButton(0);
        // Main menu button 0 leads to the character choice, which names both characters; button 1
        // picks the croc (characterSelected 1) and opens world select, whose button 0 goes back.
        assertTrue(shows("Croc") && drawnText.contains("Roodie"));
        clickButton(1);
        assertEquals(4, game.menustate);
        assertEquals(1, game.characterSelected);
        clickButton(0);
        assertEquals(5, game.menustate);
    }

    @Test
    public void lockedRoodieIsUnlockedByTheLikeButton() {
        clickButton(0);
        clickButton(2);
        assertTrue(shows("Do you want Roodie?"));
        clickButton(3);
        assertTrue(openedUris.get(0).contains("facebook.com"));
        assertTrue(shows("Checking Facebook!"));
        // The unlock is saved at the click: a second start already reads roodieAvailable long
        // before the check screen ends.
        assertTrue(newGame().roodieAvailable);
        // The check screen (menustate 8) is still up after 19.5 s plus the frames drawn above, and
        // by 20.5 s it has gone back to the character choice.
        frames(19.5f);
        assertEquals(8, game.menustate);
        frames(1f);
        assertEquals(5, game.menustate);

        clickButton(2);
        assertEquals(4, game.menustate);
        clickButton(1);
        clickButton(1);
        assertEquals(1, game.gamestate);
        assertEquals(2, game.characterLoaded);
        assertEquals(26, game.mSpritePlayerWalk.length);
    }

    @Test
    public void worldSelectShowsHighscoresAndProgress() {
        Preferences progress = Gdx.app.getPreferences("CrocsWorld3");
        progress.putInteger("levelsCompleted2", 7);
        progress.flush();
        Preferences scores = Gdx.app.getPreferences("JewelRotation");
        scores.putLong("hiscorenormalscore0", 900);
        scores.putString("hiscorenormalplayername0", "Ann");
        scores.flush();
        game = newGame();
        clickButton(0);
        clickButton(1);
        assertTrue(shows("Ann - 900"));
        assertTrue(drawnText.contains("0/30") && drawnText.contains("7/30"));
        assertTrue(drawnText.contains("world 1") && drawnText.contains("world 2"));
    }

    @Test
    public void levelListLocksLevelsPastTheProgressAndFlipsPages() {
        Preferences progress = Gdx.app.getPreferences("CrocsWorld3");
        // With 16 levels of world 1 done, levels 1 to 17 are open: the 16 completed ones plus the
        // next.
        progress.putInteger("levelsCompleted", 16);
        progress.flush();
        game = newGame();
        clickButton(0);
        clickButton(1);
        clickButton(1);
        assertEquals(3, game.menustate);
        game.render();
        for (int level = 1; level <= 15; level++)
            assertSame(game.mSpriteGUIButtonLevel1, game.mSpriteMenuButtons[level]);
        assertTrue(shows("1-15"));
        assertSame(game.mSpriteGUIButtonForward, game.mSpriteMenuButtons[16]);

        clickButton(16);
        assertEquals(1, game.page);
        game.render();
        // Page 1 holds levels 16 to 30, so its button 2 is level 17, open, and button 3 is level
        // 18, locked; a locked level draws no label and clicking it starts nothing.
        assertSame(game.mSpriteGUIButtonLevel1, game.mSpriteMenuButtons[2]);
        assertSame(game.mSpriteGUIButtonLevelLocked, game.mSpriteMenuButtons[3]);
        assertFalse(shows("1-18"));
        clickButton(3);
        assertEquals(3, game.menustate);
        assertEquals(0, game.gamestate);
        assertSame(game.mSpriteGUIButtonBackward, game.mSpriteMenuButtons[16]);

        clickButton(16);
        assertEquals(0, game.page);
        clickButton(3);
        assertEquals(1, game.gamestate);
        assertEquals(3, game.mLevel);
        assertTrue(game.music2.isPlaying());
    }

    /** Plays level 1-1 up to its three jewels, then leaves for the menu through the pause board. */
    private void scoreThirtyAndGoToMenu() {
        // Croc, world 1, level 1; holding right for 1.2 s picks up the three jewels at 10 points
        // each, and the settings rectangle then opens the pause board.
        clickButton(0);
        clickButton(1);
        clickButton(1);
        clickButton(1);
        hold(1, 1.2f);
        assertEquals(30, game.score);
        click(game.rectButtonSettings);
        assertEquals(5, game.gamestate);
        clickButton(2);
        assertEquals(0, game.gamestate);
    }

    private void clickActor(Actor actor) {
        // The centre is taken in stage coordinates and then turned into screen coordinates with y
        // down, which is what Stage.touchDown and touchUp expect.
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        game.stage.stageToScreenCoordinates(centre);
        game.stage.touchDown((int) centre.x, (int) centre.y, 0, 0);
        game.stage.touchUp((int) centre.x, (int) centre.y, 0, 0);
    }

    @Test
    public void highscoreDialogInsertsTheNameInTheSortedTable() {
        Preferences scores = Gdx.app.getPreferences("JewelRotation");
        long[] stored = {50, 20, 10};
        for (int i = 0; i < stored.length; i++) {
            scores.putLong("hiscorenormalscore" + i, stored[i]);
            scores.putString("hiscorenormalplayername" + i, "P" + i);
        }
        scores.flush();
        game = newGame();
        scoreThirtyAndGoToMenu();
        assertTrue(game.highscoreInputRightNow);

        clickActor(game.textfield);
        for (char c : "Zoe".toCharArray())
            game.stage.keyTyped(c);
        assertEquals("Zoe", game.textfield.getText());
        // The dialog is the first actor on the stage, and each text button in it is clicked.
        Window window = (Window) game.stage.getActors().first();
        for (Actor child : window.getChildren())
            if (child instanceof TextButton)
                clickActor(child);
        assertFalse(game.highscoreInputRightNow);

        long[] table = new long[4];
        for (int i = 0; i < table.length; i++)
            table[i] = game.hiscore_world1[i].Score;
        // 30 goes in at slot 1 and the lower entries shift down one slot, so 10 lands in slot 3.
        assertArrayEquals(new long[] {50, 30, 20, 10}, table);
        assertEquals("Zoe", newGame().hiscore_world1[1].PlayerName);
        clickButton(0);
        clickButton(1);
        assertTrue(shows("Zoe - 30"));
    }

    @Test
    public void scoreThatBeatsNoEntryLeavesTheTable() {
        Preferences scores = Gdx.app.getPreferences("JewelRotation");
        for (int i = 0; i < 3; i++)
            scores.putLong("hiscorenormalscore" + i, 300 - 100 * i);
        scores.flush();
        game = newGame();
        scoreThirtyAndGoToMenu();
        assertFalse(game.highscoreInputRightNow);
        assertEquals(100, game.hiscore_world1[2].Score);
        // Slot 3 stays 0 though 30 is larger, so the test expects a new score to be ranked only
        // against the first three slots.
        assertEquals(0, game.hiscore_world1[3].Score);
    }
}
