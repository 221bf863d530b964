/*
 * Lucky-draw rewards are picked and granted in two steps: setLuckyPropType stores a weighted
 * random reward index in getPropType, then LuckyGetProp applies it to diamonds, saved prop counts,
 * the draw counter, the timed bonus or beauty experience, saves and clears the index.
 */
package com.ralrino.gdx.business;

import com.badlogic.gdx.math.MathUtils;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.pay.Pay;

public class Lucky {
	private int luckyNum;//remaining lucky draws
	public int getPropType = -1;//reward picked for the current draw, -1 when none
	
	public void setLucky(int luckyNum) {
		this.luckyNum = luckyNum;
	}
	
	public int getLuckyNum() {
		return luckyNum;
	}
	
	/**
	 * True only for a positive count; zero or a negative value gives false.
	 */
	public boolean isCanLucky() {
		boolean isCan = false;
		if(luckyNum>0)
			isCan = true;
		return isCan;
	}
	
	//grants the reward chosen by setLuckyPropType and saves
	public void LuckyGetProp() {
		// Case 8 adds a draw to the shared RalriNoMain.lucky instance, and cases 9 and 10 start a
		// 6 or 12 hour bonus through poValue.setHours.
		switch (getPropType) {
		case 0:
			Pay.getInstance().addCurrentDiamond(1);
			break;
		case 1:
			Pay.getInstance().addCurrentDiamond(5);
			break;
		case 2:
			Pay.getInstance().addCurrentDiamond(10);
			break;
		case 3:
			Pay.getInstance().addCurrentDiamond(20);
			break;
		case 4:
			Pay.getInstance().addCurrentDiamond(50);
			break;
		case 5:
			RalriNoMain.loadSaveData.propNumber[1]+=2;
			break;
		case 6:
			RalriNoMain.loadSaveData.propNumber[0]+=2;
			break;
		case 7:
			RalriNoMain.loadSaveData.propNumber[2]+=2;
			break;
		case 8:
			RalriNoMain.lucky.setLucky(RalriNoMain.lucky.getLuckyNum() + 1);
			break;
		case 9:
			RalriNoMain.poValue.setHours(6);
			break;
		case 10:
			RalriNoMain.poValue.setHours(12);
			break;
		case 11:
			addCurrentBeautyExp(10);
			break;
		case 12:
			addCurrentBeautyExp(30);
			break;
		case 13:
			addCurrentBeautyExp(40);
			break;
		case 14:
			Pay.getInstance().addCurrentDiamond(100);
			break;
		case 15:
			RalriNoMain.loadSaveData.idolCellNum++;
			break;
		default:
			break;
		}
		// The three data sets are saved after every call, even when the index is -1 and nothing
		// was granted; resetting the index afterwards keeps a repeated call from granting the same
		// reward twice.
		RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
		RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
		RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
		getPropType = -1;
	}
	
	//adds experience to the currently selected beauty, scaled by level (capped at level 25)
	private void addCurrentBeautyExp(int exp) {
		// Only slots 1 to 4 get experience; any other indexBeauty grants nothing.
		switch (RalriNoMain.loadSaveData.indexBeauty) {
		case 1:
			// From level 25 the amount is exp*25, e.g. 10 gives 250; below it the integer result
			// is lv*exp/100, e.g. level 12 with 30 gives 3.
			if(RalriNoMain.eb1.getLv()>=25)
				RalriNoMain.eb1.addExp(exp*2500/100);
			else 
				RalriNoMain.eb1.addExp(RalriNoMain.eb1.getLv()*exp/100);
			break;
		case 2:
			if(RalriNoMain.eb2.getLv()>=25)
				RalriNoMain.eb2.addExp(exp*2500/100);
			else 
				RalriNoMain.eb2.addExp(RalriNoMain.eb2.getLv()*exp/100);
			break;
		case 3:
			if(RalriNoMain.eb3.getLv()>=25)
				RalriNoMain.eb3.addExp(exp*2500/100);
			else 
				RalriNoMain.eb3.addExp(RalriNoMain.eb3.getLv()*exp/100);
			break;
		case 4:
			if(RalriNoMain.eb4.getLv()>=25)
				RalriNoMain.eb4.addExp(exp*2500/100);
			else 
				RalriNoMain.eb4.addExp(RalriNoMain.eb4.getLv()*exp/100);
			break;
		default:
			break;
		}
	}
	
	//picks a random lucky reward
	public void setLuckyPropType() {
		// A map lucky draw skips the roll and always yields 50 diamonds.
		if(RalriNoMain.loadSaveData.isMapLucky) {
			getPropType = 4;
		}else {
			// The roll lies in [0, 100) and each band's width is its chance, e.g. 25% for type 0,
			// 0.1% each for types 9 and 10, and 3% for the final else; a roll of 30 fails ram <
			// 25, passes ram < 35 and gives type 1.
			float ram = MathUtils.random(100f);
			if (ram < 25) {
				getPropType = 0;
			}else if (ram < 35) {
				getPropType = 1;
			}else if (ram < 40) {
				getPropType = 2;
			}else if (ram < 43) {
				getPropType = 3;
			}else if (ram < 44) {
				getPropType = 4;
			}else if (ram < 48) {
				getPropType = 8;
			}else if (ram < 58) {
				getPropType = 15;
			}else if (ram < 65) {
				getPropType = 5;
			}else if (ram < 72) {
				getPropType = 6;
			}else if (ram < 79) {
				getPropType = 7;
			}else if (ram < 79.1f) {
				getPropType = 9;
			}else if (ram < 79.2f) {
				getPropType = 10;
			}else if (ram < 91) {
				getPropType = 11;
			}else if (ram < 96) {
				getPropType = 12;
			}else if (ram < 97) {
				getPropType = 14;
			}else {
				getPropType = 13;
			}
		}
	}
}
