/*
 * A drag hint: one hand image that play sends back and forth between a start point and a target.
 * The tween repeats forever with Back.INOUT easing and a 0.5 s delay between passes. It is not on
 * a manager, so act must advance it.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;

/**
 * 拖动提示
 */
public class HandPan extends Actor implements Disposable {
	private Image imgHand;

	private Tween tween;

	public HandPan(float x, float y) {
		TextureAtlas ta_am = GameAssets.getInstance().ta_animation;
		imgHand = new Image(ta_am.findRegion("hand", 0));
		imgHand.setPosition(x, y);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Always drawn at full alpha, whatever parentAlpha is.
		imgHand.draw(batch, 1.0f);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (tween != null) {
			tween.update(delta);
		}
	}

	@Override
	public float getHeight() {
		return imgHand.getHeight();
	}

	public void play(float x, float y, float targetX, float targetY) {
		imgHand.setPosition(x, y);
		tween = Tween.to(imgHand, 1, 0.6f).target(targetX, targetY).repeat(-1, 0.5f).ease(Back.INOUT).start();
	}

	/**
	 * play must run first, because tween stays null until then. The hand is parked at (-100, -100)
	 * and its tween paused.
	 */
	public void stop() {
		imgHand.setPosition(-100, -100);
		tween.pause();
	}

	@Override
	public void dispose() {
		if (tween != null) {
			tween.kill();
		}
	}

}
