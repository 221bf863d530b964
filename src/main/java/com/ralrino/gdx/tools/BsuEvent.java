/*
 * Abstract adapter for IBsuEvent that gives empty bodies to the notify and
 * notifyCountlyRecordEvent overloads, so a subclass overrides only the callbacks it handles.
 */
package com.ralrino.gdx.tools;

import com.ralrino.gdx.RalriNoMain;

import java.util.Map;

public abstract class BsuEvent implements IBsuEvent {

	/*** 信息处理 */
	public void notify(Object from, RalriNoMain.ScreenType msg) {
	}

	/** 更换当前屏幕 */
	public void notify(RalriNoMain.ScreenType screenNextType,
			RalriNoMain.ScreenType screenCurrentType, boolean isFade, boolean isCreat,
			boolean isReleased) {
	}

	/** 选择倍数 */
	public void notify(boolean isChangeMul) {
	}

	/*** 信息处理 */
	public void notify(Object from, String msg) {
	}

	/** 以下为countly用的函数，主要用来传递统计数据 */
	public void notifyCountlyRecordEvent(String key, int count) {
	};

	public void notifyCountlyRecordEvent(String key, int count, double sum) {
	};

	public void notifyCountlyRecordEvent(String key,
			Map<String, String> segmentation, int count) {
	};

	/**
	 * Each overload here is empty, so a subclass that overrides one variant ignores calls made to
	 * the others.
	 */
	public void notifyCountlyRecordEvent(String key,
			Map<String, String> segmentation, int count, double sum) {
	};

}
