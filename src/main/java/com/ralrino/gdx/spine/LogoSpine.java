package com.ralrino.gdx.spine;

/**
 * Logo 动画：在 (x, y) 播放一次 logo/logoSpine 的 "animation"，结束时通知 "complete"。
 */
public class LogoSpine extends SpineActor {

	public LogoSpine(float x, float y) {
		super("logo/logoSpine", false);
		setPosition(x, y);
	}
}
