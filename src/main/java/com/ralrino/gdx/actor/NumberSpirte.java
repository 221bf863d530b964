/*
 * Actor that shows a number as the Sprite array returned by U.getNumberSprite, built from a
 * texture region whose width is divided by a cell count. The count is 10 for the Scoremax region,
 * 11 for ta_uiNum regions, or a caller-given total. The constructors and the setNumber overloads
 * replace that array. Each frame, draw lays the sprites out left to right from the actor position,
 * copying the actor's scale, rotation and alpha, but only while isDraw is true. getWidth and
 * getHeight both read the first sprite, so they need a non-empty array.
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
 * 数字Sprite类
 * 
 * 
 */

public class NumberSpirte extends Actor implements Disposable {

	private Array<Sprite> sprite_number = null;
	
	/**
	 * Public flag checked in draw; false hides the number while the actor stays on stage.
	 */
	public boolean isDraw;

	public NumberSpirte(int number) {
		isDraw = true;
		sprite_number = U
				.getNumberSprite(
						GameAssets.getInstance().ta_selectLevel
								.findRegion("Scoremax"),
						number,
						GameAssets.getInstance().ta_selectLevel
								.findRegion("Scoremax").getRegionWidth() / 10,
						GameAssets.getInstance().ta_selectLevel
								.findRegion("Scoremax").getRegionHeight(), false);
	}

	/**
	 * textNumTotal is the number of equal cells the region is split into. The cell width uses int
	 * division, so a region 110 wide with 11 cells gives 10, and 0 throws ArithmeticException.
	 */
	public NumberSpirte(TextureRegion tRegion, int num, int textNumTotal,
			boolean plus, boolean isDraw) {
		this.isDraw = isDraw;
		TextureRegion t = tRegion;
		sprite_number = U.getNumberSprite(t, num,
				t.getRegionWidth() / textNumTotal, t.getRegionHeight(), plus);
	}

	/**
	 * 包含显示索引的数字，如combo图片
	 * 
	 * @param name
	 *            数字前缀
	 * @param index
	 *            索引
	 * @param number
	 *            数值
	 * @param plus
	 *            是否為加號
	 * @param isDraw
	 *            true为绘制状态
	 */
	public NumberSpirte(String name, int index, int number, boolean plus,
			boolean isDraw) {
		this.isDraw = isDraw;
		TextureRegion t = GameAssets.getInstance().ta_uiNum.findRegion(name,
				index);

		sprite_number = U.getNumberSprite(t, number,
				t.getRegionWidth() / 11, t.getRegionHeight(), plus);
	}

	public NumberSpirte(String name, int number, boolean plus, boolean isDraw) {
		this.isDraw = isDraw;
		TextureRegion t = GameAssets.getInstance().ta_uiNum.findRegion(name);

		sprite_number = U.getNumberSprite(t, number,
				t.getRegionWidth() / 11, t.getRegionHeight(), plus);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		if (isDraw) {
			for (int i = 0; i < sprite_number.size; i++) {
				Sprite s = sprite_number.get(i);
				
				s.setScale(getScaleX(), getScaleY());
				// Each sprite is offset by its scaled width times its index. For example, 20-pixel
				// cells at scale 0.5 put the sprite at i = 2 at x + 20.
				s.setPosition(getX() + s.getWidth()*s.getScaleX() * i, getY());
				s.setRotation(getRotation());
				// Alpha comes from the actor colour alone; parentAlpha is not multiplied in.
				s.draw(batch, getColor().a);
			}
		}
	}

	public void setNumber(String name, int number, boolean plus, boolean isDraw) {
		sprite_number.clear();
		TextureRegion t = GameAssets.getInstance().ta_uiNum.findRegion(name);
		sprite_number = U.getNumberSprite(t, number,
				t.getRegionWidth() / 11, t.getRegionHeight(), plus);
	}

	public void setNumber(String name, int index, int number, boolean plus,
			boolean isDraw) {
		sprite_number.clear();
		TextureRegion t = GameAssets.getInstance().ta_uiNum.findRegion(name,
				index);
		sprite_number = U.getNumberSprite(t, number,
				t.getRegionWidth() / 11, t.getRegionHeight(), plus);
	}

	public void setNumber(TextureRegion tRegion, int num, int textNumTotal,
			boolean plus, boolean isDraw) {
		sprite_number.clear();
		TextureRegion t = tRegion;
		sprite_number = U.getNumberSprite(t, num,
				t.getRegionWidth() / textNumTotal, t.getRegionHeight(), plus);
	}

	@Override
	public float getWidth() {
		// Width is the sprite count times the first sprite's scaled width, matching the spacing in
		// draw. For example, 3 sprites of 20 at scale 0.5 give 30.
		float width = (sprite_number.size * (sprite_number.get(0).getWidth()*getScaleX()));
		return width;
	}

	@Override
	public float getHeight() {
		return sprite_number.get(0).getHeight();
	}
	
	public void setDraw(boolean isDraw) {
		this.isDraw = isDraw;
	}

	@Override
	public void dispose() {
		// After dispose the array is null, so draw, getWidth, getHeight and every setNumber
		// overload throw if called again.
		sprite_number.clear();
		sprite_number = null;
	}

}
