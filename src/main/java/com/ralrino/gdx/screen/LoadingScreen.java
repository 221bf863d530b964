/*
 * Loads the first set of game assets behind a spinning loading image, a word image and a looping
 * dot animation, clearing the screen each frame. The asset manager is polled every frame. When it
 * finishes, the screen waits 500 ms, finalizes the assets and sends "complete" a single time.
 */
package com.ralrino.gdx.screen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.U;
import com.ralrino.gdx.tools.RalriNoScreen;

public class LoadingScreen extends RalriNoScreen {
	private float time; // 时间

	private boolean loadfinish = false; // 加载完成判断
	private Batch batch = stage.getBatch();
	private TextureAtlas tAtlas;

	private Animation<TextureRegion> am; // 帧动画

	private Image imgLoading; // 转的动画

	private Tween tw;

	public LoadingScreen() {
		GameAssets.getInstance().preLoadAssetsFirst();
		tAtlas = new TextureAtlas(Gdx.files.internal("logo/logoal.txt"));
		am = new Animation(0.2f, U.getAnimationFrames(tAtlas, "point",
				1, 3, 2));

		imgLoading = new Image(tAtlas.findRegion("loading"));
		imgLoading.setPosition(620, 20);
		// Tween type 6 toward -360 over 2 s, repeating forever without delay; render drives it
		// through tw.update, and dispose kills it.
		tw = Tween.to(imgLoading, 6, 2.0f).target(-360).repeat(-1, 0)
				.ease(Linear.INOUT).start();
		Image imgWord = new Image(tAtlas.findRegion("word"));
		imgWord.setPosition(670, 30);

		stage.addActor(imgLoading);
		stage.addActor(imgWord);

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		super.render(delta);
		tw.update(delta);
		time += delta;
		GameAssets.getInstance().assetManager.getProgress();

		// 游戏资源没加载完毕之前
		if (!loadfinish) {
			// 帧动画loading
			batch.begin();
			// The dot frame loops at 0.2 s per frame at (745, 30), to the right of the word image
			// at (670, 30).
			batch.draw(am.getKeyFrame(time, true), 745, 30);
			batch.end();

			// 如果游戏资源加载完毕
			if (GameAssets.getInstance().assetManager.update()) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				GameAssets.getInstance().loadAssetsFirst();
				loadfinish = true;
				notify("complete");
			}
		}

	}

	@Override
	public void dispose() {
		stage.dispose();
		tAtlas.dispose();
		tw.kill();

	}

}
