/*
 * Lets the tween engine animate a FadeMask through its transparency getter and setter, one float
 * per step under the single Transparency type. Unknown types trip the assert when assertions are
 * on, and otherwise return -1 or do nothing.
 */
package com.ralrino.gdx.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.ralrino.gdx.graphics.FadeMask;

/**
 * FadeMask透明度的帮助类
 * 
 */
public class FadeMaskAccessor implements TweenAccessor<FadeMask> {
	public static final int Transparency = 1;

	public int getValues(FadeMask target, int tweenType, float[] returnValues) {
		int returnValuesSize = 1;
		switch (tweenType) {
		case Transparency:
			returnValues[0] = target.getTransparency();
			break;
		default:
			assert false;
			returnValuesSize = -1;
		}

		return returnValuesSize;
	}

	public void setValues(FadeMask target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case Transparency:
			target.setTransparency(newValues[0]);
			break;
		default:
			assert false;
		}
	}
}
