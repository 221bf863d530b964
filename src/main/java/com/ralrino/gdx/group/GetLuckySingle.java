/*
 * Builds one reward tile for a wheel result: an item icon centred on y 90, plus a caption row
 * along the bottom, all chosen by a switch on the reward index. The caption is made of a label
 * image, a mark image and a NumberSpirte count. Each branch sums the row width, centres the row in
 * the tile and places the parts left to right with a 2-unit gap. Only the parts that were created
 * are added, and dispose releases the number sprite.
 */
package com.ralrino.gdx.group;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.actor.NumberSpirte;
import com.ralrino.gdx.tools.GameAssets;

/**
 * 幸运转盘领取物品时弹出窗口的单个对象
 * */
class GetLuckySingle extends Group implements Disposable{
	
	/**
	 * Stays null for index 8 and for any index outside 0..14, since no count is shown there;
	 * dispose checks for that.
	 */
	private NumberSpirte numSpirte;
	
	
	public GetLuckySingle(float w, float h, int index) {
		// Bounds are set before building, so the centring below uses the tile width w.
		this.setBounds(0, 0, w, h);
		
		setLuckySingle(index);
	}
	
	
	private void setLuckySingle(int index) {
		// 物品图标
		Image dropIcon = new Image(GameAssets.getInstance().assetManager.get("lucky/getProp/item2_" + index + ".png",
				Texture.class));
		// The icon is centred horizontally, and its vertical centre sits at y 90 whatever the tile
		// height.
		dropIcon.setPosition((this.getWidth() - dropIcon.getWidth()) / 2, 90 - dropIcon.getHeight() / 2);
		this.addActor(dropIcon);
		
		Image imgIcon = null;
		Image imgMark = null;
		Image imgPer = null;
		float tW;
		// Gap between caption parts; the + 4 and + 6 in the width sums cover two and three such
		// gaps.
		int space = 2;
		switch (index) {
		case 0:// 钻石
		case 1:
		case 2:
		case 3:
		case 4:
		case 14:// 钻石
			// Indexes 0 to 4 map to 1, 5, 10, 20 and 50. Index 14 is past the array, so it is
			// handled separately and takes the last entry, 100.
			int[] diamNum = { 1, 5, 10, 20, 50, 100 };
			imgIcon = new Image(GameAssets.getInstance().assetManager.get("lucky/getProp/DiamondText.png",
					Texture.class));
			imgMark = new Image(GameAssets.getInstance().assetManager.get("lucky/getProp/x.png",
					Texture.class));
			if (index == 14) {
				numSpirte = new NumberSpirte(
						new TextureRegion(GameAssets.getInstance().assetManager.get("lucky/getProp/ItemNum.png",
								Texture.class)), diamNum[5], 10, false, true);
			} else {
				numSpirte = new NumberSpirte(
						new TextureRegion(GameAssets.getInstance().assetManager.get("lucky/getProp/ItemNum.png",
								Texture.class)), diamNum[index + 0], 10, false, true);
			}

			// Example: icon 60, mark 20 and number 30 give tW 114, so in a 200-wide tile the row
			// starts at x 43.
			tW = imgIcon.getWidth() + imgMark.getWidth() + numSpirte.getWidth() + 4;
			imgIcon.setPosition((getWidth() - tW) / 2, 2.0f);
			imgMark.setPosition(imgIcon.getX() + imgIcon.getWidth() + space, 2f);
			numSpirte.setPosition(imgMark.getX() + imgMark.getWidth() + space, 2.0f);
			break;
		case 5:
		case 6:
		case 7:
			// Indexes 5, 6 and 7 select atlas regions name_ 0, 11 and 5, and all three show a
			// count of 2.
			int[] nameIndex = { 0, 11, 5 };
			imgIcon = new Image(GameAssets.getInstance().ta_ot.findRegion("name_",
					nameIndex[index - 5]));
			imgMark = new Image(GameAssets.getInstance().assetManager.get("lucky/getProp/x.png",
					Texture.class));
			// 设置道具个数
			numSpirte = new NumberSpirte(
					new TextureRegion(GameAssets.getInstance().assetManager.get("lucky/getProp/ItemNum.png",
							Texture.class)), 2, 10, false, true);
			
			tW = imgIcon.getWidth() + imgMark.getWidth() + numSpirte.getWidth() + 4;
			imgIcon.setPosition((getWidth() - tW) / 2, 2.0f);
			imgMark.setPosition(imgIcon.getX() + imgIcon.getWidth() + space, 2f);
			numSpirte.setPosition(imgMark.getX() + imgMark.getWidth() + space, 2.0f);
			break;
		case 8:// 777
			imgIcon = new Image(GameAssets.getInstance().assetManager.get("lucky/getProp/777Text.png",
					Texture.class));
			// Index 8 shows only a centred label, with no mark or count.
			imgIcon.setPosition((getWidth() - imgIcon.getWidth()) / 2, 2f);
			break;
		case 9:// 体力
		case 10:

			// 设置体力恢复多少时间
			int[] num11 = { 6, 12 };
			numSpirte = new NumberSpirte(
					new TextureRegion(GameAssets.getInstance().assetManager.get("lucky/getProp/ItemNum.png",
							Texture.class)), num11[index - 9], 10, false, true);
			imgMark = new Image(GameAssets.getInstance().assetManager.get("lucky/getProp/h.png",
					Texture.class));
			imgIcon = new Image(GameAssets.getInstance().assetManager.get("lucky/getProp/EnergyText.png",
					Texture.class));

			tW = numSpirte.getWidth() + imgMark.getWidth() + imgIcon.getWidth() + 4;
			imgIcon.setPosition((getWidth() - tW) / 2, 2f);
			numSpirte.setPosition(imgIcon.getX() + imgIcon.getWidth() + space, 2.0f);
			imgMark.setPosition(numSpirte.getX() + numSpirte.getWidth() + space, 2f);
			break;
		case 11:
		case 12:
		case 13:
			// 获得经验
			imgIcon = new Image(GameAssets.getInstance().assetManager.get("lucky/getProp/EXPText.png",
					Texture.class));
			imgMark = new Image(GameAssets.getInstance().assetManager.get("lucky/getProp/+.png",
					Texture.class));
			imgPer = new Image(GameAssets.getInstance().assetManager.get("lucky/getProp/per.png",
					Texture.class));
			// 多少倍率
			numSpirte = new NumberSpirte(
					new TextureRegion(GameAssets.getInstance().assetManager.get("lucky/getProp/ItemNum.png",
							Texture.class)), new int[] {10,30,50}[index-11], 10, false, true);

			// Indexes 11, 12 and 13 pick 10, 30 and 50. Four parts give three gaps, hence the + 6,
			// and the order is label, plus mark, number, percent image.
			tW = imgIcon.getWidth() + imgMark.getWidth() + imgPer.getWidth() + numSpirte.getWidth() + 6;
			imgIcon.setPosition((getWidth() - tW) / 2, 2f);
			imgMark.setPosition(imgIcon.getX() + imgIcon.getWidth() + space, 2f);
			numSpirte.setPosition(imgMark.getX() + imgMark.getWidth() + space, 2.0f);
			imgPer.setPosition(numSpirte.getX() + numSpirte.getWidth() + space, 2f);
			break;
		// Any other index leaves only the icon, because every caption part stays null.
		default:
			break;
		}
		// The null checks let each branch create only the parts it needs.
		if (imgIcon != null)
			this.addActor(imgIcon);
		if (imgMark != null)
			this.addActor(imgMark);
		if (imgPer != null)
			this.addActor(imgPer);
		if (numSpirte != null)
			this.addActor(numSpirte);
	}
	
	
	
	
	@Override
	public void dispose() {
		if (numSpirte != null) {
			numSpirte.dispose();
			numSpirte = null;
		}
	} 
}
