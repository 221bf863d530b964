/*
 * Drives login, nickname choice, score upload and ranking queries through the game and its network
 * client against an in-memory game center started on a free local port. The server and game are
 * static, so both tests share one set of players. Tests run in name order, so the cover-button
 * test runs first; its player never scores and stays out of every ranking. Helpers poll game state
 * or turn the client's callbacks into blocking calls. Both time out after about five seconds.
 */
package com.ralrino.netsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Net;
import com.ralrino.gdx.HeadlessGame;
import com.ralrino.gdx.RalriNoMain;

import gamecenter.GameCenterServer;

/** Ranking and nicknames through RalriNoMain and netsdk against the game-center stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RankingTest {
	private static GameCenterServer server;
	private static RalriNoMain game;

	@BeforeClass
	public static void startServer() throws Exception {
		server = GameCenterServer.start(0);
		// Port 0 lets the server pick a free port, so the real port is read back. The property is
		// set before HeadlessGame.game() runs.
		System.setProperty("ralrino.gamecenter", "http://127.0.0.1:" + server.getPort() + "/GameCenter");
		game = HeadlessGame.game();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/**
	 * Polls up to 200 times at 25 ms, about 5 seconds, then asserts once more so a timeout fails
	 * the test.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
		}
		assertTrue(done.getAsBoolean());
	}

	private static void login(String device) throws InterruptedException {
		game.setNet(device);
		waitFor(() -> RalriNoMain.isRegiest);
	}

	private static void nickname(String name) throws InterruptedException {
		game.setUserName(name);
		waitFor(() -> name.equals(RalriNoMain.userName));
	}

	/**
	 * Wraps the checked exception from getInstance so the call fits inside Consumer lambdas, which
	 * cannot throw checked exceptions.
	 */
	private static RalriNoNetInstance net() {
		try {
			return RalriNoNetInstance.getInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Blocks until the listener answers, at most 5 seconds; a cancelled request never completes
	 * the future, so get then times out.
	 */
	private static String call(Consumer<Net.HttpResponseListener> request) throws Exception {
		CompletableFuture<String> body = new CompletableFuture<String>();
		request.accept(new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse response) {
				body.complete(response.getResultAsString());
			}

			public void failed(Throwable t) {
				body.completeExceptionally(t);
			}

			public void cancelled() {
			}
		});
		return body.get(5, TimeUnit.SECONDS);
	}

	@Test
	public void twoPlayersAreRankedByScoreAndATakenNicknameIsRefused() throws Exception {
		login("device-a");
		nickname("alice");
		// Alice is the first scorer, so nobody is above her and the server answers 1016.
		assertEquals("{\"_no\":1016}", call(l -> net().uploadPvpResult("300", l)));

		login("device-b");
		HeadlessGame.messages.clear();
		game.setUserName("alice");
		// The server refuses a nickname another player holds; the test expects the game to show
		// RANK_NAME_REPEAT.
		waitFor(() -> HeadlessGame.messages.contains("RANK_NAME_REPEAT"));
		nickname("西瓜 3");
		// Before the upload the ranking is [alice 300], so alice is the one above; after it, b
		// with 500 is rank 1 and alice is rank 2, so the server returns the overtake pair.
		JSONArray overtaken = new JSONArray(call(l -> net().uploadPvpResult("500", l)));
		assertEquals(1, overtaken.getJSONObject(0).getInt("rank"));
		assertEquals("alice", overtaken.getJSONObject(1).getString("nickname"));

		JSONArray ranking = new JSONArray(call(l -> net().getUserPvpResult(6, l)));
		assertEquals("西瓜 3", ranking.getJSONObject(0).getString("nickname"));
		assertEquals(500, ranking.getJSONObject(0).getInt("pkvalue"));
		assertEquals("alice", ranking.getJSONObject(1).getString("nickname"));
		assertEquals(2, ranking.getJSONObject(1).getInt("rank"));
	}

	@Test
	public void aPlayerWithoutNicknameIsAskedForOneByTheCoverRankButton() throws Exception {
		login("device-new");
		// Clearing the cached name makes the game treat this player as having no nickname.
		RalriNoMain.userName = null;
		HeadlessGame.messages.clear();
		game.coverScreen.setRank();
		waitFor(() -> HeadlessGame.messages.contains("RANK_NAME"));
	}
}
