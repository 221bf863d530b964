/*
 * A row of stars shown when a level ends: three grey empty stars, with starNum filled stars laid
 * over the first slots. playEffect pops each filled star from scale 0, 0.4 s apart, with a sound
 * and a particle burst, on a private TweenManager that act advances. Progress is reported through
 * notify with "light" or "nextLevel". notify is empty here, so those messages do something only
 * where it is overridden.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.particle.StarParticle;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.U;

/**
 * 关卡结束星星显示
 */
public class LevelStarActor extends Actor implements Disposable, IBsuEvent {
	private TweenManager tm;
	private int starNum;

	// 星星灰色背景
	private Image[] starEmpty;

	// star tween
	private Timeline[] tl_star;

	// 星星粒子
	private StarParticle[] starParticles;

	private Image[] star;

	/**
	 * A negative gap, so neighbouring stars overlap by 2 px.
	 */
	private int space = -2;

	/**
	 * 创建显示0,1,2,3星的actor
	 */
	public LevelStarActor(int starNum) {
		super();
		this.starNum = starNum;

		starEmpty = new Image[3];
		// Sized by starNum, so the filled stars cover only the first starNum of the three slots.
		star = new Image[starNum];

		int i = 0;

		for (i = 0; i < starEmpty.length; i++) {
			starEmpty[i] = new Image(GameAssets.getInstance().assetManager.get("selectLevel/StarEmpty.png", Texture.class));
		}

		for (i = 0; i < star.length; i++) {
			star[i] = new Image(GameAssets.getInstance().assetManager.get("selectLevel/Star.png", Texture.class));
		}

		// With empty stars W wide, the row is 3W - 4 wide.
		setBounds(0, 0, starEmpty[0].getWidth() * 3 + space * 2, starEmpty[0].getHeight());
	}

	public void setStarUnVisible() {
		for (int i = 0; i < star.length; i++) {
			star[i].setScale(0);
		}
	}

	/**
	 * 进行特效播放
	 */
	public void playEffect() {

		tm = new TweenManager();
		starParticles = new StarParticle[starNum];
		tl_star = new Timeline[starNum];

		// With no stars, "nextLevel" is sent at once and no timeline is built.
		if (starNum == 0) {
			notify(this, "nextLevel");
		} else {
			for (int i = 0; i < tl_star.length; i++) {
				final int _i = i;
				star[i].setScale(0);

				// Star i waits i * 0.4 s, so the starts fall at 0, 0.4 and 0.8 s. It then plays
				// its sound and particle and grows over 0.2 s through a type-8 tween toward (1,
				// 1).
				tl_star[i] = Timeline
						.createSequence()
						.pushPause(i * 0.4f)
						.push(Tween.call(new TweenCallback() {
							public void onEvent(int type, BaseTween<?> source) {

								RalriNoMain.audio.audioSoundPlay(4, false);

								// Each particle is created only when its callback fires, so
								// entries stay null until then; draw and dispose skip the nulls.
								starParticles[_i] = new StarParticle("star2.p");
								starParticles[_i].playAllEffect(star[_i].getX() + star[_i].getWidth() / 2,
										U.deviceY2drawY(star[_i].getY() + star[_i].getHeight() / 2));
							}
						}))
						// 放大到正常状态
						.push(Tween.to(star[i], 8, 0.2f).target(1, 1))
						.push(Tween.call(new TweenCallback() {
							public void onEvent(int type, BaseTween<?> source) {
								// With three stars, the third sends "light" and, because of the
								// else-if, no "nextLevel". With one or two stars, the last star
								// sends "nextLevel".
								if (_i == 2) {
									LevelStarActor.this.notify(LevelStarActor.this, "light");
								} else if (_i == tl_star.length - 1) {
									LevelStarActor.this.notify(LevelStarActor.this, "nextLevel");
								}
							}
						}))
						.start(tm);
			}

		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		int i = 0;
		for (i = 0; i < starEmpty.length; i++) {
			starEmpty[i].draw(batch, parentAlpha);
		}

		for (i = 0; i < star.length; i++) {
			star[i].draw(batch, parentAlpha);
		}

		if (starParticles != null) {
			for (i = 0; i < starParticles.length; i++) {
				if (starParticles[i] != null) {
					starParticles[i].draw(batch, parentAlpha);
				}
			}
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (tm != null) {
			tm.update(delta);
		}
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		int i = 0;
		for (i = 0; i < star.length; i++) {
			// Filled and empty stars use the same x formula, so filled star i lands exactly on
			// slot i.
			star[i].setPosition(x + (star[i].getWidth() + space) * i, y);
		}

		for (i = 0; i < starEmpty.length; i++) {
			starEmpty[i].setPosition(x + (starEmpty[i].getWidth() + space) * i, y);
		}
	}

	@Override
	public void dispose() {
		if (starParticles != null) {
			for (int i = 0; i < starParticles.length; i++) {
				if (starParticles[i] != null) {
					starParticles[i].dispose();
				}
			}
		}

		// killAll stops any star timelines still running; the particles were disposed just above.
		if (tm != null) {
			tm.killAll();
			tm = null;
		}
	}

	@Override
	public void notify(Object obj, String msg) {
	}

}
