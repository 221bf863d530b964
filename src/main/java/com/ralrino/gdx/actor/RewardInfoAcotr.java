/*
 * Full-screen reward popup. showAndClose plays a sound and starts a timeline that first tweens the
 * reward image from zero scale. It then shows the caption, holds, tweens the image back to zero
 * and sends "close" to notify. The timeline advances only through act, so the popup is only
 * animated while the actor is on a stage that is acting.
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
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;

public class RewardInfoAcotr extends Actor implements Disposable, IBsuEvent {

	private Image imgReward;
	private Image imgRewardWord;
	private Timeline tlshow;
	private Timeline tlclose;
	private boolean isPlaying;
	/**
	 * Turned on by the timeline after the grow step and not cleared in this class.
	 */
	public boolean isDrawWord;

	public RewardInfoAcotr() {
		setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		imgReward = new Image(GameAssets.getInstance().ta_ui
				.findRegion("reward", -1));
		imgReward
				.setOrigin(imgReward.getWidth() / 2, imgReward.getHeight() / 2);
		imgReward.setScale(0, 0);
		imgRewardWord = new Image(GameAssets.getInstance().ta_ui
				.findRegion("reward", 2));
	}

	/**
	 * 播放出现和自动关闭
	 */
	public void showAndClose() {
		// 播放音效
		RalriNoMain.audio.audioSoundPlay(51, false);

		// Runs for 0.5 + 1.5 + 0.5 = 2.5 s of acted time before "close" is sent.
		tlshow = Timeline
				.createSequence()
				// 逐渐出现
				.push(Tween.to(imgReward, 3, 0.5f).target(1, 1))
				.push(Tween.call(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						isDrawWord = true;
					}
				}))
				// 暂停1.5秒
				.pushPause(1.5f)
				// 逐渐关闭
				.push(Tween.to(imgReward, 3, 0.5f).target(0, 0))
				.push(Tween.call(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						RewardInfoAcotr.this.notify(RewardInfoAcotr.this, "close");
					}
				})).start();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		imgReward.draw(batch, parentAlpha);
		if (isDrawWord)
			imgRewardWord.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Timelines are updated by hand here rather than by a shared manager, so their speed
		// follows this actor's delta.
		if (tlshow != null)
			tlshow.update(delta);
		if (tlclose != null)
			tlclose.update(delta);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// The reward image is centered in the actor's screen-sized bounds; the caption is centered
		// horizontally along the bottom edge.
		imgReward.setPosition((getWidth() - imgReward.getWidth()) / 2 + x,
				(getHeight() - imgReward.getHeight()) / 2 + y);
		imgRewardWord.setPosition((getWidth() - imgRewardWord.getWidth()) / 2
				+ x, y);
	}

	@Override
	public void notify(Object obj, String msg) {

	}

	@Override
	public void dispose() {
		// Killing and clearing the timelines stops any pending callback, so "close" is no longer
		// sent after dispose.
		if (tlshow != null) {
			tlshow.kill();
			tlshow = null;
		}
		if (tlclose != null) {
			tlclose.kill();
			tlclose = null;
		}

	}
}
