/*
 * Decides once, at construction, whether today counts as a new daily login. It updates the stored
 * login streak and the last login date in the pay save data.
 */
package com.ralrino.gdx.business;

import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.LoadSaveData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DailyLand {
	private boolean isLand;
	private int beishu;
	
	public DailyLand()
	{
		beishu = 1;
		load();
	}
	
	private void load()
	{
		Date date = new Date();
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
		String currDate = sf.format(date);
		
		try {
			// The literal string "null" marks that no login was ever recorded, and a first login
			// starts the streak at 1.
			if(RalriNoMain.loadSaveData.lastLandDate.equals("null"))
			{
				
				RalriNoMain.loadSaveData.landCount = 1;
				RalriNoMain.loadSaveData.lastLandDate = currDate;
				
				RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
				isLand = true;
			}else{
			
				Long c = sf.parse(currDate).getTime() - sf.parse(RalriNoMain.loadSaveData.lastLandDate).getTime();
				// Whole-day gap between the two dates parsed at midnight, rounded, so a 23-hour
				// difference still counts as 1.
				long d = Math.round(c / (1000.0 * 60 * 60 * 24));
				
				if(d == 0)
				{
					isLand = false;
				}else if(d == 1)
				{
					// Consecutive day: a count of 3 becomes 4, but 7 or more wraps back to 1.
					if(RalriNoMain.loadSaveData.landCount >= 7)
					{
						RalriNoMain.loadSaveData.landCount = 1;
					}else{
						RalriNoMain.loadSaveData.landCount += 1;
					}
					RalriNoMain.loadSaveData.lastLandDate = currDate;
					
					RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
					
					isLand = true;
				}else{
					
					// A gap of two or more days, or a stored date later than today, resets the
					// streak to 1.
					RalriNoMain.loadSaveData.landCount = 1;
					RalriNoMain.loadSaveData.lastLandDate = currDate;
					
					RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
					
					isLand = true;
				}
			}
			
			beishu = 1;
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public boolean getLand() {
		return isLand;
	}
	
	public void setLand(boolean isLand)
	{
		this.isLand = isLand;
	}

	public int getBeishu() {
		return beishu;
	}
}
