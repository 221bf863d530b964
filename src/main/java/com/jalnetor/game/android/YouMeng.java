/*
 * Static helpers that forward game events to UMGameAgent analytics, several of them also logging a
 * custom event. Level numbers arrive zero-based and are reported one-based as "gk_N". Every
 * onEvent call reads the static AndroidLauncher.mContext at the moment it runs.
 */
package com.jalnetor.game.android;

import com.umeng.analytics.game.UMGameAgent;

public class YouMeng {

	/**
	 * 游戏开始
	 * @param level 关卡
	 */
	public static void StartGame(int level){
		// Level 0 becomes "gk_1", and the same name serves as the level id and the event id.
		UMGameAgent.startLevel("gk_"+(level+1));//启动关卡
		System.out.println("gk_"+(level+1));
		UMGameAgent.onEvent(AndroidLauncher.mContext,"gk_"+(level+1));
	}
	
	/**
	 * 游戏通关失败
	 * @param level 关卡
	 */
	public static void gameFail(int level){
		// Failures and successes record only the level state, with no custom event.
		UMGameAgent.failLevel("gk_"+(level+1));
		System.out.println("gk_"+(level+1));
	}
	
	/**
	 * 游戏通关成功
	 * @param level 关卡
	 */
	public static void gameSuccess(int level){
		UMGameAgent.finishLevel("gk_"+(level+1));
		System.out.println("gk_"+(level+1));
	}
	
	/**
	 * 使用道具
	 * @param item 道具名
	 * @param value 道具数量
	 */
	public static void useTools(String item, int value,int perCoin){
		// The item name doubles as the custom event id.
		UMGameAgent.use(item,value,perCoin);
		UMGameAgent.onEvent(AndroidLauncher.mContext , item);
	}
	
	/**
	 * 购买
	 * @param item 道具
	 * @param num 数量
	 * @param gold 游戏币
	 */
	public static void buyTools(String item,int num,int gold){
		UMGameAgent.buy(item,num,gold);
		
		System.out.println("buytools");
	}

	/**
	 * Each pay helper reports a fixed amount and item id with both counts 0, then logs an event
	 * under the same id.
	 */
	public static void DMG1(){
		UMGameAgent.pay(2,"pay_zs20",0,0,5);
		UMGameAgent.onEvent(AndroidLauncher.mContext, "pay_zs20");
	}

	public static void DMG2(){
		UMGameAgent.pay(6,"pay_zs66",0,0,5);
		UMGameAgent.onEvent(AndroidLauncher.mContext, "pay_zs66");
	}

	public static void DMG3(){
		UMGameAgent.pay(10,"pay_zs120",0,0,5);
		UMGameAgent.onEvent(AndroidLauncher.mContext, "pay_zs120");
	}

	public static void DMG4(){
		UMGameAgent.pay(20,"pay_zs260",0,0,5);
		UMGameAgent.onEvent(AndroidLauncher.mContext, "pay_zs260");
	}

	public static void BAG(){
		UMGameAgent.pay(10,"pay_dalibao",0,0,5);
		UMGameAgent.onEvent(AndroidLauncher.mContext, "pay_dalibao");
	}

	public static void NEW(){
		// This is the only helper whose amount is fractional rather than a whole number.
		UMGameAgent.pay(0.01,"pay_tehui",0,0,5);
		UMGameAgent.onEvent(AndroidLauncher.mContext, "pay_tehui");
	}

	public static void POWER(){
		UMGameAgent.pay(8,"pay_tili",0,0,5);
		UMGameAgent.onEvent(AndroidLauncher.mContext, "pay_tili");
	}

	public static void GUN1(){
		UMGameAgent.pay(4,"pay_sandan",0,0,5);
		UMGameAgent.onEvent(AndroidLauncher.mContext, "pay_sandan");
	}

	public static void GUN2(){
		UMGameAgent.pay(12,"pay_yongjiu",0,0,5);
		UMGameAgent.onEvent(AndroidLauncher.mContext, "pay_yongjiu");
	}
	
}
