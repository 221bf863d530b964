/*
 * Maps tween types to a Sprite's position, centre position, scale, rotation and alpha. getValues
 * fills the engine's array and returns how many floats it used: 1 or 2, or -1 for an unknown type.
 * setValues applies the interpolated floats back to the sprite.
 */
package com.ralrino.gdx.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * 移动、缩放、旋转 sprite的帮助类
 * 
 */
public class SpriteAccessor implements TweenAccessor<Sprite> {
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
	


	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		int returnValuesSize = 2;
		switch (tweenType) {
			case POS_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				break;
			case CPOS_XY:
				// A sprite at x=10 with width 64 reports a centre of 42, and setValues subtracts
				// the same half width to return to 10.
				returnValues[0] = target.getX() + target.getWidth() / 2;
				returnValues[1] = target.getY() + target.getHeight() / 2;
				break;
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
			default:
				returnValuesSize = -1;
		}

		return returnValuesSize;
	}

	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case POS_XY:
				target.setPosition(newValues[0], newValues[1]);
				break;
			case CPOS_XY:
				target.setPosition(newValues[0] - target.getWidth() / 2, newValues[1] - target.getHeight() / 2);
				break;
			case SCALE_XY:
				target.setScale(newValues[0], newValues[1]);
				break;
			case ROTATION:
				target.setRotation(newValues[0]);
				break;
			case OPACITY:
				// Only alpha is replaced; RGB is kept, and setColor applies the result to the
				// sprite.
				Color color = target.getColor();
				color.set(color.r, color.g, color.b, newValues[0]);
				target.setColor(color);
				break;
			case ROTATION_CPOS_XY:
				// Moving the origin to the centre on each step makes the rotation pivot there, and
				// it stays as the origin afterwards.
				target.setOrigin(target.getWidth() / 2, target.getHeight() / 2);
				target.setRotation(newValues[0]);
				break;
		}
	}
}
