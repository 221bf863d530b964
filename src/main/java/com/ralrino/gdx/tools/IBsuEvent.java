package com.ralrino.gdx.tools;

/**
 * 信息回调：实现者多为空实现，持有者在匿名子类中覆盖以接收 "close"、"complete" 等消息。
 */
public interface IBsuEvent {
	void notify(Object obj, String msg);
}
