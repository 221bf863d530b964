/*
 * Pools seven OneEffect actors built from one image index and plays the first idle one on each
 * playEffect1 call, with every timeline run by one TweenManager that act advances. An effect
 * starts at (x, y) with scale 0.1 and full alpha, then tweens type 3 elastically to (1, 1) in 0.5
 * s. It holds for 0.8 s, then in 0.5 s tweens type 5 to 0 and type 1 toward (x, y-15), and then
 * frees itself. If all seven are busy, the call does nothing.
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
 * 连击特效
 */
public class ComboEffect extends Actor implements Disposable{

	// 效果数组
	private Array<OneEffect> effects = new Array<OneEffect>();
	// 动画管理者
	private TweenManager tm;
	// 动画数组
	private Timeline tms[];
	
	public ComboEffect(int imgindex) {
		tm = new TweenManager();
		
		// 添加元素效果
		for (int i = 0; i < 7; i++) {
			OneEffect oe = new OneEffect(imgindex, 0, true);
			// Alpha starts at 0; draw skips effects that are not playing in any case.
			oe.setColor(oe.getColor().r, oe.getColor().g, oe.getColor().b, 0);
			effects.add(oe);
		}
		
		// There is one timeline slot per pool index, filled by playEffect1 at the same index as
		// the effect it drives.
		tms = new Timeline[effects.size];
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		for (int i = 0; i < effects.size; i++) {
			if(effects.get(i).isPlaying())
				effects.get(i).draw(batch, parentAlpha);
		}
	}
	
	// y缩放并消失
	public void playEffect1(int effindex, float x, float y, int number, boolean plus) {
		for (int i = 0; i < effects.size; i++) {
			if (!effects.get(i).isPlaying()) {
				// Alpha is set back to 1 before reuse, in case the last run left it lower.
				effects.get(i).setColor(effects.get(i).getColor().r, effects.get(i).getColor().g,
						effects.get(i).getColor().b, 1);
				effects.get(i).setEffect(effindex, number, plus);
				effects.get(i).setPosition(x, y);
				effects.get(i).setScale(0.1f);
				effects.get(i).setPlaying(true);
				
				// A final local lets the callback free this effect alone.
				final OneEffect oe = effects.get(i);

				// y缩放并消失,y移动
				tms[i] = Timeline.createSequence().push(Tween.to(oe, 3, 0.5f).ease(Elastic.OUT).target(1, 1))
						.pushPause(0.8f).beginParallel().push(Tween.to(oe, 5, 0.5f).target(0))
						.push(Tween.to(oe, 1, 0.5f).target(oe.getX(), oe.getY() - 15)).end()
						.push(Tween.call(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								// Freeing the slot and resetting alpha makes the effect ready for
								// the next playEffect1.
								oe.setPlaying(false);
								oe.setColor(oe.getColor().r, oe.getColor().g, oe.getColor().b, 1);
							}
						})).start(tm);

				// The break makes each call start at most one effect.
				break;
			}
		}
	}

	@Override
	public void dispose() {
		// killAll drops pending timelines so their callbacks never fire on the cleared effects.
		tm.killAll();
		effects.clear();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		tm.update(delta);
	}
	
}
