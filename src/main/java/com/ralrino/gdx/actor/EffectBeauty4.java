/*
 * Animates two stacked images and up to three buff labels through one Tween Engine timeline. The
 * labels' text and visibility depend on the current level. playEffect calls init, which first runs
 * skill and then resets positions and looks, so label tween targets are computed from known start
 * positions. The timeline moves only when act feeds it delta time. Its last callback sets
 * isComplete for callers that poll it. addExp caps the level at lvMax, saves, and reruns skill.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.gdx.tools.PropertyChangeHelper;

public class EffectBeauty4 extends BeautyBase implements Disposable{
	private Image imgBeauty;
	private boolean isComplete;
	private Image imgBack;
	
	private FontAndImgStrActor addFire;
	private FontAndImgStrActor addThunder;
	private FontAndImgStrActor addIce;
	
	private Timeline tm;
	/**
	 * Per-slot label visibility (0 fire, 1 thunder, 2 ice), filled by skill and read in draw.
	 */
	public boolean[] draw = new boolean[3];
	/**
	 * Values shown by the label with the same index; the zeros here give placeholder text until
	 * skill replaces it.
	 */
	public float[] reward = {0,0,0};
	
	public int expMax = 2500;
	public int lvMax = 100;
	
	public EffectBeauty4(){
		imgBeauty = new Image(GameAssets.getInstance().ta_effectBeauty.findRegion("halfgirl4_",0));
		imgBack = new Image(GameAssets.getInstance().ta_effectBeauty.findRegion("halfgirl4_",1));
		addFire = new FontAndImgStrActor("buff", "+"+reward[0]+"s", false);	
		addThunder = new FontAndImgStrActor("buff", "x"+reward[1]+"倍", false);	
		addIce = new FontAndImgStrActor("buff", "+"+reward[2]+"s", false);	
		
	}
	public void playEffect(){
		RalriNoMain.audio.audioSoundPlay(57, false);
		init();
		// The phases run in order: 1.5 s tweens on both images while the back turns, label reveal,
		// 2.5 s label rise plus another turn, label hide, 0.5 s tweens toward 3,3 and 0, then
		// completion. Label targets are fixed here from init's positions, e.g. fire 220 + 10 = 230
		// with y going from 40 to 110.
		tm = Timeline
		.createSequence()
			.beginParallel()
				.push(Tween.to(imgBeauty, 3, 1.5f).target(1f,1f))
				.push(Tween.to(imgBeauty, 5, 1.5f).target(1))
				.push(Tween.to(imgBack, 3, 1.5f).target(1f,1f))
				.push(Tween.to(imgBack, 5, 1.5f).target(1))
				.push(Tween.to(imgBack, 4, 1.5f).target(360).ease(Linear.INOUT))
			.end()
			.push(Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					// The first phase left rotation at 360; resetting it lets the next tween to
					// 360 spin a full turn instead of doing nothing.
					imgBack.setRotation(0);
					addFire.setDraw(true);
					addThunder.setDraw(true);
					addIce.setDraw(true);
				}
			}))
			.beginParallel()
				.push(Tween.to(addFire, 5, 0.7f).target(1))
				.push(Tween.to(addFire, 1, 0.7f).target(addFire.getX()+10,110))
				.push(Tween.to(addThunder, 5, 0.7f).target(1))
				.push(Tween.to(addThunder, 1, 0.7f).target(addThunder.getX()+5,110))
				.push(Tween.to(addIce, 5, 0.7f).target(1))
				.push(Tween.to(addIce, 1, 0.7f).target(addIce.getX()+10,110))
				.push(Tween.to(imgBack, 4, 2.5f).target(360).ease(Linear.INOUT))
			.end()
			.push(Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					addFire.setDraw(false);
					addThunder.setDraw(false);
					addIce.setDraw(false);
				}
			}))
			.beginParallel()
				.push(Tween.to(imgBeauty, 3, 0.5f).target(3f,3f))
				.push(Tween.to(imgBeauty, 5, 0.5f).target(0))
				.push(Tween.to(imgBack, 3, 0.5f).target(3f,3f))
				.push(Tween.to(imgBack, 5, 0.5f).target(0))
			.end()
			.push(Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					isComplete = true;
				}
			}))
		.start();
	}
	public void act(float delta){
		super.act(delta);
		if(tm!=null){
			// The timeline is never given to a TweenManager, so it advances only here; if the
			// actor stops acting, the effect stalls and isComplete stays false.
			tm.update(delta);
		}
	}
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Back image first, so the beauty image draws over it.
		imgBack.draw(batch, parentAlpha);
		imgBeauty.draw(batch, parentAlpha);
		
		
		// A label is drawn only when RalriNoMain.inIndexLevel is not 0 and skill() enabled its slot
		// for the current level.
		if(RalriNoMain.inIndexLevel!=0){
			 
			if(draw[2])
			addIce.draw(batch, parentAlpha);
			if(draw[1])
			addThunder.draw(batch, parentAlpha);
			if(draw[0])
			addFire.draw(batch, parentAlpha);	
		}
	}
	public boolean isComplete(){
		return isComplete;
	}
	public void init() {
		skill();
		isComplete = false;
		// Centres each image on screen, 30 px above the middle, e.g. screen width 800 and image
		// width 400 give x = 200; origins at the image centres make tween transforms pivot there.
		imgBeauty.setPosition((RalriNoMain.screenWidth-imgBeauty.getWidth())/2,(RalriNoMain.screenHeight-imgBeauty.getHeight())/2+30);
		imgBeauty.setOrigin(imgBeauty.getWidth()/2, imgBeauty.getHeight()/2);
		imgBack.setPosition((RalriNoMain.screenWidth-imgBack.getWidth())/2,(RalriNoMain.screenHeight-imgBack.getHeight())/2+30);
		imgBack.setOrigin(imgBack.getWidth()/2, imgBack.getHeight()/2);
		imgBeauty.setScale(0.1f);
		imgBeauty.setColor(imgBeauty.getColor().r,imgBeauty.getColor().g, imgBeauty.getColor().b, 0);
		imgBack.setScale(0.1f);
		imgBack.setColor(imgBack.getColor().r,imgBack.getColor().g, imgBack.getColor().b, 0);
		imgBack.setRotation(0);
		
		addFire.setDraw(false);
		addFire.setColor(addFire.getColor().r,addFire.getColor().g, addFire.getColor().b, 0);
		addFire.setPosition(220,40);
		addThunder.setDraw(false);
		addThunder.setColor(addThunder.getColor().r,addThunder.getColor().g, addThunder.getColor().b, 0);
		addThunder.setPosition(315,40);
		addIce.setDraw(false);
		addIce.setColor(addIce.getColor().r, addIce.getColor().g, addIce.getColor().b, 0);
		addIce.setPosition(445,40);
	}
	@Override
	public void addExp(int num) {
		super.addExp(num);
		// Any level at or above 100 after super.addExp becomes 100 with exp 2500.
		if(getLv() >= lvMax){
			setLv(lvMax);
			setExp(expMax);
		}
		PropertyChangeHelper.updateProperty("美女3等级_", getLv());
		RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
		// Refreshes label text for the new level, which also hides all three labels.
		skill();
	}
	
	/**
	 * 按等级设置各项buff的显示与数值
	 */
	public void skill(){
		// Level bands: under 20 thunder x1.5 only; 20-39 thunder x2; 40-59 adds ice +5; 60-79 adds
		// fire +5; 80-99 ice +10; 100 and up fire +10, ice +5. Level 45 yields draw
		// {false,true,true} and reward {0,2,5}.
		if(getLv()<20){
			draw[0] = false;
			draw[1] = true;
			draw[2] = false;
			
			reward[0] = 0;
			reward[1] = 1.5f;
			reward[2] = 0;
		}else if(getLv()<40){
			draw[0] = false;
			draw[1] = true;
			draw[2] = false;
			
			reward[0] = 0;
			reward[1] = 2f;
			reward[2] = 0;
		}else if(getLv()<60){
			draw[0] = false;
			draw[1] = true;
			draw[2] = true;
			
			reward[0] = 0;
			reward[1] = 2f;
			reward[2] = 5;
		}else if(getLv()<80){
			draw[0] = true;
			draw[1] = true;
			draw[2] = true;
			
			reward[0] = 5;
			reward[1] = 2f;
			reward[2] = 5;
		}else if(getLv()<100){
			draw[0] = true;
			draw[1] = true;
			draw[2] = true;
			
			reward[0] = 5;
			reward[1] = 2f;
			reward[2] = 10;
		}else{
			draw[0] = true;
			draw[1] = true;
			draw[2] = true;
			
			reward[0] = 10;
			reward[1] = 2f;
			reward[2] = 5;
		}
		// Float concatenation prints a decimal, so reward 5 shows as "+5.0s" and 2 as "x2.0倍".
		addFire.setString("+"+reward[0]+"s");
		addFire.setDraw(false);
		addThunder.setString("x"+reward[1]+"倍");
		addThunder.setDraw(false);
		addIce.setString("+"+reward[2]+"s");
		addIce.setDraw(false);	
	}
	@Override
	public void dispose() {
		if(tm!=null){
			tm.kill();
		}
	}
}
