/*
 * Keeps seven SingleDiamondAdd sprites and plays them as short pickup effects. playEffect(x, y)
 * claims the first idle sprite, and a callback marks it idle again when its 1.5-second parallel
 * tweens end. All sprites share one TweenManager, which advances in act(), and draw() renders only
 * the sprites flagged as playing.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public class DiamondAdd extends Actor implements Disposable{
	
	private TweenManager tm;
	private Timeline [] tms;
	private Array<SingleDiamondAdd> effects = new Array<SingleDiamondAdd>();
	
	public DiamondAdd(int num) {
		for (int i=0;i<7;i++) {
			SingleDiamondAdd sda = new SingleDiamondAdd(num);
			// Each sprite starts with alpha 0, so an idle one stays invisible.
			sda.setColor(sda.getColor().r, sda.getColor().g, sda.getColor().b,0);
			effects.add(sda);
		}	
		tm = new TweenManager();
		tms = new Timeline[effects.size];
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		for (int i=0;i<effects.size;i++) {
			if (effects.get(i).isPlaying()){
				effects.get(i).draw(batch, parentAlpha);
			}
		}
	}
	
	public void playEffect(float x,float y){
		for (int i=0;i<effects.size;i++) {
			// If all seven sprites are busy, the call does nothing. The break makes sure one
			// trigger claims only one slot.
			if (!effects.get(i).isPlaying()) {
				final SingleDiamondAdd oe = effects.get(i);
				oe.setColor(oe.getColor().r, oe.getColor().g, oe.getColor().b, 1);
				oe.setPosition(x, y);
				oe.setScale(0.1f);
				oe.setPlaying(true);
				tms[i] = Timeline.createSequence()
							 .beginParallel()
							 .push(Tween.to(oe,5, 1.5f).target(0))
							 .push(Tween.to(oe, 1, 1.5f).target(oe.getX(),oe.getY()+30))
							 .end()
							 .push(Tween.call(new TweenCallback() {
								@Override
								public void onEvent(int type, BaseTween<?> source) {									
									oe.setPlaying(false);
									oe.setColor(oe.getColor().r, oe.getColor().g, oe.getColor().b, 1);
								}
							})).start(tm);
				break;
			}
		}
	}
	
	@Override
	public void dispose() {
		tm.killAll();
		tm = null;
		effects.clear();
		effects = null;
	}

	@Override
	public void act(float delta) {
		tm.update(delta);
	}

}
