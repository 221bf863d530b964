/*
 * Writes progress through the shared LoadSaveData and the Pay, PowerValue and Lucky singletons,
 * saves the four stores, and checks that a freshly opened LoadSaveData reads it all back; it also
 * checks the best-five score list and the saved high score.
 */
package com.ralrino.gdx.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import com.ralrino.gdx.HeadlessGame;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.pay.Pay;

public class SaveTest {
	private final LoadSaveData data = RalriNoMain.loadSaveData;

	@Before
	public void startGame() {
		HeadlessGame.game();
	}

	@Test
	public void aRestartLoadingTheFourStoresSeesTheSavedProgress() {
		data.indexOpenLevel = 7;
		data.starNum[3] = 2;
		data.propNumber = new int[] { 4, 5, 6 };
		data.isMusicOn = false;
		Pay.getInstance().setCurrentDiamond(123);
		RalriNoMain.poValue.setPowerValue(6);
		RalriNoMain.lucky.setLucky(3);
		// Stores are numbered 1 to 4, and each is saved.
		for (byte store = 1; store <= 4; store++) {
			data.saveData(store);
		}
		// Zeroed so the asserts prove loadData restored these singletons' values rather than
		// finding them unchanged.
		Pay.getInstance().setCurrentDiamond(0);
		RalriNoMain.poValue.setPowerValue(0);
		RalriNoMain.lucky.setLucky(0);

		LoadSaveData restarted = HeadlessGame.saved();
		for (byte store = 1; store <= 4; store++) {
			restarted.loadData(store);
		}

		assertEquals(7, restarted.indexOpenLevel);
		assertEquals(2, restarted.starNum[3]);
		assertArrayEquals(new int[] { 4, 5, 6 }, restarted.propNumber);
		assertFalse(restarted.isMusicOn);
		// Loading into the new LoadSaveData writes back into Pay's, PowerValue's and Lucky's
		// shared instances.
		assertEquals(123, Pay.getInstance().getCurrentDiamond());
		assertEquals(6, RalriNoMain.poValue.getPowerValue());
		assertEquals(3, RalriNoMain.lucky.getLuckyNum());
	}

	@Test
	public void aNewScoreTakesItsPlaceInTheBestFiveAndTheBestIsSaved() {
		data.scoreArray = new int[] { 50, 40, 30, 20, 10 };
		// 35 goes between 40 and 30 and pushes 10 out; 5 is below the lowest and is dropped; 60
		// tops the list and pushes 20 out.
		data.doScore(35);
		data.doScore(5);
		data.doScore(60);

		assertArrayEquals(new int[] { 60, 50, 40, 35, 30 }, data.scoreArray);
		LoadSaveData restarted = HeadlessGame.saved();
		// The high score and score list live in the always store.
		restarted.loadData(LoadSaveData.RMS_DATA_ALWAYS);
		assertEquals(60, restarted.HighScore);
		assertEquals(35, restarted.scoreArray[3]);
	}
}
