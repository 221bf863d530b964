/*
 * Rolls a random treasure-box reward and applies it to the shared save data. getFirst compares
 * today's date with the stored last search date to set isFirst, and saves the new date once a day
 * has passed. findBox then uses isFirst and the purchase type to pick one reward kind and keeps
 * the amounts in the public fields. It also adds them to the diamonds, prop counts and idol cells.
 * Call getFirst before findBox, since isFirst starts false.
 */
package com.ralrino.gdx.business;

import com.badlogic.gdx.math.MathUtils;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.gdx.tools.PropertyChangeHelper;
import com.ralrino.pay.Pay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FindBoxBusiness {
	private boolean isFirst;
	
	public boolean isOpenBeauty;
	public int addDiamond;
	public int addIdolNum;
	public int[] addProp;
	
	//sigleton
	private static FindBoxBusiness instance = null;
	
	public FindBoxBusiness()
	{
		addProp = new int[3];
	}
	
	public static FindBoxBusiness getInstance()
	{
		if(instance == null)
		{
			instance = new FindBoxBusiness();
		}
		
		return instance;
	}
	
	//判断今天是否首次寻宝
	public void getFirst()
	{
		Date date = new Date();
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
		String currDate = sf.format(date);
		
		try {
			//从未记录过
			if(RalriNoMain.loadSaveData.lastFindBoxDate.equals("null"))
			{
				isFirst = true;
				
				RalriNoMain.loadSaveData.lastFindBoxDate = currDate;
				
				RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
			}else{
				
				Long c = sf.parse(currDate).getTime() - sf.parse(RalriNoMain.loadSaveData.lastFindBoxDate).getTime();
				// Truncating division into whole days; a negative gap matches neither branch and
				// leaves isFirst unchanged.
				long d = c / 1000 / 60 / 60 / 24;
				
				if(d == 0)
				{
					isFirst = false;
				}else if(d >= 1)
				{
					isFirst = true;
					
					RalriNoMain.loadSaveData.lastFindBoxDate = currDate;
					
					RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
				}
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 应该获取什么，按照概率
	 * @param type 购买类型
	 * */
	public void findBox(int type)
	{
		// All outputs are reset first, so any reward kind not chosen on this roll reads as zero.
		isOpenBeauty = false;
		
		addDiamond = 0;
		addIdolNum = 0;
		for(int i=0;i<addProp.length;i++)
		{
			addProp[i] = 0;
		}
		
		//计算算出不同物品的倍率
		int base = 0;
		// Unknown types keep base 0, so the beauty can never open and every amount rolls to 0.
		switch (type) {
			case Pay.PAY_FIND_BOX1:
				base = 1;
				break;
			case Pay.PAY_FIND_BOX2:
				base = 6;
				break;
	
			default:
				break;
		}
		
		if(isFirst)
		{//首次获得，启动概率
			// MathUtils.random(100) returns 0 to 100 inclusive, so base 1 hits 4 times in 101 and
			// base 6 hits 24 times in 101. Each later else-if draws a fresh number, so the chances
			// multiply down the chain.
			if(MathUtils.random(100)<base*4)
			{
				// If beauty 3 is already open, the win becomes diamonds worth three times the
				// type's price instead.
				if(!RalriNoMain.loadSaveData.isBeautyOpen[3]){
					isOpenBeauty = true;
				}else{
					addDiamond = Pay.getInstance().getPrice(type) * 3;
				}
			}else
			{
				if(MathUtils.random(100)<80){
					if(MathUtils.random(100) < 80)
					{
						addDiamond = base*(160);
					}else if(MathUtils.random(100) < 80)
					{
						addDiamond = base*(240);
					}else{
						addDiamond = base*(320);	
					}
				}else if(MathUtils.random(100) < 90)
				{
					// Splits num among three props: index 1 takes 0..num, index 0 takes 0..rest,
					// and index 2 takes what is left, so the three sum to num. For example, num 8
					// can give 5, 2 and then 1.
					int num = MathUtils.random(base*6,base*10);
					addProp[1] = MathUtils.random(num);
					addProp[0] = MathUtils.random(num-addProp[1]);
					addProp[2] = num-addProp[1]-addProp[0];	
				}else
				{
					addIdolNum = MathUtils.random(base*6,base*10);
				}
			}
		}else{//非首次
			if(MathUtils.random(100) < base*2)
			{
				if(!RalriNoMain.loadSaveData.isBeautyOpen[3])
				{
					isOpenBeauty = true;
				}else{
					addDiamond = Pay.getInstance().getPrice(type) * 3;
				}
			}else if(MathUtils.random(100) < 50)
			{
				int _num = MathUtils.random(base*5,base*8);
				addProp[1] = MathUtils.random(_num);
				addProp[0] = MathUtils.random(_num-addProp[1]);
				addProp[2] = _num - addProp[0] - addProp[1];	
			}else if(MathUtils.random(100) < 80)
			{
				addIdolNum = MathUtils.random(base*4,base*7);
			}else if(MathUtils.random(100) < 80)
			{

				addDiamond =  base*(80);

			}else
			{
				addDiamond = base*(160);
			}
		}
		
		if(isOpenBeauty)
		{
			RalriNoMain.loadSaveData.isBeautyOpen[3] = true;
			PropertyChangeHelper.updateProperty("美女3等级_",1);
		}
		
		// The rewards are applied here, but this method never calls saveData.
		Pay.getInstance().addCurrentDiamond(addDiamond);
		
		// propNumber must have at most three entries, matching addProp.
		for(int i=0;i<RalriNoMain.loadSaveData.propNumber.length;i++)
		{
			RalriNoMain.loadSaveData.propNumber[i] += addProp[i];
		}
		RalriNoMain.loadSaveData.idolCellNum += addIdolNum;
		
	}
}
