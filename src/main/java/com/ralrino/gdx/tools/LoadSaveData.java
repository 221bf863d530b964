/*
 * Holds the game's persisted state in public fields and copies it to and from four libGDX
 * Preferences stores, one per category chosen by a byte code. openPreferences must run first,
 * because saveData, loadData and clearData use the store fields it sets. saveData and loadData use
 * the same key names per category. They cover this object's fields and also values held by
 * RalriNoMain.poValue, RalriNoMain.lucky, eb1 to eb4 and the Pay singleton, so those objects must
 * exist before either call. doScore and resetBuff change fields and then save the category they
 * touched.
 */
package com.ralrino.gdx.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.pay.Pay;

/*
 * 数据存取类
*/
public class LoadSaveData {

	/**
	 * Category codes for saveData, loadData and clearData; a byte matching none of them makes
	 * those methods do nothing.
	 */
	public static final byte RMS_DATA_ALWAYS = 1; // 永久数据
	public static final byte RMS_DATA_GAME = 2; // 游戏数据
	public static final byte RMS_DATA_PAY = 3; // 支付数据
	public static final byte RMS_DATA_OPTION = 4; // 选项数据

	/**
	 * Store names, one per category; renaming one leaves values saved under the old name unread.
	 */
	public static final String DATA_ALWAYS = "RMSALWAYS";
	public static final String DATA_GAME = "RMSGAME";
	public static final String DATA_PAY = "RMSPAY";
	public static final String DATA_OPTION = "RMSOPTION";

	public Preferences spAlways; // 永久数据存档
	public Preferences spGame; // 游戏数据存档
	public Preferences spPay; // 支付数据存档
	public Preferences spOption; // 选项数据存档

	/**
	 * Saved in the pay category as propNumber0 to propNumber2, so a longer array adds keys that
	 * load as 0.
	 */
	public int propNumber[] = new int[3]; // 道具数量
	public int boxIndex; // 宝箱出现次数的记录
	public int cloudFlyLevelIndex; // 红包云和飞机出现的关卡数查询
	public int landCount; // 登陆次数
	/**
	 * The literal string "null" marks no date yet; loadData uses the same string as its default,
	 * so a missing key and an unset field look alike.
	 */
	public String lastLandDate = "null"; // 上次登录日期
	public String lastFindBoxDate = "null"; // 上次找到宝箱的日期

	// ---永久数据---
	public int HighScore; // 最高得分
	/**
	 * Kept in descending order by doScore, with index 0 copied into HighScore.
	 */
	public int scoreArray[] = new int[5]; // 分数前5名
	/**
	 * One entry per level, saved as starNum0 to starNum49.
	 */
	public int starNum[] = new int[50]; // 每一关获得的星的数量
	public int idolCellNum; // 获取的偶像的碎片数量
	public boolean isIdolFirst; // 偶像是否第一次进入
	public boolean isIdolHejing; // 第一个偶像是否合并过，即拥有整个偶像
	public boolean isIdolIntroduce; // 偶像的介绍
	public boolean isTishiIdolButton; // 提示偶像碎片购买按钮消不消失

	// ---游戏数据-------------------------------------
	/**购买相关*/
	public boolean isBuyPresent; // 是否买过赠品
	public boolean isBuyTiroPresent; // 是否买过新手赠品

	public int buffSelectIndex; // 选中carryBuffNum的序列号来记录哪个buff被选中
	// 枪在里面carryBuffNum[2]里
	public int carryBuffNum[] = new int[3]; // 记录携带的buff及枪的数量
	/**
	 * The initial 3 matches the default in loadData, so a fresh object and a load from an empty
	 * store agree.
	 */
	public int indexOpenFruit = 3; // 开放的个数
	public int indexOpenLevel; // 开放的关卡的下标
	public int indexBeauty; // 偶像的序列号
	public int play5LevelNum; // 闯关冲刺的关卡的开放

	public boolean isBeautyOpen[] = new boolean[] { // 1~4美女的开放数据
	true, false, false, false };

	// ------页面显示------------------
	public boolean isMapStartGame; // 开始界面的今日是否第一次进入
	public boolean isMapGun; // 地图界面上的枪的弹出
	public boolean isMapGiftGun = true; // 地图上的礼包枪
	public boolean isMapLucky; // 地图上 幸运页面的今日是否第一次进入
	public boolean isMapIdol; // 地图上 偶像页面的今日是否第一次进入
	public boolean isMapBeauty; // 地图上 美女页面的今日是否第一次进入

	// ---music-------
	public boolean isMusicOn = true;
	public boolean isSoundOn = true;

	// 打开存档
	public void openPreferences() {
		// Each store is opened and flushed at once; every later read and write goes through these
		// four fields, so this has to run before any other method here.
		spAlways = Gdx.app.getPreferences(DATA_ALWAYS);
		spAlways.flush();

		spGame = Gdx.app.getPreferences(DATA_GAME);
		spGame.flush();

		spPay = Gdx.app.getPreferences(DATA_PAY);
		spPay.flush();

		spOption = Gdx.app.getPreferences(DATA_OPTION);
		spOption.flush();

	}

	/**
	 * Writes the chosen category's values into its store, then flushes so they persist together;
	 * each key here must match the one read in loadData.
	 */
	public void saveData(byte RMS_Type) {
		switch (RMS_Type) {
		case LoadSaveData.RMS_DATA_ALWAYS: {
			for (int i = 0; i < scoreArray.length; i++) {
				spAlways.putInteger("scoreArray" + i, scoreArray[i]);
			}
			spAlways.putInteger("HighScore", HighScore);
			spAlways.putInteger("cloudFlyLevelIndex", cloudFlyLevelIndex); // 红包云和飞机出现的关卡数量
			spAlways.putInteger("boxIndex", boxIndex); // 宝箱出现的次数
			// Power, luck and timer values come from objects held by RalriNoMain, so they are
			// saved alongside this object's fields.
			spAlways.putInteger("powerValueNum", RalriNoMain.poValue.getPowerValue()); // 体力值
			spAlways.putString("lastPowerValueDate", RalriNoMain.poValue.lastPowerValueDate); // 体力值的上次日期
			spAlways.putFloat("time", RalriNoMain.poValue.time);// 时间
			for (int i = 0; i < starNum.length; i++) {
				spAlways.putInteger("starNum" + i, starNum[i]); // 每一关得到星的数量
			}
			spAlways.putInteger("idolCellNum", idolCellNum); // 偶像碎片的数量
			spAlways.putBoolean("isIdolFirst", isIdolFirst); // 偶像是否第一次进入
			spAlways.putBoolean("isIdolHejing", isIdolHejing); // 是否最后合并了
			spAlways.putBoolean("isIdolIntroduce", isIdolIntroduce); // 偶像介绍
			spAlways.putBoolean("isTishiIdolButton", isTishiIdolButton); // 提示消不消失
			spAlways.putInteger("luckyNum", RalriNoMain.lucky.getLuckyNum()); // 玩家幸运值的数量
			spAlways.putString("last24HoursDate", RalriNoMain.poValue.last24HoursDate); // 24小时计时的上次日期
			spAlways.putInteger("hours", RalriNoMain.poValue.hours); // 小时数
			spAlways.flush();
			break;
		}
		case LoadSaveData.RMS_DATA_GAME: {
			for (int i = 0; i < carryBuffNum.length; i++) {
				spGame.putInteger("carryBuffNum" + i, carryBuffNum[i]);
			}

			spGame.putInteger("buffSelectIndex", buffSelectIndex); // 记录哪一个buff被选中了
			spGame.putInteger("indexOpenFruit", indexOpenFruit);
			spGame.putInteger("indexOpenLevel", indexOpenLevel);
			spGame.putInteger("indexBeauty", indexBeauty);
			spGame.putInteger("play5LevelNum", play5LevelNum); // 闯关冲刺的开关
			// 偶像1 经验
			spGame.putInteger("beautyExp1", RalriNoMain.eb1.getExp());
			// 偶像2经验
			spGame.putInteger("beautyExp2", RalriNoMain.eb2.getExp());
			// 偶像3经验
			spGame.putInteger("beautyExp3", RalriNoMain.eb3.getExp());
			// 偶像4经验
			spGame.putInteger("beautyExp4", RalriNoMain.eb4.getExp());
			// 偶像1 等级
			spGame.putInteger("beautyLv1", RalriNoMain.eb1.getLv());
			// 偶像2等级
			spGame.putInteger("beautyLv2", RalriNoMain.eb2.getLv());
			// 偶像3等级
			spGame.putInteger("beautyLv3", RalriNoMain.eb3.getLv());
			// 偶像4等级
			spGame.putInteger("beautyLv4", RalriNoMain.eb4.getLv());

			for (int i = 0; i < isBeautyOpen.length; i++) {
				spGame.putBoolean("isBeautyOpen" + i, isBeautyOpen[i]);
			}

			// 今日是否进入
			spGame.putBoolean("isMapStartGame", isMapStartGame); // 是否今日第一次进入
			spGame.putBoolean("isMapLucky", isMapLucky);
			spGame.putBoolean("isMapGun", isMapGun);
			spGame.putBoolean("isMapGiftGun", isMapGiftGun);
			spGame.putBoolean("isMapIdol", isMapIdol);
			spGame.putBoolean("isMapBeauty", isMapBeauty);
			spGame.flush();
			break;
		}
		case LoadSaveData.RMS_DATA_PAY: {
			for (int i = 0; i < propNumber.length; i++) {
				spPay.putInteger("propNumber" + i, propNumber[i]);
			}
			spPay.putInteger("landCount", landCount);
			spPay.putString("lastLandDate", lastLandDate);
			spPay.putString("lastFindBoxDate", lastFindBoxDate);

			// The diamond count is held by the Pay singleton, not by this object.
			spPay.putInteger("currentDiamond", Pay.getInstance().getCurrentDiamond());
			spPay.putBoolean("isBuyPresent", isBuyPresent);
			spPay.putBoolean("isBuyTiroPresent", isBuyTiroPresent);
			spPay.putBoolean("isForever", RalriNoMain.poValue.isForever());
			spPay.flush();
			break;
		}
		case LoadSaveData.RMS_DATA_OPTION: {
			spOption.putBoolean("isMusicOn", isMusicOn);
			spOption.putBoolean("isSoundOn", isSoundOn);
			spOption.flush();
			break;
		}
		}
	}

	/**
	 * Empties the chosen store only; fields in memory keep their values, and a later loadData
	 * yields the defaults given there.
	 */
	public void clearData(byte RMS_Type) {
		switch (RMS_Type) {
		case LoadSaveData.RMS_DATA_ALWAYS: {
			spAlways.clear();
			break;
		}
		case LoadSaveData.RMS_DATA_GAME: {
			spGame.clear();
			break;
		}

		case LoadSaveData.RMS_DATA_PAY: {
			spPay.clear();
			break;
		}
		case LoadSaveData.RMS_DATA_OPTION: {
			spOption.clear();
			break;
		}
		}
	}

	/**
	 * Reads the chosen category back into fields and into the RalriNoMain and Pay objects; the
	 * second argument of each get is used for a key never saved, as on first launch or after
	 * clearData.
	 */
	public void loadData(byte RMS_Type) {
		switch (RMS_Type) {
		case LoadSaveData.RMS_DATA_ALWAYS: {
			for (int i = 0; i < scoreArray.length; i++) {
				scoreArray[i] = spAlways.getInteger("scoreArray" + i, 0);
			}

			HighScore = spAlways.getInteger("HighScore", 0);
			cloudFlyLevelIndex = spAlways.getInteger("cloudFlyLevelIndex", 0); // 红包云和飞机出现的关卡数量
			boxIndex = spAlways.getInteger("boxIndex", 0); // 宝箱出现的次数
			// A missing power value starts at 100, not 0.
			RalriNoMain.poValue.setPowerValue(spAlways.getInteger("powerValueNum", 100));
			RalriNoMain.poValue.lastPowerValueDate = spAlways.getString("lastPowerValueDate", "null");
			RalriNoMain.poValue.time = spAlways.getFloat("time", 0);
			for (int i = 0; i < starNum.length; i++) {
				starNum[i] = spAlways.getInteger("starNum" + i, 0);
			}
			idolCellNum = spAlways.getInteger("idolCellNum", 0);
			isIdolFirst = spAlways.getBoolean("isIdolFirst", false);
			isIdolHejing = spAlways.getBoolean("isIdolHejing", false);
			isIdolIntroduce = spAlways.getBoolean("isIdolIntroduce", true);
			isTishiIdolButton = spAlways.getBoolean("isTishiIdolButton", true);

			RalriNoMain.lucky.setLucky(spAlways.getInteger("luckyNum", 0));
			RalriNoMain.poValue.last24HoursDate = spAlways.getString("last24HoursDate", "null");
			RalriNoMain.poValue.hours = spAlways.getInteger("hours", 0);
			break;
		}
		case LoadSaveData.RMS_DATA_GAME: {
			for (int i = 0; i < carryBuffNum.length; i++) {
				carryBuffNum[i] = spGame.getInteger("carryBuffNum" + i, 0);
			}

			buffSelectIndex = spGame.getInteger("buffSelectIndex", 0); // 记录哪一个buff被选中了
			// Defaults here do not all match the field initializers: indexBeauty loads as 1 while
			// its field starts at 0.
			indexOpenFruit = spGame.getInteger("indexOpenFruit", 3);
			indexOpenLevel = spGame.getInteger("indexOpenLevel", 0);
			indexBeauty = spGame.getInteger("indexBeauty", 1);
			play5LevelNum = spGame.getInteger("play5LevelNum", 0);

			RalriNoMain.eb1.setExp(spGame.getInteger("beautyExp1", 0));// 偶像1 经验
			RalriNoMain.eb2.setExp(spGame.getInteger("beautyExp2", 0));// 偶像2经验
			RalriNoMain.eb3.setExp(spGame.getInteger("beautyExp3", 0));// 偶像3经验
			RalriNoMain.eb4.setExp(spGame.getInteger("beautyExp4", 0));// 偶像4经验
			RalriNoMain.eb1.setLv(spGame.getInteger("beautyLv1", 1));// 偶像1 等级
			RalriNoMain.eb2.setLv(spGame.getInteger("beautyLv2", 1));// 偶像2等级
			RalriNoMain.eb3.setLv(spGame.getInteger("beautyLv3", 1));// 偶像3等级
			RalriNoMain.eb4.setLv(spGame.getInteger("beautyLv4", 1));// 偶像4等级

			// Only the first entry defaults to open, matching the isBeautyOpen initializer.
			for (int i = 0; i < isBeautyOpen.length; i++) {
				if (i == 0) {
					isBeautyOpen[i] = spGame.getBoolean("isBeautyOpen" + i, true);
				} else {
					isBeautyOpen[i] = spGame.getBoolean("isBeautyOpen" + i, false);
				}
			}

			// A missing flag reads as true, so all six flags are true on a fresh store.
			isMapStartGame = spGame.getBoolean("isMapStartGame", true);
			isMapLucky = spGame.getBoolean("isMapLucky", true);
			isMapGun = spGame.getBoolean("isMapGun", true);
			isMapGiftGun = spGame.getBoolean("isMapGiftGun", true);
			isMapIdol = spGame.getBoolean("isMapIdol", true);
			isMapBeauty = spGame.getBoolean("isMapBeauty", true);
			break;
		}
		case LoadSaveData.RMS_DATA_PAY: {
			for (int i = 0; i < propNumber.length; i++) {
				propNumber[i] = spPay.getInteger("propNumber" + i, 0);
			}
			// A missing count loads as 1 although the field starts at 0.
			landCount = spPay.getInteger("landCount", 1);
			lastLandDate = spPay.getString("lastLandDate", "null");
			lastFindBoxDate = spPay.getString("lastFindBoxDate", "null");
			Pay.getInstance().setCurrentDiamond(spPay.getInteger("currentDiamond", 0));
			isBuyPresent = spPay.getBoolean("isBuyPresent", false);
			isBuyTiroPresent = spPay.getBoolean("isBuyTiroPresent", false);
			RalriNoMain.poValue.setForever(spPay.getBoolean("isForever", false));
			break;
		}
		case LoadSaveData.RMS_DATA_OPTION: {
			isMusicOn = spOption.getBoolean("isMusicOn", true);
			isSoundOn = spOption.getBoolean("isSoundOn", true);
			break;
		}
		}
	}

	/** 最大分数的存储 */
	public void doScore(int score) {
		// Inserts score into the descending list by walking up from the last slot. At i = 0 it
		// replaces the last entry if larger, or returns without saving. Each later step swaps it
		// one slot up while it beats the entry above. With [90,70,50,30,10] and 60 the list
		// becomes [90,70,50,30,60], then [90,70,50,60,30], then [90,70,60,50,30], and stays below
		// 70. A score equal to the last entry is not added.
		for (int i = 0; i < scoreArray.length; i++) {
			int tempScore = 0;
			if (i == 0) {
				if (score > scoreArray[scoreArray.length - 1 - i]) {
					scoreArray[scoreArray.length - 1 - i] = score;
				} else {
					return;
				}
			} else {
				if (score > scoreArray[scoreArray.length - 1 - i]) {
					tempScore = scoreArray[scoreArray.length - 1 - i];
					scoreArray[scoreArray.length - 1 - i] = score;
					scoreArray[scoreArray.length - i] = tempScore;
				}
			}
		}
		// Reached only when the score entered the list; HighScore mirrors the top slot and the
		// always category is saved.
		HighScore = scoreArray[0];
		saveData(LoadSaveData.RMS_DATA_ALWAYS);
	}

	/**
	 * Zeroes the first two carried buff counts and spends one gun when U.isCarryGun is set, then
	 * saves the game category; a gun count of -1 is left as is and the flag is then not cleared.
	 */
	public void resetBuff() {
		RalriNoMain.loadSaveData.carryBuffNum[0] = 0;
		RalriNoMain.loadSaveData.carryBuffNum[1] = 0;
		if (RalriNoMain.loadSaveData.carryBuffNum[2] != -1) {
			if (U.isCarryGun) {
				RalriNoMain.loadSaveData.carryBuffNum[2]--;
				U.isCarryGun = false;
			}
		}
		RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
	}
}
