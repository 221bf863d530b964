/*
 * Opens each map and cover window on a stage of its own, sized to the game screen, lets it act for
 * a while so it is on screen, taps its buttons found by their images through HeadlessGame, and
 * checks the shared data, the Pay balance and what a fresh load of the stores reads.
 * gameWithMapAssets is called first so the map atlases the windows draw from are loaded. A new
 * stage and a default title font are made before each test, since a WindowStyle needs a title
 * font.
 */
package com.ralrino.gdx.window;

import static com.ralrino.gdx.HeadlessGame.find;
import static com.ralrino.gdx.HeadlessGame.saved;
import static com.ralrino.gdx.HeadlessGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralrino.gdx.HeadlessGame;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.FontStrActor;
import com.ralrino.gdx.business.DailyLand;
import com.ralrino.gdx.business.FindBoxBusiness;
import com.ralrino.gdx.sound.GameAudio;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.pay.Pay;

/** The map's and cover's windows driven by taps on their buttons, each read back from a fresh load of the stores. */
public class WindowJobsTest {
	private final LoadSaveData data = RalriNoMain.loadSaveData;
	private final Pay pay = Pay.getInstance();
	private Stage stage;
	private final Window.WindowStyle style = new Window.WindowStyle();

	@Before
	public void startGame() {
		HeadlessGame.gameWithMapAssets();
		stage = new Stage(new StretchViewport(RalriNoMain.screenWidth, RalriNoMain.screenHeight));
		style.titleFont = new BitmapFont();
	}

	/**
	 * Adds the window to the stage, acts it for that time, and returns it so a find can chain on
	 * it.
	 */
	private <T extends Actor> T open(T window, float seconds) {
		stage.addActor(window);
		act(seconds);
		return window;
	}

	private void act(float seconds) {
		// Steps in 1/30 s frames, so act(1) is about 30 frames.
		for (float t = 0; t < seconds; t += 1 / 30f) {
			stage.act(1 / 30f);
		}
	}

	/**
	 * The yyyy-MM-dd date that many days before now.
	 */
	private static String day(int daysAgo) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
	}

	@Test
	public void aLoginOnTheNextDayGrantsThatDaysReward() {
		data.lastLandDate = day(1);
		data.landCount = 2;
		pay.setCurrentDiamond(0);
		// A new DailyLand, which the window reads, made after setting yesterday's date and a
		// streak of 2.
		RalriNoMain.dailyLand = new DailyLand();
		assertTrue(RalriNoMain.dailyLand.getLand());
		DailyLandWindow window = new DailyLandWindow("", style);
		window.show();
		open(window, 0.5f);

		// Claiming day 3 takes the balance from 0 to 40, moves the count to 3 and saves today's
		// date.
		tap(find(window, "pay/DayButton.png"));

		assertEquals(40, pay.getCurrentDiamond());
		boolean described = false; // the reward window's line telling what was got
		for (Actor a : window.getChildren()) {
			if (a instanceof GetLandWindow && a.isVisible()) {
				for (Actor b : ((GetLandWindow) a).getChildren()) {
					described |= b instanceof FontStrActor;
				}
			}
		}
		assertTrue(described);
		LoadSaveData saved = saved();
		assertEquals(3, saved.spPay.getInteger("landCount"));
		assertEquals(day(0), saved.spPay.getString("lastLandDate"));
		assertEquals(40, saved.spPay.getInteger("currentDiamond"));
	}

	@Test
	public void aSpinUsesAChanceAndGrantsItsPrizeAndAMissingChanceIsBoughtForFive() {
		data.isMapLucky = true; // the map's first spin always draws 50 diamonds
		RalriNoMain.lucky.setLucky(1);
		pay.setCurrentDiamond(0);
		LuckyWindow window = new LuckyWindow("", style);
		window.show();
		open(window, 1);

		// A drag of 50 down spins the ball; act(6) lets it stop, and the one chance is used.
		HeadlessGame.drag(find(window, "lucky/ball.png"), -50);
		act(6);
		assertEquals(0, RalriNoMain.lucky.getLuckyNum());
		tap(find(window, "pay/DayButton.png"));
		act(1);

		assertEquals(50, pay.getCurrentDiamond());
		LoadSaveData saved = saved();
		assertEquals(0, saved.spAlways.getInteger("luckyNum"));
		assertEquals(50, saved.spPay.getInteger("currentDiamond"));
		// The first-spin flag is cleared once that spin's prize is claimed.
		assertFalse(saved.spGame.getBoolean("isMapLucky"));

		HeadlessGame.drag(find(window, "lucky/ball.png"), -50);
		// With no chance left the drag buys one for 5 (50 to 45), and the spin uses it, so the
		// count stays 0.
		assertEquals(45, pay.getCurrentDiamond());
		act(6);
		assertEquals(0, RalriNoMain.lucky.getLuckyNum());
	}

	@Test
	public void aTreasureHuntSpendsEightyDiamondsAndGrantsWhatItFound() {
		pay.setCurrentDiamond(100);
		int[] props = data.propNumber.clone();
		int cells = data.idolCellNum;
		FindBoxWindow window = new FindBoxWindow("", style);
		window.show();
		open(window, 0.5f);

		tap(find(window, "pay/bt_chest.png"));
		// The hunt costs 80, so 100 leaves 20 plus any diamonds found.
		tap(find(window, "pay/bt_yes.png"));

		FindBoxBusiness found = FindBoxBusiness.getInstance();
		int granted = found.addDiamond + found.addIdolNum + found.addProp[0] + found.addProp[1] + found.addProp[2];
		// The hunt must find something: diamonds, idol pieces, props or a beauty.
		assertTrue(granted > 0 || found.isOpenBeauty);
		assertEquals(20 + found.addDiamond, pay.getCurrentDiamond());
		LoadSaveData saved = saved();
		for (int i = 0; i < 3; i++) {
			assertEquals(props[i] + found.addProp[i], saved.spPay.getInteger("propNumber" + i));
		}
		assertEquals(cells + found.addIdolNum, saved.spAlways.getInteger("idolCellNum"));
		assertEquals(20 + found.addDiamond, saved.spPay.getInteger("currentDiamond"));
	}

	@Test
	public void aBeautyIsRefusedBelowItsPriceAndOpenedAndChosenAtIt() {
		data.isBeautyOpen[1] = false;
		data.indexBeauty = 1;
		// One diamond below the price of 180 that the next step pays.
		pay.setCurrentDiamond(179);
		SelectBeautyWindow window = open(new SelectBeautyWindow("", style), 0);
		window.show();
		act(1);
		TextureRegion lock = new TextureRegion(GameAssets.getInstance().tr_girl_locked);

		tap(find(window, lock));
		tap(find(window, "pay/bt_yes.png"));
		// Refused: the beauty stays locked and no diamond is taken.
		assertFalse(data.isBeautyOpen[1]);
		assertEquals(179, pay.getCurrentDiamond());

		pay.setCurrentDiamond(180);
		tap(find(window, lock));
		tap(find(window, "pay/bt_yes.png"));
		LoadSaveData saved = saved();
		assertTrue(saved.spGame.getBoolean("isBeautyOpen1"));
		// After beauty 1 opens, indexBeauty is saved as 2.
		assertEquals(2, saved.spGame.getInteger("indexBeauty"));
		assertEquals(0, saved.spPay.getInteger("currentDiamond"));
	}

	@Test
	public void theFirstIdolClaimGivesFiftyAndMergingTwentyFivePiecesGivesPropsAndThreeHundred() {
		data.isIdolFirst = false;
		data.isIdolHejing = false;
		pay.setCurrentDiamond(0);
		TextureRegion claim = GameAssets.getInstance().ta_idol.findRegion("button", 2);
		// A first claim gives 50 diamonds and sets isIdolFirst.
		tap(find(open(new IdolStarWindow("", style), 0), claim));
		assertTrue(data.isIdolFirst);
		assertEquals(50, pay.getCurrentDiamond());

		// 25 pieces merge: cells go back to 0 and the balance goes from 50 to 350, with one more
		// of each prop.
		data.idolCellNum = 25;
		int[] props = data.propNumber.clone();
		// A new window is opened so its button reflects the changed counts.
		tap(find(open(new IdolStarWindow("", style), 0), claim));

		LoadSaveData saved = saved();
		assertEquals(350, saved.spPay.getInteger("currentDiamond"));
		assertEquals(0, saved.spAlways.getInteger("idolCellNum"));
		assertTrue(saved.spAlways.getBoolean("isIdolHejing"));
		for (int i = 0; i < 3; i++) {
			assertEquals(props[i] + 1, saved.spPay.getInteger("propNumber" + i));
		}
	}

	@Test
	public void musicSwitchedOffAndOnIsSaved() {
		data.isMusicOn = true;
		OptionWindow window = open(new OptionWindow("", style), 0);

		// Open at index 2 is the button that turns music off; Close turns it back on.
		tap(find(window, GameAssets.getInstance().ta_menu.findRegion("Open", 2)));
		assertFalse(saved().spOption.getBoolean("isMusicOn"));
		tap(find(window, GameAssets.getInstance().ta_menu.findRegion("Close", 2)));
		assertTrue(saved().spOption.getBoolean("isMusicOn"));
		// the named tracks are the slots that the screens play by number, the start's being the last
		assertSame(RalriNoMain.audio.playerMusic[0], RalriNoMain.audio.playerMusic[GameAudio.MUSIC_COVER]);
		// The start's music slot must play without failing.
		RalriNoMain.audio.audioMusicPlay(GameAudio.MUSIC_GAME_START);
	}
}
