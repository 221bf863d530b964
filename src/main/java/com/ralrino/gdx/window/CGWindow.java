/*
 * Plays a full-screen cutscene: four picture panels and four captions are added hidden over a
 * black backdrop and then revealed one by one. Every tween runs on the private TweenManager that
 * act advances each frame, so nothing moves unless the stage calls act. Construction stops the
 * music and calls show, which fades the window in and then starts the reveal sequence. The
 * sequence ends by sending "changeScreen" through notify, which is empty here and left for
 * subclasses. dispose kills the tweens and drops the manager, so act must not run after it.
 */
package com.ralrino.gdx.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;

public class CGWindow extends Window implements Disposable, IBsuEvent {

	private Timeline tl_ani1, tl_ani2, tl_ani3, tl_show, tl_close;
	private Tween tw1, tw2;
	private Image[] imgWord, imgImages;
	private TweenManager tm;

	public CGWindow(String title, WindowStyle windowStyle) {
		super(title, windowStyle);
		setModal(true);
		// The window is not clamped to the stage bounds when drawn.
		setKeepWithinStage(false);
		init();
	}

	private void init() {
		tm = new TweenManager();
		setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);

		Image imgBack = new Image(GameAssets.getInstance().assetManager.get(
				"ui/white.png", Texture.class));
		// The white texture is tinted black and stretched to the screen as an opaque backdrop.
		imgBack.setColor(Color.BLACK);
		imgBack.setPosition(0, 0);
		imgBack.setSize(RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		addActor(imgBack);

		imgWord = new Image[4];
		imgImages = new Image[4];

		for (int i = 0; i < imgWord.length; i++) {
			// Index i takes regions 0 to 3 of each atlas sequence in order, so array slot i
			// matches frame i.
			imgWord[i] = new Image(GameAssets.getInstance().ta_cg.findRegion(
					"cg_word", i));
		}
		imgWord[0].setPosition(125, 250);
		imgWord[1].setPosition(256, 430);
		imgWord[2].setPosition(660, 317);
		imgWord[3].setPosition(15, 16);

		for (int i = 0; i < imgImages.length; i++) {
			imgImages[i] = new Image(GameAssets.getInstance().ta_cg.findRegion(
					"CG", i));
		}
		imgImages[0].setPosition(0, 208);
		imgImages[1].setPosition(413, 209);
		imgImages[2].setPosition(0, 0);
		imgImages[3].setPosition(338, 0);
		RalriNoMain.audio.audioMusicStop();
		// Items are added in pairs, panel then caption. Each caption draws above its own panel but
		// below every later panel.
		for (int i = 0; i < imgImages.length; i++) {
			imgImages[i].setVisible(false);
			imgWord[i].setVisible(false);
			addActor(imgImages[i]);
			addActor(imgWord[i]);
		}
		show();
	}

	public void act(float delta) {
		super.act(delta);
		tm.update(delta);
	}

	/**
	 * Each handle is null-checked because dispose can come before later steps of the sequence have
	 * created their tweens.
	 */
	@Override
	public void dispose() {
		if (tl_ani1 != null)
			tl_ani1.kill();
		if (tl_ani2 != null)
			tl_ani2.kill();
		if (tl_ani3 != null)
			tl_ani3.kill();
		if (tw1 != null)
			tw1.kill();
		if (tw2 != null)
			tw2.kill();
		if (tl_show != null)
			this.tl_show.kill();
		if (tl_close != null)
			tl_close.kill();
		tm = null;
	}

	/**
	 * imgImages[0] appears at once and every later step is 1.5 s apart. Captions 0 and 1 come at
	 * 1.5 s and 3 s, and panel 1 at 4.5 s. Caption 2 follows at 6 s, panel 2 at 7.5 s, caption 3
	 * at 9 s and panel 3 at 10.5 s. close runs at 12 s.
	 */
	private void ani() {
		imgImages[0].setVisible(true);
		tl_ani1 = Timeline.createSequence().pushPause(1.5f)
				.push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						aniImgWord1();
					}
				})).pushPause(1.5f).push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						aniImgWord2();
					}
				})).pushPause(1.5f).push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						imgImages[1].setVisible(true);
					}
				})).pushPause(1.5f).push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						aniImgWord3();
					}
				})).pushPause(1.5f).push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						imgImages[2].setVisible(true);
					}
				})).pushPause(1.5f).push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						aniImgWord4();
					}
				})).pushPause(1.5f).push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						imgImages[3].setVisible(true);
					}
				})).pushPause(1.5f).push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						close();
					}
				})).start(tm);

	}

	// 文字
	private void aniImgWord1() {
		imgWord[0].setVisible(true);
		// Alpha is zeroed first so the 0.8 s tween fades the caption in from invisible.
		imgWord[0].setColor(imgWord[0].getColor().r, imgWord[0].getColor().g,
				imgWord[0].getColor().b, 0);
		// tween type 5: alpha
		tw1 = Tween.to(imgWord[0], 5, 0.8f).target(1)
				.start(tm);
	}

	private void aniImgWord2() {
		// Two 0.01 s tweens swing the caption between 5 and -5. repeat(-1, 0) loops them with no
		// delay until dispose kills tl_ani2, so the caption keeps shaking until the cutscene ends.
		imgWord[1].setVisible(true);
		// tween type 6: rotation
		tl_ani2 = Timeline.createSequence()
				.push(Tween.to(imgWord[1], 6, 0.01f)
						.ease(Linear.INOUT).target(5))
				.push(Tween.to(imgWord[1], 6, 0.01f)
						.ease(Linear.INOUT).target(-5)).repeat(-1, 0)
				.start(tm);
	}

	private void aniImgWord3() {
		imgWord[2].setVisible(true);
		// The caption starts at 2.5 times its size with a centered origin, then bounces down to 1
		// over 0.5 s.
		imgWord[2].setScale(2.5f, 2.5f);
		imgWord[2].setOrigin(imgWord[2].getWidth() / 2, imgWord[2].getHeight() / 2);

		// tween type 3: scale x/y
		tl_ani3 = Timeline.createSequence()
				.push(Tween.to(imgWord[2], 3, 0.5f)
						.ease(Bounce.OUT).target(1, 1)).start(tm);

	}

	private void aniImgWord4() {
		imgWord[3].setVisible(true);
		// The caption starts fully past the lower-left corner. It then slides in 0.2 s to (15,
		// 16), its layout position from init, with a Back overshoot.
		imgWord[3].setPosition(-imgWord[3].getWidth(),
				-imgWord[3].getHeight());
		// tween type 1: position x/y
		tw2 = Tween.to(imgWord[3], 1, 0.2f)
				.target(15, 16).ease(Back.OUT).start(tm);
	}
	
	public void show(){
		// Alpha is zeroed first so the 0.3 s tween fades the window in. ani starts only after the
		// fade, so the whole run takes about 12.3 s.
		setColor(getColor().r, getColor().g, getColor().b, 0);
		tl_show=Timeline.createSequence()
				.push(Tween.to(this, 5, 0.3f).target(1))
				.push(Tween.call(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						ani();
						
					}
				})).start(tm);
	}

	private void close() {
		notify(this, "changeScreen");
	}

	@Override
	public void notify(Object obj, String msg) {
	}

}
