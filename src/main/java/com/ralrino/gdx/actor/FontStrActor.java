/*
 * Draws one string with a BitmapFont the caller owns. For the length of a single draw it
 * multiplies the actor's scale and color into the font's own values, then restores them, so other
 * users of the font see it unchanged.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * 用位图字体画一行文字；字体由调用者持有，这里不释放。
 */
public class FontStrActor extends Actor {
	private BitmapFont font;
	private String str;
	private boolean isCenter;// 是否在 [x, x+width] 中居中

	public FontStrActor(BitmapFont font, String str, boolean isCenter, float width) {
		this.font = font;
		this.str = str;
		this.isCenter = isCenter;
		// The width is the span the text is centered or left-aligned in.
		setWidth(width);
	}

	public void setStr(String str) {
		this.str = str;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		// The actor's scale is multiplied onto the font's current scale, not put in its place, and
		// the old values are restored at the end.
		float oldScaleX = font.getData().scaleX, oldScaleY = font.getData().scaleY;
		Color oldColor = new Color(font.getColor());
		font.getData().setScale(oldScaleX * getScaleX(), oldScaleY * getScaleY());
		font.setColor(oldColor.r * c.r, oldColor.g * c.g, oldColor.b * c.b, oldColor.a * c.a * parentAlpha);
		// With wrap set to false, a string wider than the width stays on one line and overflows
		// the span.
		font.draw(batch, str, getX(), getY(), getWidth(), isCenter ? Align.center : Align.left, false);
		font.setColor(oldColor);
		font.getData().setScale(oldScaleX, oldScaleY);
	}
}
