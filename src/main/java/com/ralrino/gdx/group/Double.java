/*
 * Draws two regions from the effect atlas near the top-left of the screen: region 6 is centred on
 * region 0 and drawn beneath it. A looping 5 s linear tween of type 6 toward 360 drives the back
 * image. That tween is started without a manager and is advanced only by act. dispose kills it.
 */
package com.ralrino.gdx.group;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;

class Double extends Actor implements Disposable{

	private Image imgDoubleEffect, imgDoubleEffect2;
	private Tween tween;
	
	
	public Double() {
		imgDoubleEffect = new Image(GameAssets.getInstance().ta_effect.findRegion("Effect",0));
		imgDoubleEffect.setPosition(20.0f, RalriNoMain.screenHeight - imgDoubleEffect.getHeight() - 65.0f);
		imgDoubleEffect2 = new Image(GameAssets.getInstance().ta_effect.findRegion("Effect",6));
		// Centres the second image on the first by matching their midpoints.
		imgDoubleEffect2.setPosition(imgDoubleEffect.getX() + imgDoubleEffect.getWidth() / 2 - imgDoubleEffect2.getWidth() / 2, imgDoubleEffect.getY() + imgDoubleEffect.getHeight() / 2 - imgDoubleEffect2.getHeight() / 2);
		// The actor's colour starts from the first image's colour, which gives the tweens in
		// DoubleEffect a starting value.
		setColor(imgDoubleEffect.getColor());
		Effect1(5.0f);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The back image is drawn first so the first image overlays it; parentAlpha is passed
		// through unchanged.
		imgDoubleEffect2.draw(batch, parentAlpha);
		imgDoubleEffect.draw(batch, parentAlpha);
	}
	
	
	private void Effect1(float duration) {
		tween = Tween.to(imgDoubleEffect2, 6, duration).target(360).repeat(-1, 0).ease(Linear.INOUT).start();
	}
	@Override
	public void dispose() {
		tween.kill();
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// The tween has no manager, so this direct update is the only thing that advances it.
		tween.update(delta);
	}
}
