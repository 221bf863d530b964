/*
 * Checks that buying a prop takes diamonds, stores the prop and balance, and reports a statistics
 * event, and that a short balance buys nothing.
 */
package com.ralrino.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.ralrino.gdx.HeadlessGame;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.LoadSaveData;

public class PayTest {
	/**
	 * One shared instance, so each test sets its own diamond count.
	 */
	private final Pay pay = Pay.getInstance();

	@Before
	public void startGame() {
		HeadlessGame.game();
	}

	/**
	 * Reads the pay record back from storage, proving the purchase was written, not only held in
	 * memory.
	 */
	private static LoadSaveData reloaded() {
		LoadSaveData saved = HeadlessGame.saved();
		saved.loadData(LoadSaveData.RMS_DATA_PAY);
		return saved;
	}

	@Test
	public void buyingAPropSpendsTenDiamondsSavesItAndCountsIt() {
		// Buying takes 10 diamonds, so 15 leaves 5.
		pay.setCurrentDiamond(15);
		// Prop counts carry over between tests, so the count is taken before the buy.
		int props = RalriNoMain.loadSaveData.propNumber[Pay.PAY_PROP_ICE];
		HeadlessGame.messages.clear();

		assertTrue(pay.buy(Pay.PAY_PROP_ICE));

		assertEquals(5, pay.getCurrentDiamond());
		LoadSaveData saved = reloaded();
		assertEquals(props + 1, saved.propNumber[Pay.PAY_PROP_ICE]);
		assertEquals(5, saved.spPay.getInteger("currentDiamond"));
		// the statistics counter reaches the platform through RalriNoMain's listener
		assertTrue(HeadlessGame.messages.contains("购买刀2次数_"));
	}

	@Test
	public void tooFewDiamondsBuyNothing() {
		// Nine is one short of a prop's ten; all three purchases are expected to fail and change
		// nothing.
		pay.setCurrentDiamond(9);
		int props = RalriNoMain.loadSaveData.propNumber[Pay.PAY_PROP_FIRE];

		assertFalse(pay.buy(Pay.PAY_PROP_FIRE));
		assertFalse(pay.buy(Pay.PAY_FIND_BOX1));
		assertFalse(pay.buyPower());

		assertEquals(9, pay.getCurrentDiamond());
		assertEquals(props, RalriNoMain.loadSaveData.propNumber[Pay.PAY_PROP_FIRE]);
	}
}
