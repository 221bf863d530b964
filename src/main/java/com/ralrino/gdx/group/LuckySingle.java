/*
 * One 140 × 54 wheel row: a divider line on its top edge and a prop icon 25 units in, centred
 * vertically.
 */
package com.ralrino.gdx.group;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralrino.gdx.tools.GameAssets;

/**
 * 转盘上的单个道具Group 
 */
class LuckySingle extends Group
{
	public LuckySingle(int index)
	{
		// This must run first, because the icon is centred using the 54 height that init sets.
		init();
		
		//道具图标
		Image imgProp = new Image(GameAssets.getInstance().assetManager.get("lucky/getProp/item1_"+index+".png",Texture.class));
		imgProp.setPosition(25, (getHeight()-imgProp.getHeight())/2);
		addActor(imgProp);
	}
	/**
	 * 初始化转盘单个道具
	 */
	private void init()
	{
		setBounds(0, 0, 140, 54);
		//边框线
		Image imgLine = new Image(GameAssets.getInstance().assetManager.get("lucky/line.png",Texture.class));
		imgLine.setPosition(0, getHeight());
		addActor(imgLine);
	}
}
