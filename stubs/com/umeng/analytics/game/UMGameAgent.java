// Stand-in for Umeng's game analytics (com.umeng.analytics.game.UMGameAgent): nothing is sent,
// each call is logged and recorded in events.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMGameAgent {
	/** Every call received, as "method arguments...", oldest first. */
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	public static void startLevel(String level) {
		record("startLevel " + level);
	}

	public static void failLevel(String level) {
		record("failLevel " + level);
	}

	public static void finishLevel(String level) {
		record("finishLevel " + level);
	}

	public static void onEvent(Context context, String event) {
		record("onEvent " + event);
	}

	public static void use(String item, int number, double price) {
		record("use " + item + " " + number + " " + price);
	}

	public static void buy(String item, int number, double price) {
		record("buy " + item + " " + number + " " + price);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		record("pay " + money + " " + item + " " + number + " " + price + " " + source);
	}

	private static void record(String event) {
		Log.i("UMGameAgent", event);
		events.add(event);
	}
}
