/*
 * Package-private actor showing one frame, picked by name and index from the effect atlas. On each
 * draw the sprite takes the actor's position, scale, rotation and alpha. setEffect swaps in a new
 * frame, and isPlaying is a flag kept for callers.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralrino.gdx.tools.GameAssets;

/**
 * 消除特效传图帧动画显示效果
 * 
 */
class OneSpecialEffect extends Actor{

	private Sprite sprite_text = null;
	private boolean isPlaying = false;

	public OneSpecialEffect(String name, int index) {
		sprite_text = GameAssets.getInstance().ta_effect.createSprite(name,
				index);
		sprite_text.setSize(sprite_text.getWidth(), sprite_text.getHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The transform is copied every frame rather than in setters, so tweens or actions that
		// change the actor take effect without further overrides.
		sprite_text.setPosition(getX(), getY());
		sprite_text.setScale(getScaleX(), getScaleY());
		sprite_text.setRotation(getRotation());
		sprite_text.draw(batch, getColor().a);
	}

	public void setEffect(String name, int index) {
		sprite_text = GameAssets.getInstance().ta_effect.createSprite(name,
				index);
		sprite_text.setSize(sprite_text.getWidth(), sprite_text.getHeight());
	}

	public Sprite getTextSprite() {
		return sprite_text;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

}
