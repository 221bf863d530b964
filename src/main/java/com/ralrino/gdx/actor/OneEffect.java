/*
 * Package-private actor pairing a "lianji" frame from the effect atlas with a number built from
 * the "Gamenumber" region of the UI number atlas. The same effect index picks both. Each frame,
 * draw places the text sprite at the actor position and the number sprites to its right, copying
 * the actor's scale, rotation and alpha. setEffect rebuilds both parts for a new index and value.
 * isPlaying is a flag held only for callers through its accessors.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.U;

/**
 * 消除特效传图帧动画显示效果
 * 
 */
class OneEffect extends Actor implements Disposable {

	private Sprite sprite_text = null;
	private Array<Sprite> sprite_number = null;
	private boolean isPlaying = false;
	/**
	 * Stays -1 until the constructor sets it; it selects both the text frame and the number
	 * region.
	 */
	private int effectIndex = -1;

	public OneEffect(int effindex, int number, boolean plus) {
		effectIndex = effindex;
		sprite_text = GameAssets.getInstance().ta_effect.createSprite("lianji",
				effectIndex);
		TextureRegion t = GameAssets.getInstance().ta_uiNum.findRegion(
				"Gamenumber", effectIndex);
		// The cell width is the region width over 11 in int division, so a 220-wide region gives
		// 20.
		sprite_number = U.getNumberSprite(t, number,
				t.getRegionWidth() / 11, t.getRegionHeight(), plus);
		sprite_text.setSize(sprite_text.getWidth(), sprite_text.getHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		sprite_text.setPosition(getX(), getY());
		sprite_text.setScale(getScaleX(), getScaleY());
		sprite_text.setRotation(getRotation());
		sprite_text.draw(batch, getColor().a);
		
		for (int i = 0; i < sprite_number.size; i++) {
			Sprite s = sprite_number.get(i);
			// Offsets use unscaled widths. With a 100-wide text sprite and 20-wide cells, the
			// sprite at i = 1 sits at x + 120 whatever the scale.
			s.setPosition(getX() + sprite_text.getWidth()
					+ s.getWidth() * i, getY());
			s.setScale(getScaleX(), getScaleY());
			s.setRotation(getRotation());
			s.draw(batch, getColor().a);
		}
	}

	public void setEffect(int effindex, int number, boolean plus) {

		sprite_number.clear();

		effectIndex = effindex;
		sprite_text = GameAssets.getInstance().ta_effect.createSprite("lianji",
				effectIndex);
		TextureRegion t = GameAssets.getInstance().ta_uiNum.findRegion(
				"Gamenumber", effectIndex);
		sprite_number = U.getNumberSprite(t, number,
				t.getRegionWidth() / 11, t.getRegionHeight(), plus);

		sprite_text.setSize(sprite_text.getWidth(), sprite_text.getHeight());

	}

	public Sprite getTextSprite() {
		return sprite_text;
	}

	public Array<Sprite> getNumberSprite() {
		return sprite_number;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	@Override
	public void dispose() {
		// Only the number array is cleared; the text sprite is kept.
		sprite_number.clear();
	}

}
