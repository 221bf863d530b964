/*
 * Keeps a pool of seven sprite effects on one actor and plays each request on the first idle slot
 * through a tween timeline. playEffect2 claims a slot, shows it at a small scale and starts its
 * timeline on the shared TweenManager. act advances that manager, draw renders only slots marked
 * playing, and the timeline's final callback returns the slot to the pool.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * 精灵框播放特效方法，自带特效时间轴对象
 */
public class SpecialEffect extends Actor implements Disposable {
	private Array<OneSpecialEffect> effects;
//	前面负责播放特效，
//  而这个作为时间序列
	private TweenManager tm;
	/**
	 * One timeline per pool slot, indexed the same as effects.
	 */
	private Timeline[] tms;

//	特效的精灵帧名,colorID
	public SpecialEffect(String name, int index) {
		effects = new Array<OneSpecialEffect>();
		tm = new TweenManager();

//		创建7个特效对象放进去
		for (int i = 0; i < 7; i++) {
			OneSpecialEffect oe = new OneSpecialEffect(name, index);
//			初始为完全透明
			oe.setColor(oe.getColor().r, oe.getColor().g, oe.getColor().b,
					0);
			effects.add(oe);
		}

		tms = new Timeline[effects.size];
	}

	public void draw(Batch batch, float parentAlpha) {
//		画出播放的特效
		for (int i = 0; i < effects.size; i++)
			if (effects.get(i).isPlaying())
				effects.get(i).draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Without this update the timelines never advance, so slots stay marked playing and the
		// pool runs dry.
		tm.update(delta);
	}

//	播放固定时间该特效,(消除特效)
	public void playEffect2(String name, int index, float x, float y) {
//		选中一个未占用的粒子对象
		for (int i = 0; i < effects.size; i++) {
			if (!effects.get(i).isPlaying()) {
				final OneSpecialEffect oe = effects.get(i);
				oe.setColor(oe.getColor().r, oe.getColor().g, oe.getColor().b, 1);

// 				在这里进行图片的替换
 				oe.setEffect(name, index);
				oe.setPosition(x, y);
//				缩小
				oe.setScale(0.1f);

				oe.setPlaying(true);

//				弹性放大，停顿后同时淡出并下移
				tms[i] = Timeline.createSequence()
						.push(Tween.to(oe, 3, 1.5f).ease(Elastic.OUT)
								.target(1f, 1f))
						.pushPause(1.5f)
						.beginParallel()
						.push(Tween.to(oe, 5, 1.5f).target(0f))
						.push(Tween.to(oe, 1, 1.5f).target(oe.getX(), oe.getY() - 15))
						.end()
//						结束后回调,释放该特效对象
						.push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// Alpha goes back to 1, but draw skips the slot because it is no longer
						// playing.
						oe.setPlaying(false);
						oe.setColor(oe.getColor().r, oe.getColor().g,
								oe.getColor().b, 1);
					}
				})).start(tm);
				return;
			}
		}
	}

	@Override
	public void dispose() {
		tm.killAll();
		effects.clear();
	}
}
