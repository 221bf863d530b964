/*
 * Boots the game with both rounds of assets loaded, the cover's and, through one trip to the map,
 * the map's, and checks a sample from each. It then loads level 0's data into an emitter that
 * counts thrown fruits and expects one 0.05 s step to throw exactly one.
 */
package com.ralrino.gdx.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ralrino.gdx.HeadlessGame;
import com.ralrino.gdx.actor.emitter.ICanThrowActor;
import com.ralrino.gdx.actor.emitter.LevelsData;
import com.ralrino.gdx.actor.emitter.ThrowActorEmitter;

public class AssetsTest {

	@Test
	public void bothAssetRoundsLoadAndTheLevelDataThrowsItsWaves() {
		HeadlessGame.gameWithMapAssets();
		GameAssets assets = GameAssets.getInstance();
		assertTrue(assets.assetManager.isFinished());
		assertNotNull(assets.tr_knifeNormal);
		assertNotNull(assets.ta_idol);

		// One element, so the anonymous callback can count.
		final int[] thrown = { 0 };
		ThrowActorEmitter emitter = new ThrowActorEmitter() {
			@Override
			public void throwCallBack(ICanThrowActor obj, String msg) {
				if (msg.equals("addThrowActor")) {
					thrown[0]++;
				}
			}
		};
		LevelsData.loadLevelData(0, emitter);
		emitter.act(0.05f, 60);
		// level1's first wave throws its fruit at once, as the tutorial waits for it
		assertEquals(1, thrown[0]);
	}
}
