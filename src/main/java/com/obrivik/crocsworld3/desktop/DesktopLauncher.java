package com.obrivik.crocsworld3.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.obrivik.crocsworld3.MyGdxGame;

/**
 * Starts the game in a desktop window. The desktop has no banner layer, so its AdControl only
 * logs what the game asks for.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Crocs World 3");
        config.setWindowedMode(1024, 768);
        // The AdControl lambda receives whether banners should show; on the desktop it only logs
        // show or hide under the tag ads.
        new Lwjgl3Application(new MyGdxGame(show -> Gdx.app.log("ads", show ? "show" : "hide")), config);
    }
}
