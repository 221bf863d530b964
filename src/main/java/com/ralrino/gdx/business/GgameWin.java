/*
 * Applies the rewards for winning a level to the shared save data. levelReward raises the highest
 * opened level and turns the play effect on unless that level becomes exactly 50. It reports the
 * new progress and grants props according to RalriNoMain.inIndexLevel, sometimes also raising the
 * fruit index. Finally it saves both the game and pay data sets.
 */
package com.ralrino.gdx.business;

import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.gdx.tools.PropertyChangeHelper;

public class GgameWin {
	
	public GgameWin()
	{}
		
	public void levelReward(){
		
		// Increments on every call; the switch below keys on inIndexLevel, which is a separate
		// value.
		RalriNoMain.loadSaveData.indexOpenLevel++;

		// Only exactly 50 skips the effect; 49 or 51 still enable it.
		if(RalriNoMain.loadSaveData.indexOpenLevel != 50) 
		{
			RalriNoMain.setPlayEffect(true);
		}
		
		PropertyChangeHelper.updateProperty("当前关卡进度", RalriNoMain.loadSaveData.indexOpenLevel);
		
		
		// Cases 0 to 39 each add to one prop index, and cases 3, 4, 5, 7 to 11 and 13 also raise
		// indexOpenFruit by one. Any other index grants nothing.
		switch (RalriNoMain.inIndexLevel) {
		case 0:
			RalriNoMain.loadSaveData.propNumber[1] ++;
			break;
			
		case 1:
			RalriNoMain.loadSaveData.propNumber[0] ++;
			break;
			
		case 2:
			RalriNoMain.loadSaveData.propNumber[2] ++;
			break;
			
		case 3:
			RalriNoMain.loadSaveData.propNumber[1] ++;
			// For example, inIndexLevel 3 adds one prop at index 1 and raises indexOpenFruit from,
			// say, 2 to 3.
			RalriNoMain.loadSaveData.indexOpenFruit ++;
			break;
			
		case 4:
			RalriNoMain.loadSaveData.propNumber[1] ++;
			RalriNoMain.loadSaveData.indexOpenFruit ++;
			break;
			
		case 5:
			RalriNoMain.loadSaveData.propNumber[1] ++;
			RalriNoMain.loadSaveData.indexOpenFruit ++;
			break;
			
		case 6:
			RalriNoMain.loadSaveData.propNumber[1] += 2;
			break;
			
		case 7:
			RalriNoMain.loadSaveData.propNumber[2] += 2;
			RalriNoMain.loadSaveData.indexOpenFruit ++;
			break;
			
		case 8:
			RalriNoMain.loadSaveData.propNumber[2] += 2;
			RalriNoMain.loadSaveData.indexOpenFruit ++;
			break;
			
		case 9:
			RalriNoMain.loadSaveData.propNumber[1] += 2;
			RalriNoMain.loadSaveData.indexOpenFruit ++;
			break;
			
		case 10:
			RalriNoMain.loadSaveData.propNumber[2] += 2;
			RalriNoMain.loadSaveData.indexOpenFruit ++;
			break;
			
		case 11:
			RalriNoMain.loadSaveData.propNumber[2] += 2;
			RalriNoMain.loadSaveData.indexOpenFruit ++;
			break;
			
		case 12:
			RalriNoMain.loadSaveData.propNumber[0] += 1;
			break;
			
		case 13:
			RalriNoMain.loadSaveData.propNumber[2] += 3;
			RalriNoMain.loadSaveData.indexOpenFruit ++;
			break;
			
		case 14:
			RalriNoMain.loadSaveData.propNumber[0] += 3;
			break;
			
		case 15:
			RalriNoMain.loadSaveData.propNumber[1] += 3;
			break;
			
		case 16:
			RalriNoMain.loadSaveData.propNumber[1] += 3;
			break;
			
		case 17:
			RalriNoMain.loadSaveData.propNumber[1] += 3;
			break;
			
		case 18:
			RalriNoMain.loadSaveData.propNumber[2] += 3;
			break;
			
		case 19:
			RalriNoMain.loadSaveData.propNumber[2] += 3;
			break;
			
		case 20:
			RalriNoMain.loadSaveData.propNumber[0] += 3;
			break;
			
		case 21:
			RalriNoMain.loadSaveData.propNumber[2] += 3;
			break;
			
		case 22:
			RalriNoMain.loadSaveData.propNumber[1] += 3;
			break;
			
		case 23:
			RalriNoMain.loadSaveData.propNumber[0] += 3;
			break;
			
		case 24:
			RalriNoMain.loadSaveData.propNumber[2] += 2;
			break;
			
		case 25:
			RalriNoMain.loadSaveData.propNumber[2] += 2;
			break;

		case 26:
			RalriNoMain.loadSaveData.propNumber[1] += 2;
			break;

		case 27:
			RalriNoMain.loadSaveData.propNumber[2] += 2;
			break;

		case 28:
			RalriNoMain.loadSaveData.propNumber[2] += 2;
			break;

		case 29:
			RalriNoMain.loadSaveData.propNumber[1] += 3;
			break;
			
		case 30:
			RalriNoMain.loadSaveData.propNumber[0] += 3;
			break;
			
		case 31:
			RalriNoMain.loadSaveData.propNumber[1] += 3;
			break;
			
		case 32:
			RalriNoMain.loadSaveData.propNumber[0] += 3;
			break;
			
		case 33:
			RalriNoMain.loadSaveData.propNumber[1] += 3;
			break;
		case 34:
			
			RalriNoMain.loadSaveData.propNumber[1] += 3;
			break;
			
		case 35:
			RalriNoMain.loadSaveData.propNumber[2] += 3;
			break;
			
		case 36:
			RalriNoMain.loadSaveData.propNumber[2] += 2;
			break;
			
		case 37:
			RalriNoMain.loadSaveData.propNumber[2] += 2;
			break;
			
		case 38:
			RalriNoMain.loadSaveData.propNumber[0] += 3;
			break;
			
		case 39:
			RalriNoMain.loadSaveData.propNumber[2] += 2;
			break;
		// Indexes outside 0 to 39 land here with no prop reward, but the level increment and both
		// saves still happen.
		default:
			break;
		}
		
		// Both data sets are saved, game first and then pay, so every change made above is
		// persisted whichever set holds it.
		RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
		RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
	}
	
	
}
