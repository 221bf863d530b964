package com.ralrino.gdx;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

/**
 * Runs the game on libGDX's headless backend from the test thread. Headless has no GL, so a GL
 * stand-in answers every call with nothing, except that shaders compile, programs link and frame
 * buffers are complete; the screen is the game's 800x480. Preferences go to target/test-home.
 */
public final class HeadlessGame {
	/** What the game sent to the platform through RalriNoMain.notify(String). */
	public static final List<String> messages = new CopyOnWriteArrayList<String>();
	private static RalriNoMain game;

	private HeadlessGame() {
	}

	/** The game started as the launchers start it, rendered through logo and loading to the cover. */
	public static synchronized RalriNoMain game() {
		if (game == null) {
			start();
			game = new RalriNoMain() {
				@Override
				public void notify(String msg) {
					messages.add(msg);
				}
			};
			game.create();
			renderUntil(game, () -> game.getScreen() == game.coverScreen && game.coverScreen != null, 120);
		}
		return game;
	}

	public static synchronized void start() {
		if (Gdx.app != null) {
			return;
		}
		System.setProperty("user.home", new File("target/test-home").getAbsolutePath());
		new HeadlessApplication(new ApplicationAdapter() {
		}, new HeadlessApplicationConfiguration());
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return RalriNoMain.screenWidth;
			}

			@Override
			public int getHeight() {
				return RalriNoMain.screenHeight;
			}

			@Override
			public float getDeltaTime() {
				return 1 / 30f;
			}
		};
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glCreateProgram") || name.equals("glCreateShader")) {
						return 1;
					}
					if (name.equals("glCheckFramebufferStatus")) {
						return GL20.GL_FRAMEBUFFER_COMPLETE;
					}
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
							&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
						((IntBuffer) args[2]).put(0, 1);
					}
					Class<?> type = method.getReturnType();
					if (type == String.class) {
						return "";
					}
					if (type == boolean.class) {
						return false;
					}
					return type == int.class ? (Object) 0 : type == float.class ? (Object) 0f : null;
				});
	}

	/** Renders the game's frames until the condition holds, or fails after that many seconds. */
	public static void renderUntil(RalriNoMain game, BooleanSupplier done, int seconds) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("not reached in " + seconds + " s; screen " + game.getScreen());
			}
			game.render();
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
