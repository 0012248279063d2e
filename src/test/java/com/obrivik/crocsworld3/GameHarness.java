package com.obrivik.crocsworld3;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs the real game without a display: libGDX's headless backend gives files, preferences and the
 * application; a GL20 stand-in takes the place of the GPU; the screen is 1024 by 768 with a fixed
 * frame step. Opened links, music and the text the game draws are recorded for the tests.
 */
public abstract class GameHarness {
    static final int WIDTH = 1024;
    static final int HEIGHT = 768;
    static final float FRAME = 1 / 30f;

    final List<String> openedUris = new ArrayList<>();
    final List<String> drawnText = new ArrayList<>();
    MyGdxGame game;

    @BeforeClass
    public static void startHeadless() {
        // The Gdx globals are static, so the first test class to run creates the application and
        // later classes reuse it.
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // A negative rate keeps the headless backend from rendering on its own, so every frame
            // comes from a test's render call.
            config.updatesPerSecond = -1;
            config.preferencesDirectory = ".crocsworld3-test-prefs/";
            new HeadlessApplication(new ApplicationAdapter() {
            }, config);
        }
    }

    @Before
    public void startGame() {
        // Replaced before every test. Compile and link status read as success and created objects
        // get handle 1, so the game's shaders and textures build without a GPU.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                            && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
                        ((IntBuffer) args[2]).put(0, 1);
                    // A handle of 0 would mean creation failed.
                    if (name.equals("glCreateShader") || name.equals("glCreateProgram") || name.equals("glGenTexture"))
                        return 1;
                    // Info logs come back empty, not null.
                    if (method.getReturnType() == String.class)
                        return "";
                    return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
                });
        // The fixed size and frame step make every run move the same amount per frame.
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return WIDTH;
            }

            @Override
            public int getHeight() {
                return HEIGHT;
            }

            @Override
            public float getDeltaTime() {
                return FRAME;
            }
        };
        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class},
                (proxy, method, args) -> method.getName().equals("openURI") && openedUris.add((String) args[0]));
        Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[] {Audio.class},
                (proxy, method, args) -> method.getName().equals("newMusic") ? music() : sound());
        // Both saved stores are emptied, so each test starts as a first install. Tests that need
        // saved state write it and then call newGame.
        for (String name : new String[] {"CrocsWorld3", "JewelRotation"})
            Gdx.app.getPreferences(name).clear();
        game = newGame();
    }

    /** A sound effect that plays nothing. */
    static Sound sound() {
        return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
                (proxy, method, args) -> method.getReturnType() == long.class ? 0L : null);
    }

    /** A music track that only keeps whether it plays. */
    static Music music() {
        // An array, so the lambda can change the flag.
        boolean[] playing = {false};
        return (Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class<?>[] {Music.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("play"))
                        playing[0] = true;
                    else if (method.getName().equals("stop") || method.getName().equals("pause"))
                        playing[0] = false;
                    return method.getName().equals("isPlaying") ? playing[0] : null;
                });
    }

    /** A new start of the program, reading what earlier starts saved, drawn once. */
    MyGdxGame newGame() {
        MyGdxGame started = new MyGdxGame(show -> {
        });
        started.create();
        // The fonts are swapped after create, so only text from the first render call onward is
        // recorded.
        started.Font1 = recording(started.Font1);
        started.Font2 = recording(started.Font2);
        started.render();
        return started;
    }

    BitmapFont recording(BitmapFont font) {
        // Shares the game font's glyph data and regions, so it draws the same glyphs.
        return new BitmapFont(font.getData(), font.getRegions(), false) {
            @Override
            public GlyphLayout draw(Batch batch, CharSequence str, float x, float y) {
                drawnText.add(str.toString());
                return super.draw(batch, str, x, y);
            }
        };
    }

    /** Presses and releases the centre of a rectangle laid out by the game (origin bottom left). */
    void click(Rectangle rect) {
        int x = (int) (rect.x + rect.width / 2);
        // Screen y grows downward, so the centre is flipped: a rect at y 100 with height 50 gives
        // 768 - 125 = 643.
        int y = HEIGHT - (int) (rect.y + rect.height / 2);
        game.touchDown(x, y, 0, 0);
        // A frame after each touch lets the game handle the press and the release separately.
        game.render();
        game.touchUp(x, y, 0, 0);
        game.render();
    }

    void clickButton(int index) {
        click(game.rectButton[index]);
    }

    /** Presses an on-screen button (0 left, 1 right, 2 jump, 3 stone), with its index as pointer. */
    void press(int button) {
        Rectangle rect = game.rectOnscreenButtonTouch[button];
        // The button index is the pointer, so several buttons can be held at once.
        game.touchDown((int) (rect.x + rect.width / 2), HEIGHT - (int) (rect.y + rect.height / 4), button, 0);
    }

    void release(int button) {
        // Only the pointer is sent, at 0, 0, so the game must match the release to its press by
        // pointer.
        game.touchUp(0, 0, button, 0);
    }

    /** Holds an on-screen button for the given seconds. */
    void hold(int button, float seconds) {
        press(button);
        frames(seconds);
        release(button);
        game.render();
    }

    void frames(float seconds) {
        // The frame count is rounded: 1.2 s at 1/30 s is 36 frames.
        for (int i = 0; i < Math.round(seconds / FRAME); i++)
            game.render();
    }

    /** Clears the drawn text, draws one frame and tells whether the text was drawn in it. */
    boolean shows(String text) {
        drawnText.clear();
        game.render();
        return drawnText.contains(text);
    }
}
