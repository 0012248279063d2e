package com.obrivik.crocsworld3;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class MyGdxGame extends ApplicationAdapter implements InputProcessor {
    //which world
    int worldSelected;

    boolean roodieAvailable = false;
    sprite imagePlayer;

    int gamestate = 0;

    boolean mMusic;
    boolean mSound;

    //highscore stuff
    long score = 0;
    Stage stage;
    Skin skin;
    TextField textfield;
    public String highscoreName;
    boolean highscoreInputRightNow = false;
    HighScoreData[] hiscore_world1;
    HighScoreData[] hiscore_world2;
    InputProcessor defaultInputProcessor;

    //how many levels are completed, index 1 and 2 for the two worlds
    int[] levelsCompleted;
    //stars per level, for world 1 and world 2
    int levelStars[];
    int levelStars2[];

    //how big are the sizes of the touchscreen?
    int mCanvasHeight;
    int mCanvasWidth;

    Music music1;
    Music music2;


    /**
     * Index 0 of levelsCompleted is never read or written; slots 1 and 2 hold the two worlds, so
     * the array needs length 3.
     */
    private void loadData() {
        Preferences prefs = Gdx.app.getPreferences("CrocsWorld3");
        levelsCompleted = new int[3];

        mMusic = prefs.getBoolean("mMusic", true);
        mSound = prefs.getBoolean("mSound", true);
        roodieAvailable = prefs.getBoolean("roodieAvailable", false);
        levelsCompleted[1] = prefs.getInteger("levelsCompleted", 0);
        levelsCompleted[2] = prefs.getInteger("levelsCompleted2", 0);

        // Both star arrays have 40 slots; saveData writes the same 40 keys per world, so changing
        // this size changes which keys are stored.
        levelStars = new int[40];
        levelStars2 = new int[40];

        for (int i = 0; i < levelStars.length; i++) {
            levelStars[i] = prefs.getInteger("levelStars" + i, 0);
            // World 2 keys carry the "_2" infix, e.g. slot 5 is "levelStars_25", which cannot
            // clash with world 1's "levelStars5".
            levelStars2[i] = prefs.getInteger("levelStars_2" + i, 0);
        }
    }

    /**
     * Mirror of loadData: the key names and array sizes must match or stored progress will not be
     * read back.
     */
    void saveData() {
        Preferences prefs = Gdx.app.getPreferences("CrocsWorld3");

        prefs.putBoolean("mMusic", mMusic);
        prefs.putBoolean("mSound", mSound);
        prefs.putBoolean("roodieAvailable", roodieAvailable);
        prefs.putInteger("levelsCompleted", levelsCompleted[1]);
        prefs.putInteger("levelsCompleted2", levelsCompleted[2]);
        for (int i = 0; i < levelStars.length; i++) {
            prefs.putInteger("levelStars" + i, levelStars[i]);
            prefs.putInteger("levelStars_2" + i, levelStars2[i]);
        }
        prefs.flush();
    }

    void stopMusic() {
        music1.stop();
        music2.stop();
    }

    void playMusic(int music) {
        // Both tracks are stopped first so that at most one ever plays; values other than 1 or 2
        // only stop the music.
        stopMusic();
        if (mMusic) {
            if (music == 1)
                music1.play();
            else if (music == 2)
                music2.play();
        }
    }

    /**
     * High scores live in their own preferences file, separate from the progress data. "normal"
     * keys belong to world 1 and "quick" keys to world 2. Both tables must hold 10 entries.
     */
    private void SaveHighScores() {
        Preferences prefs = Gdx.app.getPreferences("JewelRotation");

        for (int i = 0; i < 10; i++) {
            prefs.putLong("hiscorenormalscore" + i, hiscore_world1[i].Score);
            prefs.putString("hiscorenormalplayername" + i, hiscore_world1[i].PlayerName);
            prefs.putInteger("hiscorenormalplayerlevel" + i, hiscore_world1[i].Level);

            prefs.putLong("hiscorequickscore" + i, hiscore_world2[i].Score);
            prefs.putString("hiscorequickplayername" + i, hiscore_world2[i].PlayerName);
            prefs.putInteger("hiscorequickplayerlevel" + i, hiscore_world2[i].Level);
        }
        prefs.flush();

    }

    /**
     * Missing entries default to score 0 and an empty name, so a fresh install starts with 10 zero
     * rows.
     */
    private void LoadHighScores() {
        Preferences prefs = Gdx.app.getPreferences("JewelRotation");

        hiscore_world1 = new HighScoreData[10];
        hiscore_world2 = new HighScoreData[10];

        for (int i = 0; i < 10; i++) {
            hiscore_world1[i] = new HighScoreData();
            hiscore_world2[i] = new HighScoreData();

            hiscore_world1[i].Score = prefs.getLong("hiscorenormalscore" + i, 0);
            hiscore_world1[i].PlayerName = prefs.getString("hiscorenormalplayername" + i, "");
            hiscore_world1[i].Level = prefs.getInteger("hiscorenormalplayerlevel" + i, 0);

            hiscore_world2[i].Score = prefs.getLong("hiscorequickscore" + i, 0);
            hiscore_world2[i].PlayerName = prefs.getString("hiscorequickplayername" + i, "");
            hiscore_world2[i].Level = prefs.getInteger("hiscorequickplayerlevel" + i, 0);
        }

    }

    /**
     * Inserts the score into the table of the selected world, which is kept sorted from highest to
     * lowest. A null name or a score not above any stored entry changes nothing.
     */
    private void SaveHighScore(long score, String playername) {
        HighScoreData[] hiscore = hiscore_world1;

        if (worldSelected == 2)
            hiscore = hiscore_world2;

        if (playername != null) {
            int highscore = -1;

            for (int i = 0; i < hiscore.length; i++) {
                // The strict comparison places ties below existing entries. For example, with 500,
                // 300, 100, a new 300 lands at index 2.
                if (score > hiscore[i].Score) {
                    highscore = i;
                    break;
                }
            }

            if (highscore > -1) {
                // Shifting from the end downward copies each row before it is overwritten; the
                // last row is dropped.
                for (int i = hiscore.length - 1; i > highscore; i--) {
                    hiscore[i].PlayerName = hiscore[i - 1].PlayerName;
                    hiscore[i].Score = hiscore[i - 1].Score;
                    hiscore[i].Level = hiscore[i - 1].Level;
                }

                hiscore[highscore].PlayerName = playername;
                hiscore[highscore].Score = score;
                // The level is always stored as 0 here.
                hiscore[highscore].Level = 0;

                SaveHighScores();
            }
        }
    }

    /**
     * Opens a modal name dialog and routes all input to its stage until Okay is pressed.
     */
    void showHighscoreInput() {
        skin = new Skin(Gdx.files.internal("data/uiskin.json"));
        textfield = new TextField(highscoreName, skin);
        final Button button = new TextButton("Okay", skin, "toggle");
        // This is integer division and mCanvasHeight must be nonzero. For example, 1920/1080 gives
        // 1, so the viewport is 600x400.
        stage = new Stage(new StretchViewport(((mCanvasWidth / mCanvasHeight) * 600), 400));

        final Window window = new Window("Highscore!", skin);
        // Offsets the window from the viewport's horizontal centre by 150; with a ratio of 1, x =
        // 300 - 150 = 150.
        window.setPosition(((mCanvasWidth / mCanvasHeight) * 300) - 150, 150);

        Label myLabel = new Label("You entered the highscore!\nPlease enter your name!", skin);
        window.row();
        window.add(myLabel);
        window.row();
        window.add(textfield).width(300).height(50);
        window.row();
        window.add(button).width(100).height(50);
        window.pack();
        stage.addActor(window);

        Gdx.input.setInputProcessor(stage);

        button.addListener(new ChangeListener() {

            public void changed(ChangeEvent event, Actor actor) {
                highscoreName = textfield.getText();
                SaveHighScore(score, textfield.getText());
                highscoreInputRightNow = false;
                // Returns input to the game's processor; defaultInputProcessor must be set before
                // this dialog opens.
                Gdx.input.setInputProcessor(defaultInputProcessor);
            }
        });

        // Set after the listener is attached, so callers can check whether the dialog is open.
        highscoreInputRightNow = true;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    Rectangle[] rectOnscreenButtonTouch;
    int mousex[];
    int mousey[];
    int mouseButtonPressedRightNow;
    int hashButton1;
    int hashButton2;
    int hashButton3;
    int hashButton4;

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        mouseButtonPressedRightNow = 1;
        mousex[0] = screenX;
        // Flips y to a bottom-left origin so it matches the rectangles.
        mousey[0] = mCanvasHeight - screenY;
        if (gamestate == 1) {
            if (rectOnscreenButtonTouch[0].contains(new Vector2(mousex[0], mousey[0]))) {
                // dx is only reset when the button was not already held by a pointer. Left and
                // right cancel each other.
                if (hashButton1 < 0)
                    imagePlayer.dx = -0.01f;

                hashButton1 = pointer;
                hashButton2 = -1;
            }
            if (rectOnscreenButtonTouch[1].contains(new Vector2(mousex[0], mousey[0]))) {
                if (hashButton2 < 0)
                    imagePlayer.dx = 0.01f;

                hashButton2 = pointer;
                hashButton1 = -1;
            }
            if (rectOnscreenButtonTouch[2].contains(new Vector2(mousex[0], mousey[0]))) {
                if (!imagePlayer.lockJump)
                    jump();

                hashButton3 = pointer;
            }
            if (rectOnscreenButtonTouch[3].contains(new Vector2(mousex[0], mousey[0]))) {
                // The shot spawns 20% of the sprite width toward the facing side and 40% of its
                // height up.
                if (imagePlayer.flipX)
                    newShot(imagePlayer.positionx - (imagePlayer.width * 0.2f), imagePlayer.positiony + (imagePlayer.height * 0.4f), imagePlayer.flipX, 11);
                else
                    newShot(imagePlayer.positionx + (imagePlayer.width * 0.2f), imagePlayer.positiony + (imagePlayer.height * 0.4f), imagePlayer.flipX, 11);

                hashButton4 = pointer;
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        mouseButtonPressedRightNow = 0;
        mousex[0] = 0;
        mousey[0] = 0;
        if (pointer == hashButton1)
            hashButton1 = -1;

        if (pointer == hashButton2)
            hashButton2 = -1;

        if (pointer == hashButton3)
            hashButton3 = -1;

        if (pointer == hashButton4)
            hashButton4 = -1;

        if (gamestate != 0) {
            // Movement stops only when neither direction button is still held.
            if (hashButton1 < 0 && hashButton2 < 0)
                imagePlayer.dx = 0;
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        mousex[0] = screenX;
        mousey[0] = mCanvasHeight - screenY;
        if (gamestate == 1) {
            if (rectOnscreenButtonTouch[0].contains(new Vector2(mousex[0], mousey[0]))) {
                if (hashButton1 < 0)
                    imagePlayer.dx = -0.01f;

                hashButton1 = pointer;
                hashButton2 = -1;
            }
            if (rectOnscreenButtonTouch[1].contains(new Vector2(mousex[0], mousey[0]))) {
                if (hashButton2 < 0)
                    imagePlayer.dx = 0.01f;

                hashButton2 = pointer;
                hashButton1 = -1;
            }
            if (rectOnscreenButtonTouch[2].contains(new Vector2(mousex[0], mousey[0]))) {
                if (!imagePlayer.lockJump)
                    jump();

                hashButton3 = pointer;
            }
        }
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        mousex[0] = screenX;
        mousey[0] = mCanvasHeight - screenY;
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }
}
