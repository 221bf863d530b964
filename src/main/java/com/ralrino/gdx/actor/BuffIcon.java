/*
 * An item icon actor that shows a selection mark in its bottom-right corner while setSelect(true)
 * is in effect. Only item index 2 also gets a count badge: a background image with either the
 * carried count from RalriNoMain.loadSaveData.carryBuffNum[2] in a bitmap font or, when that count
 * is -1, a separate icon. The badge reads the save data again on every draw, so changes made
 * elsewhere show up with no call to this actor. setPosition lays out all the child images.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;

/**
 * 道具显示Actor
 */
public class BuffIcon extends Actor implements Disposable, IBsuEvent{

	// 道具IMG
	private Image imgBuff;
	// 选择标记IMG
	private Image imgSelect;
	// 选择标记
	private boolean isSelect;
	// 数字背景框
	private Image numBack;
	// 无限spriteIcon
	private Image numIcon;
	// 字体
	private BitmapFont bf;
	// 携带数量
	private int num;

	public BuffIcon(int buffIndex) {
		imgBuff = new Image(GameAssets.getInstance().assetManager.get("ui/prop_" + buffIndex + ".png", Texture.class));
		imgSelect = new Image(GameAssets.getInstance().assetManager.get("ui/mark.png", Texture.class));
		
		// The extra 5 in height matches setPosition, which draws the item image 5 above the
		// actor's y.
		setBounds(0, 0, imgBuff.getWidth(), imgBuff.getHeight() + 5);
		
		// Only index 2 builds the badge; for other indices numBack, numIcon and bf stay null,
		// which draw, setPosition and dispose check for.
		if(buffIndex == 2){
			num = RalriNoMain.loadSaveData.carryBuffNum[2];
			
			numBack = new Image(GameAssets.getInstance().assetManager.get("present/07.png", Texture.class));
			numIcon = new Image(GameAssets.getInstance().assetManager.get("present/08.png", Texture.class));
			
			bf = new BitmapFont(Gdx.files.internal("selectLevel/PowerDeduct.fnt"), false);
		}
	}
	
	public void setSelect(boolean isSelect){
		this.isSelect = isSelect;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		imgBuff.draw(batch, parentAlpha);
		
		if(isSelect){
			imgSelect.draw(batch, parentAlpha);
		}
		
		if(numBack != null){
			numBack.draw(batch, parentAlpha);
			// 与存档中的携带数量同步
			if(num != RalriNoMain.loadSaveData.carryBuffNum[2]){
				num = RalriNoMain.loadSaveData.carryBuffNum[2];
			}
			if(num != -1){
				// The number is centred across the badge's width, with its y at 10 above the
				// badge's vertical centre.
				bf.draw(batch, num + "", numBack.getX(), numBack.getY(Align.center) + 10, numBack.getWidth(), Align.center, false);
			}else{
				// A count of -1 replaces the number with numIcon.
				numIcon.draw(batch, parentAlpha);
			}
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		imgBuff.setPosition(x, y + 5);
		// The mark is right-aligned: its x is x + width - markWidth, level with the actor's
		// bottom.
		imgSelect.setPosition(x + getWidth() - imgSelect.getWidth(), y);
		
		if(numBack != null){
			// The badge sits 50 above the actor's y, and numIcon is centred on the badge's centre.
			numBack.setPosition(x, y + 50);
			numIcon.setPosition(numBack.getX(Align.center), numBack.getY(Align.center), Align.center);
		}
	}
	
	@Override
	public void notify(Object obj, String msg) {}
	
	@Override
	public void dispose() {
		// Only the font is created here, so only it is disposed; the textures belong to the asset
		// manager.
		if(bf != null){
			bf.dispose();
		}
	}

}
