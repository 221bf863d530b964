/*
 * Pool of seven combo-slash effects that all share one number string. playEffect takes the first
 * idle one, places it, and runs a timeline on this actor's own TweenManager, which act advances.
 * At the end the timeline marks the effect idle again. draw renders only effects that are playing,
 * so idle ones cost nothing to draw.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * 连斩效果
 */
public class RuoYeLianZhanEffect extends Actor implements Disposable {

	private Array<OneRuoYeLianZhanEffect> effects = new Array<OneRuoYeLianZhanEffect>();

	/**
	 * Owned by this actor; every effect timeline is started on it, so act(delta) drives them all
	 * and dispose can stop them in one call.
	 */
	private TweenManager tm = new TweenManager();

	public RuoYeLianZhanEffect(String number) {
		// Seven fixed slots: at most seven effects can play at once.
		for (int i = 0; i < 7; i++) {
			final OneRuoYeLianZhanEffect oe = new OneRuoYeLianZhanEffect(
					number);
			// Starts each slot fully transparent.
			oe.setColor(oe.getColor().r, oe.getColor().g, oe.getColor().b, 0);
			effects.add(oe);
		}
		// One timeline slot per effect, matched by index with effects.
		tms = new Timeline[effects.size];
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		for (int i = 0; i < effects.size; i++) {
			if (effects.get(i).isPlaying()) {
				effects.get(i).draw(batch, parentAlpha);
			}
		}
	}

	private Timeline[] tms;

	/** 用第一个空闲的效果在指定位置播放 */
	public void playEffect(float x, float y) {
		// If all seven slots are playing, the call does nothing and the request is dropped.
		for (int i = 0; i < effects.size; i++) {
			if (!effects.get(i).isPlaying()) {
				final OneRuoYeLianZhanEffect oe = effects.get(i);
				// Transparency is reset here too, so a reused slot does not flash during the
				// initial 0.3 s pause.
				oe.setColor(oe.getColor().r, oe.getColor().g, oe.getColor().b, 0);
				oe.setPlaying(true);
				oe.setPosition(x, y);
				oe.setScale(2);
				// Takes 2.3 s: a 0.3 s pause, with the effect kept fully transparent until it is
				// shown, then 0.5 s bouncing from scale 2 to (1,1) and a 1 s hold. A parallel
				// 0.5 s step then tweens it to 0 and to (1.5,1.5). Alpha goes back to 1 when it
				// becomes idle.
				tms[i] = Timeline.createSequence()
						.pushPause(0.3f)
						.push(Tween.call(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								oe.setColor(oe.getColor().r, oe.getColor().g, oe.getColor().b, 1);
							}
						}))
						.push(Tween.to(oe, 3, 0.5f).target(1, 1)
								.ease(Bounce.OUT))
						.pushPause(1)
						.beginParallel()
						.push(Tween.to(oe, 5, 0.5f).target(0))
						.push(Tween.to(oe, 3, 0.5f).target(1.5f, 1.5f))
						.end()
						.push(Tween.call(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								oe.setPlaying(false);
								oe.setColor(oe.getColor().r, oe.getColor().g, oe.getColor().b, 1);
							}
						})).start(tm);
				// Stops after the first idle slot, so each call starts at most one effect.
				break;
			}
		}
	}

	@Override
	public void dispose() {
		// Kills the timelines first so no end callback runs on the cleared effects.
		tm.killAll();
		tm = null;
		effects.clear();
		effects = null;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		tm.update(delta);
	}

}
