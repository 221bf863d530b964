/*
 * Package-private actor drawing frame 2 of "word" from the beauty effect atlas, followed by a
 * string in the "combo" bitmap font. The font is drawn with its own colour rather than the
 * actor's. So colour changes are mirrored onto it, keeping the font's RGB and taking only the new
 * alpha, and scale changes go to the font data.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.U;

/**
 * 消除特效传图帧动画显示效果
 * 
 */
class OneRuoYeLianZhanEffect extends Actor{

	private Sprite sprite_text = null;
	private boolean isPlaying = false;
	private BitmapFont font;
	private String str;

	public OneRuoYeLianZhanEffect(String number) {
		
		sprite_text = new Sprite(GameAssets.getInstance().ta_effectBeauty.createSprite("word",2));
		sprite_text.setSize(sprite_text.getWidth(), sprite_text.getHeight());
		
		font = U.get_bitmap_font("combo");
		
		this.str = number;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		sprite_text.setPosition(getX(), getY());
		sprite_text.setScale(getScaleX(), getScaleY());
		sprite_text.setRotation(getRotation());
		sprite_text.draw(batch, getColor().a);
		// The string starts at the sprite's scaled right edge and 75 units above its y. For
		// example, a 200-wide sprite at scale 0.5 puts it at x + 100.
		font.draw(batch, str, sprite_text.getX()+sprite_text.getWidth()*sprite_text.getScaleX(), sprite_text.getY()+75);
		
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
	
	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		font.setColor(font.getColor().r, font.getColor().g,font.getColor().b, a);
	}
	
	@Override
	public void setColor(Color color) {
		super.setColor(color);
		font.setColor(font.getColor().r, font.getColor().g,font.getColor().b, color.a);
	}
	@Override
	public Color getColor() {
		return super.getColor();
	}
	
	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		// The scale is set on the font's BitmapFontData, so every later draw with this font object
		// uses it.
		font.getData().setScale(scaleX, scaleY);
	}

}
