package com.ralrino.gdx;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.LoadSaveData;

/**
 * Runs the game on libGDX's headless backend from the test thread. Headless has no GL, so a GL
 * stand-in answers every call with nothing, except that shaders compile, programs link, frame
 * buffers are complete and each texture gets a handle; the screen is the game's 800x480.
 * Preferences go to target/test-home. The input keeps the processor a screen sets, so tests can
 * touch the screen as a player does.
 */
public final class HeadlessGame {
	/** What the game sent to the platform through RalriNoMain.notify(String). */
	public static final List<String> messages = new CopyOnWriteArrayList<String>();
	private static RalriNoMain game;
	private static int textures;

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
		Gdx.input = new MockInput() {
			private InputProcessor processor;

			@Override
			public void setInputProcessor(InputProcessor processor) {
				this.processor = processor;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glCreateProgram") || name.equals("glCreateShader")) {
						return 1;
					}
					if (name.equals("glGenTexture")) {
						return ++textures; // a handle of its own, which dispose() gives back as 0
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

	/** The booted game after one trip from the cover to the map and back, which loads the map's assets. */
	public static synchronized RalriNoMain gameWithMapAssets() {
		RalriNoMain game = game();
		if (GameAssets.getInstance().ta_idol == null) {
			game.switchCover2LoadingLevel();
			renderUntil(game, () -> game.getScreen() == game.selectLevelNewScreen, 60);
			game.switchSelectLevelNew2Cover();
			renderUntil(game, () -> game.getScreen() == game.coverScreen, 60);
		}
		return game;
	}

	/** The stores opened afresh, as the next start of the game opens them. */
	public static LoadSaveData saved() {
		LoadSaveData saved = new LoadSaveData();
		saved.openPreferences();
		return saved;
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

	/** The first visible image under the group showing that region, or that loaded texture. */
	public static Image find(Group group, Object image) {
		TextureRegion r = image instanceof TextureRegion ? (TextureRegion) image
				: new TextureRegion(GameAssets.getInstance().assetManager.get((String) image, Texture.class));
		for (Actor a : group.getChildren()) {
			if (!a.isVisible()) {
				continue;
			}
			if (a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable) {
				TextureRegion shown = ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion();
				if (shown.getTexture() == r.getTexture() && shown.getU() == r.getU() && shown.getV() == r.getV()) {
					return (Image) a;
				}
			}
			Image found = a instanceof Group ? find((Group) a, r) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first visible image showing that region or texture on the stages the screen listens to. */
	public static Image onScreen(Object image) {
		InputProcessor p = Gdx.input.getInputProcessor();
		for (InputProcessor s : p instanceof InputMultiplexer ? ((InputMultiplexer) p).getProcessors() : Array.with(p)) {
			Image found = s instanceof Stage ? find(((Stage) s).getRoot(), image) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Touches the middle of the actor and lifts, as a finger on it would (whatever lies above it). */
	public static void tap(Actor actor) {
		drag(actor, 0);
	}

	/** Touches the middle of the actor, drags the finger up by dy (down when negative) and lifts. */
	public static void drag(Actor actor, float dy) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchDragged,
				InputEvent.Type.touchUp }) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStage(actor.getStage());
			event.setStageX(p.x);
			event.setStageY(type == InputEvent.Type.touchDown ? p.y : p.y + dy);
			actor.fire(event);
		}
	}
}
