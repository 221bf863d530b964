/*
 * Shows a count built from the "Gamenumber" region at the given effect index, with the plus flag
 * set, and pops it again on each changeNum. The pop rebuilds the sprites, resets alpha, and runs a
 * timeline of two elastic tweens on the actor followed by a callback that hides it. The timeline
 * advances only through act. setPosition, setScale and setRotation push their values straight onto
 * the number sprites, which draw renders unchanged. A count of 0 is not drawn.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.U;

/**
 * pom单挑消除个数特效
 * 
 */

public class PomCutCountEffect extends Actor implements Disposable {

	/**
	 * Null until the first changeNum; act and dispose check for that.
	 */
	private Timeline tl;

	private Array<Sprite> sprite_number = null;
	private int effectIndex = -1;
	private TextureRegion t;
	/**
	 * Last value given; draw renders nothing while it is 0.
	 */
	private int num;

	public PomCutCountEffect(int effindex, int number) {
		effectIndex = effindex;
		t = GameAssets.getInstance().ta_uiNum.findRegion("Gamenumber",
				effectIndex);
		sprite_number = U.getNumberSprite(t, number,
				t.getRegionWidth() / 11, t.getRegionHeight(), true);
		
		this.num = number;
	}
	
	public void changeNum(int num) {
		// The new sprites have not been positioned, so callers call setPosition after changeNum to
		// place them.
		sprite_number = U.getNumberSprite(t, num,
				t.getRegionWidth() / 11, t.getRegionHeight(), true);
		
		playEffect();
		
		this.num = num;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		if (num!=0) {
			
			for (int i = 0; i < sprite_number.size; i++) {
				Sprite s = sprite_number.get(i);
				// The sprites already carry their transform from the setters, so draw supplies
				// only the actor alpha.
				s.draw(batch, getColor().a);
			}
			
		}
		
	}

	@Override
	public void dispose() {
		// Killing and nulling the timeline makes later act calls skip it.
		if (tl != null) {
			tl.kill();
			tl = null;
		}

	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (tl != null) {
			tl.update(delta);
		}
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);

		for (int i = 0; i < sprite_number.size; i++) {
			Sprite s = sprite_number.get(i);
			// Spacing uses unscaled widths: 20-wide cells at x = 100 go to 100, 120 and 140.
			s.setPosition(s.getWidth() * i + x, y);
		}
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);

		for (int i = 0; i < sprite_number.size; i++) {
			Sprite s = sprite_number.get(i);
			s.setScale(scaleX, scaleY);
		}
	}

	@Override
	public void setColor(Color color) {
		super.setColor(color);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
	}

	@Override
	public void setRotation(float degrees) {
		super.setRotation(degrees);

		for (int i = 0; i < sprite_number.size; i++) {
			Sprite s = sprite_number.get(i);
			s.setRotation(degrees);
		}
	}

	public Array<Sprite> getNumberSprite() {
		return sprite_number;
	}

	private void playEffect() {
		setVisible(true);
		setScale(0.1f);
		// Alpha is reset to 1 so a fade left by a previous timeline does not carry into the new
		// pop.
		setColor(getColor().r, getColor().g, getColor().b, 1.0f);

		// The steps run in order: a 0.5-second elastic tween to (1, 1), a 5-second elastic tween
		// to 0, then a callback. Each step advances only when act updates tl.
		tl = Timeline
				.createSequence()
				.push(Tween.to(this, 3, 0.5f).ease(Elastic.OUT)
						.target(1.0f, 1.0f))
				.push(Tween.to(this, 5, 5f).ease(Elastic.OUT).target(0f))
				.push(Tween.call(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// The actor is hidden, not removed, so the next changeNum makes it visible
						// again through playEffect.
						PomCutCountEffect.this.setVisible(false);
					}
				})).start();

	}
}
