/*
 * Renders a fixed string from a prebuilt glyph cache, optionally recolouring ranges of glyphs.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Text is laid out into a BitmapFontCache at construction and again on setScale. No method here changes the string
 * afterwards.
 */
public class FontCacheStrActor extends Actor {
	private BitmapFontCache bCache;
	private BitmapFont bFont;
	private String string;
	private int hAlignment;
	private float width;
	private Color c;
	/**
	 * Flat start,end glyph index pairs that layout reads two at a time; null leaves every glyph in
	 * the default colour.
	 */
	private int[] coloStartAndEnd;

	public FontCacheStrActor(BitmapFont bFont, String string,
			int hAlignment, float width,Color c,int[] coloStartAndEnd) {
		this.bFont = bFont;
		this.string = string;
		this.hAlignment = hAlignment;
		this.width = width;
		this.c = c;
		this.coloStartAndEnd = coloStartAndEnd;
		bCache = new BitmapFontCache(bFont);
		layout();
	}

	private void layout() {
		bCache.addText(string, 0, 0, width, hAlignment, false);
		if(coloStartAndEnd!=null){
			for (int i = 0; i < coloStartAndEnd.length; i+=2) {
				bCache.setColors(c, coloStartAndEnd[i], coloStartAndEnd[i+1]);
			}
		}
	}

	public void draw(Batch batch, float parentAlpha) {
		bCache.draw(batch, parentAlpha);
	}

	public void setPosition(float x, float y) {
		// Only the cache moves; the actor's own x and y stay unchanged.
		bCache.setPosition(x, y);
	}
	public void setScale(float scaleX, float scaleY){
		// The BitmapFont may be shared, so its scale is changed only while the cache is rebuilt
		// and then restored. clear and the layout at 0,0 drop the old position, so the saved x,y
		// are reapplied.
		float oldScaleX = bFont.getData().scaleX, oldScaleY = bFont.getData().scaleY;
		float x = bCache.getX(), y = bCache.getY();
		bFont.getData().setScale(scaleX, scaleY);
		bCache.clear();
		layout();
		bFont.getData().setScale(oldScaleX, oldScaleY);
		bCache.setPosition(x, y);
	}
}
