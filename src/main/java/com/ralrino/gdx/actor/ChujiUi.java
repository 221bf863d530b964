/*
 * Draws a row of shot indicators and a score icon at fixed screen positions. Ten atlas regions
 * named "1" to "10" are loaded; the first five are always drawn at full alpha as the base row, and
 * the first num of the last five are drawn over them after setNum.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;

/**
 * UI显示出手
 */
public class ChujiUi extends Actor{

	// 数字图片
	private Image imgChu[] = new Image[10];
	// 计数器
	private int num;
	// 分数前ICON
	private Image imgScoreIcon;
	
	public ChujiUi() {
		for (int i = 0; i < imgChu.length; i++) {
			TextureAtlas.AtlasRegion ar = GameAssets.getInstance().ta_ui.findRegion(i + 1 + "");
			imgChu[i] = new Image(ar);
			// Every region shares one base point, 2 px from the left and 65 px below screenHeight,
			// and is shifted by its own atlas trim offsets, so the packed images line up as in
			// their untrimmed layout.
			imgChu[i].setPosition(2 + ar.offsetX, RalriNoMain.screenHeight - 65 + ar.originalHeight - ar.getRegionHeight() - ar.offsetY);
		}
		imgScoreIcon = new Image(GameAssets.getInstance().assetManager.get("ui/ScoreIcon.png", Texture.class));
		// The score icon sits at the fixed point (10, 424), apart from the row above.
		imgScoreIcon.setPosition(10, 424);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// 绘制"出手"UI
		for (int i = 0; i < imgChu.length / 2; i++) {
			// Alpha 1 means the base row ignores parentAlpha.
			imgChu[i].draw(batch, 1);
		}
		
		for (int i = 0; i < num; i++) {
			// num must be between 0 and 5; a larger value would read past the end of the ten-image
			// array.
			imgChu[i + 5].draw(batch, parentAlpha);
		}
		
		// "分数"ICON绘制
		imgScoreIcon.draw(batch, parentAlpha);
	}
	
	/**
	 * 设置出手次数
	 */
	public void setNum(int num) {
		this.num = num;
	}
	
}
