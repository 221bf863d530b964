/*
 * A level-select tile: a background image loaded as "selectLevel/<name>.png" with the level number
 * centred on it in the given font. change swaps the image, font and number in place, and
 * setPosition moves the image along with the actor.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralrino.gdx.tools.GameAssets;

/**
 * 菜单界面关卡数字图标
 */
public class LevelIcon extends Actor {
	private Image imgBack;

	private BitmapFont font;
	private int index;

	public LevelIcon(String imgName, BitmapFont font, int index) {
		super();
		this.font = font;
		this.index = index;

		imgBack = new Image(GameAssets.getInstance().assetManager.get("selectLevel/" + imgName + ".png", Texture.class));
		// Bounds come from the first image; change does not update them.
		setBounds(0, 0, imgBack.getWidth(), imgBack.getHeight());
	}

	/**
	 * 切换关卡选择图标
	 */
	public void change(String imgName, BitmapFont font, int index) {
		this.font = null;
		imgBack = null;

		this.font = font;
		this.index = index;

		// The new image starts at (0, 0) and appears at the tile's place only after setPosition is
		// called again.
		imgBack = new Image(GameAssets.getInstance().assetManager.get("selectLevel/" + imgName + ".png", Texture.class));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		imgBack.draw(batch, parentAlpha);
		// Shows index + 1, so index 0 reads "1". The text sits 34 above the image's bottom,
		// centred across the image width without wrapping.
		font.draw(batch, (index + 1) + "", imgBack.getX(), 34 + imgBack.getY(), imgBack.getWidth(),
				Align.center, false);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		imgBack.setPosition(x, y);
	}
}
