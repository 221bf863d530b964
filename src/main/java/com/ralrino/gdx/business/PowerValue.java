/*
 * Power points regenerate at one per spaceTime seconds, both while running and across restarts:
 * PowerValueInit credits the points earned since the saved timestamp, PowerValueContinue counts
 * the shared timer down each frame, and getPowerValueEnough spends points. A separate timed bonus
 * is started by setHours and checked by isHours, hoursLeft and HoursContinue, with timestamps kept
 * as formatted strings where "null" means none.
 */
package com.ralrino.gdx.business;

import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.LoadSaveData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PowerValue {
	public String lastPowerValueDate = "null";//time power was last saved
	public String last24HoursDate = "null";//time the timed bonus was started
	private boolean isForever = false;
	/**
	 * Seconds until the next point is added; kept at 0 while power is at the maximum.
	 */
	public float time;
	private int powerValueNum;//current power points
	public int hours = 0;//duration of the timed bonus in hours
	public float hoursTime;//seconds left of the timed bonus
	private int spaceTime = 300;//seconds needed to recover one power point
	public int powerValueMax = 10;
	public int powerNeed = 1;
	
	public void PowerValueInit() {
		Date date = new Date();
		SimpleDateFormat sf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String currDate = sf.format(date);
		
		try {
			
			if(lastPowerValueDate.equals("null"))
				setPowerValueMax(currDate);
			else {				
				// Both times are reparsed from the seconds-precision format, so the difference in
				// milliseconds is a whole number of seconds.
				Long c = sf.parse(currDate).getTime() - sf.parse(lastPowerValueDate).getTime();
				long s = c/1000%60;
				long m = c/1000/60%60;
				long h = c/1000/60/60%24;
				long d = c/1000/60/60/24;
				if (d > 0) {//more than a day passed: refill power
					setPowerValueMax(currDate);
				}else {
					// With d at zero this is the full elapsed time, e.g. 1 h 2 min 5 s gives 3725.
					long sTotal = h*60*60+m*60+s;//seconds since the last save
					if(powerValueNum >= powerValueMax)
						time = 0;
					else {
						if (sTotal > time) {
							// The first point covers the pending timer and each further spaceTime adds
							// one: time 100 with sTotal 1300 gives 1 + 1200/300 = 5.
							int addPowerValue = (int)(1 + (sTotal-time)/spaceTime);
							if(addPowerValue + powerValueNum >= powerValueMax) {
								setPowerValueMax(currDate);
							}else {
								powerValueNum += addPowerValue;
								// What remains of the current interval becomes the new
								// timer, e.g. 1300-100 = 1200 leaves 300.
								time = (int)(spaceTime - (sTotal-time)%spaceTime);
								System.out.println("\u5927\u4e8e\u5e74\u6708\u65e5"+currDate+"\u4e4b\u524d\u5b58\u6863"+lastPowerValueDate+"shijian"+sTotal+"ddddddd"+(int)(sTotal%spaceTime));
								lastPowerValueDate = currDate;
								RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
							}
						}else {
							// Too little time passed for a point, so the pending timer is only
							// shortened, e.g. 250 after 100 seconds leaves 150; an equal value
							// leaves 0, which PowerValueContinue turns into a point.
							time -= sTotal;
							System.out.println("\u5c0f\u4e8e\u5e74\u6708\u65e5"+currDate+"\u4e4b\u524d\u5b58\u6863"+lastPowerValueDate+"shijian"+sTotal+"ddddddd"+(int)(sTotal%spaceTime));
							lastPowerValueDate = currDate;
							RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
						}
					}
				}
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		System.out.println("==============\u8fdb\u5165\u65f6\uff1a\u4f53\u529b"+powerValueNum+"  \u65f6\u95f4\u95f4\u9694"+time+"\u79d2");
	}
	
	public void Close() {
		Date date = new Date();
		SimpleDateFormat sf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String currDate = sf.format(date);
		lastPowerValueDate = currDate;
		RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
	}
	
	/**
	 * Leaving for level selection only stamps the time, while any other screen recomputes power
	 * from the saved stamp.
	 */
	public void Exit(RalriNoMain.ScreenType currType) {
		if(currType == RalriNoMain.ScreenType.SELECT_LEVEL)
			Close();
		else {
			PowerValueInit();
		}
	}
	
	public void PowerValueContinue(float deltaTime) {
		if (powerValueNum < powerValueMax) {
			// Any overshoot below zero is dropped: the point is added and the timer restarts at
			// spaceTime, e.g. -0.02 becomes 300.
			if (time <= 0) {
				powerValueNum++;
				time = spaceTime;
				RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
			}else {
				time -= deltaTime;
			}
		}else {
			time = 0;
		}
	}
	
	public boolean getPowerValueEnough() {
		boolean isEnough = false;
		// Failing leaves power untouched; success spends powerNeed, e.g. 10 of 10 with need 1
		// becomes 9 with a 300 second timer.
		if(powerValueNum < powerNeed) {//not enough power
			isEnough = false;
		}else {
			if(powerValueNum >= powerValueMax)//leaving the maximum starts the recovery timer
				time = spaceTime;
			powerValueNum -= powerNeed;
			RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
			isEnough = true;
		}
		return isEnough;
	}
	
	/**
	 * Used for a first start, a gap of a day or more, or enough offline points to reach the
	 * maximum.
	 */
	private void setPowerValueMax(String date) {
		powerValueNum = powerValueMax;
		time = 0;
		lastPowerValueDate = date;
		RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
	}
	
	public int getPowerValue() {
		return powerValueNum;
	}
	
	public void setPowerValue(int powerValue) {
		powerValueNum = powerValue;
	}
	
	public void setHours(int inHours) {
		hours = inHours;
		Date date = new Date();
		SimpleDateFormat sf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String currDate = sf.format(date);
		last24HoursDate = currDate;
		RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
		hoursTime = hours*60*60;
	}
	
	public boolean isHours() {
		boolean ret = false;
		// True only while hours is positive and fewer than that many whole hours have passed on
		// the same day, e.g. 5 h 59 min into a 6 hour bonus; once over, or with no stamp, hours is
		// reset to 0.
		if(!last24HoursDate.equals("null")) {					
			try {
				Date date = new Date();
				SimpleDateFormat sf = new SimpleDateFormat(
		                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
				String currDate = sf.format(date);
				Long c = sf.parse(currDate).getTime() - sf.parse(last24HoursDate).getTime();
				long d = c/1000/60/60/24;
				long h = c/1000/60/60%24;
				if (hours > 0) {
					if (d > 0 || h >= hours) {//bonus period is over
						hours = 0;
					}else {
						ret = true;
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else {
			hours = 0;
		}
		return ret;
	}
	
	public void hoursLeft() {
		Date date = new Date();
		SimpleDateFormat sf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String currDate = sf.format(date);
		try {
			// Reads the stamp of the shared RalriNoMain.poValue but this instance's hours; the
			// remainder is hours*3600 minus elapsed seconds, e.g. 1 h 30 min into 6 hours gives
			// 16200, and any exception leaves hoursTime unchanged.
			Long c = sf.parse(currDate).getTime() - sf.parse(RalriNoMain.poValue.last24HoursDate).getTime();
			long s = c/1000%60;
			long m = c/1000/60%60;
			long h = c/1000/60/60%24;
			long d = c/1000/60/60/24;
			if (hours > 0) {
				if (d > 0 || h >= hours) {//bonus period is over
					hoursTime = 0;
				}else {
					hoursTime = hours*60*60-(h*60*60+m*60+s);
				}
			}else {
				hoursTime = 0;
			}
		} catch (Exception e) {
		}
	}
	
	public void HoursContinue(float deltaTime) {
		if(hoursTime > 0) {
			hoursTime -= deltaTime;
			// Crossing zero ends the bonus on the shared poValue and saves once; after that
			// nothing more happens.
			if(hoursTime <= 0) {
				RalriNoMain.poValue.hours = 0;
				RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
			}
		}
	}
	
	public boolean isForever() {
		return isForever;
	}

	public void setForever(boolean isForever) {
		this.isForever = isForever;
	}

}
