/*
 * Builds a 60x80 group that shows the selected beauty image, an arrow and two light images beneath
 * it. A private TweenManager animates them all. playAni creates the looping timelines, act
 * advances the manager each frame, and dispose kills every tween started on it. changeMM swaps the
 * image for the current beauty index and restarts only that image's timeline.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;

public class BeautySelectLevel extends Group implements Disposable {
	private Image  imgMM;			
	private Image  imgArrow;		//美眉头上的箭头
	private TweenManager tm;		//动画管理器
	private TextureAtlas ta_selectLevel;
	private Image imgLight1,imgLight2;	// 美眉旁边的两个光
	private Timeline tl_aniImgMM,tl_aniArrow,tl_aniLight1,tl_aniLight2;

	/**
	 * Children are added lights first, then the image, then the arrow. The lights therefore draw
	 * behind and the arrow on top.
	 */
	public BeautySelectLevel() {
		tm = new TweenManager();
		ta_selectLevel = GameAssets.getInstance().ta_selectLevel;
		setBounds(0, 0, 60, 80);
		imgMM = new Image(ta_selectLevel.findRegion("beauty",RalriNoMain.loadSaveData.indexBeauty));
		imgArrow = new Image(ta_selectLevel.findRegion("position"));
		imgLight1 = new Image(ta_selectLevel.findRegion("active"));
		imgLight2 = new Image(ta_selectLevel.findRegion("active"));
		// Both lights are centred horizontally on the group and centred vertically on its bottom
		// edge at y 0.
		imgLight1.setPosition(getWidth()/2 - imgLight1.getWidth()/2, - imgLight1.getHeight()/2);
		imgLight2.setPosition(getWidth()/2 - imgLight2.getWidth()/2, - imgLight2.getHeight()/2);
		imgMM.setPosition(0, 15);
		imgArrow.setPosition((getWidth()-imgArrow.getWidth())/2, 0);
		
		addActor(imgLight1);
		addActor(imgLight2);
		addActor(imgMM);
		addActor(imgArrow);
		
	}
	
	/** 播放界面的所有动画 */
	public void playAni(){
		aniLight();
		aniImgMM();
		aniArrow();
	}
	
	/** 更新所有动画 */
	private void updateAllTween(float delta){
		tl_aniImgMM.update(delta);
		tl_aniArrow.update(delta);
		tl_aniLight1.update(delta);
		tl_aniLight2.update(delta);
	}
	
	/** 美眉头像的动画 由原样变大然后再变回原样*/
	private void aniImgMM(){
		imgMM.setOrigin(imgMM.getWidth()/2, imgMM.getHeight()/2);
		// The origin is set to the centre first, so the change happens around the image's middle.
		// The sequence runs a 0.5 s tween to 1.2, a 0.8 s elastic tween back to 1.0 and a 0.25 s
		// pause, and repeats forever.
		tl_aniImgMM = Timeline.createSequence()
				.push(Tween.to(imgMM, 8,0.5f).target(1.2f, 1.2f))
				.push(Tween.to(imgMM, 8,0.8f).target(1.0f, 1.0f).ease(Elastic.OUT))
				.pushPause(0.25f)
				.repeat(-1, 0.0f).start(tm);
	   
	 }
	
	/** 美眉头上箭头的动画 向下移动并淡出 */
	private void aniArrow(){
		imgArrow.setOrigin(imgArrow.getWidth()/2, imgArrow.getHeight()/2);
		// After a 0.3 s pause, the arrow moves to y -8 while a parallel tween targets 0, both over
		// 0.6 s, and this repeats with no delay.
		tl_aniArrow = Timeline.createSequence()
				.pushPause(0.3f)
				.beginParallel()
					.push(Tween.to(imgArrow, 1,0.6f).target((getWidth()-imgArrow.getWidth())/2, -8))
					.push(Tween.to(imgArrow, 5,0.6f).target(0))
				.end()
				.repeat(-1, 0.0f).start(tm);
	   
	 }
	
	/** 美眉光的动画 两个光先后由小变大并淡出*/
	private void aniLight(){
		imgLight1.setOrigin(imgLight1.getWidth()/2, imgLight1.getHeight()/2);
		imgLight2.setOrigin(imgLight2.getWidth()/2, imgLight2.getHeight()/2);
		// Scale 0 and full alpha restore the start state every time playAni is called.
		imgLight1.setScale(0);
		imgLight2.setScale(0);
		imgLight1.setColor(imgLight1.getColor().r, imgLight1.getColor().g, imgLight1.getColor().b, 1.0f);
		imgLight2.setColor(imgLight2.getColor().r, imgLight2.getColor().g, imgLight2.getColor().b, 1.0f);
		// With time 1.2, each light runs a 1.2 s tween to 1.2. Alongside it, a nested sequence
		// waits 0.6 s and then runs a 0.6 s tween to 0. Light 1 pauses 0.4 s after each cycle and
		// light 2 pauses 0.4 s before, which offsets the two lights.
		float time = 1.2f;
		tl_aniLight1 = Timeline.createSequence()
				.beginParallel()
					.push(Tween.to(imgLight1, 8,time).target(1.2f, 1.2f))
					.push(Timeline.createSequence()
						.pushPause(time/2)
						.push(Tween.to(imgLight1, 5,time/2).target(0, 0))
					)
				.end()
				.pushPause(time/3)
				.repeat(-1, 0.0f).start(tm);
		
		tl_aniLight2 = Timeline.createSequence()
				.pushPause(time/3)
				.beginParallel()
					.push(Tween.to(imgLight2, 8,time).target(1.2f, 1.2f))
					.push(Timeline.createSequence()
						.pushPause(time/2)
						.push(Tween.to(imgLight2, 5,time/2).target(0, 0))
					)
				.end()
				.repeat(-1, 0.0f).start(tm);
	}

	@Override
	public void dispose() {
		// Stops all four timelines, because every one of them was started on tm.
		tm.killAll();
	}
	
	/** 改变了美眉显示图像 */
	public void changeMM(){
		imgMM.remove();
		imgMM = null;
		imgMM = new Image(ta_selectLevel.findRegion("beauty",RalriNoMain.loadSaveData.indexBeauty));
		imgMM.setPosition(0, 15);
		addActor(imgMM);
		// The old timeline still targets the removed image, so it is killed before a new one
		// starts. Because addActor puts the new image after the arrow, it now draws above the
		// arrow.
		if (tl_aniImgMM != null) tl_aniImgMM.kill();
		aniImgMM();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Advances every timeline; without this call nothing animates.
		tm.update(delta);
	}
	
	
}
