/*
 * Runs AndroidLauncher under Robolectric against a local game-center server started once per
 * class, with its address given in the ralrino.gamecenter system property. Each test gets a fresh
 * activity from setUp, drives the game through notify or counter updates, and checks the result in
 * diamonds, dialogs, the activity state or the analytics events that UMGameAgent.events records.
 */
package com.jalnetor.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.ralrino.gdx.GdxSystem;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.PropertyChangeHelper;
import com.ralrino.gdx.tools.RalriNoScreen;
import com.ralrino.pay.Pay;
import com.umeng.analytics.game.UMGameAgent;

import gamecenter.GameCenterServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import mm.purchasesdk.Purchase;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The launcher under Robolectric: libGDX initializes without natives or GL, so create() and posted runnables never run. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {
	/** Skips the EGL query (native) AndroidGraphics makes while initializing. */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		/**
		 * Reporting GL 2.0 as present lets libGDX initialization go on without the native EGL
		 * check.
		 */
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	/** A screen made without its constructor, whose Stage would need GL. */
	public static class FakeScreen extends RalriNoScreen {
		/**
		 * Gives the test read access to the protected interrupt flag.
		 */
		boolean interrupted() {
			return interrupt;
		}
	}

	private static GameCenterServer server;
	private AndroidLauncher activity;
	private RalriNoMain game;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which getPort then reports.
		server = GameCenterServer.start(0);
		System.setProperty("ralrino.gamecenter", "http://127.0.0.1:" + server.getPort() + GameCenterServer.BASE);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() throws Exception {
		// Must be set before the activity is built, since that starts libGDX initialization.
		GdxNativesLoader.disableNativesLoading = true;
		activity = Robolectric.buildActivity(AndroidLauncher.class).create().get();
		// The launcher passes its own anonymous RalriNoMain to initialize, so this is the same
		// game object.
		game = (RalriNoMain) activity.getApplicationListener();
		// What create() and the loading screen do on a device: GdxSystem, the save stores, the counters.
		GdxSystem.game = game;
		RalriNoMain.loadSaveData.openPreferences();
		// ChangeDataInit is private, so it is called through reflection.
		Method counters = RalriNoMain.class.getDeclaredMethod("ChangeDataInit");
		counters.setAccessible(true);
		counters.invoke(game);
		// The event list is static, so it is cleared to leave each test only its own events.
		UMGameAgent.events.clear();
	}

	@Test
	public void billingGrantsOnlyPaidOrdersOnce() {
		Pay pay = Pay.getInstance();
		int diamonds = pay.getCurrentDiamond();
		game.notify("buy1");
		// With this Purchase, the order comes back unpaid, which is logged under the IAPListener
		// tag, and nothing is granted.
		assertTrue(ShadowLog.getLogsForTag("IAPListener").stream().anyMatch(l -> l.msg.endsWith("= " + Purchase.UNPAID)));
		assertEquals(diamonds, pay.getCurrentDiamond());

		IAPListener billing = new IAPListener(activity, new IAPHandler(activity));
		billing.onBillingFinish(102, null); // paid, as only the real SDK would say
		// The second payNext finds payType already reset to 0 and returns, so the purchase is
		// granted only once.
		activity.payNext();
		activity.payNext();
		assertEquals(diamonds + 20, pay.getCurrentDiamond());
		assertEquals(1, Collections.frequency(UMGameAgent.events, "onEvent pay_zs20"));
		// The posted buyHandle stays queued because posted runnables never run here. The second
		// payNext posted nothing.
		assertEquals(1, activity.getRunnables().size); // buyHandle, for the GL thread

		RalriNoMain.poValue.setForever(false);
		game.notify("buy_power");
		// The test expects code 1001 to count as paid too, giving permanent power.
		billing.onBillingFinish(1001, null);
		assertTrue(RalriNoMain.poValue.isForever());
	}

	@Test
	public void exitDialogNoResumesYesExits() throws Exception {
		Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		f.setAccessible(true);
		Object unsafe = f.get(null);
		// allocateInstance skips constructors, so the Stage field initializer, which would need
		// GL, never runs.
		FakeScreen screen = (FakeScreen) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, FakeScreen.class);
		game.setScreen(screen);
		// The No button is expected to clear this flag through backCancelNotify.
		screen.setInterrupt(true);

		game.notify("SYSTEM_EXIT");
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(screen.interrupted());
		assertFalse(activity.isFinishing());

		game.notify("SYSTEM_EXIT");
		click(AlertDialog.BUTTON_POSITIVE);
		// Yes calls gameExit, which is expected to finish the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void nicknameDialogSendsTheNameAndAsksAgainWhenTaken() throws Exception {
		String base = System.getProperty("ralrino.gamecenter");
		URLConnection other = new URL(base + "/fastloginregist?no=other").openConnection();
		URLConnection taken = new URL(base + "/modifynickname?nickname=Taken").openConnection();
		// Reading the header sends the registration request, and its cookie makes the rename run
		// as that other player.
		taken.setRequestProperty("Cookie", other.getHeaderField("Set-Cookie"));
		taken.getInputStream().close(); // another player holds "Taken"
		await(() -> RalriNoMain.isRegiest); // the launcher's own login at start
		// Cleared so the final wait can only pass once the new name has been set.
		RalriNoMain.userName = null;
		game.notify("RANK_NAME");
		enterName("Taken");
		// A taken name is expected to bring back the dialog with the RANK_NAME_REPEAT prompt.
		await(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("taken"));
		enterName("Tester");
		await(() -> "Tester".equals(RalriNoMain.userName));
	}

	@Test
	public void levelStartWinFailReachAnalyticsWithTheLevel() {
		// Index 4 is expected to appear as gk_5 in the event names.
		RalriNoMain.inIndexLevel = 4;
		PropertyChangeHelper.updateProperty("开始游戏", 1);
		PropertyChangeHelper.updateProperty("游戏胜利", 1);
		PropertyChangeHelper.updateProperty("游戏失败", 1);
		// containsAll ignores order and any extra events.
		assertTrue(UMGameAgent.events.containsAll(Arrays.asList("startLevel gk_5", "finishLevel gk_5", "failLevel gk_5")));
	}

	private void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs whatever the click posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void enterName(String name) {
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(name);
		click(AlertDialog.BUTTON_POSITIVE);
	}

	/** Waits for the game-center answer, running what it posts to the UI thread. */
	private void await(BooleanSupplier done) throws InterruptedException {
		// Tries up to 100 times, 50 ms apart (about 5 s), idling the looper each time so results
		// posted from server-response threads get to run.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if the condition is still false after the last try.
		assertTrue(done.getAsBoolean());
	}
}
