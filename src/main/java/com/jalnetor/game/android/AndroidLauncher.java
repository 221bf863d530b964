package com.jalnetor.game.android;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.pay.Pay;

import java.util.Arrays;
import java.util.List;

import mm.purchasesdk.Purchase;

/** The phone start: the game with billing, analytics, exit and nickname dialogs. */
public class AndroidLauncher extends AndroidApplication {
	// Placeholders: the real MM ids are not part of this code. A paycode is the app id and a 2-digit index.
	private static final String APPID = "300000000000";
	private static final String APPKEY = "0000000000000000";
	/** Buy messages in the order of pay types 11 (PAY_BUY_DIAMOND1) to 19 (PAY_BUY_GUN2). */
	private static final List<String> BUYS = Arrays.asList("buy1", "buy2", "buy3", "buy4", "buy_present",
			"buy_tiro_present", "buy_power", "buy_gun1", "buy_gun2");
	private static final Runnable[] PAY_REPORTS = {YouMeng::DMG1, YouMeng::DMG2, YouMeng::DMG3, YouMeng::DMG4,
			YouMeng::BAG, YouMeng::NEW, YouMeng::POWER, YouMeng::GUN1, YouMeng::GUN2};
	private static final String[] PROPS = {"prop_fire", "prop_thunder", "prop_ice"};
	public static AndroidLauncher instance;
	public static Context mContext;
	private IAPListener listener;
	private RalriNoMain game;
	private int payType; // pay type ordered and not yet granted, 0 for none

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		mContext = this;
		listener = new IAPListener(this, new IAPHandler(this));
		Purchase.getInstance().setAppInfo(APPID, APPKEY);
		Purchase.getInstance().init(this, listener);
		game = new RalriNoMain() {
			@Override
			public void notify(String msg) {
				onGameMessage(msg);
			}
		};
		initialize(game, new AndroidApplicationConfiguration());
		game.setNet(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	/** Called by IAPListener when billing succeeds: grants the pending purchase, once. */
	public void payNext() {
		final int type = payType;
		if (type == 0) {
			return;
		}
		payType = 0;
		Pay.getInstance().buyRMBNext(type);
		PAY_REPORTS[type - Pay.PAY_BUY_DIAMOND1].run();
		postRunnable(() -> game.buyHandle(type)); // changes and disposes screen actors: GL thread
	}

	/** Any thread: counters go to analytics at once, the rest to the UI thread. */
	private void onGameMessage(final String msg) {
		if (!track(msg)) {
			runOnUiThread(() -> show(msg));
		}
	}

	private void show(String msg) {
		int buy = BUYS.indexOf(msg);
		if (buy >= 0) {
			payType = Pay.PAY_BUY_DIAMOND1 + buy;
			Purchase.getInstance().order(this, APPID + "0" + (buy + 1), listener);
		} else if (msg.equals("SYSTEM_EXIT")) {
			new AlertDialog.Builder(this).setMessage("Exit the game?").setCancelable(false)
					.setPositiveButton("Yes", (d, w) -> game.gameExit())
					.setNegativeButton("No", (d, w) -> game.backCancelNotify()).show();
		} else if (msg.equals("RANK_NAME")) {
			askName("Choose a nickname for the ranking:");
		} else if (msg.equals("RANK_NAME_REPEAT")) {
			askName("That nickname is taken, choose another:");
		} else if (msg.equals("NET_INFO")) {
			Toast.makeText(this, "Network error, try again later", Toast.LENGTH_SHORT).show();
		} else if (msg.equals("NET_FAILED")) {
			Toast.makeText(this, "No network connection", Toast.LENGTH_SHORT).show();
		} else if (msg.equals("REGIST_EXCEPTION")) {
			Toast.makeText(this, "Login to the game center failed", Toast.LENGTH_SHORT).show();
		}
	}

	private void askName(String prompt) {
		final EditText edit = new EditText(this);
		new AlertDialog.Builder(this).setMessage(prompt).setView(edit)
				.setPositiveButton("OK", (d, w) -> {
					String name = edit.getText().toString().trim();
					if (name.length() > 0) {
						game.setUserName(name);
					}
				})
				.setNegativeButton("Cancel", null).show();
	}

	/**
	 * Reports a statistics counter the game updated (RalriNoMain.ChangeDataInit names) to analytics;
	 * false for other names. Real-money purchases are reported in payNext instead.
	 */
	private boolean track(String name) {
		Pay pay = Pay.getInstance();
		int level = RalriNoMain.inIndexLevel;
		String digits = name.replaceAll("\\D", "");
		int i = digits.isEmpty() ? 0 : Integer.parseInt(digits);
		if (name.equals("开始游戏")) {
			YouMeng.StartGame(level);
		} else if (name.equals("游戏胜利")) {
			YouMeng.gameSuccess(level);
		} else if (name.equals("游戏失败")) {
			YouMeng.gameFail(level);
		} else if (name.startsWith("使用刀")) {
			YouMeng.useTools(PROPS[i], 1, pay.getPrice(i));
		} else if (name.startsWith("购买刀")) {
			YouMeng.buyTools(PROPS[i], 1, pay.getPrice(i));
		} else if (name.startsWith("购买礼包刀")) {
			YouMeng.buyTools(PROPS[i - Pay.PAY_PROP_FIRE2], 15, 100);
		} else if (name.startsWith("寻宝")) {
			YouMeng.buyTools("find_box" + i, 1, pay.getPrice(Pay.PAY_FIND_BOX1 + i));
		} else if (name.startsWith("买buff")) {
			YouMeng.buyTools("buff" + i, 1, pay.priceBuff[i]);
		} else if (name.equals("买体力次数")) {
			YouMeng.buyTools("power", 1, pay.pricePower);
		} else if (name.equals("买抽奖机会次数")) {
			YouMeng.buyTools("lucky_chance", 1, pay.priceLuckytChance);
		} else if (name.equals("复活次数")) {
			// Pay bumps this counter before buyResurrectionCount, so this is the price just paid.
			YouMeng.buyTools("resurrection", 1, pay.getPrice(Pay.PAY_RESURRECTION) * (pay.buyResurrectionCount + 1));
		} else {
			return false;
		}
		return true;
	}
}
