/*
 * Shows one level's task sentence as a cached, centred block of text with up to two spans picked
 * out in a highlight colour. The constructor builds a glyph cache from the given font and has
 * getTask fill it. getTask chooses the sentence and the two glyph spans by level, lays the text
 * out at the given point, then recolours the spans in one of two colours. draw, setPosition and
 * setColor all act on that shared cache, and setColor repaints the spans using the colour choice
 * that getTask stored.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralrino.gdx.RalriNoMain;

/**
 * Task description text for a level, with up to two highlighted character ranges.
 */
public class TaskTitle extends Actor {

    /**
     * Default highlight colour for the two spans; setColor swaps in a copy that keeps these RGB
     * values with a new alpha.
     */
    private Color color = new Color(240f / 255f, 1f, 0f, 1f);
    /**
     * Alternate highlight colour, used when getTask is passed 1; setColor copies it and never
     * changes it.
     */
    private Color color2 = new Color(228f / 255f, 0, 127f / 255f, 1f);
	/**
	 * Holds the laid-out glyphs and their per-glyph colours; getTask rebuilds it and draw renders
	 * it as it stands.
	 */
	private BitmapFontCache bFontCache;

    /**
     * Glyph spans to highlight, start inclusive and end exclusive, as BitmapFontCache.setColors
     * takes them; equal values such as 0 and 0 make an empty span that recolours nothing.
     */
    private int start1, end1, start2, end2;
    private String string;
    /**
     * Colour choice stored by getTask so setColor can repaint the spans in the same colour.
     */
    private int highlight;

    public TaskTitle(int level, BitmapFont bFont, int x, int y, int color) {
		// This changes the scale on the font's shared data, so any other user of the same
		// BitmapFont also draws at scale 1 from now on.
		bFont.getData().setScale(1f);
		// The cache has to exist before getTask runs, because getTask writes the text into it.
		bFontCache = new BitmapFontCache(bFont);
        getTask(level, x, y, color);
	}

    @Override
    public float getWidth() {
        // Returns the screen width rather than the actor's own width, so anything that lays this
        // actor out by width treats it as spanning the whole screen.
        return RalriNoMain.screenWidth;
    }

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Draws only the cached glyphs, so the actor's own colour and parentAlpha are not applied
		// here; fading goes through setColor.
		bFontCache.draw(batch);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// Moves the cached glyphs as well, since their positions were fixed when getTask laid the
		// text out.
		bFontCache.setPosition(x, y);
	}

	@Override
	public void setColor(Color color) {
		super.setColor(color);
		// Only the alpha comes from the argument; the cache keeps its current RGB values.
		bFontCache.setColor(bFontCache.getColor().r, bFontCache.getColor().g, bFontCache.getColor().b, color.a);
        // Rebuilt so the default highlight carries the new alpha the next time getTask or this
        // method paints the spans.
        this.color = new Color(this.color.r, this.color.g, this.color.b, color.a);
        // Repainted at the new alpha with the tint getTask applied.
        Color tint = highlight == 1 ? new Color(color2.r, color2.g, color2.b, color.a) : this.color;
        bFontCache.setColors(tint, start1, end1);
        bFontCache.setColors(tint, start2, end2);
	}

    /**
     * The x and y arguments set where the text is placed, and the colour argument chooses between
     * the two highlight colours. Each level sets the sentence plus two spans that pick out its
     * numbers. The offsets count drawn glyphs, so a line break takes up no index: in level 9 the
     * digit 3 is character 22 of the string but glyph 21, which is why start2 is 21. Levels 0, 1,
     * 45 and 49 use empty spans and show no highlight.
     */
    public void getTask(int level, int x, int y, int color) {
        switch (level) {
            case 0:
                string = "体验一次游戏。";
                start1 = 0; end1 = 0;
                start2 = 0; end2 = 0;
                break;
            case 1:
                string = "体验本关。";
                start1 = 0; end1 = 0;
                start2 = 0; end2 = 0;
                break;
            case 2:
                string = "200分没切到炸弹。";
                // A three-glyph span covers a three-digit score such as 200; levels from 11 on use
                // four glyphs for four-digit scores.
                start1 = 0; end1 = start1 + 3;
                start2 = 0; end2 = 0;
                break;
            case 3:
                string = "打出500分。";
                start1= 2; end1 = start1 + 3;
                start2 = 0; end2 = 0;
                break;
            case 4:
                string = "500分且切到5个西瓜。";
                start1 = 0; end1 = start1 + 3;
                // The second span is one glyph long and covers the single-digit count, which is
                // glyph 7 here.
                start2 = 7; end2 = start2 + 1;
                break;
            case 5:
                string = "奖励关打出200分。";
                start1 = 5; end1 = start1 + 3;
                start2 = 0; end2 = 0;
                break;
            case 6:
                string = "600分且用雷切之刃连环\n命中至少7个。";
                start1 = 0; end1 = start1 + 3;
                start2 = 16; end2 = start2 + 1;
                break;
            case 7:
                string = "600分且切到所有疯狂香蕉。";
                start1 = 0; end1 = start1 + 3;
                start2 = 0; end2 = 0;
                break;
            case 8:
                string = "600分且使用一次冰霜之刃。";
                start1 = 0; end1 = start1 + 3;
                start2 = 0; end2 = 0;
                break;
            case 9:
                string = "800分且使用冰霜之刃冻结打出\n连环命中至少3个。";
                start1 = 0; end1 = start1 + 3;
                start2 = 21; end2 = start2 + 1;
                break;
            case 10:
                string = "900分且使用冰霜之刃冻结打出\n连环命中至少5个。";
                start1 = 0; end1 = start1 + 3;
                start2 = 21; end2 = start2 + 1;
                break;
            case 11:
                string = "1000分且切掉所有草莓。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 12:
                string = "1000分且使用一次火影之刃。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 13:
                string = "1100分且用雷切之刃连环\n命中至少7个。";
                start1 = 0; end1 = start1 + 4;
                start2 = 17; end2 = start2 + 1;
                break;
            case 14:
                string = "1200分且切掉所有番茄。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 15:
                string = "1200分且连环命中8个以上。";
                start1 = 0; end1 = start1 + 4;
                start2 = 10; end2 = start2 + 1;
                break;
            case 16:
                string = "1300分并且使用一次火影之刃。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 17:
                string = "1300分且切掉所有火龙果。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 18:
                string = "1400分并且使用一次冰霜之刃。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 19:
                string = "1500分且切掉所有西瓜和草莓。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 20:
                string = "1500分并且使用一次雷切之刃。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 21:
                string = "1500分并且使用火影之刃\n切除5个炸弹。";
                start1 = 0; end1 = start1 + 4;
                start2 = 15; end2 = start2 + 1;
                break;
            case 22:
                string = "连环切掉8个以上水果。";
                start1 = 4; end1 = start1 + 1;
                start2 = 0; end2 = 0;
                break;
            case 23:
                string = "得分0并且切掉所有炸弹\n（此关没有2次死亡上限，无限切割炸弹）。";
                // The first span covers only the 0 at glyph 2. The second span lands on the 2
                // after the line break and the opening bracket.
                start1 = 2; end1 = start1 + 1;
                start2 = 16; end2 = start2 + 1;
                break;
            case 24:
                string = "1000分且切到所有疯狂香蕉。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 25:
                string = "1100分且使用2次冰霜之刃。";
                start1 = 0; end1 = start1 + 4;
                start2 = 8; end2 = start2 + 1;
                break;
            case 26:
                string = "1200分且使用冰霜之刃冻结打出\n连环命中至少5个。";
                start1 = 0; end1 = start1 + 4;
                start2 = 22; end2 = start2 + 1;
                break;
            case 27:
                string = "1300分且使用冰霜之刃冻结打出\n连环命中至少6个。";
                start1 = 0; end1 = start1 + 4;
                start2 = 22; end2 = start2 + 1;
                break;
            case 28:
                string = "1400分且切掉所有草莓。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 29:
                string = "1500分且切掉所有水蜜桃。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 30:
                string = "1600分且使用一次火影之刃。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 31:
                string = "1700分且连环命中8个以上。";
                start1 = 0; end1 = start1 + 4;
                start2 = 10; end2 = start2 + 1;
                break;
            case 32:
                string = "1700分且切掉所有番茄。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 33:
                string = "1800分并且使用一次火影之刃。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 34:
                string = "1800分且切掉所有火龙果。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 35:
                string = "2000分并且使用一次冰霜之刃。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 36:
                string = "2200分且切掉所有西瓜和草莓。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 37:
                string = "2300分并且使用一次雷切之刃。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 38:
                string = "2300分并且使用火影之刃\n切除5个炸弹。";
                start1 = 0; end1 = start1 + 4;
                start2 = 15; end2 = start2 + 1;
                break;
            case 39:
                string = "连环切掉10个以上水果。";
                // Starting at glyph 4, a span of two covers the two-digit count 10.
                start1 = 4; end1 = start1 + 2;
                start2 = 0; end2 = 0;
                break;
            case 40:
                string = "2400分并获得三次给力的出击。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 41:
                string = "在九宫寻宝中获得30分奖励。";
                start1 = 8; end1 = start1 + 2;
                start2 = 0; end2 = 0;
                break;
            case 42:
                string = "2400分并打出连环命中7。";
                start1 = 0; end1 = start1 + 4;
                start2 = 12; end2 = start2 + 1;
                break;
            case 43:
                string = "2500分并且不能切中炸弹。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 44:
                string = "切掉所有水蜜桃并打出连环命中10。";
                start1 = 14; end1 = start1 + 2;
                start2 = 0; end2 = 0;
                break;
            case 45:
                string = "在九宫寻宝中获得一次钻石奖励。";
                start1 = 0; end1 = 0;
                start2 = 0; end2 = 0;
                break;
            case 46:
                string = "2600分并保持三次\n不可思议的出击。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 47:
                string = "2800分并在九宫寻宝中\n获得疯狂香蕉。";
                start1 = 0; end1 = start1 + 4;
                start2 = 0; end2 = 0;
                break;
            case 48:
                string = "3000分并打出连环命中10。";
                start1 = 0; end1 = start1 + 4;
                // Widened to two glyphs so the two-digit count 10 is covered.
                start2 = 12; end2 = start2 + 2;
                break;
            case 49:
                string = "创造新纪录并保持六次\n不可思议的出击。";
                start1 = 0; end1 = 0;
                start2 = 0; end2 = 0;
                break;
			// Any other level keeps the text and spans from the previous call.
			default:
				break;
		}
		// setText clears the cache and lays the text out again, which resets every glyph's colour,
		// so the highlight spans have to be painted after it. With a target width of 0 and
		// Align.center, each line is centred on x.
		bFontCache.setText(string, x, y, 0, Align.center, false);
        // Stored before painting so a later setColor repaints the spans with the same choice.
        highlight = color;
        // Only 1 selects the alternate colour; every other value, including 0 and negative
        // numbers, uses the default highlight.
        if (color == 1) {
            bFontCache.setColors(color2, start1, end1);
            bFontCache.setColors(color2, start2, end2);
        } else {
            bFontCache.setColors(this.color, start1, end1);
            bFontCache.setColors(this.color, start2, end2);
        }
    }

}
