/*
 * Full-screen "missed reward" notice. The constructor plays a sound and starts a 1.5 s timeline
 * that then sends "close" to notify. act advances the timeline only while the screen is neither
 * interrupted nor paused, so paused time does not count toward the 1.5 s. setPosition centers the
 * image in the screen-sized bounds.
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
import com.ralrino.gdx.screen.StandardScreen;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;

public class RewardMissActor extends Actor implements IBsuEvent, Disposable {

	private Image imgRewardMiss;
	private Timeline tl;

	public RewardMissActor() {
		// The sound plays as soon as the object is built, whether or not it is added to a stage.
		RalriNoMain.audio.audioSoundPlay(49, false);
		imgRewardMiss = new Image(GameAssets.getInstance().ta_ui
				.findRegion("rewardmiss"));

		setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		// 1.5秒后通知关闭
		tl = Timeline.createSequence().pushPause(1.5f)
				.push(Tween.call(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						RewardMissActor.this.notify(RewardMissActor.this, "close");
					}
				})).start();

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		imgRewardMiss.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Both static flags must be false; while either is set the countdown is frozen, not reset.
		if (!StandardScreen.isInterrupt && !StandardScreen.isPause)
			tl.update(delta);
	}

	@Override
	public void notify(Object obj, String msg) {

	}

	@Override
	public void dispose() {
		// tl is created in the constructor, so it exists for every instance by the time dispose is
		// called.
		tl.kill();
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		imgRewardMiss.setPosition((getWidth() - imgRewardMiss.getWidth()) / 2
				+ x, (getHeight() - imgRewardMiss.getHeight()) / 2 + y);
	}

}
