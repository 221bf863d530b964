/*
 * Draws one or two lines of centred text from two glyph caches, with a range of glyphs in each
 * line painted yellow. The constructors lay the text out once at the given coordinates and width.
 * draw only replays the caches, so moving the actor does not move the text. The one-line
 * constructor fills only the second cache and leaves the first empty.
 */
package com.ralrino.gdx.window;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralrino.gdx.tools.U;

class SingleReward extends Actor {

    private BitmapFontCache bitmapFontCache1 = new BitmapFontCache(U.get_bitmap_font("BuyWhite")), bitmapFontCache2 = new BitmapFontCache(U
            .get_bitmap_font("BuyWhite"));

    private int offx1, offy1, offx2, offy2;


    public SingleReward(String str2, int x2, int y2, int startInt2, int endInt2, float targetWidth) {
        Color highlightColor = new Color(240f / 255f, 255f / 255f, 0, 1f);
        offx2 = x2;
        offy2 = y2;
        bitmapFontCache2.addText(str2, offx2, offy2, targetWidth, Align.center, false);
        bitmapFontCache2.setColors(highlightColor, startInt2, endInt2);
    }

    /**
     * Each line gets its own offsets and its own highlight range, with the end index exclusive as
     * setColors reads it, laid out across the same targetWidth.
     */
    public SingleReward(String str1, String str2, int x1, int y1, int x2, int y2, int startInt1, int endInt1, int startInt2, int endInt2,
                        float targetWidth) {

        Color highlightColor = new Color(240f / 255f, 255f / 255f, 0, 1f);

        offx1 = x1;
        offy1 = y1;
        offx2 = x2;
        offy2 = y2;
        bitmapFontCache1.addText(str1, offx1, offy1, targetWidth, Align.center, false);
        bitmapFontCache2.addText(str2, offx2, offy2, targetWidth, Align.center, false);
        bitmapFontCache1.setColors(highlightColor, startInt1, endInt1);
        bitmapFontCache2.setColors(highlightColor, startInt2, endInt2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (bitmapFontCache1 != null)
            bitmapFontCache1.draw(batch);
        if (bitmapFontCache2 != null)
            bitmapFontCache2.draw(batch);
    }

}
