/*
 * Lets the tween engine move a Box2D Body: the single type, CPOS_XY, reads and writes the body's
 * position as two floats.
 */
package com.ralrino.gdx.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * 移动 Body的帮助类
 * 
 */
public class BodyAccessor implements TweenAccessor<Body> {
	/**
	 * 位置
	 */
	public static final int CPOS_XY = 1;


	public int getValues(Body target, int tweenType, float[] returnValues) {
		int returnValuesSize = 2;
		switch (tweenType) {
		case CPOS_XY:
			returnValues[0] = target.getPosition().x;
			returnValues[1] = target.getPosition().y;
			break;
		default:
			returnValuesSize = -1;
		}

		return returnValuesSize;
	}

	public void setValues(Body target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case CPOS_XY:
			// The current angle is passed back unchanged, so only the position moves; any other
			// type does nothing.
			target.setTransform(newValues[0], newValues[1], target.getAngle());
			break;
		}
	}
}
