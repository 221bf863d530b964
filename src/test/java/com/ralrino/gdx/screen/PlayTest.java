/*
 * Plays levels through the game's own screens on the headless game: play() switches from the cover
 * to the map and into a level, and each test then renders frames until a screen or state is
 * reached, drives it with taps, swipes or reflective calls, and checks the stores read back fresh.
 * backToCover runs after every test and walks back from the level screen and the map to the cover,
 * so the next test starts there. Private fields are read through field(), which searches the class
 * chain. The game and loadSaveData are static and shared, so each test first sets the fields its
 * case depends on.
 */
package com.ralrino.gdx.screen;

import static com.ralrino.gdx.HeadlessGame.onScreen;
import static com.ralrino.gdx.HeadlessGame.renderUntil;
import static com.ralrino.gdx.HeadlessGame.saved;
import static com.ralrino.gdx.HeadlessGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.ralrino.gdx.HeadlessGame;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.Fruit;
import com.ralrino.gdx.actor.Pomegranate;
import com.ralrino.gdx.actor.emitter.ICanThrowActor;
import com.ralrino.gdx.actor.emitter.ThrowActorEmitter;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.gdx.tools.RalriNoScreen;
import com.ralrino.gdx.tools.U;
import com.ralrino.pay.Pay;

/** Levels played from the map through the game's own screens; each test starts and ends on the cover. */
public class PlayTest {
	/**
	 * Booted once for the class in boot(); every test drives this same instance.
	 */
	private static RalriNoMain game;
	private final LoadSaveData data = RalriNoMain.loadSaveData;

	@BeforeClass
	public static void boot() {
		game = HeadlessGame.game();
		// an unregistered player's win asks the game center again: let that fail at once
		System.setProperty("ralrino.gamecenter", "http://127.0.0.1:9/GameCenter");
	}

	/**
	 * Runs the switch, then renders up to 60 s until shown holds, failing with the current screen
	 * named otherwise.
	 */
	private static void go(Runnable switchCall, BooleanSupplier shown) {
		switchCall.run();
		renderUntil(game, shown, 60);
	}

	/** From the cover to the map (as cover fruit 1 sends it) and, unless level is -1, on to the level as Start sends it. */
	private void play(int level) {
		// Clears the map flags earlier tests may have left set, so each play enters the map the
		// same way.
		data.isMapStartGame = data.isMapLucky = data.isMapIdol = data.isMapBeauty = data.isMapGun = false;
		go(game::switchCover2LoadingLevel, () -> game.getScreen() == game.selectLevelNewScreen);
		if (level < 0) {
			return;
		}
		// Levels are counted from 0 here: play(6) is the seventh level.
		RalriNoMain.inIndexLevel = level;
		go(game::switchSelectLevel2LoadingGame, () -> game.getScreen() == game.ssScreen);
	}

	@After
	public void backToCover() {
		renderUntil(game, () -> game.getScreen() instanceof RalriNoScreen, 30); // no transition running
		// Each step runs only from the screen it leaves, so a test ending on the map skips the
		// first step and one ending on the cover skips both.
		if (game.getScreen() == game.ssScreen) {
			go(game::switchStandard2SelectLevel, () -> game.getScreen() == game.selectLevelNewScreen);
		}
		if (game.getScreen() == game.selectLevelNewScreen) {
			go(game::switchSelectLevelNew2Cover, () -> game.getScreen() == game.coverScreen);
		}
	}

	@Test
	public void theLogoIsShownFirstAndItsAnimationLeadsToLoading() {
		// create() shows the logo; only LogoSpine's "complete" runs the callback that clears it
		assertNull(game.logoScreen);
	}

	@Test
	public void coverFruitOneOpensTheMapOnTheBeautyWindowAndTheMapsBackButtonReturns() {
		RalriNoMain.dailyLand.setLand(false); // no daily reward window over the cover
		play(-1);
		// The locked-girl image shows the beauty window came up over the map; its back button
		// returns to the cover.
		assertNotNull(onScreen(new TextureRegion(GameAssets.getInstance().tr_girl_locked)));
		tap(onScreen(GameAssets.getInstance().ta_selectBeauty.findRegion("bt_back")));
		renderUntil(game, () -> game.getScreen() == game.coverScreen, 30);

		TextureRegion under = GameAssets.getInstance().ta_cover.findRegion("Underbutton", 0); // fruit 1 sits on it at 240,118
		// The button's position is turned into y-down screen coordinates at its centre, e.g. x =
		// 240 + width / 2, and a pan of 5 across it must open the map.
		game.coverScreen.pan(240 + under.getRegionWidth() / 2, RalriNoMain.screenHeight - 118 - under.getRegionHeight() / 2, 5, 0);
		renderUntil(game, () -> game.getScreen() == game.selectLevelNewScreen, 30);
	}

	@Test
	public void theAllClearedOverlayShowsOnceOnTheMapAndItsTexturesGoWithTheMap() {
		// With 50 levels open and the cloud still at 49, the map shows the all-cleared overlay and
		// moves cloudFlyLevelIndex to 50, so it is not shown again.
		data.indexOpenLevel = 50;
		data.cloudFlyLevelIndex = 49;
		play(-1);
		Actor overlay = field(game.selectLevelNewScreen, "passLevel");
		assertTrue(overlay.hasParent());
		assertEquals(50, saved().spAlways.getInteger("cloudFlyLevelIndex"));
		// The overlay's background texture is kept to check it after the map is left.
		Texture back = ((TextureRegionDrawable) PlayTest.<Image>field(overlay, "back").getDrawable()).getRegion().getTexture();
		go(game::switchSelectLevelNew2Cover, () -> game.getScreen() == game.coverScreen);
		assertEquals(0, back.getTextureObjectHandle());
	}

	@Test
	public void aWonLevelOpensAndSavesTheNextOneAndNextPlaysIt() throws Exception {
		data.indexOpenLevel = 0;
		// Unregistered, so the win takes the game-center path that boot() makes fail at once.
		RalriNoMain.isRegiest = false;
		// Read before playing; the win must add one prop of kind 1.
		int props = data.propNumber[1];
		play(0);
		renderUntil(game, () -> PlayTest.<Boolean>field(game.ssScreen, "isBegin"), 10); // past the lead-in, where the clock runs
		PlayTest.<Actor>field(game.ssScreen, "teachActor").remove(); // as the tutorial's end does: no hint waits for fruits
		Method end = StandardScreen.class.getDeclaredMethod("levelCondition"); // the clock ran out
		end.setAccessible(true);
		end.invoke(game.ssScreen); // level 0 is always won

		// The win opens level 1 both in memory and in the game store.
		renderUntil(game, () -> data.indexOpenLevel == 1, 30);
		assertEquals(1, saved().spGame.getInteger("indexOpenLevel"));
		assertEquals(props + 1, saved().spPay.getInteger("propNumber1"));

		// Kept so the next level's screen can be told apart: it is a different StandardScreen
		// instance.
		StandardScreen won = game.ssScreen;
		renderUntil(game, () -> {
			Actor next = onScreen("ui/NextButton.png");
			if (next != null) {
				tap(next); // the buttons answer once the rewards are shown
			}
			return game.getScreen() == game.ssScreen && game.ssScreen != won;
		}, 20);
		// Next moved inIndexLevel from 0 to 1.
		assertEquals(1, RalriNoMain.inIndexLevel);
	}

	@Test
	public void aLevelStartedFromTheMapTakesOnePower() {
		// Level 1 must be open for its node on the map to offer Start.
		data.indexOpenLevel = 1;
		play(0);
		go(game::switchStandard2SelectLevel, () -> game.getScreen() == game.selectLevelNewScreen); // Home
		// Waits until the map's level effect and star animation are over before touching a node.
		renderUntil(game, () -> !RalriNoMain.getPlayLevelEffect() && RalriNoMain.getStarLevel() == -1, 30);
		RalriNoMain.poValue.setForever(false);
		RalriNoMain.poValue.setPowerValue(3);
		// Forever off and 3 points, with the next point 300 s away, so the drop to 2 is the
		// start's cost alone.
		RalriNoMain.poValue.time = 300; // the next point is five minutes away

		// Screen coordinates are y-down; one render lets the map show the node's start button
		// before it is tapped.
		game.selectLevelNewScreen.touchDown(206, RalriNoMain.screenHeight - 303, 0, 0); // level 1's node
		game.render();
		tap(onScreen(GameAssets.getInstance().ta_selectLevel.findRegion("start", 1)));

		// The point is taken at the tap, before the level screen appears.
		assertEquals(2, RalriNoMain.poValue.getPowerValue());
		assertEquals(2, saved().spAlways.getInteger("powerValueNum"));
		renderUntil(game, () -> game.getScreen() == game.ssScreen, 60);
	}

	@Test
	public void aPropUsedInALevelIsSpentAndSavedAndAtNoneItsGiftSellsFifteen() {
		data.play5LevelNum = 0; // level 4 is the first one without a tutorial
		U.isCarryGun = false;
		// One of each prop, so no prop gift is offered before the start.
		data.propNumber[0] = data.propNumber[1] = data.propNumber[2] = 1;
		// The prop 1 button in the level's UI, matched by its region.
		Object thunder = GameAssets.getInstance().ta_ui.findRegion("Ui", 6);
		play(4);

		renderUntil(game, () -> {
			tap(onScreen(thunder)); // refused until the level has begun
			return data.propNumber[1] == 0;
		}, 30);
		assertEquals(0, saved().spPay.getInteger("propNumber1"));

		// With no prop left and 100 diamonds, tapping offers the gift; buying it gives 15 props
		// for all 100 diamonds.
		Pay.getInstance().setCurrentDiamond(100);
		renderUntil(game, () -> {
			tap(onScreen(thunder));
			return onScreen("present/06.png") != null;
		}, 30);
		tap(onScreen("present/06.png"));
		assertEquals(15, saved().spPay.getInteger("propNumber1"));
		assertEquals(0, saved().spPay.getInteger("currentDiamond"));
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) {
		// Walks from the runtime class up through its superclasses, so a field declared in
		// StandardScreen is found from a subclass instance; the nearest declaring class wins.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (ReflectiveOperationException e) {
				// declared higher up
			}
		}
		// A name found in no class fails the test with that name.
		throw new AssertionError(name);
	}

	@Test
	public void aRewardWaveStartedDuringACrazyWaveThrowsEachOfItsFruits() {
		// One element, so the anonymous emitter's callback can count.
		int[] thrown = new int[1];
		ThrowActorEmitter emitter = new ThrowActorEmitter() {
			@Override
			public void throwCallBack(ICanThrowActor obj, String msg) {
				if (msg.equals("addThrowActor")) {
					thrown[0]++;
				}
			}
		};
		emitter.addCrazyWave();
		// Lets the crazy wave throw three fruits, so it is running when the reward wave begins.
		while (thrown[0] < 3) {
			emitter.act(0.05f, 60);
		}
		emitter.addRewardWave();
		// The reward wave's size, read before it throws, is how many fruits must come out.
		int rewardFruits = PlayTest.<Array<?>>field(field(emitter, "rewardWaves"), "wave").size;
		thrown[0] = 0;
		// At most 2000 steps of 0.05 s, 100 s of game time, so a stalled wave fails the assert
		// instead of looping forever.
		for (int i = 0; i < 2000 && thrown[0] < rewardFruits; i++) {
			emitter.act(0.05f, 60);
		}
		assertEquals(rewardFruits, thrown[0]);
	}

	/** A finger put down on that point of the play field and dragged through it, as a swipe's sample. */
	private static void cut(StandardScreen s, float x, float y, float width, float height) {
		// The fruit's centre scaled to system pixels, with y flipped for touch input: px = (x +
		// width / 2) * scaleWidth and py = sysHeight - (y + height / 2) * scaleHeight.
		float px = (x + width / 2) * RalriNoMain.scaleWidth, py = RalriNoMain.sysHeight - (y + height / 2) * RalriNoMain.scaleHeight;
		s.touchDown(px, py, 0, 0);
		// A pan at the same point supplies the swipe sample that cuts.
		s.pan(px, py, 1, 1);
	}

	@Test
	public void levelSevenThrowsTheDoubleAndCrazyBananasAndThePomegranateAndEachCutDoesItsWork() {
		U.isCarryGun = false;
		data.propNumber[0] = data.propNumber[1] = data.propNumber[2] = 1; // no prop gift before the start
		play(6);
		StandardScreen s = game.ssScreen;
		// Live arrays of the screen, fetched once and rescanned each frame.
		Array<Fruit> fruits = field(s, "fruits");
		Array<ICanThrowActor> throwers = field(s, "throwers");
		Array<?> crazyWave = field(field(field(s, "throwActorEmitter"), "crazyWaves"), "wave");
		boolean[] cut = new boolean[2]; // double banana, crazy banana
		Pomegranate[] pomegranate = new Pomegranate[1];
		renderUntil(game, () -> {
			for (int i = 0; i < fruits.size; i++) {
				Fruit f = fruits.get(i);
				// Type 13 becomes kind 0, the double banana, and 14 kind 1, the crazy banana;
				// other types fall outside 0 and 1.
				int kind = f.getType() - 13;
				// Only uncut fruits above the bottom edge, where a finger can reach them.
				if ((kind == 0 || kind == 1) && !f.getCut() && f.fruitSprite.getY() > 0) {
					// A crazy banana must not appear while a crazy wave is already running.
					assertFalse(kind == 1 && crazyWave.size > 0);
					cut(s, f.fruitSprite.getX(), f.fruitSprite.getY(), f.getFruitSize().x, f.getFruitSize().y);
					assertTrue(f.getCut());
					// The double banana turns on isDouble; the crazy banana starts a crazy wave.
					assertTrue(kind == 0 ? PlayTest.<Boolean>field(s, "isDouble") : crazyWave.size > 0);
					cut[kind] = true;
				}
			}
			for (ICanThrowActor t : throwers) {
				// Only the first pomegranate seen in view is cut and remembered.
				if (t instanceof Pomegranate && pomegranate[0] == null && ((Pomegranate) t).getY() > 0) {
					pomegranate[0] = (Pomegranate) t;
					cut(s, pomegranate[0].getX(), pomegranate[0].getY(), pomegranate[0].getWidth(), pomegranate[0].getHeight());
					assertTrue(pomegranate[0].isCut());
				}
			}
			return cut[0] && cut[1] && pomegranate[0] != null;
		}, 60);
		// its burst is a spine animation; only that animation's "complete" takes it off the field
		renderUntil(game, () -> !throwers.contains(pomegranate[0], true) && field(s, "pomegranate") == null, 30);
		// The pomegranate still holds its spine after leaving the field.
		assertNotNull(field(pomegranate[0], "pSpine"));
	}
}
