/*
 * Shows one juice splash for a cut fruit and reuses the actor for every cut. The constructor loads
 * four frames of each of four colours from the fruit atlas. setVisibleFruit picks a random frame
 * of the colour that matches the fruit type, sizes and places the actor next to the fruit centre,
 * and builds a timeline that only this actor's act advances. draw renders the frame with the
 * actor's colour and transform, and once alpha reaches zero it parks the actor off screen at full
 * alpha, ready for the next cut.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Cubic;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;

public class FruitJuice extends Actor implements Disposable {
	/**
	 * Each list holds the regions numbered 0 to 3 under its own prefix, so a random index into any
	 * of them is always 0 to 3.
	 */
	private Array<TextureRegion> juiceGreen = new Array<TextureRegion>();
	private Array<TextureRegion> juiceOra = new Array<TextureRegion>();
	private Array<TextureRegion> juicePink = new Array<TextureRegion>();
	private Array<TextureRegion> juiceYellow = new Array<TextureRegion>();

	private TextureRegion juiceTexture;

	/**
	 * Started without a TweenManager, so it moves only when act calls update.
	 */
	private Timeline tm;

	// 是否是倒置的水果图片,默认不是
	private boolean isInverseGravity = false;

	/**
	 * Starts at 100, which matches no case in setVisibleFruit.
	 */
	private int type = 100;

	public FruitJuice(boolean isInverseGravity) {
		TextureAtlas ta = GameAssets.getInstance().ta_fruit;

		for (int i = 0; i < 4; i++) {
			juiceGreen.add(ta.findRegion("xg_", i));
			juiceOra.add(ta.findRegion("xo_", i));
			juicePink.add(ta.findRegion("xp_", i));
			juiceYellow.add(ta.findRegion("xy_", i));
		}

		// Off-screen parking spot, the same one draw uses after the splash has faded.
		setPosition(-1000, -1000);
		this.isInverseGravity = isInverseGravity;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		if (juiceTexture != null) {
			batch.setColor(getColor());
			batch.draw(juiceTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

			// Once faded, the actor is moved away and its alpha set back to 1, so the next
			// setVisibleFruit starts fully opaque.
			if (getColor().a <= 0) {
				setPosition(-1000, -1000);
				setColor(getColor().r, getColor().g, getColor().b, 1.0f);
			}

			// Restores a white batch colour so actors drawn later are not tinted by this one.
			batch.setColor(1, 1, 1, 1);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (tm != null) {
			tm.update(delta);
		}
	}

	/**
	 * 设置显示的果汁,
	 *
	 * @param typeFruit
	 *            当前切下的水果
	 * @param fruitCenterx
	 *            当前水果的中心点
	 * @param fruitCentery
	 *            当前水果的中心点
	 */
	public void setVisibleFruit(int typeFruit, float fruitCenterx, float fruitCentery) {
		this.type = typeFruit;

		int index = 0;
		// For a type with no case, juiceTexture keeps its previous frame (null on the first call)
		// and index stays 0. For example, types 0 and 6 pick a green frame and 4, 10 and 12 pick
		// an orange one.
		switch (type) {
		case 0:
		case 6:
			index = MathUtils.random(juiceGreen.size - 1);
			juiceTexture = juiceGreen.get(index);
			break;
		case 1:
		case 5:
		case 7:
		case 8:
		case 11:
			index = MathUtils.random(juicePink.size - 1);
			juiceTexture = juicePink.get(index);
			break;
		case 2:
		case 3:
		case 9:
			index = MathUtils.random(juiceYellow.size - 1);
			juiceTexture = juiceYellow.get(index);
			break;
		case 4:
		case 10:
		case 12:
			index = MathUtils.random(juiceOra.size - 1);
			juiceTexture = juiceOra.get(index);
			break;
		default:
			break;
		}

		// 把位置处理到正中心
		int w = 0;
		int h = 0;
		// The offset depends on the random frame index, not on the fruit type. For example, index
		// 2 with centre (500, 300) places a normal splash at (340, 230).
		switch (index) {
		case 0:
			w = 150;
			h = 60;
			break;
		case 1:
			w = 10;
			h = 90;
			break;
		case 2:
			w = 160;
			h = 70;
			break;
		case 3:
			w = 200;
			h = 80;
			break;
		default:
			break;
		}

		// With no frame chosen yet, the size is left unchanged.
		if (juiceTexture != null) {
			setSize(juiceTexture.getRegionWidth(), juiceTexture.getRegionHeight());
		}

		if (!isInverseGravity) {
			setPosition(fruitCenterx - w, fruitCentery - h);
			setOriginY(getHeight());
			// After a 2 s pause, three tweens run in parallel: type 5 toward 0 over 3 s, type 2
			// toward the current centre shifted 10 down over 3 s, and type 3 toward (1.0, 1.3)
			// over 4 s. An empty callback follows. The targets use getX and getY, so they must be
			// computed after setPosition above.
			tm = Timeline.createSequence().pushPause(2).beginParallel()
					.push(Tween.to(this, 5, 3).target(0))
					.push(Tween.to(this, 2, 3).ease(Cubic.IN).target(getX() + getWidth() / 2, getY() + getHeight() / 2 - 10))
					.push(Tween.to(this, 3, 4).ease(Cubic.IN).target(1.0f, 1.3f)).end().push(Tween.call(new TweenCallback() {
						public void onEvent(int type, BaseTween<?> source) {
						}
					})).start();
		} else {
			setOrigin(getWidth() / 2, getHeight() / 2);
			setRotation(180);

			setPosition(fruitCenterx, h + fruitCentery);
			// This origin replaces the centre origin set just above. draw reads whichever origin
			// is current, so the 180-degree turn is applied about the bottom centre. Unlike the
			// normal branch, the type-2 target is shifted 10 up.
			setOrigin(getWidth() / 2, 0);
			tm = Timeline.createSequence().pushPause(2).beginParallel()
					.push(Tween.to(this, 5, 3).target(0))
					.push(Tween.to(this, 2, 3).ease(Cubic.IN).target(getX() + getWidth() / 2, getY() + getHeight() / 2 + 10))
					.push(Tween.to(this, 3, 4).ease(Cubic.IN).target(1.0f, 1.3f)).end().push(Tween.call(new TweenCallback() {
						public void onEvent(int type, BaseTween<?> source) {
						}
					})).start();
		}

	}

	@Override
	public void dispose() {

		// The lists are null after dispose, so setVisibleFruit must not be called again.
		juiceGreen.clear();
		juiceGreen = null;

		juiceOra.clear();
		juiceOra = null;

		juicePink.clear();
		juicePink = null;

		juiceYellow.clear();
		juiceYellow = null;

		juiceTexture = null;

		if (tm != null) {
			tm.kill();
		}
	}

}
