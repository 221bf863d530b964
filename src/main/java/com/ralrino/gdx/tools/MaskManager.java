/*
 * Keeps one screen-wide mask image and a list of open windows, showing the mask while any
 * registered window remains. add registers and shows; remove hides once the list empties; clear
 * drops all and hides.
 */
package com.ralrino.gdx.tools;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.ralrino.gdx.RalriNoMain;

/** 全局透明黑色遮罩 */
public class MaskManager {

	// ***********************
	// 实例化
	// ***********************
	private static MaskManager instance = null;

	/**
	 * Created lazily on first call, which builds the mask from GameAssets, so those assets must be
	 * loaded first.
	 */
	public static MaskManager getInstance() {
		if (instance == null) {
			instance = new MaskManager();
		}
		return instance;
	}

	// ***********************
	// 以上单例
	// ***********************
	public Image bg_mask = null;// 父容器弹框弹出半透明遮罩

	/** 父容器弹框弹出半透明遮罩缓存 */
	private Array<Window> win_cache = new Array<Window>();

	private MaskManager() {
		// 初始化
		bg_mask = loadNewMaskPixmap();
	}

	public void add(Window win) {
		win_cache.add(win);
		bg_mask.setVisible(true);
	}

	public void remove(Window win) {
		// Matches by equals; a window added twice must be removed twice before the mask hides.
		win_cache.removeValue(win, false);
		if (win_cache.size <= 0) {
			bg_mask.setVisible(false);
		}
	}

	public void clear() {
		win_cache.clear();
		bg_mask.setVisible(false);
	}

	/**
	 * 加载遮罩图片(默认透明度0.7f)
	 * 
	 * @return
	 */
	public Image loadNewMaskPixmap() {
		return loadNewMaskPixmap(0.7f);
	}

	/**
	 * 加载遮罩图片，铺满整个屏幕
	 * 
	 * @param alpha
	 *            透明度（未使用）
	 * @return
	 */
	public Image loadNewMaskPixmap(float alpha) {
		Image retimg = new Image(GameAssets.getInstance().tr_mask);
		retimg.setScale(RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		return retimg;
	}

}
