package com.ralrino.gdx.knife.swipe;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * 刀光解析器
 * 
 */
public interface SwipeResolver {

	/**
	 * 解析刀光点列表pointList,结果存储到outList中
	 * 
	 * @param pointList 输入的刀光点
	 * @param outList 输出的点
	 */
	public void resolve(Array<Vector2> pointList, Array<Vector2> outList);
}
