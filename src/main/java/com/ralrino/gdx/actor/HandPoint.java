/*
 * A tap hint that loops a two-frame hand animation at a stored point. draw advances the animation
 * clock by the frame delta, so the hand animates only while it is being drawn.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.U;

/**
 * 一点手的提示.
 */
public class HandPoint extends Actor {
	private Animation<TextureRegion> amHand;
	private float time;

	private float x;
	private float y;

	public HandPoint(float x, float y) {
		super();
		addAnimation();

		this.x = x;
		this.y = y;
	}

	private void addAnimation() {
		TextureAtlas ta_am = GameAssets.getInstance().ta_animation;
		// Each frame lasts 0.3 s and the loop repeats every 0.6 s. For example, time 0.45 shows
		// frame 1 and time 0.65 shows frame 0 again.
		amHand = new Animation(0.3f, U.getAnimationFrames(ta_am, "hand", 0, 1));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		time += Gdx.graphics.getDeltaTime();
		batch.setColor(1, 1, 1, 1);
		// Only the stored x and y are used; the actor's colour, scale, rotation and parentAlpha
		// are ignored.
		batch.draw(amHand.getKeyFrame(time, true), x, y);
	}

	public void setScaleX(float sx) {
		super.setScaleX(sx);
	};

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);

		this.x = x;
		this.y = y;
	}

}
