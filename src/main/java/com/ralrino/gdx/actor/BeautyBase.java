/*
 * Tracks a level and experience pair. Added experience rolls over into levels, and the game data
 * is then saved.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.LoadSaveData;

public class BeautyBase extends Actor{
	private int lv,exp;

	public int getLv() {
		return lv;
	}

	public int getExp() {
		return exp;
	}

	public void setLv(int lv) {
		this.lv = lv;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}
	
	/** 加经验值 */
	public void addExp(int num){
		exp +=num;
		// The next level costs lv*100, capped at 2500 from level 25. For example, at lv 3 with exp
		// 0, adding 350 leaves lv 4 with exp 50.
		int lvNeedExp = lv>=25?2500:lv*100;
		while(exp>=lvNeedExp){
			exp -= lvNeedExp;
			addLv();		
			lvNeedExp = lv>=25?2500:lv*100;
		}
		RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
	}
	
	//升级
	private void addLv(){
		lv += 1;
	}
}
