/*
 * Checks the daily login streak, power regeneration and buff prices by setting the game's shared
 * data fields directly, calling the rule, and asserting both the in-memory result and what a
 * freshly opened LoadSaveData reads from the preference stores. Each test relies on
 * HeadlessGame.game() having booted the game, since the rules read the same static loadSaveData,
 * poValue and Pay instance the game uses, and values one test leaves behind stay for the next.
 */
package com.ralrino.gdx.business;

import static com.ralrino.gdx.HeadlessGame.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import com.ralrino.gdx.HeadlessGame;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.pay.Pay;

/** The rules the daily login, power and buffs rest on, read back from a fresh load of the stores. */
public class RulesTest {
	private final LoadSaveData data = RalriNoMain.loadSaveData;
	private final PowerValue power = RalriNoMain.poValue;
	private final Pay pay = Pay.getInstance();

	@Before
	public void startGame() {
		// Only the first call boots; later calls return the same game, so stores and singletons
		// persist across tests.
		HeadlessGame.game();
	}

	/**
	 * Formats now minus millis, e.g. ago("yyyy-MM-dd", 86400000L) is yesterday's date.
	 */
	private static String ago(String format, long millis) {
		return new SimpleDateFormat(format).format(new Date(System.currentTimeMillis() - millis));
	}

	/**
	 * Sets the stored last login date and streak, then asks a new DailyLand whether this login
	 * earns a reward; callers read landCount afterwards to see how the streak moved.
	 */
	private boolean login(String lastDate, int count) {
		data.lastLandDate = lastDate;
		data.landCount = count;
		return new DailyLand().getLand();
	}

	@Test
	public void theLoginStreakCountsOnlyConsecutiveDaysAndStartsOverAfterTheSeventh() {
		String today = ago("yyyy-MM-dd", 0);
		// Same day: no reward and the count stays at 4.
		assertFalse(login(today, 4));
		assertEquals(4, data.landCount);

		// Two days ago breaks the streak, so the reward is granted and the count restarts at 1.
		assertTrue(login(ago("yyyy-MM-dd", 2 * 86400000L), 4));
		assertEquals(1, data.landCount);

		// Yesterday after the seventh day wraps the streak to 1, not 8.
		assertTrue(login(ago("yyyy-MM-dd", 86400000L), 7));
		assertEquals(1, data.landCount);

		// A last date of "null" counts as a login that is not the same day, and the new count and
		// today's date must reach the pay store.
		assertTrue(login("null", 5));
		assertEquals(1, saved().spPay.getInteger("landCount"));
		assertEquals(today, saved().spPay.getString("lastLandDate"));
	}

	@Test
	public void powerComesBackAPointAtATimeBelowTheMaximumAndIsRefilledByADayAwayOrFiftyDiamonds() {
		power.setPowerValue(8);
		power.time = 1;
		// Timer at 1 s, 40 frames of 1/30 s is about 1.33 s, so exactly one point comes back: 8
		// becomes 9.
		for (int i = 0; i < 40; i++) {
			power.PowerValueContinue(1 / 30f);
		}
		assertEquals(9, power.getPowerValue());
		assertEquals(9, saved().spAlways.getInteger("powerValueNum"));

		power.setPowerValue(10);
		// At 10 even 1000 s adds nothing; 10 is the cap the later refills reach.
		power.PowerValueContinue(1000);
		assertEquals(10, power.getPowerValue());

		power.setPowerValue(0);
		assertFalse(power.getPowerValueEnough());
		assertEquals(0, power.getPowerValue());
		pay.setCurrentDiamond(50); // the "+" gift's refill
		// Exactly 50 diamonds buy a refill to 10 and leave 0 saved.
		assertTrue(pay.buyPower());
		assertEquals(10, saved().spAlways.getInteger("powerValueNum"));
		assertEquals(0, saved().spPay.getInteger("currentDiamond"));

		power.setPowerValue(2);
		power.time = 100;
		power.lastPowerValueDate = ago("yyyy-MM-dd HH:mm:ss", 1300000L);
		// 100 s left on the timer plus four 300 s intervals makes 1300 s, so five points come back
		// (2 to 7) and the timer restarts at 300, within 2 s.
		power.PowerValueInit();
		assertEquals(7, saved().spAlways.getInteger("powerValueNum"));
		assertEquals(300, power.time, 2);

		power.setPowerValue(2);
		power.lastPowerValueDate = ago("yyyy-MM-dd HH:mm:ss", 2 * 86400000L);
		// Two days away refills to the maximum of 10.
		power.PowerValueInit();
		assertEquals(10, saved().spAlways.getInteger("powerValueNum"));
	}

	@Test
	public void buffsCostDiamondsExceptTheGunDuringTheMapGunTutorial() {
		data.isMapGun = false;
		pay.setCurrentDiamond(3);
		// Cloned before buying so the saved counts can be compared as increments.
		int[] carried = data.carryBuffNum.clone();

		assertTrue(pay.buyBuff(0));
		assertFalse(pay.buyBuff(1));
		data.isMapGun = true;
		// Buff 0 took all 3 diamonds, so buff 1 was refused; buff 2 during the map gun tutorial is
		// free, which is why the balance ends at 0.
		assertTrue(pay.buyBuff(2));

		assertEquals(0, pay.getCurrentDiamond());
		LoadSaveData saved = saved();
		assertEquals(carried[0] + 1, saved.spGame.getInteger("carryBuffNum0"));
		assertEquals(carried[1], saved.spGame.getInteger("carryBuffNum1"));
		assertEquals(carried[2] + 1, saved.spGame.getInteger("carryBuffNum2"));
		assertEquals(0, saved.spPay.getInteger("currentDiamond"));
	}
}
