/*
 * A gem chest actor that draws a BoxParticle effect with an image on top and runs two tween
 * timelines itself, without a TweenManager. playAction starts the particle at the actor's centre
 * and a looping three-step bob of the image. openBox runs two parallel tweens on the actor,
 * pauses, then calls this class's own notify with "openBox". act advances whichever timelines
 * exist, so both move only while act is called. setPosition and setScale forward to the image and
 * particle so they stay lined up with the actor.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.particle.BoxParticle;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.U;

public class BoxGem extends Actor implements Disposable, IBsuEvent{

	private Timeline tl_box, tl_openBox;
	
	private BoxParticle bParticle;
	
	// 宝箱图片
	private Image imgBox;
	
	public BoxGem() {
		bParticle = new BoxParticle("baoxiang-y");
		imgBox = new Image(GameAssets.getInstance().assetManager.get("lucky/gem.png", Texture.class));
		// The origin is set at the image's centre so that setScale grows and shrinks it around its
		// middle.
		imgBox.setOrigin(imgBox.getWidth() / 2, imgBox.getHeight() / 2);
		// The fixed 130x130 size is what setPosition and playAction use to find the centre; with
		// the actor at (0,0) that centre is (65,65).
		setBounds(0, 0, 130, 130);
	}
	
	public void playAction() {
		// 播放特效
		bParticle.playEffect(getX() + getWidth() / 2, U.deviceY2drawY(getY() + getHeight() / 2));
		// 图片抖动
		float rt_p = MathUtils.random(-1f, 1f) + 2;
		// The targets are read once from the image's current y, so setPosition should run before
		// this; the image goes to y+5, then y-5, then back to y, and repeat(-1, 0) loops it with
		// no delay.
		tl_box = Timeline.createSequence()
				.push(Tween.to(imgBox, 1, rt_p).ease(Linear.INOUT).target(imgBox.getX(), imgBox.getY() + 5))
				.push(Tween.to(imgBox, 1, rt_p).ease(Linear.INOUT).target(imgBox.getX(), imgBox.getY() - 5))
				.push(Tween.to(imgBox, 1, rt_p).ease(Linear.INOUT).target(imgBox.getX(), imgBox.getY()))
				.repeat(-1, 0).start();
	}
	
	/**
	 * 打开宝箱动作（移动+缩放）
	 */
	public void openBox(float dstX, float dstY) {
		// 缩放+移动
		tl_openBox = Timeline.createSequence()
				.beginParallel()
					.push(Tween.to(this, 1, .5f).ease(Linear.INOUT).target(dstX, dstY))
					.push(Tween.to(this, 3, .5f).ease(Linear.INOUT).target(1.7f, 1.7f))
				.end()
				.pushPause(0.9f)
				.push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// This fires 1.4 s after openBox, after the 0.5 s parallel tweens and the
						// 0.9 s pause.
						BoxGem.this.notify(BoxGem.this, "openBox");
					}
				}))
				.start();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The particle is drawn before the image so the chest image sits on top of the effect.
		bParticle.draw(batch, parentAlpha);
		imgBox.draw(batch, parentAlpha);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// These timelines were started with start() and no manager, so they only advance through
		// these update calls.
		if(tl_box != null){
			tl_box.update(delta);
		}
		if(tl_openBox != null){
			tl_openBox.update(delta);
		}
	}

	@Override
	public void setPosition(float x, float y) {
		// The image is centred in the bounds, at x + 65 - imageWidth/2; the particle y goes
		// through U.deviceY2drawY, as in playAction.
		super.setPosition(x, y);
		// 设置图片位置
		imgBox.setPosition(getWidth() / 2 + x - imgBox.getWidth() / 2, getHeight() / 2 + y - imgBox.getHeight() / 2);
		// 设置粒子位置
		bParticle.moveEffect(getX() + getWidth() / 2, U.deviceY2drawY(getY() + getHeight() / 2));
	}
	
	@Override
	public void setScale(float scaleX, float scaleY) {
		// The image and the particle are drawn directly rather than as stage children, so the
		// scale has to be passed to them by hand.
		super.setScale(scaleX, scaleY);
		bParticle.setScale(scaleX, scaleY);
		imgBox.setScale(scaleX, scaleY);
	}

	@Override
	public void notify(Object obj, String msg) {}

	@Override
	public void dispose() {
		// The null checks are needed because each timeline exists only after playAction or openBox
		// has run.
		if(tl_box != null){
			tl_box.kill();
		}
		if(tl_openBox != null){
			tl_openBox.kill();
		}
		bParticle.dispose();
	}
	
}
