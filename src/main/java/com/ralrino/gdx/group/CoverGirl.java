/*
 * Shows the cover character with a blink overlay, placing the image's right edge at the screen's
 * right edge. Two looping timelines on a private TweenManager, advanced in act, animate them.
 * girlFloat loops a tween of type 1 between the start position and a point 10 units lower.
 * girlWinkle starts the overlay transparent and loops 0.3 s tweens of type 5 toward 1 and then 0,
 * followed by a 3.5 s pause. dispose kills both timelines.
 */
package com.ralrino.gdx.group;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;

/**
 * 游戏封面上的美女
 * 
 * */
public class CoverGirl extends Group implements Disposable {

	/** 表情动画 */
	private Timeline tl_cover_girl, tl_cover_winkle;

	private TweenManager tm;

	private Image cover_girl, cover_winkle;

	public CoverGirl() {
		tm = new TweenManager();
		/** 美女 */
		cover_girl = new Image(GameAssets.getInstance().ta_cover.findRegion("cover_girl"));
		this.addActor(cover_girl);
		// The group width is never set, so the position uses the image width to put the right edge
		// on the screen edge.
		this.setPosition(RalriNoMain.screenWidth - cover_girl.getWidth(), 0.0f);
		// Must follow setPosition, since the float targets are taken from the current x and y.
		girlFloat();
		/** 眨眼睛 */
		cover_winkle = new Image(GameAssets.getInstance().ta_cover.findRegion("winkle"));
		cover_winkle.setPosition(216f, 253f);
		addActor(cover_winkle);
		girlWinkle();
	}

	/**
	 * 表情上下浮动
	 */
	private void girlFloat() {
		// repeat(-1, 0) loops forever with no delay; each cycle lasts 3 s, 1.5 s down and 1.5 s
		// back.
		tl_cover_girl = Timeline.createSequence()
				.push(Tween.to(this, 1, 1.5f).target(this.getX(), this.getY() - 10.0f))
				.push(Tween.to(this, 1, 1.5f).target(this.getX(), this.getY())).repeat(-1, 0).start(tm);
	}

	/**
	 * 表情眨眼睛
	 */
	private void girlWinkle() {
		Color color = cover_winkle.getColor();
		// The overlay starts with alpha 0 and keeps its RGB.
		cover_winkle.setColor(color.r, color.g, color.b, 0);
		// One cycle is 0.3 + 0.3 + 3.5 = 4.1 s, repeated forever.
		tl_cover_winkle = Timeline.createSequence()
				.push(Tween.to(cover_winkle, 5, 0.3f).target(1))
				.push(Tween.to(cover_winkle, 5, 0.3f).target(0)).pushPause(3.5f)
				.repeat(-1, 0).start(tm);
	}

	@Override
	public void dispose() {
		if (tl_cover_girl != null)
			tl_cover_girl.kill();
		if (tl_cover_winkle != null)
			tl_cover_winkle.kill();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		tm.update(delta);
	}

}
