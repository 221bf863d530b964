/*
 * Pick-up label showing a diamond image followed by the text "+num", drawn from a BitmapFontCache.
 * Overrides of setPosition, setColor and setScale push changes to the child image and text. Only
 * the alpha of a new color is applied; the image and text keep their own RGB.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.U;

class SingleDiamondAdd extends Actor {

	private BitmapFontCache bFontCache;
	private Image img;
	private Color color;
	private boolean isPlaying;

	public SingleDiamondAdd(int num) {
		bFontCache = new BitmapFontCache(U.get_bitmap_font("BuyWhite"));
		img = null;
		// A yellow tint, 240/255 red, full green, no blue, used for part of the text.
		color = new Color(240 / 255f, 1, 0, 1);
		isPlaying = false;

		img = new Image(GameAssets.getInstance().assetManager.get(
				"pay/diamond.png", Texture.class));

		bFontCache.clear();
		string = "+" + num;
		// The text is laid out at the cache's current position; setPosition later moves it next to
		// the image.
		bFontCache.addText(string, bFontCache.getX(), bFontCache.getY());
		// Recolors only the glyph range 1 to 2 of the text; glyph 0 is the "+", so for "+5" that
		// range starts at the "5".
		bFontCache.setColors(color, 1, 2);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Uses the actor's own alpha instead of parentAlpha, so fading this actor fades the image.
		img.draw(batch, getColor().a);
		bFontCache.draw(batch);
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	private String string;

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		img.setPosition(x, y);
		// The text starts at the image's right edge and sits 22 px higher.
		bFontCache.setPosition(img.getWidth() + x, y + 22);
	}

	@Override
	public void setColor(Color color) {
		super.setColor(color);
		img.setColor(img.getColor().r, img.getColor().g, img.getColor().b,
				color.a);
		bFontCache.setColor(bFontCache.getColor().r,
				bFontCache.getColor().g, bFontCache.getColor().b, color.a);
		// A new tint with the same RGB and the new alpha is built and then reapplied to glyphs 1
		// to 2, so that range fades along with the rest.
		this.color = new Color(this.color.r, this.color.g, this.color.b,
				color.a);
		bFontCache.setColors(this.color, 1, 2);
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		// Only the image is scaled; the text in the font cache keeps its size.
		img.setScale(scaleX, scaleY);
	}

}
