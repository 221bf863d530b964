package com.jalnetor.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ralrino.gdx.RalriNoMain;

/**
 * 桌面启动：800x480 窗口运行游戏。
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("RalriNo");
		config.setWindowedMode(RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		// The game steps physics and many timers per frame, as on a 60 Hz phone.
		config.setForegroundFPS(60);
		// Screens keep the stage viewports and input scale of the first size, like the fixed landscape surface on Android.
		config.setResizable(false);
		new Lwjgl3Application(new RalriNoMain(), config);
	}
}
