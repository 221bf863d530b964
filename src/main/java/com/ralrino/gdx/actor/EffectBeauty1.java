/*
 * Caps this beauty at level 30. After the base class adds experience, level and exp are clamped,
 * the level is published under its property key, and game data is saved.
 */
package com.ralrino.gdx.actor;

import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.gdx.tools.PropertyChangeHelper;

public class EffectBeauty1 extends BeautyBase{

	
	public int lvMax=30;
	public int expMax=2500;
	
	@Override
	public void addExp(int num) {
		super.addExp(num);
		if (getLv()>=lvMax) {
			setLv(lvMax);
			setExp(expMax);
		}
		PropertyChangeHelper.updateProperty("美女0等级_", getLv());
		RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
	}
}
