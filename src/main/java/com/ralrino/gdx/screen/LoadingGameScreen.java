/*
 * A timed loading screen: it stops the music and shows a background, a loading bar base and a
 * loading image that spins. When the spin ends, it sends "StandardScreen". Under the bar it shows
 * two random tip lines, drawn with the stage's batch after the stage renders. It owns the
 * background texture and the atlas and frees both in dispose.
 */
package com.ralrino.gdx.screen;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.U;
import com.ralrino.gdx.tools.RalriNoScreen;

public class LoadingGameScreen extends RalriNoScreen implements GestureDetector.GestureListener {
	private Batch batch = stage.getBatch();

	private Texture tr_background;
	private TextureAtlas ta_logo;

	private Image imgBack;
	private Image imgLoadBack;
	private Image imgLoading;

	private BitmapFont font;
	private String strTip;
	private float strX;
	private float strY;

	public LoadingGameScreen() {
		// Music stops as soon as the screen is built, not when it is shown.
		RalriNoMain.audio.audioMusicStop();
		tr_background = new Texture(Gdx.files.internal("logo/back.jpg"));
		ta_logo = new TextureAtlas(Gdx.files.internal("logo/logoal.txt"));

		imgBack = new Image(tr_background);
		imgLoadBack = new Image(ta_logo.findRegion("loadback"));
		imgLoadBack.setPosition(RalriNoMain.screenWidth / 2
				- imgLoadBack.getWidth() / 2, 30);

		imgLoading = new Image(ta_logo.findRegion("loading"));
		imgLoading.setPosition(
				RalriNoMain.screenWidth / 2 - imgLoading.getWidth() / 2 + 5, 150);
		imgLoading.setOrigin(imgLoading.getWidth() / 2,
				imgLoading.getHeight() / 2);
		// 旋转结束后进入游戏
		imgLoading.addAction(Actions.sequence(Actions.rotateBy(-720, 4), new RunnableAction() {
			@Override
			public void run() {
				LoadingGameScreen.this.notify("StandardScreen");
			}
		}));

		// 加入UI层
		stage.addActor(imgBack);
		stage.addActor(imgLoadBack);
		stage.addActor(imgLoading);

		// 加载提示语
		font = U.get_bitmap_font(14);
		font.setColor(0.29f, 0.29f, 0.29f, 1);
		// MathUtils.random(0, n - 1) is inclusive at both ends, so any tip can be picked; one
		// skill tip and one fruit tip make up the two lines.
		strTip = U.strTipSkill[MathUtils.random(0,
				U.strTipSkill.length - 1)]
				+ "\n"
				+ U.strTipFruit[MathUtils.random(0,
						U.strTipFruit.length - 1)];
		// Drawn with width 0 and Align.center, each line is centered on strX. strY is 40 px above
		// the bar, which gives 70 with the bar at y 30.
		strX = RalriNoMain.screenWidth / 2;
		strY = imgLoadBack.getY() + 40;
	}

	@Override
	public void show() {
		// Every gesture handler here returns false, so each event is passed on to the stage.
		InputMultiplexer mul = new InputMultiplexer();
		mul.addProcessor(new GestureDetector(this));
		mul.addProcessor(stage);
		Gdx.input.setInputProcessor(mul);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		batch.begin();
		font.draw(batch, strTip, strX, strY, 0, Align.center, false);
		batch.end();
	}

	@Override
	public void dispose() {
		tr_background.dispose();
		ta_logo.dispose();
		stage.dispose();
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

}
