/*
 * Keeps the player's diamond balance in one lazily created shared instance and turns purchase
 * requests, keyed by the integer PAY_ constants, into changes of game state. Real-money purchases
 * go through buyRMBNext, which grants the item without checking the balance. In contrast, buy,
 * buyPower, buyLuckyChance and buyBuff first compare the balance with a price, deduct it and
 * return whether the purchase went through. Most successful branches change inventory or flags on
 * the shared RalriNoMain.loadSaveData, update a named counter through PropertyChangeHelper and
 * save one or more data slots so the change persists.
 */
package com.ralrino.pay;

import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.business.FindBoxBusiness;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.gdx.tools.PropertyChangeHelper;

public class Pay {
	
	/**
	 * Purchase type codes passed to buy and buyRMBNext; codes 0 to 7 double as indices into
	 * priceDiamond, and 11 to 14 are offset by PAY_BUY_DIAMOND1 to index getDiamondNum.
	 */
	public static final int PAY_PROP_FIRE = 0;
	public static final int PAY_PROP_THUNDER = 1;
	public static final int PAY_PROP_ICE = 2;
	public static final int PAY_RESURRECTION = 3;
	public static final int PAY_BEAUTY_LOLI = 4;
	public static final int PAY_BEAUTY_RUOYE = 5;
	public static final int PAY_FIND_BOX1 = 6;
	public static final int PAY_FIND_BOX2 = 7;
	public static final int PAY_PROP_FIRE2 = 8;
	public static final int PAY_PROP_THUNDER2 = 9;
	public static final int PAY_PROP_ICE2 = 10;
	public static final int PAY_BUY_DIAMOND1 = 11;
	public static final int PAY_BUY_DIAMOND2 = 12;
	public static final int PAY_BUY_DIAMOND3 = 13;
	public static final int PAY_BUY_DIAMOND4 = 14;
	public static final int PAY_BUY_PRESENT = 15;
	public static final int PAY_BUY_TIRO_PRESENT = 16;
	public static final int PAY_BUY_POWER = 17;
	public static final int PAY_BUY_GUN1 = 18;
	public static final int PAY_BUY_GUN2 = 19;
	
	public static final int Shirley = 20;
	
	private int currentDiamond;  //当前钻石数
	/**
	 * Indexed directly by pay type 0 to 7: fire, thunder and ice cost 10 each, index 3 is the base
	 * resurrection price, 4 and 5 are the two beauties and 6 and 7 the two box searches (80 and
	 * 400).
	 */
	private int[] priceDiamond = {10,10,10,20,180,280,80,400};  //购买各类东西所需钻石价格
	public float[] pricePresent = {10, 0.01f};  //购买礼包价格
	public int[] getDiamondNum = {20, 66, 120, 260};  //充值获取多少颗钻石
	/**
	 * Diamond cost per buff slot, indexed by buffIndex in buyBuff, so valid indices are 0 to 2.
	 */
	public int[] priceBuff = {3,6,40};
	public int[] priceRMB = {2,6,10,20};
	/**
	 * Counts resurrections bought through this instance and multiplies the base price, so
	 * successive revivals cost 20, 40, 60 diamonds.
	 */
	public int buyResurrectionCount;  //用以佐证复活价格顺序增长
	private static Pay instance = null;
	
	public int pricePower = 50;  //购买体力价格
	public int priceLuckytChance = 5;  //购买1次抽奖机会的价格
	public final static int getIdolNum = 1;  //获得手办1
	public int priceIdol = 25;  //获得手办1需要的碎片数
	
	
	
	/**
	 * Creates the single instance on the first call; every caller then shares the same balance and
	 * resurrection counter.
	 */
	public static Pay getInstance()
	{
		if (instance == null)
		{
			instance = new Pay();
		}
		return instance;
	}
	
	private Pay()
	{

	}
	
	
	/**
	 * Grants a purchase paid outside the diamond balance, so no balance check is made. Any type
	 * not matched by a case is treated as a diamond pack, which needs payType 11 to 14. For 13 the
	 * offset is 2, which grants getDiamondNum[2] = 120 diamonds and bumps the counter for pack 2.
	 * Any other unmatched value throws on the array access.
	 */
	public void buyRMBNext(int payType)
	{
		switch(payType)
		{
		default:
			// 其余类型均视为购买钻石
			addCurrentDiamond(getDiamondNum[payType-PAY_BUY_DIAMOND1]);
			PropertyChangeHelper.updateProperty("购买钻石"+(payType-PAY_BUY_DIAMOND1)+"次数_", (Integer)PropertyChangeHelper.getPropertyValue("购买钻石"+(payType-PAY_BUY_DIAMOND1)+"次数_")+1);
			RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
			break;
		case PAY_BUY_PRESENT:
			buyPresent();
			break;
		case PAY_BUY_TIRO_PRESENT:
			buyTiroPresent();
			break;
		case PAY_BUY_POWER:
			// Sets power to forever mode and saves it in the pay slot.
			RalriNoMain.poValue.setForever(true);
			RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
			PropertyChangeHelper.updateProperty("购买无限体力次数", (Integer)PropertyChangeHelper.getPropertyValue("购买无限体力次数")+1);
			break;
		case PAY_BUY_GUN1:
			// Slot 2 of carryBuffNum gains three uses; the game slot is saved because buff counts
			// are stored there.
			RalriNoMain.loadSaveData.carryBuffNum[2] += 3;
			RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
			PropertyChangeHelper.updateProperty("购买3个散弹枪次数", (Integer)PropertyChangeHelper.getPropertyValue("购买3个散弹枪次数")+1);
			break;
		case PAY_BUY_GUN2:
			// Sets slot 2 to -1 instead of adding a count, then saves the game slot.
			RalriNoMain.loadSaveData.carryBuffNum[2] = -1;
			RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
			PropertyChangeHelper.updateProperty("购买永久散弹枪次数", (Integer)PropertyChangeHelper.getPropertyValue("购买永久散弹枪次数")+1);
			break;
		}
	}
	
	/**
	 * Grants 100 diamonds plus two of every prop, then sets and saves isBuyPresent. The counter is
	 * set to 1 rather than incremented.
	 */
	private void buyPresent()
	{
		PropertyChangeHelper.updateProperty("购买超值礼包", 1);
		addCurrentDiamond(100);
		for (int i = 0; i < RalriNoMain.loadSaveData.propNumber.length; i++)
		{
			RalriNoMain.loadSaveData.propNumber[i] += 2;
		}
		RalriNoMain.loadSaveData.isBuyPresent = true;
		RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
	}
	
	/**
	 * Same shape as buyPresent, but grants 3 diamonds and one of each prop and sets
	 * isBuyTiroPresent.
	 */
	private void buyTiroPresent()
	{
		PropertyChangeHelper.updateProperty("购买新手礼包", 1);
		addCurrentDiamond(3);
		for (int i = 0; i < RalriNoMain.loadSaveData.propNumber.length; i++)
		{
			RalriNoMain.loadSaveData.propNumber[i] += 1;
		}
		RalriNoMain.loadSaveData.isBuyTiroPresent = true;
		RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
	}
	
	/**
	 * Spends diamonds on an in-game item and returns true only if the balance covered the price;
	 * on false nothing changes. Types with no case fall through the switch and return false.
	 */
	public boolean buy(int payType)
	{
		boolean isEnough = false;  //根据钻石数目判断是否可以购买
		
		switch(payType)
		{
		case PAY_PROP_FIRE:
		case PAY_PROP_THUNDER:
		case PAY_PROP_ICE:
			
			// Types 0 to 2 use payType both as the price index and as the propNumber index.
			if (currentDiamond >= priceDiamond[payType])
			{
				currentDiamond -= priceDiamond[payType];
				isEnough = true;
				RalriNoMain.loadSaveData.propNumber[payType]++;
				RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
				PropertyChangeHelper.updateProperty("购买刀"+payType+"次数_", (Integer)PropertyChangeHelper.getPropertyValue("购买刀"+payType+"次数_")+1);
			}
			else
			{
				isEnough = false;
			}
			break;
		case PAY_RESURRECTION:
			// The price grows with each revival: with buyResurrectionCount at 1 the cost is 20 * 2
			// = 40.
			if (currentDiamond >= priceDiamond[PAY_RESURRECTION]*(buyResurrectionCount+1))
			{
				currentDiamond -= priceDiamond[PAY_RESURRECTION]*(buyResurrectionCount+1);
				PropertyChangeHelper.updateProperty("复活次数", (Integer)PropertyChangeHelper.getPropertyValue("复活次数")+1);
				isEnough = true;
				buyResurrectionCount ++;
				RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
			}
			else
			{
				isEnough = false;
			}
			break;
		case PAY_BEAUTY_LOLI:
		case PAY_BEAUTY_RUOYE:
			if (currentDiamond >= priceDiamond[payType])
			{
				currentDiamond -= priceDiamond[payType];
				// payType minus 3 maps beauty 4 to 1 and beauty 5 to 2 for the level property, the
				// purchase property and isBeautyOpen. Both the game and pay slots are then saved.
				PropertyChangeHelper.updateProperty("美女"+(payType-3)+"等级_", 1);
				PropertyChangeHelper.registProperty("购买美女"+(payType-3), 0);
				RalriNoMain.loadSaveData.isBeautyOpen[payType - 3] = true;
				RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
				RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
				isEnough = true;
			}
			else
			{
				isEnough = false;
			}
			break;
		case PAY_FIND_BOX1:
		case PAY_FIND_BOX2:
			if (currentDiamond >= priceDiamond[payType])
			{
				currentDiamond -= priceDiamond[payType];
				
				PropertyChangeHelper.updateProperty("寻宝"+(payType-PAY_FIND_BOX1)+"次数_", (Integer)PropertyChangeHelper.getPropertyValue("寻宝"+(payType-PAY_FIND_BOX1)+"次数_")+1);
				
				// The box search receives the raw pay type, 6 or 7. Afterwards the game, pay and
				// always slots are all saved.
				FindBoxBusiness.getInstance().findBox(payType);
				RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
				RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
				RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
				isEnough = true;
			}
			else
			{
				isEnough = false;
			}
			break;
		case PAY_PROP_FIRE2:
		case PAY_PROP_THUNDER2:
		case PAY_PROP_ICE2:
			// These bundled types use a fixed price of 100 instead of priceDiamond. payType minus
			// 8 maps them to props 0 to 2, each gaining 15, while the counter key uses the raw
			// payType 8 to 10.
			if (currentDiamond >= 100)
			{
				currentDiamond -= 100;
				isEnough = true;
				RalriNoMain.loadSaveData.propNumber[payType-PAY_PROP_FIRE2]+=15;
				RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
				PropertyChangeHelper.updateProperty("购买礼包刀"+payType+"次数_", (Integer)PropertyChangeHelper.getPropertyValue("购买礼包刀"+payType+"次数_")+1);
			}
			else
			{
				isEnough = false;
			}
			break;
		}
		return isEnough;
	}
	
	/**
	 * Spends pricePower (50) to set power to powerValueMax, then saves the always, game and pay
	 * slots.
	 */
	public boolean buyPower()
	{
		boolean isEngough = false;
		if (currentDiamond >= pricePower)
		{
			currentDiamond -= pricePower;
			PropertyChangeHelper.updateProperty("买体力次数", (Integer)PropertyChangeHelper.getPropertyValue("买体力次数")+1);
			
			RalriNoMain.poValue.setPowerValue(RalriNoMain.poValue.powerValueMax);
			RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
			RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
			RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
			isEngough = true;
		}
		else
		{
			isEngough = false;
		}
		return isEngough;
	}
	
	/**
	 * Spends priceLuckytChance (5) to raise the lucky count by one, then saves the always, game
	 * and pay slots.
	 */
	public boolean buyLuckyChance()
	{
		boolean isGet = false;
		if (currentDiamond >= priceLuckytChance)
		{
			currentDiamond -= priceLuckytChance;
			PropertyChangeHelper.updateProperty("买抽奖机会次数", (Integer)PropertyChangeHelper.getPropertyValue("买抽奖机会次数")+1);
			RalriNoMain.lucky.setLucky(RalriNoMain.lucky.getLuckyNum()+1);
			RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
			RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
			RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
			isGet = true;
		}
		else
		{
			isGet = false;
		}
		
		return isGet;
	}
	
	/**
	 * When buffIndex is 2 and isMapGun is set, the buff is granted free, without touching the
	 * balance or the counter. Otherwise it costs priceBuff[buffIndex], for example 40 diamonds for
	 * index 2. A buffIndex outside 0 to 2 throws on the array access.
	 */
	public boolean buyBuff(int buffIndex)
	{
		boolean isGet = false;
		if (buffIndex == 2 && RalriNoMain.loadSaveData.isMapGun)
		{
			RalriNoMain.loadSaveData.carryBuffNum[buffIndex]++;
			RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
			isGet = true;
		}
		else
		{
			if (currentDiamond >= priceBuff[buffIndex])
			{
				currentDiamond -= priceBuff[buffIndex];
				PropertyChangeHelper.updateProperty("买buff"+buffIndex+"次数", (Integer)PropertyChangeHelper.getPropertyValue("买buff"+buffIndex+"次数")+1);
				RalriNoMain.loadSaveData.carryBuffNum[buffIndex]++;
				RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
				RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
				isGet = true;
			}
			else
			{
				isGet = false;
			}
		}
		
		return isGet;
	}
	
	/**
	 * Case 0 grants 50 diamonds and sets isIdolFirst. Case getIdolNum (1) gives one of every prop
	 * and 300 diamonds, deducts priceIdol (25) from idolCellNum and saves. Other values do
	 * nothing.
	 */
	public void getIdolReward(int idolNum)
	{
		switch(idolNum)
		{
		case 0:  //获得第1个手办
			addCurrentDiamond(50);
			RalriNoMain.loadSaveData.isIdolFirst = true;
			break;
		case getIdolNum:  //合成第1个手办
			for (int i = 0; i < RalriNoMain.loadSaveData.propNumber.length; i++)
			{
				RalriNoMain.loadSaveData.propNumber[i] ++;
			}
			addCurrentDiamond(300);
			RalriNoMain.loadSaveData.idolCellNum -= priceIdol;
			RalriNoMain.loadSaveData.isIdolHejing = true;
			RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
			RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
			break;
		}
	}
	

	
	
	/**
	 * Returns the raw base price, so for PAY_RESURRECTION it leaves out the growing multiplier;
	 * priceKind must be 0 to 7.
	 */
	public int getPrice(int priceKind)
	{
		return priceDiamond[priceKind];
	}
	
	public int getCurrentDiamond() {
		return currentDiamond;
	}

	/**
	 * Overwrites the balance with no range check and saves nothing.
	 */
	public void setCurrentDiamond(int currentDiamond) {
		this.currentDiamond = currentDiamond;
	}

	/**
	 * Adds with no cap and no save; a negative argument lowers the balance.
	 */
	public void addCurrentDiamond(int addDiamond) {
		currentDiamond += addDiamond;
	}
}
