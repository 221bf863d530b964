/*
 * Plays the knife-change animation. playEffect resets the knife image and builds a timeline that
 * flies it from the bottom-right corner to the screen centre, shows a fire or ice particle effect
 * there for one second, flies it to the origin and then sets isComplete. draw renders the knife
 * and, while isDrawParticle is set, the particle chosen by indexParticle. act advances the
 * timeline, which is not on a manager.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.particle.FireKnifeParticle;
import com.ralrino.gdx.particle.IceKnifeParticle;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.U;

public class KnifeChangeEffect extends Actor implements Disposable {
	private Timeline tm;
	private Image imgKnife;
	// 是否播放完毕.
	public boolean isComplete;

	// 2种粒子
	private FireKnifeParticle fp = new FireKnifeParticle();
	private IceKnifeParticle ip = new IceKnifeParticle();

	// 是否播放粒子
	private boolean isDrawParticle;
	/**
	 * 0 selects fire and 1 selects ice; any other value draws the knife only.
	 */
	private int indexParticle;

	public KnifeChangeEffect() {
		imgKnife = new Image(GameAssets.getInstance().ta_effectBeauty.findRegion("knife"));
	}

	/**
	 * <pre>
	 * indexParticle : 
	 * 0 : 火焰
	 * 1 : 冰冻
	 * </pre>
	 * 
	 * @param indexParticle
	 */
	public void playEffect(int indexParticle) {
		isDrawParticle = false;
		this.indexParticle = indexParticle;
		isComplete = false;

		// Start state: at x = screenWidth, y = 0, unrotated, scale 0.1.
		imgKnife.setPosition(RalriNoMain.screenWidth, 0);
		imgKnife.setRotation(0);
		imgKnife.setScale(0.1f);

		// Timeline: 0.5 s of parallel tweens (type 6 to 720, type 3 to (1, 1), type 2 to the
		// screen centre), then a callback that starts the particle, a 1 s pause, and a callback
		// that stops it. Then 0.5 s of type 6 to 720, type 3 to 0.1 and type 2 to (0, 0), then the
		// completion callback, about 2 s in all.
		tm = Timeline
				.createSequence()
				.beginParallel()
				.push(Tween.to(imgKnife, 6, 0.5f).target(360 * 2))
				.push(Tween.to(imgKnife, 3, 0.5f).target(1, 1))
				.push(Tween.to(imgKnife, 2, 0.5f).target(RalriNoMain.screenWidth / 2, RalriNoMain.screenHeight / 2))
				.end()
				.push(Tween.call(new TweenCallback() {
					public void onEvent(int type, BaseTween<?> source) {
						// Rotation is set back to 0 in both callbacks, before and after the
						// particle, so the second type-6 tween again starts from 0.
						imgKnife.setRotation(0);
						playParticle();
						isDrawParticle = true;
					}
				})).pushPause(1)
				.push(Tween.call(new TweenCallback() {
					public void onEvent(int type, BaseTween<?> source) {
						isDrawParticle = false;
						stopParticle();
						imgKnife.setRotation(0);
					}
				}))
				.beginParallel().push(Tween.to(imgKnife, 6, 0.5f).target(360 * 2))
				.push(Tween.to(imgKnife, 3, 0.5f).target(0.1f, 0.1f))
				.push(Tween.to(imgKnife, 2, 0.5f).target(0, 0)).end().push(Tween.call(new TweenCallback() {
					public void onEvent(int type, BaseTween<?> source) {
						isComplete = true;
					}
				}))

				.start();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		imgKnife.draw(batch, parentAlpha);
		if (isDrawParticle) {
			switch (indexParticle) {
			case 0:
				fp.draw(batch, parentAlpha);
				break;
			case 1:
				ip.draw(batch, parentAlpha);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (tm != null) {
			tm.update(delta);
		}
	}

	private void playParticle() {
		switch (indexParticle) {
		case 0:
			// Uses the knife position at that moment, the screen centre, with 40 added to x. The y
			// value is converted with U.deviceY2drawY before 60 is subtracted.
			fp.playEffect(imgKnife.getX() + 40, U.deviceY2drawY(imgKnife.getY()) - 60);
			break;
		case 1:
			ip.playEffect(imgKnife.getX() + 40, U.deviceY2drawY(imgKnife.getY()) - 60);
			break;
		default:
			break;
		}
	}

	private void stopParticle() {
		switch (indexParticle) {
		case 0:
			fp.stopEffect();
			break;
		case 1:
			ip.stopEffect();
			break;
		default:
			break;
		}
	}

	/**
	 * Stays false from playEffect until the last callback runs.
	 */
	public boolean isComplete() {
		return isComplete;
	}

	@Override
	public void dispose() {
		if (tm != null) {
			tm.kill();
		}

		// Both particles are disposed whichever one was played.
		fp.dispose();
		ip.dispose();
	}
}
