/*
 * Gives Image the same property types as the actor version, without a colour type. getValues
 * reports the current position, centre, scale, rotation or alpha and how many floats it used, and
 * setValues writes the tweened values back. An unknown type returns -1 and is ignored on set.
 */
package com.ralrino.gdx.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 移动、缩放、旋转 image的帮助类
 * 
 */
public class ImageAccessor implements TweenAccessor<Image> {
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
	 * 缩放 :物体围绕中心缩放
	 */
	public static final int SCALE_CPOS_XY = 8;

	public int getValues(Image target, int tweenType, float[] returnValues) {
		int returnValuesSize = 2;
		switch (tweenType) {
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			break;
		case CPOS_XY:
			// Centre position: an image at y=50 with height 30 reports 65, and setValues subtracts
			// half the current height to get 50 back.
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
		default:
			returnValuesSize = -1;
		}

		return returnValuesSize;
	}

	public void setValues(Image target, int tweenType, float[] newValues) {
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
			Color color = target.getColor();
			// Replaces only alpha, keeps RGB, and passes the colour back through setColor.
			color.set(color.r, color.g, color.b, newValues[0]);
			target.setColor(color);
			break;

		case ROTATION_CPOS_XY:
			// Pins the origin to the centre on each step so the image turns about its middle; the
			// origin stays there after the tween ends.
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
