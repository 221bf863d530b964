/*
 * Shows the remaining lucky-draw count over a background image, reading
 * RalriNoMain.lucky.getLuckyNum() on every draw. When a current star level exists and its saved
 * star count is 3, the number shown is one less than getLuckyNum. effect() runs a two-step elastic
 * tween on this actor through the actor's own TweenManager, which act advances. setScale passes
 * the scale to the background and the font so the number grows with it.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;

public class ChanceNum extends Actor implements Disposable {

	/**
	 * This manager is private, so tweens started on it move only when act calls update.
	 */
	private TweenManager tm = new TweenManager();

	private Timeline tlTimeline;

	// 背景图片
	private Image imgBack;
	// 幸运抽奖机会字体
	private BitmapFont fontLuckyChance;

	public ChanceNum() {
		imgBack = new Image(GameAssets.getInstance().assetManager.get("lucky/chanceBack.png", Texture.class));
		fontLuckyChance = new BitmapFont(Gdx.files.internal("selectLevel/PowerDeduct.fnt"), false);
		setBounds(0, 0, imgBack.getWidth(), imgBack.getHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// getStarLevel() returning -1 means no level, and the check keeps that index out of
		// starNum; with getLuckyNum 4 at a three-star level, 3 is shown. The text is centred
		// across width*scaleX, with its y at getY + height*scaleY - 2.
		super.draw(batch, parentAlpha);
		imgBack.draw(batch, parentAlpha);// 背景图

		// 当前关卡为三星时,显示的次数减一
		if (RalriNoMain.getStarLevel() != -1 && RalriNoMain.loadSaveData.starNum[RalriNoMain.getStarLevel()] == 3) {
			// 幸运抽奖次数
			fontLuckyChance.draw(batch, "" + (RalriNoMain.lucky.getLuckyNum() - 1), getX() - 1,
					getY() + getHeight() * getScaleY() - 2, getWidth() * getScaleX(), Align.center, false);
		} else {
			// 幸运抽奖次数
			fontLuckyChance.draw(batch, "" + RalriNoMain.lucky.getLuckyNum(), getX() - 1,
					getY() + getHeight() * getScaleY() - 2, getWidth() * getScaleX(), Align.center, false);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		tm.update(delta);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		imgBack.setPosition(x, y);
	}

	@Override
	public void dispose() {
		// The font is created in the constructor, so it is disposed here; the background texture
		// belongs to the asset manager.
		fontLuckyChance.dispose();
		if (tlTimeline != null) {
			tlTimeline.kill();
		}
		tm = null;
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		imgBack.setScale(scaleX, scaleY);
		// Scaling the font data keeps the digits in step with the background while effect runs.
		fontLuckyChance.getData().setScale(scaleX, scaleY);
	}

	/**
	 * 次数变化动画
	 */
	public void effect() {
		// Tween type 3 goes to (1.5, 1.5) in 0.3 s, back to (1.0, 1.0) in 0.3 s, then 1 s of pause
		// before the callback, 1.6 s in all.
		tlTimeline = Timeline.createSequence().push(Tween.to(this, 3, 0.3f).target(1.5f, 1.5f).ease(Elastic.OUT))
				.push(Tween.to(this, 3, 0.3f).target(1.0f, 1.0f).ease(Elastic.OUT)).pushPause(1f)
				.push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {

					}
				})).start(tm);
	}

}
