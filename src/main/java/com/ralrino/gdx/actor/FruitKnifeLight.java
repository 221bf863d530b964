/*
 * A flash drawn when the knife cuts: two images in a group that stays hidden until playEffect1
 * shows it at a given angle. The fade timeline is advanced by act itself, not by a TweenManager.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;

public class FruitKnifeLight extends Group implements Disposable {
	private Image imgBigLight, imgSmLight;

	private Timeline tl;

	public FruitKnifeLight() {
		// The group is 63*2+112 = 238 wide and 30 high. The large flash is centred vertically at
		// the left edge and the small one centred horizontally at the bottom.
		setBounds(0, 0, 63.f * 2 + 112, 30);

		imgBigLight = new Image(GameAssets.getInstance().assetManager.get("knife/flash1.png", Texture.class));
		imgSmLight = new Image(GameAssets.getInstance().assetManager.get("knife/flash2.png", Texture.class));

		imgBigLight.setPosition(0, (getHeight() - imgBigLight.getHeight()) / 2);
		imgSmLight.setPosition((getWidth() - imgSmLight.getWidth()) / 2, 0);

		addActor(imgBigLight);
		addActor(imgSmLight);

		// Centring the origin makes setRotation in playEffect1 turn the whole flash about its
		// middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
		setVisible(false);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (tl != null) {
			tl.update(delta);
		}

	}

	@Override
	public void dispose() {
		if (tl != null) {
			tl.kill();
			tl = null;
		}
	}

	public void playEffect1(float degress) {
		setVisible(true);
		setRotation(degress);

		// Both images start at zero alpha. Two type-5 tweens target 1 in parallel over 0.3 s, then
		// only the small image gets a further type-5 tween to 0.
		imgBigLight.setColor(imgBigLight.getColor().r, imgBigLight.getColor().g, imgBigLight.getColor().b, 0);
		imgSmLight.setColor(imgSmLight.getColor().r, imgSmLight.getColor().g, imgSmLight.getColor().b, 0);

		tl = Timeline
				.createSequence()
				.beginParallel()
				.push(Tween.to(imgBigLight, 5, 0.3f).target(1))
				.push(Tween.to(imgSmLight, 5, 0.3f).target(1))
				.end()
				// 等待前一个完成
				.push(Tween.to(imgSmLight, 5, 0.3f).target(0)).start();

	}
}
