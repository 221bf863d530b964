/*
 * Connects the tween engine to a scene2d Actor. getValues reads the current value or values of one
 * property, chosen by a type constant, into the engine's array, and setValues writes the
 * interpolated values back on each step. Both methods switch on the same constants, and for each
 * type the count getValues returns matches how many slots setValues reads.
 */
package com.ralrino.gdx.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 移动、缩放、旋转 Actor的帮助类
 * 
 */
public class ActorAccessor implements TweenAccessor<Actor> {
	/**
	 * 位置
	 */
	public static final int POS_XY = 1;
	/**
	 * 位置:设置的x、y坐标值表示物体的中心位置
	 */
	public static final int CPOS_XY = 2;
	/**
	 * 缩放
	 */
	public static final int SCALE_XY = 3;
	/**
	 * 旋转
	 */
	public static final int ROTATION = 4;
	/**
	 * 透明度
	 */
	public static final int OPACITY = 5;
	/**
	 * 旋转 :物体围绕中心旋转
	 */
	public static final int ROTATION_CPOS_XY = 6;
	/**
	 * 颜色
	 */
	public static final int COLOR = 7;
	/**
	 * 缩放 :物体围绕中心缩放
	 */
	public static final int SCALE_CPOS_XY = 8;

	/**
	 * Returns how many floats were written: 2 for position and scale, 1 for rotation and opacity,
	 * and 3 for COLOR, so the array must hold at least three. An unknown type writes nothing and
	 * returns -1.
	 */
	public int getValues(Actor target, int tweenType, float[] returnValues) {
		int returnValuesSize = 2;
		switch (tweenType) {
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			break;
		case CPOS_XY:
			// Reports the centre rather than the corner: an actor at x=100 with width 40 gives
			// 120.
			returnValues[0] = target.getX() + target.getWidth() / 2;
			returnValues[1] = target.getY() + target.getHeight() / 2;
			break;
		case SCALE_CPOS_XY:
		case SCALE_XY:
			returnValues[0] = target.getScaleX();
			returnValues[1] = target.getScaleY();
			break;
		case ROTATION:
		case ROTATION_CPOS_XY:
			returnValues[0] = target.getRotation();
			returnValuesSize = 1;
			break;
		case OPACITY:
			returnValues[0] = target.getColor().a;
			returnValuesSize = 1;
			break;
		case COLOR:
			returnValues[0] = target.getColor().r;
			returnValues[1] = target.getColor().g;
			returnValues[2] = target.getColor().b;
			returnValuesSize = 3;
			break;
		default:
			returnValuesSize = -1;
		}

		return returnValuesSize;
	}

	public void setValues(Actor target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POS_XY:
			target.setPosition(newValues[0], newValues[1]);
			break;
		case CPOS_XY:
			// Undoes the centre offset using the current size, so 120 with width 40 puts x back at
			// 100.
			target.setPosition(newValues[0] - target.getWidth() / 2, newValues[1] - target.getHeight() / 2);
			break;
		case SCALE_XY:
			target.setScale(newValues[0], newValues[1]);
			break;
		case ROTATION:
			target.setRotation(newValues[0]);
			break;
		case OPACITY:
			Color color = target.getColor();
			color.set(color.r, color.g, color.b, newValues[0]);
			target.setColor(color);
			break;
		case COLOR:
			color = target.getColor();
			// Replaces RGB and keeps the current alpha, so this type leaves opacity alone.
			color.set(newValues[0], newValues[1], newValues[2], color.a);
			target.setColor(color);
			break;
		case ROTATION_CPOS_XY:
			// The origin is moved to the centre on every step before rotating, so the actor pivots
			// about its middle. The origin is not restored, so later rotations and scales also use
			// the centre.
			target.setOrigin(target.getWidth() / 2, target.getHeight() / 2);
			target.setRotation(newValues[0]);
			break;
		case SCALE_CPOS_XY:
			target.setOrigin(target.getWidth() / 2, target.getHeight() / 2);
			target.setScale(newValues[0], newValues[1]);
			break;
		}
	}
}
