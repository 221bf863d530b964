/*
 * Pomegranate actor that is thrown through the Box2D world, takes cuts, then bursts into a Spine
 * animation after a fixed countdown. reset(ThrowActorData) places it, builds its physics body and
 * launches it. setCut counts hits and plays one of two knife-light children. act clears the short
 * cut flag. The caller drives subTime each frame: while timeZoom is positive the sprite is drawn;
 * once it reaches zero a PomegranateSpine replaces the sprite in draw. About 0.3 s later subTime
 * returns true and marks the throw data removed.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.box2d.Box2dUserData;
import com.ralrino.gdx.actor.emitter.ICanThrowActor;
import com.ralrino.gdx.actor.emitter.ThrowActorData;
import com.ralrino.gdx.screen.StandardScreen;
import com.ralrino.gdx.spine.PomegranateSpine;
import com.ralrino.gdx.tools.Box2dHelper;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;

public class Pomegranate extends Group implements ICanThrowActor, Pool.Poolable,
		Disposable, IBsuEvent {

	private Box2dHelper bhelper = null;
	private Body body = null;
	// 判断被切割了没
	private boolean isCut = false;
	// 石榴对象
	private Sprite s_pomegranate = null;
	// 切石榴散开效果
	private int time = 5;
	/**
	 * Countdown in the units of delta, starting from time (5). Positive means the fruit is whole,
	 * zero or below means the burst is playing, and below -0.3 means it is finished; reset and
	 * reset(tad) restore it to time.
	 */
	private float timeZoom = time;
	// 石榴的类型
	private int type;
	private int cutCount;
	/**
	 * Seconds left before isCut drops back to false after a hit; act only counts it down while
	 * timeZoom > 0.
	 */
	private float cutSpace;

	private FruitKnifeLight[] fKnifeLight = new FruitKnifeLight[2];
	private PomegranateSpine pSpine;

	public Pomegranate() {
		// 创建
		GameAssets gameAssets = GameAssets.getInstance();
		s_pomegranate = new Sprite(gameAssets.assetManager.get(
				"fruit/shiliu.png", Texture.class));
		setSize(s_pomegranate.getWidth(), s_pomegranate.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		// 刀光
		for (int i = 0; i < fKnifeLight.length; i++) {
			fKnifeLight[i] = new FruitKnifeLight();
			fKnifeLight[i].setPosition((getWidth() - fKnifeLight[i].getWidth())
					/ 2, 40);
			addActor(fKnifeLight[i]);
		}
	}

	/**
	 * Set by reset(tad); subTime dereferences it without a null check when the burst ends, so
	 * reset(tad) must have run first.
	 */
	private ThrowActorData pomegranateData;

	/**
	 * 设置场景中的初始位置和力，执行投射
	 */
	public void reset(ThrowActorData tad) {
		pomegranateData = tad;
		this.type = tad.fruittype;
		this.isCut = false;
		this.cutCount = 0;
		this.timeZoom = time;
		// 设定投射物的初始位置
		this.setPosition(tad.shootPos.x, tad.shootPos.y);
		bhelper = Box2dHelper.getInstance();
		// 在物理世界中创建物体并投射
		Box2dUserData userData = new Box2dUserData(this, "throwactor");
		// A new body and user data are made on every reset(tad), so a pooled instance gets a fresh
		// body each time it is thrown.
		body = bhelper.makeBody(this, userData);
		bhelper.setCast(body, tad.power, tad.angle, false);
		body.setAwake(true);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The sprite is still drawn when timeZoom is exactly 0; pSpine only takes over once
		// timeZoom is negative.
		if (timeZoom >= 0) {
			batch.setColor(getColor().r, getColor().g, getColor().b, parentAlpha);
			batch.draw(s_pomegranate, getX(), getY(), getOriginX(),
					getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());
		} else {
			if (pSpine != null)
				pSpine.draw(batch, parentAlpha);
		}

		super.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		if (!StandardScreen.isPause) {
			super.act(delta);
			if (pSpine != null)
				pSpine.act(delta);
			// This gives a short window after each hit; for example, a 0.016 s delta needs about
			// ten frames to use up 0.15 s.
			if (timeZoom > 0 && isCut) {
				cutSpace -= delta;
				if (cutSpace <= 0) {
					isCut = false;
				}
			}
		}
	}

	public boolean isCut() {
		return isCut;
	}

	public void setCut(float degress, boolean isGun) {
		this.isCut = true;
		this.cutCount++;
		// Reset on every hit, so repeated cuts keep isCut true until 0.15 s pass with no new hit.
		cutSpace = 0.15f;
		// 刀光效果
		if (cutCount > 1 && !isGun) {
			// The first cut and gun hits play no sound or knife light.
			RalriNoMain.audio.audioSoundPlay(61, false);
			// Even counts use light 0 and odd counts use light 1, so cuts 2, 3, 4 alternate 0, 1,
			// 0. degress is in radians: π/2 becomes 90 degrees, minus the actor's rotation, so the
			// light is angled in local space.
			if (cutCount % 2 == 0) {
				fKnifeLight[0].playEffect1(degress * 180 / MathUtils.PI
						- getRotation());
			} else {
				fKnifeLight[1].playEffect1(degress * 180 / MathUtils.PI
						- getRotation());
			}
		}
	}

	public void setAwake() {
		body.setAwake(false);
	}

	public int getCount() {
		return cutCount;
	}

	/** 重置状态并标记为已移除 */
	@Override
	public void reset() {
		this.isCut = false;
		this.cutCount = 0;
		this.timeZoom = time;
		setVisible(false);
		// Pool reset does not touch body or pSpine; it only hides the actor and flags the current
		// throw data as removed.
		if (pomegranateData != null)
			pomegranateData.isRemoved = true;
	}

	@Override
	public void dispose() {
		for (int i = 0; i < fKnifeLight.length; i++) {
			if (fKnifeLight[i] != null) {
				fKnifeLight[i].dispose();
				fKnifeLight[i] = null;
			}
		}
		fKnifeLight = null;
		if (pSpine != null)
			pSpine.dispose();
	}

	@Override
	public void notify(Object obj, String msg) {

	}

	/**
	 * 计时，时间到后播放散开动画；之后超过0.3秒返回true并标记为已移除
	 */
	public boolean subTime(float delta) {
		boolean isOver = false;
		if (timeZoom > 0) {
			timeZoom -= delta;
			if (timeZoom <= 0) {
				// 石榴散开
				RalriNoMain.audio.audioSoundPlay(62, false);
				// The burst is placed at the sprite's right edge minus 10 and 60 below the actor,
				// and it copies the current rotation. Its "complete" message is forwarded to this
				// actor's notify.
				pSpine = new PomegranateSpine(getRotation(), getX()
						+ s_pomegranate.getWidth() - 10, getY() - 60) {
					@Override
					public void notify(Object obj, String msg) {
						if (msg.equals("complete"))
							Pomegranate.this.notify(Pomegranate.this,
									"complete");
					}

				};
				for (int i = 0; i < fKnifeLight.length; i++) {
					fKnifeLight[i].setVisible(false);
				}
				// Left true from here on, because act only clears isCut while timeZoom > 0.
				isCut = true;
			}
		} else {
			timeZoom -= delta;
			// Counted past zero: with 0.1 s deltas, the burst starts at timeZoom ≤ 0 and the call
			// that takes it below -0.3 returns true.
			if (timeZoom < -0.3f) {
				isOver = true;
				pomegranateData.isRemoved = true;
			}
		}

		return isOver;
	}

}
