/*
 * Pools 100 bullet-hole actors made in advance, and each call to play starts 5 to 7 of them
 * scattered around a hit point. Each SingleHole picks a random hole texture and runs its own
 * timeline: it tweens the image (type 5) to 0 over 0.8 s, starts a three-frame smoke animation at
 * 0.2 s, and marks itself free 0.1 s after that block ends. The isInverseGravity flag given to the
 * constructor picks the texture family, a smoke rotation of 180 and a +5 offset, or 0 and -5 when
 * false. The outer act advances every hole, and draw skips holes that are not playing.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;

/**
 * 子弹打中墙的碰撞
 */
public class BulletHole extends Actor implements Disposable{

	// 弹孔池
	private Array<SingleHole> holes = new Array<SingleHole>();
	// 左右
	private boolean isInverseGravity;
	// 计数器
	private int count;
	// 计数器数量
	private int countNum;
	
	public BulletHole(boolean isInverseGravity) {
		this.isInverseGravity = isInverseGravity;
		// All 100 holes are made now; if every one is playing, play starts fewer holes or none.
		for (int i = 0; i < 100; i++) {
			SingleHole sh = new SingleHole(isInverseGravity);
			holes.add(sh);
		}
	}
	
	/**
	 * 播放弹孔(x,y)窗口左下角为基准点
	 */
	public void play(float x, float y) {
		count = 0;
		// MathUtils.random(5, 7) returns an integer from 5 to 7 inclusive.
		countNum = MathUtils.random(5, 7);
		// The scan runs from index 0 and takes idle holes until countNum have started; if fewer
		// are idle, all the idle ones start.
		for (int i = 0; i < holes.size; i++) {
			if(!holes.get(i).isPlaying()){
				count++;
				// playEffect comes before setPosition because it swaps in a new imgHole, and
				// setPosition moves only that image.
				holes.get(i).playEffect(isInverseGravity);
				// x is picked in [x-200, x+160] and y in [y-125, y+85]; for x = 300 that gives x
				// values from 100 to 460.
				holes.get(i).setPosition(MathUtils.random(x - 200, x - 40 + 200), MathUtils.random(y - 125, y - 40 + 125));
				if(count >= countNum){
					break;
				}
			}
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		for (int i = 0; i < holes.size; i++) {
			// Only playing holes are drawn, but act still runs on all of them.
			if(holes.get(i).isPlaying()){
				holes.get(i).draw(batch, parentAlpha);
			}
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		for (int i = 0; i < holes.size; i++) {
			holes.get(i).act(delta);
		}
	}

	@Override
	public void dispose() {
		// removeIndex shifts the later holes down, so i stays at 0 and the loop ends when the
		// array is empty.
		int i = 0;
		while (i < holes.size) {
			holes.get(i).dispose();
			holes.removeIndex(i);
		}
	}
	
	/**
	 * 单个弹孔
	 */
	class SingleHole extends Actor implements Disposable{

		// 弹孔图片
		private Image imgHole;
		// 时间线
		private Timeline tl_hole;
		// 是否播放
		private boolean isPlaying;
		// 烟雾动画
		private Animation<TextureRegion> amSmoke;
		// 时间
		private float time;
		// 是否绘制smoke
		private boolean isDrawSmoke;
		// 旋转
		private float rotation;
		// 位移
		private int off;
		
		/**
		 * The first image always uses variant 1; playEffect replaces it with a random variant each
		 * time a hole plays.
		 */
		public SingleHole(boolean isInverseGravity) {
			setPlaying(false);
			if(isInverseGravity){
				imgHole = new Image(GameAssets.getInstance().assetManager.get("ui/hole" + 1 + "_" + 1 + ".png", Texture.class));
				rotation = 180;
				off = 5;
			}else{
				imgHole = new Image(GameAssets.getInstance().assetManager.get("ui/hole" + 0 + "_" + 1 + ".png", Texture.class));
				rotation = 0;
				off = -5;
			}
			// smoke
			amSmoke = new Animation(0.1f, new TextureRegion(GameAssets.getInstance().assetManager.get("ui/smoke1.png", Texture.class)),
					new TextureRegion(GameAssets.getInstance().assetManager.get("ui/smoke2.png", Texture.class)), 
					new TextureRegion(GameAssets.getInstance().assetManager.get("ui/smoke3.png", Texture.class)));
		}
		
		@Override
		public void setPosition(float x, float y) {
			// Only the image moves; the actor's own x and y are left as they are, and draw uses
			// the image's position.
			imgHole.setPosition(x, y);
		}
		
		@Override
		public void act(float delta) {
			// tl_hole is null until the first playEffect, so an idle hole does nothing here.
			if(tl_hole != null)
				tl_hole.update(delta);
			// smoke
			if(isDrawSmoke)
				time += delta;
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			imgHole.draw(batch, parentAlpha);
			// smoke
			if(isDrawSmoke){
				// getKeyFrame(time, false) does not loop, so after 0.3 s (3 frames at 0.1 s) the
				// last smoke frame stays. The smoke is drawn at the image centre shifted by off,
				// and rotated by rotation about its bottom-left corner.
				batch.draw(amSmoke.getKeyFrame(time, false), imgHole.getX() + imgHole.getWidth() / 2 + off, imgHole.getY() + imgHole.getHeight() / 2, 0, 0, amSmoke.getKeyFrame(time).getRegionWidth(), amSmoke.getKeyFrame(time).getRegionHeight(), 1, 1, rotation);
			}
		}
		
		public boolean isPlaying() {
			return isPlaying;
		}

		public void setPlaying(boolean isPlaying) {
			this.isPlaying = isPlaying;
		}

		/**
		 * 播放弹孔效果
		 */
		private void playEffect(boolean isInverseGravity){
			// A hole that is already playing is skipped, so its running timeline is never
			// replaced.
			if(!isPlaying){
				time = 0;
				isDrawSmoke = false;
				if(isInverseGravity){
					// random(1, 2) picks one of the two texture variants for this side.
					imgHole = new Image(GameAssets.getInstance().assetManager.get("ui/hole" + 1 + "_" + MathUtils.random(1, 2) + ".png", Texture.class));
					rotation = 180;
					off = 5;
				}else{
					imgHole = new Image(GameAssets.getInstance().assetManager.get("ui/hole" + 0 + "_" + MathUtils.random(1, 2) + ".png", Texture.class));
					rotation = 0;
					off = -5;
				}
				isPlaying = true;
				// The parallel block lasts 0.8 s, its longest branch; after the 0.1 s pause
				// isPlaying turns false, so a hole can be reused 0.9 s after it starts.
				tl_hole = Timeline.createSequence()
						.beginParallel()
							.push(Tween.to(imgHole, 5, 0.8f).target(0))
							.push(Timeline.createSequence()
									.pushPause(0.2f)
									.push(Tween.call(new TweenCallback() {
								@Override
								public void onEvent(int type, BaseTween<?> source) {
									isDrawSmoke = true;
								}
							})))
						.end()
						.pushPause(0.1f)
				.push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						isPlaying = false;
					}
				})).start();
			}
		}
		
		@Override
		public void dispose() {
			// Setting tl_hole to null stops act from updating the killed timeline.
			if(tl_hole != null){
				tl_hole.kill();
				tl_hole = null;
			}
		}
		
	}
	
}
