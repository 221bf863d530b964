/*
 * A base screen that owns one Stage using a StretchViewport at RalriNoMain's screen size. render
 * acts and then draws the stage, show points input at the stage, and dispose frees it. Subclasses
 * override notify to receive messages.
 */
package com.ralrino.gdx.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralrino.gdx.RalriNoMain;

/**
 * 所有屏幕的基类：持有一个 800x480 设计分辨率的 Stage。
 */
public abstract class RalriNoScreen implements Screen {
	/**
	 * Built in a field initializer, so constructing any subclass creates a Stage and needs a GL
	 * context.
	 */
	protected Stage stage = new Stage(new StretchViewport(RalriNoMain.screenWidth, RalriNoMain.screenHeight));
	/**
	 * Only stored here; setInterrupt changes it.
	 */
	protected boolean interrupt = false;// 中断状态

	@Override
	public void render(float delta) {
		// Acting before drawing means each frame draws the state just updated.
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void show() {
		// Replaces any input processor set earlier.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	/** 信息处理，由 RalriNoMain 的匿名子类覆盖 */
	public void notify(String msg) {
	}

	public void setInterrupt(boolean isInterrupt) {
		interrupt = isInterrupt;
	}
}
