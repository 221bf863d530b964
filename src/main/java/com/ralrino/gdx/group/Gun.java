/*
 * Places the gun image 42 units right of a muzzle-flash image, with the group sized to cover both.
 * playEffect saves the current position, shows the flash and runs a 0.1 s tween of type 1 toward x
 * + 5, y − 5. The tween's callback restores the saved position, hides the flash and clears
 * isPlaying. The timeline has no manager and advances only through act.
 */
package com.ralrino.gdx.group;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;

/** 主角枪械爆炸效果 */
public class Gun extends Group implements Disposable {

	private Image imgFire;// 枪火等图片
	private Timeline tl;// 动画

	private float x, y;
	
	/** 判断是否正在使用主角开枪动画 */
	public boolean isPlaying;

	public Gun() {
		Image img = new Image(GameAssets.getInstance().assetManager.get("ui/gun.png", Texture.class));
		// Adding 42 to the width and 37 to the height makes room for the flash, which is placed at
		// the top-left.
		this.setBounds(0.0f, 0.0f, 42 + img.getWidth(), 37.0f + img.getHeight());
		img.setPosition(42.0f, 0.0f);
		this.imgFire = new Image(GameAssets.getInstance().assetManager.get("ui/gunfire.png",
				Texture.class));
		imgFire.setVisible(false);
		imgFire.setPosition(0.0f, this.getHeight() - imgFire.getHeight());
		this.addActor(imgFire);
		this.addActor(img);
	}

	@Override
	public void dispose() {
		if (tl != null)
			tl.kill();
	}

	@Override
	public void act(float delta) {
		// super.act is not called, so only the timeline advances here and actions added to this
		// group do not run.
		if (tl != null)
			tl.update(delta);
	}

	/**
	 * 调用这个方法产生开枪效果
	 */
	public void playEffect() {
		// Calls made while an effect runs are ignored, so the saved x and y remain the resting
		// position rather than a mid-tween one.
		if (!isPlaying) {
			x = getX();
			y = getY();
			isPlaying = true;
			imgFire.setVisible(true);
			tl = Timeline
					.createSequence()
					.push(Tween.to(this, 1, 0.1f).target(x + 5.0f, y - 5.0f))
					.push(Tween.call(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							// Restoring the exact saved position keeps repeated shots from
							// drifting.
							setPosition(x, y);
							isPlaying = false;
							imgFire.setVisible(false);
						}
					})).start();
		}
	}

}
