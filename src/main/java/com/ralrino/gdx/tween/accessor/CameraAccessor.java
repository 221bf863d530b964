/*
 * Lets the tween engine drive a Camera's zoom and its x and y position. getValues reports how many
 * values each type uses, and setValues writes the interpolated values straight into the camera's
 * fields.
 */
package com.ralrino.gdx.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * 相机移动、缩放帮助类
 * 
 */
public class CameraAccessor implements TweenAccessor<Camera> {
	public static final int Zoom = 1;
	public static final int XY = 2;
	public static final int ROTATION_Z = 3;
	public static final int ROTATION_X=4;
	public static final int ROTATION_Y=5;
	

	public int getValues(Camera target, int tweenType, float[] returnValues) {
		int returnValuesSize = 1;
		switch (tweenType) {
			case Zoom:
				// Zoom exists only on OrthographicCamera, so tweening Zoom on any other Camera
				// throws ClassCastException.
				returnValues[0] = ((OrthographicCamera) target).zoom;
				break;
			case XY:
				returnValues[0] = target.position.x;
				returnValues[1] = target.position.y;
				returnValuesSize = 2;
				break;
			case ROTATION_Z:
				
				break;
			case ROTATION_X:
				
				break;
			case ROTATION_Y:
				
				break;
			default:
				// The assert fires only when assertions are enabled; otherwise an unknown type
				// goes on to return -1.
				assert false;
				returnValuesSize = -1;
		}

		return returnValuesSize;
	}

	public void setValues(Camera target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case Zoom:
				((OrthographicCamera) target).zoom = newValues[0];
				break;
			case XY:
				// Only the position field changes here; the camera's matrices pick it up once its
				// update() is called.
				target.position.x = newValues[0];
				target.position.y = newValues[1];
				break;
			case ROTATION_Z:
				break;
			case ROTATION_X:
				break;
			case ROTATION_Y:
				
				break;
			default:
				assert false;
		}
	}
}
