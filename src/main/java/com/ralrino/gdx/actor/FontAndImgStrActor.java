/*
 * Lays out one line of bitmap text with an optional icon on its left, with y taken as the top of
 * the text. setString measures the text with a reused GlyphLayout and sets the actor size. hit and
 * draw both work downward from y. Text color is the product of fontColor and the actor color.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralrino.gdx.tools.U;

/**
 * 一行位图文字，可带一个图标（图标在左，文字在右）；y 为文字顶部。
 */
public class FontAndImgStrActor extends Actor {
	private BitmapFont font;
	private Image img;
	private String str;
	/**
	 * Only draw checks this flag; hit still reports touches while the actor is hidden.
	 */
	private boolean isDraw;// 是否显示
	private Color fontColor = new Color(Color.WHITE);
	private GlyphLayout layout = new GlyphLayout();

	public FontAndImgStrActor(String fontName, String str, boolean isDraw) {
		this(fontName, null, str, isDraw);
	}

	public FontAndImgStrActor(String fontName, Image img, String str, boolean isDraw) {
		this.font = U.get_bitmap_font(fontName);
		this.img = img;
		this.isDraw = isDraw;
		setString(str);
	}

	public void setString(String str) {
		this.str = str;
		layout.setText(font, str);
		// There is a 3-pixel gap between the icon and the text. For example, a 40-pixel icon and
		// 100-pixel text give a width of 40 + 3 + 100 = 143.
		float imgWidth = img == null ? 0 : img.getWidth() + 3;
		setSize(imgWidth + layout.width, Math.max(layout.height, img == null ? 0 : img.getHeight()));
	}

	public void setFontColor(float r, float g, float b, float a) {
		fontColor.set(r, g, b, a);
	}

	public void setDraw(boolean isDraw) {
		this.isDraw = isDraw;
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// An actor that is not touchable is skipped only when the caller asks for touchable hits.
		if (touchable && getTouchable() != Touchable.enabled) {
			return null;
		}
		// 文字从 y 向下画，所以点击区域在 [-height, 0]
		return x >= 0 && x < getWidth() && y <= 0 && y > -getHeight() ? this : null;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!isDraw) {
			return;
		}
		Color c = getColor();
		float x = getX();
		if (img != null) {
			img.setColor(c.r, c.g, c.b, c.a);
			// The text runs from y down to y - layout.height, so the icon's centre is placed at
			// the text's vertical middle.
			img.setPosition(x, getY() - layout.height / 2 - img.getHeight() / 2);
			img.draw(batch, parentAlpha);
			x += img.getWidth() + 3;
		}
		// The font may be shared, so its color is copied here and put back after drawing.
		Color oldColor = new Color(font.getColor());
		// parentAlpha is applied to the text here. The icon gets it through img.draw instead.
		font.setColor(fontColor.r * c.r, fontColor.g * c.g, fontColor.b * c.b, fontColor.a * c.a * parentAlpha);
		font.draw(batch, str, x, getY());
		font.setColor(oldColor);
	}
}
